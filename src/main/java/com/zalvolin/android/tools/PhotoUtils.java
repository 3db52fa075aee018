/*
 * Starts the camera or the gallery for a result and turns what comes back into a file path. The
 * camera path and tag are held in static fields between takePhoto and whenPictureTaked. A second
 * takePhoto before the result is read replaces the first, and after a process restart both fields
 * are null.
 */
package com.zalvolin.android.tools;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照（请求码1000）与相册选图（请求码1001）
 */
public class PhotoUtils {

	private static final int REQUEST_TAKE_PHOTO = 1000;
	private static final int REQUEST_LOCAL_PHOTO = 1001;

	/** 最近一次拍照的保存路径和标记，供whenPictureTaked使用 */
	private static String sPhotoPath;
	private static String sPhotoTag;

	/**
	 * 拍照返回时的图片信息
	 */
	public static class MImageItem {
		public String imgId;
		public long modifyTime;
		public String sourcePath;
		public String thumbPath;
	}

	/**
	 * 启动相机，照片写到path；tag随路径一起记下
	 */
	public static void takePhoto(Activity act, String path, String tag) {
		sPhotoPath = path;
		sPhotoTag = tag;
		File file = new File(path);
		File parent = file.getParentFile();
		// The camera app writes into the given file, so its directory has to exist first.
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		act.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
	}

	/**
	 * 从相册选一张图，结果在data.getData()
	 */
	public static void getLocalPhoto(Activity act) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		act.startActivityForResult(intent, REQUEST_LOCAL_PHOTO);
	}

	/**
	 * 拍照返回后取刚拍的照片；addToMedia为true时登记到媒体库，imgId为媒体库id
	 */
	public static MImageItem whenPictureTaked(Activity act, boolean addToMedia) {
		MImageItem item = new MImageItem();
		item.sourcePath = sPhotoPath;
		// With no pending photo the item carries only nulls and a zero time.
		if (sPhotoPath == null) {
			return item;
		}
		File file = new File(sPhotoPath);
		// Falls back to now when the camera wrote no file, so modifyTime is not zero once a path
		// is set.
		item.modifyTime = file.exists() ? file.lastModified() : System.currentTimeMillis();
		if (addToMedia) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, sPhotoPath);
			values.put(MediaStore.Images.Media.TITLE, sPhotoTag);
			values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
			values.put(MediaStore.Images.Media.MIME_TYPE,
					file.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
			// The media store keeps modification dates in seconds, while the file reports
			// milliseconds.
			values.put(MediaStore.Images.Media.DATE_MODIFIED, item.modifyTime / 1000);
			Uri uri = act.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			if (uri != null) {
				// The inserted row's uri ends with its numeric id, which becomes imgId; a failed
				// insert leaves it null.
				item.imgId = uri.getLastPathSegment();
			}
		}
		return item;
	}

	/**
	 * 通过媒体库把content uri换成本地文件路径；查不到时用uri的路径
	 */
	public static String getLocalPathFromUri(Uri uri, Activity act) {
		// The uri's own path stays the answer when the query gives no cursor, no row or a null
		// column.
		String path = uri.getPath();
		Cursor cursor = act.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					if (data != null) {
						path = data;
					}
				}
			} finally {
				cursor.close();
			}
		}
		return path;
	}
}
