/*
 * Holds one message row: the other account with its nickname and avatar, the review text, the
 * work's title, a creation time, and the ids of the work and review it points to.
 */
package com.zalvolin.mla.entity;

/**
 * 消息实体 (评阅, 回复, 赞).
 */
public class CzjMessageEntity {

    private String target_id; // 对方登录账号
    private String nick_name;
    private String user_header;
    private String content; // 评阅内容
    private String title; // 作品标题
    /**
     * Kept as a long; a value never set stays 0.
     */
    private long create_time;
    /**
     * Both ids are ints, so a row without them reads as 0 rather than null.
     */
    private int work_id;
    private int review_id;

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getWork_id() {
        return work_id;
    }

    public void setWork_id(int work_id) {
        this.work_id = work_id;
    }

    public int getReview_id() {
        return review_id;
    }

    public void setReview_id(int review_id) {
        this.review_id = review_id;
    }
}
