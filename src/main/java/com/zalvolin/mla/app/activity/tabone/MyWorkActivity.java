/*
 * Shows one work, with a header holding the question, the author's answer and its counts, above a
 * paged list of comments that can be replied to or edited. getDatas requests a page; the work is
 * parsed and initQuestion builds the header only while mWorkEntity is null, and each page's
 * "reviewList" is appended to datas, which the adapter shows. onRefresh clears the work, the
 * comments and the page counter before reloading, and onRefreshFooter asks for the next page.
 * Replies and edits go through a bottom input bar whose target is kept in currentEntity,
 * fatherPosition, childPosition and isEdit, which the adapter callback or the edit broadcast set
 * before the send button reads them. A broadcast receiver and two observer managers bring in
 * outside changes; they are registered in initData and released in onDestroy.
 */
package com.zalvolin.mla.app.activity.tabone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.R;
import com.zalvolin.mla.activity.answer.AuditionAnswerActivity;
import com.zalvolin.mla.activity.answer.CompositionAnswerActivity;
import com.zalvolin.mla.activity.answer.EnglishAnswerActivity;
import com.zalvolin.mla.activity.answer.OrderlyAnswerActivity;
import com.zalvolin.mla.adapter.base.BaseAdapterHelper;
import com.zalvolin.mla.adapter.base.MyBaseAdapter;
import com.zalvolin.mla.adapter.hbj.MyWorkCommentAdapter;
import com.zalvolin.mla.adapter.hbj.MyWorkCommentAdapter.OnAddCommentListener;
import com.zalvolin.mla.app.activity.tabfive.UserMsgActivity;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.datamgr.MarkObserverMgr;
import com.zalvolin.mla.datamgr.WorkObserverMgr;
import com.zalvolin.mla.entity.ChildCommentEntity;
import com.zalvolin.mla.entity.CommentEntity;
import com.zalvolin.mla.entity.QuestionEntity;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.entity.WorkEntity;
import com.zalvolin.mla.popwindows.MorePopWin;
import com.zalvolin.mla.utils.ImageLoader;
import com.zalvolin.mla.utils.InputMethodUtil;
import com.zalvolin.mla.widget.CircularImage;
import com.zalvolin.mla.widget.NoScrollGridView;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;
import com.zalvolin.ui.tools.TopUtil;
import com.zalvolin.widget.GridNoScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWorkActivity extends BaseMLAActivity implements OnClickListener, OnRefreshListener {
	
	private PullToRefreshListView mLvComment;
	
	private MyWorkCommentAdapter commentAdapter;
	
	private LayoutInflater mInflater;

	private View headerView;
	
	private TextView mTvTag;
	
	private TextView mTvQuestion;
	
	private View noneCommentView;
	
	/**
	 * Top-level comments shared with commentAdapter. Each page is appended here and onRefresh
	 * clears it; fatherPosition indexes into it.
	 */
	private ArrayList<CommentEntity> datas = new ArrayList<CommentEntity>();
	
	/**
	 * Holds "0" until handIntent replaces it with the "workId" extra, and is sent with every page
	 * request.
	 */
	private String workId = "0";
	
	/**
	 * 0 marks a full refresh, which shows the progress dialog; 1 marks a footer load, whose
	 * network error rolls pageNum back.
	 */
	private int type = 0;
	
	/**
	 * 1-based page number sent as a string. For example, after two footer loads it is 3, and a
	 * network error during the next load takes it back so that the same page is asked for again.
	 */
	private int pageNum = 1;
	
	private TextView mTvLookMore;
	
	private TextView mTvMyAnswer;
	
	private CircularImage mIvUserHeader;
	
	private TextView mTvUserName;

	private View mViewAnswer;
	
	private TextView mTvSameCompare;
	
	private TextView mTvTitle;
	
	private TextView mTvContent;
	
	private TextView mTvTime;
	
	private TextView mTvNumRead;
	
	private TextView mTvNumCollect;
	
	private TextView mTvNumComment;
	
	private TextView mTvNumScore;
	
	private TextView mTvNumRepost;
	
	private TextView mTvMessage;
	
	private RelativeLayout mRlComment;
	
	private Button mBtnSend;
	
	private EditText mEtComment;
	
	private View textViewQuestion;
	
	private ImageLoader mImageLoader;
	
	/**
	 * Cached by getQuestion after its first success, so later taps open the answer screen without
	 * a new request.
	 */
	private QuestionEntity mQuestionEntity;
	
	/**
	 * Null until a page response parses into a work. onRefresh sets it back to null so the next
	 * response rebuilds the header, and most click handlers refuse to act while it is null or has
	 * an empty id.
	 */
	private WorkEntity mWorkEntity;
	
	private GridNoScrollView mGvImages;
	
	private NoScrollGridView mGvQuestionImages;
	
	private ImageView mIvTypeIcon;
	
	private TextView mTvTypeName;
	
	/**
	 * The current user's login id, compared with the work's login_id to tell the owner's view from
	 * everyone else's.
	 */
	private String loginId = "";
	
	private UserEntity mUserEntity;
	
	/**
	 * String forms of the user's model_id and fenlei_id, sent with requests; initQuestion parses
	 * modelId back into an int.
	 */
	private String modelId;
	
	private String fenleiId;
	
	/**
	 * Index in datas of the comment being answered; childPosition is the index inside that
	 * comment's commentList, and a new reply goes in at childPosition + 1.
	 */
	private int fatherPosition;
	
	private int childPosition;
	
	/**
	 * Set true by the edit broadcast and false by the adapter's reply callback; the send button
	 * uses it to pick editComment or addComment.
	 */
	private boolean isEdit = false;
	
	/**
	 * The comment being replied to or edited. The comment-count button sets it to null.
	 */
	private CommentEntity currentEntity = null;
	
	/**
	 * Kept so that onDestroy can unregister the same observer instances that refleshData
	 * registered.
	 */
	private DataSetObserver workObserver;
	
	private DataSetObserver markObserver;
	
	@Override
	protected void initComponents() {
		// User settings are read once here and copied into the string fields used by every
		// request.
		mUserEntity = AppConfig.getIntance().getUserConfig();
		modelId = String.valueOf(mUserEntity.model_id);
		fenleiId = String.valueOf(mUserEntity.fenlei_id);
		loginId = mUserEntity.login_id;
		
		View rightView = findViewById(R.id.main_top_right_iv_2);
		findView(R.id.top_left_iv).setVisibility(View.VISIBLE);
		rightView.setVisibility(View.VISIBLE);
		rightView.setBackgroundResource(R.drawable.icon_more);
		TopUtil.setOnclickListener(mActivity, R.id.top_left, this);
		TopUtil.setOnclickListener(mActivity, R.id.top_right, this);
		
		mLvComment = (PullToRefreshListView) findView(R.id.lv_mywork_comment);
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The header is inflated with no parent and attached to the list later, in initData.
		headerView = mInflater.inflate(R.layout.header_mywork, null);
		headerView.findViewById(R.id.tv_item_exam_essay_lable).setVisibility(View.GONE);
		noneCommentView = headerView.findViewById(R.id.ll_header_mywork_comment_none);
		mTvTag = (TextView)headerView.findViewById(R.id.tv_header_mywork_tag);
		mTvQuestion = (TextView)headerView.findViewById(R.id.tv_header_mywork_question);
		mTvLookMore = (TextView)headerView.findViewById(R.id.tv_header_mywork_look_more);
		mTvMyAnswer = (TextView)headerView.findViewById(R.id.tv_header_mywork_answer);
		mViewAnswer = headerView.findViewById(R.id.ll_header_mywork_answer);
		mTvSameCompare = (TextView) headerView.findViewById(R.id.tv_header_mywork_same_compare);
		mIvUserHeader = (CircularImage)headerView.findViewById(R.id.iv_item_user_header);
		mTvUserName = (TextView)headerView.findViewById(R.id.tv_item_user_name);
		mTvTime = (TextView)headerView.findViewById(R.id.tv_item_exam_essay_time);
		mIvTypeIcon = (ImageView)headerView.findViewById(R.id.iv_item_type_ic);
		mTvTypeName = (TextView)headerView.findViewById(R.id.tv_item_type_text);
		mTvTitle = (TextView)headerView.findViewById(R.id.tv_item_exam_essay_title);
		mTvContent = (TextView)headerView.findViewById(R.id.tv_item_exam_essay_content);
		mTvNumScore = (TextView)headerView.findViewById(R.id.tv_item_exam_essay_score);
		mTvNumRead = (TextView)headerView.findViewById(R.id.tv_item_num_reader);
		mTvNumCollect = (TextView)headerView.findViewById(R.id.tv_item_num_collect);
		mTvNumComment = (TextView)headerView.findViewById(R.id.tv_item_num_comment);
		mTvNumRepost = (TextView)headerView.findViewById(R.id.tv_item_num_repost);
		mTvMessage = (TextView)headerView.findViewById(R.id.tv_item_exam_essay_message);
		// The input bar, send button and edit box belong to the activity layout, not the header,
		// so they stay put while the list scrolls.
		mRlComment = (RelativeLayout) findView(R.id.comment);
		mBtnSend = (Button) findView(R.id.btnSubmit);
		mEtComment = (EditText) findView(R.id.etComment);
		textViewQuestion = headerView.findViewById(R.id.ll_header_mywork_text_question);
		mGvImages = (GridNoScrollView) headerView.findViewById(R.id.gv_item_exam_esaay_pic);
		mGvQuestionImages = (NoScrollGridView) headerView.findViewById(R.id.gv_header_mywork_question_images);
		// A workId still at its default "0" shows the error panel, hides the top-right menu and
		// sets an error title; any other value hides the panel.
		if(workId.equals("0")) {
			findView(R.id.rl_mywork_error).setVisibility(View.VISIBLE);
			TopUtil.setVisibility(mActivity, R.id.top_right, View.GONE);
			TopUtil.updateTitle(mActivity, R.id.main_top_title, "出错了");
		}else {
			findView(R.id.rl_mywork_error).setVisibility(View.GONE);
		}
		
		setOnClickListener();
	}
	
	/**
	 * 初始化问题，显示问题内容，也就是作品的顶部
	 */
	private void initQuestion() {
		// The owner sees the "my work" title and has the answer entry hidden; other users see the
		// "to be rated" title.
		if(loginId.equals(mWorkEntity.login_id)) {
			TopUtil.updateTitle(mActivity, R.id.main_top_title, "我的作品");
			mViewAnswer.setVisibility(View.GONE);
			mTvMyAnswer.setText("我的作答");
		}else {
			TopUtil.updateTitle(mActivity, R.id.main_top_title, "待评作品");
		}
		mTvQuestion.setText(mWorkEntity.question_title);
		// The line count is only known after layout, so the check runs 50 ms later. The "look
		// more" row appears only when the question takes more than 50 lines.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(mTvQuestion.getLineCount() <= 50) {
					findView(R.id.ll_header_mywork_look_more).setVisibility(View.GONE);
				}else {
					findView(R.id.ll_header_mywork_look_more).setVisibility(View.VISIBLE);
				}
			}
		}, 50);
		if(StringUtil.isEmpty(mWorkEntity.label)) {
			mTvTag.setVisibility(View.GONE);
		}else {
			mTvTag.setText(mWorkEntity.label);
		}
		
		mTvUserName.setText(mWorkEntity.nick_name);
		mTvNumCollect.setText(mWorkEntity.getCollection_num());
		mTvNumRead.setText(mWorkEntity.getBrowse_num());
		mTvNumRepost.setText(mWorkEntity.getForward_num());
		mTvNumComment.setText(mWorkEntity.getReview_num());
		// An empty score shows "0".
		mTvNumScore.setText(StringUtil.isEmpty(mWorkEntity.result_score)?"0":mWorkEntity.result_score);
		mTvTime.setText(mWorkEntity.getCreateTime());
		mImageLoader = ImageLoader.getInstance();
		mTvTitle.setText(mWorkEntity.title);
		if(StringUtil.isEmpty(mWorkEntity.title)) {
			mTvTitle.setVisibility(View.GONE);
		}
		// The message text is set first and then hidden when the work's message is empty.
		mTvMessage.setText("[留言]" + mWorkEntity.message);
		mTvMessage.setVisibility(View.VISIBLE);
		if(StringUtil.isEmpty(mWorkEntity.message)) {
			mTvMessage.setVisibility(View.GONE);
		}
		// The default avatar shows until the image loader fills in the URL.
		mIvUserHeader.setImageResource(R.drawable.default_header);
		mImageLoader.loadUrl(mIvUserHeader, mWorkEntity.user_header);
		// Tapping the author's own avatar opens the main activity with type 4 in a new task; any
		// other author opens UserMsgActivity with that login_id.
		mIvUserHeader.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("login_id", mWorkEntity.login_id);
				if(AppConfig.getIntance().getUserConfig().login_id.equals(mWorkEntity.login_id)) {
					Intent intent = new Intent(mContext, MLAMainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("type", 4);
					mContext.startActivity(intent);
				}else {
					UILauncherUtil.getIntance().launcherActivityWithExtra(mActivity, UserMsgActivity.class, bundle);
				}
			}
		});
		// Answer type 2 shows the answer as an image grid with the text hidden. Type 1 shows the
		// text. Other types hide both, and an empty answer also hides the text.
		if(mWorkEntity.my_answer_type == 2) {
			mGvImages.setVisibility(View.VISIBLE);
			mTvContent.setVisibility(View.GONE);
			MyBaseAdapter<String> imageAdapter = new MyBaseAdapter<String>(mContext,R.layout.item_content_image, mWorkEntity.getImageUrls()) {

				@Override
				protected void convert(BaseAdapterHelper helper, String item) {
					helper.setImageUrl(R.id.iv_item_content_image, item);
				}
				
			};
			mGvImages.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Bundle bundle = new Bundle();
					bundle.putInt("position", position);
					bundle.putStringArrayList("images", mWorkEntity.getImageUrls());
					// PhotoActivity receives the tapped index together with the full list of image
					// URLs.
					UILauncherUtil.getIntance().launcherActivityWithExtra(mActivity, PhotoActivity.class, bundle);
				}
				
			});
			mGvImages.setAdapter(imageAdapter);
		}else {
			if(mWorkEntity.my_answer_type == 1) {
				mTvContent.setVisibility(View.VISIBLE);
			}else {
				mTvContent.setVisibility(View.GONE);
			}
			mGvImages.setVisibility(View.GONE);
			mTvContent.setText(mWorkEntity.my_answer);
			if(StringUtil.isEmpty(mWorkEntity.my_answer)) {
				mTvContent.setVisibility(View.GONE);
			}
		}
		
		// For model 26 the type row is shown and the title hidden. Answer types 4 and 2 are
		// labelled as voice answers and type 1 as a text answer; any other type hides the icon and
		// the label.
		if(Integer.valueOf(modelId) == 26) {
			findView(R.id.ll_item_exam_type).setVisibility(View.VISIBLE);
			mTvTitle.setVisibility(View.GONE);
			if(mWorkEntity.my_answer_type == 4) {
				mTvTypeName.setText("(语音作答)");
				mIvTypeIcon.setImageResource(R.drawable.icon_type_sound);
			}else if(mWorkEntity.my_answer_type == 1){
				mIvTypeIcon.setImageResource(R.drawable.icon_type_write);
				mTvTypeName.setText("(文字作答)");
			} else if (mUserEntity.model_id == 26 && mWorkEntity.my_answer_type == 2) {
				mTvTypeName.setText("(语音作答)");
				mIvTypeIcon.setImageResource(R.drawable.icon_type_sound);
			}else {
				mIvTypeIcon.setVisibility(View.GONE);
				mTvTypeName.setVisibility(View.GONE);
			}
		}else {
			// For other models the title is shown. Model 27 with answer type 2 is labelled as an
			// image answer; every other case hides the icon and the label.
			findView(R.id.ll_item_exam_type).setVisibility(View.GONE);
			mTvTitle.setVisibility(View.VISIBLE);
			if(Integer.valueOf(modelId) == 27 && mWorkEntity.my_answer_type == 2) {
				mIvTypeIcon.setImageResource(R.drawable.ic_launcher);
				mTvTypeName.setText("(图片作答)");
			}else {
				mTvTypeName.setVisibility(View.GONE);
				mIvTypeIcon.setVisibility(View.GONE);
			}
		}
		
		// content_type 2 means the question is images, so its text view is hidden and the question
		// grid is filled instead.
		if(mWorkEntity.content_type == 2) {
			mTvQuestion.setVisibility(View.GONE);
			MyBaseAdapter<String> imageAdapter = new MyBaseAdapter<String>(mContext,R.layout.item_content_image, mWorkEntity.getQuestionImageUrls()) {

				@Override
				protected void convert(BaseAdapterHelper helper, String item) {
					helper.setImageUrl(R.id.iv_item_content_image, item);
				}
				
			};
			mGvQuestionImages.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Bundle bundle = new Bundle();
					bundle.putInt("position", position);
					bundle.putStringArrayList("images", mWorkEntity.getQuestionImageUrls());
					UILauncherUtil.getIntance().launcherActivityWithExtra(mActivity, PhotoActivity.class, bundle);
				}
				
			});
			mGvQuestionImages.setAdapter(imageAdapter);
		}
		
		// Answer type 4 also hides the answer entry, whatever the ownership check above decided.
		if(mWorkEntity.my_answer_type == 4)  {
			mViewAnswer.setVisibility(View.GONE);
		}
	}
	
	private void setOnClickListener() {
		// Any touch on the root view closes an open input bar and the keyboard. It returns false
		// so the touch still reaches other handlers.
		mView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(mRlComment.getVisibility() == View.VISIBLE) {
					mRlComment.setVisibility(View.GONE);
					InputMethodUtil.hideIputMethod(mActivity);
				}
				return false;
			}
		});
		mViewAnswer.setOnClickListener(this);
		mTvSameCompare.setOnClickListener(this);
		// flag starts false, so the first tap collapses the question to 3 lines with an end
		// ellipsis, and the next tap expands it to 1000 lines with no ellipsis.
		headerView.findViewById(R.id.ll_header_mywork_look_more).setOnClickListener(new OnClickListener() {
			boolean flag = false;
			@Override
			public void onClick(View v) {
				if (flag) {	
					flag = false;
					mTvQuestion.setMaxLines(1000);
					mTvQuestion.setEllipsize(null);
					mTvLookMore.setText("点击收起");
				}else {
					flag = true;	
					mTvQuestion.setMaxLines(3);
					mTvLookMore.setText("查看更多");
					mTvQuestion.setEllipsize(TextUtils.TruncateAt.END);
				}
			}
		});
		mBtnSend.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A null or zero-length edit box is rejected; otherwise the trimmed text goes to
				// the edit or reply path, and either one uses currentEntity as its target.
				if (mEtComment.getText() == null || mEtComment.getText().length() == 0) {
					ToastUtil.showShort("评论内容不能为空");
				} else {
					String content = mEtComment.getText().toString().trim();
					if (isEdit) {
						editComment(content, currentEntity);
					}else {
						addComment(content, currentEntity);
					}
				}
			}
		});
		// Opens the full answer detail, the same action the ll_header_mywork_work_content case in
		// onClick takes.
		headerView.findViewById(R.id.ll_item_exam_content_1).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mWorkEntity == null || StringUtil.isEmpty(mWorkEntity.id)) {
					ToastUtil.showLong("请先获取作品");
				} else {
					Bundle bundle = new Bundle();
					bundle.putSerializable("work", mWorkEntity);
					UILauncherUtil.getIntance().launcherActivityWithExtra(mActivity, AnswerDetailActivity.class, bundle);
				}
			}
		});
		// Same routing as the avatar tap: own profile through the main activity, anyone else
		// through UserMsgActivity.
		headerView.findViewById(R.id.tv_item_user_name).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("login_id", mWorkEntity.login_id);
				if(AppConfig.getIntance().getUserConfig().login_id.equals(mWorkEntity.login_id)) {
					Intent intent = new Intent(mContext, MLAMainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("type", 4);
					mContext.startActivity(intent);
				}else {
					UILauncherUtil.getIntance().launcherActivityWithExtra(mActivity, UserMsgActivity.class, bundle);
				}
			}
		});
	}

	@Override
	protected void handIntent() {
		workId = getIntent().getStringExtra("workId");
	}

	@Override
	protected void initData() {
		// The header is added before setAdapter, which older ListView versions require. The footer
		// starts hidden with auto-load on until a full page arrives.
		mLvComment.getRefreshableView().addHeaderView(headerView);
		mLvComment.setOnRefreshListener(this);
		mLvComment.enableAutoRefreshFooter(true);
		mLvComment.hideFooterRefresh(true);
		commentAdapter = new MyWorkCommentAdapter(mActivity, datas);
		mLvComment.setAdapter(commentAdapter);
		commentAdapter.setAddCommentListener(mAddCommentListener);
		// The first page is requested before the receiver and the observers are registered.
		getDatas();
		registerReceiver();
		refleshData();
	}
	
	private void refleshData() {
		// The work manager's type drives the response: 1 closes this screen and 2 marks the work
		// reported. Other values change nothing.
		workObserver = new DataSetObserver() {
			
			@Override
			public void onChanged() {
				WorkObserverMgr.getInstance().getType();
				if(WorkObserverMgr.getInstance().getType() == 1) {
					finish();
				}
				if(WorkObserverMgr.getInstance().getType() == 2) {
					mWorkEntity.is_report = "y";
				} 
			}
			
		};
		WorkObserverMgr.getInstance().registerDataSetObserver(workObserver);
		
		// Any change reported by the mark manager reloads everything through onRefresh.
		markObserver = new DataSetObserver() {
			
			@Override
			public void onChanged() {
				onRefresh();
			}
			
		};
		MarkObserverMgr.getInstance().registerDataSetObserver(markObserver);
	}
	
	private void getDatas() {
		// Only a full refresh shows the progress dialog; footer loads rely on the list's own
		// footer indicator.
		if(type == 0) {
			showProgressDialog();
		}
		MLAppBo.newInstance(mActivity).getMyWrok(new HttpCallBack<BaseResp>() {

			@Override
			public void progress(Object... progress) {
				
			}

			@Override
			public void onNetWorkError() {
				// A failed footer load undoes the pageNum++ from onRefreshFooter so the same page
				// is asked for again.
				if (type == 1) {
					pageNum--;
				}
				dismissProgressDialog();
				mLvComment.onRefreshComplete();
				mLvComment.onRefreshFooterComplete();
			}

			@Override
			public void call(BaseResp response) {
				Log.e("mywork", response.getData());
				dismissProgressDialog();
				mLvComment.onRefreshComplete();
				mLvComment.onRefreshFooterComplete();
				if (response.isSuccess()) {
					String data = response.getData();
					// The work is parsed only once for each refresh cycle, so footer pages do not
					// rebuild the header. initQuestion runs only when the parsed work has a
					// non-empty id.
					if (mWorkEntity == null) {
						mWorkEntity = JsonUtil.toObject(data, WorkEntity.class);
						if (mWorkEntity != null && !StringUtil.isEmpty(mWorkEntity.id)) {
							initQuestion();
						}
					}
					// The whole list, header included, stays hidden until a work has been parsed.
					if (mWorkEntity == null) {
						mLvComment.setVisibility(View.GONE);
					}else {
						mLvComment.setVisibility(View.VISIBLE);
					}
					try {
						JSONObject jsonObject = new JSONObject(data);
						// "reviewList" becomes the comments for this page; a JSON error is printed
						// and leaves datas unchanged.
						List<CommentEntity> comments = JsonUtil.jsonToArray(jsonObject.getJSONArray("reviewList"), CommentEntity[].class);
						if (comments != null && comments.size() > 0) {
							datas.addAll(comments);
							commentAdapter.notifyDataSetChanged();
							// The page size sent below is "10", so fewer than 10 comments marks
							// the last page and turns off the automatic footer load. An empty page
							// does the same.
							if(comments.size() < 10) {
								mLvComment.hideFooterRefresh(true);
								mLvComment.enableAutoRefreshFooter(false);
							}else {
								mLvComment.hideFooterRefresh(false);
							}
						} else {
							mLvComment.hideFooterRefresh(true);
							mLvComment.enableAutoRefreshFooter(false);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				// Status "2" shows the server's description and closes the screen.
				if(response.getStatus().equals("2")) {
					ToastUtil.showShort(response.getDesc());
					finish();
				}
				// With no comments at all, the empty panel shows an invite button for the owner
				// and hides that button for anyone else.
				if (datas.size() == 0) {
					noneCommentView.setVisibility(View.VISIBLE);
					if(mWorkEntity != null && mUserEntity.login_id.equals(mWorkEntity.login_id)) {
						headerView.findViewById(R.id.tv_header_mywork_invite).setOnClickListener(MyWorkActivity.this);
					}else {
						headerView.findViewById(R.id.tv_header_mywork_invite).setVisibility(View.GONE);
					}
					
				}else {
					noneCommentView.setVisibility(View.GONE);
				}
			}
		}, loginId, workId, modelId, fenleiId, String.valueOf(pageNum), "10");
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.act_mywork;
	}

	@Override
	protected Class<?> getResouceClass() {
		return null;
	}

	@Override
	public void onClick(View v) {
		// Every case that needs the work checks first that it is loaded with a non-empty id.
		switch (v.getId()) {
		case R.id.ll_header_mywork_answer:
			if (mWorkEntity == null || StringUtil.isEmpty(mWorkEntity.id)) {
				ToastUtil.showLong("请先获取作品");
			} else {
				getQuestion();
			}
			break;
		case R.id.tv_header_mywork_same_compare:
			if (mWorkEntity == null || StringUtil.isEmpty(mWorkEntity.id)) {
				ToastUtil.showLong("请先获取作品");
			} else {
				Bundle bundle = new Bundle();
				bundle.putSerializable("workEntity", mWorkEntity);
				UILauncherUtil.getIntance().launcherActivityWithExtra(mActivity, SameCompareActivity.class, bundle);
			}
			break;
		case R.id.ll_header_mywork_work_content:
			if (mWorkEntity == null || StringUtil.isEmpty(mWorkEntity.id)) {
				ToastUtil.showLong("请先获取作品");
			} else {
				Bundle bundle = new Bundle();
				bundle.putSerializable("work", mWorkEntity);
				UILauncherUtil.getIntance().launcherActivityWithExtra(mActivity, AnswerDetailActivity.class, bundle);
			}
			break;
		case R.id.tv_header_mywork_invite:
			if (mWorkEntity == null || StringUtil.isEmpty(mWorkEntity.id)) {
				ToastUtil.showLong("请先获取作品");
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("workId", mWorkEntity.id);
				UILauncherUtil.getIntance().launcherActivityWithExtra(mActivity, YaopingActivity.class, bundle);
			}
			break;
		case R.id.top_left:
			finish();
			break;
		// The "more" pop-up gets the loaded work; without one a toast asks the user to leave and
		// try again.
		case R.id.top_right:
			if (mWorkEntity != null && !(StringUtil.isEmpty(mWorkEntity.id))) {
				new MorePopWin(v, mActivity, mWorkEntity);
			} else {
				ToastUtil.showShort("题目信息为空，退出重试吧~");
			}
			break;
		case R.id.ll_item_num_comment:
			if (mWorkEntity == null || StringUtil.isEmpty(mWorkEntity.id)) {
				ToastUtil.showLong("请先获取作品");
			} else {
				// Clears any reply target and opens the input bar with the keyboard.
				currentEntity = null;
				mRlComment.setVisibility(View.VISIBLE);
				InputMethodUtil.showIputMethod(mActivity, mEtComment);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 获取与此文有关的问题
	 */
	private void getQuestion() {
		// Answering requires a login id. A cached question is reused; otherwise it is fetched by
		// the work's q_id and the dialog is closed in intoAnswerActivity on success, or here on
		// failure.
		if(StringUtil.isEmpty(mUserEntity.login_id)) {
			ToastUtil.showShort("您还未登录哦，登录才可以作答");
		}else {
			if(mQuestionEntity != null) {
				intoAnswerActivity(mQuestionEntity);
			}else {
				showProgressDialog();
				MLAppBo.newInstance(mActivity).getQuestion(new HttpCallBack<BaseResp>() {

					@Override
					public void progress(Object... progress) {
						
					}

					@Override
					public void onNetWorkError() {
						dismissProgressDialog();
						ToastUtil.showShort("题目获取失败");
						
					}

					@Override
					public void call(BaseResp response) {
						if (response.isSuccess()) {
							mQuestionEntity = JsonUtil.toObject(response.getData(), QuestionEntity.class);
							intoAnswerActivity(mQuestionEntity);
						} else {
							dismissProgressDialog();
							ToastUtil.showShort("题目获取失败");
						}
					}
				}, mWorkEntity.q_id);
			}
			
		}
	}
	
	private void intoAnswerActivity(QuestionEntity questionEntity) {
		// The work is attached only for its owner, and "type" is 0 for the owner and 1 for anyone
		// else.
		Bundle bundle = new Bundle();
		bundle.putSerializable("questionEntity", questionEntity);
		if (mWorkEntity.login_id.equals(loginId)) {
			bundle.putSerializable("workEntity", mWorkEntity);
		}
		if(mUserEntity.login_id.equals(mWorkEntity.login_id)) {
			bundle.putInt("type", 0);
		}else {
			bundle.putInt("type", 1);
		}
		Class<?> targetClass;
		// Model ids 24, 25 and 26 pick their own answer screens; any other id opens
		// EnglishAnswerActivity.
		if (questionEntity.getModel_id() == 24) {
			targetClass = CompositionAnswerActivity.class;
		} else if(questionEntity.getModel_id() == 25) {
			targetClass = OrderlyAnswerActivity.class;
		} else if (questionEntity.getModel_id() == 26) {
			targetClass = AuditionAnswerActivity.class;
		}else {
			targetClass = EnglishAnswerActivity.class;	
		}
		UILauncherUtil.getIntance().launcherActivityWithExtra(mActivity, targetClass, bundle);
		// Closes the dialog opened by getQuestion; it is called here so that the cached path and
		// the fetched path end the same way.
		dismissProgressDialog();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While the input bar is open, a touch closes it and the keyboard and is consumed;
		// otherwise the touch is not handled here.
		if(mRlComment.getVisibility() == View.VISIBLE) {
			mRlComment.setVisibility(View.GONE);
			InputMethodUtil.hideIputMethod(mActivity);
			return true;
		}
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			// Back with the input bar open closes only the bar and returns without calling the
			// base class. Other keys, and back with the bar closed, go to super.
			if(mRlComment.getVisibility() == View.VISIBLE) {
				mRlComment.setVisibility(View.GONE);
				InputMethodUtil.hideIputMethod(mActivity);
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private MyWorkCommentAdapter.OnAddCommentListener mAddCommentListener = new OnAddCommentListener() {

		@Override
		public void onCommentClick(CommentEntity entity, int fatherPosition,
				int childPosition) {
			// Stores where the target comment sits and clears isEdit so that send posts a reply.
			// Because isEdit is false here, the hint depends only on whether the entity is a
			// ChildCommentEntity, which uses nick_name1.
			MyWorkActivity.this.fatherPosition = fatherPosition;
			MyWorkActivity.this.childPosition = childPosition;
			currentEntity = entity;
			mRlComment.setVisibility(View.VISIBLE);
			isEdit = false;
			if(isEdit || !(entity instanceof ChildCommentEntity)) {
				mEtComment.setHint(" 回复 " + entity.nick_name);
			}else {
				mEtComment.setHint(" 回复 " + ((ChildCommentEntity)entity).nick_name1);
			}
			InputMethodUtil.showIputMethod(mActivity, mEtComment);
		}
		
	};
	
	private void addComment(final String content, CommentEntity entity) {
		showProgressDialog();
		ChildCommentEntity childCommentEntity = null;
		if(entity instanceof ChildCommentEntity) {
			childCommentEntity = (ChildCommentEntity)entity;
		}
		// The reply is attached to the top-level comment at fatherPosition. The replied-to user is
		// login_id1 for a child comment and the comment's own login_id otherwise.
		String id = datas.get(fatherPosition).id;
		String login_id1 = (childCommentEntity == null)?entity.login_id :childCommentEntity.login_id1;
		MLAppBo.newInstance(mActivity).addComment(new HttpCallBack<BaseResp>() {

			@Override
			public void progress(Object... progress) {

			}

			@Override
			public void onNetWorkError() {
				dismissProgressDialog();
				ToastUtil.showShort("回复失败");
			}

			@Override
			public void call(BaseResp response) {
				dismissProgressDialog();
				if (response.isSuccess()) {
					ToastUtil.showShort("回复成功");
					mEtComment.setText("");
					mRlComment.setVisibility(View.GONE);
					InputMethodUtil.hideIputMethod(mActivity);
					boolean isChildComment = (currentEntity instanceof ChildCommentEntity);
					// The new reply is parsed from the response and placed just below its target.
					// For example, answering the child at index 2 inserts it at index 3 of the
					// parent's commentList.
					ChildCommentEntity newCommentEntity = JsonUtil.toObject(response.getData(), ChildCommentEntity.class);
					datas.get(fatherPosition).commentList.add(childPosition + 1, newCommentEntity);
					commentAdapter.notifyDataSetChanged();
				} else {
					ToastUtil.showShort("回复失败");
				}
			}
		}, loginId, login_id1, id, content, mWorkEntity.id, 
				String.valueOf(mUserEntity.model_id), String.valueOf(mUserEntity.fenlei_id));
	}
	
	private void editComment(final String content, final CommentEntity entity) {
		showProgressDialog();
		MLAppBo.newInstance(mActivity).editComment(new HttpCallBack<BaseResp>() {

			@Override
			public void progress(Object... progress) {

			}

			@Override
			public void onNetWorkError() {
				dismissProgressDialog();
				ToastUtil.showShort("编辑失败");
			}

			@Override
			public void call(BaseResp response) {
				dismissProgressDialog();
				if (response.isSuccess()) {
					ToastUtil.showShort("编辑成功");
					mEtComment.setText("");
					mRlComment.setVisibility(View.GONE);
					InputMethodUtil.hideIputMethod(mActivity);
					// Matches the edited id against the top-level entries in datas and replaces
					// their text locally, without reloading the page.
					for(CommentEntity commentEntity : datas) {
						if(commentEntity.id.equals(entity.id)) {
							commentEntity.content = content;
						}
					}
					
					commentAdapter.notifyDataSetChanged();
				} else {
					ToastUtil.showShort("编辑失败");
				}
			}
		}, entity.id, content);
	}
	
	@Override
	public void onRefresh() {
		// Resets the state to the first page and a full refresh. The work is set to null so the
		// next response rebuilds the header, and the list is emptied before the request is sent.
		type = 0;
		pageNum = 1;
		mLvComment.enableAutoRefreshFooter(true);
		mWorkEntity = null;
		datas.clear();
		commentAdapter.notifyDataSetChanged();
		getDatas();
	}

	@Override
	public void onRefreshFooter() {
		// Marks a footer load and moves to the next page before the request; onNetWorkError moves
		// it back.
		type = 1;
		pageNum++;
		getDatas();
	}
	
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("work.action.delete")) {
				CommentEntity commentEntity = (CommentEntity) intent.getSerializableExtra("comment");
				if (commentEntity != null) {
					int index = -1;
					// The loop runs from the end down to 0 and overwrites index on each match, so
					// it ends on the lowest matching index and only that one entry is removed.
					for (int i = datas.size() - 1; i > -1; i--) {
						if (commentEntity.id.equals(datas.get(i).id)) {
							index = i;
						}
					}
					if (index > -1) {
						datas.remove(index);
					}
					commentAdapter.notifyDataSetChanged();
				}
			}
			if (intent.getAction().equals("work.action.edit")) {
				// Loads the comment into the edit box, makes it the target and switches send to
				// the edit path.
				CommentEntity commentEntity = (CommentEntity) intent.getSerializableExtra("comment");
				currentEntity = commentEntity;
				if (commentEntity != null) {
					mEtComment.setText(commentEntity.content);
				}
				mRlComment.setVisibility(View.VISIBLE);
				InputMethodUtil.showIputMethod(mActivity, mEtComment);
				isEdit = true;
			}
			// Marks the loaded work as collected.
			if(intent.getAction().equals("work.action.collect")) {
				mWorkEntity.is_collect = "y";
			}
			// Marks every top-level comment with the broadcast id as reported.
			if(intent.getAction().equals("work.action.comment.report")) {
				String id = intent.getStringExtra("id");
				for(CommentEntity commentEntity : datas) {
					if(id.equals(commentEntity.id)) {
						commentEntity.is_report = "y";
					}
				}
			}
		}

	};
	
	private void registerReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("work.action.delete");
		intentFilter.addAction("work.action.edit");
		intentFilter.addAction("work.action.collect");
		intentFilter.addAction("work.action.comment.report");
		// From API 33 the receiver is registered as not exported, so broadcasts from other apps do
		// not reach it; older versions use the two-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mBroadcastReceiver, intentFilter);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws when the receiver is not registered, so the exception is
		// swallowed here; the observers are then removed so their managers stop calling into this
		// activity.
		try{
			unregisterReceiver(mBroadcastReceiver);
		} catch(Exception e) {
			
		}
		WorkObserverMgr.getInstance().unregisterDataSetObserver(workObserver);
		MarkObserverMgr.getInstance().unregisterDataSetObserver(markObserver);
	}
}
