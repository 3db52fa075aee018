/*
 * Collects an answer to a question as either typed text or up to three photos, then submits it to
 * the server as a new answer or as an update of an existing one. The two mode icons switch which
 * input is visible and set the answer type on the shared answer entity. Text drafts are saved to a
 * file under the publish save path and offered back on return to text mode. Photo answers first
 * upload local images on a background thread, and handler messages collect the returned URLs into
 * a comma-joined string before the answer request is sent. In publish mode the next button submits
 * directly, while in edit mode onResume fills the inputs once from the work entity and the button
 * hands the click to the edit listener.
 */
package com.zalvolin.mla.app.fragment.publish;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.FileUtils;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.publish.PublishedAdapter;
import com.zalvolin.mla.app.activity.publish.AuditionPublishActivity;
import com.zalvolin.mla.app.activity.publish.OrderlyPublishActivity;
import com.zalvolin.mla.app.activity.publish.SelectImageActivity;
import com.zalvolin.mla.app.base.BaseMLAFragment;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.bo.UpImageBo;
import com.zalvolin.mla.datamgr.PublishResultObserverMgr;
import com.zalvolin.mla.entity.AnswerEntity;
import com.zalvolin.mla.entity.ImageItem;
import com.zalvolin.mla.entity.QuestionEntity;
import com.zalvolin.mla.entity.WorkEntity;
import com.zalvolin.mla.publish.common.CircleBitmapUtils;
import com.zalvolin.mla.publish.common.PublishCommon;
import com.zalvolin.mla.utils.DialogHelper;
import com.zalvolin.ui.tools.TopUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AuditionPublishTextThreeFragment extends BaseMLAFragment {
	private Button btnNext;
	/**
	 * Paths shown in the photo grid, handed by reference to the adapter; entries are local file
	 * paths or http URLs of images already on the server.
	 */
	private List<String> selectedPaths=new ArrayList<String>();
	/**
	 * photoMaxNum caps both the picker and the grid at three images; getPhotoCode is the request
	 * code matched in onActivityResult.
	 */
	private int photoMaxNum=3,getPhotoCode=1000;
	private PublishedAdapter photoAdapter;
	private GridView gvPhoto;
	private ImageView ivPhoto,ivText;
	private TextView tvHint;
	private EditText etRefeed,etContent;
	
	private WorkEntity workEntity;
	/**
	 * Publish mode submits through btnNext; any other mode hands the click to onEditClickListener
	 * and prefills the inputs from workEntity.
	 */
	private EnglishPublishOneFragment.Model curModel = EnglishPublishOneFragment.Model.publish;
	
	public void setWorkEntity(WorkEntity workEntity) {
		this.workEntity = workEntity;
	}

	/**
	 * Guards the edit-mode prefill in onResume so it runs once; onResume also fires on return from
	 * the image picker, and refilling then would replace the photos just added.
	 */
	private boolean bFirst=true;
	
	public void setCurModel(EnglishPublishOneFragment.Model curModel) {
		this.curModel = curModel;
	}
	
	private AnswerEntity answer;
	private QuestionEntity question;
	public void setQuestion(QuestionEntity question) {
		this.question = question;
	}
	
	private OrderlyPublishThreeFragment.OnEditClickListener onEditClickListener;
	public void setOnEditClickListener(OrderlyPublishThreeFragment.OnEditClickListener onEditClickListener) {
		this.onEditClickListener = onEditClickListener;
	}
	
	
	@Override
	public void initComponents(View fragment) {
		// A fresh entity per view creation; its answer type is set only when a mode icon is tapped
		// or the edit prefill runs.
		answer=new AnswerEntity();
		tvHint=(TextView) fragment.findViewById(R.id.tvHint);
		ivPhoto=(ImageView) fragment.findViewById(R.id.ivPhoto);
		ivText=(ImageView) fragment.findViewById(R.id.ivText);
		etRefeed=(EditText) fragment.findViewById(R.id.etRefeed);
		
		btnNext = (Button) fragment.findViewById(R.id.btnNext);
		// The button starts grey and unclickable; the text watcher and the adapter size listeners
		// are what enable it.
		btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_gray));
		btnNext.setClickable(false);
		etContent=(EditText) fragment.findViewById(R.id.etContent);
		gvPhoto=(GridView) fragment.findViewById(R.id.gvPhoto);
		etContent.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The visibility check keeps text left in the hidden editor from enabling the
				// button while photo mode is active.
				if(s.length()>0&&etContent.getVisibility()==View.VISIBLE){
					btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_main_to_gay));
					btnNext.setClickable(true);
				}
				else{
					btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_gray));
					btnNext.setClickable(false);
				}
			}
		});
		
		ivPhoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ivText.setImageResource(R.drawable.icon_text_gray);
				// Repeated taps while already in photo mode only grey the text icon.
				if(gvPhoto.getVisibility()!=View.VISIBLE){
					CircleBitmapUtils.getInstance().getSelectedImageItems().clear();
					ivPhoto.setImageResource(R.drawable.icon_photo);
					tvHint.setVisibility(View.GONE);
					
					answer.setMy_answer_type("2");
					// Must run before etContent is hidden, because it saves the draft only while
					// the editor is visible; swapping the order would lose the typed text.
					judgeSaveOrNot();
					gvPhoto.setVisibility(View.VISIBLE);
					etContent.setVisibility(View.GONE);
					
					// The adapter is built once and keeps the same selectedPaths list, so later
					// clear and add calls on that list reach the grid.
					if(photoAdapter==null){
						photoAdapter=new PublishedAdapter(mActivity, selectedPaths, photoMaxNum);
						photoAdapter.setOnDatasourceSizeChangedListener(new PublishedAdapter.OnDatasourceSizeChangedListener() {
							@Override
							public void onDataSourceSizeChanged(int size) {
								if (size == 0) {
									btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_gray));
									btnNext.setClickable(false);
								} else {
									btnNext.setBackgroundDrawable(mActivity.getResources()
											.getDrawable(R.drawable.selector_main_to_gay));
									btnNext.setClickable(true);
								}
							}
						});
						photoAdapter.setOnAddPhotoListener(new PublishedAdapter.OnAddPhotoListener() {
							
							@Override
							public void onAddPhoto() {
								Intent intent=new Intent();
								intent.setClass(mActivity, SelectImageActivity.class);
								intent.putExtra("selected_limit", photoMaxNum);
								startActivityForResult(intent, getPhotoCode);
							}
						});
					}
					gvPhoto.setAdapter(photoAdapter);
					// Warns when the grid already holds the maximum of three images.
					if(photoAdapter.getCount()==photoMaxNum){
						ToastUtil.showShort("图片已达上限"+photoMaxNum+"个");
					}
				}
			}
		});
		ivText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ivPhoto.setImageResource(R.drawable.icon_photo_gray);
				if(etContent.getVisibility()!=View.VISIBLE){
					// Leaving photo mode drops the shared picker selection and the grid paths, so
					// photos chosen earlier are not submitted with a text answer.
					CircleBitmapUtils.getInstance().getSelectedImageItems().clear();
					ivText.setImageResource(R.drawable.icon_text2);
					answer.setMy_answer_type("1");
					etContent.setVisibility(View.VISIBLE);
					gvPhoto.setVisibility(View.GONE);
					selectedPaths.clear();
					if(photoAdapter!=null){
						photoAdapter.notifyDataSetChanged(selectedPaths);
					}
					tvHint.setVisibility(View.GONE);
					// A draft exists only if judgeSaveOrNot wrote one earlier; the dialog lets the
					// user restore it into the editor or delete it.
					if(FileUtils.fileExists(PublishCommon.ContentSavePath+"AuditionContent")){
						DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								byte[] bContent = null;
								try {
									bContent = FileUtils
											.getBytesFromFile(new File(PublishCommon.ContentSavePath+"AuditionContent"));
								} catch (IOException e) {
									e.printStackTrace();
								}
								if (bContent != null) {
									// Decoded with the platform default charset, matching
									// content.getBytes() in judgeSaveOrNot, so the draft
									// round-trips unchanged; if the read fails, bContent stays
									// null and the editor is left as it is.
									String strContent = new String(bContent);
									etContent.setText(strContent);
								}
								dialog.dismiss();
							}
						};
						DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								FileUtils
								.deleteFile(PublishCommon.ContentSavePath
										+ "AuditionContent");
								etContent.setText("");
								dialog.dismiss();
							}
						};
						DialogHelper.showConfirmDialog(mActivity,
								0, "恢复", "是否在上次的基础上继续编辑", true, "确定",
								positiveListener, "放弃", negativeListener, null, null);
					}
					else
						etContent.setText("");
				}
			}
		});
		
		
		btnNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// In publish mode the answer is always created new; updates go through
				// editQuestionMaking.
				if(curModel == EnglishPublishOneFragment.Model.publish)
					publishAnswer(false);
				else
				{
					if(onEditClickListener != null)
						onEditClickListener.onClick(v);
				}
			}
		});
	}
	
	
	public void editQuestionMaking()
	{
		// An existing work entity makes this an update of that answer, sent with its id; without
		// one the answer is created.
		publishAnswer(workEntity != null);
	}
	/**
	 * 发表作答
	 * @param bUpdate 是否为更新已有作答
	 */
	private void publishAnswer(boolean bUpdate)
	{
		// The optional remark is copied for both answer types before the content is checked.
		String message=etRefeed.getText().toString();
		answer.setMessage(message);
		// Text answers are trimmed and sent directly; photo answers go through uploadImages, which
		// calls makeAnswer or updateAnswer once every image has a URL.
		if(answer.getMy_answer_type().equals("1")){
			String content=etContent.getText().toString().trim();
			if(!TextUtils.isEmpty(content)){
				answer.setMy_answer(content);
				if(!bUpdate)
					makeAnswer();
				else
					updateAnswer();
			}else {
				ToastUtil.showShort("请输入作答内容");
			}
		}
		else if(answer.getMy_answer_type().equals("2")){
			
			if(selectedPaths.size()==0)
				ToastUtil.showShort("请选择作答照片");
			else {
				uploadImages(bUpdate);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(curModel == EnglishPublishOneFragment.Model.publish)
		{
			TopUtil.updateTitle(mActivity, R.id.top_title, "发布(3/3)");
			
			// The host activity must be an AuditionPublishActivity or this cast throws; back
			// presses open the abandon-confirmation dialog and the listener returns true.
			AuditionPublishActivity opActivity=(AuditionPublishActivity) mActivity;
			opActivity.setOnBackPressedListener(new OrderlyPublishActivity.OnBackPressedListener() {
				
				@Override
				public boolean onBackPressed() {
					showBackConfirmDialog();
					return true;
				}
			});
		}
		else
		{
			if(bFirst)
			{
				bFirst = false;
				if(workEntity != null)
				{
					System.out.println(workEntity.my_answer);
					// Appending "" turns whatever the field holds into a string, so a null becomes
					// "null", matches neither branch and leaves the inputs empty.
					String answerType = workEntity.my_answer_type + "";
					if(answerType.equals("1"))
					{
						answer.setMy_answer_type("1");
						String myAnswer = workEntity.my_answer == null ? "" : workEntity.my_answer;
						etContent.setVisibility(View.VISIBLE);
						gvPhoto.setVisibility(View.GONE);
						ivText.setImageResource(R.drawable.icon_text2);
						selectedPaths.clear();
						if(photoAdapter!=null){
							photoAdapter.notifyDataSetChanged(selectedPaths);
						}
						tvHint.setVisibility(View.GONE);
						etContent.setText(myAnswer);
					}
					else if(answerType.equals("2"))
					{
						answer.setMy_answer_type("2");
						tvHint.setVisibility(View.GONE);
						gvPhoto.setVisibility(View.VISIBLE);
						etContent.setVisibility(View.GONE);
						ivPhoto.setImageResource(R.drawable.icon_photo);
						
						String myAnswer = workEntity.my_answer;
						selectedPaths.clear();
						
						if(!TextUtils.isEmpty(myAnswer))
						{
							// Stored photo answers are URLs joined by commas, often with a
							// trailing one; empty pieces are dropped, so "u1,u2," yields two
							// paths.
							String[] urls = myAnswer.split(",");
							for(String str : urls)
							{
								if(!TextUtils.isEmpty(str))
									selectedPaths.add(str);
							}
							btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_main_to_gay));
							btnNext.setClickable(true);
						}
							// Same adapter wiring as the photo icon's handler, built here when
							// edit mode shows photos before that icon was ever tapped.
							if(photoAdapter==null){
								photoAdapter=new PublishedAdapter(mActivity, selectedPaths, photoMaxNum);
								gvPhoto.setAdapter(photoAdapter);
								photoAdapter.setOnDatasourceSizeChangedListener(new PublishedAdapter.OnDatasourceSizeChangedListener() {
									@Override
									public void onDataSourceSizeChanged(int size) {
										if (size == 0) {
											btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_gray));
											btnNext.setClickable(false);
										} else {
											btnNext.setBackgroundDrawable(mActivity.getResources()
													.getDrawable(R.drawable.selector_main_to_gay));
											btnNext.setClickable(true);
										}
									}
								});
								photoAdapter.setOnAddPhotoListener(new PublishedAdapter.OnAddPhotoListener() {
									
									@Override
									public void onAddPhoto() {
										Intent intent=new Intent();
										intent.setClass(mActivity, SelectImageActivity.class);
										intent.putExtra("selected_limit", photoMaxNum);
										startActivityForResult(intent, getPhotoCode);
									}
								});
							}
							else 
								photoAdapter.notifyDataSetChanged();
					}
					
					// The remark is restored for both answer types; a null message becomes an
					// empty field.
					String message = workEntity.message == null ? "" : workEntity.message;
					etRefeed.setText(message);
				}
			}
		}
	}
	
	/**
	 * uploadNums counts paths that already have a server URL; sbUploadPaths collects those URLs in
	 * order of arrival.
	 */
	private int uploadNums = 0;
	private UploadAttempts uploadAttempts = new UploadAttempts();
	private StringBuffer sbUploadPaths = new StringBuffer();
	public void uploadImages(boolean bUpdate) {
		uploadNums = 0;
		// The handler chosen by bUpdate is passed through uploadAttempts.next, and the handler it
		// returns is the one given to each upload.
		final Handler attemptHandler = uploadAttempts.next(bUpdate ? updateHandler : uploadHandler);
		sbUploadPaths.delete(0, sbUploadPaths.length());
		List<String> uploadPaths = new ArrayList<String>();
		// Paths starting with http or HTTP are already on the server and count as done at once;
		// every other path is queued for upload. With one URL and two local files, uploadNums
		// starts at 1 and two successful uploads bring it to 3.
		for (String path : selectedPaths) {
			
			System.out.println(path);
			if (!path.startsWith("http") && !path.startsWith("HTTP"))
			{
				System.out.println("local");
				uploadPaths.add(path);
				continue;
			}
			System.out.println("http");
			sbUploadPaths.append(path).append(",");
			uploadNums++;
		}
		
		if(uploadPaths.size() > 0)
		{
			showProgressDialog("图片上传中...");
			// Uploads run off the UI thread; each result arrives later as a message on
			// attemptHandler.
			new Thread(new Runnable() {
				@Override
				public void run() {
					for (String path : uploadPaths)
					{
						UpImageBo.newInstance(mActivity).uploadImgBypath(AppConfig.getIntance().getUserConfig().id, attemptHandler,
								path);
				}
				}
			}).start();
		}
		else
		{
			// With nothing local to upload, the existing URLs are the whole answer and the request
			// goes out at once.
			answer.setMy_answer(sbUploadPaths.toString());
			if(!bUpdate)
				makeAnswer();
			else
				updateAnswer();
		}
	}
	
	/**
	 * Handles one upload result per message: a positive what carries JSON whose data field is the
	 * new image URL.
	 */
	public Handler uploadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what > 0) {
				JSONObject head = new JSONObject();
				head = JSONObject.parseObject((String) msg.obj);
				String headerStr = head.getString("data");
				sbUploadPaths.append(headerStr).append(",");
				uploadNums++;
				// Submission waits until the count of finished paths equals the grid size, so the
				// answer holds every image; URLs follow completion order and end with a comma,
				// such as "a,b,c,".
				if (uploadNums == selectedPaths.size()) {
					
					dismissProgressDialog();
					answer.setMy_answer(sbUploadPaths.toString());
					System.out.println(answer.getMy_answer());
					makeAnswer();
				}
			} else {
				// After a failure the count cannot reach the grid size, so this attempt sends no
				// answer; tapping the button again reruns uploadImages with a reset count and
				// buffer.
				dismissProgressDialog();
				ToastUtil.showShort("上传图片失败，请重新上传");
			}
		};
	};
	
	
	/**
	 * 发布作答
	 */
	private void makeAnswer(){
		// Needs question to have been set through setQuestion before submission.
		System.out.println(question.getId()+"   makeAnswer");
		showProgressDialog("上传答案中...");
		// Sends an empty string where updateAnswer sends the work id, along with the type,
		// content, title and remark held in answer.
		MLAppBo.newInstance(mActivity).makeAnswer(new HttpCallBack<BaseResp>() {

			@Override
			public void onNetWorkError() {
				dismissProgressDialog();
				ToastUtil.showShort("网络不可用");
			}

			@Override
			public void progress(Object[] obj) {

			}

			@Override
			public void call(BaseResp response) {
				dismissProgressDialog();
				// On success the inputs are cleared, the drafts are deleted, publish-result
				// observers are notified and the main screen is opened.
				if(response.isSuccess()){
					etContent.setText("");
					selectedPaths.clear();
					if(photoAdapter!=null){
						photoAdapter.notifyDataSetChanged();
					}
					etRefeed.setText("");
					ToastUtil.showShort("发布成功");
					
					doAfterAnswerMaked();
					PublishResultObserverMgr.getInstance().notifyDataSetChanged();
					
					Intent intent=new Intent();
					intent.setClass(mActivity, MLAMainActivity.class);
					startActivity(intent);
				}else {
					ToastUtil.showShort("发布失败");
				}
			}
		}, AppConfig.getIntance().getUserConfig().login_id, "",question.getId()+"",
				answer.getMy_answer_type(), answer.getMy_answer(),answer.getTitle(), answer.getMessage());
	}
	
	
	/**
	 * Same as uploadHandler except that the completed answer is sent as an update.
	 */
	public Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what > 0) {
				JSONObject head = new JSONObject();
				head = JSONObject.parseObject((String) msg.obj);
				String headerStr = head.getString("data");
				sbUploadPaths.append(headerStr).append(",");
				uploadNums++;
				if (uploadNums == selectedPaths.size()) {
					
					dismissProgressDialog();
					answer.setMy_answer(sbUploadPaths.toString());
					System.out.println(answer.getMy_answer());
					updateAnswer();
				}
			} else {
				dismissProgressDialog();
				ToastUtil.showShort("上传图片失败，请重新上传");
			}
		};
	};
	
	
	/**
	 * Requires workEntity, whose id names the answer being replaced.
	 */
	private void updateAnswer(){
		showProgressDialog("上传答案中...");
		MLAppBo.newInstance(mActivity).updateAnswer(new HttpCallBack<BaseResp>() {

			@Override
			public void onNetWorkError() {
				dismissProgressDialog();
				ToastUtil.showShort("网络不可用");
			}

			@Override
			public void progress(Object[] obj) {

			}

			@Override
			public void call(BaseResp response) {
				dismissProgressDialog();
				if(response.isSuccess()){
					etContent.setText("");
					selectedPaths.clear();
					if(photoAdapter!=null){
						photoAdapter.notifyDataSetChanged();
					}
					etRefeed.setText("");
					ToastUtil.showShort("发布成功");
					
					doAfterAnswerMaked();
					
					PublishResultObserverMgr.getInstance().notifyDataSetChanged();
					
					
					Intent intent=new Intent();
					intent.setClass(mActivity, MLAMainActivity.class);
					startActivity(intent);
				}else {
					ToastUtil.showShort("发布失败");
				}
			}
		}, AppConfig.getIntance().getUserConfig().login_id,workEntity.id, question.getId()+"",
				answer.getMy_answer_type(), answer.getMy_answer(),answer.getTitle(), answer.getMessage());
	}
	
	
	private void doAfterAnswerMaked() {
		// Both draft files under the publish save path are removed once an answer is accepted, so
		// the restore dialog no longer appears.
		FileUtils.deleteFile(PublishCommon.ContentSavePath+"AuditionContent");
		FileUtils.deleteFile(PublishCommon.ContentSavePath+"AuditionTitle");
	}
	
	private void judgeSaveOrNot() {
		// Writes the draft only while text mode is active and the editor is non-empty; otherwise
		// any earlier draft file is left as it is.
		if(etContent.getVisibility()==View.VISIBLE&&etContent.getText().length()>0){
			String content=etContent.getText().toString();
			byte[] bContent=content.getBytes();
			ByteArrayInputStream bios=new ByteArrayInputStream(bContent);
			FileUtils.write(bios, PublishCommon.ContentSavePath, "AuditionContent");
		}
	}
	
	@Override
	public void initData() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Ignores cancelled picks and results for other request codes.
		if(resultCode==Activity.RESULT_OK&&requestCode==getPhotoCode){
			PublishCommon.keepUploadedPaths(selectedPaths);
			// The chosen images are read from the shared CircleBitmapUtils selection, not from the
			// result intent.
			for (ImageItem item : CircleBitmapUtils.getInstance().getSelectedImageItems()) {
				selectedPaths.add(item.sourcePath);
			}
			// This request code is started only from the adapter's add-photo callback, so
			// photoAdapter exists here. Remote URLs are kept, then the shared selection is added.
			photoAdapter.notifyDataSetChanged(selectedPaths);
		}
	}
	
	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_audition_publish_text_three;
	}
	
	private OrderlyPublishTwoFragment.OnJudgeDialogDismissed onJudgeDialogDismissed;
	public void setOnJudgeDialogDismissed(OrderlyPublishTwoFragment.OnJudgeDialogDismissed onJudgeDialogDismissed) {
		this.onJudgeDialogDismissed = onJudgeDialogDismissed;
	}
	
	private void showBackConfirmDialog() {
		DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming abandon closes the activity and saves any typed text as a draft for
				// next time.
				mActivity.finish();
				judgeSaveOrNot();
				dialog.dismiss();
			}
		};
		DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
		DialogHelper.showConfirmDialog(mActivity, 0, "放弃作答", "是否放弃此次作答", true, "放弃", positiveListener, "取消",
				negativeListener, null, null);
	}
	
}
