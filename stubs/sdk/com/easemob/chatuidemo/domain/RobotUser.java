// Stand-in for the Easemob demo's com.easemob.chatuidemo.domain.RobotUser (a chat partner shown by nick and avatar).
package com.easemob.chatuidemo.domain;

public class RobotUser extends User {
}
