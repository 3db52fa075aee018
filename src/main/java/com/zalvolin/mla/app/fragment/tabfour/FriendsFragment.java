/*
 * Shows a paged, sortable list of contacts in a pull-to-refresh list, and opens a chat screen when
 * a row is tapped. In normal mode, initData loads page one, and each successful reply appends
 * rows, advances curPingyouPage or sets isEnd. Pull-down, reloadData and the sort popup all reset
 * the paging state first, then fetch again. setSearchData switches to search mode, which fills the
 * list from outside and turns off all fetching until setNormalModel is called. initComponents must
 * run before initData, because initData binds the adapter to lvFriends.
 */
package com.zalvolin.mla.app.fragment.tabfour;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.domain.RobotUser;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.czj.FriendsAdapter;
import com.zalvolin.mla.app.base.BaseMLAFragment;
import com.zalvolin.mla.app.fragment.tabfour.TrendsFragment.Model;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.PingyouEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshBase;
import com.zalvolin.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendsFragment extends BaseMLAFragment {

	private PullToRefreshListView lvFriends;
	private List<PingyouEntity> pingyouData;
	private FriendsAdapter fAdatper;
	/**
	 * Sort field sent to the server as text: 1 or 2, chosen in the sort popup.
	 */
	private int curSortField = 1; 
	private String curSort = "desc";
	/**
	 * Next page to request. It starts at 1 and goes up only after a full page arrives.
	 */
	private int curPingyouPage = 1;
	private final int pageLimit = 20;
	/**
	 * Set once a reply holds fewer than pageLimit rows. It blocks pull-up loads until resetData
	 * clears it.
	 */
	private boolean isEnd = false;
	private LinearLayout rlSort; 
	private PopupWindow ppSortRule;
	private int ppWidth;
	
	private ImageView ivSort;
	/**
	 * Stays false until the first request, so the first load in initData runs without a progress
	 * dialog.
	 */
	private boolean isShow  = false;
	/**
	 * In search mode, no method here fetches from the server; only setSearchData changes the rows.
	 */
	private TrendsFragment.Model curModel = Model.normal;
	private boolean bShowDialog = true;
	private View viewNothing;
	private TextView tvNoting;
	/**
	 * Gets message 1 with the current row count. It must be set before setSearchData or
	 * setNormalModel, which use it without a null check.
	 */
	private Handler numHandler;  
	
	
	public void setNumHandler(Handler numHandler) {
		this.numHandler = numHandler;
	}
	

	@Override
	public void initComponents(View view) {
		rlSort = (LinearLayout) view.findViewById(R.id.rlSort);
		ivSort = (ImageView) view.findViewById(R.id.ivSort);
		viewNothing = view.findViewById(R.id.view_nothing);
		tvNoting = (TextView) view.findViewById(R.id.tv_message);
		tvNoting.setText("暂无评友");
		ivSort.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPPwindowRule();
			}
		});

		lvFriends = (PullToRefreshListView) view.findViewById(R.id.lvFriends);
		lvFriends.enableAutoRefreshFooter(true);
		lvFriends.hideFooterRefresh(true);
		lvFriends.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Only normal mode refetches. It resets to page 1 and re-enables the dialog, which
				// setShowDialog may have turned off.
				if(curModel == Model.normal){
					resetData();
					setShowDialog(true);
					getPingyouList(curSortField+"", curSort, curPingyouPage,
							pageLimit);
				} else {
					// In search mode, the spinner is closed at once so the list does not stay
					// stuck in refreshing.
					lvFriends.onRefreshComplete();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up fetches curPingyouPage, which the last full reply has already advanced.
				if (isEnd || curModel != Model.normal) {
					return;
				}
				getPingyouList(curSortField+"", curSort, curPingyouPage,
						pageLimit);
			}

		});
	}

	@Override
	public void initData() {
		// The adapter keeps this same list, so later addAll and clear calls on it reach the view
		// through notifyDataSetChanged.
		pingyouData = new ArrayList<PingyouEntity>();
		fAdatper = new FriendsAdapter(mActivity, pingyouData);
		lvFriends.setAdapter(fAdatper);
	
		getPingyouList(curSortField+"", curSort, curPingyouPage, pageLimit);
		lvFriends.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Positions are offset by one: position 1 maps to the first entry.
				PingyouEntity entity = pingyouData.get(position-1);
				Intent intent = new Intent(mContext, ChatActivity.class);
				intent.putExtra("userId", entity.getLogin_id());
				intent.putExtra("own_header", AppConfig.getIntance().getUserConfig().user_header);
				// Registers the tapped user's nick and header with the chat helper under their
				// login id, so the chat screen can show them.
				Map<String, RobotUser> robotMap = new HashMap<String, RobotUser>(); 
		        RobotUser u = new RobotUser(); 
		        u.setNick(entity.getNick_name()); 
		        u.setHeader(entity.getUser_header()); 
		        robotMap.put(entity.getLogin_id(), u); 
		        ((DemoHXSDKHelper)HXSDKHelper.getInstance()).setRobotList(robotMap ); 
		        startActivity(intent);
			}
		});
	}
	
	private void getPingyouList(String sort_field, String sort, int pageNum,
			int limitNum) {
		// The dialog shows only when it is allowed and this is not the first request.
		if(bShowDialog&&isShow) showProgressDialog();
		isShow = true;
		MLAppBo.newInstance(mActivity).getPingyouList(new HttpCallBack<BaseResp>() {

					@Override
					public void progress(Object... obj) {
					
					}

					@Override
					public void onNetWorkError() {
						dismissProgressDialog();
						ToastUtil.showShort("网络不可用");
						lvFriends.onRefreshComplete();
						lvFriends.onRefreshFooterComplete();
					}

					@Override
					public void call(BaseResp response) {
						System.out.println("数据返回！！！！");
						dismissProgressDialog();
						lvFriends.onRefreshComplete();
						lvFriends.onRefreshFooterComplete();
						// On failure, the current rows and paging state are kept, so the same page
						// is requested again next time.
						if (response.isSuccess()) {
							String data = response.getData();
							System.out.println(data);
							List<PingyouEntity> pingyous = JsonUtil.jsonToArray(
									data, PingyouEntity[].class);
							// A null parse result changes nothing: the rows, the page and isEnd
							// all stay the same.
							if (pingyous != null) {
								pingyouData.addAll(pingyous);
								fAdatper.notifyDataSetChanged();
								// The empty view appears only when the total list is empty, not
								// just when this page is empty.
								if(pingyouData.size()==0){
									viewNothing.setVisibility(View.VISIBLE);
									lvFriends.setVisibility(View.GONE);
									tvNoting.setText("暂无评友");
								}else{
									viewNothing.setVisibility(View.GONE);
									lvFriends.setVisibility(View.VISIBLE);
								}
								// a full page means more data may follow
								if (pingyous.size() == pageLimit) {
									curPingyouPage++;
								} else {
									// For example, with pageLimit 20, a reply of 13 rows ends
									// paging, while 20 rows moves on to the next page.
									isEnd = true;
								}
							}
						}else{
							ToastUtil.showShort("获取评友列表失败");
						}

					}

				}, AppConfig.getIntance().getUserConfig().login_id,
				AppConfig.getIntance().getUserConfig().model_id+"",
				AppConfig.getIntance().getUserConfig().fenlei_id+"",
				sort_field, sort, pageNum, limitNum);
	}
	
	private void showPPwindowRule() {

		if (ppSortRule == null) {
			iniPPwindowRule();
		}
		// Anchored below the sort icon and shifted right by the popup width plus 5 pixels.
		ppSortRule.showAsDropDown(ivSort, ppWidth + 5, 0);
	}
	
	private void iniPPwindowRule() {
		View mView = View.inflate(mActivity, R.layout.pp_sort_rule, null);
		// Also used as the popup width and as its x offset in showPPwindowRule.
		ppWidth = (int) getResources().getDimension(R.dimen.size160dp);
		RelativeLayout llJiaohuDesc = (RelativeLayout) mView
				.findViewById(R.id.llJiaohuDesc);
		RelativeLayout llJiaohuAsc = (RelativeLayout) mView
				.findViewById(R.id.llJiaohuAsc);
		RelativeLayout llJifengDesc = (RelativeLayout) mView
				.findViewById(R.id.llJifengDesc);
		RelativeLayout llJifengAsc = (RelativeLayout) mView
				.findViewById(R.id.llJifengAsc);
		final ImageView iv1 = (ImageView) mView.findViewById(R.id.iv1);
		final ImageView iv2 = (ImageView) mView.findViewById(R.id.iv2);
		final ImageView iv3 = (ImageView) mView.findViewById(R.id.iv3);
		final ImageView iv4 = (ImageView) mView.findViewById(R.id.iv4);

		// The order matters: index 0 to 3 in changeVisiable marks iv1 to iv4, matching the four
		// options below.
		final List<View> views = new ArrayList<View>();
		views.add(iv1);
		views.add(iv2);
		views.add(iv3);
		views.add(iv4);

		OnClickListener click = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.llJiaohuDesc:
					curSortField = 1;
					curSort = "desc";
					ppSortRule.dismiss();
					// The field and order are stored before this check. Choosing the
					// already-marked option, or any option in search mode, only closes the popup,
					// and a later fetch in normal mode uses the stored values.
					if(iv1.getVisibility()==View.VISIBLE||curModel != Model.normal){
						return;
					}
					changeVisiable(0, views);
					resetData();
					getPingyouList(curSortField+"", curSort, curPingyouPage, pageLimit);
					break;
				case R.id.llJiaohuAsc:
					curSortField = 1;
					curSort = "asc";
					ppSortRule.dismiss();
					if(iv2.getVisibility()==View.VISIBLE||curModel != Model.normal){
						return;
					}
					changeVisiable(1, views);
					resetData();
					getPingyouList(curSortField+"", curSort, curPingyouPage, pageLimit);
					break;
				case R.id.llJifengDesc:
					curSortField = 2;
					curSort = "desc";
					ppSortRule.dismiss();
					if(iv3.getVisibility()==View.VISIBLE||curModel != Model.normal){
						return;
					}
					changeVisiable(2, views);
					resetData();
					getPingyouList(curSortField+"", curSort, curPingyouPage, pageLimit);
					break;
				case R.id.llJifengAsc:
					curSortField = 2;
					curSort = "asc";
					ppSortRule.dismiss();
					if(iv4.getVisibility()==View.VISIBLE||curModel != Model.normal){
						return;
					}
					changeVisiable(3, views);
					resetData();
					getPingyouList(curSortField+"", curSort, curPingyouPage, pageLimit);
					break;
				}
			}
		};

		llJiaohuAsc.setOnClickListener(click);
		llJiaohuDesc.setOnClickListener(click);
		llJifengAsc.setOnClickListener(click);
		llJifengDesc.setOnClickListener(click);
		// Built once and reused; showPPwindowRule creates it the first time only.
		ppSortRule = new PopupWindow(mView, ppWidth, LayoutParams.WRAP_CONTENT);
		ppSortRule.setOutsideTouchable(true);
		// A background drawable is set together with outside-touchable, so a touch outside the
		// popup dismisses it.
		ppSortRule.setBackgroundDrawable(new BitmapDrawable());
	}
	
	public void reloadData(){
		// Has no effect in search mode, so search results are not replaced.
		if(curModel != Model.normal) return;
		resetData();
		getPingyouList(curSortField+"", curSort, curPingyouPage, pageLimit);
	}
	
	/**
	 * The rows are cleared here, but the adapter is only notified when a reply arrives, or by
	 * setSearchData.
	 */
	private void resetData(){
		curPingyouPage = 1;
		isEnd = false;
		pingyouData.clear();
	}
	
	/**
	 * Hides every mark, then shows only the one at index, so exactly one option looks selected.
	 */
	private void changeVisiable(int index,List<View> views){
		for(View view : views){
			view.setVisibility(View.GONE);
		}
		views.get(index).setVisibility(View.VISIBLE);
	}

	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_friends;
	}

	/**
	 * Requires initData to have run first, since pingyouData and fAdatper are created there. A
	 * null list leaves the rows cleared and sends no count message.
	 */
	public void setSearchData(List<PingyouEntity> pyList) {
		curModel = Model.search;
		resetData();
		if (pyList != null) {
			pingyouData.addAll(pyList);
			fAdatper.notifyDataSetChanged();
			if(pingyouData.size()==0){
				viewNothing.setVisibility(View.VISIBLE);
				lvFriends.setVisibility(View.GONE);
				tvNoting.setText("暂无符合条件的评友，您可以试试扩大搜索范围");
			}else{
				viewNothing.setVisibility(View.GONE);
				lvFriends.setVisibility(View.VISIBLE);
			}
			// Sends message 1 with the number of search results.
			Message msg = numHandler.obtainMessage(1);
			msg.obj = pingyouData.size();
			numHandler.sendMessage(msg);
		}
	}

	/**
	 * Sends a count of 0 but does not refetch. Call reloadData afterwards to load the normal list
	 * again.
	 */
	public void setNormalModel() {
		curModel = Model.normal;
		Message msg = numHandler.obtainMessage(1);
		msg.obj = 0;
		numHandler.sendMessage(msg);
	}


	/**
	 * Affects requests after the first one; pull-down sets this back to true.
	 */
	public void setShowDialog(boolean bShowDialog) {
		this.bShowDialog = bShowDialog;
	}
}
