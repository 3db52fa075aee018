/*
 * Holds one exam year as display text in show_name.
 */
package com.zalvolin.mla.entity;

/**
 * 省份的考试年份.
 */
public class YearEntity {

    private String show_name;

    public String getShow_name() {
        return show_name;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }
}
