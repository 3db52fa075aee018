/*
 * Shows a fixed text page in which at most one of six TextViews is made visible, picked from the
 * stored user's model_id and, when model_id is 26, also from fenlei_id. The base activity drives
 * setup: initComponents binds the views before initData reads the user config and sets visibility.
 */
package com.zalvolin.mla.app.activity.tabfive.setting;

import android.view.View;
import android.widget.TextView;

import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.ui.tools.TopUtil;

public class DeveloperJiYuActivity extends BaseMLAActivity {
	
	
	private TextView studentComposition;
	private TextView examEssay;
	private TextView interviewGK;
	private TextView interviewQZ;
	private TextView interviewKY;
	private TextView english;
	
	@Override
	protected int getMainContentViewId() {
		return R.layout.act_developer_ji_yu;
	}

	@Override
	protected void initComponents() {
		studentComposition = (TextView) findViewById(R.id.student_composition);
		examEssay = (TextView) findViewById(R.id.exam_essay);
		interviewGK = (TextView) findViewById(R.id.interview_gongkao);
		interviewQZ = (TextView) findViewById(R.id.interview_qiuzhi);
		interviewKY = (TextView) findViewById(R.id.interview_kaoyan);
		english = (TextView) findViewById(R.id.english);
		
	}

	@Override
	protected void initData() {
		TopUtil.updateTitle(mActivity, R.id.top_title, "开发者寄语");
		
		
		UserEntity user = AppConfig.getIntance().getUserConfig();
		// Only these branches change visibility, and none of them hides a view. A model_id outside
		// 24 to 27, or model_id 26 with a fenlei_id other than 8, 9 or 10, makes no view visible
		// here.
		if(user.model_id == 24){
			//大学生模板
			studentComposition.setVisibility(View.VISIBLE);
		}else if(user.model_id == 25){
			//申论模板
			examEssay.setVisibility(View.VISIBLE);
		}else if(user.model_id == 26){
			//面试
			if(user.fenlei_id == 8){
				//公考
				interviewGK.setVisibility(View.VISIBLE);
			}else if(user.fenlei_id == 9){
				//求职
				interviewQZ.setVisibility(View.VISIBLE);
			}else if(user.fenlei_id == 10){
				//考研
				interviewKY.setVisibility(View.VISIBLE);
			}
		}else if(user.model_id == 27){
			//英语
			english.setVisibility(View.VISIBLE);
		}
	}

}
