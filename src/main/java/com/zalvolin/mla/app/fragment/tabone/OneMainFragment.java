/*
 * Shows a paged, pull-to-refresh list of works filtered by the logged-in user's model, category
 * and follow choices, and keeps it in step with app-wide change notifications. initComponents
 * reads the filter fields from the user config, sets up the header and registers three
 * DataSetObservers. initData attaches the adapter and requests page 1. onRefresh clears the list
 * and reloads page 1, onRefreshFooter asks for the next page, and the shared mCallBack appends
 * results and switches to an empty view when nothing is listed. The observers react to filter
 * changes, new publishes and deletions, and onDestroyView unregisters them.
 */
package com.zalvolin.mla.app.fragment.tabone;

import android.database.DataSetObserver;
import android.os.Bundle;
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
import com.zalvolin.mla.app.activity.tabone.SearchActvity;
import com.zalvolin.mla.app.base.BaseMLAFragment;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.datamgr.PublishResultObserverMgr;
import com.zalvolin.mla.datamgr.WorkObserverMgr;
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
 * Handles both list refresh callbacks (pull at the top and footer load) and clicks on the search,
 * back-to-top and filter header views.
 */
public class OneMainFragment extends BaseMLAFragment implements PullToRefreshListView.OnRefreshListener, View.OnClickListener {

	private PullToRefreshListView mLvExam;
	private TextView mTvAttation;
	private UserEntity mUserEntity;
	/**
	 * String forms of the user's model and category ids, read once in initComponents and passed
	 * straight to getWorkList.
	 */
	private String modelId;
	private String fenleiId;
	private String login_id;
	private View header_interest_view;
	private View noneView;
	private DataSetObserver workSelectObserver;
	private DataSetObserver publishResultObserver;
	/**
	 * Kept in fields so onDestroyView can unregister the same instances.
	 */
	private DataSetObserver workObserver;


	@Override
	public void initComponents(View view) {
		mUserEntity = AppConfig.getIntance().getUserConfig();
		modelId = String.valueOf(mUserEntity.model_id);
		fenleiId = String.valueOf(mUserEntity.fenlei_id);
		login_id = mUserEntity.login_id;
		mLvExam= (PullToRefreshListView) findView(R.id.lv_exam_essay);
		mLvExam.setOnRefreshListener(this);
		mLvExam.enableAutoRefreshFooter(true);
		mLvExam.hideFooterRefresh(true);
		mTvAttation= (TextView) findView(R.id.tv_header_interest_content);
		mTvAttation.setText(mUserEntity.model_name+">"+mUserEntity.fenlei_name);
		findView(R.id.ll_header_select).setOnClickListener(this);
		header_interest_view = findView(R.id.interest_container);
		// Model 27 hides the filter selector, and the onClick filter switch has no case for it.
		if(Integer.valueOf(modelId) == 27){
			findView(R.id.ll_header_select).setVisibility(View.GONE);
		}
		findView(R.id.btn_up_top).setOnClickListener(this);
		findView(R.id.ll_one_main_search).setOnClickListener(this);
		noneView = findView(R.id.view_nothing);
		
		// The observers registered here call onRefresh and use mAdapter, which initData creates,
		// so they expect initData to have run before any notification arrives.
		refleshData();
	}
	
	private void refleshData() {
		workSelectObserver = new DataSetObserver(){
			@Override
			public void onChanged() {
				// Reacts only when the shared filter type is 0, as set by the header selector. The
				// label is rebuilt as model>category, followed by each non-empty follow value,
				// e.g. "A>B>C" when only follow_1 is set, and then the list reloads.
				if(WorkSelectObserverMgr.fileterType == 0){
					// Fetches the user config again, so getDatas reads the updated follow values
					// and answer type.
					mUserEntity = AppConfig.getIntance().getUserConfig();
					StringBuffer sb = new StringBuffer();
					sb.append(mUserEntity.model_name);
					sb.append(">");
					sb.append(mUserEntity.fenlei_name);
					if(!StringUtil.isEmpty(mUserEntity.follow_1)){
						sb.append(">");
						sb.append(mUserEntity.follow_1);
					}
					if(!StringUtil.isEmpty(mUserEntity.follow_2)){
						sb.append(">");
						sb.append(mUserEntity.follow_2);
					}
					if(!StringUtil.isEmpty(mUserEntity.follow_3)){
						sb.append(">");
						sb.append(mUserEntity.follow_3);
					}
					mTvAttation.setText(sb.toString());
					onRefresh();
				}
			}
		};
		WorkSelectObserverMgr.newInstance().registerDataSetObserver(workSelectObserver);
		publishResultObserver = new DataSetObserver(){
			@Override
			public void onChanged() {
				 // Any publish result reloads the list from page 1.
				 onRefresh();
			}
		};
		PublishResultObserverMgr.getInstance().registerDataSetObserver(publishResultObserver);
		workObserver = new DataSetObserver(){
			@Override
			public void onChanged() {
				// type 1: a work was deleted
				if(WorkObserverMgr.getInstance().getType() == 1){
					// Scans all items and keeps the last one whose id matches; if none matches,
					// the list is left untouched.
					String id = WorkObserverMgr.getInstance().getWorkEntity().id;
					WorkEntity deleteWork = null;
					for (WorkEntity item : datas) {
						if(item.id.equals(id)){
							deleteWork = item;
						}
					}
					if(deleteWork != null){
						datas.remove(deleteWork);
						mAdapter.notifyDataSetChanged();
					}
				}
			}
		};
		WorkObserverMgr.getInstance().registerDataSetObserver(workObserver);
	}

	public  void getDatas(){
		// Sends the current page with a fixed page size of 10 in descending order; isDouble maps
		// to "2", otherwise "1". The response arrives in mCallBack, which appends to datas.
		MLAppBo.newInstance(mActivity).getWorkList(mCallBack, "", modelId, fenleiId, (mUserEntity.isDouble?"2":"1"), "",  
				mUserEntity.follow_1,  mUserEntity.follow_2,  mUserEntity.follow_3, mUserEntity.follow_4,String.valueOf(pageNum), "10", "desc", mUserEntity.my_answer_type);
	}

	@Override
	public void initData() {
		mAdapter = new WorkAdapter(mActivity, datas, Integer.valueOf(modelId));
		mLvExam.setAdapter(mAdapter);
		mLvExam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Bundle bundle = new Bundle();
				// Subtracts one from the click position, so list position 1 maps to datas.get(0).
				bundle.putString("workId", datas.get(position-1).id);
				UILauncherUtil.getIntance().launcherActivityWithExtra(
						mActivity, MyWorkActivity.class, bundle);
			}
		});
		showProgressDialog();
		getDatas();
	}

	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_exam_essay_main;
	}

	private ArrayList<WorkEntity> datas = new ArrayList<WorkEntity>();
	private WorkAdapter mAdapter;
	/**
	 * 0 marks a full refresh and 1 a footer load; the callback uses it to decide whether an empty
	 * page means the end and whether to roll pageNum back on failure.
	 */
	private int type = 0;
	private int pageNum = 1;
	@Override
	public void onRefresh() {
		// Clearing first leaves the list empty until the response arrives; footer loading is
		// turned back on because the new results may have more pages.
		datas.clear();
		pageNum = 1;
		type = 0;
		mLvExam.enableAutoRefreshFooter(true);
		mAdapter.notifyDataSetChanged();
		getDatas();
	}

	@Override
	public void onRefreshFooter() {
		// pageNum advances before the request; onNetWorkError undoes this for footer loads, so a
		// failed request for page 3 leaves pageNum at 2 and a retry asks for page 3 again.
		pageNum ++;
		type = 1;
		getDatas();
	}

	private HttpCallBack<BaseResp> mCallBack = new HttpCallBack<BaseResp>() {
		@Override
		public void progress(Object... obj) {
		}

		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			// A null or failed response skips the data update but still completes the refresh and
			// updates the empty view.
			if(response != null && response.isSuccess()){
				List<WorkEntity> works =  JsonUtil.jsonToArray(response.getData(), WorkEntity[].class);
				// An empty footer page ends paging with a toast and turns off auto footer loading;
				// an empty refresh just leaves the list empty.
				if(works.size() == 0){
                    if(type != 0){
                      ToastUtil.showShort("到底了");  
                      mLvExam.enableAutoRefreshFooter(false);
                    }
				}else{
					datas.addAll(works);
				}
				mAdapter.notifyDataSetChanged();
			}
			mLvExam.onRefreshComplete();
			// The choice depends on all of datas, not just this page, so an empty footer page
			// still keeps the list visible.
			if(datas.size() == 0){
				noneView.setVisibility(View.VISIBLE);
				mLvExam.setVisibility(View.GONE);
			}else{
				noneView.setVisibility(View.GONE);
				mLvExam.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showLong("失败");
			// Only footer loads roll the page back; a failed refresh keeps pageNum at 1.
			if(type != 0){
				pageNum --;
			}
			mLvExam.onRefreshComplete();
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_one_main_search:
			UILauncherUtil.getIntance().launcherActivity(mActivity, SearchActvity.class);
			break;
		case R.id.btn_up_top:
			mAdapter.notifyDataSetChanged();
			mLvExam.getRefreshableView().smoothScrollToPosition(0);
			break;
		case R.id.ll_header_select:
			// Each model id opens its own filter pop-up anchored at the header; setting the shared
			// fileterType to 0 is what lets workSelectObserver react when WorkSelectObserverMgr
			// later notifies.
			switch (Integer.valueOf(modelId)) {
			case 24:
				FilterCompositionPopWin filterCompositionPopWin = new FilterCompositionPopWin(header_interest_view, mActivity, mUserEntity);
				filterCompositionPopWin.filteType = 0;
				WorkSelectObserverMgr.fileterType = 0;
				break;
			case 25:
				FilterExamPopWin filterExamPopWin = new FilterExamPopWin(header_interest_view, mActivity, mUserEntity);
				filterExamPopWin.filteType = 0;
				WorkSelectObserverMgr.fileterType = 0;
				break;
			case 26:
				FilterVariousPopWin filterVariousPopWin = new FilterVariousPopWin(header_interest_view, mActivity, mUserEntity);
				filterVariousPopWin.filteType = 0;
				WorkSelectObserverMgr.fileterType = 0;
				break;
			}
		}
	}
	
	@Override
	public void onDestroyView() {
		// Unregisters before super, so the observers stop reloading and touching views once the
		// view is gone.
		WorkSelectObserverMgr.newInstance().unregisterDataSetObserver(workSelectObserver);
		PublishResultObserverMgr.getInstance().unregisterDataSetObserver(publishResultObserver);
		WorkObserverMgr.getInstance().unregisterDataSetObserver(workObserver);
		super.onDestroyView();
	}
}
