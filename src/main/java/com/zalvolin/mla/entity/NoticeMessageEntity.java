/*
 * Holds one notice: a numeric id, the type code that decides how it is read, the sender's account
 * with nickname and avatar, its text, a request reason, the agree state and a creation time.
 */
package com.zalvolin.mla.entity;

/**
 * 通知消息: 1 评友申请, 2 系统通知, 其他 私信.
 */
public class NoticeMessageEntity {

    /**
     * A numeric id that reads 0 when never set.
     */
    private int id;
    /**
     * An int, so an absent type reads 0 and falls into the "其他" case of the class comment.
     */
    private int type;
    private String login_id; // 发送人
    private String nick_name;
    private String user_header;
    private String content;
    /**
     * A free-text reason that is stored as given.
     */
    private String request_reason;
    /**
     * A string, so "0" and "" are separate values even though both mean pending.
     */
    private String is_agree; // ""/0 待处理, 1 同意, 其他 拒绝
    /**
     * Kept as a long; a value never set stays 0.
     */
    private long create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRequest_reason() {
        return request_reason;
    }

    public void setRequest_reason(String request_reason) {
        this.request_reason = request_reason;
    }

    public String getIs_agree() {
        return is_agree;
    }

    public void setIs_agree(String is_agree) {
        this.is_agree = is_agree;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
