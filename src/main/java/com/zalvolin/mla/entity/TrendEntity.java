/*
 * Holds one work as a private-field bean: ids, text, author, counters and flags, each reached only
 * through a getter and setter that copy the value without checks. Counters come back as raw ints,
 * unlike WorkEntity, which turns its counts into shortened strings. Ids here are ints (id, q_id,
 * model_id, fenlei_id), whereas WorkEntity keeps id and q_id as Strings, so moving data between
 * the two needs conversion.
 */
package com.zalvolin.mla.entity;

/**
 * 作品 Info : description
 */
public class TrendEntity {
    /**
     * 作品ID
     */
    private int id;
    /**
     * 目前的标题名称
     */
    private String message;
    /**
     * 浏览量
     */
    private int Browse_num;
    /**
     * 创建时间
     */
    private long create_time;
    /**
     * 模块标识
     */
    private int model_id;
    /**
     * 头像路径
     */
    private String user_header;
    /**
     * 综合得分
     */
    private String result_score;
    /**
     * 补充说明 点评或转发
     */
    private int review_num;
    /**
     * 问题下答案类型 0 文本 1图片
     */
    private int my_answer_type;
    /**
     * 登录账号
     */
    private String login_id;
    /**
     * 是否删除 0 正常
     */
    private int is_deleted;
    /**
     * 用户认证标签
     */
    private String label;
    /**
     * 转发数量
     */
    private int Forward_num;

    private String title;
    private String my_answer;
    private String nick_name;
    private int report_num;
    private String question_title;

    /**
     * Capitalised like Browse_num and Forward_num; getCollection_num and setCollection_num are its
     * accessors, and the setter's lowercase parameter keeps the bare assignment pointing at this
     * field.
     */
    private int Collection_num;

    /**
     * Reads q_id, declared just below; Java resolves fields across the whole class body, so
     * accessors may come before their field.
     */
    public int getQ_id() {
        return q_id;
    }

    public void setQ_id(int q_id) {
        this.q_id = q_id;
    }

    private int q_id;
    private int fenlei_id;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the plain count, e.g. 12345 stays 12345, where WorkEntity.getBrowse_num would give
     * "12k".
     */
    public int getBrowse_num() {
        return Browse_num;
    }

    /**
     * The parameter differs from the field only in case, so Browse_num here is the field; naming
     * the parameter Browse_num would make this a self-assignment that leaves the field at 0.
     */
    public void setBrowse_num(int browse_num) {
        Browse_num = browse_num;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getModel_id() {
        return model_id;
    }

    public void setModel_id(int model_id) {
        this.model_id = model_id;
    }

    public String getUser_header() {
        return user_header;
    }

    public void setUser_header(String user_header) {
        this.user_header = user_header;
    }

    public String getResult_score() {
        return result_score;
    }

    public void setResult_score(String result_score) {
        this.result_score = result_score;
    }

    public int getReview_num() {
        return review_num;
    }

    public void setReview_num(int review_num) {
        this.review_num = review_num;
    }

    public int getMy_answer_type() {
        return my_answer_type;
    }

    public void setMy_answer_type(int my_answer_type) {
        this.my_answer_type = my_answer_type;
    }

    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getForward_num() {
        return Forward_num;
    }

    /**
     * Same case split as setBrowse_num: forward_num is the parameter and Forward_num the field.
     */
    public void setForward_num(int forward_num) {
        Forward_num = forward_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMy_answer() {
        return my_answer;
    }

    public void setMy_answer(String my_answer) {
        this.my_answer = my_answer;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getReport_num() {
        return report_num;
    }

    public void setReport_num(int report_num) {
        this.report_num = report_num;
    }

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public int getCollection_num() {
        return Collection_num;
    }

    public void setCollection_num(int collection_num) {
        Collection_num = collection_num;
    }

    public int getFenlei_id() {
        return fenlei_id;
    }

    public void setFenlei_id(int fenlei_id) {
        this.fenlei_id = fenlei_id;
    }
}
