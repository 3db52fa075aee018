/*
 * Runs a five-button bottom tab bar and reports tab switches to the hosting activity. One shared
 * click listener recolors the icons and labels so the chosen button uses the main color and the
 * others gray, then passes the clicked view's id to the activity's TabChangeListener. The middle
 * button never switches tab: it opens a publish screen picked by the user's model_id. The middle,
 * fourth and fifth buttons send a user with an empty id to the login screen instead. Clicks read
 * the user set in initData, and the observer registered there clicks the fifth button until
 * onDestroyView unregisters it.
 */
package com.zalvolin.mla.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.lg.LoginActivity;
import com.zalvolin.mla.app.activity.publish.AuditionPublishActivity;
import com.zalvolin.mla.app.activity.publish.CompositionPublishActivity;
import com.zalvolin.mla.app.activity.publish.EnglishPublishActivity;
import com.zalvolin.mla.app.activity.publish.OrderlyPublishActivity;
import com.zalvolin.mla.app.base.BaseMLAFragment;
import com.zalvolin.mla.datamgr.RefreshTabMsgMgr;
import com.zalvolin.mla.datamgr.RefreshUserMsgMgr;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.interfaces.TabChangeListener;

/**
 * 首页TAB按钮栏
 */
public class BBHBottomFragment extends BaseMLAFragment{

	/**
	 * Read once in initData; the click handler uses its id as the login check and its model_id to
	 * pick the publish screen.
	 */
	private UserEntity user;
	/**
	 * Set in onAttach from the host activity; changeTab forwards every tab switch to it.
	 */
	private TabChangeListener tabChangeListener;
	/**
	 * Kept so onDestroyView can unregister the same instance it registered with RefreshTabMsgMgr.
	 */
	private DataSetObserver tabObserver;
	
	/**
	 * Clickable containers for the five buttons; switchTabTo and the observer click these, so both
	 * run the same listener logic as a user tap.
	 */
	private View oneView;
	private View twoView;
	private View threeView;
	private View fourView;
	private View fiveView;
	
	private ImageView oneIv;
	private ImageView twoIv;
	private ImageView threeIv;
	private ImageView fourIv;
	private ImageView fiveIv;
	
	/**
	 * The middle button has no label, only an icon.
	 */
	private TextView oneTv;
	private TextView twoTv;
	private TextView fourTv;
	private TextView fiveTv;
	
    /*
     * 布局资源ID
     */
	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_bbh_bottom;
	}

	@Override
	public void initComponents(View view) {
    	oneView = (View) view.findViewById(R.id.tab_bottom_one_btn);
    	twoView = (View) view.findViewById(R.id.tab_bottom_two_btn);
    	threeView = (View) view.findViewById(R.id.tab_bottom_three_btn);
    	fourView = (View) view.findViewById(R.id.tab_bottom_four_btn);
    	fiveView = (View) view.findViewById(R.id.tab_bottom_five_btn);
    	
    	oneIv = (ImageView) view.findViewById(R.id.tab_bottom_one_iv);
    	twoIv = (ImageView) view.findViewById(R.id.tab_bottom_two_iv);
    	threeIv = (ImageView) view.findViewById(R.id.tab_bottom_three_iv);
    	fourIv = (ImageView) view.findViewById(R.id.tab_bottom_four_iv);
    	fiveIv = (ImageView) view.findViewById(R.id.tab_bottom_five_iv);
    	
    	oneTv = (TextView) view.findViewById(R.id.tab_bottom_one_tv);
    	twoTv = (TextView) view.findViewById(R.id.tab_bottom_two_tv);
    	fourTv = (TextView) view.findViewById(R.id.tab_bottom_four_tv);
    	fiveTv = (TextView) view.findViewById(R.id.tab_bottom_five_tv);
    	
    	// One listener serves all five buttons and tells them apart by comparing the clicked view
    	// with these fields.
    	oneView.setOnClickListener(oclListener);
    	twoView.setOnClickListener(oclListener);
    	threeView.setOnClickListener(oclListener);
    	fourView.setOnClickListener(oclListener);
    	fiveView.setOnClickListener(oclListener);
    	
    	// Shows tab one as selected at startup without notifying the activity.
    	onMenuRecordBtn();
	}
	
	/**
	 * 切换tab
	 * @param  position
	 */
	public void switchTabTo(final int position){
		// Positions 0 to 4 map to the buttons in order, and any other value does nothing. Because
		// performClick runs the shared listener, position 2 opens a publish screen rather than
		// switching, and positions 2 to 4 may open the login screen instead.
		switch(position){
		case 0:
			oneView.performClick();
			break;
		case 1:
			twoView.performClick();
			break;
		case 2:
			threeView.performClick();
			break;
		case 3:
			fourView.performClick();
			break;
		case 4:
			fiveView.performClick();
			break;
		}
	}

    /**
     * TAB1按钮
     */
	public void onMenuRecordBtn() {

		// Unlike onTabOneChecked, this also sets the middle icon and does not call changeTab.
		oneIv.setImageResource(R.drawable.icon_hbj);
		oneTv.setTextColor(getResources().getColor(R.color.main_color));
		twoIv.setImageResource(R.drawable.icon_xby_gray);
		twoTv.setTextColor(getResources().getColor(R.color.gray_737373));
		threeIv.setImageResource(R.drawable.icon_publish);
		fourIv.setImageResource(R.drawable.icon_czj_gray);
		fourTv.setTextColor(getResources().getColor(R.color.gray_737373));
		fiveIv.setImageResource(R.drawable.icon_xws_gray);
		fiveTv.setTextColor(getResources().getColor(R.color.gray_737373));
		
	}
	
	/**
	 * checkId is the clicked view's resource id, passed unchanged to changeTab.
	 */
	public void onTabOneChecked(int checkId){

		oneIv.setImageResource(R.drawable.icon_hbj);
		oneTv.setTextColor(getResources().getColor(R.color.main_color));
		twoIv.setImageResource(R.drawable.icon_xby_gray);
		twoTv.setTextColor(getResources().getColor(R.color.gray_737373));
		fourIv.setImageResource(R.drawable.icon_czj_gray);
		fourTv.setTextColor(getResources().getColor(R.color.gray_737373));
		fiveIv.setImageResource(R.drawable.icon_xws_gray);
		fiveTv.setTextColor(getResources().getColor(R.color.gray_737373));
		
		changeTab(checkId);
	}
	
    private View.OnClickListener oclListener = new View.OnClickListener() {
    	@Override
    	public void onClick(View v) {
    		// The view's resource id, not an index from 0 to 4, is what changeTab and the activity
    		// receive as the position.
    		int checkId = v.getId();
    		if (v == oneView) {
    			onTabOneChecked(checkId);
			}else if (v == twoView) {
				
				oneIv.setImageResource(R.drawable.icon_hbj_gray);
				oneTv.setTextColor(getResources().getColor(R.color.gray_737373));
				twoIv.setImageResource(R.drawable.icon_xby);
				twoTv.setTextColor(getResources().getColor(R.color.main_color));
				fourIv.setImageResource(R.drawable.icon_czj_gray);
				fourTv.setTextColor(getResources().getColor(R.color.gray_737373));
				fiveIv.setImageResource(R.drawable.icon_xws_gray);
				fiveTv.setTextColor(getResources().getColor(R.color.gray_737373));
				
				changeTab(checkId);

			}else if (v == threeView) {
				
				// An empty id counts as logged out: the user is toasted, the login screen opens,
				// and the return leaves the highlighted tab unchanged.
				if(StringUtil.isEmpty(user.id)) {
					ToastUtil.showShort("请先登录");
					Intent intent = new Intent(getActivity(),LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					return;
				}
				
				// model_id 24 to 27 each open a different publish screen, and any other value does
				// nothing. No branch calls changeTab, so the highlighted tab stays as it was.
				switch(user.model_id){
				case 24:
					Intent intent24 = new Intent();
					intent24.setClass(mActivity, CompositionPublishActivity.class);
					startActivity(intent24);
					break;
				case 25:
					Intent intent = new Intent();
					intent.setClass(mActivity, OrderlyPublishActivity.class);
					startActivity(intent);
					break;
				case 26:
					Intent intent26 = new Intent();
					intent26.setClass(mActivity, AuditionPublishActivity.class);
					startActivity(intent26);
					break;
				case 27:
					Intent intent27 = new Intent();
					intent27.setClass(mActivity, EnglishPublishActivity.class);
					startActivity(intent27);
					break;
					
				}

			}else if (v == fourView) {
				
				// Same login check as the middle button; the recoloring below runs only for a
				// logged-in user.
				if(StringUtil.isEmpty(user.id)) {
					ToastUtil.showShort("请先登录");
					Intent intent = new Intent(getActivity(),LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					return;
				}

				
				oneIv.setImageResource(R.drawable.icon_hbj_gray);
				oneTv.setTextColor(getResources().getColor(R.color.gray_737373));
				twoIv.setImageResource(R.drawable.icon_xby_gray);
				twoTv.setTextColor(getResources().getColor(R.color.gray_737373));
				fourIv.setImageResource(R.drawable.icon_czj);
				fourTv.setTextColor(getResources().getColor(R.color.main_color));
				fiveIv.setImageResource(R.drawable.icon_xws_gray);
				fiveTv.setTextColor(getResources().getColor(R.color.gray_737373));
				
				changeTab(checkId);

			}else if (v == fiveView) {
				
				if(StringUtil.isEmpty(user.id)){
					ToastUtil.showShort("请先登录");
					Intent intent = new Intent(getActivity(),LoginActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					return;
				}
				
				oneIv.setImageResource(R.drawable.icon_hbj_gray);
				oneTv.setTextColor(getResources().getColor(R.color.gray_737373));
				twoIv.setImageResource(R.drawable.icon_xby_gray);
				twoTv.setTextColor(getResources().getColor(R.color.gray_737373));
				fourIv.setImageResource(R.drawable.icon_czj_gray);
				fourTv.setTextColor(getResources().getColor(R.color.gray_737373));
				fiveIv.setImageResource(R.drawable.icon_xws);
				fiveTv.setTextColor(getResources().getColor(R.color.main_color));
				
				// Tells RefreshUserMsgMgr observers to refresh before the activity is told of the
				// switch.
				RefreshUserMsgMgr.newInstance().notifyDataSetChanged();
				
				changeTab(checkId);

			}
		}
	};
	


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host activity does not implement TabChangeListener, the cast fails and is
        // rethrown with a message naming that activity, so the fragment cannot attach there.
        try {
        	tabChangeListener = (TabChangeListener) activity;
        } catch (ClassCastException e) {
          throw new ClassCastException(activity.toString() + " must implement TabChangeListener");
        }
    }

	/** 
	 * 改变底部tab状态
	 * @param  position
	 */
	public void changeTab(int position){		
		// The null check skips notification when no listener has been set.
		if(tabChangeListener != null){
			tabChangeListener.onTabChange(position);
		}
	}
	
	@Override
	public void initData() {
		user = AppConfig.getIntance().getUserConfig();
		// Each notification from RefreshTabMsgMgr clicks the fifth button, which runs its login
		// check, recoloring, user refresh and tab change like a real tap. This needs fiveView to
		// be set by initComponents first.
		tabObserver = new DataSetObserver() {
			@Override
			public void onChanged() {
				fiveView.performClick();
			}
		};
		RefreshTabMsgMgr.newInstance().registerDataSetObserver(tabObserver);
	}

	@Override
	public void onDestroyView() {
		// Setting the field to null after unregistering stops a repeated call from unregistering a
		// second time.
		if (tabObserver != null) {
			RefreshTabMsgMgr.newInstance().unregisterDataSetObserver(tabObserver);
			tabObserver = null;
		}
		super.onDestroyView();
	}

}
