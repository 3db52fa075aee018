/*
 * Searches works by keyword, filtered by the model, category and follow fields in the user config
 * held by AppConfig. Tapping the top-right button checks the text, resets paging and calls
 * getDatas. The shared mCallBack appends the results to datas and switches between the list and
 * the "none" view. Pull-down reloads page 1 and a footer pull requests the next page, both with
 * the last searched text. A DataSetObserver registered with WorkSelectObserverMgr rebuilds the
 * interest header when a filter choice changes; it is removed in onDestroy. Tapping the header
 * title opens one of three filter popups, chosen by the model id.
 */
package com.zalvolin.mla.app.activity.tabone;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.datamgr.WorkSelectObserverMgr;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.entity.WorkEntity;
import com.zalvolin.mla.popwindows.FilterCompositionPopWin;
import com.zalvolin.mla.popwindows.FilterExamPopWin;
import com.zalvolin.mla.popwindows.FilterVariousPopWin;
import com.zalvolin.mla.utils.InputMethodUtil;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询作品
 * 
 * 
 */
public class SearchActvity extends BaseMLAActivity implements View.OnClickListener,
		PullToRefreshListView.OnRefreshListener {
	private ArrayList<WorkEntity> datas = new ArrayList<WorkEntity>();
	private PullToRefreshListView mLvResult;
	private WorkAdapter mAdapter;
	/**
	 * Model id read in initData and passed to the adapter.
	 */
	private int workType;
	/**
	 * 0 marks a new search or refresh, 1 a footer load; getDatas and mCallBack both branch on it.
	 */
	private int type = 0;
	private int pageNum = 1;
	private EditText mEtSearch;
	private boolean isOrder = true; // false 降序
	private Button btnClear;
	private View mNoneView;
	/**
	 * Taken from the field only when the search button is tapped, so paging keeps the last
	 * searched text even if the field is edited afterwards.
	 */
	private String searchString = "";

	private View header_interest_view;
	private UserEntity mUserEntity;
	private TextView mTvAttation;
	/**
	 * modelId and fenleiId are captured once in initComponents; later reloads of mUserEntity do
	 * not change these two strings.
	 */
	private String modelId;
	private String fenleiId;
	private DataSetObserver workSelectObserver;

	@Override
	protected void initComponents() {
		mUserEntity = AppConfig.getIntance().getUserConfig();
		modelId = String.valueOf(mUserEntity.model_id);
		fenleiId = String.valueOf(mUserEntity.fenlei_id);
		mEtSearch = (EditText) findView(R.id.et_search);
		findView(R.id.tv_header_interest_select_title).setOnClickListener(this);
		header_interest_view = findView(R.id.interest_container);
		mTvAttation = (TextView) findView(R.id.tv_header_interest_content);
		mTvAttation.setText(new StringBuilder(String.valueOf(mUserEntity.model_name)).append(">")
				.append(mUserEntity.fenlei_name).toString());
		findView(R.id.top_left).setOnClickListener(this);
		findView(R.id.top_right).setOnClickListener(this);
		mLvResult = (PullToRefreshListView) findView(R.id.lv_search_result);
		mLvResult.setOnRefreshListener(this);
		mNoneView = findView(R.id.ll_search_none);
		btnClear = (Button) findView(R.id.btn_search_clear);
		btnClear.setOnClickListener(this);
		mLvResult.enableAutoRefreshFooter(false);
		mLvResult.hideFooterRefresh(true);
		// Both the list and the none view start hidden, so nothing shows until the first response
		// arrives.
		mLvResult.setVisibility(View.GONE);
		mNoneView.setVisibility(View.GONE);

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
		
		workSelectObserver = new DataSetObserver() {
					
					@Override
					public void onChanged() {
						initInterest();
					}
		};
		// The observer calls back into this activity until onDestroy unregisters it.
		WorkSelectObserverMgr.newInstance().registerDataSetObserver(workSelectObserver);
	}

	/**
	 * Reloads the user config and builds a path of model and category plus each non-empty follow_1
	 * to follow_3, joined by '>': model "A", category "B", follow_1 "C", empty follow_2, follow_3
	 * "D" gives "A>B>C>D".
	 */
	private void initInterest() {
		mUserEntity = AppConfig.getIntance().getUserConfig();
		StringBuffer sb = new StringBuffer();
		sb.append(mUserEntity.model_name);
		sb.append(">");
		sb.append(mUserEntity.fenlei_name);

		if (!StringUtil.isEmpty(mUserEntity.follow_1)) {
			sb.append(">");
			sb.append(mUserEntity.follow_1);
		}
		if (!StringUtil.isEmpty(mUserEntity.follow_2)) {
			sb.append(">");
			sb.append(mUserEntity.follow_2);
		}
		if (!StringUtil.isEmpty(mUserEntity.follow_3)) {
			sb.append(">");
			sb.append(mUserEntity.follow_3);
		}
		
		mTvAttation.setText(sb.toString());
	}

	private void getDatas() {
		// The progress dialog appears only for page-1 loads; footer loads show none.
		if (type == 0) {
			showProgressDialog();
		}
		// Arguments in order: an empty string, modelId, fenleiId, "2" when isDouble else "1", the
		// search text, follow_1 to follow_4, the page, a page size of "10", "asc" or "desc", and
		// the user's answer type.
		MLAppBo.newInstance(mActivity).getWorkList(
				mCallBack,
				"",
				modelId,
				fenleiId,
				mUserEntity.isDouble ? "2" : "1",
				searchString,
				mUserEntity.follow_1,
				mUserEntity.follow_2,
				mUserEntity.follow_3,
				mUserEntity.follow_4, String.valueOf(pageNum), "10",
				isOrder ? "asc" : "desc", mUserEntity.my_answer_type);
	}

	@Override
	protected void initData() {
		workType = AppConfig.getIntance().getUserConfig().model_id;

		mEtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String input = s.toString();
				// The clear button is visible only while the field holds text.
				if (StringUtil.isEmpty(input)) {
					btnClear.setVisibility(View.GONE);
				} else {
					btnClear.setVisibility(View.VISIBLE);
				}
			}
		});

		mAdapter = new WorkAdapter(mActivity, datas, workType);
		mLvResult.setAdapter(mAdapter);
	}

	@Override
	public void onRefresh() {
		// Rows are cleared and the adapter notified before page 1 is requested again with the
		// stored searchString.
		datas.clear();
		mAdapter.notifyDataSetChanged();
		pageNum = 1;
		type = 0;
		getDatas();
	}

	/**
	 * 继续搜索
	 */
	@Override
	public void onRefreshFooter() {
		pageNum++;
		type = 1;
		getDatas();
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_search;
	}

	@Override
	protected Class<?> getResouceClass() {
		return null;
	}

	/**
	 * One callback serves every request; it reads type to tell a first page from a footer page.
	 */
	private HttpCallBack<BaseResp> mCallBack = new HttpCallBack<BaseResp>() {
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showLong("失败");
			// Only a footer load rolls back its page increment, so the next footer pull asks for
			// the same page again.
			if (type != 0) {
				pageNum--;
			}
			mLvResult.onRefreshComplete();
		}

		public void call(BaseResp response) {
			dismissProgressDialog();
			// A null or unsuccessful response leaves datas as it was and shows no message.
			if (response != null && response.isSuccess()) {
				List<WorkEntity> works = JsonUtil.jsonToArray(
						response.getData(), WorkEntity[].class);
				// An empty footer page means the results are exhausted: a toast is shown and
				// footer auto-loading is turned off. An empty first page just falls through to the
				// none view.
				if (works.size() == 0) {
					if (type != 0) {
						ToastUtil.showShort("到底了");
						mLvResult.enableAutoRefreshFooter(false);
					}
				} else {
					datas.addAll(works);
				}
				mAdapter.notifyDataSetChanged();
			}

			// This check runs on every response, even a failed one, so a failed first search shows
			// the none view.
			if (datas.size() == 0) {
				mLvResult.setVisibility(View.GONE);
				mNoneView.setVisibility(View.VISIBLE);
			} else {
				mLvResult.setVisibility(View.VISIBLE);
				mNoneView.setVisibility(View.GONE);
			}
			mLvResult.onRefreshComplete();
			// Both refresh indicators are ended whichever one started the request.
			mLvResult.onRefreshFooterComplete();
		}

		@Override
		public void progress(Object... obj) {

		}
	};

	@Override
	public void finish() {
		super.finish();
		// No enter animation; the closing screen slides out to the right.
		overridePendingTransition(0, R.anim.slide_out_to_right);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_header_interest_select_title:
			// Model ids 24, 25 and 26 each open their own filter popup anchored to the interest
			// header, and all set the shared static fileterType to 0; any other id does nothing.
			switch (Integer.valueOf(modelId)) {
			case 24:
				FilterCompositionPopWin filterCompositionPopWin = new FilterCompositionPopWin(
						header_interest_view, mActivity, mUserEntity);
				filterCompositionPopWin.filteType = 0;
				WorkSelectObserverMgr.fileterType = 0;
				break;
			case 25:
				FilterExamPopWin filterExamPopWin = new FilterExamPopWin(
						header_interest_view, mActivity, mUserEntity);
				filterExamPopWin.filteType = 0;
				WorkSelectObserverMgr.fileterType = 0;
				break;
			case 26:
				FilterVariousPopWin filterVariousPopWin = new FilterVariousPopWin(
						header_interest_view, mActivity, mUserEntity);
				filterVariousPopWin.filteType = 0;
				WorkSelectObserverMgr.fileterType = 0;
				break;
			default:
				break;
			}
			break;
		case R.id.top_left:
			finish();
			break;
		case R.id.btn_search_clear:
			mEtSearch.setText("");
			break;
		case R.id.top_right:
			// The text is trimmed, so whitespace-only input is rejected as empty.
			searchString = mEtSearch.getText().toString().trim();
			if (StringUtil.isEmpty(searchString)) {
				ToastUtil.showShort("搜索内容不能为空");
				return;
			}

			// The user config is reloaded so the request uses the current follow fields, isDouble
			// and answer type.
			mUserEntity = AppConfig.getIntance().getUserConfig();
			mEtSearch.clearFocus();
			InputMethodUtil.hideIputMethod(mActivity);
			datas.clear();
			mAdapter.notifyDataSetChanged();
			pageNum = 1;
			type = 0;
			getDatas();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops the manager from calling initInterest on this destroyed activity.
		WorkSelectObserverMgr.newInstance().unregisterDataSetObserver(workSelectObserver);
	}
}
