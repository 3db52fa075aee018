/*
 * Serializable public-field record of one review: author, counts, content and flags, plus
 * commentList, whose ChildCommentEntity items are CommentEntity subclasses and so carry these same
 * fields. is_report and hf_num start non-null, so string comparisons on them do not meet null
 * before the server fills them.
 */
package com.zalvolin.mla.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 点评
 */
public class CommentEntity implements Serializable {

    public String id;
    public String level;
    public String user_header;
    public String nick_name;
    public String Browse_num;
    public String create_time;
    public String label;
    public int good_num;
    public int report_num;
    public String content_type;// 0 文本 1音频
    public String content;// 内容
    public String title;//标题
    public int is_deleted;//0 正常 1 冻结
    public int comment_num;//评论数
    public String is_report = "";// 当前登录用户是否已经举报该点评 N 没有  Y 已经举报
    public int edit_flag; //0  可以 1 不可以
    public String score;
    public String work_id;
    public String browse_num;//最新接口返回语音为browse_num
    public String hf_num = "0";
    public ArrayList<ChildCommentEntity> commentList;

    public String score_level;
    public boolean isUp = false;//是否点赞过
    public String work_nick_name;
    public String login_id;
}
