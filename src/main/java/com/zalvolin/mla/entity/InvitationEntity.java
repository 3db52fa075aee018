/*
 * Bean for an invitation record, each field reached through a getter and setter that copy the
 * value unchecked. model_id, work_id and fenlei_id are ints here while WorkEntity keeps its id as
 * a String, so matching work_id 15 against a WorkEntity id means comparing 15 with "15" after a
 * conversion.
 */
package com.zalvolin.mla.entity;

/**
 * 题目邀请评审实体
 *
 */
public class InvitationEntity {

    private int model_id;// 问题
    private int work_id;// 作品ID
    private String login_id; // 邀请人
    private int fenlei_id;
    private String nick_name;

    public int getModel_id() {
        return model_id;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public int getWork_id() {
        return work_id;
    }

    public void setWork_id(int work_id) {
        this.work_id = work_id;
    }

    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public int getFenlei_id() {
        return fenlei_id;
    }

    public void setFenlei_id(int fenlei_id) {
        this.fenlei_id = fenlei_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }


}
