/*
 * Shows a paged list of high-scoring works for the user's model and category, narrowed by up to
 * four follow values and loaded ten per page. initComponents copies the current user config into a
 * private UserEntity and must run before initData, which reads the list view and modelId it sets.
 * initData wires the list, issues the first request and registers a filter observer with
 * WorkSelectObserverMgr; onDestroyView removes that observer. Pull-down (onRefresh) and footer
 * loading (onRefreshFooter) both go through getDatas, and iCallBack appends results to datas and
 * switches between the list and an empty view with a tappable publish link.
 */
package com.zalvolin.mla.app.fragment.tabtwo;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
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
import com.zalvolin.mla.app.activity.publish.AuditionPublishActivity;
import com.zalvolin.mla.app.activity.publish.CompositionPublishActivity;
import com.zalvolin.mla.app.activity.publish.EnglishPublishActivity;
import com.zalvolin.mla.app.activity.publish.OrderlyPublishActivity;
import com.zalvolin.mla.app.activity.tabone.MyWorkActivity;
import com.zalvolin.mla.app.base.BaseMLAFragment;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.datamgr.WorkSelectObserverMgr;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.entity.WorkEntity;
import com.zalvolin.mla.popwindows.FilterCompositionPopWin;
import com.zalvolin.mla.popwindows.FilterExamPopWin;
import com.zalvolin.mla.popwindows.FilterVariousPopWin;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 高分作品
 *
 */
public class HighScoreFragment extends BaseMLAFragment implements PullToRefreshListView.OnRefreshListener, View.OnClickListener {

	private PullToRefreshListView mLvWork;
	private WorkAdapter mAdapter;

	private ArrayList<WorkEntity> datas = new ArrayList<>();
	/**
	 * Kind of the pending load: 0 is a first-page load, 1 is a next-page load; iCallBack uses it
	 * to decide whether an empty result hides the list or ends paging, and whether a failure rolls
	 * back pageNum.
	 */
	private int type = 0;
	/**
	 * One-based page number sent by the next getDatas call.
	 */
	private int pageNum = 1;
	private TextView mTvAttation;
	private UserEntity mUserEntity;
	private String modelId;
	private String fenleiId;
	private View noneView;
	private int type_select = 0;
	private View header_interest_view;

	/**
	 * When false, the next getDatas skips the progress dialog; getDatas then sets it back to true,
	 * so only the first load and filter-triggered reloads run without a dialog.
	 */
	private boolean isShow = true;
	private DataSetObserver workSelectObserver;

	@Override
	public void initComponents(View view) {

		// Copies only the model and category fields into a fresh entity, so the filter popups edit
		// this copy rather than the shared config object, and the follow fields start at their
		// defaults.
		UserEntity user = AppConfig.getIntance().getUserConfig();
		mUserEntity = new UserEntity();
		mUserEntity.fenlei_id = user.fenlei_id;
		mUserEntity.model_id = user.model_id;
		mUserEntity.fenlei_name = user.fenlei_name;
		mUserEntity.model_name = user.model_name;
		mUserEntity.my_answer_type = "";
		mUserEntity.isDouble = false;

		modelId = String.valueOf(mUserEntity.model_id);
		fenleiId = String.valueOf(mUserEntity.fenlei_id);

		mTvAttation = (TextView) findView(R.id.tv_header_interest_content);
		View llSelect = findView(R.id.ll_header_select);
		llSelect.setOnClickListener(this);
		header_interest_view = findView(R.id.interest_container);

		// Model 27 gets no filter header; onClick also has no popup for 27.
		if(Integer.valueOf(modelId)==27){
			llSelect.setVisibility(View.GONE);
		}
		initInterest();

		mLvWork = (PullToRefreshListView) findView(R.id.lv_high_score);

		if (modelId.equals(27)) {
			llSelect.setVisibility(View.GONE);
		}

		noneView = findView(R.id.view_nothing);

		// Makes the first load started from initData run without a progress dialog.
		isShow = false;
	}

	@Override
	public void initData() {

		mLvWork.setOnRefreshListener(this);
		mLvWork.enableAutoRefreshFooter(true);
		mLvWork.hideFooterRefresh(true);
		getDatas();

		mAdapter = new WorkAdapter(mActivity, datas, Integer.valueOf(modelId));
		mLvWork.setAdapter(mAdapter);
		mAdapter.setShowRank(true);

		mLvWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Bundle bundle = new Bundle();
				// The list counts one leading row before the data, so list position 1 maps to
				// datas index 0.
				bundle.putString("workId", datas.get(position - 1).id);
				UILauncherUtil.getIntance().launcherActivityWithExtra(mActivity, MyWorkActivity.class, bundle);
			}
		});

		// Fires for every change posted to WorkSelectObserverMgr, but only acts when the last
		// opened popup set fileterType to 1; it takes the manager's edited entity, redraws the
		// breadcrumb and reloads from page 1.
		workSelectObserver = new DataSetObserver() {
			@Override
			public void onChanged() {
				if (WorkSelectObserverMgr.fileterType == 1) {
					isShow = false;
					mUserEntity = WorkSelectObserverMgr.newInstance().mUserEntity;
					initInterest();
					onRefresh();
				}
			}
		};
		WorkSelectObserverMgr.newInstance().registerDataSetObserver(workSelectObserver);

	}

	/**
	 * Builds a breadcrumb such as "A>B>C" from model name, category name and any non-empty
	 * follow_1 to follow_3; follow_4 is sent in the request but not shown here.
	 */
	private void initInterest() {

		StringBuffer sb = new StringBuffer();
		sb.append(mUserEntity.model_name);
		sb.append(">" + mUserEntity.fenlei_name);
		if (!StringUtil.isEmpty(mUserEntity.follow_1)) {
			sb.append(">" + mUserEntity.follow_1);
		}
		if (!StringUtil.isEmpty(mUserEntity.follow_2)) {
			sb.append(">" + mUserEntity.follow_2);
		}
		if (!StringUtil.isEmpty(mUserEntity.follow_3)) {
			sb.append(">" + mUserEntity.follow_3);
		}
		mTvAttation.setText(sb.toString());

	}

	private void getDatas() {
		if (type == 0 && isShow) {
			showProgressDialog();
		}

		isShow = true;

		// modelId and fenleiId stay as read in initComponents, so a filter change only alters the
		// follow values sent; the page size "10" matches the size check in call.
		MLAppBo.newInstance(mActivity).getHighWorkList(iCallBack, modelId, fenleiId, mUserEntity.follow_1,
				mUserEntity.follow_2, mUserEntity.follow_3, mUserEntity.follow_4, String.valueOf(pageNum), "10");

	}

	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_high_score;
	}

	private HttpCallBack<BaseResp> iCallBack = new HttpCallBack<BaseResp>() {

		@Override
		public void progress(Object... obj) {
		}

		@Override
		public void onNetWorkError() {
			ToastUtil.showLong("失败");
			// A failed next-page load undoes the increment, so the next footer pull asks for the
			// same page again: page 2 becomes 3, fails, and returns to 2.
			if (type != 0) {
				pageNum--;
			}
			dismissProgressDialog();
			mLvWork.onRefreshComplete();
			mLvWork.onRefreshFooterComplete();
		}

		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			if (response != null && response.isSuccess()) {
				List<WorkEntity> works = JsonUtil.jsonToArray(response.getData(), WorkEntity[].class);
				// An empty first page hides the list; an empty later page means paging has reached
				// the end, so auto footer loading is switched off.
				if (works.size() == 0) {
					if (type == 0) {
						mLvWork.setVisibility(View.GONE);
					} else {
						ToastUtil.showShort("到底了");
						mLvWork.enableAutoRefreshFooter(false);
					}
				} else {
					datas.addAll(works);
					// A short page, for example 7 of 10, is taken as the last one and the footer
					// is hidden.
					if (works.size() < 10) {
						mLvWork.hideFooterRefresh(true);
					}
				}
				mAdapter.notifyDataSetChanged();
			}

			// Runs even after a failed response, so a fresh load with no data always ends on the
			// empty view.
			if (datas.size() == 0) {
				noneView.setVisibility(View.VISIBLE);
				mLvWork.setVisibility(View.GONE);
				TextView tvMessage = (TextView) findView(R.id.tv_message);
				tvMessage.setText(getClickableSpan("暂无作品上榜，您可以选择发布\n您的作品就有机会出现在这个榜单上哦"));
				tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
			} else {
				noneView.setVisibility(View.GONE);
				mLvWork.setVisibility(View.VISIBLE);
			}
			mLvWork.onRefreshComplete();
			mLvWork.onRefreshFooterComplete();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_header_select:
			// Only models 24, 25 and 26 open a filter popup; setting fileterType to 1 is what lets
			// this fragment's observer react when that popup reports a change.
			switch (Integer.valueOf(modelId)) {
			case 24:
				FilterCompositionPopWin filterCompositionPopWin = new FilterCompositionPopWin(header_interest_view, mActivity, mUserEntity);
				filterCompositionPopWin.filteType = 1;
				WorkSelectObserverMgr.fileterType = 1;

				break;
			case 25:
				FilterExamPopWin filterExamPopWin = new FilterExamPopWin(header_interest_view, mActivity, mUserEntity);
				filterExamPopWin.filteType = 1;
				WorkSelectObserverMgr.fileterType = 1;
				break;
			case 26:
				FilterVariousPopWin filterVariousPopWin = new FilterVariousPopWin(header_interest_view, mActivity, mUserEntity);
				filterVariousPopWin.filteType = 1;
				WorkSelectObserverMgr.fileterType = 1;
				break;
			default:
				break;
			}
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Clears old rows and re-enables the footer that an earlier end-of-list may have disabled.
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

	private SpannableString getClickableSpan(String text) {
		View.OnClickListener l = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserEntity user = AppConfig.getIntance().getUserConfig();

				Intent intent = new Intent();

				// Reads the live user config, not mUserEntity, to pick the publish screen for
				// models 24 to 27.
				switch (user.model_id) {
				case 24:
					intent.setClass(mActivity, CompositionPublishActivity.class);
					break;
				case 25:
					intent.setClass(mActivity, OrderlyPublishActivity.class);
					break;
				case 26:
					intent.setClass(mActivity, AuditionPublishActivity.class);
					break;
				case 27:
					intent.setClass(mActivity, EnglishPublishActivity.class);
					break;
				default:
					break;
				}

				mActivity.startActivity(intent);
			}
		};
		SpannableString spanableInfo = new SpannableString(text);
		// The text must contain "发布"; in the empty-view message it sits at index 12, so the span
		// covers indices 12 to 14, those two characters.
		int start = text.indexOf("发布");
		int end = start + 2;
		spanableInfo.setSpan(new Clickable(l), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The single-argument AbsoluteSizeSpan sizes the link text in pixels.
		spanableInfo.setSpan(new AbsoluteSizeSpan(58), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanableInfo;
	}

	class Clickable extends ClickableSpan {
		private final View.OnClickListener mListener;

		public Clickable(View.OnClickListener l) {
			mListener = l;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Sets only the color and skips the base call, so the link is drawn without the
			// default underline.
			ds.setColor(getResources().getColor(R.color.main_color));
		}

		/**
		 * 重写父类点击事件
		 */
		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onClick(v);
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Unregisters before the view is torn down, so later filter changes no longer call into
		// this fragment's views.
		WorkSelectObserverMgr.newInstance().unregisterDataSetObserver(workSelectObserver);
		super.onDestroyView();
	}
}
