/*
 * Backs a grid for picking images up to a limit. Cell 0 is a camera tile that starts a photo
 * capture, and each later cell shows one ImageItem from dataList, with a check mark when it is
 * selected. Selection is seeded from the list held by the CircleBitmapUtils singleton: it is
 * copied into selectedItems and each item is flagged isSelected. After that, clicks change only
 * selectedItems and the flags. The constructor and the two-argument notifyDataSetChanged run the
 * same seeding, which can remap the singleton's items onto the objects of a new list.
 */
package com.zalvolin.mla.adapter.publish;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalvolin.android.tools.FileUtils;
import com.zalvolin.android.tools.PhotoUtils;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.MyApplication;
import com.zalvolin.mla.R;
import com.zalvolin.mla.entity.ImageItem;
import com.zalvolin.mla.publish.common.CircleBitmapUtils;
import com.zalvolin.mla.utils.ImageDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择多张图片
 * 
 */
public class selectImageAdapter extends BaseAdapter {
	final String TAG = getClass().getSimpleName();

	/**
	 * Images after the camera tile; grid position p shows dataList.get(p - 1).
	 */
	private List<ImageItem> dataList;// 用于展示的
	/**
	 * The adapter's own list, separate from the singleton's list; clicks add to and remove from
	 * it, and getSelectedItems hands it out directly, so callers see later clicks.
	 */
	private List<ImageItem> selectedItems;
	private Activity act;
	/**
	 * 点击要选择图片的数量上限
	 */
	private int selectedLimit = 9;

	/**
	 * Scratch list of source paths, filled only during a refresh.
	 */
	private List<String> selectedPath;

	public selectImageAdapter(Activity act, List<ImageItem> list, boolean bReflash) {
		this.act = act;
		this.dataList = list;
		selectedItems = new ArrayList<ImageItem>();

		// On refresh the singleton's items are swapped for the matching objects in the new list,
		// matched by sourcePath, so the flags set below land on the items the grid shows. A path
		// with no match is dropped, and for a duplicate path only the first match is taken.
		if (bReflash) {
			selectedPath = new ArrayList<String>();
			for (ImageItem item : CircleBitmapUtils.getInstance().getSelectedImageItems()) {
				selectedPath.add(item.sourcePath);
			}

			CircleBitmapUtils.getInstance().getSelectedImageItems().clear();

			for (String sp : selectedPath) {
				for (ImageItem item : list == null ? new ArrayList<ImageItem>() : list) {
					if (item.sourcePath.equals(sp)) {
						CircleBitmapUtils.getInstance().putNewImageItem(item);
						break;
					}
				}
			}
		}

		// Each seeded item is flagged so getView draws its check mark.
		selectedItems.addAll(CircleBitmapUtils.getInstance().getSelectedImageItems());
		for (ImageItem item : selectedItems) {
			item.isSelected = true;// 标志已选择
		}
	}

	@Override
	public int getCount() {
		// One extra cell for the camera tile at position 0, so 5 images give 6 cells. A null list
		// gives 0 cells here, while the notifyDataSetChanged below swaps null for an empty list
		// and so yields 1.
		return dataList == null ? 0 : dataList.size() + 1;
	}

	public void setSelectedLimit(int limit) {
		// Zero or a negative limit throws IllegalAccessError; otherwise the default of 9 is
		// replaced.
		if (limit <= 0) {
			throw new IllegalAccessError("图片上限不能为负数");
		}
		this.selectedLimit = limit;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 is the camera tile and has no item.
		return position == 0 ? null : dataList.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void notifyDataSetChanged(List<ImageItem> mDataList, boolean bReflash) {
		this.dataList = mDataList == null ? new ArrayList<ImageItem>() : mDataList;

		if (bReflash) {
			selectedPath = new ArrayList<String>();
			for (ImageItem item : CircleBitmapUtils.getInstance().getSelectedImageItems()) {
				selectedPath.add(item.sourcePath);
			}

			CircleBitmapUtils.getInstance().getSelectedImageItems().clear();

			for (String sp : selectedPath) {
				for (ImageItem item : dataList) {
					if (item.sourcePath.equals(sp)) {
						CircleBitmapUtils.getInstance().putNewImageItem(item);
						break;
					}
				}
			}
		}

		// Refilled from the singleton's list after the refresh, then flagged the same way as in
		// the constructor.
		selectedItems.clear();
		selectedItems.addAll(CircleBitmapUtils.getInstance().getSelectedImageItems());
		for (ImageItem item : selectedItems) {
			item.isSelected = true;// 标志已选择
		}

		// Calls the base method so the grid redraws with the new list and flags.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int mPosition, View convertView, ViewGroup parent) {
		final int position = mPosition;
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = View.inflate(act, R.layout.item_image_grid, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.image);

			holder.selected = (ImageView) convertView.findViewById(R.id.isselected);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Scale type, tag and listener are all reset because convertView may be a recycled image
		// cell.
		if (position == 0) {// 第一个item默认展示一个'拍照'的按钮
			holder.iv.setScaleType(ImageView.ScaleType.CENTER);
			holder.iv.setTag(null);
			holder.iv.setImageResource(R.drawable.ic_orange_add_photo);
			holder.selected.setVisibility(View.GONE);

			holder.iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Makes sure the folder exists, then names the photo after the current time in
					// milliseconds, as myimage/<millis>.jpg under external storage.
					FileUtils.checkOrMakeDirs(Environment.getExternalStorageDirectory() + "/myimage/");
					String photoPath = Environment.getExternalStorageDirectory() + "/myimage/"
							+ String.valueOf(System.currentTimeMillis()) + ".jpg";
					PhotoUtils.takePhoto(act, photoPath, "myimage");

				}
			});
		} else {
			// Placeholder first, so a recycled cell does not keep the previous image while
			// displayBmp loads this one.
			holder.iv.setImageResource(R.drawable.banner_default);
			holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			final ImageItem item = dataList.get(position - 1);
			ImageDisplayer.getInstance().displayBmp(holder.iv, item.thumbnailPath, item.sourcePath);
			if (item.isSelected) {
				holder.selected.setVisibility(View.VISIBLE);
			} else {
				holder.selected.setVisibility(View.GONE);
			}
			final Holder holder1 = holder;
			holder.iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 选择或取消选择图片，已达上限时提示
					if (selectedItems.size() >= selectedLimit && !item.isSelected) {
						MyApplication.getInstance_2().runOnUIThread(new Runnable() {

							@Override
							public void run() {
								ToastUtil.showShort("最多只能选择" + selectedLimit + "张图片");
							}
						});
					} else {
						item.isSelected = !item.isSelected;
						if (item.isSelected) {
							holder1.selected.setVisibility(View.VISIBLE);
							selectedItems.add(item);
						} else if (!item.isSelected) {
							holder1.selected.setVisibility(View.GONE);
							selectedItems.remove(item);
						}
					}

				}
			});
		}
		return convertView;
	}

	public List<ImageItem> getSelectedItems() {
		return selectedItems;
	}

	class Holder {
		private ImageView iv;
		private ImageView selected;
	}

}
