package com.zalvolin.mla.app.activity.tabfive;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvolin.android.tools.BitmapUtil;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.entity.ImageItem;
import com.zalvolin.mla.utils.ImageLoader;
import com.zalvolin.mla.widget.HackyViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen view of the pictures in "image_list" (List of ImageItem; a sourcePath is a local path
 * or an http URL), starting at "current_img_position"; swipe between them, pinch to zoom.
 */
public class ImageZoomActivity extends BaseMLAActivity {
	private List<ImageItem> images = new ArrayList<ImageItem>();
	private TextView nameTv;

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_zoom;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initComponents() {
		List<ImageItem> list = (List<ImageItem>) getIntent().getSerializableExtra("image_list");
		if (list != null) {
			images.addAll(list);
		}
		nameTv = (TextView) findViewById(R.id.txv_zoom_image_name);
		HackyViewPager pager = (HackyViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(new ZoomAdapter());
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showName(position);
			}
		});
		int position = getIntent().getIntExtra("current_img_position", 0);
		pager.setCurrentItem(position);
		showName(position);
	}

	@Override
	protected void initData() {
	}

	private void showName(int position) {
		nameTv.setText((position + 1) + "/" + images.size());
	}

	private class ZoomAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView iv = new PhotoView(mActivity);
			String path = images.get(position).sourcePath;
			if (path != null && path.startsWith("http")) {
				ImageLoader imageloader = ImageLoader.getInstance();
				imageloader.setDefaultFailImage(R.drawable.fail_default_img);
				imageloader.loadUrl(iv, path);
			} else {
				try {
					iv.setImageBitmap(BitmapUtil.revitionImageSize(path, 800));
				} catch (IOException e) {
					iv.setImageResource(R.drawable.fail_default_img);
				}
			}
			container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
