/*
 * Lists the signed-in user's collected works in a pull-to-refresh list, ten per request.
 * initComponents reads the signed-in user's model_id and fenlei_id, and initData puts a
 * WorkAdapter over the datas list and loads page 1 through getDatas, which calls
 * MLAppBo.getCollectionList with iCallBack. onRefresh clears datas and resets pageNum, while
 * onRefreshFooter advances it. type records which of the two started the request, so the callback
 * knows whether to roll the page back or toast at the end. Tapping a row opens MyWorkActivity with
 * that work's id.
 */
package com.zalvolin.mla.app.activity.tabfive;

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
import com.zalvolin.mla.app.activity.tabone.MyWorkActivity;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.entity.WorkEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;
import com.zalvolin.ui.tools.TopUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseMLAActivity implements
		PullToRefreshListView.OnRefreshListener, View.OnClickListener {

	private PullToRefreshListView mLvWork;
	/**
	 * The same list backs mAdapter. The callback appends into it and then notifies the adapter.
	 */
	private ArrayList<WorkEntity> datas = new ArrayList<WorkEntity>();
	private WorkAdapter mAdapter;
	private int type = 0;// 请求类型 0下拉刷新 1上滑加载
	private int pageNum = 1;
	private View mViewNone;
	private UserEntity mUserEntity;
	private String modelId, fenleiId;

	@Override
	protected void initComponents() {
		TopUtil.updateTitle(mActivity, R.id.top_title, "收藏");
		mLvWork = (PullToRefreshListView) findView(R.id.lv_user_work);
		mLvWork.hideFooterRefresh(true);
		mLvWork.enableAutoRefreshFooter(true);
		mViewNone = findView(R.id.view_nothing);
		TextView tvMessage = (TextView) findView(R.id.tv_message);
		StringBuffer sb = new StringBuffer();
		sb.append("暂无任何收藏作品");
		tvMessage.setText(Html.fromHtml(sb.toString()));

		mUserEntity = AppConfig.getIntance().getUserConfig();
		modelId = String.valueOf(mUserEntity.model_id);
		fenleiId = String.valueOf(mUserEntity.fenlei_id);
		
		findViewById(R.id.view_header).setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		mLvWork.setOnRefreshListener(this);
		mLvWork.enableAutoRefreshFooter(true);
		mLvWork.hideFooterRefresh(true);
		mAdapter = new WorkAdapter(mActivity, datas,
				Integer.valueOf(modelId));
		mLvWork.setAdapter(mAdapter);
		mLvWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Bundle bundle = new Bundle();
				// One is subtracted from the list position to index into datas.
				WorkEntity mEntity = datas.get(position - 1);
				bundle.putString("workId", mEntity.id);
				UILauncherUtil.getIntance().launcherActivityWithExtra(
						mActivity, MyWorkActivity.class, bundle);
			}
		});
		getDatas();
	}

	private void getDatas() {
		// The dialog appears only for the first load and pull-down. A footer load shows no dialog.
		if (type == 0) {
			showProgressDialog();
		}
		MLAppBo .newInstance(mActivity)
				.getCollectionList(iCallBack, mUserEntity.login_id,
						modelId, fenleiId,
						String.valueOf(pageNum), "10");
	}

	private HttpCallBack<BaseResp> iCallBack = new HttpCallBack<BaseResp>() {

		@Override
		public void progress(Object... arg0) {

		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showLong("失败");
			// Only a footer load rolls back pageNum, so the next pull-up retries that page.
			if (type != 0) {
				pageNum--;
			}
			mLvWork.onRefreshComplete();
		}

		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			if (response != null) {
				if (response.isSuccess()) {
					List<WorkEntity> works = JsonUtil.jsonToArray(
							response.getData(), WorkEntity[].class);
					// An empty footer page stops auto-loading until onRefresh turns it back on. An
					// empty first page adds nothing, and the empty view appears below.
					if (works.size() == 0) {
						if (type != 0) {
							ToastUtil.showShort("到底了");
							mLvWork.enableAutoRefreshFooter(false);
						}
					} else {
						datas.addAll(works);
					}
					mAdapter.notifyDataSetChanged();
				}
			}
			mLvWork.onRefreshComplete();
			// Runs after every reply, including an unsuccessful one, so the empty view tracks
			// whether anything has been loaded at all.
			if (datas.size() == 0) {
				mViewNone.setVisibility(View.VISIBLE);
				mLvWork.setVisibility(View.GONE);
			} else {
				mViewNone.setVisibility(View.GONE);
				mLvWork.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	public void onClick(View v) {

	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_my_composition;
	}

	@Override
	public void onRefresh() {
		// datas is cleared before the request, so the page 1 results are appended into an empty
		// list.
		datas.clear();
		pageNum = 1;
		type = 0;
		mLvWork.enableAutoRefreshFooter(true);
		getDatas();
	}

	@Override
	public void onRefreshFooter() {
		pageNum++;
		type = 1;
		getDatas();
	}
}
