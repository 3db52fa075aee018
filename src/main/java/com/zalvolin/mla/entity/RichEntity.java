/*
 * Groups a list of JiFenEntity records under a create_time kept as a String.
 */
package com.zalvolin.mla.entity;

import java.util.List;

/**
 * 虹币实体类
 */
public class RichEntity {
    public String create_time;
    public List<JiFenEntity> wealthList;
}
