/*
 * Shows a grid of device images for the user to pick from, capped by the "selected_limit" extra.
 * Images come from ImageFetcher's buckets. If the buckets are not built yet, they are scanned on a
 * background thread; the list is then sorted newest first in an AsyncTask behind a waiting dialog.
 * While the grid scrolls, ImageDisplayer's shared bShowImmediately flag is turned off, and the
 * grid is refreshed 100 ms after scrolling stops. The top-right confirm button copies the
 * adapter's selections into CircleBitmapUtils' shared selection list and returns RESULT_OK.
 */
package com.zalvolin.mla.app.activity.publish;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zalvolin.android.tools.PhotoUtils;
import com.zalvolin.mla.MyApplication;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.publish.selectImageAdapter;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.entity.ImageBucket;
import com.zalvolin.mla.entity.ImageItem;
import com.zalvolin.mla.publish.common.CircleBitmapUtils;
import com.zalvolin.mla.utils.DialogHelper;
import com.zalvolin.mla.utils.ImageDisplayer;
import com.zalvolin.mla.utils.ImageFetcher;
import com.zalvolin.ui.tools.TopUtil;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SelectImageActivity  extends BaseMLAActivity{
	
	/**
	 * Intent extra key for the maximum number of images that may be selected.
	 */
	public static final String TAG_SELECTEDLIMIT="selected_limit";
	
    private GridView gridView;
    private selectImageAdapter adapter;
    
    private int selectedLimit;
    
    /**
     * Timer for the post-scroll refresh. A new one is made on each idle; it is canceled when
     * scrolling resumes or the activity is destroyed.
     */
    private Timer delayDisplayTimer; 
    private Dialog dialog;

    private List<ImageItem> dataList;
    private ImageItemComparator comparator;
	
	@Override
	protected void initComponents() {
		// Without the extra the limit is Integer.MAX_VALUE, so selection is effectively unlimited.
		selectedLimit=getIntent().getIntExtra(TAG_SELECTEDLIMIT, Integer.MAX_VALUE);
        initView();
        TopUtil.updateRightTitle(mActivity, R.id.top_right_title, "确定");
        TopUtil.setOnclickListener(mActivity, R.id.top_right_title, new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				//1.移除选中的
				//2.加入
				List<ImageItem> items=adapter.getSelectedItems();
				// The shared selection is cleared first, so it is rebuilt from the grid's current
				// selection rather than appended to an earlier one.
				CircleBitmapUtils.getInstance().getSelectedImageItems().clear();
				// isUpperLimit is checked before each add, and the loop stops as soon as it
				// returns true.
				for(int i=0;i<items.size()&&(!isUpperLimit());i++){
					CircleBitmapUtils.getInstance().putNewImageItem(items.get(i));
				}
				setResult(RESULT_OK);
				finish();
			}
		});
	}
	
	/**
	 * Compares the shared selection's size with selectedLimit using a strict greater-than. For
	 * example, with a limit of 3 it returns false at size 3 and true only at size 4.
	 */
	private boolean isUpperLimit(){
		if(CircleBitmapUtils.getInstance().getSelectedImageItems().size()>selectedLimit){
			return true;
		}
		return false;
	}

	private void initView() {
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
                // A click only redraws the grid; nothing here changes selection state.
                adapter.notifyDataSetChanged();
			}
		});
		
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 当不滚动时
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                	delayDisplayTimer=null;
                	// A final local reference lets the task cancel its own Timer thread once it
                	// has run.
                	final Timer timer=new Timer();
                	delayDisplayTimer=timer;
                	delayDisplayTimer.schedule(new TimerTask(){
						@Override
						public void run() {
							timer.cancel();
							// TimerTask runs on the Timer's thread, so the adapter refresh is
							// posted to the UI thread.
							MyApplication.getInstance_2().runOnUIThread(new Runnable() {
								@Override
								public void run() {
									// The shared flag is set before notifying, so the redraw can
									// display images right away now that the grid is still.
									ImageDisplayer.getInstance().bShowImmediately=true;
									adapter.notifyDataSetChanged();
								}
							});
						}
                	}, 100);
                }else{   
                	// While scrolling, immediate display is switched off and any pending idle
                	// refresh is canceled. A quick stop-and-scroll therefore does not trigger a
                	// redraw mid-scroll.
                	ImageDisplayer.getInstance().bShowImmediately=false;
                	if(delayDisplayTimer!=null){
                		delayDisplayTimer.cancel();
                	}
                }
            }                
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {  
            	
            }
        });
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// 拍照返回
			if (requestCode == 1000) {
				PhotoUtils.MImageItem mitem=PhotoUtils.whenPictureTaked(mActivity,true);
				ImageItem item =new ImageItem();
				item.imageId=mitem.imgId;
				item.isSelected=true;
				item.modifyDate=mitem.modifyTime;
				item.sourcePath=mitem.sourcePath;
				item.thumbnailPath=mitem.thumbPath;
				dataList.add(0, item);
				CircleBitmapUtils.getInstance().getSelectedImageItems().add(item);
				adapter.notifyDataSetChanged(dataList, false);
				ImageFetcher.getInstance().setBucketUnBuilded();
			}
		}

	}

	@Override
	protected void initData() {
		comparator=new ImageItemComparator();
		dataList = new ArrayList<ImageItem>();
		// The adapter is given dataList itself, so items added to the list appear after a notify.
		adapter = new selectImageAdapter(this, dataList, false);
		adapter.setSelectedLimit(selectedLimit);
		gridView.setAdapter(adapter);
		loadBucketPhotos(); 
	}
	
	private void loadBucketPhotos(){
		// With buckets already built, items are copied synchronously and buildImages gets false.
		// Otherwise the scan runs on a new thread, and the results are appended on the UI thread
		// with true.
		if(ImageFetcher.getInstance().isBucketbuilded()){
			List<ImageBucket> ibs=ImageFetcher.getInstance().getImagesBucketList(false);
	    	for(ImageBucket ib:ibs){
	    		dataList.addAll(ib.imageList);
	    	}
	    	buildImages(false);
		}else{
			new Thread(new Runnable() {
				@Override
				public void run() {
					List<ImageBucket> ibs=ImageFetcher.getInstance().getImagesBucketList(false);
					// The worker fills its own list so dataList is not modified from this thread.
					final List<ImageItem> items=new ArrayList<ImageItem>();
			    	for(ImageBucket ib:ibs){
			    		items.addAll(ib.imageList);
			    	}
			    	
			    	MyApplication.getInstance_2().runOnUIThread(new Runnable() {
						@Override
						public void run() {
							dataList.addAll(items);
					    	buildImages(true);
						}
					});
				}
			}).start();
		}
	}
	
	private void buildImages(final boolean bReflash){
        // An empty dataList does nothing: no dialog is shown and the adapter is not notified.
        if (dataList.size()>0) {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                	// Sorting runs off the UI thread. The dialog opened in onPreExecute is
                	// dismissed when the sort finishes.
                	Collections.sort(dataList, comparator);
                	return null;
				}
                
                @Override
                protected void onPostExecute(Void result) {
                	super.onPostExecute(result);
                	dialog.dismiss();
                	adapter.notifyDataSetChanged(dataList,bReflash);
                };
                
                @Override
                protected void onPreExecute() {
                	super.onPreExecute();
                	dialog = DialogHelper.showWaitingDialog(mActivity,
                			"加载图片...");
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }.execute();
        }
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.activity_image_grid;
	}

	@Override
	protected Class<?> getResouceClass() {
		return null;
	}
	
	@Override
	protected void onDestroy() {
		if(delayDisplayTimer!=null){
			delayDisplayTimer.cancel();
		}
		// Clears isSelected on every loaded item. These objects come from ImageFetcher's bucket
		// lists, so their flags would otherwise carry into a later use of those lists.
		Iterator<ImageItem> iterator=dataList.iterator();
		while(iterator.hasNext()){
			iterator.next().isSelected=false;
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(RESULT_CANCELED);
	}
	
	/**
	 * Orders items by modifyDate, newest first. For example, comparing an item dated 100 with one
	 * dated 200 returns 1, which places the 200 item ahead. Equal dates return 0.
	 */
	private class ImageItemComparator implements Comparator<ImageItem>{
		@Override
		public int compare(ImageItem lhs, ImageItem rhs) {
			long lDate=lhs.modifyDate, rDate=rhs.modifyDate;
			Date lD=new Date(lDate), rD=new Date(rDate);
			if (lD.before(rD)) {
				return 1;
			}else if(lD.after(rD)){
				return -1;
			}else{
				return 0;
			}
		}
	}
	
}
