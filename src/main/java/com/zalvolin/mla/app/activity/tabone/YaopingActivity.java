/*
 * Shows the current user's review friends page by page in a pull-to-refresh list, lets the user
 * tick rows, and sends the ticked friends' login ids as an invitation for the work id passed in
 * the intent. initData reads the user config, builds the adapter over the shared datas list and
 * loads page 1. iCallBack appends each page to datas and switches between the list and the empty
 * view. Pulling down clears datas and reloads page 1, and pulling up asks for the next page. The
 * tick state lives on each entity, and submit reads it back from datas.
 */
package com.zalvolin.mla.app.activity.tabone;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.base.BaseAdapterHelper;
import com.zalvolin.mla.adapter.base.MyBaseAdapter;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.PingyouEntity;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;
import com.zalvolin.ui.tools.TopUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请评友
 *
 */
public class YaopingActivity extends BaseMLAActivity implements PullToRefreshListView.OnRefreshListener,
		View.OnClickListener {

	private PullToRefreshListView mLvPingYou;
	private MyBaseAdapter<PingyouEntity> mAdapter;
	private UserEntity mUserEntity;

	private ArrayList<PingyouEntity> datas = new ArrayList<PingyouEntity>();
	/**
	 * type 0 marks a first or refreshed load, which shows the blocking progress dialog; type 1
	 * marks a footer load, which relies on the list's own footer indicator. pageNum starts at 1
	 * and onRefreshFooter advances it.
	 */
	private int type = 0, pageNum = 1;
	private View mViewNone;
	private String workId;
	private String login_id;
	private String fenlei_id;
	private String model_id;

	@Override
	protected void initComponents() {
		TopUtil.updateTitle(mActivity, R.id.main_top_title, "邀评");
		TopUtil.updateTitle(mActivity, R.id.main_top_right_tv, "确定");
		findView(R.id.top_left_iv).setVisibility(View.VISIBLE);
		TopUtil.setOnclickListener(mActivity, R.id.top_left, this);
		TopUtil.setOnclickListener(mActivity, R.id.top_right, this);
		mLvPingYou = (PullToRefreshListView) findView(R.id.lvFriends);
		mViewNone = findView(R.id.view_nothing);

		TextView tvMessage = (TextView) findView(R.id.tv_message);
		StringBuffer sb = new StringBuffer();
		sb.append("暂无评友，快去添加一些评友来相互提高吧");
		tvMessage.setText(Html.fromHtml(sb.toString()));

	}

	@Override
	protected void handIntent() {
		// workId is only forwarded to invitePingyou in submit; it is null if the caller passed no
		// "workId" extra.
		workId = getIntent().getStringExtra("workId");
	}

	@Override
	protected void initData() {

		// The user config is read once and its ids are copied into fields, so the list request and
		// the invite request send the same values.
		mUserEntity = AppConfig.getIntance().getUserConfig();
		login_id = mUserEntity.login_id;
		fenlei_id = mUserEntity.fenlei_id + "";
		model_id = mUserEntity.model_id + "";
		login_id = mUserEntity.login_id;
		mAdapter = new MyBaseAdapter<PingyouEntity>(mActivity,
				R.layout.item_friends, datas) {
			@Override
			protected void convert(final BaseAdapterHelper helper,
					final PingyouEntity item) {
				// Resets the avatar to the default image before the url image is set, so a reused
				// row starts from the default picture.
				ImageView iv = (ImageView) helper.getView(R.id.ivAvatar);
				iv.setImageResource(R.drawable.default_header);
				helper.setImageUrl(R.id.ivAvatar, item.getUser_header());
				helper.setText(R.id.tvName, item.getNick_name());
				helper.setText(R.id.tvI2TA, item.getReview_num1() + "");
				helper.setText(R.id.tvTA2I, item.getReview_num2() + "");
				helper.setText(R.id.tvLevel, "(" + item.getLevel() + ")");

				// The tick icon is redrawn from item.isSelected on every bind, so a recycled row
				// shows the state of the item it now holds.
				helper.setImageResource(R.id.iv_item_friends_selected,
						item.isSelected ? R.drawable.gouxuan_on
								: R.drawable.gouxuan);
				helper.setVisible(R.id.iv_item_friends_selected, true);
				helper.setOnClickListener(R.id.iv_item_friends_selected,
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Flips the flag on the entity and redraws only this row's icon,
								// without notifyDataSetChanged.
								item.isSelected = !item.isSelected;
								helper.setImageResource(
										R.id.iv_item_friends_selected,
										item.isSelected ? R.drawable.gouxuan_on
												: R.drawable.gouxuan);

							}
						});

			}
		};

		mLvPingYou.setAdapter(mAdapter);
		mLvPingYou.setOnRefreshListener(this);

		// The first load runs with type 0 and pageNum 1, so the progress dialog is shown.
		getDatas();
	}

	private void getDatas() {
		if (type == 0) {
			showProgressDialog();
		}
		// Requests pages of 10; the size must match the < 10 end-of-list check in iCallBack.
		MLAppBo.newInstance(mActivity).getPingyouList(iCallBack, login_id,
				model_id, fenlei_id, "1", "desc", pageNum, 10);

	}

	private HttpCallBack<BaseResp> iCallBack = new HttpCallBack<BaseResp>() {

		@Override
		public void progress(Object... obj) {

		}

		@Override
		public void onNetWorkError() {
			dismissProgressDialog();
			// On a network error only the indicator is reset; datas and the empty view stay as
			// they were.
			mLvPingYou.onRefreshComplete();
		}

		@Override
		public void call(BaseResp response) {
			dismissProgressDialog();
			mLvPingYou.onRefreshComplete();
			// Both indicators are cleared whichever gesture started the load, since this callback
			// does not read type.
			mLvPingYou.onRefreshFooterComplete();
			if (response.isSuccess()) {
				String data = response.getData();
				List<PingyouEntity> pingyous = JsonUtil.jsonToArray(data,
						PingyouEntity[].class);
				// A failed response, an empty page or data that parses to null adds nothing. A
				// page shorter than 10 marks the end: with 25 friends the pages hold 10, 10 and 5,
				// and the third one hides the footer.
				if (pingyous != null && pingyous.size() > 0) {
					datas.addAll(pingyous);
					mAdapter.notifyDataSetChanged();
					if (pingyous.size() < 10) {
						mLvPingYou.hideFooterRefresh(true);
					}
				}

			}

			// The empty view depends on the whole list, not this page, so an empty third page
			// after 20 rows still shows the list.
			if (datas.size() == 0) {
				mViewNone.setVisibility(View.VISIBLE);
				mLvPingYou.setVisibility(View.GONE);
			} else {
				mViewNone.setVisibility(View.GONE);
				mLvPingYou.setVisibility(View.VISIBLE);
			}

		}
	};

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_yaoping;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.top_left:
			finish();
			break;
		case R.id.top_right:
			submit();
			break;
		default:
			break;
		}

	}

	private void submit() {
		// Collects the ticked entities in list order; nothing is sent when none are ticked.
		final ArrayList<PingyouEntity> selectEntities = new ArrayList<PingyouEntity>();
		for (PingyouEntity item : datas) {
			if (item.isSelected) {
				selectEntities.add(item);
			}
		}
		if (selectEntities.size() == 0) {
			ToastUtil.showShort("您未选择任何评友，不能邀请");
			return;
		}

		// Joins the ticked login ids with commas and no trailing comma; with three ticked friends
		// the comma is skipped only after index len - 1, giving "a,b,c".
		StringBuffer sb = new StringBuffer();
		int len = selectEntities.size();
		for (int i = 0; i < len; i++) {
			sb.append(selectEntities.get(i).getLogin_id());
			if (i < len - 1)
				sb.append(",");
		}
		String login_id = sb.toString();
		showProgressDialog();
		// The current user's login id and the joined list are sent with workId; on success the
		// screen closes.
		MLAppBo.newInstance(mActivity).invitePingyou(new HttpCallBack<BaseResp>() {

			@Override
			public void progress(Object... obj) {

			}

			@Override
			public void onNetWorkError() {

			}

			@Override
			public void call(BaseResp response) {
				dismissProgressDialog();
				if (response.isSuccess()) {
					ToastUtil.showShort("邀请成功");
					finish();
				} else {
					ToastUtil.showShort("邀请失败，请重试");
				}

			}
		}, workId, model_id, fenlei_id, mUserEntity.login_id, login_id);
	}

	@Override
	public void onRefresh() {
		// Clearing datas also drops every tick, because selection is stored on the entities.
		datas.clear();
		mAdapter.notifyDataSetChanged();
		pageNum = 1;
		type = 0;
		getDatas();
	}

	@Override
	public void onRefreshFooter() {
		// The page number rises before the request, and type 1 keeps the progress dialog hidden.
		pageNum++;
		type = 1;
		getDatas();
	}

}
