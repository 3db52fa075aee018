/*
 * Serializable record of one picture: id, thumbnail and source paths, a modification time and a
 * selected flag that starts false.
 */
package com.zalvolin.mla.entity;

import java.io.Serializable;

public class ImageItem implements Serializable {
    // 添加版本号以保证序列化后反序列的兼容性
    // 若增加了变量修改了结构，需要修改版本号
    private static final long serialVersionUID = -7188270558443739436L;

    public String imageId;
    public String thumbnailPath;
    public String sourcePath;

    // 加入发送信息的时间
    public long modifyDate;

    public boolean isSelected = false;
}
