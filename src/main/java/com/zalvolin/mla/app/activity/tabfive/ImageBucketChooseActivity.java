package com.zalvolin.mla.app.activity.tabfive;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.zalvolin.android.tools.SharedPreferencesUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.base.BaseAdapterHelper;
import com.zalvolin.mla.adapter.base.MyBaseAdapter;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.datamgr.RefreshPublishTalkMgr;
import com.zalvolin.mla.entity.ImageBucket;
import com.zalvolin.mla.entity.ImageItem;
import com.zalvolin.mla.utils.ImageDisplayer;
import com.zalvolin.mla.utils.ImageFetcher;
import com.zalvolin.ui.tools.TopUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册: the albums, then the photos of the one tapped. 完成 hands the ticked photos (at most
 * "can_add_image_size") to the caller through SharedPreferences "myApp" / "add_news_images" (a JSON
 * array of ImageItem) and a RefreshPublishTalkMgr notification.
 */
public class ImageBucketChooseActivity extends BaseMLAActivity {
	private ListView bucketLv;
	private GridView imageGv;
	private int canAddSize;
	private List<ImageBucket> buckets = new ArrayList<ImageBucket>();
	private List<ImageItem> images = new ArrayList<ImageItem>();
	private List<ImageItem> chosen = new ArrayList<ImageItem>();
	private MyBaseAdapter<ImageBucket> bucketAdapter;
	private MyBaseAdapter<ImageItem> imageAdapter;

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_image_bucket_choose;
	}

	@Override
	protected void initComponents() {
		canAddSize = getIntent().getIntExtra("can_add_image_size", 9);
		TopUtil.updateTitle(mActivity, R.id.top_title, "相册");
		TopUtil.updateRightTitle(mActivity, R.id.top_right_title, "完成");
		TopUtil.setOnclickListener(mActivity, R.id.top_right_title, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				done();
			}
		});
		bucketLv = (ListView) findViewById(R.id.listview);
		imageGv = (GridView) findViewById(R.id.gridview);
		bucketAdapter = new MyBaseAdapter<ImageBucket>(this, R.layout.item_bucket_list, buckets) {
			@Override
			protected void convert(BaseAdapterHelper helper, ImageBucket item) {
				helper.setText(R.id.tv_bucket_name, item.bucketName);
				helper.setText(R.id.tv_bucket_count, item.count + "张");
				ImageItem cover = item.imageList.get(0);
				ImageDisplayer.getInstance().displayBmp((ImageView) helper.getView(R.id.iv_bucket_cover),
						cover.thumbnailPath, cover.sourcePath);
			}
		};
		bucketLv.setAdapter(bucketAdapter);
		imageAdapter = new MyBaseAdapter<ImageItem>(this, R.layout.item_image_list, images) {
			@Override
			protected void convert(BaseAdapterHelper helper, ImageItem item) {
				ImageDisplayer.getInstance().displayBmp((ImageView) helper.getView(R.id.iv_image),
						item.thumbnailPath, item.sourcePath);
				helper.setImageResource(R.id.iv_image_check,
						chosen.contains(item) ? R.drawable.gouxuan_on : R.drawable.gouxuan);
			}
		};
		imageGv.setAdapter(imageAdapter);
		bucketLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageBucket bucket = buckets.get(position);
				images.clear();
				images.addAll(bucket.imageList);
				imageAdapter.notifyDataSetChanged();
				TopUtil.updateTitle(mActivity, R.id.top_title, bucket.bucketName);
				bucketLv.setVisibility(View.GONE);
				imageGv.setVisibility(View.VISIBLE);
			}
		});
		imageGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageItem item = images.get(position);
				if (chosen.contains(item)) {
					chosen.remove(item);
				} else if (chosen.size() >= canAddSize) {
					ToastUtil.showShort("最多选择" + canAddSize + "张图片");
					return;
				} else {
					chosen.add(item);
				}
				imageAdapter.notifyDataSetChanged();
				TopUtil.updateRightTitle(mActivity, R.id.top_right_title, "完成(" + chosen.size() + ")");
			}
		});
	}

	@Override
	protected void initData() {
		showProgressDialog();
		// scanning the media store may take a while, so it runs off the main thread
		new Thread() {
			public void run() {
				final List<ImageBucket> list = ImageFetcher.getInstance().getImagesBucketList(false);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissProgressDialog();
						buckets.clear();
						for (ImageBucket b : list) {
							if (b.imageList != null && b.imageList.size() > 0) {
								buckets.add(b);
							}
						}
						bucketAdapter.notifyDataSetChanged();
					}
				});
			}
		}.start();
	}

	private void done() {
		if (chosen.size() > 0) {
			SharedPreferencesUtil.setValue(this, "add_news_images", JSON.toJSONString(chosen), "myApp");
			RefreshPublishTalkMgr.newInstance().refreshData();
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		// from the photos, Back returns to the albums
		if (imageGv.getVisibility() == View.VISIBLE) {
			imageGv.setVisibility(View.GONE);
			bucketLv.setVisibility(View.VISIBLE);
			TopUtil.updateTitle(mActivity, R.id.top_title, "相册");
		} else {
			super.onBackPressed();
		}
	}
}
