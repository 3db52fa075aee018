/*
 * Collects a composition question and sends it to the server: labels, a genre chosen from a fixed
 * list, and either typed text or one picked photo. In publish mode a fresh question is posted via
 * addQuestion, after uploadImages when it holds photos, and the flow then moves to
 * CompositionPublishTwoFragment with the same question object. In answer mode onResume fills the
 * form once from the question passed in, and editQuestionMaking drives the edit call in the same
 * way, through uploadQuestionImages and editQuestion. The two upload handlers and both flows share
 * selectedPaths, uploadNums and sbUploadPaths. setCurModel and setQuestion must be called before
 * initComponents runs, because that method reads curModel.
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
import android.widget.LinearLayout;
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
import com.zalvolin.mla.adapter.publish.SingleCheckedAdapter;
import com.zalvolin.mla.app.activity.publish.CompositionPublishActivity;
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

public class CompositionPublishOneFragment extends BaseMLAFragment {
	private TextView tvSign,tvCarrier,tvStar;
	private GridView gvKeyWords, gvCarrier;
	private SignAdapter signAdapter;

	private EditText etContent;
	private ImageView ivPhoto, ivText;
	private LinearLayout llCarrier;
	private GridView gvPhoto;
	/**
	 * In photo mode, these are the entries that photoAdapter shows; the adapter receives this same
	 * list when it is built. Entries are local paths from the picker or, in answer mode, the
	 * comma-separated parts of the question content.
	 */
	private List<String> selectedPaths = new ArrayList<String>();
	// 体裁选择
	private SingleCheckedAdapter carrierAdapter;
	private List<String> carrierDatas;
	
	
	private Button btnNext;
	private QuestionEntity question;
	/**
	 * Passed to PublishedAdapter; the picker intent sets its own limit of 1 separately.
	 */
	private int photoMaxNum = 1; // 可以选择的图片数量
	private int signMaxNum = 5;// 标签的个数
	private TextView tvHint;
	/**
	 * Request code for SelectImageActivity, matched in onActivityResult.
	 */
	private int getPhotoCode = 1000;

	private PublishedAdapter photoAdapter;
	/**
	 * Defaults to publish, in which case initComponents replaces any question given through
	 * setQuestion.
	 */
	private EnglishPublishOneFragment.Model curModel = EnglishPublishOneFragment.Model.publish;
	/**
	 * When 1, the genre grid is locked and editQuestionMaking keeps the loaded search1. When 0, a
	 * failed edit shows the edit-failure toast; any other value shows the answer-failure toast.
	 */
	private int editType=-1;
	/**
	 * uploadNums counts finished images and sbUploadPaths joins their addresses, each followed by
	 * a comma. Both are reset at the start of every upload run. For example, two uploads returning
	 * A and B give the content "A,B,".
	 */
	private int uploadNums=0;
	private StringBuffer sbUploadPaths=new StringBuffer();
	
	public void setEditType(int editType){
		this.editType=editType;
	}
	
	public void setCurModel(EnglishPublishOneFragment.Model curModel) {
		this.curModel = curModel;
	}

	public void setQuestion(QuestionEntity question) {
		this.question = question;
	}

	@Override
	public void initComponents(View view) {
		// Publish mode always starts from a new question of type "1". Answer mode relies on
		// setQuestion having been called.
		if (curModel == EnglishPublishOneFragment.Model.publish) {
			question = new QuestionEntity();
			question.setType("1");
		}
		tvHint = (TextView) view.findViewById(R.id.tvHint);
		ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
		ivText = (ImageView) view.findViewById(R.id.ivText);
		gvKeyWords = (GridView) view.findViewById(R.id.gvKeyWords);
		gvPhoto = (GridView) view.findViewById(R.id.gvPhoto);
		etContent = (EditText) view.findViewById(R.id.etContent);

		btnNext = (Button) view.findViewById(R.id.btnNext);
		gvCarrier = (GridView) view.findViewById(R.id.gvCarrier);
		tvCarrier=(TextView) view.findViewById(R.id.tvTitle1);
		llCarrier=(LinearLayout) view.findViewById(R.id.llCarrier);
		tvStar=(TextView) view.findViewById(R.id.tvStar);
		llCarrier.setVisibility(View.VISIBLE);
		
		tvSign=(TextView) view.findViewById(R.id.tvSign);
		tvSign.setText("3.标签");
		
		tvCarrier.setText("2.选择体裁");
		
		// The first argument is passed through as given. The adapter caps selection at signMaxNum
		// labels.
		signAdapter = new SignAdapter(3, mActivity);
		// 设置标签选择的最大个数
		signAdapter.setMaxNum(signMaxNum);
		// 标签部分
		gvKeyWords.setAdapter(signAdapter);
		
		carrierDatas=new ArrayList<String>();
		carrierDatas.add("记述文");
		carrierDatas.add("议论文");
		carrierDatas.add("说明文");
		carrierDatas.add("应用文");
		carrierDatas.add("文学");
		carrierDatas.add("杂文");
		carrierDatas.add("其他");
		
		carrierAdapter=new SingleCheckedAdapter(carrierDatas,mActivity);
		// The genre grid starts with its first entry checked, so a genre is set even if the user
		// never taps one.
		carrierAdapter.setMustChecked();
		carrierAdapter.setCheckedPosition(0);
		// 载体选择
		gvCarrier.setAdapter(carrierAdapter);

		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Only publish mode toggles Next from the text. It becomes active only when the field
			// is visible and non-empty.
			@Override
			public void afterTextChanged(Editable s) {
				if (curModel == EnglishPublishOneFragment.Model.publish) {
					if (s.length() > 0
							&& etContent.getVisibility() == View.VISIBLE) {
						btnNext.setBackgroundDrawable(mActivity
								.getResources()
								.getDrawable(R.drawable.selector_main_to_gay));
						btnNext.setClickable(true);
					} else {
						btnNext.setBackgroundDrawable(mActivity
								.getResources().getDrawable(
										R.drawable.shape_gray));
						btnNext.setClickable(false);
					}
				}
			}
		});
		
		ivPhoto.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				ivText.setImageResource(R.drawable.icon_text_gray);
				// Acts only when photo mode is not already showing, so repeated taps keep the
				// current selection.
				if (gvPhoto.getVisibility() != View.VISIBLE) {
					// Clears the shared picker selection so that leftover picks from the other
					// mode are not reloaded later.
					CircleBitmapUtils.getInstance().getSelectedImageItems()
							.clear();
					ivPhoto.setImageResource(R.drawable.icon_photo);
					tvHint.setVisibility(View.GONE);
					question.setContent_type("2");
					// Must run while etContent is still visible, because judgeSaveOrNot only saves
					// visible text. Hiding the field first would lose the draft.
					judgeSaveOrNot();
					gvPhoto.setVisibility(View.VISIBLE);
					etContent.setVisibility(View.GONE);

					// The adapter is built once and reused on later switches. It keeps a reference
					// to selectedPaths.
					if (photoAdapter == null) {
						photoAdapter = new PublishedAdapter(mActivity,
								selectedPaths, photoMaxNum);
						if (curModel == EnglishPublishOneFragment.Model.publish) {
							photoAdapter
									.setOnDatasourceSizeChangedListener(new PublishedAdapter.OnDatasourceSizeChangedListener() {
										@Override
										public void onDataSourceSizeChanged(
												int size) {
											// Next follows the photo count: zero disables it, and
											// one or more enables it.
											if (size == 0) {
												btnNext.setBackgroundDrawable(mActivity
														.getResources()
														.getDrawable(
																R.drawable.shape_gray));
												btnNext.setClickable(false);
											} else {
												btnNext.setBackgroundDrawable(mActivity
														.getResources()
														.getDrawable(
																R.drawable.selector_main_to_gay));
												btnNext.setClickable(true);
											}
										}
									});
						}
						photoAdapter
								.setOnAddPhotoListener(new PublishedAdapter.OnAddPhotoListener() {
									@Override
									public void onAddPhoto() {
										Intent intent = new Intent();
										intent.setClass(mActivity,
												SelectImageActivity.class);
										// 最多只能选择1张图片
										intent.putExtra("selected_limit", 1);
										startActivityForResult(intent,
												getPhotoCode);
									}
								});
					}
					gvPhoto.setAdapter(photoAdapter);
				}
			}
		});
		
		ivText.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				ivPhoto.setImageResource(R.drawable.icon_photo_gray);
				// Only a real switch from photo mode resets the state. selectedPaths is cleared
				// and the adapter is told, so no photo stays behind.
				if (etContent.getVisibility() != View.VISIBLE) {
					CircleBitmapUtils.getInstance().getSelectedImageItems()
							.clear();
					ivText.setImageResource(R.drawable.icon_text2);
					question.setContent_type("1");
					etContent.setVisibility(View.VISIBLE);
					gvPhoto.setVisibility(View.GONE);
					selectedPaths.clear();
					if (photoAdapter != null) {
						photoAdapter.notifyDataSetChanged(selectedPaths);
					}
					tvHint.setVisibility(View.GONE);

					// The draft file is the one judgeSaveOrNot writes. If it exists, the user may
					// restore it or discard it.
					if (FileUtils.fileExists(PublishCommon.ContentSavePath
							+ "CompositionTitle")) {
						DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								byte[] bs = null;
								try {
									bs = FileUtils
											.getBytesFromFile(new File(
													PublishCommon.ContentSavePath
															+ "CompositionTitle"));
								} catch (IOException e) {
									e.printStackTrace();
								}
								// If reading fails, bs stays null and the field keeps whatever it
								// held. The bytes are decoded with the platform default charset,
								// which matches getBytes in judgeSaveOrNot.
								if (bs != null) {
									String strContent = new String(bs);
									etContent.setText(strContent);
								}
								dialog.dismiss();
							}
						};
						DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Discarding deletes the draft, so the dialog does not appear
								// again until a new draft is saved.
								FileUtils.deleteFile(PublishCommon.ContentSavePath
										+ "CompositionTitle");
								etContent.setText("");
								dialog.dismiss();
							}
						};

						DialogHelper.showConfirmDialog(mActivity,
								0, "恢复",
								"是否在上次的基础上继续编辑", true, "确定",
								positiveListener, "放弃", negativeListener, null,
								null);
					} else {
						etContent.setText("");
					}
				}
			}
		});
		
		// Next starts enabled. A press before either mode is chosen leaves content_type null and
		// skips posting.
		btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(
				R.drawable.selector_main_to_gay));
		btnNext.setClickable(true);
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 标签

				String label = signAdapter.getLabel();
				question.setLabel(label);
				
				String search1=carrierAdapter.getCheckedData();
				question.setSearch1(search1);

				// With no mode chosen, nothing is posted and the second step opens directly.
				if (question.getContent_type() == null) {
					goToNextFragment();
				} else if (question.getContent_type().equals("1")) {
					String content = etContent.getText().toString();
					if (TextUtils.isEmpty(content)) {
						ToastUtil.showShort("请输入问题的内容");
						return;
					} else {
						question.setContent(content);
						addQuestion();
					}
				} else if (question.getContent_type().equals("2")) {
					if (selectedPaths.size() == 0) {
						ToastUtil.showShort("请选择图片");
						return;
					} else {
						// Images are uploaded first. The post happens in uploadHandler once every
						// upload has reported back.
						uploadImages();
					}
				}
			}

		});

	}

	/**
	 * Posts the question using its current fields plus the user's login, model and category ids,
	 * the last two sent as strings. A network error only dismisses the dialog and keeps the
	 * inputs, so the user can press Next again.
	 */
	public void addQuestion() {
		showProgressDialog("上传题目中...");
		MLAppBo.newInstance(mActivity).addQuestion(
				new HttpCallBack<BaseResp>() {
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
						if (response.isSuccess()) {
							// On success, the inputs are cleared first. Then the "question_id"
							// field of the returned JSON, if any, becomes the question id before
							// the second step opens.
							String data = response.getData();
							// 清空内容等待下次输入
							etContent.setText("");
							selectedPaths.clear();
							if (photoAdapter != null) {
								photoAdapter.notifyDataSetChanged();
							}
							signAdapter.clearLabel();
							if(!TextUtils.isEmpty(data)){
								System.out.println(data);
								JSONObject jsObj=new JSONObject();
								jsObj=JSONObject.parseObject(data);
								int question_id=jsObj.getIntValue("question_id");
								question.setId(question_id);
							}
							goToNextFragment();
						} else {
							ToastUtil.showShort("发布失败！");
						}
					}
				}, AppConfig.getIntance().getUserConfig().login_id,
				question.getType(), question.getContent_type(),
				question.getLabel(), question.getContent(),
				question.getSearch1(), question.getSearch2(),
				question.getSearch3(), question.getSearch4(),
				AppConfig.getIntance().getUserConfig().model_id+"",
				AppConfig.getIntance().getUserConfig().fenlei_id+"");
	}
	
	

	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that builds the
	 * fragment. Messages sent from the upload thread are therefore handled there. A positive what
	 * marks success, with a JSON string in obj whose "data" field holds the stored address.
	 */
	public Handler uploadHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what > 0) {
				JSONObject jsObj=new JSONObject();
				String strObj=(String) msg.obj;
				jsObj=JSONObject.parseObject(strObj);
				String headerStr = jsObj.getString("data");
				sbUploadPaths.append(headerStr).append(",");
				uploadNums++;
				// The post starts only after the last image reports back. For example, with two
				// paths the second success calls addQuestion with "A,B,".
				if(uploadNums==selectedPaths.size()){
					dismissProgressDialog();
					
					question.setContent(sbUploadPaths.toString());
					System.out.println(question.getContent());
					addQuestion();
				}
			} else {
				// Any failure message dismisses the dialog. The counters are not reset here but by
				// the next uploadImages call.
				dismissProgressDialog();
				ToastUtil.showShort("上传图片失败，请重新上传");
			}
		}
	};

	/**
	 * Makes answer-mode filling in onResume run only on the first resume, so later resumes keep
	 * the user's edits.
	 */
	private boolean bFirst = true;

	/**
	 * Starts a fresh run and sends each selected path on a background thread. Each upload reports
	 * back through uploadHandler.
	 */
	public void uploadImages() {
		uploadNums=0;
		sbUploadPaths.delete(0,sbUploadPaths.length());
		showProgressDialog("图片上传中...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				for (String path : selectedPaths) {
					UpImageBo
							.newInstance(mActivity)
							.uploadImgBypath(
									AppConfig.getIntance().getUserConfig().id,
									uploadHandler, path);
				}
			}
		}).start();
	}

	private void goToNextFragment() {
		// The reply can come after the screen was left (state saved) or recreated (fragment detached).
		if (!isAdded()) return;
		// Assumes the host is a BaseFragmentActicity.
		BaseFragmentActicity mFActivity = (BaseFragmentActicity) mActivity;
		FragmentManager fm = mFActivity.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		CompositionPublishTwoFragment compositionTwoFragment = new CompositionPublishTwoFragment();
		// The next step receives the same question object, including the id set by addQuestion.
		compositionTwoFragment.setQuestion(question);
		ft.replace(R.id.flContent, compositionTwoFragment);
		ft.addToBackStack("two");
		// Allowing state loss stops a late reply from throwing after the state has been saved. The
		// back stack entry lets Back return to this step.
		ft.commitAllowingStateLoss();
	}

	@Override
	public void initData() {

	}

	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_composition_publish_one;
	}

	/**
	 * Saves the visible, non-empty text to the draft file that the text-mode dialog offers to
	 * restore. Empty or hidden text leaves any earlier draft in place.
	 */
	private void judgeSaveOrNot() {
		if (etContent.getVisibility() == View.VISIBLE
				&& etContent.getText().length() > 0) {
			String content = etContent.getText().toString();
			byte[] bContent = content.getBytes();
			ByteArrayInputStream bios = new ByteArrayInputStream(bContent);
			FileUtils.write(bios, PublishCommon.ContentSavePath,
					"CompositionTitle");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Rebuilds the paths from the shared selection. This request code is sent by the
		// add-photo listeners set when photoAdapter is created in initComponents or, in answer
		// mode, in onResume.
		if (resultCode == Activity.RESULT_OK && requestCode == getPhotoCode) {
			// Picks replace the previous list rather than adding to it, so with the picker limit
			// of 1 it holds at most one path.
			selectedPaths.clear();
			for (ImageItem item : CircleBitmapUtils.getInstance()
					.getSelectedImageItems()) {
				selectedPaths.add(item.sourcePath);
			}
			photoAdapter.notifyDataSetChanged(selectedPaths);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Answer mode hides Next, because saving here goes through editQuestionMaking.
		if (curModel == EnglishPublishOneFragment.Model.answer) {
			if (!bFirst) {
				return;
			} else {
				bFirst = false;
			}
			btnNext.setVisibility(View.GONE);
			if (question != null) {
				// content_type must be set on the given question; both branches compare it with
				// equals.
				if (question.getContent_type().equals("1")) {
					String content = "";
					if (question.getContent() == null) {
						content = "";
					} else {
						content = question.getContent();
					}
					etContent.setVisibility(View.VISIBLE);
					gvPhoto.setVisibility(View.GONE);
					ivText.setImageResource(R.drawable.icon_text2);
					selectedPaths.clear();
					if (photoAdapter != null) {
						photoAdapter.notifyDataSetChanged(selectedPaths);
					}
					tvHint.setVisibility(View.GONE);
					etContent.setText(content);
				} else if (question.getContent_type().equals("2")) {
					tvHint.setVisibility(View.GONE);
					gvPhoto.setVisibility(View.VISIBLE);
					etContent.setVisibility(View.GONE);
					ivPhoto.setImageResource(R.drawable.icon_photo);
					String content = question.getContent();
					if (!TextUtils.isEmpty(content)) {
						// Uploaded content ends with a comma, and String.split drops trailing
						// empty strings. For example, "A,B," gives two entries.
						String[] urls = content.split(",");
						for(String str:urls){
							selectedPaths.add(str);
						}
						if (photoAdapter == null) {
							photoAdapter = new PublishedAdapter(mActivity,
									selectedPaths, photoMaxNum);
							gvPhoto.setAdapter(photoAdapter);
							photoAdapter
									.setOnAddPhotoListener(new PublishedAdapter.OnAddPhotoListener() {
										@Override
										public void onAddPhoto() {
											Intent intent = new Intent();
											intent.setClass(mActivity,
													SelectImageActivity.class);
											// 最多只能选择1张图片
											intent.putExtra("selected_limit", 1);
											startActivityForResult(intent,
													getPhotoCode);
										}
									});
						} else {
							photoAdapter.notifyDataSetChanged();
						}
					}
				}
				
				String carrier=question.getSearch1();
				if(!TextUtils.isEmpty(carrier)){
					// Checks the genre whose text equals search1. If nothing matches, the first
					// genre stays checked.
					for (int i = 0; i < carrierDatas.size(); i++) {
						String mCarrier=carrierDatas.get(i);
						if(mCarrier.equals(carrier)){
							carrierAdapter.setCheckedPosition(i);
							break;
						}
					}
				}
				if(editType==1){
					carrierAdapter.setCanNotCheck();
				}
				
				
				String labelStr=question.getLabel();
				if(!TextUtils.isEmpty(labelStr)){
					// Labels are split on the full-width comma, unlike image addresses. Empty
					// pieces are skipped, so i counts only the added labels: "a，，b" adds a at 0
					// and b at 1.
					String[] labels=labelStr.split("，");
					int i=0;
					for(String label:labels){
						if (!TextUtils.isEmpty(label)) {
							signAdapter.addLabel(label, i++);
						}
					}
					signAdapter.notifyDataSetChanged();
				}
			}
		}
		
		if (curModel == EnglishPublishOneFragment.Model.publish) {
			TopUtil.updateTitle(mActivity, R.id.top_title, "发布(1/2)");
			// Assumes the host is a CompositionPublishActivity. The back listener saves the draft
			// before returning false.
			CompositionPublishActivity opActivity = (CompositionPublishActivity) mActivity;
			opActivity
					.setOnBackPressedListener(new OrderlyPublishActivity.OnBackPressedListener() {
						@Override
						public boolean onBackPressed() {
							judgeSaveOrNot();
							return false;
						}

					});

			// Recomputes Next on each resume, because the picker result or restored text may have
			// changed the inputs while the fragment was away.
			if (selectedPaths.size() > 0
					|| (etContent.getText() != null && etContent.getText()
							.length() > 0)) {
				btnNext.setBackgroundDrawable(mActivity.getResources()
						.getDrawable(R.drawable.selector_main_to_gay));
				btnNext.setClickable(true);
			} else {
				btnNext.setBackgroundDrawable(mActivity.getResources()
						.getDrawable(R.drawable.shape_gray));
				btnNext.setClickable(false);
			}
		}
	}

	/**
	 * Answer and edit counterpart of the Next handler. The labels are always overwritten. The
	 * genre is overwritten only when editType is not 1, so a locked genre keeps its loaded value.
	 */
	public void editQuestionMaking() {
		// 标签
		String label = signAdapter.getLabel();
		question.setLabel(label);
		if (editType != 1) {
			question.setSearch1(carrierAdapter.getCheckedData());
		}
		if (question.getContent_type().equals("1")) {// 纯文本
			System.out.println("Text");
			String content = etContent.getText().toString();
			if (TextUtils.isEmpty(content)) {
				ToastUtil.showShort("请输入问题的内容");
				return;
			} else {
				question.setContent(content);
				editQuestion();
			}
		} else if (question.getContent_type().equals("2")) {
			System.out.println("Text2");
			if (selectedPaths.size() == 0) {
				ToastUtil.showShort("请选择图片");
				return;
			} else {
				uploadQuestionImages();
			}
		}
	}

	/**
	 * Entries starting with "http" or "HTTP" are treated as already uploaded and copied as they
	 * are. Only the other entries are sent. Both kinds count toward uploadNums, so the handler's
	 * check against selectedPaths.size() covers both. For example, a remote entry A and a local
	 * path B start at "A," with a count of 1, and B's reply brings the count to 2.
	 */
	public void uploadQuestionImages() {
		uploadNums=0;
		sbUploadPaths.delete(0,sbUploadPaths.length());
		final List<String> uploadPaths=new ArrayList<String>();
		
		for (String path:selectedPaths) {
			System.out.println(path);
			if (path.startsWith("http")||path.startsWith("HTTP")) {
				System.out.println("http");
				sbUploadPaths.append(path).append(",");
				uploadNums++;
				continue;
			} else {
				System.out.println("local");
				uploadPaths.add(path);
			}
		}
		if(uploadPaths.size()>0){
			showProgressDialog("图片上传中...");
			new Thread(new Runnable() {
				@Override
				public void run() {
					for (String path : uploadPaths) {
						UpImageBo
								.newInstance(mActivity)
								.uploadImgBypath(
										AppConfig.getIntance().getUserConfig().id,
										uploadQuestionHandler, path);
					}
				}
			}).start();
		}else{
			question.setContent(sbUploadPaths.toString());
			editQuestion();
		}
		
	}

	/**
	 * Same protocol as uploadHandler, but the last successful upload calls editQuestion instead of
	 * addQuestion.
	 */
	public Handler uploadQuestionHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what > 0) {
				JSONObject jsObj=new JSONObject();
				String strObj=(String) msg.obj;
				jsObj=JSONObject.parseObject(strObj);
				String headerStr = jsObj.getString("data");
				sbUploadPaths.append(headerStr).append(",");
				uploadNums++;
				if(uploadNums==selectedPaths.size()){
					dismissProgressDialog();
					
					question.setContent(sbUploadPaths.toString());
					System.out.println(question.getContent());
					editQuestion();
				}
			} else {
				dismissProgressDialog();
				ToastUtil.showShort("上传图片失败，请重新上传");
			}
		}
	};

	/**
	 * Sends the question's id and its owner's login id along with the current user's login, model
	 * and category ids.
	 */
	private void editQuestion() {
		showProgressDialog("编辑题目中...");
		MLAppBo.newInstance(mActivity).editQuestion(
				new HttpCallBack<BaseResp>() {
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
						if (response.isSuccess()) {
							String data = response.getData();
							// Integer.parseInt throws NumberFormatException unless the reply data
							// is a plain integer.
							int q_id=Integer.parseInt(data);
							question.setId(q_id);
							
							// The listener is told only after the server accepts the edit.
							if(onQuestionEditedListener!=null){
								onQuestionEditedListener.onQuestionEdited();
							}
							
						} else {
							if(editType==0){
								ToastUtil.showShort("编辑问题失败");
							}else{
								ToastUtil.showShort("作答失败");
							}
						}
					}
				},
				AppConfig.getIntance().getUserConfig().login_id, question.getId()
						+ "", question.getLogin_id(), question.getType(),
				question.getContent_type(), question.getLabel(),
				question.getContent(), question.getSearch1(),
				question.getSearch2(), question.getSearch3(),
				question.getSearch4(),
				AppConfig.getIntance().getUserConfig().model_id+"",
				AppConfig.getIntance().getUserConfig().fenlei_id+"");

	}

	private OrderlyPublishTwoFragment.OnJudgeDialogDismissed onJudgeDialogDismissed;

	public void setOnJudgeDialogDismissed(
			OrderlyPublishTwoFragment.OnJudgeDialogDismissed onJudgeDialogDismissed) {
		this.onJudgeDialogDismissed = onJudgeDialogDismissed;
	}
	
	private OrderlyPublishTwoFragment.OnQuestionEditedListener onQuestionEditedListener;
	public void setOnQuestionEditedListener(OrderlyPublishTwoFragment.OnQuestionEditedListener onQuestionEditedListener){
		this.onQuestionEditedListener=onQuestionEditedListener;
	}
}
