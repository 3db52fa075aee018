/*
 * Lists one user's published works, ten per request with the sort argument "desc", above counters
 * for total and good works. The user is the intent's "login_id" extra, or the signed-in user when
 * that extra is empty, while model_id and fenlei_id always come from the signed-in user. getDatas
 * calls MLAppBo.getMyWorkList with mCallBack, which reads num, good_work_num and list from the
 * reply and appends the works to datas, the list that WorkAdapter shows. onRefresh and
 * onRefreshFooter set pageNum and type before each call.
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
import com.zalvolin.android.tools.StringUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

public class MyCompositionActivity extends BaseMLAActivity implements
		PullToRefreshListView.OnRefreshListener, View.OnClickListener {

	private PullToRefreshListView mLvWork;
	private ArrayList<WorkEntity> datas = new ArrayList<WorkEntity>();
	private WorkAdapter mAdapter;
	private int type = 0;// 请求类型 0下拉刷新 1上滑加载
	private int pageNum = 1;
	private View mViewNone;
	private UserEntity mUserEntity;
	private String modelId, fenleiId;

	private int total = 0;
	private TextView tvGoodNum, tvTotalNum;
	private int good_work_num = 0;
	private String login_id;
	private View header_interest_view;

	@Override
	protected void initComponents() {
		mUserEntity = AppConfig.getIntance().getUserConfig();
		modelId = String.valueOf(mUserEntity.model_id);
		fenleiId = String.valueOf(mUserEntity.fenlei_id);
		// An empty or absent extra falls back to the signed-in user, so the screen shows either
		// another user's works or the viewer's own.
		login_id = getIntent().getStringExtra("login_id");
		if(StringUtil.isEmpty(login_id)){
			login_id = mUserEntity.login_id;
		}
		TopUtil.updateTitle(mActivity, R.id.top_title, "作品");

		tvGoodNum = (TextView) findViewById(R.id.tv_mywork_good_num);
		tvTotalNum = (TextView) findViewById(R.id.tv_mywork_total_num);
		mLvWork = (PullToRefreshListView) findView(R.id.lv_user_work);
		mLvWork.hideFooterRefresh(true);
		mLvWork.enableAutoRefreshFooter(true);
		mViewNone = findView(R.id.view_nothing);
		TextView tvMessage = (TextView) findView(R.id.tv_message);
		StringBuffer sb = new StringBuffer();
		sb.append("暂无数据");
		tvMessage.setText(Html.fromHtml(sb.toString()));
	}

	@Override
	public void initData() {
		mLvWork.setOnRefreshListener(this);
		mLvWork.enableAutoRefreshFooter(true);
		mAdapter = new WorkAdapter(mActivity, datas, Integer.valueOf(modelId));
		mLvWork.setAdapter(mAdapter);
		mLvWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				WorkEntity mEntity = datas.get(position - 1);
				bundle.putString("workId", mEntity.id);
				UILauncherUtil.getIntance().launcherActivityWithExtra(
						mActivity, MyWorkActivity.class, bundle);
			}
		});
		getDatas();
	}

	public void getDatas() {
		// The dialog appears only for the first load and pull-down. Footer loads rely on the
		// list's footer.
		if (type == 0) {
			showProgressDialog();
		}
		MLAppBo.newInstance(mActivity).getMyWorkList(mCallBack, login_id,
				modelId, fenleiId, String.valueOf(pageNum), "10", "desc");
	}

	private HttpCallBack<BaseResp> mCallBack = new HttpCallBack<BaseResp>() {

		@Override
		public void progress(Object... arg0) {

		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showLong("失败");
			// Only a footer load rolls back pageNum, so the next pull-up asks for that page again.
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
					List<WorkEntity> works = new ArrayList<WorkEntity>();
					JSONObject jsonResult;
					// If any key is missing, the JSONException leaves works as the empty list, so
					// the reply is handled like an empty page. Counters set before the failing key
					// keep their new values.
					try {
						jsonResult = new JSONObject(response.getData());
						total = jsonResult.getInt("num");
						tvTotalNum.setText("总计发布:" + total);

						good_work_num = jsonResult.getInt("good_work_num");
						tvGoodNum.setText("佳作:" + good_work_num);

						works = JsonUtil.jsonToArray(jsonResult.getJSONArray("list"),
								WorkEntity[].class);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					if (works.size() == 0) {
						if (type != 0) {
							ToastUtil.showShort("到底了");
							mLvWork.enableAutoRefreshFooter(false);
						}
					} else {
						datas.addAll(works);
						// A short page of fewer than 10 works hides the footer, since no further
						// page is expected.
						if (works.size() < 10) {
							mLvWork.hideFooterRefresh(true);
						}
					}
					mAdapter.notifyDataSetChanged();
				}
			}
			// Both completions are called because the same callback ends pull-down and footer
			// loads.
			mLvWork.onRefreshComplete();
			mLvWork.onRefreshFooterComplete();
			// The empty view is shown only when nothing has been loaded, whether the reply was
			// empty, failed or unparsable.
			if (datas.size() == 0) {
				mViewNone.setVisibility(View.VISIBLE);
				mLvWork.setVisibility(View.GONE);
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
		datas.clear();
		// The adapter is notified at once, so the cleared list shows while page 1 reloads.
		mAdapter.notifyDataSetChanged();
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
