/*
 * Holds a notice's login_id, request_reason, create_time, nick_name, type and user_header. Each
 * accessor overrides NoticeMessageEntity's and uses the private fields declared here, so a caller
 * holding a NoticeMessageEntity reference to this object reads and writes these fields, not
 * whatever the parent keeps.
 */
package com.zalvolin.mla.entity;

//关注 -- 申请
public class AddNoticeMessageEntity extends NoticeMessageEntity {

    private String login_id;
    private String request_reason;
    /**
     * create_time is a long here, while CommentEntity keeps its create_time as a String.
     */
    private long create_time;
    private String nick_name;
    private int type;
    private String user_header;

    @Override
    public String getLogin_id() {
        return login_id;
    }

    @Override
    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    @Override
    public String getRequest_reason() {
        return request_reason;
    }

    @Override
    public void setRequest_reason(String request_reason) {
        this.request_reason = request_reason;
    }

    @Override
    public String getUser_header() {
        return user_header;
    }

    @Override
    public void setUser_header(String user_header) {
        this.user_header = user_header;
    }

    @Override
    public long getCreate_time() {
        return create_time;
    }

    @Override
    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    @Override
    public String getNick_name() {
        return nick_name;
    }

    @Override
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }
}
