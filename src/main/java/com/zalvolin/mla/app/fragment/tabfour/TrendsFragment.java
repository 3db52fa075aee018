/*
 * Shows a paged list of works fetched through getPyWorkList, ten rows per page. Pull-down reloads
 * from page one and pull-up loads the next page. initData sets up the adapter over trendData and
 * makes the first request. Each reply appends to trendData, switches between the list and the
 * empty view, and then either advances curPage or sets isEnd. The refresh listener and the reply
 * callback share curPage, isEnd and trendData, so a reload must reset them before it requests.
 * Tapping a row opens MyWorkActivity for that work.
 */
package com.zalvolin.mla.app.fragment.tabfour;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.czj.CzjTrendsAdapter;
import com.zalvolin.mla.app.activity.tabone.MyWorkActivity;
import com.zalvolin.mla.app.base.BaseMLAFragment;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.TrendEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshBase;
import com.zalvolin.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态: the works of the user's 评友 (getPyWorkList, newest first), paged; a row opens the work.
 */
public class TrendsFragment extends BaseMLAFragment {

	/**
	 * The list mode of tab four's pages: normal loads from the server, search shows given results.
	 */
	public enum Model {
		normal, search
	}

	private PullToRefreshListView lvTrends;
	private View viewNothing;
	private TextView tvNoting;
	private List<TrendEntity> trendData;
	private CzjTrendsAdapter tAdapter;
	/**
	 * Page size sent with each request; a reply with exactly this many rows is read as a sign that
	 * another page may follow.
	 */
	private final int pageLimit = 10;
	/**
	 * One-based page number for the next request; it moves forward only after a full page arrives.
	 */
	private int curPage = 1;
	/**
	 * Set once a short page arrives, after which pull-up makes no more requests; only resetData
	 * clears it.
	 */
	private boolean isEnd = false;

	@Override
	public void initComponents(View view) {
		lvTrends = (PullToRefreshListView) view.findViewById(R.id.lvTrends);
		viewNothing = view.findViewById(R.id.view_nothing);
		tvNoting = (TextView) view.findViewById(R.id.tv_message);
		tvNoting.setText("暂无评友动态");
		lvTrends.enableAutoRefreshFooter(true);
		lvTrends.hideFooterRefresh(true);
		lvTrends.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Clearing first lets the reply fill page 1 into an empty list instead of
				// appending the same rows again.
				resetData();
				getTrends();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (!isEnd) {
					getTrends();
				} else {
					// No request will end the footer's loading state here, so it is ended
					// directly.
					lvTrends.onRefreshComplete();
				}
			}
		});
	}

	@Override
	public void initData() {
		trendData = new ArrayList<TrendEntity>();
		tAdapter = new CzjTrendsAdapter(mActivity, trendData);
		lvTrends.setAdapter(tAdapter);
		lvTrends.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 0 is the list's pull-down header
				Bundle bundle = new Bundle();
				// For example, tapping the first work gives position 1, which reads
				// trendData.get(0); the id goes out as a string under "workId".
				bundle.putString("workId", trendData.get(position - 1).getId() + "");
				UILauncherUtil.getIntance().launcherActivityWithExtra(mActivity, MyWorkActivity.class, bundle);
			}
		});
		// Runs after the adapter is attached, because the reply notifies it.
		getTrends();
	}

	private void getTrends() {
		// The user's ids are read from AppConfig, and curPage is read when the request is built,
		// so the page asked for is the one current at call time.
		MLAppBo.newInstance(mActivity).getPyWorkList(new HttpCallBack<BaseResp>() {

			@Override
			public void progress(Object... obj) {
			}

			@Override
			public void onNetWorkError() {
				lvTrends.onRefreshComplete();
				ToastUtil.showShort("网络不可用");
			}

			@Override
			public void call(BaseResp response) {
				// Both the success and the failure replies end the pull indicator here.
				lvTrends.onRefreshComplete();
				if (!response.isSuccess()) {
					ToastUtil.showShort("获取评友动态失败");
					return;
				}
				List<TrendEntity> trends = JsonUtil.jsonToArray(response.getData(), TrendEntity[].class);
				// A reply that parses to null leaves the list, the empty view and the paging state
				// as they were.
				if (trends == null) {
					return;
				}
				trendData.addAll(trends);
				tAdapter.notifyDataSetChanged();
				// The check runs on the whole list after appending, so a short later page never
				// brings up the empty view.
				viewNothing.setVisibility(trendData.size() == 0 ? View.VISIBLE : View.GONE);
				lvTrends.setVisibility(trendData.size() == 0 ? View.GONE : View.VISIBLE);
				// a full page means more may follow
				if (trends.size() == pageLimit) {
					curPage++;
				} else {
					// For example, 10 rows move curPage from 1 to 2, while 7 rows set isEnd and
					// leave curPage unchanged.
					isEnd = true;
				}
			}
		}, AppConfig.getIntance().getUserConfig().login_id,
				AppConfig.getIntance().getUserConfig().model_id + "",
				AppConfig.getIntance().getUserConfig().fenlei_id + "", curPage, pageLimit, "1");
	}

	/**
	 * The adapter is notified at once so the old rows disappear while the reload is in flight.
	 */
	private void resetData() {
		curPage = 1;
		isEnd = false;
		trendData.clear();
		tAdapter.notifyDataSetChanged();
	}

	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_trends;
	}
}
