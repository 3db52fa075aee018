/*
 * Builds the first step of publishing or answering an English question: the user picks either text
 * (up to 2000 characters) or a single image, plus up to five labels. In publish mode the Next
 * button either moves straight on, posts the text through addQuestion, or uploads the images on a
 * worker thread whose replies reach uploadHandler, which then calls addQuestion; on success the
 * fragment is replaced by EnglishPublishTwoFragment, which shares the same question object. In
 * answer mode onResume fills the widgets once from the supplied question and hides Next, and the
 * host calls editQuestionMaking, which uploads only local images through uploadQuestionHandler
 * before editQuestion. The question, selectedPaths, uploadNums and sbUploadPaths are shared by
 * these paths, and setCurModel and setQuestion must run before the view is built. A text draft is
 * kept in a file named EnglishTitle under PublishCommon.ContentSavePath and offered for restore.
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
import android.text.InputFilter;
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
import com.zalvolin.mla.app.activity.publish.EnglishPublishActivity;
import com.zalvolin.mla.app.activity.publish.OrderlyPublishActivity;
import com.zalvolin.mla.app.activity.publish.SelectImageActivity;
import com.zalvolin.mla.app.base.BaseMLAFragment;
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

public class EnglishPublishOneFragment extends BaseMLAFragment {
	/**
	 * Request code for SelectImageActivity; onActivityResult only reacts to results carrying this
	 * code.
	 */
	private int getPhotoCode = 1000;
	private TextView tvHint;
	private ImageView ivPhoto;
	private ImageView ivText;
	private GridView gvKeyWords;
	private GridView gvPhoto;
	private EditText etContent;
	private Button btnNext;
	private TextView tvStar;

	
	/**
	 * Created lazily, on the first photo-icon tap or in answer mode when the question holds
	 * images, so every use outside onActivityResult checks it for null first.
	 */
	private PublishedAdapter photoAdapter;
	
	/**
	 * Collects the labels; getLabel is copied into the question before each submit, and setMaxNum
	 * caps it at signMaxNum.
	 */
	private SignAdapter signAdapter;
	
	/**
	 * Backs photoAdapter directly because the same list is passed to its constructor. It holds
	 * local picker paths or, in answer mode, remote URLs, and both upload handlers compare their
	 * counter against its size.
	 */
	private List<String> selectedPaths=new ArrayList<String>();
	
	/**
	 * Used both as the picker's selected_limit extra and as the adapter's capacity.
	 */
	private int photoMaxNum=1;
	private int signMaxNum=5;
    private QuestionEntity question;
    
    public enum Model {
    	answer, publish,fromServer;
    }
    
    /**
     * Publish mode makes initComponents discard any question given through setQuestion, so the
     * mode must be set first.
     */
    private Model curModel=Model.publish;
    
    public void setCurModel(Model curModel) {
		this.curModel = curModel;
	}
    
    public void setQuestion(QuestionEntity question) {
		this.question = question;
	}
    
  	/**
  	 * Read only when an edit fails: 0 picks the edit-failure toast, and any other value, including
  	 * the default -1, picks the answer-failure toast.
  	 */
  	private int editType=-1;

  	
  	public void setEditType(int editType) {
  		this.editType = editType;
  	}
  	
	@Override
	public void initData() {

	}

	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_orderly_publish_two;
	}

	@Override
	public void initComponents(View view) {
		// A fresh question of type "4" is created with no content type; content type stays null
		// until the photo or text icon is tapped.
		if (curModel==Model.publish) {
			question=new QuestionEntity();
			question.setType("4");
		}
 		tvHint=(TextView) view.findViewById(R.id.tvHint);
 		ivPhoto=(ImageView) view.findViewById(R.id.ivPhoto);
 		ivText=(ImageView) view.findViewById(R.id.ivText);
 		gvKeyWords=(GridView) view.findViewById(R.id.gvKeyWords);
 		gvPhoto=(GridView) view.findViewById(R.id.gvPhoto);
 		etContent=(EditText) view.findViewById(R.id.etContent);
 		btnNext=(Button) view.findViewById(R.id.btnNext);
 		tvStar=(TextView) view.findViewById(R.id.tvStar);

        tvHint.setText("温馨提示：最多1张图片/文本在2000字以内");
        // 设置EditText的最大输入长度
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(2000);
        // Caps input at 2000 characters to match the hint text.
        InputFilter[] filters = { lengthFilter};
        etContent.setFilters(filters);
        etContent.setHint("文本在2000字母以内");
 		signAdapter=new SignAdapter(3,mActivity);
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
				// Only publish mode ties Next to the text. Typing one letter in the visible editor
				// enables it, and clearing the field disables it again.
				if (curModel==Model.publish) {
					if (s.length()>0&&etContent.getVisibility()==View.VISIBLE) {
						btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_main_to_gay));
						btnNext.setClickable(true);
					}else {
						btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_gray));
						btnNext.setClickable(false);
					}
				}
			}
		});
 		
 		ivPhoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ivText.setImageResource(R.drawable.icon_text_gray);
				// Acts only when switching from text, so tapping the photo icon again keeps the
				// current selection. judgeSaveOrNot runs before the editor is hidden below,
				// because it only saves while the editor is visible.
				if (gvPhoto.getVisibility()!=View.VISIBLE) {
					CircleBitmapUtils.getInstance().getSelectedImageItems().clear();
					ivPhoto.setImageResource(R.drawable.icon_photo);
					tvHint.setVisibility(View.GONE);
					question.setContent_type("2");
			 		judgeSaveOrNot();

					gvPhoto.setVisibility(View.VISIBLE);
					etContent.setVisibility(View.GONE);
					if (photoAdapter==null) {
						photoAdapter=new PublishedAdapter(mActivity, selectedPaths, photoMaxNum);
				 		if (curModel==Model.publish) {
				 			// In publish mode the image count drives Next: zero images disables
				 			// it, and one image enables it.
				 			photoAdapter.setOnDatasourceSizeChangedListener(new PublishedAdapter.OnDatasourceSizeChangedListener() {
								
								@Override
								public void onDataSourceSizeChanged(int size) {
									 if (size==0) {
											btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_gray));
											btnNext.setClickable(false);
										}else{
											btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_main_to_gay));
											btnNext.setClickable(true);
										}	
								}
							});
						}
				 		photoAdapter.setOnAddPhotoListener(new PublishedAdapter.OnAddPhotoListener() {
							
							@Override
							public void onAddPhoto() {
								Intent intent = new Intent();
						        intent.setClass(mActivity, SelectImageActivity.class);
						        intent.putExtra("selected_limit", photoMaxNum);
								startActivityForResult(intent, getPhotoCode);
							}
						});
					}
					gvPhoto.setAdapter(photoAdapter);
				}
			}
		});
 		ivText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ivPhoto.setImageResource(R.drawable.icon_photo_gray);
				// Switching to text empties the shared path list and refreshes the adapter, so a
				// later image submit cannot reuse stale paths.
				if (etContent.getVisibility()!=View.VISIBLE) {
					CircleBitmapUtils.getInstance().getSelectedImageItems().clear();
					ivText.setImageResource(R.drawable.icon_text2);
					question.setContent_type("1");
					etContent.setVisibility(View.VISIBLE);
					gvPhoto.setVisibility(View.GONE);
					selectedPaths.clear();
					if (photoAdapter!=null) {
						photoAdapter.notifyDataSetChanged(selectedPaths);
					}
					tvHint.setVisibility(View.GONE);
					// If a draft exists, confirming reads it back with the default charset, the
					// same one judgeSaveOrNot wrote with. A read error leaves bs null and the
					// editor untouched. Declining deletes the draft and clears the editor.
					if(FileUtils.fileExists(PublishCommon.ContentSavePath+"EnglishTitle"))
					{
						DialogInterface.OnClickListener ocOk=new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								//读取本地文件保存的编辑数据
								byte[] bs=null;
								try {
									bs = FileUtils.getBytesFromFile(new File(PublishCommon.ContentSavePath+"EnglishTitle"));
								} catch (IOException e) {
									e.printStackTrace();
								}
								if(bs!=null) {
									String strContent=new String(bs);
									etContent.setText(strContent);
								}
								dialog.dismiss();
							}
						};
						
						DialogInterface.OnClickListener ocCancel=new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								//删除本地保存文件
								FileUtils.deleteFile(PublishCommon.ContentSavePath+"EnglishTitle");
								etContent.setText("");
								dialog.dismiss();
							}
						};
						DialogHelper.showConfirmDialog(mActivity, 0,"恢复", "是否在上次的基础上继续编辑", false, "确定", ocOk, "放弃", ocCancel,null, null);
					}
					else {
						etContent.setText("");
					}
				}
			}
		});

		// Next starts enabled; in publish mode onResume then re-evaluates it from the current text
		// and images.
		btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_main_to_gay));
		btnNext.setClickable(true);
 		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dispatches on content type. Null means neither icon was tapped and the user
				// moves on with no server call. "1" requires non-empty text, and "2" requires at
				// least one image before uploading.
				String label=signAdapter.getLabel();
				question.setLabel(label);				
				if(question.getContent_type()==null)
				{
					//没有选择文本或者图片，直接去下一步
					goToNextFragment();
				}
				else if(question.getContent_type().equals("1"))
				{
					String content=etContent.getText().toString();
					if(TextUtils.isEmpty(content)) {
						ToastUtil.showShort("请输入问题的内容");
					}
					else {
						question.setContent(content);
						addQuestion();
					}
				}
				else if(question.getContent_type().equals("2"))
				{
					if(selectedPaths.size()==0) {
						ToastUtil.showShort("请选择图片");
					}
					else {
						uploadImages();
					}
				}
			}
		});
	}

	/**
	 * Sends the login id, the question fields, and model_id and fenlei_id from the user config. A
	 * network error only dismisses the progress dialog; nothing is retried or reported.
	 */
	public void addQuestion()
	{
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
			public void call(BaseResp result) {
				dismissProgressDialog();				
				if(result.isSuccess())
				{
					String data = result.getData();
					//清空记录
					etContent.setText("");
					selectedPaths.clear();
					signAdapter.clearLabel();
					if (photoAdapter!=null) {
						photoAdapter.notifyDataSetChanged();
					}
					signAdapter.clearLabel();
					
					//设置question.id
					if(!TextUtils.isEmpty(data)) {
						System.out.println(data);
						JSONObject obj = new JSONObject();
						obj=JSONObject.parseObject(data);
						
						int question_id = obj.getIntValue("question_id");
						question.setId(question_id);		
						
					}
					goToNextFragment();
				}
				else
				{
					ToastUtil.showShort("发布失败！");	
				}	
			}
		},AppConfig.getIntance().getUserConfig().login_id,
				question.getType(),question.getContent_type(),question.getLabel(),question.getContent(),
				question.getSearch1(),question.getSearch2(),question.getSearch3(),question.getSearch4(),
				AppConfig.getIntance().getUserConfig().model_id+"",AppConfig.getIntance().getUserConfig().fenlei_id+"");		
	}
	
	/**
	 * Batch state shared by both upload flows and both handlers. It is reset at the start of each
	 * batch, so batches must not overlap.
	 */
	private int uploadNums=0;
	private StringBuffer sbUploadPaths=new StringBuffer();
	/**
	 * Uploads every selected path one after another on a background thread. Each upload reports
	 * back through uploadHandler, which counts the replies and submits once all have arrived.
	 */
	public void uploadImages() {
		uploadNums=0;
		sbUploadPaths.delete(0,sbUploadPaths.length());
		showProgressDialog("图片上传中...");
		final Handler handler=uploadHandler;
		new Thread(new Runnable(){
			@Override
			public void run() {
			   for (String path : selectedPaths) {
				   UpImageBo.newInstance(mActivity).uploadImgBypath(AppConfig.getIntance().getUserConfig().id,handler,path);
			   }
			}
		}).start();
	}
	
	//图片上传
	public Handler uploadHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what >0){
				JSONObject obj = new JSONObject();
				obj=JSONObject.parseObject((String) msg.obj);
				
				String headerStr = obj.getString("data");	
				sbUploadPaths.append(headerStr).append(",");
				//判断是否已经上传完图片，再执行下一条指令
				uploadNums++;
				if(uploadNums==selectedPaths.size()) {
					dismissProgressDialog();
					question.setContent(sbUploadPaths.toString());
					System.out.println(question.getContent());
					addQuestion();
				}
				
			}else{
				dismissProgressDialog();
				ToastUtil.showShort("上传图片失败，请重新上传");
			}	
		}		
	};
	
	/**
	 * The next step receives the same question object, so later changes there are seen here. The
	 * "two" back-stack entry lets Back return to this step.
	 */
	private void goToNextFragment()
	{
		// The reply can come after the screen was left (state saved) or recreated (fragment detached).
		if (!isAdded()) return;
	 	BaseFragmentActicity mFActivity=(BaseFragmentActicity) mActivity;
		FragmentManager fm = mFActivity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		EnglishPublishTwoFragment englishTwoFragment = new EnglishPublishTwoFragment();
		englishTwoFragment.setQuestion(question);
		ft.replace(R.id.flContent, englishTwoFragment);
		ft.addToBackStack("two");
		ft.commitAllowingStateLoss();			
	}
	
	/**
	 * Makes answer-mode population run only on the first resume, so returning from the picker does
	 * not append the URLs again.
	 */
	private boolean bFirst=true;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Rebuilds the list from the picker's shared selection by source path. photoAdapter is
		// non-null here because the picker is only launched from its add-photo listener.
		if (resultCode==Activity.RESULT_OK&&requestCode == getPhotoCode) {
			selectedPaths.clear();
			for (ImageItem imageItem : CircleBitmapUtils.getInstance().getSelectedImageItems()) {
				selectedPaths.add(imageItem.sourcePath);
			}
			photoAdapter.notifyDataSetChanged(selectedPaths);
		}
	}
	
	/**
	 * Same flow as uploadHandler but ends in editQuestion. uploadNums already counts the remote
	 * URLs, so with one URL and one local image it starts at 1 and reaches the list size 2 after
	 * one reply. Remote URLs come first in the joined content, whatever their order in the list.
	 */
	public Handler uploadQuestionHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what >0){
				JSONObject obj = new JSONObject();
				obj=JSONObject.parseObject((String) msg.obj);
				
				String headerStr = obj.getString("data");	
				sbUploadPaths.append(headerStr).append(",");
				//判断是否已经上传完图片，再执行下一条指令
				uploadNums++;
				if(uploadNums==selectedPaths.size()) {
					dismissProgressDialog();
					question.setContent(sbUploadPaths.toString());
					System.out.println(question.getContent());
					editQuestion();
				}
				
			}else{
				dismissProgressDialog();
				ToastUtil.showShort("上传图片失败，请重新上传");
			}	
		}		
	};
	
	@Override
	public void onResume() {
		super.onResume();
		// Answer mode expects the supplied question to carry content type "1" or "2", since equals
		// is called on it directly.
		if (curModel==Model.answer) {
			if (bFirst) {
				bFirst=false;
				btnNext.setVisibility(View.GONE);
				if(question!=null)
				{
					String content = null;
					if(question.getContent_type().equals("1"))
					{
						if(question.getContent() == null)
							content = "";
						else
							content = question.getContent();
						//显示文本控件
						etContent.setVisibility(View.VISIBLE);
						gvPhoto.setVisibility(View.GONE);
						ivText.setImageResource(R.drawable.icon_text2);
						selectedPaths.clear();
						if (photoAdapter!=null) {
							photoAdapter.notifyDataSetChanged(selectedPaths);
						}
						tvHint.setVisibility(View.GONE);
						etContent.setText(content);
					}
					else if(question.getContent_type().equals("2"))
					{
						tvHint.setVisibility(View.GONE);
						gvPhoto.setVisibility(View.VISIBLE);
						etContent.setVisibility(View.GONE);
						ivPhoto.setImageResource(R.drawable.icon_photo);
						content = question.getContent();
						if(!TextUtils.isEmpty(content)) {
							// Java's split drops trailing empty strings, so stored content "a,b,"
							// yields exactly two URLs.
							String[] urls = content.split(",");
							for (String url : urls) {
								selectedPaths.add(url);
							}
							// No size listener is attached here because Next is hidden in this
							// mode.
							if (photoAdapter==null) {
								photoAdapter=new PublishedAdapter(mActivity, selectedPaths, photoMaxNum);
						 		gvPhoto.setAdapter(photoAdapter);
						 		photoAdapter.setOnAddPhotoListener(new PublishedAdapter.OnAddPhotoListener() {
									@Override
									public void onAddPhoto() {
										Intent intent = new Intent();
								        intent.setClass(mActivity, SelectImageActivity.class);
								        intent.putExtra("selected_limit", photoMaxNum);
										startActivityForResult(intent, getPhotoCode);
									}
								});
						 	}else {
						 		photoAdapter.notifyDataSetChanged();
						 	}
						}
					}
					String labelStr=question.getLabel();
					if(!TextUtils.isEmpty(labelStr)) {
						int labelIndex=0;
						// Empty pieces are skipped without using an index, so ",x" adds x at index
						// 0.
						String []labels=labelStr.split(",");
						for(String label:labels) {
							if(!TextUtils.isEmpty(label)) signAdapter.addLabel(label, labelIndex++);				
						}
						signAdapter.notifyDataSetChanged();
					}
				}
			}
		}else if(curModel==Model.publish){
			// The back handler saves the text draft and returns false. Next is enabled if either
			// images or text are present.
			TopUtil.updateTitle(mActivity, R.id.top_title, "发布(1/2)");
			EnglishPublishActivity opActivity=(EnglishPublishActivity) mActivity;
			opActivity.setOnBackPressedListener(new OrderlyPublishActivity.OnBackPressedListener() {
				
				@Override
				public boolean onBackPressed() {
					judgeSaveOrNot();
					return false;
				}
			});
			
			if (selectedPaths.size()<=0&&(etContent.getText()==null||etContent.getText().length()<=0)) {
				btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_gray));
				btnNext.setClickable(false);
			}else {
				btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_main_to_gay));
				btnNext.setClickable(true);
			}
		}
	}

	/**
	 * Submit path for answering or editing. It mirrors the Next handler but expects a non-null
	 * content type and ends in editQuestion instead of addQuestion.
	 */
	public void editQuestionMaking() {
		String label=signAdapter.getLabel();		
		question.setLabel(label);
		if(question.getContent_type().equals("1"))
		{
			System.out.println("Text");
			String content=etContent.getText().toString();
			if(TextUtils.isEmpty(content)) {
				ToastUtil.showShort("请输入问题的内容");
			}
			else {
				question.setContent(content);
				editQuestion();
			}
		}
		else if(question.getContent_type().equals("2"))
		{
			System.out.println("Text2");
			if(selectedPaths.size()==0) {
				ToastUtil.showShort("请选择图片");
			}
			else {
				uploadQuestionImages();
			}
		}
	}
	
	/**
	 * Paths starting with http or HTTP count as already uploaded and go straight into the joined
	 * content. With no local paths, the question is submitted at once without a progress dialog.
	 */
	public void uploadQuestionImages() {
		//判断图片列表中是否为网络图片，若是就不再上传
		uploadNums=0;
		sbUploadPaths.delete(0,sbUploadPaths.length());
		//遍历一遍图片列表，把本地图片添加到上传队列中，把网络图片地址加到地址列表中
		final List<String> uploadPaths = new ArrayList<String>();
		
		for (String path : selectedPaths) {
			System.out.println(path);
			if(path.startsWith("http")||path.startsWith("HTTP")) {
				System.out.println("http");
				sbUploadPaths.append(path).append(",");
				uploadNums++;
			}
			else {
				System.out.println("local");
				uploadPaths.add(path);
			}
		}
		
		if(uploadPaths.size()>0) {
			showProgressDialog("图片上传中...");
			new Thread(new Runnable(){
				@Override
				public void run() {
				   for (String path : uploadPaths) {
					   UpImageBo.newInstance(mActivity).uploadImgBypath(AppConfig.getIntance().getUserConfig().id,uploadQuestionHandler,path);
				   }
				}
			}).start();
		}
		else {
			question.setContent(sbUploadPaths.toString());
			editQuestion();
		}
	}
	/**
	 * Also sends the question id and its owner's login id. On success the data field must parse as
	 * an integer, or parseInt throws NumberFormatException. The new id is stored and the listener,
	 * if set, is notified.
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
			public void call(BaseResp result) {
				dismissProgressDialog();
				if(result.isSuccess())
				{
					String data = result.getData();
					int q_id=Integer.parseInt(data);
					question.setId(q_id);
					if (onQuestionEditedListener!=null) {
						onQuestionEditedListener.onQuestionEdited();
					}
				}
				else
				{
					if(editType==0) {
						ToastUtil.showShort("编辑问题失败");
					}
					else 
					{
						ToastUtil.showShort("作答失败");					
					}		
				}	
			}
		},AppConfig.getIntance().getUserConfig().login_id,question.getId()+"",question.getLogin_id(),
				question.getType(),question.getContent_type(),question.getLabel(),question.getContent(),
				question.getSearch1(),question.getSearch2(),question.getSearch3(),question.getSearch4(),
				AppConfig.getIntance().getUserConfig().model_id+"",AppConfig.getIntance().getUserConfig().fenlei_id+"");
	}
	
	/**
	 * Writes the draft only when the editor is visible and non-empty, so empty text leaves any
	 * earlier draft file in place. It returns true on every path.
	 */
	private boolean judgeSaveOrNot() {
		//有选择文本
		if(etContent.getVisibility()==View.VISIBLE)
		{
			if(etContent.getText().length()>0) {
				String content=etContent.getText().toString();
				byte[] bContent=content.getBytes();
				ByteArrayInputStream bios = new ByteArrayInputStream(bContent);
				//保存到本地文件中
				FileUtils.write(bios, PublishCommon.ContentSavePath, "EnglishTitle");
			}
		}
		return true;
	}
	
	
	/**
	 * Set by the host and invoked only after a successful editQuestion.
	 */
	private OrderlyPublishTwoFragment.OnQuestionEditedListener onQuestionEditedListener;
	
	public void setOnQuestionEditedListener(OrderlyPublishTwoFragment.OnQuestionEditedListener onQuestionEditedListener) {
		this.onQuestionEditedListener = onQuestionEditedListener;
	}

	public void setOnJudgeDialogDismissed(OrderlyPublishTwoFragment.OnJudgeDialogDismissed onJudgeDialogDismissed) {
		this.onJudgeDialogDismissed = onJudgeDialogDismissed;
	}
	
	private OrderlyPublishTwoFragment.OnJudgeDialogDismissed onJudgeDialogDismissed;
}
