/*
 * Presents a three-option photo menu for the publish screen: take a photo, pick a local image, or
 * cancel. Taking or picking hands off to PhotoUtils. onActivityResult then turns the returned
 * picture into a file path, sends it back to the caller under the "imagePath" extra, and finishes.
 * Cancel returns result code 999 with no data.
 */
package com.zalvolin.mla.app.activity.publish;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zalvolin.android.tools.FileUtils;
import com.zalvolin.android.tools.PhotoUtils;
import com.zalvolin.animation.ActivityAnimation;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.publish.common.PublishCommon;

/**
 * 发布页，选择头像
 *
 */
public class PublishPhotoItemActivity extends BaseMLAActivity implements View.OnClickListener {
	
	private TextView mPhotogragh, mSelectLocalPhoto, menu_view_cancel;
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_view_photograph:// 照相
			FileUtils.checkOrMakeDirs(PublishCommon.PhotoSavePath);
			// Each capture gets a unique file name from the current time in milliseconds. The
			// directory is checked or created just above so the camera has somewhere to write.
			String path = PublishCommon.PhotoSavePath+System.currentTimeMillis()+".png";
			PhotoUtils.takePhoto(mActivity, path, "publish");
			break;
		case R.id.menu_view_select_local_photo:
			PhotoUtils.getLocalPhoto(mActivity);
			break;
		case R.id.menu_view_cancel:
			setResult(999);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void initComponents() {
		this.mPhotogragh = (TextView) findViewById(R.id.menu_view_photograph);
		this.mSelectLocalPhoto = (TextView) findViewById(R.id.menu_view_select_local_photo);
		this.menu_view_cancel = (TextView) findViewById(R.id.menu_view_cancel);
		
		this.mPhotogragh.setOnClickListener(this);
		this.mSelectLocalPhoto.setOnClickListener(this);
		this.menu_view_cancel.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.ui_headimage_slidingdrawer;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ActivityAnimation.PendingTransitionIn(mActivity);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		ActivityAnimation.PendingTransitionOut(mActivity);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A non-OK result skips setResult, so the caller gets the activity's default canceled
		// result from the finish() below.
		if (resultCode == RESULT_OK) {
			String sourcePath = null;
			// Code 1000 is handled as a finished camera capture, and the path comes from
			// PhotoUtils rather than the intent. Code 1001 is handled as a gallery pick, which
			// reads the path from the returned URI.
			if (requestCode == 1000) {
				PhotoUtils.MImageItem mitem=PhotoUtils.whenPictureTaked(mActivity,true);
				sourcePath=mitem.sourcePath;
			} else if (requestCode == 1001) {
				if (data == null) {
					finish();
					return;
				}
				Uri uri = data.getData();
				sourcePath = uri.getPath();
				// When the URI's path is not an existing file, PhotoUtils resolves the URI to a
				// local file path instead.
				if (FileUtils.fileExists(sourcePath) == false) {
					sourcePath=PhotoUtils.getLocalPathFromUri(uri, mActivity);
				}
			}
			Intent intent = new Intent();
			intent.putExtra("imagePath", sourcePath);
			setResult(RESULT_OK, intent);
		}

		// Reached on every path, so the menu closes whether or not a photo was returned.
		finish();
	}
	
}
