/*
 * One row of choices: an optional title, its content strings, a grid column count, and whether the
 * title can be selected.
 */
package com.zalvolin.mla.orderly.widget;

import java.util.List;

/**
 * 描述：每一个选项分组类
 */
public class Group {
    public boolean bTitleCanChecked;//是否可与contents一起选择，默认'false'
    public String title;
    public List<String> contents;
    public int columnNum;
}
