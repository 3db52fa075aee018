/*
 * Offers three choices for a head image: take a photo, pick one from the gallery, or cancel. A
 * photo or a pick comes back through onActivityResult, which sends the image on to a 150 by 150
 * crop. When the crop returns, its bitmap is saved under the head image directory on external
 * storage, the crop intent is returned to the caller and the screen closes.
 */
package com.zalvolin.mla.app.activity.lg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zalvolin.android.tools.FileUtils;
import com.zalvolin.android.tools.SystemCallUtil;
import com.zalvolin.animation.ActivityAnimation;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;

/**
 * 添加头像
 * 
 */
public class AlbumSelectActivity extends BaseMLAActivity implements
		View.OnClickListener {

	private TextView mPhotogragh;
	private TextView mSelectLocalPhoto;
	private TextView menu_view_cancel;

	@Override
	public void onClick(View v) {
		// The view ids here match the three views given this listener in initComponents.
		switch (v.getId()) {
		case R.id.menu_view_photograph: // 拍照
			// The camera target path is the storage root plus the head image directory string
			// resource, the same path the cropped bitmap is later saved to.
			String filePath = FileUtils.getSdcardDir()
					+ getString(R.string.head_image_dir);
			SystemCallUtil.camera(mActivity, filePath);
			break;
		case R.id.menu_view_select_local_photo: // 选择本地相片
			SystemCallUtil.photoAlbum(mActivity);
			break;
		case R.id.menu_view_cancel: // 取消
			finish();
			break;
		}
	}

	@Override
	protected void initComponents() {

		mPhotogragh = (TextView) findViewById(R.id.menu_view_photograph);
		mSelectLocalPhoto = (TextView) findViewById(R.id.menu_view_select_local_photo);
		menu_view_cancel = (TextView) findViewById(R.id.menu_view_cancel);

		mPhotogragh.setOnClickListener(this);
		mSelectLocalPhoto.setOnClickListener(this);
		menu_view_cancel.setOnClickListener(this);

	}

	@Override
	protected void initData() {
	}

	protected void onResume() {
		super.onResume();
		ActivityAnimation.PendingTransitionIn(mActivity);
	};

	protected void onPause() {
		super.onPause();
		ActivityAnimation.PendingTransitionOut(mActivity);
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		// Only RESULT_OK is handled, so a cancelled pick, photo or crop leaves this screen open.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 2001) { // 从相册选择
				Uri uri = (Uri) data.getData();
				SystemCallUtil.ImageCut(mActivity, uri, 150, 150);
			} else if (requestCode == 2002) { // 拍照
				// The camera branch does not read a URI from data; it passes
				// SystemCallUtil.IMAGE_URI to the crop instead.
				SystemCallUtil.ImageCut(mActivity, SystemCallUtil.IMAGE_URI,
						150, 150);
			} else if (requestCode == 2003) { // 裁剪
				// 保存新的头像
				Bitmap bitmap = data.getParcelableExtra("data");
				String filePath = FileUtils.getSdcardDir()
						+ getString(R.string.head_image_dir);
				FileUtils.save(bitmap, filePath, null);
				// The crop intent itself is returned, so the caller gets the same "data" bitmap
				// extra that was just saved.
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		}
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.ui_headimage_slidingdrawer;
	}
}
