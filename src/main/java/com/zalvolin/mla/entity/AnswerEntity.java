package com.zalvolin.mla.entity;

/**
 * 回答实体, kept by the publish screens until the answer is sent.
 */
public class AnswerEntity {

    private String my_answer_type; // 1 文本, 2 图片, 3 附件, 4 语音
    private String my_answer; // 文本, 逗号连接的图片地址, 或附件/语音地址
    private String title;
    private String message;

    public String getMy_answer_type() {
        return my_answer_type;
    }

    public void setMy_answer_type(String my_answer_type) {
        this.my_answer_type = my_answer_type;
    }

    public String getMy_answer() {
        return my_answer;
    }

    public void setMy_answer(String my_answer) {
        this.my_answer = my_answer;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
