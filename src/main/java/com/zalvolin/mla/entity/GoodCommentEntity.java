/*
 * Serializable public-field record of a review: title, content, author, time, like and view
 * counts, id and a liked flag.
 */
package com.zalvolin.mla.entity;

import java.io.Serializable;

public class GoodCommentEntity implements Serializable {
    public String title;
    public String content;
    public String level;
    public String user_header;
    public String nick_name;
    public long create_time;
    public int good_num;
    public int id;
    public int Browse_num;
    public boolean isUp;
}
