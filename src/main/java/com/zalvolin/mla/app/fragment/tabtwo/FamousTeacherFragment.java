/*
 * Shows a paged, pull-to-refresh ranking of teachers for the user's configured model and category,
 * with a popup that switches between two lists. Each list keeps its own cache and scroll position,
 * and datas, the adapter's backing list, is refilled from whichever cache matches type_select.
 * initData wires up the adapter, item clicks and an observer registered with WorkSelectObserverMgr
 * that refetches when the selection changes. onDestroyView unregisters that observer. Every server
 * response goes through iCallBack, which appends the page to the active cache and switches between
 * the list and the empty view.
 */
package com.zalvolin.mla.app.fragment.tabtwo;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.base.BaseAdapterHelper;
import com.zalvolin.mla.adapter.base.MyBaseAdapter;
import com.zalvolin.mla.app.activity.tabfive.UserMsgActivity;
import com.zalvolin.mla.app.base.BaseMLAFragment;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.datamgr.WorkSelectObserverMgr;
import com.zalvolin.mla.entity.FamousTeacherEntity;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.popwindows.SelectPopWin;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class FamousTeacherFragment extends BaseMLAFragment implements
		PullToRefreshListView.OnRefreshListener, View.OnClickListener {
	private PullToRefreshListView mLvTeacher;
	private TextView mTvAttation;
	private TextView mTvSelect;
	private MyBaseAdapter<FamousTeacherEntity> mAdapter;
	private UserEntity mUserEntity;
	private String modelId;
	private String fenleiId;
	/**
	 * 0 means a first-page load or refresh and 1 means a footer load-more; it decides the progress
	 * dialog, the end-of-list toast and the page rollback on error.
	 */
	private int type = 0;
	private int pageNum = 1;
	private View noneView;
	/**
	 * The first visible row of each list, restored when switching lists and after each page
	 * arrives, so each list keeps its own scroll place.
	 */
	private int position_student=0;
	private int position_teacher=0;
	private ArrayList<FamousTeacherEntity> datas = new ArrayList<FamousTeacherEntity>();
	private ArrayList<FamousTeacherEntity> studentTeachers=new ArrayList<FamousTeacherEntity>();
	private ArrayList<FamousTeacherEntity> famousTeachers=new ArrayList<FamousTeacherEntity>();
	/**
	 * 0 selects the 亦生亦师 list and 1 selects the 认证名师 list; it is sent to the server as type_select
	 * + 1.
	 */
	private int type_select = 0;
	private SelectPopWin selectPopWin;
	/**
	 * When false, the next getDatas call skips the progress dialog once, because getDatas sets it
	 * back to true.
	 */
	private boolean isShow=true;
	private DataSetObserver workSelectObserver;

	@Override
	public void initComponents(View rootview) {
		mUserEntity = AppConfig.getIntance().getUserConfig();
		modelId = mUserEntity.model_id + "";
		fenleiId = mUserEntity.fenlei_id + "";
		mTvAttation = (TextView) findView(R.id.tv_header_interest_content);
		mTvSelect = (TextView) findView(R.id.tv_header_interest_select_title);
		mTvSelect.setText("亦生亦师");
		mTvSelect.setOnClickListener(this);
		initInterest();
		mLvTeacher = (PullToRefreshListView) findView(R.id.lv_good_comment);
		mLvTeacher.enableAutoRefreshFooter(true);
		// Records the scroll position into whichever list is currently active.
		mLvTeacher.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if(type_select==0){
					position_student=firstVisibleItem;
				}else{
					position_teacher=firstVisibleItem;
				}
			}
		});
		noneView = findView(R.id.view_nothing);
	}

	private void initInterest() {
		mUserEntity = AppConfig.getIntance().getUserConfig();
		StringBuffer sb = new StringBuffer();
		sb.append(mUserEntity.model_name);
		sb.append(">");
		sb.append(mUserEntity.fenlei_name);
		mTvAttation.setText(sb.toString());
	}

	@Override
	public void initData() {
		mLvTeacher.setOnRefreshListener(FamousTeacherFragment.this);
		mLvTeacher.enableAutoRefreshFooter(true);
		mAdapter = new MyBaseAdapter<FamousTeacherEntity>(mActivity,
				R.layout.item_teacher_rank, datas) {
			@Override
			protected void convert(BaseAdapterHelper helper, FamousTeacherEntity item) {
				helper.setImageResource(R.id.iv_teacher_rank_userheader,
						R.drawable.default_header);
				helper.setImageUrl(R.id.iv_teacher_rank_userheader,
						item.user_header);
				// The second list shows a VIP icon instead of the level text.
				if(type_select==1){
					helper.setVisible(R.id.iv_teacher_vip, true);
					helper.setVisible(R.id.tv_teacher_level, false);
				}else{
					helper.setVisible(R.id.iv_teacher_vip, false);
					helper.setVisible(R.id.tv_teacher_level, true);
					helper.setText(R.id.tv_teacher_level, "("+item.level+")");
				}
				helper.setText(R.id.tv_teacher_name, item.nick_name);
				helper.setText(R.id.tv_teacher_work_nums, item.work_num+"");
				helper.setText(R.id.tv_teacher_mark_nums, item.review_num+"");
			}
		};
		mLvTeacher.setAdapter(mAdapter);
		mLvTeacher.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				//根据当前的教师登录id跳转
				Intent intent=new Intent(mContext, UserMsgActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The row position runs one ahead of the index in datas, so a click at position 1
				// reads datas.get(0).
				intent.putExtra("login_id", datas.get(position-1).login_id);
				// Tapping your own entry discards the UserMsgActivity intent and opens the main
				// activity with type 4 instead.
				if(AppConfig.getIntance().getUserConfig().login_id.equals(datas.get(position-1).login_id)){
					intent=new Intent(mContext,MLAMainActivity.class);
					intent.putExtra("type",4);
					startActivity(intent);
				}else{
					startActivity(intent);
				}
			}
		});
		// This suppresses the progress dialog for the very first load.
		isShow=false;
		getDatas();
		// initInterest reloads mUserEntity from AppConfig, so the ids copied next reflect the new
		// selection before the active list is refetched.
		workSelectObserver = new DataSetObserver() {
					@Override
					public void onChanged() {
						isShow=false;
						initInterest();
						modelId = mUserEntity.model_id + "";
						fenleiId = mUserEntity.fenlei_id + "";
						onRefresh();
					}
				};
		WorkSelectObserverMgr.newInstance().registerDataSetObserver(workSelectObserver);
	}

	private void getDatas() {
		// The dialog appears only for first-page loads, never for footer paging.
		if(type==0&&isShow){
			showProgressDialog();
		}
		isShow=true;
		// The page size of "10" must match the works.size() < 10 check in iCallBack, which detects
		// the last page.
		MLAppBo.newInstance(mActivity).getTeacherRank(iCallBack, modelId,
				fenleiId, pageNum + "", "10", (type_select + 1)+"");
	}

	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_good_comment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_header_interest_select_title:
			// The popup and its callback are created once and then reused on later clicks.
			if (selectPopWin == null) {
				selectPopWin = new SelectPopWin(mTvSelect, mActivity);
				selectPopWin.updateText("亦生亦师", "认证名师");
				selectPopWin.setSelectCallBack(new SelectPopWin.ISelectCallBack() {
					@Override
					public void callBack(int type) {
						// Switching first shows the cached list and its saved position. Either way
						// onRefresh then refetches page 1, so the cache only fills the screen
						// until the response arrives.
						if (type_select != type) {
							type_select = type;
							if (type_select == 0) {
								mTvSelect.setText("亦生亦师");
								mLvTeacher.onRefreshComplete();
								datas.clear();
								datas.addAll(studentTeachers);
								mAdapter.notifyDataSetChanged();
								((ListView) mLvTeacher
								.getRefreshableView())
								.setSelection(position_student);
								if(studentTeachers.size()==0){
									onRefresh();
									return;
								}
							} else {
								mTvSelect.setText("认证名师");
								mLvTeacher.onRefreshComplete();
								datas.clear();
								datas.addAll(famousTeachers);
								mAdapter.notifyDataSetChanged();
								((ListView) mLvTeacher
								.getRefreshableView())
								.setSelection(position_teacher);
								if(famousTeachers.size()==0){
									onRefresh();
									return;
								}
							}
							onRefresh();
						}
					}
				});
			}
			selectPopWin.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Only the active list's cache and position are reset, so the other list stays intact for
		// the next switch.
		datas.clear();
		if (type_select == 0) {
			studentTeachers.clear();
			position_student=0;
		} else {
			famousTeachers.clear();
			position_teacher=0;
		}
		pageNum = 1;
		type=0;
		mLvTeacher.enableAutoRefreshFooter(true);
		getDatas();
	}

	@Override
	public void onRefreshFooter() {
		// The page number is advanced before the fetch. onNetWorkError undoes this step if the
		// request fails.
		pageNum++;
		type=1;
		getDatas();
	}

	private HttpCallBack<BaseResp> iCallBack = new HttpCallBack<BaseResp>() {
		@Override
		public void progress(Object... arg0) {

		}

		@Override
		public void call(BaseResp arg0) {
			dismissProgressDialog();
			// A null or failed response skips updating the list, but the empty-view check and the
			// refresh-complete calls below still run.
			if (arg0 != null && arg0.isSuccess()) {
				List<FamousTeacherEntity> works= JsonUtil.jsonToArray(arg0.getData(),
						FamousTeacherEntity[].class);
				// An empty page during load-more means the end of the list was reached, so a toast
				// is shown and the footer is disabled. An empty first page adds nothing, so the
				// empty view appears.
				if (works.size()==0) {
					if(type!=0){
						ToastUtil.showShort("到底了");
						// 隐藏加载更多
						mLvTeacher.enableAutoRefreshFooter(false);
					}
				}  else {
					// The page is appended to the active cache and datas is rebuilt from that
					// cache. For example, page 2 with 10 rows turns a cache of 10 into 20, and
					// datas then holds 20.
					if(type_select==0){
						studentTeachers.addAll(works);
						datas.clear();
						datas.addAll(studentTeachers);
						((ListView) mLvTeacher
								.getRefreshableView())
								.setSelection(position_student);
					}else if(type_select==1){
						famousTeachers.addAll(works);
						datas.clear();
						datas.addAll(famousTeachers);
						((ListView) mLvTeacher
								.getRefreshableView())
								.setSelection(position_teacher);
					}
					// A short page, such as 7 rows, is the last one, so the footer is hidden.
					if (works.size() < 10) {
						// 隐藏加载更多
						mLvTeacher.hideFooterRefresh(true);
					}
				}
				mAdapter.notifyDataSetChanged();
			}
			// The empty view replaces the list whenever nothing is cached for the active
			// selection.
			if (datas.size() == 0) {
				noneView.setVisibility(View.VISIBLE);
				mLvTeacher.setVisibility(View.GONE);
				((TextView) findView(R.id.tv_message)).setText("暂无数据");
			} else {
				noneView.setVisibility(View.GONE);
				mLvTeacher.setVisibility(View.VISIBLE);
			}
			mLvTeacher.onRefreshComplete();
			mLvTeacher.onRefreshFooterComplete();
		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showLong("失败");
			// The page number is rolled back so the next footer pull retries the same page. For
			// example, a failure at page 3 resets pageNum to 2, and the next pull requests page 3
			// again.
			if(type!=0){
				pageNum--;
			}
			mLvTeacher.onRefreshComplete();
		}
	};

	@Override
	public void onDestroyView() {
		// Unregistering here stops the observer from calling onRefresh on views that no longer
		// exist.
		WorkSelectObserverMgr.newInstance().unregisterDataSetObserver(workSelectObserver);
		super.onDestroyView();
	}
}
