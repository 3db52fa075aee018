/*
 * Drives the last step of publishing an answer to a question. The user enters a title, a note, and
 * either typed text or up to three photos, then submits. Two icons switch between the text editor
 * and the photo grid, setting answer type "1" or "2" on a shared AnswerEntity, and the Next button
 * is enabled only while the visible input has content. On submit, publishAnswer validates,
 * uploadImages sends local photos from a background thread whose results reach a Handler that
 * collects URLs, and makeAnswer or updateAnswer posts the answer. In edit mode, onResume fills the
 * form once from workEntity.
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
import android.view.MotionEvent;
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
import com.zalvolin.mla.utils.InputMethodUtil;
import com.zalvolin.ui.tools.TopUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OrderlyPublishThreeFragment extends BaseMLAFragment {

	private TextView tvHint;
	private EditText etContent;
	private GridView gvPhoto;
	private EditText etTitle;
	private EditText etRefeed;
	private Button btnNext;
	private ImageView ivPhoto;
	private ImageView ivText;
	/**
	 * Mixes remote URLs (starting with "http") and local file paths; the adapter is built on this
	 * same list, so changes here show in the grid once it is notified.
	 */
	private List<String> selectedPaths = new ArrayList<String>();
	/**
	 * Used both as the adapter's limit and as the picker's "selected_limit" extra; the picker gets
	 * the full number, not the slots still free.
	 */
	private int photoMaxNum=3;
	private PublishedAdapter photoAdapter;
	/**
	 * Request code for the image picker, matched again in onActivityResult.
	 */
	private int getPhotoCode = 1000;
	/**
	 * Its type is set only by the text/photo icon taps or by edit-mode loading in onResume.
	 */
	private AnswerEntity answer;
	private QuestionEntity question;
	private WorkEntity workEntity ;
	/**
	 * Defaults to publish; any other value is handled as edit mode by onResume and by the Next
	 * button.
	 */
	private com.zalvolin.mla.app.fragment.publish.EnglishPublishOneFragment.Model curModel = EnglishPublishOneFragment.Model.publish;
	private OnEditClickListener onEditClickListener;
	
	public void setOnEditClickListener(OnEditClickListener onEditClickListener) {
		this.onEditClickListener = onEditClickListener;
	}

	public void setQuestion(QuestionEntity question) {
		this.question = question;
	}

	public void setWorkEntity(WorkEntity workEntity) {
		this.workEntity = workEntity;
	}
	
	public void setCurModel(com.zalvolin.mla.app.fragment.publish.EnglishPublishOneFragment.Model curModel) {
		this.curModel = curModel;
	}

	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_orderly_publish_three;
	}

	@Override
	public void initComponents(View view) {
		// A fresh answer per view creation, so nothing carries over from an earlier view.
		answer = new AnswerEntity();
		tvHint =(TextView) view.findViewById(R.id.tvHint);
		ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
		ivText = (ImageView) view.findViewById(R.id.ivText);
		etTitle = (EditText) view.findViewById(R.id.etTitle);
		etRefeed = (EditText) view.findViewById(R.id.etRefeed);
		btnNext = (Button) view.findViewById(R.id.btnNext);
		// Next starts gray and unclickable until the chosen input has content.
		btnNext.setBackgroundDrawable(mActivity.getResources()
				.getDrawable(R.drawable.shape_gray));
		btnNext.setClickable(false);
		etContent = (EditText) view.findViewById(R.id.etContent);
		etContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Requiring the editor to be visible keeps text left in a hidden editor from
				// enabling Next while the photo grid is shown.
				if (s.length() > 0 && etContent.getVisibility() == View.VISIBLE) {
					btnNext.setBackgroundDrawable(mActivity.getResources()
							.getDrawable(R.drawable.selector_main_to_gay));
					btnNext.setClickable(true);
				} else {
					btnNext.setBackgroundDrawable(mActivity.getResources()
							.getDrawable(R.drawable.shape_gray));
					btnNext.setClickable(false);
				}

			}
		});
		gvPhoto = (GridView) view.findViewById(R.id.gvPhoto);

		ivPhoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The rest runs only when switching from another mode, so tapping the active photo
				// icon again changes nothing.
				ivText.setImageResource(R.drawable.icon_text_gray);
				if (gvPhoto.getVisibility() != View.VISIBLE) {
					// Clears the shared picker selection so onActivityResult later adds only newly
					// picked images.
					CircleBitmapUtils.getInstance().getSelectedImageItems().clear();
					ivPhoto.setImageResource(R.drawable.icon_photo);
					tvHint.setVisibility(View.GONE);
					answer.setMy_answer_type("2");
					// Must run before the editor is hidden below, since judgeSaveOrNot saves the
					// typed text to the orderlyContent draft file only while the editor is
					// visible.
					judgeSaveOrNot();
					gvPhoto.setVisibility(View.VISIBLE);
					etContent.setVisibility(View.GONE);
					// The adapter is built once and reused; its size listener grays Next when the
					// last photo is removed and enables it again once any photo exists.
					if (photoAdapter == null) {
						photoAdapter = new PublishedAdapter(mActivity,
								selectedPaths, photoMaxNum);
						photoAdapter
								.setOnDatasourceSizeChangedListener(new PublishedAdapter.OnDatasourceSizeChangedListener() {

									@Override
									public void onDataSourceSizeChanged(int size) {
										if (size == 0) {
											btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_gray));
											btnNext.setClickable(false);
										} else {
											btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_main_to_gay));
											btnNext.setClickable(true);
										}
									}
								});
						photoAdapter
								.setOnAddPhotoListener(new PublishedAdapter.OnAddPhotoListener() {

									@Override
									public void onAddPhoto() {
										Intent intent = new Intent();
										intent.setClass(mActivity,SelectImageActivity.class);
										intent.putExtra(
												"selected_limit",
												photoMaxNum);
										startActivityForResult(
												intent,
												getPhotoCode);

									}
								});

					}
					gvPhoto.setAdapter(photoAdapter);
					
					// With three photos already shown, this only warns that the limit is reached.
					if (photoAdapter.getCount() == photoMaxNum) {
						ToastUtil.showShort("图片已达上限" + photoMaxNum + "个");
					}

				}
			}
		});

		ivText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ivPhoto.setImageResource(R.drawable.icon_photo_gray);
				if (etContent.getVisibility() != View.VISIBLE) {
					CircleBitmapUtils.getInstance().getSelectedImageItems().clear();
					ivText.setImageResource(R.drawable.icon_text2);
					etContent.setVisibility(View.VISIBLE);
					gvPhoto.setVisibility(View.GONE);
					// Switching to text drops every selected photo, remote or local.
					selectedPaths.clear();
					answer.setMy_answer_type("1");
					if (photoAdapter != null) {
						photoAdapter.notifyDataSetChanged(selectedPaths);
					}
					tvHint.setVisibility(View.GONE);
					// When a draft file exists the user chooses: confirm reads its bytes back into
					// the editor, discard deletes the file and empties the editor.
					if(FileUtils.fileExists(PublishCommon.ContentSavePath+"orderlyContent")){
						DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								byte[] bs = null;
								try {
									bs = FileUtils.getBytesFromFile(new File(PublishCommon.ContentSavePath+"orderlyContent"));
								} catch (IOException e) {
									e.printStackTrace();
								}
								if (bs != null) {
									// Decodes with the platform default charset, the same one
									// judgeSaveOrNot uses when writing the draft.
									String strContent = new String(bs);
									etContent.setText(strContent);
								}
								dialog.dismiss();
							}
						};
						DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								FileUtils.deleteFile(PublishCommon.ContentSavePath+"orderlyContent");
								etContent.setText("");
								dialog.dismiss();
							}
						};
						DialogHelper.showConfirmDialog(mActivity, 0, "恢复", "是否在上次的基础上继续编辑", true, "确定", positiveListener, "放弃", negativeListener, null, null);
					}else {
						etContent.setText("");
					}
					
				}
			}
		});

		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Publish mode submits a new answer directly; in edit mode the click is handed to
				// the listener the host set.
				if (curModel == EnglishPublishOneFragment.Model.publish) {
					publishAnswer(false);
				}else if (onEditClickListener != null) {
					onEditClickListener.onClick(v);
				}
			}
		});
	}
	
	/**
	 * Checks the title first, then the content for the current answer type, showing a toast and
	 * stopping on the first empty one. Text answers are trimmed and sent straight to makeAnswer or
	 * updateAnswer; photo answers go through uploadImages, whose handlers make that call once the
	 * URLs are known. bUpdate selects update over create.
	 */
	public void publishAnswer(boolean bUpdate){
		String title = etTitle.getText().toString();
		if (TextUtils.isEmpty(title)) {
			ToastUtil.showShort("请先填写好标题！");
		}else {
			answer.setMessage(etRefeed.getText().toString());
			answer.setTitle(etTitle.getText().toString());
			if (answer.getMy_answer_type().equals("1")) {

				String content = etContent.getText().toString().trim();
				if (!TextUtils.isEmpty(content)) {
					answer.setMy_answer(content);
					if (!bUpdate) {
						makeAnswer();
					}else {
						updateAnswer();
					}
				}else {
					ToastUtil.showShort("请输入作答内容");
				}

			} else if (answer.getMy_answer_type().equals("2")) {
				if (selectedPaths.size() == 0) {
					ToastUtil.showShort("请选择作答照片");
				} else {
					uploadImages(bUpdate);
				}
			}
		}

	}
	/**
	 * Sends the answer against workEntity.id, so workEntity must be set before this runs. On
	 * success it clears the form, notifies publish observers, deletes the draft files and opens
	 * the main activity; failure or network error only dismisses progress and shows a toast.
	 */
	public void updateAnswer(){
		showProgressDialog("上传答案中...");
		MLAppBo.newInstance(mActivity).updateAnswer(new HttpCallBack<BaseResp>() {

			@Override
			public void progress(Object... obj) {
			}

			@Override
			public void onNetWorkError() {
				dismissProgressDialog();
				ToastUtil.showShort("网络不可用");
			}

			@Override
			public void call(BaseResp response) {
				dismissProgressDialog();
				if (response.isSuccess()) {
					etContent.setText("");
					selectedPaths.clear();
					if (photoAdapter != null) {
						photoAdapter.notifyDataSetChanged();
					}
					etTitle.setText("");
					etRefeed.setText("");
					ToastUtil.showShort("发布成功");
					PublishResultObserverMgr.getInstance().notifyDataSetChanged();
					//发布成功后清空文件备份
					doAfterAnswerMaked();
					Intent intent = new Intent();
					intent.setClass(mActivity, MLAMainActivity.class);
					startActivity(intent);
				} else {
					ToastUtil.showShort("发布失败");
				}
			}
		}, AppConfig.getIntance().getUserConfig().login_id,
				workEntity.id,
				question.getId()+"", answer.getMy_answer_type(), answer.getMy_answer(),
				answer.getTitle(), answer.getMessage());
	}

	@Override
	public void initData() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Publish mode re-registers the back and touch hooks on every resume; edit mode fills the
		// form from workEntity only on the first resume, guarded by bFirst.
		if (curModel == EnglishPublishOneFragment.Model.publish) {
			TopUtil.updateTitle(mActivity, R.id.top_title, "发布(3/3)");
			OrderlyPublishActivity opActivity = (OrderlyPublishActivity) mActivity;
			opActivity.setOnBackPressedListener(new OrderlyPublishActivity.OnBackPressedListener() {
				
				@Override
				public boolean onBackPressed() {
					// Returning true tells the activity the back press is handled, so leaving only
					// happens through the dialog.
					showBackConfirmDialog();
					return true;
				}
			});
			opActivity.setiTouchListener( new OrderlyPublishActivity.ITouchListener() {
				
				@Override
				public void onTouch(MotionEvent event) {
					// Caches the title box position on the first touch.
					getTitleLocation();
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// A touch that starts outside the title box hides the soft keyboard.
						if (!isInScope(event.getX(), event.getY())) {
							InputMethodUtil.hideIputMethod(mActivity);
						}
						break;
					default:
						break;
					}
				}
			});
		}else {
			if (bFirst) {
				bFirst=false;
				if (workEntity !=null) {
					System.out.println(workEntity.my_answer);
					// Concatenating with "" gives a string for any field type; a null type becomes
					// "null" and matches neither branch, leaving only title and message filled.
					String answerType = workEntity.my_answer_type+"";
					if (answerType.equals("1")) {
						answer.setMy_answer_type("1");
						String content;
						if (workEntity.my_answer==null) {
							content="";
						}else {
							content = workEntity.my_answer;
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
					} else if (answerType.equals("2")) {
						answer.setMy_answer_type("2");
						tvHint.setVisibility(View.GONE);
						gvPhoto.setVisibility(View.VISIBLE);
						etContent.setVisibility(View.GONE);
						ivPhoto.setImageResource(R.drawable.icon_photo);
						String content = workEntity.my_answer;
						selectedPaths.clear();
						if (!TextUtils.isEmpty(content)) {
							// Photo answers are stored as comma-separated URLs; empty pieces are
							// skipped, so "u1,,u2" yields [u1, u2].
							String[] urls = content.split(",");
							for (String str : urls) {
								if (!TextUtils.isEmpty(str)) {
										selectedPaths.add(str);
								}
							}
						}
							// The adapter shares selectedPaths, so an existing one only needs a
							// refresh.
							if (photoAdapter == null) {
								photoAdapter = new PublishedAdapter(mActivity,selectedPaths, photoMaxNum);
								gvPhoto.setAdapter(photoAdapter);
								photoAdapter.setOnDatasourceSizeChangedListener(new PublishedAdapter.OnDatasourceSizeChangedListener() {
									
									@Override
									public void onDataSourceSizeChanged(int size) {
										if (size == 0) {
											btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_gray));
											btnNext.setClickable(false);
										} else {
											btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_main_to_gay));
											btnNext.setClickable(true);
										}										
									}
								});
								photoAdapter.setOnAddPhotoListener(new PublishedAdapter.OnAddPhotoListener() {

									@Override
									public void onAddPhoto() {
										Intent intent = new Intent();
										intent.setClass(mActivity,SelectImageActivity.class);
										intent.putExtra("selected_limit",photoMaxNum);
										startActivityForResult(intent, getPhotoCode);

									}
								});
							}else {
								photoAdapter.notifyDataSetChanged();
							}
					}
					// Null title and message fall back to empty text.
					String title;
					if (workEntity.title==null) {
						title="";
					}else {
						title = workEntity.title;
					}
					etTitle.setText(title);
					String message ;
					if (workEntity.message == null) {
						message = "";
					}else {
						message = workEntity.message;
					}
					etRefeed.setText(message);
				}
			}
			
		}
	}
	/**
	 * Filled once by getTitleLocation and reused for every later touch.
	 */
	private int[] etTitleLocation;
	private void getTitleLocation(){
		if (etTitleLocation==null) {
			etTitleLocation = new int[2];
			etTitle.getLocationInWindow(etTitleLocation);
		}
	}
	/**
	 * Bounds are inclusive: with the title at (100, 200), width 300 and height 50, points with x
	 * in 100..400 and y in 200..250 count as inside.
	 */
	private boolean isInScope(float x,float y){
		boolean bInScope = true;
		int width = etTitle.getWidth();
		int height = etTitle.getHeight();
		if (x<etTitleLocation[0]||x>(etTitleLocation[0]+width)) {
			bInScope=false;
		}else if (y<etTitleLocation[1]||y>(etTitleLocation[1]+height)) {
			bInScope=false;
		}
		return bInScope;
	}
	/**
	 * Ensures edit-mode form filling in onResume happens once per fragment instance.
	 */
	private boolean bFirst=true;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from this fragment's picker request changes the selection.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == getPhotoCode) {
				// Remote URLs are kept, then the shared picker selection is added.
				PublishCommon.keepUploadedPaths(selectedPaths);
				for (ImageItem item : CircleBitmapUtils.getInstance().getSelectedImageItems()) {
					selectedPaths.add(item.sourcePath);
				}
				photoAdapter.notifyDataSetChanged(selectedPaths);
			}
		}
	}
	
	public interface OnEditClickListener{
		void onClick(View v);
	}

	/**
	 * Updates when an existing work is set, otherwise creates a new answer.
	 */
	public void editQuestionMaking() {
		publishAnswer(workEntity != null);
	}
	
	/**
	 * Remote URLs are copied straight into sbUploadPaths and counted in uploadNums; local paths
	 * are uploaded on a new thread, each result reaching the chosen handler. Because the count
	 * starts at the number of remote URLs, the handler completes when it equals
	 * selectedPaths.size(): one remote plus two local starts at 1 and reaches 3 after two uploads.
	 * With no local paths the answer is sent at once, as a string like "u1,u2,".
	 */
	public void uploadImages(final boolean bUpdate){
		uploadNums = 0;
		// The handler is chosen by bUpdate and passed through uploadAttempts.next; the returned
		// handler is what every upload in this attempt reports to.
		final Handler attemptHandler = uploadAttempts.next(bUpdate ? updateHandler : uploadHandler);
		// Resetting the buffer keeps URLs from an earlier attempt out of this one.
		sbUploadPaths.delete(0, sbUploadPaths.length());
		final List<String> uploadPaths = new ArrayList<String>();
		for (String path : selectedPaths) {
			System.out.println(path);
			// The prefix test matches only an all-lowercase or all-uppercase "http".
			if (path.startsWith("http")||path.startsWith("HTTP")) {
				System.out.println("http");
				sbUploadPaths.append(path).append(",");
				uploadNums++;
			}else {
				System.out.println("local");
				uploadPaths.add(path);
			}
		}
		if (uploadPaths.size() > 0) {
			showProgressDialog("上传图片中...");
			new Thread(new Runnable() {

				@Override
				public void run() {
					for (String path : uploadPaths) {
						UpImageBo.newInstance(mActivity).uploadImgBypath(
								AppConfig.getIntance().getUserConfig().id,attemptHandler, path);
					}
				}
			}).start();
		}else {
			answer.setMy_answer(sbUploadPaths.toString());
			if (!bUpdate) {
				makeAnswer();
			}else{
				updateAnswer();
			}
		}
	}
	/**
	 * Shared between uploadImages and both handlers; it is reset at the start of each upload
	 * attempt.
	 */
	private int uploadNums = 0;
	private UploadAttempts uploadAttempts = new UploadAttempts();
	private StringBuffer sbUploadPaths = new StringBuffer();
	/**
	 * Created with the no-argument constructor, so it runs on the Looper of the thread that built
	 * the fragment. A positive msg.what means success, and msg.obj is a JSON string whose "data"
	 * field is the uploaded URL; any other value dismisses progress and asks the user to retry.
	 */
	public Handler uploadHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what > 0) {
				String headerStr = JSONObject.parseObject(
						(String) msg.obj).getString("data");
				sbUploadPaths.append(headerStr).append(",");
				uploadNums++;
				if (uploadNums == selectedPaths.size()) {
					dismissProgressDialog();
					answer.setMy_answer(sbUploadPaths.toString());
					System.out.println(answer.getMy_answer());
					makeAnswer();
				}
			} else {
				dismissProgressDialog();
				ToastUtil.showShort("上传图片失败，请重新上传");
			}
		}
	};
	/**
	 * Same accumulation as uploadHandler, but once every photo is accounted for it updates the
	 * existing answer instead of creating one.
	 */
	public Handler updateHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what > 0) {
				String headerStr = JSONObject.parseObject(
						(String) msg.obj).getString("data");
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
		}
	};
	/**
	 * Passes an empty work id, so the server creates a new answer; the success and failure
	 * handling matches updateAnswer.
	 */
	private void makeAnswer(){
		showProgressDialog("上传答案中...");
		MLAppBo.newInstance(mActivity).makeAnswer(new HttpCallBack<BaseResp>() {

			@Override
			public void progress(Object... obj) {
			}

			@Override
			public void onNetWorkError() {
				dismissProgressDialog();
				ToastUtil.showShort("网络不可用");
			}

			@Override
			public void call(BaseResp response) {
				dismissProgressDialog();
				if (response.isSuccess()) {
					etContent.setText("");
					selectedPaths.clear();
					if (photoAdapter != null) {
						photoAdapter.notifyDataSetChanged();
					}
					etTitle.setText("");
					etRefeed.setText("");
					ToastUtil.showShort("发布成功");
					PublishResultObserverMgr.getInstance().notifyDataSetChanged();
					//发布成功后清空文件备份
					doAfterAnswerMaked();
					Intent intent = new Intent();
					intent.setClass(mActivity, MLAMainActivity.class);
					startActivity(intent);
				} else {
					ToastUtil.showShort("发布失败");
				}
			}
		}, AppConfig.getIntance().getUserConfig().login_id,
				"",
				question.getId()+"", answer.getMy_answer_type(), answer.getMy_answer(),
				answer.getTitle(), answer.getMessage());
	}
	/**
	 * Removes both draft files once an answer is published, so the next visit offers no restore.
	 */
	private void doAfterAnswerMaked(){
		FileUtils.deleteFile(PublishCommon.ContentSavePath+"orderlyContent");
		FileUtils.deleteFile(PublishCommon.ContentSavePath+"orderlyTitle");
	}
	/**
	 * Writes the editor text to the orderlyContent draft only when the editor is visible and
	 * non-empty, so a photo answer never overwrites a saved text draft.
	 */
	private void judgeSaveOrNot(){
		if (etContent.getVisibility()==View.VISIBLE && etContent.getText().length()>0) {
			String content = etContent.getText().toString();
			byte[] bContent = content.getBytes();
			ByteArrayInputStream bios = new ByteArrayInputStream(bContent);
			FileUtils.write(bios, PublishCommon.ContentSavePath, "orderlyContent");
		}
	}
	private OrderlyPublishTwoFragment.OnJudgeDialogDismissed onJudgeDialogDismissed;
	public void setOnJudgeDialogDismissed(OrderlyPublishTwoFragment.OnJudgeDialogDismissed onJudgeDialogDismissed) {
		this.onJudgeDialogDismissed = onJudgeDialogDismissed;
	}
	/**
	 * Confirming finishes the activity and saves the current text draft; cancelling only closes
	 * the dialog.
	 */
	private void showBackConfirmDialog(){
		DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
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
		DialogHelper.showConfirmDialog(mActivity, 0, "放弃作答", "是否放弃此次作答", true, "放弃", positiveListener, "取消", negativeListener, null, null);
	}

}
