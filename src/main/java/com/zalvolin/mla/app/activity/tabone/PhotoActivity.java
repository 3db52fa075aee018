/*
 * Shows a set of image URLs in a swipeable pager with a row of dot indicators; tapping the layout
 * closes the screen. handIntent fills datas and the start index from the intent. initData then
 * builds one dot per entry and binds a ShowPhotoAdapter to the same list. A page-change listener
 * keeps the checked dot in step with the visible page.
 */
package com.zalvolin.mla.app.activity.tabone;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalvolin.android.base.BaseActivity;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.hbj.ShowPhotoAdapter;

import java.util.ArrayList;

/**
 * 查看图片的页面
 * 
 * 
 */
public class PhotoActivity extends BaseActivity {
	private RadioGroup mRadioGroup;
	private ViewPager mViewPager;
	private ShowPhotoAdapter mAdapter;
	/**
	 * Filled once in handIntent; the dots, the adapter and the modulo in onPageSelected all read
	 * this same list.
	 */
	private ArrayList<String> datas = new ArrayList<String>();
	/**
	 * Index of the image to open first; it defaults to 0 when the "position" extra is absent.
	 */
	private int position;

	@Override
	protected void initComponents() {
		mRadioGroup = (RadioGroup) findView(R.id.rg_photo_index);
		mViewPager = (ViewPager) findView(R.id.pager_photo);
		findView(R.id.layout_photo).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void handIntent() {
		position = getIntent().getIntExtra("position", 0);
		ArrayList<String> images = getIntent().getStringArrayListExtra("images");
		// When the "images" extra is null or empty, the fixed five URLs below are used instead, so
		// datas is never empty after handIntent.
		if (images == null || images.size() == 0) {
			datas.add("http://image.tianjimedia.com/uploadImages/2014/336/12/554Z55E2189W_1000x500.jpg");
			datas.add("http://tupian.enterdesk.com/2014/xll/01/16/1/1.jpg");
			datas.add("http://www.qqpk.cn/Article/UploadFiles/201406/2014060813594413.jpg");
			datas.add("http://www.bz55.com/uploads/allimg/141210/139-141210091I5.jpg");
			datas.add("http://www.fjsen.com/images/attachement/jpg/site2/20101124/001bfce2288c0e56ba6c5b.jpg");
		}else{
			datas.addAll(images);
		}
	}

	@Override
	protected void initData() {
		for (int i = 0; i < datas.size(); i++) {
			RadioButton rb = (RadioButton) LayoutInflater.from(mActivity).inflate(R.layout.widget_ad_radiobtn, null);
			// Each button's id equals its index, which is what lets check(position) pick the dot
			// for a page: page 2 checks the third dot.
			rb.setId(i);
			// RadioGroup.LayoutParams takes pixels, so each dot is 20x20 px with 6 px on either
			// side.
			RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(20, 20);
			layoutParams.leftMargin = 6;
			layoutParams.rightMargin = 6;
			rb.setClickable(false);
			mRadioGroup.addView(rb, layoutParams);
		}
		mRadioGroup.check(position);
		mAdapter = new ShowPhotoAdapter(mActivity, datas, 0);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(position);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int position) {
				// The modulo keeps the index inside the dot range even if the adapter reports more
				// pages than images: with 5 images, page 7 checks dot 2.
				mRadioGroup.check(position % datas.size());
			}

			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			public void onPageScrollStateChanged(int position) {
			}
		});

	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_photo;
	}

	@Override
	protected Class<?> getResouceClass() {
		return null;
	}

}
