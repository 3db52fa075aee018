/*
 * Lists the current user's notes page by page in a pull-to-refresh list. loadMore sets the page
 * (mode 1 resets to page 1, mode 2 advances it), and refresh requests that page from MLAppBo using
 * the login id. DataCallBack parses the JSON array into BiJiEntity objects, replaces or appends
 * rows, toggles the empty view and the load-more footer, and steps the page back on failure.
 * Pulling down, pulling up, tapping the empty view, and a change signalled by RefreshBiJiListMgr
 * all trigger a load. Tapping a row opens BiJiDetailActivity.
 */
package com.zalvolin.mla.app.activity.tabfive;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.xws.BiJiListAdapter;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.datamgr.RefreshBiJiListMgr;
import com.zalvolin.mla.entity.BiJiEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;
import com.zalvolin.ui.tools.TopUtil;

import java.util.ArrayList;
import java.util.List;

public class BiJiListActivity extends BaseMLAActivity{
	
	private PullToRefreshListView mLsvMsgCenter;
	/**
	 * Static, so the page number is shared by every instance of this screen and outlives the
	 * activity; each mode-1 load resets it.
	 */
	private static int currentPage = 1;
	private TextView tvNoting;
	private View viewNothing;
	/**
	 * Kept as a field so onDestroy can unregister the same observer.
	 */
	private DataSetObserver listObserver;
	
	@Override
	protected void initComponents() {
		mLsvMsgCenter = (PullToRefreshListView) this.findViewById(R.id.lsv_common);
		mLsvMsgCenter.hideFooterRefresh(true);
		mLsvMsgCenter.enableAutoRefreshFooter(false);
		mLsvMsgCenter.setOnItemClickListener(mItemClickListener);
		mLsvMsgCenter.setOnRefreshListener(mRefreshListener);
		mLsvMsgCenter.setScrollingWhileRefreshingEnabled(false);
		mLsvMsgCenter.setRefreshAdapter(new BiJiListAdapter(this));
		
		viewNothing = this.findViewById(R.id.view_nothing);
		tvNoting = (TextView) this.findViewById(R.id.tv_message);
		tvNoting.setText("暂无笔记");
	}

	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.top_title, "笔记列表");
		listObserver = new DataSetObserver() {
					public void onChanged() {
						// Any change announced by RefreshBiJiListMgr reloads from page 1.
						loadMore(1);
					};
				};
		RefreshBiJiListMgr.newInstance().registerDataSetObserver(listObserver);
		this.showProgressDialog();
		loadMore(1);
		viewNothing.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BiJiListActivity.this.showProgressDialog();
				loadMore(1);
				
			}
		});
	}
	
	private PullToRefreshListView.OnRefreshListener mRefreshListener = new PullToRefreshListView.OnRefreshListener() {
		public void onRefreshFooter() {
			loadMore(2);
			
		}

		public void onRefresh() {
			loadMore(1);

		}
	};
	
	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The click position includes the list's header views, so the header count is
			// subtracted to get the adapter index. For example, with one header, position 3 maps
			// to item 2.
			BiJiEntity entity = (BiJiEntity) mLsvMsgCenter.getRefreshAdapter()
					.getItem(
							position
									- ((ListView) mLsvMsgCenter
											.getRefreshableView())
											.getHeaderViewsCount());

			Intent intent = new Intent(BiJiListActivity.this,
					BiJiDetailActivity.class);
			intent.putExtra("data_entity", entity);
			startActivity(intent);

		}
	};
	
	private void loadMore(int mode) {
		
		// Modes other than 1 or 2 leave currentPage unchanged and reload that page.
		switch (mode) {
		case 1:
			currentPage =1;
			break;
		case 2:
			currentPage++;
			break;
		}
		refresh();

	}
	
	@SuppressWarnings("rawtypes")
	private class DataCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			// Failure requires both isSuccess false and a status other than "0". A response with
			// status "0" goes on to parsing even when isSuccess is false.
			if((!response.isSuccess())&&(!response.getStatus().equals("0"))){
				ToastUtil.showShort("数据请求失败");
				// The page was advanced before the request, so a failed load-more steps it back;
				// page 1 never drops below 1.
				if (currentPage > 1) {
					currentPage--;
				}
				
			}else{
				JSONArray json=JSONArray.parseArray(response.getData());
				List<BiJiEntity> data=new ArrayList<BiJiEntity>();
				if(json.size()>0){
					viewNothing.setVisibility(View.GONE);
					mLsvMsgCenter.setVisibility(View.VISIBLE);
					for(int i=0;i<json.size();i++){
						JSONObject _obj=json.getJSONObject(i);
						BiJiEntity entity=JsonUtil.toObject(_obj.toString(), BiJiEntity.class);
						data.add(entity);
					}
					// Fewer than 10 items is taken as the last page, which hides the footer and
					// stops auto load-more. A page of 10 or more keeps both on.
					if (json.size() < 10) {

						mLsvMsgCenter.hideFooterRefresh(true);
						mLsvMsgCenter.enableAutoRefreshFooter(false);
						if (currentPage != 1) {
							ToastUtil.showShort("到底了");

						}
					} else {
						mLsvMsgCenter.hideFooterRefresh(false);
						mLsvMsgCenter.enableAutoRefreshFooter(true);
					}
					refreshNewsList(data);
				}else{
					// An empty first page shows the empty view; an empty later page only ends
					// paging.
					if (currentPage == 1) {
						viewNothing.setVisibility(View.VISIBLE);
						mLsvMsgCenter.setVisibility(View.GONE);
					} else {
						mLsvMsgCenter.hideFooterRefresh(true);
						mLsvMsgCenter.enableAutoRefreshFooter(false);
						ToastUtil.showShort("到底了");
						refreshNewsList(data);
					}
				}
			}
			// Both refresh indicators are completed on every path, whichever gesture started the
			// load.
			mLsvMsgCenter.onRefreshFooterComplete();
			mLsvMsgCenter.onRefreshComplete();
			
		}

		@Override
		public void progress(Object... obj) {
			
		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			// Rolls back the advanced page, as in the failure branch of call.
			if (currentPage > 1) {
				currentPage--;
			}
			mLsvMsgCenter.onRefreshFooterComplete();
			mLsvMsgCenter.onRefreshComplete();
			
			
		}
		
	}
	
	private void refresh(){
		MLAppBo.newInstance(mContext).getNoteList(new DataCallBack(),AppConfig.getIntance().getUserConfig().login_id, currentPage);
	}
	
	@SuppressWarnings("unchecked")
	private void refreshNewsList(List<BiJiEntity> list){
		// Page 1 clears the rows, inserts the new ones and notifies explicitly; later pages are
		// appended at the foot.
		if (currentPage == 1) {
			mLsvMsgCenter.getRefreshAdapter().getItemList().clear();
			mLsvMsgCenter.addItemsToHead(list);
			mLsvMsgCenter.getRefreshAdapter().notifyDataSetChanged();
		} else {
			mLsvMsgCenter.addItemsToFoot(list);
		}

	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_bi_ji_list;
	}

	@Override
	protected void onDestroy() {
		// Matches the registration made in initData.
		RefreshBiJiListMgr.newInstance().unregisterDataSetObserver(listObserver);
		super.onDestroy();
	}
}
