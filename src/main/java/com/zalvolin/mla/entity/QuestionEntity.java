package com.zalvolin.mla.entity;

import java.io.Serializable;

/**
 * 题目实体. Parsed from the server's question JSON and passed between screens in a Bundle.
 */
public class QuestionEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String login_id; // 出题人
    private String type; // 1 作文, 2 申论/面试, 4 英语
    /**
     * 1 文本, 2 图片. Left null until set: the publish screens test for null.
     */
    private String content_type;
    private String label; // 标签, 以"，"分隔
    private String content; // 文本, 或逗号连接的图片地址
    /**
     * Sent as search_1..search_4; fastjson also binds those keys to these properties.
     */
    private String search1;
    private String search2;
    private String search3;
    private String search4;
    private int model_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSearch1() {
        return search1;
    }

    public void setSearch1(String search1) {
        this.search1 = search1;
    }

    public String getSearch2() {
        return search2;
    }

    public void setSearch2(String search2) {
        this.search2 = search2;
    }

    public String getSearch3() {
        return search3;
    }

    public void setSearch3(String search3) {
        this.search3 = search3;
    }

    public String getSearch4() {
        return search4;
    }

    public void setSearch4(String search4) {
        this.search4 = search4;
    }

    public int getModel_id() {
        return model_id;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }
}
