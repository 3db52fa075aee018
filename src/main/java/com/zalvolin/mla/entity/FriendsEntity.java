/*
 * Holds one candidate friend for the add-friends list: the account id, nickname, avatar and level,
 * all as strings, plus a check flag that belongs only to the screen.
 */
package com.zalvolin.mla.entity;

/**
 * 可添加的评友.
 */
public class FriendsEntity {

    /**
     * Checked in the add-friends list; local only.
     */
    public boolean bCheck = false;

    /**
     * The account id that identifies this candidate.
     */
    private String login_id;
    private String nick_name;
    private String user_header;
    private String level;

    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getUser_header() {
        return user_header;
    }

    public void setUser_header(String user_header) {
        this.user_header = user_header;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
