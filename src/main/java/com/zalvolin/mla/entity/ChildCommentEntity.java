/*
 * Extends CommentEntity with two triples of nickname, login id and avatar, suffixed 1 and 2,
 * beside the parent link.
 */
package com.zalvolin.mla.entity;

import java.io.Serializable;

public class ChildCommentEntity extends CommentEntity implements Serializable {
    public String review_id;// 关联父级ID
    public String nick_name2;
    public String login_id2;
    public String user_header2;

    public String nick_name1;
    public String login_id1;
    public String user_header1;

}
