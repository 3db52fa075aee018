/*
 * Shows a paged list of the user's reply messages, requested with field "2" for the configured
 * model_id and fenlei_id, with pull-down reload and pull-up paging. initData binds the adapter to
 * messagesData and loads page 1. Pull-down calls resetData and then reloads. getHuifuList's
 * callback appends each page, switches between the list and the empty view, and uses the page size
 * to decide whether to advance curPage or set bStop.
 */
package com.zalvolin.mla.app.activity.tabfour;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.czj.HuifuAdapter;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.CzjMessageEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshBase;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;
import com.zalvolin.ui.tools.TopUtil;

import java.util.ArrayList;
import java.util.List;

public class HuifuActivity extends BaseMLAActivity {
	private PullToRefreshListView lvContent;

	private View viewNothing;
	private TextView tvNoting;

	private HuifuAdapter mAdapter;
	private List<CzjMessageEntity> messagesData;

	private final int limitnum = 20;
	private int curPage = 1;
	/**
	 * Becomes true after a page shorter than 20 rows; while it is set, pull-up only ends the
	 * footer indicator.
	 */
	private boolean bStop = false;

	@Override
	protected void initComponents() {
		TopUtil.updateTitle(mActivity, R.id.top_title, "回复");
		lvContent = (PullToRefreshListView) findViewById(R.id.lvContent);

		viewNothing = findViewById(R.id.view_nothing);
		tvNoting = (TextView) findViewById(R.id.tv_message);
		tvNoting.setText("暂无回复");

		lvContent.enableAutoRefreshFooter(true);
		lvContent.hideFooterRefresh(true);
		lvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				resetData();
				getHuifuList(AppConfig.getIntance().getUserConfig().login_id, AppConfig.getIntance().getUserConfig().model_id
						+ "", AppConfig.getIntance().getUserConfig().fenlei_id + "", "2", curPage, limitnum);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (!bStop) {
					getHuifuList(AppConfig.getIntance().getUserConfig().login_id, AppConfig.getIntance().getUserConfig().model_id
							+ "", AppConfig.getIntance().getUserConfig().fenlei_id + "", "2", curPage, limitnum);
				} else {
					// Only the footer indicator is ended here, since only a pull-up reaches this
					// branch.
					lvContent.onRefreshFooterComplete();
				}
			}
		});

	}

	@Override
	protected void initData() {
		messagesData = new ArrayList<CzjMessageEntity>();
		mAdapter = new HuifuAdapter(mActivity, messagesData);
		lvContent.setAdapter(mAdapter);
		getHuifuList(AppConfig.getIntance().getUserConfig().login_id, AppConfig.getIntance().getUserConfig().model_id
				+ "", AppConfig.getIntance().getUserConfig().fenlei_id + "", "2", curPage, limitnum);
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.activity_czj_message_base;
	}

	/**
	 * field is passed through unchanged; every call in this class passes "2".
	 */
	private void getHuifuList(String login_id, String model_id, String fenlei_id, String field, int pageNum, int limitNum) {
		showProgressDialog();
		HttpCallBack<BaseResp> call = new HttpCallBack<BaseResp>() {

			@Override
			public void progress(Object... paramArrayOfObject) {

			}

			@Override
			public void onNetWorkError() {
				dismissProgressDialog();
				lvContent.onRefreshComplete();
				lvContent.onRefreshFooterComplete();
				ToastUtil.showShort("网络不可用");
			}

			@Override
			public void call(BaseResp result) {
				dismissProgressDialog();
				lvContent.onRefreshComplete();
				lvContent.onRefreshFooterComplete();
				if (result.isSuccess()) {
					String data = result.getData();
					System.out.println(data);
					List<CzjMessageEntity> msgList = JsonUtil.jsonToArray(data, CzjMessageEntity[].class);
					// Only a non-null parsed list changes the rows, paging or empty view;
					// otherwise only the indicators are ended.
					if (msgList != null) {
						messagesData.addAll(msgList);
						mAdapter.notifyDataSetChanged();
						if (messagesData.size() == 0) {
							viewNothing.setVisibility(View.VISIBLE);
							lvContent.setVisibility(View.GONE);
						} else {
							viewNothing.setVisibility(View.GONE);
							lvContent.setVisibility(View.VISIBLE);
						}
						// Compares with the literal 20, which matches limitnum. Example: a page of
						// 20 clears bStop and moves curPage from 1 to 2, while a page of 5 sets
						// bStop and keeps curPage.
						if (msgList.size() < 20) {
							bStop = true;
						} else {
							bStop = false;
							curPage++;
						}
					}
				} else {
					ToastUtil.showShort("获取消息列表失败");
				}
			}
		};
		MLAppBo.newInstance(mActivity).getMessageList(call, login_id, model_id, fenlei_id, field, pageNum, limitNum);
	}

	private void resetData() {
		// Clears the rows and notifies the adapter before resetting paging, so the list empties at
		// once and the next request starts at page 1.
		messagesData.clear();
		mAdapter.notifyDataSetChanged();
		curPage = 1;
		bStop = false;
	}

}
