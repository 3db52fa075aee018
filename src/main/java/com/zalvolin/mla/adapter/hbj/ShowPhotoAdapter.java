package com.zalvolin.mla.adapter.hbj;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalvolin.mla.R;
import com.zalvolin.mla.utils.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片浏览: one page per image URL.
 * type 0: full-screen viewer, pages can be zoomed and a tap closes the viewer;
 * type 1: the answer's images inside the answer screen, fitted to the page.
 */
public class ShowPhotoAdapter extends PagerAdapter {

	private Context mContext;
	private List<String> urls;
	private int type;

	public ShowPhotoAdapter(Context context, List<String> urls, int type) {
		this.mContext = context;
		this.urls = urls;
		this.type = type;
	}

	@Override
	public int getCount() {
		return urls == null ? 0 : urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView iv;
		if (type == 0) {
			PhotoView pv = new PhotoView(mContext);
			pv.setBackgroundColor(Color.BLACK);
			pv.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
				@Override
				public void onViewTap(View view, float x, float y) {
					if (mContext instanceof Activity) {
						((Activity) mContext).finish();
					}
				}
			});
			iv = pv;
		} else {
			iv = new ImageView(mContext);
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		iv.setImageResource(R.drawable.fail_default_img);
		ImageLoader.getInstance().loadUrl(iv, urls.get(position));
		container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
