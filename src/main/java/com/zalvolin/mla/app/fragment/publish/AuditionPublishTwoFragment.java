/*
 * Shows the second step of an audition flow: two numbered instruction texts, a hidden third text,
 * and a button that asks the server for a random question and then swaps in
 * AuditionPublishThreeFragment. The caller must supply the current question through setQuestion
 * before the button is pressed, because its search fields filter that request. On success the
 * server reply overwrites the question field and is handed to the next step. setCurModel picks
 * between publish mode, which titles the screen as step two of three, and any other mode, which
 * hides the button.
 */
package com.zalvolin.mla.app.fragment.publish;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvolin.android.base.BaseFragmentActicity;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAFragment;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.QuestionEntity;
import com.zalvolin.ui.tools.TopUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AuditionPublishTwoFragment extends BaseMLAFragment{

	private TextView tvContent1;
	private TextView tvContent2;
	private TextView tvContent3;
	private Button btnNext;

	/**
	 * Set by the caller and replaced by the fetched question on success; getRandomQuestion reads
	 * its search fields, so it must be non-null before the button is clicked.
	 */
	private QuestionEntity question;
	/**
	 * Defaults to publish, so a caller that never calls setCurModel gets the titled screen with
	 * the button shown.
	 */
	private EnglishPublishOneFragment.Model curModel = EnglishPublishOneFragment.Model.publish;


	public void setQuestion(QuestionEntity question) {
		this.question = question;
	}


	public void setCurModel(EnglishPublishOneFragment.Model curModel) {
		this.curModel = curModel;
	}


	@Override
	public void initComponents(View view) {
		tvContent1 = (TextView) view.findViewById(R.id.tvContent1);
		tvContent2 = (TextView) view.findViewById(R.id.tvContent2);
		tvContent3 = (TextView) view.findViewById(R.id.tvContent3);
		btnNext = (Button) view.findViewById(R.id.btnNext);
		String s = "1、您的思考时间最多只有60秒，右上方的<font color = \"#FF8E2A\">60\"</font>倒计时结束前您必须开始作答，否则将自动跳到下一题。";
		// Html.fromHtml turns the font tag into a colour span, so only the 60" figure is drawn in
		// orange.
		Spanned sp = Html.fromHtml(s);
		// Neither text holds a '#', so for these strings getContent finds no match and returns the
		// text with its spans unchanged.
		sp = getContent("#", sp,R.drawable.icon_sound);
		tvContent1.setText(sp);

		String s2 = "2、您的作答时间最多为4分钟，中间不可暂停，可以提前结束作答；完成作答后，您可以选择发布或者放弃发布。";
		// Plain text needs no HTML parsing; wrapping it in a SpannableStringBuilder gives
		// getContent the Spanned it expects.
		Spanned sp2 = new SpannableStringBuilder(s2);
		sp2 = getContent("#", sp2,R.drawable.span_1);
		tvContent2.setText(sp2);

		tvContent3.setVisibility(View.GONE);
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getRandomQuestion();
			}
		});

	}

	@Override
	public void initData() {


	}

	private void getRandomQuestion()
	{
		// Dismissed on both the network-error path and the reply path, so the dialog does not
		// outlive the request.
		showProgressDialog();

		MLAppBo.newInstance(mActivity).getRandomQuestion(new HttpCallBack<BaseResp>() {

			@Override
			public void progress(Object... args) 
			{

			}

			@Override
			public void onNetWorkError() 
			{
				dismissProgressDialog();
				ToastUtil.showShort("网络不可用");
			}

			@Override
			public void call(BaseResp t) 
			{
				dismissProgressDialog();
				if(t.isSuccess())
				{      
					// An empty JSON array as the data string means no question matched the
					// filters; this shows a toast and stays on this step.
					if(t.getData().equals("[]"))
					{
						ToastUtil.showShort("服务器没有相应类型的题目！");
						return ;
					}
					else
					{
						System.out.println("data : "+t.getData());
						// The parsed question replaces the one used for the filters, and
						// goToNextFragment hands this new object on.
						question = JsonUtil.toObject(t.getData(), QuestionEntity.class);
						System.out.println(question.getId()+"  id");
						goToNextFragment();
					}
				}
				else
				{
					ToastUtil.showShort("获取随机题目失败");
				}
			}
		}, String.valueOf( AppConfig.getIntance().getUserConfig().model_id),
				String.valueOf(AppConfig.getIntance().getUserConfig().fenlei_id),

				filterYuyinZuoda(question.getSearch1()),
				filterYuyinZuoda(question.getSearch3()),
				""
				);
	}

	
	/**
	 * Maps null, an empty string and the exact literal compared below to "", and passes any other
	 * text through unchanged; for example null gives "" while any other value comes back as it is.
	 */
	private String filterYuyinZuoda(String src)
	{
		String strResult = "";
		if(TextUtils.isEmpty(src))
		{
			strResult = "";
		}
		else
		{
			if(src.equals("语音作答"))
			{
				strResult = "";
			}
			else
			{
				strResult = src;
			}
		}
		
		return strResult;
		
	}
	
	private void goToNextFragment()
	{
		// The reply can come after the screen was left (state saved) or recreated (fragment detached).
		if (!isAdded()) return;
		BaseFragmentActicity mFActivity = (BaseFragmentActicity) mActivity;
		FragmentManager fm = mFActivity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		AuditionPublishThreeFragment auditionThreeFragment = new AuditionPublishThreeFragment();
		auditionThreeFragment.setQuestion(question);
		ft.replace(R.id.flContent, auditionThreeFragment);
		// Adding to the back stack under "three" lets the back key pop step three and show this
		// fragment again.
		ft.addToBackStack("three");
		ft.commitAllowingStateLoss();
	}
	
	/**
	 * Compiles rexgString as a regular expression and covers every match with an ImageSpan of
	 * drawable rId, keeping the spans already on content; with no match the copy is returned
	 * unchanged.
	 */
	private Spanned getContent(String rexgString,Spanned content,int rId)
	{

		Pattern pattern = Pattern.compile(rexgString);
		Matcher matcher = pattern.matcher(content);
		SpannableStringBuilder builder = new SpannableStringBuilder(content);

		while (matcher.find()) 
		{

			ImageSpan is = new ImageSpan(mActivity, rId);
			builder.setSpan(is, matcher.start(), matcher.end(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		}
		return builder;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, so the title is set again each time; in other modes the button is
		// hidden, so no random question can be fetched from here.
		if(curModel == EnglishPublishOneFragment.Model.publish)
		{
			TopUtil.updateTitle(mActivity, R.id.top_title, "发布(2/3)");
		}
		else
		{
			btnNext.setVisibility(View.GONE);
		}
	}

	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_audition_publish_two;
	}

}
