/*
 * Feeds a photo grid with one cell per selected image path, plus a trailing add-photo cell while
 * fewer than maxNum paths are selected. The add cell calls OnAddPhotoListener. A photo cell hands
 * the whole path list to CircleTempCache and opens PhotoActivity. A delete icon removes the path
 * both here and from CircleBitmapUtils' selected image items. Every refresh goes through the
 * overridden notifyDataSetChanged, which reports the new path count only when it differs from the
 * last count seen. setUnEnable blocks adding and deleting but leaves preview working.
 */
package com.zalvolin.mla.adapter.publish;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalvolin.android.tools.ViewHolder;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.publish.PhotoActivity;
import com.zalvolin.mla.entity.ImageItem;
import com.zalvolin.mla.publish.common.CircleBitmapUtils;
import com.zalvolin.mla.publish.common.CircleTempCache;
import com.zalvolin.mla.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PublishedAdapter extends BaseAdapter {
    private OnAddPhotoListener onAddPhotoListener;
    private LayoutInflater inflater;
    private Context context;
    private List<String> selectedPaths;
    private int maxNum;
    private OnDatasourceSizeChangedListener onDatasourceSizeChangedListener;
    private boolean shape;
    private int lastSize = 0;
    private boolean bEnable = true;

    public PublishedAdapter(Context context, List<String> selectedPaths, int maxNum) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The caller's list is kept, not copied, so deletions made by this adapter show up in that
        // list.
        this.selectedPaths = selectedPaths;
        if (this.selectedPaths == null) {
            this.selectedPaths = new ArrayList<String>();
        }
        this.maxNum = maxNum;
    }

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    // One extra slot for the "add photo" cell while below the limit
    @Override
    public int getCount() {
        // Example with maxNum 9: three paths give four cells, with the add cell at position 3.
        // Nine paths give nine cells and no add cell.
        return selectedPaths.size() < maxNum ? selectedPaths.size() + 1 : maxNum;
    }

    @Override
    public Object getItem(int position) {
        // The null returned for the last position while below the limit is what getView uses to
        // recognize the add cell.
        if (selectedPaths.size() < maxNum) {
            return position == selectedPaths.size() ? null : selectedPaths
                    .get(position);
        }
        return selectedPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        String item = (String) getItem(position);
        if (item == null) {
            // convertView is never reused. Each call inflates the layout for the cell's kind, so
            // an add cell and a photo cell never share a view.
            View item_addphoto = inflater.inflate(
                    R.layout.item_gridview_addphoto, parent, false);
            ImageView image = (ImageView) item_addphoto;
            image.setImageResource(R.drawable.icon_add_photo);
            // Without a listener the add cell is shown but ignores clicks.
            if (null != onAddPhotoListener) {
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(bEnable){
                            onAddPhotoListener.onAddPhoto();
                        }
                    }
                });
            }
            return item_addphoto;
        }
        View view = inflater.inflate(R.layout.item_published_grida,
                parent, false);
        ImageView image = (ImageView) ViewHolder.get(view,
                R.id.item_grida_image);
        ImageView ivDel = (ImageView) ViewHolder.get(view,
                R.id.ivDel);
        ImageLoader.getInstance().loadUrl(image, item);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the cache throws, the trace is printed and PhotoActivity is still
                    // started.
                    CircleTempCache.getInstance().putTempObjs("key_paths",selectedPaths);
                } catch (CircleTempCache.TempCacheNullException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.setClass(context, PhotoActivity.class);
                context.startActivity(intent);
            }
        });
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(bEnable){
                    // Removes by the position captured at bind time. It then drops the first
                    // ImageItem whose sourcePath equals the removed path from the shared
                    // selection, keeping both lists in step before the refresh.
                    String removePath = selectedPaths.remove(position);
                    ImageItem needRemove = null;
                    for(ImageItem _item : CircleBitmapUtils.getInstance().getSelectedImageItems()){
                        if(_item.sourcePath.equals(removePath)){
                            needRemove = _item;
                            break;
                        }
                    }
                    if(needRemove != null){
                        CircleBitmapUtils.getInstance().getSelectedImageItems().remove(needRemove);
                    }
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // lastSize starts at 0, so the first refresh with a non-empty list fires the listener.
        // Example: lastSize 3 and one delete give size 2, so the listener gets 2 and lastSize
        // becomes 2; a later refresh with no size change stays silent.
        if (null != onDatasourceSizeChangedListener
                && selectedPaths.size() != lastSize) {
            onDatasourceSizeChangedListener
                    .onDataSourceSizeChanged(selectedPaths.size());
        }
        // Updated even with no listener set, so a listener added later only hears about changes
        // made after that point.
        lastSize = selectedPaths.size();
    }

    public void notifyDataSetChanged(List<String> selectedPaths) {
        // Swaps in the caller's list, with null turned into an empty list so getCount still works.
        // The size check then compares against the count recorded for the previous list.
        this.selectedPaths = selectedPaths;
        if (this.selectedPaths == null) {
            this.selectedPaths = new ArrayList<String>();
        }
        notifyDataSetChanged();
    }

    public void setOnDatasourceSizeChangedListener(
            OnDatasourceSizeChangedListener onDatasourceSizeChangedListener) {
        this.onDatasourceSizeChangedListener = onDatasourceSizeChangedListener;
    }

    public void setOnAddPhotoListener(OnAddPhotoListener onAddPhotoListener) {
        this.onAddPhotoListener = onAddPhotoListener;
    }

    public interface OnDatasourceSizeChangedListener {
        void onDataSourceSizeChanged(int size);
    }

    public interface OnAddPhotoListener {
        void onAddPhoto();
    }

    public void setUnEnable(){
        bEnable = false;
    }

}
