/*
 * Public-field record of a user's profile with their points, work and review counts.
 */
package com.zalvolin.mla.entity;

public class FamousTeacherEntity {
    public String nick_name;
    public String level;
    public String login_id;
    public String user_header;
    public int points;
    public int work_num;
    public int review_num;
}
