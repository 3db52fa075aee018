/*
 * Shows a paged, pull-to-refresh list of highlighted comments for the user's current model and
 * category, with a switch between a daily board and an overall board. initComponents reads the
 * user config and wires the views, so it must run before initData, which builds the adapter, loads
 * page one and registers a work-selection observer. getDatas sends one page request, and iCallBack
 * appends the result to the active board's cache and rebuilds the shown list from it. Each board
 * keeps its own cache and scroll position, so a switch can show rows at once while onRefresh and
 * onRefreshFooter reset or advance paging.
 */
package com.zalvolin.mla.app.fragment.tabtwo;

import android.annotation.SuppressLint;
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
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.TimeUitls;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.base.BaseAdapterHelper;
import com.zalvolin.mla.adapter.base.MyBaseAdapter;
import com.zalvolin.mla.app.activity.tabfive.CommentDetailActivity;
import com.zalvolin.mla.app.base.BaseMLAFragment;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.datamgr.WorkSelectObserverMgr;
import com.zalvolin.mla.entity.GoodCommentEntity;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.popwindows.SelectPopWin;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class GoodCommentFragment extends BaseMLAFragment implements PullToRefreshListView.OnRefreshListener, View.OnClickListener{

	private PullToRefreshListView mLvComment;
	private MyBaseAdapter<GoodCommentEntity> mAdapter;
	/**
	 * Backing list of the adapter; it is always rebuilt from dayComments or totalComments, so
	 * those caches hold the real data.
	 */
	private ArrayList<GoodCommentEntity> datas = new ArrayList<GoodCommentEntity>();
	private ArrayList<GoodCommentEntity> dayComments = new ArrayList<GoodCommentEntity>();
	private ArrayList<GoodCommentEntity> totalComments = new ArrayList<GoodCommentEntity>();
	private TextView mTvAttation;
	private TextView mTvSelect;
	private UserEntity mUserEntity;
	private String modelId;
	private String fenleiId;
	/**
	 * 0 marks a first-page load and 1 a footer load; this decides whether the progress dialog may
	 * show, whether pageNum is rolled back on failure and whether an empty page means "end of
	 * list".
	 */
	private int type = 0;
	/**
	 * One-based page number sent with each request; the footer path increments it before
	 * requesting.
	 */
	private int pageNum = 1;
	private String loginId = "";
	private SelectPopWin selectPopWin;
	/**
	 * First visible row of each board, written by the scroll listener and restored with
	 * setSelection after a load or a board switch.
	 */
	private int position_day = 0;
	private int position_total = 0;
	private int type_select = 0; // 0 为日榜,1为总榜
	private View noneView;
	/**
	 * One-shot flag: getDatas skips the dialog when it is false and then sets it back to true, so
	 * callers clear it to suppress the dialog for one request only.
	 */
	private boolean isShow = true;
	private DataSetObserver workSelectObserver;

	@Override
	public void initComponents(View view) {
		mUserEntity = AppConfig.getIntance().getUserConfig();
		loginId = mUserEntity.login_id;
		modelId = String.valueOf(mUserEntity.model_id);
		fenleiId = String.valueOf(mUserEntity.fenlei_id);
		mTvAttation = (TextView) findView(R.id.tv_header_interest_content);
		mTvSelect = (TextView) findView(R.id.tv_header_interest_select_title);
		mTvSelect.setText("日榜");
		mTvSelect.setOnClickListener(this);
		initInterest();
		mLvComment = (PullToRefreshListView) findView(R.id.lv_good_comment);
		// With modelId "27" the selector row is hidden.
		if (modelId.equals("27")) {
			findView(R.id.ll_header_select).setVisibility(View.GONE);
		}
		mLvComment.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Only the active board's position is updated, so each board keeps its own scroll
				// offset across switches.
				if (type_select == 0) {
					position_day = firstVisibleItem;
				}else{
					position_total = firstVisibleItem;
				}
			}
		});

		noneView = findView(R.id.view_nothing);
	}

	 private void initInterest() {
		 // The config is re-read here so that the observer, which calls this before reading
		 // model_id and fenlei_id, sees the newly selected work.
		 mUserEntity = AppConfig.getIntance().getUserConfig();
		 StringBuffer sb = new StringBuffer();
		 sb.append(mUserEntity.model_name);
		 sb.append(">");
		 sb.append(mUserEntity.fenlei_name);
		mTvAttation.setText(sb.toString());
	 }


	@Override
	public void initData() {
		mLvComment.setOnRefreshListener(this);
		// Auto footer loading is enabled but the footer stays hidden until more pages are known to
		// exist.
		mLvComment.enableAutoRefreshFooter(true);
		mLvComment.hideFooterRefresh(true);
		mAdapter = new MyBaseAdapter<GoodCommentEntity>(mActivity,R.layout.item_good_comment,datas){
			@Override
			protected void convert(final BaseAdapterHelper helper,final GoodCommentEntity item) {
				// The default header is set before the URL so a reused row starts from the
				// placeholder.
				helper.setImageResource(R.id.iv_comment_userheader, R.drawable.default_header);
				helper.setImageUrl(R.id.iv_comment_userheader, item.user_header);
				helper.setText(R.id.tv_comment_content, item.content);
				helper.setText(R.id.tv_comment_username, item.nick_name);
				helper.setText(R.id.tv_comment_time, TimeUitls.long2DateString(item.create_time, "yyyy-MM-dd"));

				if (!StringUtil.isEmpty(item.title)) {
					helper.setText(R.id.tv_comment_title, "@" + item.title);
					helper.setVisible(R.id.tv_comment_title, true);
				}else{
					helper.setVisible(R.id.tv_comment_title, false);
				}
				
				if (!StringUtil.isEmpty(item.level)) {
					helper.setText(R.id.tv_comment_level, "(" + item.level + ")");
					helper.setVisible(R.id.tv_comment_level, true);
				}else{
					helper.setVisible(R.id.tv_comment_level, false);
				}
				
				helper.setText(R.id.tv_comment_up_nums, String.valueOf(item.good_num));
				helper.setText(R.id.tv_comment_read_nums,String.valueOf(item.Browse_num));
				if (item.isUp) {
					helper.setImageResource(R.id.iv_comment_up_nums, R.drawable.icon_up_light);
				}else{
					helper.setImageResource(R.id.iv_comment_up_nums, R.drawable.icon_up_gray);
				}
				helper.setOnClickListener(R.id.iv_comment_up_nums, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// "1" asks to like and "2" to cancel, chosen from the item's current isUp
						// state.
						String isgood = "2";
						if (item.isUp) {
							isgood = "2";
						}else{
							isgood = "1";
						}
						MLAppBo.newInstance(mActivity).getReviewGood(new HttpCallBack<BaseResp>() {
							
							@Override
							public void progress(Object... values) {}
							
							@Override
							public void onNetWorkError() {}
							
							@Override
							public void call(BaseResp response) {
								if (response.isSuccess()) {
									// State changes only after the server accepts; e.g. good_num 5
									// with isUp false sends "1" and on success becomes isUp true
									// and 6, updated through helper without notifyDataSetChanged.
									item.isUp = !item.isUp;
							
									if (item.isUp) {
										helper.setImageResource(R.id.iv_comment_up_nums, R.drawable.icon_up_light);
										item.good_num = item.good_num + 1;
									}else{
										helper.setImageResource(R.id.iv_comment_up_nums, R.drawable.icon_up_gray);
										item.good_num = item.good_num - 1;
									}
									
									helper.setText(R.id.tv_comment_up_nums, String.valueOf(item.good_num));
								}else{
									ToastUtil.showShort(response.getDesc());
								}
								
							}
						}, String.valueOf(item.id),loginId ,String.valueOf(mUserEntity.model_id),String.valueOf(mUserEntity.fenlei_id),isgood);
					}
				});
			}
		};
		mLvComment.setAdapter(mAdapter);

		mLvComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				Intent intent = new Intent(mContext,CommentDetailActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The list position is reduced by one to index datas, treating row 0 as not a
				// comment.
				intent.putExtra("entity_id", datas.get(position - 1).id+"");
				mContext.startActivity(intent);
			}
		});
		// The first load runs without the progress dialog.
		isShow = false;
		getDatas();

		workSelectObserver = new DataSetObserver() {
			@Override
			public void onChanged() {
				// A changed work selection refreshes the label and ids, then reloads page one of
				// the active board without the dialog.
				isShow = false;
				initInterest();
				modelId = String.valueOf(mUserEntity.model_id);
				fenleiId = String.valueOf(mUserEntity.fenlei_id);
				onRefresh();
			}
		};
		WorkSelectObserverMgr.newInstance().registerDataSetObserver(workSelectObserver);
	}

	private void getDatas(){
		if (type == 0 && isShow) {
			showProgressDialog();
		}
		isShow = true;
		// The page size "10" pairs with the works.size() < 10 check in iCallBack that detects the
		// last page.
		MLAppBo.newInstance(mActivity).getGreatCommentList(iCallBack,modelId,fenleiId,String.valueOf(pageNum),"10",String.valueOf(type_select));
	}

	private HttpCallBack<BaseResp> iCallBack = new HttpCallBack<BaseResp>() {

		@Override
		public void progress(Object... values) {}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			ToastUtil.showLong("失败");
			// A failed footer load undoes its increment, e.g. pageNum 3 falls back to 2 so the
			// next footer pull asks for 3 again.
			if (type != 0) {
				pageNum--;
			}
			mLvComment.onRefreshComplete();
		}

		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			if (response != null && response.isSuccess()) {
				// Results go into the active board's cache, then datas is rebuilt from the whole
				// cache.
				List<GoodCommentEntity> works = JsonUtil.jsonToArray(response.getData() , GoodCommentEntity[].class);

				// An empty first page just leaves the list empty; an empty footer page stops
				// further auto loading.
				if (works.size() == 0) {
					if (type != 0) {
						ToastUtil.showShort("到底了");
						mLvComment.enableAutoRefreshFooter(false);
					}
				}else{
					if (type_select == 0) {
						dayComments.addAll(works);
						datas.clear();
						datas.addAll(dayComments);
						((ListView) mLvComment.getRefreshableView()).setSelection(position_day);
					}else if(type_select == 1){
						totalComments.addAll(works);
						datas.clear();
						datas.addAll(totalComments);
						((ListView) mLvComment.getRefreshableView()).setSelection(position_total);
					}
					
					// A short page means no further pages, so the footer is hidden.
					if (works.size() < 10) {
						mLvComment.hideFooterRefresh(true);
					}
				}

				mAdapter.notifyDataSetChanged();
			}
			
			// Runs even when the response failed, so the empty view reflects whatever datas holds.
			if (datas.size() == 0) {
				noneView.setVisibility(View.VISIBLE);
				mLvComment.setVisibility(View.GONE);
				TextView textView = (TextView) findView(R.id.tv_message);
				textView.setText("暂无评论");
			}else{
				noneView.setVisibility(View.GONE);
				mLvComment.setVisibility(View.VISIBLE);
			}

			mLvComment.onRefreshComplete();
			mLvComment.onRefreshFooterComplete();


		}
	};

	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_good_comment;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_header_interest_select_title:
			if (selectPopWin == null) {
				selectPopWin = new SelectPopWin(mTvSelect, mActivity);
				selectPopWin.setSelectCallBack(new SelectPopWin.ISelectCallBack() {
					
					@Override
					public void callBack(int type) {
						// Cached rows of the chosen board are shown at once; in both branches
						// onRefresh then clears that board and reloads page one.
						if (type_select != type) {
							type_select = type;
							if (type_select == 0) {
								mTvSelect.setText("日榜");
								mLvComment.onRefreshComplete();
								datas.clear();
								datas.addAll(dayComments);
								((ListView) mLvComment.getRefreshableView()).setSelection(position_day);
								mAdapter.notifyDataSetChanged();
								if (dayComments.size() == 0) {
									onRefresh();
									return;
								}
							}else{
								mTvSelect.setText("总榜");
								mLvComment.onRefreshComplete();
								datas.clear();
								datas.addAll(totalComments);
								((ListView) mLvComment.getRefreshableView()).setSelection(position_total);
								mAdapter.notifyDataSetChanged();
								if (totalComments.size() == 0) {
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
		// Only the active board's cache and scroll position are cleared; the other board keeps its
		// rows.
		datas.clear();
		if (type_select == 0) {
			dayComments.clear();
			position_day = 0;
		}else{
			totalComments.clear();
			position_total = 0;
		}
		pageNum = 1;
		type = 0;
		// Re-enables footer loading that an earlier empty footer page may have turned off.
		mLvComment.enableAutoRefreshFooter(true);
		getDatas();
	}

	@Override
	public void onRefreshFooter() {
		// The page is advanced before the request and type 1 makes iCallBack treat the result as
		// an append.
		pageNum++;
		type = 1;
		getDatas();
	}

	@Override
	public void onDestroyView() {
		// Unregistering stops the manager from calling onRefresh on views that no longer exist.
		WorkSelectObserverMgr.newInstance().unregisterDataSetObserver(workSelectObserver);
		super.onDestroyView();
	}
}
