package com.zalvolin.android.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 调用系统相机(2002)、相册(2001)、裁剪(2003)
 */
public class SystemCallUtil {

	private static final int REQUEST_ALBUM = 2001;
	private static final int REQUEST_CAMERA = 2002;
	private static final int REQUEST_CUT = 2003;

	/** 相机照片的uri，拍照返回后交给ImageCut */
	public static Uri IMAGE_URI;

	// 拍照
	public static void camera(Activity act, String filePath) {
		File file = new File(filePath);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		IMAGE_URI = Uri.fromFile(file);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, IMAGE_URI);
		act.startActivityForResult(intent, REQUEST_CAMERA);
	}

	// 从相册选择
	public static void photoAlbum(Activity act) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		act.startActivityForResult(intent, REQUEST_ALBUM);
	}

	/**
	 * 裁剪为outputX*outputY，结果图片在返回intent的"data"里
	 */
	public static void ImageCut(Activity act, Uri uri, int outputX, int outputY) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("return-data", true);
		act.startActivityForResult(intent, REQUEST_CUT);
	}
}
