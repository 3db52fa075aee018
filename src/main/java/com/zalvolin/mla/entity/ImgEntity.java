/*
 * Wraps one image URL, left null by the no-argument constructor.
 */
package com.zalvolin.mla.entity;

public class ImgEntity {
    public String imgUrl;

    public ImgEntity() {
    }

    public ImgEntity(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
