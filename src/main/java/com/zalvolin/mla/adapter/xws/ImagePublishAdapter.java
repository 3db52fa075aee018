/*
 * Backs a grid of images for publishing. Each picked ImageItem fills a cell, and an add tile
 * follows while fewer than nine are present. Remote images, whose sourcePath starts with "http",
 * go through ImageLoader; local ones go through ImageDisplayer.
 */
package com.zalvolin.mla.adapter.xws;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.mla.R;
import com.zalvolin.mla.entity.ImageItem;
import com.zalvolin.mla.utils.ImageDisplayer;
import com.zalvolin.mla.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImagePublishAdapter extends BaseAdapter {

	private Context mContext;

	/**
	 * The empty list is replaced by the constructor argument, which may be null.
	 */
	private List<ImageItem> mDataList=new ArrayList<ImageItem>();

	public ImagePublishAdapter(Context context, List<ImageItem> mDataList) {
		mContext = context;
		this.mDataList = mDataList;
	}

	@Override
	public int getCount() {
		// A null list gives only the add tile, and exactly 9 images give 9 cells with no add tile.
		// Otherwise the count is size + 1, so 3 images give 4 cells with the add tile at position
		// 3.
		int count = 0;
		if (mDataList == null) {
			count = 1;
		} else {
			if (mDataList.size() == 9) {
				count = 9;
			} else {
				count = mDataList.size() + 1;
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for the add tile's position.
		return mDataList!=null&&mDataList.size()==9 ?  mDataList.get(position) :
			(mDataList!=null&& position>=0&&position<mDataList.size()?  mDataList.get(position):null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call and convertView is not reused, which is what the
		// ViewHolder lint suppression above covers.
		View view = View.inflate(mContext, R.layout.item_publish, null);
		ImageView imageIv = (ImageView) view.findViewById(R.id.item_grid_image);
		View deletView=view.findViewById(R.id.delete_view);

		if (isShowAddItem(position)) {
			imageIv.setImageResource(R.drawable.add_picture);
			deletView.setVisibility(View.GONE);
		} else {
			ImageItem item = mDataList.get(position);
			if(!StringUtil.isEmpty(item.sourcePath)&&item.sourcePath.startsWith("http")){
				ImageLoader imageloader=ImageLoader.getInstance();
				imageloader.setDefaultFailImage(R.drawable.banner_default);
				imageloader.loadUrl(imageIv,item.sourcePath);
			}else{
				ImageDisplayer.getInstance().displayBmp(imageIv, item.thumbnailPath, item.sourcePath);
			}
		 
		}
		return view;
	}
	/**
	 * 是否显示最后一项加号
	 * @param position
	 */
	private boolean isShowAddItem(int position) {
		int size = mDataList == null ? 0 : mDataList.size();
		// With 9 images the count is 9, so positions 0 to 8 never equal 9 and no add tile is
		// drawn.
		return position == size;
	}
}
