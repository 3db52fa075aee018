/*
 * Holds one friend for the invite list: the account id, nickname, avatar and level, plus two
 * per-direction review counts and a selection flag that belongs only to the screen.
 */
package com.zalvolin.mla.entity;

/**
 * 评友.
 */
public class PingyouEntity {

    /**
     * Picked in the invite list; local only.
     */
    public boolean isSelected = false;

    /**
     * The account id that identifies this friend.
     */
    private String login_id;
    private String nick_name;
    private String user_header;
    /**
     * Both counts are ints and read 0 when never set.
     */
    private int review_num1; // 我评TA
    private int review_num2; // TA评我
    /**
     * Kept as a string, not a number.
     */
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

    public int getReview_num1() {
        return review_num1;
    }

    public void setReview_num1(int review_num1) {
        this.review_num1 = review_num1;
    }

    public int getReview_num2() {
        return review_num2;
    }

    public void setReview_num2(int review_num2) {
        this.review_num2 = review_num2;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
