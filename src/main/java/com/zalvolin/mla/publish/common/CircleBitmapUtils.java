package com.zalvolin.mla.publish.common;

import com.zalvolin.mla.entity.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片: the images picked for the post being written, shared by the picker and the publish
 * screens.
 */
public class CircleBitmapUtils {

	private static CircleBitmapUtils instance;

	private List<ImageItem> selectedImageItems = new ArrayList<ImageItem>();

	private CircleBitmapUtils() {
	}

	public static synchronized CircleBitmapUtils getInstance() {
		if (instance == null) {
			instance = new CircleBitmapUtils();
		}
		return instance;
	}

	/**
	 * The live list; callers change it directly.
	 */
	public List<ImageItem> getSelectedImageItems() {
		return selectedImageItems;
	}

	public void putNewImageItem(ImageItem item) {
		selectedImageItems.add(item);
	}
}
