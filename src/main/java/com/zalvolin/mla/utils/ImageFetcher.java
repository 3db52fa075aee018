package com.zalvolin.mla.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.zalvolin.android.app.BaseApplication;
import com.zalvolin.mla.entity.ImageBucket;
import com.zalvolin.mla.entity.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册: the device's images from the media store, grouped by folder (bucket). The list is built
 * once and kept until setBucketUnBuilded().
 */
public class ImageFetcher {

	private static ImageFetcher instance;

	private boolean bBuilded = false;
	private List<ImageBucket> buckets = new ArrayList<ImageBucket>();

	private ImageFetcher() {
	}

	public static synchronized ImageFetcher getInstance() {
		if (instance == null) {
			instance = new ImageFetcher();
		}
		return instance;
	}

	public synchronized boolean isBucketbuilded() {
		return bBuilded;
	}

	/**
	 * Marks the list stale, so the next getImagesBucketList scans again.
	 */
	public synchronized void setBucketUnBuilded() {
		bBuilded = false;
	}

	/**
	 * The buckets, scanning the media store first when not built or when refresh is true. Blocks
	 * while scanning, so it is called off the main thread then. Never null.
	 */
	public synchronized List<ImageBucket> getImagesBucketList(boolean refresh) {
		if (refresh || !bBuilded) {
			buckets = scan(BaseApplication.getInstance().getContentResolver());
			bBuilded = true;
		}
		return buckets;
	}

	private static List<ImageBucket> scan(ContentResolver cr) {
		// image id -> thumbnail path
		Map<String, String> thumbs = new HashMap<String, String>();
		Cursor cur = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		if (cur != null) {
			while (cur.moveToNext()) {
				thumbs.put(cur.getString(0), cur.getString(1));
			}
			cur.close();
		}

		Map<String, ImageBucket> map = new LinkedHashMap<String, ImageBucket>();
		cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
						MediaStore.Images.Media.DATE_MODIFIED },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cur != null) {
			while (cur.moveToNext()) {
				ImageItem item = new ImageItem();
				item.imageId = cur.getString(0);
				item.sourcePath = cur.getString(1);
				item.thumbnailPath = thumbs.get(item.imageId);
				// the media store keeps seconds
				item.modifyDate = cur.getLong(4) * 1000;
				String bucketId = cur.getString(2);
				ImageBucket bucket = map.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = cur.getString(3);
					bucket.imageList = new ArrayList<ImageItem>();
					map.put(bucketId, bucket);
				}
				bucket.imageList.add(item);
				bucket.count++;
			}
			cur.close();
		}
		return new ArrayList<ImageBucket>(map.values());
	}
}
