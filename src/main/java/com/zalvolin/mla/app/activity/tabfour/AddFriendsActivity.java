/*
 * Lets the user search a paged list of in-app users, tick any of them and send each ticked user a
 * friend invitation. initComponents wires the title's confirm button, the search and clear icons
 * and pull-to-refresh, and initData binds the adapter to friendsData and requests the first page.
 * Every reload path calls resetData and then getPyList with curSearchText and curPageNum.
 * getPyList's callback appends rows, switches between the list and the empty view, and then either
 * advances curPageNum or sets bStop. The confirm button gathers the selected login ids and hands
 * them to addPinyou, which sends one request per id.
 */
package com.zalvolin.mla.app.activity.tabfour;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.czj.APPFriendsAdapter;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.FriendsEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshBase;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;
import com.zalvolin.ui.tools.TopUtil;

import java.util.ArrayList;
import java.util.List;

public class AddFriendsActivity extends BaseMLAActivity {

	private ImageView ivSearch;
	private ImageView ivDel;
	private EditText etSearch;
	private ImageView ivAppFriends;// 全选
	private PullToRefreshListView lvAppFriends; // 应用评友列表
	private View viewNothing;
	private TextView tvNoting;

	private APPFriendsAdapter appAdapter;
	private List<FriendsEntity> friendsData;
	/**
	 * Set when a page returns fewer than limitNum rows; while true, pull-up only ends the loading
	 * indicators, and only resetData clears it.
	 */
	private boolean bStop;

	private final int limitNum = 20;
	/**
	 * Next page to request, starting at 1; it only advances after a full page arrives, so a
	 * failed, empty or short response leaves the same page to be asked for again.
	 */
	private int curPageNum = 1;
	/**
	 * Last submitted query, reused by refresh and paging, so pulling reloads that query rather
	 * than whatever is currently typed in etSearch.
	 */
	private String curSearchText = "";

	@Override
	protected void initComponents() {
		TopUtil.updateTitle(mActivity, R.id.top_title, "添加好友");
		TopUtil.updateRightTitle(mActivity, R.id.top_right_title, "确定");
		TopUtil.setOnclickListener(mActivity, R.id.top_right_title, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				List<FriendsEntity> selectFriends = appAdapter.getSelectedFriends();
				// Nothing is sent when no row is ticked.
				if (selectFriends != null && selectFriends.size() > 0) {
					List<String> y_ids = new ArrayList<String>();
					for (FriendsEntity sf : selectFriends) {
						y_ids.add(sf.getLogin_id());
					}
					// model_id and fenlei_id are concatenated with "" because the request takes
					// them as strings.
					addPinyou(AppConfig.getIntance().getUserConfig().login_id, y_ids,
							AppConfig.getIntance().getUserConfig().model_id + "",
							AppConfig.getIntance().getUserConfig().fenlei_id + "");
				}
			}
		});
		etSearch = (EditText) findViewById(R.id.etSearch);
		ivDel = (ImageView) findViewById(R.id.ivDel);
		ivSearch = (ImageView) findViewById(R.id.ivSearch);
		ivAppFriends = (ImageView) findViewById(R.id.ivAppFriends);
		lvAppFriends = (PullToRefreshListView) findViewById(R.id.lvAppFriends);
		viewNothing = findViewById(R.id.view_nothing);
		tvNoting = (TextView) findViewById(R.id.tv_message);
		tvNoting.setText("暂无评友");

		lvAppFriends.enableAutoRefreshFooter(true);
		lvAppFriends.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down discards loaded rows and restarts from page 1 with the current query.
				resetData();
				getPyList(AppConfig.getIntance().getUserConfig().login_id, curSearchText, AppConfig
						.getIntance().getUserConfig().model_id + "", AppConfig.getIntance().getUserConfig().fenlei_id
						+ "", curPageNum, limitNum);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Once a short page has been seen, pull-up only ends the loading indicator until a reset.
				if (!bStop) {
					getPyList(AppConfig.getIntance().getUserConfig().login_id, curSearchText,
							AppConfig.getIntance().getUserConfig().model_id + "",
							AppConfig.getIntance().getUserConfig().fenlei_id + "", curPageNum, limitNum);
				} else {
					lvAppFriends.onRefreshComplete();
					lvAppFriends.onRefreshFooterComplete();
				}
			}
		});

		ivDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing also resets the stored query, so the reload lists results for an empty
				// search.
				etSearch.setText("");
				resetData();
				curSearchText = "";
				getPyList(AppConfig.getIntance().getUserConfig().login_id, curSearchText, AppConfig.getIntance()
						.getUserConfig().model_id + "", AppConfig.getIntance().getUserConfig().fenlei_id + "",
						curPageNum, limitNum);
			}
		});

		ivSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String str = etSearch.getText().toString();
				if (TextUtils.isEmpty(str)) {
					str = "";
				}
				// The rows are cleared before the new query is stored, and the request then starts
				// again at page 1.
				resetData();
				curSearchText = str;
				getPyList(AppConfig.getIntance().getUserConfig().login_id, curSearchText, AppConfig.getIntance()
						.getUserConfig().model_id + "", AppConfig.getIntance().getUserConfig().fenlei_id + "",
						curPageNum, limitNum);
			}
		});
	}

	@Override
	protected void initData() {
		friendsData = new ArrayList<FriendsEntity>();
		appAdapter = new APPFriendsAdapter(mActivity, friendsData);
		lvAppFriends.setAdapter(appAdapter);
		getPyList(AppConfig.getIntance().getUserConfig().login_id, curSearchText,
				AppConfig.getIntance().getUserConfig().model_id + "", AppConfig.getIntance().getUserConfig().fenlei_id
						+ "", curPageNum, limitNum);
		// Keeps the select-all icon in step when rows are ticked or unticked one by one in the
		// adapter.
		appAdapter.setOnCheckedChangedListener(new APPFriendsAdapter.OnCheckedChangedListener() {

			@Override
			public void onCheckedChanged(boolean bIsAllCheck) {
				if (bIsAllCheck) {
					ivAppFriends.setImageResource(R.drawable.gouxuan_on);
				} else {
					ivAppFriends.setImageResource(R.drawable.gouxuan);
				}

			}
		});

		ivAppFriends.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The select-all icon toggles: if every row is ticked it unticks all, otherwise it
				// ticks all, and it updates its own image either way.
				if (appAdapter.isCheckAll()) {
					appAdapter.setUnCheckAll();
					ivAppFriends.setImageResource(R.drawable.gouxuan);
				} else {
					appAdapter.setChechAll();
					ivAppFriends.setImageResource(R.drawable.gouxuan_on);
				}
			}
		});

	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.activity_add_friend;
	}

	/**
	 * The limitNum parameter hides the field of the same name; it and search_text are final so the
	 * callback can read them when the response arrives.
	 */
	private void getPyList(String login_id, final String search_text, String model_id, String fenlei_id, int pageNum,
			final int limitNum) {
		showProgressDialog();
		HttpCallBack<BaseResp> call = new HttpCallBack<BaseResp>() {

			@Override
			public void progress(Object... paramArrayOfObject) {

			}

			@Override
			public void onNetWorkError() {
				ToastUtil.showShort("网络不可用");
				dismissProgressDialog();
				lvAppFriends.onRefreshComplete();
				lvAppFriends.onRefreshFooterComplete();
			}

			@Override
			public void call(BaseResp result) {
				dismissProgressDialog();
				lvAppFriends.onRefreshComplete();
				lvAppFriends.onRefreshFooterComplete();
				// On a failed response only a toast is shown, and rows, curPageNum and bStop stay
				// unchanged.
				if (result.isSuccess()) {
					String data = result.getData();
					// An empty data string changes nothing, so bStop stays false and the next
					// pull-up asks for the same page.
					if (!TextUtils.isEmpty(data)) {
						System.out.println(data);
						List<FriendsEntity> list = JsonUtil.jsonToArray(data, FriendsEntity[].class);
						if (list != null) {
							friendsData.addAll(list);
							appAdapter.notifyDataSetChanged();
							// Tests the accumulated list, not this page, and picks the message
							// from the search_text this request was sent with.
							if (friendsData.size() == 0) {
								viewNothing.setVisibility(View.VISIBLE);
								lvAppFriends.setVisibility(View.GONE);
								if (!TextUtils.isEmpty(search_text)) {
									tvNoting.setText("暂无符合条件的评友，您可以试试扩大搜索范围");
								} else {
									tvNoting.setText("暂无评友");
								}
							} else {
								viewNothing.setVisibility(View.GONE);
								lvAppFriends.setVisibility(View.VISIBLE);
							}
							// Example with limitNum 20: page 1 returns 20 rows, so curPageNum
							// becomes 2; page 2 returns 7, so bStop is set and curPageNum stays 2.
							if (list.size() < limitNum) {
								// 已经没有数据了，停止加载
								bStop = true;
							} else {
								curPageNum++;
							}
						}
					}
				} else {
					ToastUtil.showShort("获取应用内好友失败！");
				}
			}
		};
		MLAppBo.newInstance(mActivity).getpyList(call, login_id, search_text, model_id, fenlei_id, pageNum, limitNum);
	}

	/**
	 * Sends one request per id in a single pass without waiting for replies. Each successful
	 * callback removes its id from the caller's login_ids, and the loop runs over the copy idslist
	 * so those removals don't touch the list being iterated. Every callback dismisses the progress
	 * dialog.
	 */
	private void addPinyou(String userLoginId, final List<String> login_ids, String model_id, String fenlei_id) {
		if (login_ids == null || login_ids.size() == 0) {
			return;
		}
		showProgressDialog();
		List<String> idslist = new ArrayList<String>();
		idslist.addAll(login_ids);
		for (final String f_loginId : idslist) {
			HttpCallBack<BaseResp> call = new HttpCallBack<BaseResp>() {

				@Override
				public void progress(Object... paramArrayOfObject) {

				}

				@Override
				public void onNetWorkError() {
					dismissProgressDialog();
					ToastUtil.showShort("网络不可用");

				}

				@Override
				public void call(BaseResp result) {
					dismissProgressDialog();
					if (result.isSuccess()) {
						login_ids.remove(f_loginId);
						// Example with three ids: after three successes login_ids is empty, so the
						// success toast shows once and every row is unticked. If any request
						// fails, its id stays in the list and neither happens.
						if (login_ids.size() == 0) {
							ToastUtil.showShort("评友邀请发送成功，等待对方确认！");
							appAdapter.setUnCheckAll();
						}
					} else {
						ToastUtil.showShort("操作失败！");
					}
				}
			};

			MLAppBo.newInstance(mActivity)
					.addPinyou(call, userLoginId, f_loginId, model_id, fenlei_id);
		}

	}

	/**
	 * Clears rows and returns to page 1. The adapter is notified right away.
	 */
	private void resetData() {
		curPageNum = 1;
		// Clearing bStop lets pull-up load pages again for the new query.
		bStop = false;
		friendsData.clear();
		appAdapter.notifyDataSetChanged();
	}

}
