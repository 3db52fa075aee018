/*
 * Full-screen filter popup for composition genres, shown as soon as it is constructed. A
 * single-choice grid lists the genres with the first entry preselected, and a text toggle flips
 * the double-question flag. The confirm button writes the choice into the UserEntity given to the
 * constructor. Depending on filteType, it then either saves the entity as the user config or hands
 * it to WorkSelectObserverMgr's static field, and in both cases notifies the manager.
 */
package com.zalvolin.mla.popwindows;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvolin.android.tools.DataUtil;
import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.publish.SingleCheckedAdapter;
import com.zalvolin.mla.datamgr.WorkSelectObserverMgr;
import com.zalvolin.mla.dialog.MessageDialogActivity;
import com.zalvolin.mla.entity.UserEntity;

import java.util.ArrayList;

/**
 * 作文类型筛选
 */
public class FilterCompositionPopWin extends PopupWindow implements
		View.OnClickListener {
	/**
	 * Read only when confirm is pressed. It defaults to 0, so a caller that wants the other path
	 * must set it before the user confirms.
	 */
	public int filteType;//0.我的作业筛选  1.书城筛选

	private Activity mActivity;
	private ArrayList<String> datas = new ArrayList<>();

	public FilterCompositionPopWin(View view, Activity mContext, UserEntity te) {
		View popView = View.inflate(mContext, R.layout.pop_filter_composition, null);
		mActivity = mContext;

		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(popView);

		DataUtil.convertDipToPx(mContext, 75);
		DataUtil.convertDipToPx(mContext, 2);
		showAsDropDown(view, 0, 0);
		update();
		tvDouble = (TextView) popView.findViewById(R.id.tv_filter_eaxm_double);
		mGvFilter = (GridView) popView.findViewById(R.id.gv_filter_content);
		datas = new ArrayList<>();
		datas.add("全部");
		datas.add("记述文");
		datas.add("议论文");
		datas.add("说明文");
		datas.add("应用文");
		datas.add("文学");
		datas.add("杂文");
		datas.add("其它");
		mAdapter = new SingleCheckedAdapter(datas, mActivity, 2);
		// Selection is set up before setAdapter, so the grid first renders with position 0 ("全部")
		// checked and a choice always present.
		mAdapter.setMustChecked();
		mAdapter.setCheckedPosition(0);
		mGvFilter.setAdapter(mAdapter);
		popView.findViewById(R.id.btn_filter_sure).setOnClickListener(this);
		tvDouble.setOnClickListener(this);
		popView.findViewById(R.id.iv_filter_exam_about).setOnClickListener(
				this);
		this.mUserEntity = te;
	}

	private GridView mGvFilter;
	private SingleCheckedAdapter mAdapter;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_filter_eaxm_double:
				isDouble = !isDouble;
				tvDouble.setSelected(isDouble);
				break;
			case R.id.iv_filter_exam_about:
				UILauncherUtil.getIntance().launcherActivity(mActivity, MessageDialogActivity.class);
				break;
			case R.id.btn_filter_sure:

				// Every follow level and the answer type are cleared, so afterwards only follow_1
				// and isDouble carry this filter's choice.
				mUserEntity.follow_4 = "";
				mUserEntity.follow_3 = "";
				mUserEntity.follow_2 = "";
				mUserEntity.follow_1 = "";
				mUserEntity.my_answer_type = "";
				String str = mAdapter.getCheckedData();
				// "全部" means no genre filter and is stored as an empty string.
				if (str.equals("全部")) {
					str = "";
				}
				mUserEntity.follow_1 = str;

				mUserEntity.isDouble = isDouble;
				if (filteType==0){
					AppConfig.getIntance().saveUserConfig(mUserEntity);
					//关注刷新
					WorkSelectObserverMgr.newInstance().notifyDataSetChanged();
				}else{
					//储存用户信息
					WorkSelectObserverMgr.newInstance();
					// On this path the entity goes into a static field of the manager instead of
					// the saved config, so the stored user config stays unchanged.
					WorkSelectObserverMgr.mUserEntity=mUserEntity;
					//刷新书城数据
					WorkSelectObserverMgr.newInstance().notifyDataSetChanged();
				}
				dismiss();
				break;
			default:

				break;
		}
	}

	private UserEntity mUserEntity;

	/** 是否只看双题 */
	private TextView tvDouble;
	/**
	 * Starts false and is flipped by each tap on tvDouble. It is copied into the entity only when
	 * confirm is pressed.
	 */
	private boolean isDouble = false;
}
