package com.zalvolin.mla.app.fragment.tabfour;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.czj.CzjPagerAdapter;
import com.zalvolin.mla.app.activity.tabfour.AddFriendsActivity;
import com.zalvolin.mla.app.activity.tabfour.HuifuActivity;
import com.zalvolin.mla.app.activity.tabfour.PinyueActivity;
import com.zalvolin.mla.app.activity.tabfour.TongziActivity;
import com.zalvolin.mla.app.activity.tabfour.ZhanActivity;
import com.zalvolin.mla.app.base.BaseMLAFragment;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.common.Constants;
import com.zalvolin.mla.entity.MessageCountEntity;
import com.zalvolin.mla.entity.PingyouEntity;
import com.zalvolin.mla.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab four (评友): search and add 评友, the 评阅/回复/赞/通知 entries with their unread counts, and a
 * pager of the 评友 list and their 动态.
 */
public class FourMainFragment extends BaseMLAFragment implements View.OnClickListener {

	private TextView tvTab1, tvTab2;
	private TextView tvPinyueNum, tvHuifuNum, tvZhanNum, tvTongziNum;
	private EditText etSearch;
	private ViewPager vpContent;
	private FriendsFragment friendsFragment;
	private boolean bSearching = false;

	/**
	 * FriendsFragment posts what=1 with the number of search results, or 0 back in normal mode.
	 */
	private Handler numHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int num = (Integer) msg.obj;
			tvTab1.setText(num > 0 ? "评友(" + num + ")" : "评友");
		}
	};

	@Override
	public void initComponents(View view) {
		tvTab1 = (TextView) view.findViewById(R.id.tv_tab1);
		tvTab2 = (TextView) view.findViewById(R.id.tv_tab2);
		tvPinyueNum = (TextView) view.findViewById(R.id.tvpinyueNum);
		tvHuifuNum = (TextView) view.findViewById(R.id.tvhuifuNum);
		tvZhanNum = (TextView) view.findViewById(R.id.tvzhanNum);
		tvTongziNum = (TextView) view.findViewById(R.id.tvtongziNum);
		etSearch = (EditText) view.findViewById(R.id.etSearch);
		vpContent = (ViewPager) view.findViewById(R.id.vpContent);
		int[] ids = { R.id.tvpinyue, R.id.tvhuifu, R.id.tvzhan, R.id.tvtongzi, R.id.tvAddFriend,
				R.id.ivSearch, R.id.ivDel, R.id.tv_tab1, R.id.tv_tab2 };
		for (int id : ids) {
			view.findViewById(id).setOnClickListener(this);
		}
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
					return true;
				}
				return false;
			}
		});

		friendsFragment = new FriendsFragment();
		friendsFragment.setNumHandler(numHandler);
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(friendsFragment);
		fragments.add(new TrendsFragment());
		vpContent.setOffscreenPageLimit(fragments.size());
		vpContent.setAdapter(new CzjPagerAdapter(getChildFragmentManager(), fragments));
		vpContent.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				tvTab1.setTextColor(getResources().getColor(position == 0 ? R.color.main_color : R.color.gray_737373));
				tvTab2.setTextColor(getResources().getColor(position == 1 ? R.color.main_color : R.color.gray_737373));
			}
		});
	}

	@Override
	public void initData() {
	}

	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_four_main;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A hidden tab is counted again when it is shown (onHiddenChanged).
		if (!isHidden()) {
			getMessageCount();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			getMessageCount();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvpinyue:
			startActivity(new Intent(mActivity, PinyueActivity.class));
			break;
		case R.id.tvhuifu:
			startActivity(new Intent(mActivity, HuifuActivity.class));
			break;
		case R.id.tvzhan:
			startActivity(new Intent(mActivity, ZhanActivity.class));
			break;
		case R.id.tvtongzi:
			startActivity(new Intent(mActivity, TongziActivity.class));
			break;
		case R.id.tvAddFriend:
			startActivity(new Intent(mActivity, AddFriendsActivity.class));
			break;
		case R.id.ivSearch:
			search();
			break;
		case R.id.ivDel:
			etSearch.setText("");
			clearSearch();
			break;
		case R.id.tv_tab1:
			vpContent.setCurrentItem(0);
			break;
		case R.id.tv_tab2:
			vpContent.setCurrentItem(1);
			break;
		}
	}

	/**
	 * Searches the user's 评友 by the typed text and shows the result on the 评友 page; an empty
	 * text goes back to the full list.
	 */
	private void search() {
		String text = etSearch.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			clearSearch();
			return;
		}
		vpContent.setCurrentItem(0);
		showProgressDialog();
		UserEntity user = AppConfig.getIntance().getUserConfig();
		MLAppBo.newInstance(mActivity).searchCzj(new HttpCallBack<BaseResp>() {

			@Override
			public void progress(Object... obj) {
			}

			@Override
			public void onNetWorkError() {
				dismissProgressDialog();
				ToastUtil.showShort("网络不可用");
			}

			@Override
			public void call(BaseResp response) {
				dismissProgressDialog();
				if (response.isSuccess()) {
					bSearching = true;
					friendsFragment.setSearchData(JsonUtil.jsonToArray(response.getData(), PingyouEntity[].class));
				} else {
					ToastUtil.showShort("搜索评友失败");
				}
			}
		}, user.login_id, text, user.model_id + "", user.fenlei_id + "", Constants.SORT_FIELD_JIAOHUSHU, Constants.DESC);
	}

	/**
	 * Leaves search mode: the 评友 page reloads the full list.
	 */
	private void clearSearch() {
		if (bSearching) {
			bSearching = false;
			friendsFragment.setNormalModel();
			friendsFragment.reloadData();
		}
	}

	/**
	 * Shows on each entry the unread count the server holds (target_type 1 评阅, 2 回复, 3 赞, 4 通知).
	 */
	private void getMessageCount() {
		UserEntity user = AppConfig.getIntance().getUserConfig();
		MLAppBo.newInstance(mActivity).getMessageCount(new HttpCallBack<BaseResp>() {

			@Override
			public void progress(Object... obj) {
			}

			@Override
			public void onNetWorkError() {
			}

			@Override
			public void call(BaseResp response) {
				if (!response.isSuccess() || getView() == null) {
					return;
				}
				List<MessageCountEntity> counts = JsonUtil.jsonToArray(response.getData(), MessageCountEntity[].class);
				TextView[] nums = { tvPinyueNum, tvHuifuNum, tvZhanNum, tvTongziNum };
				for (TextView tv : nums) {
					tv.setVisibility(View.GONE);
				}
				if (counts == null) {
					return;
				}
				for (MessageCountEntity c : counts) {
					String t = c.getTarget_type();
					TextView tv = "1".equals(t) ? tvPinyueNum : "2".equals(t) ? tvHuifuNum
							: "3".equals(t) ? tvZhanNum : "4".equals(t) ? tvTongziNum : null;
					if (tv != null && c.getCount() > 0) {
						tv.setText(c.getCount() + "");
						tv.setVisibility(View.VISIBLE);
					}
				}
			}
		}, user.login_id, user.model_id + "", user.fenlei_id + "");
	}
}
