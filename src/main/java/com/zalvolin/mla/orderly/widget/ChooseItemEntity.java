/*
 * Holds one block of choices: its rows, whether selection is enabled, and the selected point as
 * row x and cell y, where y of -1 means the row's title.
 */
package com.zalvolin.mla.orderly.widget;

import java.util.List;

/**
 * 描述：每一个选项分组类
 *<br/>支持单选，参数：bCheckable(是个true，否'false')
 */
public class ChooseItemEntity {
    public boolean bCheckable;//是否可进行选择
    public List<Group> groups;
    public CheckPoi checkPoi;//当前选中的点的坐标

    /**
     * 当前选中的点的坐标
     */
    public static class CheckPoi{
        public int x;//选中的第x个Group,对应下标是x
        public int y;//Group中选中的第y个,对应下标是y
    }
}
