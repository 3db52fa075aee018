/*
 * Shows a user's points, level and points records. initComponents wires the views and the
 * pull-to-refresh list. initData then reads the UserEntity passed as "data_entity", loads the
 * avatar and asks for page 1. Each request goes from refresh() to MLAppBo.getWealthList, and
 * DataCallBack draws the progress bar and labels through initView on the first successful reply,
 * then fills or extends the list. currentPage is the shared state: loadMore sets or advances it
 * before a request, and the callback rolls it back on failure and reads it to choose between
 * replacing and appending.
 */
package com.zalvolin.mla.app.activity.tabfive;

import android.content.Intent;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.xws.JiFenMainAdapter;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.JiFenEntity;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.utils.ImageLoader;
import com.zalvolin.mla.widget.CircularImage;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;
import com.zalvolin.ui.tools.TopUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：个人等级主页
 * 
 */
public class JiFenMainActivity extends BaseMLAActivity implements View.OnClickListener {

	private UserEntity user;
	private View returnView;
	private ImageView topRight;
	private TextView jiFenUpTv, recordTv, bfbTv, myJiFenTv, myLevelTv, tvNoting;
	private LinearLayout llView;
	private CircularImage headerIv;
	private View viewNothing;

	private PullToRefreshListView mLsvMsgCenter;
	/**
	 * Page counter of this screen instance.
	 */
	private int currentPage = 1;
	
	/**
	 * Cleared after the first successful reply so initView runs once. Every initView call adds
	 * another green child to llView, so without this flag each refresh would stack a new bar.
	 */
	private boolean isFist = true;

	@Override
	protected void initComponents() {
		returnView = (View) findViewById(R.id.top_left);
		returnView.setOnClickListener(this);

		topRight = (ImageView) findViewById(R.id.main_top_right_iv_1);
		topRight.setBackgroundResource(R.drawable.icon_question_white);
		topRight.setVisibility(View.VISIBLE);
		topRight.setOnClickListener(this);

		llView = (LinearLayout) findViewById(R.id.ll_gray);
		jiFenUpTv = (TextView) findViewById(R.id.jifen_update_tv);
		recordTv = (TextView) findViewById(R.id.record_tv);
		bfbTv = (TextView) findViewById(R.id.tv_bfb);
		myJiFenTv = (TextView) findViewById(R.id.jifen_tv);
		myLevelTv = (TextView) findViewById(R.id.dengji_tv);
		headerIv = (CircularImage) findViewById(R.id.header_iv);

		viewNothing = findViewById(R.id.view_nothing);
		tvNoting = (TextView) findViewById(R.id.tv_message);
		tvNoting.setText("暂无积分");
		
		mLsvMsgCenter = (PullToRefreshListView) findViewById(R.id.lsv_common);
		// The footer starts hidden with auto-load off. DataCallBack turns both on only when a page
		// comes back with 10 or more rows.
		mLsvMsgCenter.hideFooterRefresh(true);
		mLsvMsgCenter.enableAutoRefreshFooter(false);
		mLsvMsgCenter.setOnItemClickListener(mItemClickListener);
		mLsvMsgCenter.setOnRefreshListener(mRefreshListener);
		mLsvMsgCenter.setScrollingWhileRefreshingEnabled(false);
		mLsvMsgCenter.setRefreshAdapter(new JiFenMainAdapter(this));
	}

	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.main_top_title, "积分");
		// The starting intent must carry a UserEntity under "data_entity". It is dereferenced at
		// once here, and later by refresh and initView.
		user = (UserEntity) getIntent().getSerializableExtra("data_entity");
		
		if (!StringUtil.isEmpty(user.user_header)) {
			ImageLoader imageloader = ImageLoader.getInstance();
			imageloader.SDCardCacheCLear();
			imageloader.setDefaultFailImage(R.drawable.default_header);
			imageloader.loadUrl(headerIv, user.user_header);
		}else{
			headerIv.setImageResource(R.drawable.default_header);
		}

		// Dismissed by DataCallBack on both the success and network-error paths.
		showProgressDialog();
		
		loadMore(1);
		// The empty-state view doubles as a retry button that reloads page 1.
		viewNothing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showProgressDialog();
				loadMore(1);
			}
		});
	}

	/**
	 * Sizes a green bar by progress through the current level, on a 200 dp scale. Example:
	 * minPoint 100, maxPoint 300, points 150 and density 2.0 give all 200, x 1.0, y 50 and a width
	 * of 100 px, with "还差150分可升级!" and 25.0%.
	 */
	private void initView(int minPoint, int points, int maxPoint, String level) {
		LinearLayout llGreen = new LinearLayout(mContext);
		llGreen.setBackgroundResource(R.color.main_color);
		llGreen.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Density is kept as a float, so 1.5 and 2.75 scale the bar as they are.
		float scale = metrics.density;// 屏幕的缩放密度

		int all = maxPoint - minPoint;// 升级区间
		// When maxPoint is not above minPoint, x is 0. The bar then has zero width, the
		// remaining-points text is not set and the percentage is blank.
		float x = all > 0 ? (200f / all) : 0;// 每分对应的宽度
		// The value is cut to whole dp here and cut again to whole pixels on the next line.
		int y = (int) (x * (Integer.valueOf(points) - minPoint));
		int len = (int) (scale * y);// 绿色布局宽度

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(len,
				LinearLayout.LayoutParams.MATCH_PARENT);
		llView.addView(llGreen, params);

		int up = all - (Integer.valueOf(points) - minPoint);
		if (all > 0) {
			jiFenUpTv.setText(Html.fromHtml("还差"
					+ "<font color=#353535>"
					+ up
					+ "分</font>"
					+ "可升级!"));
		}
		
		int nowNum = Integer.valueOf(points) - minPoint;
		bfbTv.setText(all > 0 ? getPercent(nowNum, all) : "");

		// 你/TA的积分
		String loginId = AppConfig.getIntance().getUserConfig().login_id;
		// Compares the shown user's login_id with the signed-in one to pick "您" or "TA". A null
		// signed-in id always takes the TA wording.
		if (loginId != null && user.login_id.equals(loginId)) {
			myJiFenTv.setText("您的积分:" + points);
			myLevelTv.setText("您的等级:" + level);
		} else {
			myJiFenTv.setText("TA的积分:" + points);
			myLevelTv.setText("TA的等级:" + level);
		}
	}

	/**
	 * Formats x/total as a percentage with one decimal, so 1 of 3 gives "33.3%". Its only caller
	 * here passes a positive total.
	 */
	public String getPercent(int x, int total) {
		String result = "";// 接受百分比的值
		double x_double = x * 1.0;
		double tempresult = x_double / total;
		// 百分比格式，保留一位小数
		DecimalFormat df1 = new DecimalFormat("0.0%");
		result = df1.format(tempresult);
		return result;
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_ji_fen_main;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left:
			finish();
			break;
		case R.id.main_top_right_iv_1:
			// Opens PublicQuestionActivity with FLAG_ACTIVITY_NEW_TASK set.
			Intent intent = new Intent(this, PublicQuestionActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Header rows count in the list position, so they are subtracted to get the adapter
			// index.
			position -= ((ListView) mLsvMsgCenter.getRefreshableView())
					.getHeaderViewsCount();
			
			JiFenEntity entity = ((JiFenEntity) mLsvMsgCenter
					.getRefreshAdapter().getItem(position));
		}
	};

	// 1 下拉刷新，2 上滑加载
	private void loadMore(int mode) {
		// Any mode other than 1 or 2 leaves currentPage as it is and reloads that page.
		switch (mode) {
		case 1:
			currentPage = 1;
			break;
		case 2:
			currentPage++;
			break;
		default:
			break;
		}
		refresh();
	}

	/**
	 * Sends the shown user's login_id together with the signed-in user's model_id, fenlei_id and
	 * currentPage. A fresh DataCallBack receives each reply.
	 */
	private void refresh() {
		MLAppBo.newInstance(mContext).getWealthList(new DataCallBack(),
				user.login_id, AppConfig.getIntance().getUserConfig().model_id
						+ "",
				AppConfig.getIntance().getUserConfig().fenlei_id + "",
				currentPage);
	}

	private PullToRefreshListView.OnRefreshListener mRefreshListener = new PullToRefreshListView.OnRefreshListener() {

		@Override
		public void onRefreshFooter() {
			loadMore(2);
		}

		@Override
		public void onRefresh() {
			loadMore(1);
		}
	};

	private class DataCallBack implements HttpCallBack<BaseResp> {

		@Override
		public void progress(Object... arg0) {

		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			// A failed load-more steps the page back, so the next pull-up asks for the same page
			// again. Page 1 is never decremented.
			if (currentPage > 1) {
				currentPage--;
			}
			mLsvMsgCenter.onRefreshComplete();
		}

		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			// The reply counts as a success if either its own flag is set or its status is "0".
			if (response.isSuccess() || response.getStatus().equals("0")) {
				JSONObject dataJson = new JSONObject();
				JSONObject obj = JSONObject.parseObject(response.getData());
				
				// fastjson's getIntValue returns 0 for a missing key, so missing scores reach
				// initView as 0.
				int minS = obj.getIntValue("minscore");
				int maxS = obj.getIntValue("max_score");
				int pointS = obj.getIntValue("points");
				String nameS = obj.getString("level_name");
				if (isFist){
					initView(minS, pointS, maxS, nameS);
					isFist = false;
				}
				JSONArray json = JSONArray.parseArray(obj.getString("list"));
						
				List<JiFenEntity> data = new ArrayList<JiFenEntity>();
				if (json.size() > 0) {
					viewNothing.setVisibility(View.GONE);
					mLsvMsgCenter.setVisibility(View.VISIBLE);

					for (int i = 0; i < json.size(); i++) {
						JSONObject singleRow = json.getJSONObject(i);
						JiFenEntity entity = (JiFenEntity) JsonUtil
								.toObject(singleRow.toString(), JiFenEntity.class);
						data.add(entity);
					}

					// Fewer than 10 rows is treated as the last page. The footer is hidden and
					// auto-load is stopped, with a "到底了" toast unless this is page 1.
					if (json.size() < 10) {
						mLsvMsgCenter.hideFooterRefresh(true);
						mLsvMsgCenter.enableAutoRefreshFooter(false);
						if (currentPage != 1) {
							ToastUtil.showShort("到底了");
						}
					} else {
						mLsvMsgCenter.hideFooterRefresh(false);
						mLsvMsgCenter.enableAutoRefreshFooter(true);
					}
					refreshNewsList(data);
				} else {
					// An empty page 1 swaps the list for the empty view. An empty later page
					// toasts and still passes the empty list on to be appended.
					if (currentPage == 1) {
						viewNothing.setVisibility(View.VISIBLE);
						mLsvMsgCenter.setVisibility(View.GONE);
					} else {
						ToastUtil.showShort("到底了");
						refreshNewsList(data);
					}
				}
			} else {
				// The page is rolled back for the same reason as on a network error.
				if (currentPage > 1) {
					currentPage--;
				}
				ToastUtil.showShort("数据请求失败");
			}
			// Both completions are called because this callback serves pull-down and footer loads
			// alike.
			mLsvMsgCenter.onRefreshFooterComplete();
			mLsvMsgCenter.onRefreshComplete();
		}

	}

	/**
	 * currentPage already holds the page just loaded. Page 1 updates recordTv and replaces the
	 * adapter's items, and any later page is appended at the foot.
	 */
	private void refreshNewsList(List<JiFenEntity> list) {
		if (currentPage == 1) {
			if (list.size() == 0) {
				recordTv.setText("暂未任何记录");
			} else {
				recordTv.setText("记录");
			}
			mLsvMsgCenter.getRefreshAdapter().getItemList().clear();
			mLsvMsgCenter.addItemsToHead(list);
			mLsvMsgCenter.getRefreshAdapter().notifyDataSetChanged();
		} else {
			mLsvMsgCenter.addItemsToFoot(list);
		}
	}

}
