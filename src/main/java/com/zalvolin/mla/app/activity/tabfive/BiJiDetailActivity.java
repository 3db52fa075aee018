/*
 * Shows one note passed in as the "data_entity" extra: a title line, a creation date formatted
 * yyyy-MM-dd, and the note text. Tapping the title opens MyWorkActivity for the note's work_id.
 * The top-right button opens BiJiMorePopWin with the note id and text. An edited note returned
 * with request code 10101 replaces the displayed text.
 */
package com.zalvolin.mla.app.activity.tabfive;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.TimeUitls;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.tabone.MyWorkActivity;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.entity.BiJiEntity;
import com.zalvolin.mla.popwindows.BiJiMorePopWin;
import com.zalvolin.ui.tools.TopUtil;

public class BiJiDetailActivity extends BaseMLAActivity implements View.OnClickListener{
	
	private TextView titleTv;
	private TextView timeTv;
	private TextView contentTv;
	
	private BiJiEntity entity;

	@Override
	protected void initComponents() {
		TopUtil.updateTitle(mActivity, R.id.main_top_title, "笔记");
		View rightView=findViewById(R.id.main_top_right_iv_2);
		rightView.setVisibility(View.VISIBLE);
		this.findView(R.id.top_left_iv).setVisibility(View.VISIBLE);
		rightView.setBackgroundResource(R.drawable.icon_more);
		TopUtil.setOnclickListener(mActivity, R.id.top_left, this);
		TopUtil.setOnclickListener(mActivity, R.id.top_right, this);
		
		titleTv=(TextView)findViewById(R.id.tv_item_biji_article);
		timeTv=(TextView)findViewById(R.id.tv_item_biji_time);
		contentTv=(TextView)findViewById(R.id.tv_item_biji_content);
		
	}

	@Override
	protected void initData() {
		entity=(BiJiEntity)getIntent().getSerializableExtra("data_entity");
		// A null or empty title falls back to "@" plus the author's nick_name followed by "的作品".
		if(entity.title!=null&&!StringUtil.isEmpty(entity.title)){
			titleTv.setText("@"+entity.title);
		}else{
			titleTv.setText("@"+entity.nick_name+"的作品");
		}
		// create_time is passed as a long timestamp to TimeUitls for date-only formatting.
		timeTv.setText(TimeUitls.long2DateString(entity.create_time, "yyyy-MM-dd"));
		contentTv.setText(entity.note);
		
		titleTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext, MyWorkActivity.class);
				intent.putExtra("workId", entity.work_id);
				startActivity(intent);
			}
		});
		
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_bi_ji_detail;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_left:
			finish();
			break;
			
		case R.id.top_right:
			// The popup gets the current entity.note, which onActivityResult keeps up to date
			// after an edit.
			new BiJiMorePopWin(v, mActivity, entity.note_id, entity.note);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 10101 with RESULT_OK is handled. The new text is stored on entity as
		// well as shown, so a later popup receives it.
		if(resultCode==RESULT_OK&&requestCode==10101){
			String str=data.getStringExtra("note");
			entity.note=str;
			contentTv.setText(entity.note);
		}
	}
}
