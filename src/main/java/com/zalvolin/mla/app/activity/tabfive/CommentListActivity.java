/*
 * Lists a user's reviews page by page in a pull-to-refresh list, with a review total and a like
 * total shown above it. The user whose reviews are listed comes from the login_id extra, while the
 * model_id and fenlei_id values come from the logged-in user config read in initData. loadMore
 * sets currentPage and refresh sends the request. DataCallBack reads the totals and the
 * review_list array, decides from the row count whether more pages exist, and passes the rows to
 * refreshNewsList. Tapping a row opens CommentDetailActivity for that review.
 */
package com.zalvolin.mla.app.activity.tabfive;

import android.content.Intent;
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
import com.zalvolin.mla.adapter.xws.CommentListAdapter;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.CommentEntity;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;
import com.zalvolin.ui.tools.TopUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseMLAActivity {
	private PullToRefreshListView mLsvMsgCenter;
	/**
	 * Page counter of this screen instance.
	 */
	private int currentPage = 1;
	private TextView pingYueTv, beiZanTv, tvNoting;
	private View viewNothing;
	public UserEntity user;
	private String loginId;

	@Override
	protected void initComponents() {
		mLsvMsgCenter = (PullToRefreshListView) findViewById(R.id.lsv_common);
		mLsvMsgCenter.hideFooterRefresh(true);
		mLsvMsgCenter.enableAutoRefreshFooter(false);
		mLsvMsgCenter.setOnItemClickListener(mItemClickListener);
		mLsvMsgCenter.setOnRefreshListener(mRefreshListener);
		mLsvMsgCenter.setScrollingWhileRefreshingEnabled(false);
		mLsvMsgCenter.setRefreshAdapter(new CommentListAdapter(this));
		pingYueTv = (TextView) this.findViewById(R.id.pingyue_tv);
		beiZanTv = (TextView) this.findViewById(R.id.beizan_tv);
		viewNothing = this.findViewById(R.id.view_nothing);
		tvNoting = (TextView) this.findViewById(R.id.tv_message);
		tvNoting.setText("\u6682\u65e0\u8bc4\u8bba");
	}

	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.top_title, "\u8bc4\u8bba");
		// Must be set before loadMore, because refresh reads model_id and fenlei_id from it.
		user = AppConfig.getIntance().getUserConfig();
		loginId = this.getIntent().getStringExtra("login_id");
		showProgressDialog();
		loadMore(1);
		viewNothing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showProgressDialog();
				loadMore(1);
			}
		});
	}

	// 1 reloads the first page, 2 loads the next page
	private void loadMore(int type) {
		switch (type) {
			case 1 :
				currentPage = 1;
				break;
			case 2 :
				currentPage++;
				break;
			default :
				break;
		}
		refresh();
	}

	private void refresh() {
		MLAppBo.newInstance(mContext).getCommentList(
				new DataCallBack(),
				loginId ,
				user.model_id + "",
				user.fenlei_id + "", currentPage);
	}

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Header views are subtracted to get the adapter index: with none, the position is
			// used as is; with one, position 1 maps to item 0.
			@SuppressWarnings("unchecked")
			CommentEntity entity = (CommentEntity) mLsvMsgCenter.getRefreshAdapter()
					.getItem(position - ((ListView) (mLsvMsgCenter.getRefreshableView())).getHeaderViewsCount());
			Intent intent = new Intent(CommentListActivity.this,CommentDetailActivity.class);
			// The review id is sent as entity_id, which CommentDetailActivity reads to load that
			// review.
			intent.putExtra("entity_id", entity.id);
			startActivity(intent);
		}
	};

	private PullToRefreshListView.OnRefreshListener mRefreshListener = new PullToRefreshListView.OnRefreshListener() {
		@Override
		public void onRefreshFooter() {
			loadMore(2);
		}

		@Override
		public void onRefresh() {
			loadMore(1);
		}
	};

	private void refreshNewsList(List<CommentEntity> list) {
		// Page 1 replaces all rows and refreshes the adapter, while later pages are appended at
		// the foot.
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
		return R.layout.act_comment_list;
	}

	private class DataCallBack implements HttpCallBack<BaseResp> {
		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			// On failure, a next-page request rolls the counter back, so a later footer refresh
			// asks for the same page again.
			if (!response.isSuccess() && !response.getStatus().equals("0")) {
				ToastUtil.showShort("\u6570\u636e\u8bf7\u6c42\u5931\u8d25");
				if (currentPage > 1) {
					currentPage--;
				}
			} else {
				JSONObject obj = new JSONObject();
				// The data is an object holding review_num, good_num and a review_list array,
				// itself stored as a string.
				obj = JSONObject.parseObject(response.getData());
				pingYueTv.setText("\u603b\u8ba1\u8bc4\u9605:" + obj.getString("review_num"));
				beiZanTv.setText("\u88ab\u8d5e:" + obj.getString("good_num"));
				JSONArray json = JSONArray.parseArray(obj.getString("review_list"));
				List<CommentEntity> data = new ArrayList<CommentEntity>();
				if (json.size() > 0) {
					viewNothing.setVisibility(View.GONE);
					mLsvMsgCenter.setVisibility(View.VISIBLE);
					for (int i = 0; i < json.size(); i++) {
						JSONObject singleRow = json.getJSONObject(i);
						CommentEntity entity = JsonUtil.toObject(singleRow.toString(), CommentEntity.class);
						data.add(entity);
					}
					// Fewer than 10 rows means the last page: 7 rows on page 2 hides the footer
					// and shows the end toast. Exactly 10 rows keeps footer loading on, so the
					// next request may come back empty.
					if (json.size() < 10) {
						// last page: no footer refresh
						mLsvMsgCenter.hideFooterRefresh(true);
						mLsvMsgCenter.enableAutoRefreshFooter(false);
						if (currentPage != 1) {
							ToastUtil.showShort("\u5230\u5e95\u4e86");
						}
					} else {
						mLsvMsgCenter.hideFooterRefresh(false);
						mLsvMsgCenter.enableAutoRefreshFooter(true);
					}
					refreshNewsList(data);
				} else {
					// An empty first page swaps the list for the empty-state view. An empty later
					// page keeps the loaded rows and only turns footer loading off.
					if (currentPage == 1) {
						viewNothing.setVisibility(View.VISIBLE);
						mLsvMsgCenter.setVisibility(View.GONE);
					} else {
						ToastUtil.showShort("\u5230\u5e95\u4e86");
						mLsvMsgCenter.hideFooterRefresh(true);
						mLsvMsgCenter.enableAutoRefreshFooter(false);
						refreshNewsList(data);
					}
				}
			}
			mLsvMsgCenter.onRefreshFooterComplete();
			mLsvMsgCenter.onRefreshComplete();
		}

		@Override
		public void progress(Object... obj) {
		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			// A network error rolls the page back like a failed response but shows no toast.
			if (currentPage > 1) {
				currentPage--;
			}
			mLsvMsgCenter.onRefreshFooterComplete();
			mLsvMsgCenter.onRefreshComplete();
		}
	}
}
