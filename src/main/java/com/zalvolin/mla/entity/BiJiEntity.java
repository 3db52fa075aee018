/*
 * Serializable record of a note: text, title, author nickname, creation time and the linked work
 * and note ids.
 */
package com.zalvolin.mla.entity;

import java.io.Serializable;

public class BiJiEntity implements Serializable {

    private static final long serialVersionUID = 7181275543181477995L;
    public long create_time;
    public String nick_name;
    public String note;
    public String note_id;
    public String title;
    public String work_id;
}
