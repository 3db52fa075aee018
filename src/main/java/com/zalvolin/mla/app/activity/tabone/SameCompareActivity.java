/*
 * Lists other works answering the same question as the WorkEntity passed in under "workEntity".
 * handIntent takes the question id. initData binds a WorkAdapter to the shared datas list and
 * makes the first request. A pull-down refresh clears the list and reloads page 1, while a footer
 * pull asks for the next page. Every response is appended to datas in the callback, which also
 * switches between the list and the empty view. Tapping a row opens MyWorkActivity with that
 * work's id.
 */
package com.zalvolin.mla.app.activity.tabone;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.hbj.WorkAdapter;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.WorkEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;
import com.zalvolin.ui.tools.TopUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 同题比较
 * 
 */
public class SameCompareActivity extends BaseMLAActivity implements
		View.OnClickListener, PullToRefreshListView.OnRefreshListener {
	private WorkEntity mWorkEntity;
	private PullToRefreshListView mLvResult;
	private ArrayList<WorkEntity> datas = new ArrayList<WorkEntity>();
	private WorkAdapter mAdapter;
	/**
	 * Default "0" is replaced by the entity's q_id in handIntent.
	 */
	private String question_id = "0";
	/**
	 * 0 marks a first-page load or refresh, 1 a footer load; only the error path reads it.
	 */
	private int type = 0;
	/**
	 * One-based page number sent to the server, with 10 works per page.
	 */
	private int pageNum = 1;
	private View mViewNone;

	@Override
	protected void initComponents() {
		TopUtil.updateTitle(mActivity, R.id.main_top_title, "同题比较");
		TopUtil.setOnclickListener(mActivity, R.id.top_left, this);
		findView(R.id.top_left_iv).setVisibility(View.VISIBLE);
		findView(R.id.top_left).setOnClickListener(this);
		mLvResult = (PullToRefreshListView) findView(R.id.lv_work_compare);
		// Footer loading stays off and hidden, so onRefreshFooter only runs if the list itself
		// triggers it.
		mLvResult.enableAutoRefreshFooter(false);
		mLvResult.hideFooterRefresh(true);
		mLvResult.setOnRefreshListener(this);
		
		mViewNone = findView(R.id.view_nothing);
		TextView tvMessage = (TextView) findView(R.id.tv_message);
		StringBuffer sb = new StringBuffer();
		sb.append("暂无任何作品");
		// The message holds no markup, so Html.fromHtml yields the same text.
		tvMessage.setText(Html.fromHtml(sb.toString()));
	}

	@Override
	protected void handIntent() {
		mWorkEntity = (WorkEntity) getIntent().getSerializableExtra("workEntity");
		question_id = mWorkEntity.q_id;
	}

	private void getDatas() {
		// Sends the question id, the current page as a string, a page size of "10" and the
		// entity's title.
		MLAppBo.newInstance(mActivity).getWorkQuestionCompare(
				new HttpCallBack<BaseResp>() {

					@Override
					public void progress(Object... obj) {

					}

					@Override
					public void onNetWorkError() {
						dismissProgressDialog();
						// Undoes the increment from onRefreshFooter so a retry asks for the same
						// page again: a failed request for page 3 leaves pageNum at 2.
						if (type == 1 && pageNum > 1) {
							pageNum--;
						}
						mLvResult.onRefreshComplete();
					}

					@Override
					public void call(BaseResp response) {
						dismissProgressDialog();
						// Successful data is appended, never replacing existing rows; on failure
						// only the server's description is toasted, but the adapter is still
						// notified and the refresh is ended.
						if (response.isSuccess()) {
							List<WorkEntity> workLists = JsonUtil.jsonToArray(
									response.getData(), WorkEntity[].class);
							datas.addAll(workLists);
						} else {
							ToastUtil.showShort(response.getDesc());
						}
						mAdapter.notifyDataSetChanged();
						mLvResult.onRefreshComplete();
						
						// The empty view replaces the list whenever datas is still empty after a
						// response, including after a failed first load.
						if(datas.size() == 0){
							mViewNone.setVisibility(View.VISIBLE);
							mLvResult.setVisibility(View.GONE);
						}else{
							mViewNone.setVisibility(View.GONE);
							mLvResult.setVisibility(View.VISIBLE);
						}
					}
				}, question_id, String.valueOf(pageNum), "10",mWorkEntity.title);
		// This runs as soon as the request is issued, not when the response arrives.
		mLvResult.hideFooterRefresh(true);
	}

	@Override
	protected void initData() {
		mAdapter = new WorkAdapter(mActivity, datas, AppConfig.getIntance()
				.getUserConfig().model_id);
		mLvResult.setAdapter(mAdapter);
		mLvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// The clicked position is one ahead of the datas index, so row 1 opens
				// datas.get(0).
				bundle.putString("workId", datas.get(position - 1).id);
				UILauncherUtil.getIntance().launcherActivityWithExtra(mActivity, MyWorkActivity.class, bundle);
			}
		});

		showProgressBar();
		getDatas();
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_work_compare;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// The list is cleared and the adapter notified before the request, so old rows vanish at
		// once and page 1 starts from empty.
		type = 0;
		pageNum = 1;
		datas.clear();
		mAdapter.notifyDataSetChanged();
		getDatas();
	}

	@Override
	public void onRefreshFooter() {
		type = 1;
		// The page is advanced before the request; a network error steps it back.
		pageNum++;
		getDatas();
	}

}
