/*
 * Named group of ImageItem entries with a separately kept count and a selected flag.
 */
package com.zalvolin.mla.entity;

import java.util.List;

public class ImageBucket {

    public int count = 0;

    public String bucketName;

    public boolean selected = false;

    public List<ImageItem> imageList;

}
