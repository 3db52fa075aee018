/*
 * Lets the user build the second step of an orderly question: either typed text or up to eight
 * pictures, plus keyword labels, then submits it. The two icons switch between text mode (content
 * type "1") and picture mode ("2"), and btnNext or editQuestionMaking starts the submission. Local
 * pictures upload on a background thread and report through a Handler, which joins the returned
 * addresses with commas into the question content before addQuestion or editQuestion posts it. A
 * new question moves on to OrderlyPublishThreeFragment, while an edit reports to
 * OnQuestionEditedListener. onResume fills the views from the injected question in the answer and
 * fromServer models, and unsent text is kept as a local draft file.
 */
package com.zalvolin.mla.app.fragment.publish;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.zalvolin.android.base.BaseFragmentActicity;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.FileUtils;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.adapter.publish.PublishedAdapter;
import com.zalvolin.mla.adapter.publish.SignAdapter;
import com.zalvolin.mla.app.activity.publish.OrderlyPublishActivity;
import com.zalvolin.mla.app.activity.publish.SelectImageActivity;
import com.zalvolin.mla.app.base.BaseMLAFragment;
import com.zalvolin.mla.app.fragment.publish.EnglishPublishOneFragment.Model;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.bo.UpImageBo;
import com.zalvolin.mla.entity.ImageItem;
import com.zalvolin.mla.entity.QuestionEntity;
import com.zalvolin.mla.publish.common.CircleBitmapUtils;
import com.zalvolin.mla.publish.common.PublishCommon;
import com.zalvolin.mla.utils.DialogHelper;
import com.zalvolin.ui.tools.TopUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OrderlyPublishTwoFragment extends BaseMLAFragment{
	private ImageView ivPhoto,ivText;
	private GridView gvKeyWords,gvPhoto;
	private EditText etContent;
	private Button btnNext;
	/**
	 * Request code for SelectImageActivity; onActivityResult only reacts to results carrying this
	 * code.
	 */
	private int getPhotoCode=1000;
	/**
	 * Paths shown in the picture grid and uploaded on submit; entries are local file paths or,
	 * when loaded from an existing question, remote addresses.
	 */
	private List<String> selectedPaths=new ArrayList<String>();
	private PublishedAdapter photoAdapter;
	private SignAdapter signAdapter;
	/**
	 * Limits the picture grid and is sent to SelectImageActivity as "selected_limit", so both
	 * sides agree on eight pictures.
	 */
	private int photoMaxNum=8;
	private int signMaxNum=5;
	//0为编辑问题，否则为回答问题
	private int editType=-1;
	/**
	 * Must be set through setQuestion before the user taps anything or onResume runs, because the
	 * click handlers and onResume read it without a null check.
	 */
	private QuestionEntity question;
	/**
	 * Decides the behaviour: publish drives btnNext from the input, while the other models prefill
	 * from question once in onResume.
	 */
	private Model curModel=Model.publish;
	public void setEditType(int editType) {
		this.editType = editType;
	}
	public void setQuestion(QuestionEntity question) {
		this.question = question;
	}
	public void setCurModel(Model curModel) {
		this.curModel = curModel;
	}
	private TextView tvHint;

	@Override
	public void initComponents(View view) {
		tvHint=(TextView) view.findViewById(R.id.tvHint);
		ivPhoto=(ImageView) view.findViewById(R.id.ivPhoto);
		ivText=(ImageView) view.findViewById(R.id.ivText);
		gvKeyWords=(GridView) view.findViewById(R.id.gvKeyWords);
		gvPhoto=(GridView) view.findViewById(R.id.gvPhoto);
		etContent=(EditText) view.findViewById(R.id.etContent);
		btnNext=(Button) view.findViewById(R.id.btnNext);
		
		signAdapter=new SignAdapter(3, mActivity);
		signAdapter.setMaxNum(signMaxNum);
		gvKeyWords.setAdapter(signAdapter);
		etContent.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Only publish mode ties btnNext to the text length; in other models onResume sets
				// the button once. A non-empty text counts only while the text box is visible, so
				// typing into a hidden box does not enable the button.
				if(curModel==Model.publish){
					if(s.length()>0&&etContent.getVisibility()==View.VISIBLE){
						btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_main_to_gay));
						btnNext.setClickable(true);
					}else{
						btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_gray));
						btnNext.setClickable(false);
					}
				}
			}
		});
		// Switches to picture mode. ivText is greyed before the early return, so tapping again
		// while already in picture mode changes nothing else.
		ivPhoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ivText.setImageResource(R.drawable.icon_text_gray);
				if(gvPhoto.getVisibility()==View.VISIBLE){
					return;
				}
				
				// onActivityResult rebuilds selectedPaths from this shared selection, so clearing
				// it makes the next picker visit start from an empty selection.
				CircleBitmapUtils.getInstance().getSelectedImageItems().clear();
				ivPhoto.setImageResource(R.drawable.icon_photo);
				tvHint.setVisibility(View.GONE);
				question.setContent_type("2");
				// Must run while etContent is still visible, because judgeSaveOrNot writes the
				// draft only from a visible text box; hiding it first would skip the save.
				judgeSaveOrNot();
				gvPhoto.setVisibility(View.VISIBLE);
				etContent.setVisibility(View.GONE);
				
				// The adapter is built once and kept, so listeners and selectedPaths stay bound to
				// it across mode switches.
				if(photoAdapter==null){
					photoAdapter=new PublishedAdapter(mActivity, selectedPaths, photoMaxNum);
					
					if(curModel==Model.publish){
						photoAdapter.setOnDatasourceSizeChangedListener(new PublishedAdapter.OnDatasourceSizeChangedListener() {
							@Override
							public void onDataSourceSizeChanged(int size) {
								if(size==0){
									btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_gray));
									btnNext.setClickable(false);
								}else{
									btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_main_to_gay));
									btnNext.setClickable(true);
								}
							}
						});
					}
					
					// Tapping the add cell opens the picker; its result arrives in
					// onActivityResult under getPhotoCode.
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
				// Reaching the limit only shows a toast; it does not block the switch.
				if(photoAdapter.getCount()==photoMaxNum){
					ToastUtil.showShort("图片已达上限"+photoMaxNum+"个");
				}
			}
		});
		// Switches to text mode. Pictures chosen so far are dropped and the grid is refreshed with
		// the emptied list.
		ivText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ivPhoto.setImageResource(R.drawable.icon_photo_gray);
				if(etContent.getVisibility()==View.VISIBLE){
					return;
				}
				CircleBitmapUtils.getInstance().getSelectedImageItems().clear();
				ivText.setImageResource(R.drawable.icon_text2);
				question.setContent_type("1");
				etContent.setVisibility(View.VISIBLE);
				gvPhoto.setVisibility(View.GONE);
				selectedPaths.clear();
				if(photoAdapter!=null){
					photoAdapter.notifyDataSetChanged(selectedPaths);
				}
				tvHint.setVisibility(View.GONE);
				// If a draft from judgeSaveOrNot exists, the user may restore it into the box or
				// discard it, which deletes the file; with no draft the box is simply cleared.
				if(FileUtils.fileExists(PublishCommon.ContentSavePath+"orderlyTitle")){
					DialogInterface.OnClickListener positiveListener=new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							byte[] bs=null;
							// On a read failure bs stays null, so the box keeps its current text
							// and the dialog still closes.
							try {
								bs = FileUtils
										.getBytesFromFile(new File(
												PublishCommon.ContentSavePath
														+ "orderlyTitle"));
							} catch (IOException e) {
								e.printStackTrace();
							}
							if (bs != null) {
								String strContent = new String(bs);
								etContent.setText(strContent);
							}
							dialog.dismiss();
						}
					};
					DialogInterface.OnClickListener negativeListener=new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							FileUtils.deleteFile(PublishCommon.ContentSavePath+"orderlyTitle");
							etContent.setText("");
							dialog.dismiss();
						}
					};
					DialogHelper.showConfirmDialog(mActivity, 0, "恢复",
							"是否在上次的基础上继续编辑", true,"确定",positiveListener,"放弃",negativeListener, null,null);
				}else{
					etContent.setText("");
				}
			}
		});
		
		// Submits in publish mode. Labels are copied first so they travel with both paths: text is
		// posted directly, while pictures are uploaded before addQuestion runs from uploadHandler.
		btnNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String label=signAdapter.getLabel();
				question.setLabel(label);
				// Neither branch runs until a mode icon has set the content type, so a tap before
				// choosing a mode does nothing beyond setting the label.
				if (question.getContent_type().equals("1")) {
					String content=etContent.getText().toString();
					if(TextUtils.isEmpty(content)){
						ToastUtil.showShort("请输入问题的内容");
					}else{
						question.setContent(content);
						addQuestion();
					}
				} else if (question.getContent_type().equals("2")) {
					if(selectedPaths.size()==0){
						ToastUtil.showShort("请选择图片");
					}else{
						
						uploadImages();
					}
				}
			}
		});
		
	}
	/**
	 * Lets the host learn that editQuestion succeeded and question now holds the id from the
	 * server.
	 */
	public interface OnQuestionEditedListener{
		public void onQuestionEdited();
	}
	private OnQuestionEditedListener onQuestionEditedListener;
	
	
	/**
	 * Same checks as btnNext, but it edits an existing question, and pictures go through
	 * uploadQuestionImages, which keeps already-remote addresses instead of uploading them again.
	 */
	public void editQuestionMaking(){
		String label=signAdapter.getLabel();
		question.setLabel(label);
		if (question.getContent_type().equals("1")) {
			System.out.println("Text");
			String content=etContent.getText().toString();
			if(TextUtils.isEmpty(content)){
				ToastUtil.showShort("请输入问题的内容");
			}else{
				question.setContent(content);
				editQuestion();
			}
		} else if (question.getContent_type().equals("2")) {
			System.out.println("Text2");
			if(selectedPaths.size()==0){
				ToastUtil.showShort("请选择图片");
			}else{
				uploadQuestionImages();
			}
		}
	}
	/**
	 * Posts the current question fields as an edit. The network-error path only closes the
	 * progress dialog, without any message.
	 */
	private void editQuestion() {
		showProgressDialog("编辑题目中...");
		MLAppBo.newInstance(mActivity).editQuestion(new HttpCallBack<BaseResp>() {
			@Override
			public void progress(Object... obj) {
				
			}
			@Override
			public void onNetWorkError() {
				dismissProgressDialog(); 
			}
			@Override
			public void call(BaseResp response) {
				dismissProgressDialog();
				if(response.isSuccess()){
					String data=response.getData();
					// The data must be a plain decimal id; anything else makes parseInt throw a
					// NumberFormatException on this callback.
					int q_id=Integer.parseInt(data);
					question.setId(q_id);
					if(onQuestionEditedListener!=null){
						onQuestionEditedListener.onQuestionEdited();
					}
				}else{
					// editType only picks the failure message: 0 shows the edit text and any other
					// value shows the answer text.
					if(editType==0){
						//0为编辑问题
						ToastUtil.showShort("编辑问题失败");
					}else{
						//其它为回答问题
						ToastUtil.showShort("作答失败");
					}
				}
			}
		}, AppConfig.getIntance().getUserConfig().login_id,
		question.getId()+"", question.getLogin_id(), 
		question.getType(), question.getContent_type(), question.getLabel(), 
		question.getContent(), question.getSearch1(), question.getSearch2()
		, question.getSearch3(), question.getSearch4(), AppConfig.getIntance().getUserConfig().model_id+"", 
		AppConfig.getIntance().getUserConfig().fenlei_id+"");
		
	}
	/**
	 * Posts a new question. On success the inputs and labels are cleared before moving on, so
	 * returning from step three shows an empty form.
	 */
	public void addQuestion() {
		showProgressDialog("上传题目中...");
		MLAppBo.newInstance(mActivity).addQuestion(new HttpCallBack<BaseResp>() {
			@Override
			public void progress(Object... obj) {
				
			}
			@Override
			public void onNetWorkError() {
				dismissProgressDialog(); 
			}
			@Override
			public void call(BaseResp response) {
				dismissProgressDialog();
				if(response.isSuccess()){
					String data=response.getData();
					etContent.setText("");
					selectedPaths.clear();
					if(photoAdapter!=null){
						photoAdapter.notifyDataSetChanged();
					}
					signAdapter.clearLabel();
					// fastjson's getIntValue yields 0 when "question_id" is missing, so the id
					// becomes 0 in that case; empty data leaves the id unchanged.
					if(!TextUtils.isEmpty(data)){
						System.out.println(data);
						JSONObject jsonObject=new JSONObject();
						jsonObject=JSONObject.parseObject(data);
						int question_id=jsonObject.getIntValue("question_id");
						question.setId(question_id);
					}
					goToNextFragment();
				}else{
					ToastUtil.showShort("发布失败！");
				}
			}
		}, AppConfig.getIntance().getUserConfig().login_id,
			question.getType(), question.getContent_type(), question.getLabel(), 
			question.getContent(), question.getSearch1(), question.getSearch2()
			, question.getSearch3(), question.getSearch4(), AppConfig.getIntance().getUserConfig().model_id+"", 
			AppConfig.getIntance().getUserConfig().fenlei_id+"");
		
	}
	/**
	 * Shared upload state for both handlers: the count of finished addresses and the comma-joined
	 * result, reset at the start of each upload run.
	 */
	private int uploadNums=0;
	private StringBuffer sbUploadPaths=new StringBuffer();
	/**
	 * Uploads every selected path on one background thread, one request per path, passing
	 * uploadHandler, which counts one success message per path and calls addQuestion after the
	 * last one.
	 */
	public void uploadImages(){
		uploadNums=0;
		sbUploadPaths.delete(0, sbUploadPaths.length());
		showProgressDialog("图片上传中...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				for(String path:selectedPaths){
					UpImageBo.newInstance(mActivity).uploadImgBypath(AppConfig.getIntance().getUserConfig().id,uploadHandler, path);
				}
			}
		}).start();
	}
	/**
	 * Splits selectedPaths into addresses that are already remote and local files. Remote ones
	 * count as done at once. Example: one remote address and one local file give uploadNums 1 and
	 * one upload; its success makes uploadNums 2, which equals the two selected paths, so
	 * editQuestion runs.
	 */
	public void uploadQuestionImages(){
		uploadNums=0;
		sbUploadPaths.delete(0, sbUploadPaths.length());
		List<String> uploadPaths=new ArrayList<String>();
		for(String path:selectedPaths){
			System.out.println(path);
			if(path.startsWith("http")||path.startsWith("HTTP")){
				System.out.println("http");
				sbUploadPaths.append(path).append(",");
				uploadNums++;
			}else{
				System.out.println("local");
				uploadPaths.add(path);
			}
		}
		// With nothing local to upload, the content is just the joined remote addresses and the
		// edit is posted at once without a progress dialog.
		if(uploadPaths.size()>0){
			showProgressDialog("图片上传中...");
			new Thread(new Runnable() {
				@Override
				public void run() {
					for(String path:uploadPaths){
						UpImageBo.newInstance(mActivity).uploadImgBypath(AppConfig.getIntance().getUserConfig().id,uploadQuestionHandler, path);
					}
				}
			}).start();
		}else{
			question.setContent(sbUploadPaths.toString());
			editQuestion();
		}
	}
	
	/**
	 * Built with the no-argument Handler constructor, so messages are handled on the looper of the
	 * thread that created the fragment, and the counters are updated there. A positive what means
	 * success, and msg.obj is a JSON string whose "data" field is the stored address.
	 */
	public Handler uploadHandler = new Handler() {
		public void handleMessage(final Message msg) {
			if (msg.what > 0) {
				JSONObject jsonObject=new JSONObject();
				String headerStr = jsonObject.parseObject((String) msg.obj).getString("data");
				// Each address gets a trailing comma, so two uploads "a" and "b" give "a,b,";
				// onResume skips the empty piece after the last comma when it splits the content.
				sbUploadPaths.append(headerStr).append(",");
				uploadNums++;
				// The completion check compares against selectedPaths, so the list must not change
				// while uploads are running.
				if (uploadNums == selectedPaths.size()) {
					dismissProgressDialog();
					question.setContent(sbUploadPaths.toString());
					System.out.println("图片上传 ： "+question.getContent());
					addQuestion();
				}
			} else if (msg.what <= 0) {
				dismissProgressDialog();
				ToastUtil.showShort("上传图片失败，请重新上传");
			}
		}
	};
	/**
	 * Same counting as uploadHandler, but on completion it posts an edit; remote addresses counted
	 * in uploadQuestionImages are part of the same total.
	 */
	public Handler uploadQuestionHandler=new Handler(){
		public void handleMessage(final Message msg) {
			if (msg.what > 0) {
				JSONObject jsonObject=new JSONObject();
				String headerStr = jsonObject.parseObject((String) msg.obj).getString("data");
				sbUploadPaths.append(headerStr).append(",");
				uploadNums++;
				if (uploadNums == selectedPaths.size()) {
					dismissProgressDialog();
					question.setContent(sbUploadPaths.toString());
					System.out.println(question.getContent());
					editQuestion();
				}
			} else if (msg.what <= 0) {
				dismissProgressDialog();
				ToastUtil.showShort("上传图片失败，请重新上传");
			}
		}
	}; 
	
	/**
	 * Opens step three with the same question object, so the id set by addQuestion is visible
	 * there. The step is added to the back stack under "three", and back returns here.
	 */
	private void goToNextFragment(){
		// The reply can come after the screen was left (state saved) or recreated (fragment detached).
		if (!isAdded()) return;
		BaseFragmentActicity bfActivity=(BaseFragmentActicity)mActivity;
		FragmentManager fm=bfActivity.getSupportFragmentManager();
		FragmentTransaction ft=fm.beginTransaction();
		OrderlyPublishThreeFragment orderThreeFragment=new OrderlyPublishThreeFragment();
		orderThreeFragment.setQuestion(question);
		ft.replace(R.id.flContent, orderThreeFragment);
		ft.addToBackStack("three");
		ft.commitAllowingStateLoss();
	}
	/**
	 * Makes the non-publish setup in onResume run only on the first resume, so a later resume does
	 * not refill the form or add the labels again.
	 */
	private boolean bFirst=true;
	@Override
	public void initData() {
		
	}
	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_orderly_publish_two;
	}
	/**
	 * Only successful results for getPhotoCode are used. photoAdapter is non-null here because the
	 * picker is started only from the adapter's add listener.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode != Activity.RESULT_OK){
			return;
		}
		if(requestCode==getPhotoCode){
			selectedPaths.clear();
			for(ImageItem item:CircleBitmapUtils.getInstance().getSelectedImageItems()){
 				selectedPaths.add(item.sourcePath);
 			}
			photoAdapter.notifyDataSetChanged(selectedPaths);
			return;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if(curModel==Model.publish){
		TopUtil.updateTitle(mActivity, R.id.top_title, "发布(2/3)");
		((OrderlyPublishActivity)mActivity).setOnBackPressedListener(new OrderlyPublishActivity.OnBackPressedListener() {
			
			@Override
			public boolean onBackPressed() {
				judgeSaveOrNot();
				return false;
			}
		});
		// Recomputes the button state on every resume, because the text watcher and the size
		// listener fire only on change.
		if (selectedPaths.size() > 0
				|| (etContent.getText() != null && etContent
						.getText().length() > 0)) {
			btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_main_to_gay));
			btnNext.setClickable(true);
		} else {
			btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_gray));
			btnNext.setClickable(false);
		}
		}else{
			if(bFirst){
				bFirst=false;
				// Answer mode hides submission entirely; the remaining non-publish models get a
				// read-only form whose button just moves to step three.
				if(curModel==Model.answer){
					btnNext.setVisibility(View.GONE);
				}else{
					TopUtil.updateTitle(mActivity, R.id.top_title, "发布(2/3)");
					
					etContent.setEnabled(false);
					gvPhoto.setEnabled(false);
					ivPhoto.setEnabled(false);
					ivText.setEnabled(false);
					gvKeyWords.setEnabled(false);
					signAdapter.setUnEnable();
					etContent.setBackgroundColor(getResources().getColor(R.color.black_30000000));
					btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_main_to_gay));
					btnNext.setClickable(true);
					// Replaces the submit listener from initComponents, so this form never uploads
					// or posts.
					btnNext.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							goToNextFragment();
						}
					});
					
				}
				if(question!=null){
					String content;
					// Text content fills the box; a null content shows as empty.
					if(question.getContent_type().equals("1")){
						if(question.getContent()==null)
							content="";
						else
							content=question.getContent();
						etContent.setVisibility(View.VISIBLE);
						gvPhoto.setVisibility(View.GONE);
						ivText.setImageResource(R.drawable.icon_text2);
						selectedPaths.clear();
						if(photoAdapter!=null){
							photoAdapter.notifyDataSetChanged(selectedPaths);
						}
						tvHint.setVisibility(View.GONE);
						etContent.setText(content);
					}else if(question.getContent_type().equals("2")){
						tvHint.setVisibility(View.GONE);
						gvPhoto.setVisibility(View.VISIBLE);
						etContent.setVisibility(View.GONE);
						ivPhoto.setImageResource(R.drawable.icon_photo);
						content=question.getContent();
						selectedPaths.clear();
						// Picture content is a comma-joined address list. Empty pieces are
						// dropped, so "a,b," yields two pictures.
						if(!TextUtils.isEmpty(content)){
							String [] urls=content.split(",");
							for(String str:urls){
								if(!TextUtils.isEmpty(str))
									selectedPaths.add(str);
							}
							if(photoAdapter==null){
								photoAdapter=new PublishedAdapter(mActivity, selectedPaths, photoMaxNum);
								gvPhoto.setAdapter(photoAdapter);
								// In fromServer the grid is made read-only through the adapter as
								// well as the disabled views.
								if(curModel==Model.fromServer){
									photoAdapter.setUnEnable();
								}
								
								photoAdapter.setOnAddPhotoListener(new PublishedAdapter.OnAddPhotoListener() {
									
									@Override
									public void onAddPhoto() {
										Intent intent=new Intent();
										intent.setClass(mActivity, SelectImageActivity.class);
										intent.putExtra("selected_limit", photoMaxNum);
										startActivityForResult(intent, getPhotoCode);
									}
								});
							}else{
								photoAdapter.notifyDataSetChanged();
							}
						}
					}
					// When fenlei_id is 5 and search1 is not that fixed string, labels come from
					// search1 to search3 in slots 0 to 2, skipping empty ones. Otherwise the label
					// string is split on the full-width comma and non-empty parts fill consecutive
					// slots.
					if(AppConfig.getIntance().getUserConfig().fenlei_id==5&&!question.getSearch1().equals("模拟")){
						StringBuffer sbLabel=new StringBuffer();
						if(!TextUtils.isEmpty(question.getSearch1())){
							signAdapter.addLabel(question.getSearch1(),0);
							sbLabel.append(question.getSearch1()).append("，");
						}
						if(!TextUtils.isEmpty(question.getSearch2())){
							signAdapter.addLabel(question.getSearch2(),1);
							sbLabel.append(question.getSearch2()).append("，");
						}
						if(!TextUtils.isEmpty(question.getSearch3())){
							signAdapter.addLabel(question.getSearch3(),2);
							sbLabel.append(question.getSearch3());
						}else if(sbLabel.length()>0){
							// 去掉末尾多余的分隔符
							sbLabel.delete(sbLabel.length()-1, sbLabel.length());
						}
						
					}else{
						String labelStr=question.getLabel();
						if(!TextUtils.isEmpty(labelStr)){
							String [] labels=labelStr.split("，");
							int i=0;
							for(String label:labels){
								if(!TextUtils.isEmpty(label)){
									signAdapter.addLabel(label, i++);
								}
							}
							signAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
	}
	/**
	 * Saves a non-empty visible text to the draft file that ivText later offers to restore.
	 * Picture mode and empty text leave any earlier draft untouched.
	 */
	private void judgeSaveOrNot() {
		//将编辑状态保存本地
		if(etContent.getVisibility()==View.VISIBLE){
			if(etContent.getText().length()>0){
				String content=etContent.getText().toString();
				byte[] bContent=content.getBytes();
				ByteArrayInputStream bios=new ByteArrayInputStream(bContent);
				FileUtils.write(bios, PublishCommon.ContentSavePath, "orderlyTitle");
			}
		}
		
	}
	
	/**
	 * Kept only through its setter; nothing in this class calls it.
	 */
	private OnJudgeDialogDismissed onJudgeDialogDismissed;
	public interface OnJudgeDialogDismissed{
		public void whenJudegDialogDismissed(boolean save,boolean cancel);
	}
	public void setOnJudgeDialogDismissed(
			OnJudgeDialogDismissed onJudgeDialogDismissed) {
		this.onJudgeDialogDismissed = onJudgeDialogDismissed;
	}
	
	public void setOnQuestionEditedListener(
			OnQuestionEditedListener onQuestionEditedListener) {
		this.onQuestionEditedListener = onQuestionEditedListener;
	}
	
}
