/*
 * Hosts three pages, high-score works, good comments and famous teachers, in a ViewPager, with a
 * tab row above it. Tapping a tab's RelativeLayout moves the pager to that page, and the
 * page-change listener then recolors the three tab labels and shows only the matching indicator
 * view (v1, v2 or v3). Tab clicks and swipes both end in onPageSelected, so the highlight stays in
 * step with the visible page.
 */
package com.zalvolin.mla.app.fragment.tabtwo;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.czj.CzjPagerAdapter;
import com.zalvolin.mla.app.base.BaseMLAFragment;
import com.zalvolin.mla.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

public class TwoMainFragment extends BaseMLAFragment implements View.OnClickListener{
	private TextView mTvScore,mTvComment,mTvTeacher;
	private RelativeLayout mRlScore,mRlComment,mRlTeacher;
	private ViewPager vpContent;
	private CzjPagerAdapter cPagerAdapter;
	private UserEntity mUserEntity;
	private View v1,v2,v3;
	
	@Override
	public void initComponents(View view) {
		mTvScore=(TextView) view.findViewById(R.id.tv_two_main_score);
		mTvComment=(TextView) view .findViewById(R.id.tv_two_main_comment);
		mTvTeacher=(TextView) view .findViewById(R.id.tv_two_main_teacher);
		v1=view.findViewById(R.id.v1);
		v2=view.findViewById(R.id.v2);
		v3=view.findViewById(R.id.v3);
		mRlScore=(RelativeLayout) view .findViewById(R.id.rl_two_main_score);
		mRlComment=(RelativeLayout) view .findViewById(R.id.rl_two_main_comment);
		mRlTeacher=(RelativeLayout) view.findViewById(R.id.rl_two_main_teacher);
		vpContent=(ViewPager) view .findViewById(R.id.vp_two_main);
		// Tab indexes 0, 1 and 2 match the order in which the fragments are added to the list
		// below.
		mRlScore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vpContent.setCurrentItem(0);
			}
		});
		mRlComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vpContent.setCurrentItem(1);
			}
		});
		mRlTeacher.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vpContent.setCurrentItem(2);
			}
		});
		List<Fragment> fragments=new ArrayList<>();
		fragments.add(new HighScoreFragment());
		fragments.add(new GoodCommentFragment());
		fragments.add(new FamousTeacherFragment());
		cPagerAdapter=new CzjPagerAdapter(getChildFragmentManager(), fragments);
		// A limit equal to the page count keeps all three child fragments alive, so
		// HighScoreFragment keeps its filter observer and loaded rows while other tabs are shown.
		vpContent.setOffscreenPageLimit(fragments.size());
		vpContent.setAdapter(cPagerAdapter);
		vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				// Each case puts the selected tab in main_color with its indicator visible and
				// sets the other two labels to gray with their indicators hidden; swiping to page
				// 2, for example, highlights the teacher tab and shows v3.
				switch (arg0) {
				case 0:
					mTvScore.setTextColor(getResources().getColor(R.color.main_color));
					v1.setVisibility(View.VISIBLE);
					mTvTeacher.setTextColor(getResources().getColor(R.color.gray_737373));
					v2.setVisibility(View.GONE);
					mTvComment.setTextColor(getResources().getColor(R.color.gray_737373));
					v3.setVisibility(View.GONE);
					break;
				case 1:
					mTvComment.setTextColor(getResources().getColor(R.color.main_color));
					v2.setVisibility(View.VISIBLE);
					mTvTeacher.setTextColor(getResources().getColor(R.color.gray_737373));
					v3.setVisibility(View.GONE);
					mTvScore.setTextColor(getResources().getColor(R.color.gray_737373));
					v1.setVisibility(View.GONE);
					break;
				case 2:
					mTvTeacher.setTextColor(getResources().getColor(R.color.main_color));
					v3.setVisibility(View.VISIBLE);
					mTvComment.setTextColor(getResources().getColor(R.color.gray_737373));
					v2.setVisibility(View.GONE);
					mTvScore.setTextColor(getResources().getColor(R.color.gray_737373));
					v1.setVisibility(View.GONE);
					break;
				default:
					break;
				}

			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
				
			}
		});
	}

	@Override
	public void initData() {
		
	}

	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_two_main;
	}

	
	@Override
	public void onClick(View v) {
		
	}

}
