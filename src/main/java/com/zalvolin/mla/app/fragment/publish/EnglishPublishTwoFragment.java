/*
 * Collects an answer to a question as text, photos or an attachment and sends it to the server,
 * either as a new answer or as an update of an existing work. The photo and text toggles switch
 * which input is visible and set the answer type, and the Next button is enabled only while the
 * visible input has content. On submit, publishAnswer dispatches by type: text goes straight to
 * makeAnswer or updateAnswer, while local photos and attachments are first uploaded on background
 * threads. Their results come back through Handlers that build the answer in the shared
 * sbUploadPaths and uploadNums before submitting. Unsent text is kept in a draft file that is
 * offered for restore, and curModel, workEntity and question must be set before onResume and
 * submit read them.
 */
package com.zalvolin.mla.app.fragment.publish;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import android.widget.RelativeLayout;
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
import com.zalvolin.mla.app.activity.publish.EnglishPublishActivity;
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
import com.zalvolin.mla.publish.common.AnnexFilter;
import com.zalvolin.mla.publish.common.CircleBitmapUtils;
import com.zalvolin.mla.publish.common.PublishCommon;
import com.zalvolin.mla.utils.DialogHelper;
import com.zalvolin.mla.utils.InputMethodUtil;
import com.zalvolin.mla.utils.MlaFileUtils;
import com.zalvolin.ui.tools.TopUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EnglishPublishTwoFragment extends BaseMLAFragment {
	private EditText etContent, etTitle, etRefeed;
	private ImageView ivPhoto, ivText;
	/**
	 * Photo answer paths, mixing already uploaded remote URLs (starting with http or HTTP) and
	 * local file paths; the same list object is handed to the adapter, so it is cleared and
	 * refilled in place rather than replaced.
	 */
	private List<String> selectedPaths = new ArrayList<String>();
	private GridView gvPhoto;
	private PublishedAdapter photoAdapter;
	/**
	 * Passed both to the adapter and to the image picker as its selection limit.
	 */
	private int photoMaxNum = 3;
	private Button btnNext;
	/**
	 * Request codes that onActivityResult uses to tell a photo pick from an attachment pick.
	 */
	private int getPhotoCode = 1000;
	private int getDocCode = 1001;
	private String selectedAnnex;// doc文件路径
	private RelativeLayout rlAnnex;
	private TextView tvAnnexName;
	private TextView tvSize;
	private ImageView ivAnnexIcon;
	private TextView tvDel;
	private TextView tvHint;

	private EnglishPublishOneFragment.Model curModel = EnglishPublishOneFragment.Model.publish;// 当前模式，编辑和发布
	private QuestionEntity question;
	private AnswerEntity answer;
	private OrderlyPublishThreeFragment.OnEditClickListener onEditClickListener;

	// 在编辑模式下需要
	private WorkEntity workEntity;
	private OrderlyPublishTwoFragment.OnJudgeDialogDismissed onJudgeDialogDismissed;
	/**
	 * Makes the edit-mode restore in onResume run only on the first resume, so returning from the
	 * image picker does not overwrite what the user changed.
	 */
	private boolean bFirst = true;
	/**
	 * Window position of the title field, filled once and reused by isInScope.
	 */
	private int[] etTitleLocation;

	/**
	 * Count of photo paths finished for the current submit; remote paths count at once, local ones
	 * when their upload succeeds.
	 */
	private int uploadNums = 0;
	private UploadAttempts uploadAttempts = new UploadAttempts();
	/**
	 * Comma-joined answer paths for the current submit, each followed by a comma, so the result
	 * always ends with a trailing comma.
	 */
	private StringBuffer sbUploadPaths = new StringBuffer();

	public void setWorkEntity(WorkEntity workEntity) {
		this.workEntity = workEntity;
	}

	public void setCurModel(EnglishPublishOneFragment.Model curModel) {
		this.curModel = curModel;
	}

	public void setQuestion(QuestionEntity question) {
		this.question = question;
	}

	public void setOnEditClickListener(OrderlyPublishThreeFragment.OnEditClickListener onEditClickListener) {
		this.onEditClickListener = onEditClickListener;
	}

	@Override
	public int getMainContentViewId() {
		return R.layout.fragment_english_publish_two;
	}

	@Override
	public void initComponents(View view) {
		// Holds type, content, title and message until they are passed to the server; the type
		// stays unset until one of the toggles is tapped or an existing work is restored.
		answer = new AnswerEntity();
		tvHint = (TextView) view.findViewById(R.id.tvHint);
		ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
		ivText = (ImageView) view.findViewById(R.id.ivText);
		etTitle = (EditText) view.findViewById(R.id.etTitle);
		etRefeed = (EditText) view.findViewById(R.id.etRefeed);
		btnNext = (Button) view.findViewById(R.id.btnNext);
		// Next starts disabled and gray; every later path that changes the input sets both
		// background and clickability together.
		btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(
				R.drawable.shape_gray));
		btnNext.setClickable(false);

		rlAnnex = (RelativeLayout) view.findViewById(R.id.rlAnnex);
		tvAnnexName = (TextView) view.findViewById(R.id.tvAnnextName);
		tvSize = (TextView) view.findViewById(R.id.tvSize);
		ivAnnexIcon = (ImageView) view.findViewById(R.id.ivAnnexIcon);
		tvDel = (TextView) view.findViewById(R.id.tvDel);

		etContent = (EditText) view.findViewById(R.id.etContent);
		etContent.setHint("文本4000字以内");

		gvPhoto = (GridView) view.findViewById(R.id.gvPhoto);
		// Removing the attachment only clears the path and shows the hint again; Next stays in
		// whatever state it was.
		tvDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedAnnex = null;
				rlAnnex.setVisibility(View.GONE);
				tvHint.setVisibility(View.VISIBLE);
			}
		});

		etContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The visibility check keeps text typed while the photo grid is shown from
				// enabling Next.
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

		ivPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ivText.setImageResource(R.drawable.icon_text_gray);
				// Tapping the photo toggle again while the grid is already shown does nothing
				// beyond graying the text icon.
				if (gvPhoto.getVisibility() != View.VISIBLE) {
					CircleBitmapUtils.getInstance().getSelectedImageItems()
							.clear();
					ivPhoto.setImageResource(R.drawable.icon_photo);
					answer.setMy_answer_type("2");
					tvHint.setVisibility(View.GONE);
					// Must run before etContent is hidden on the next lines, because
					// judgeSaveOrNot only saves while the text field is visible.
					judgeSaveOrNot();
					gvPhoto.setVisibility(View.VISIBLE);
					etContent.setVisibility(View.GONE);
					rlAnnex.setVisibility(View.GONE);
					selectedAnnex = null;
					// The adapter is built once and reused; its size callback keeps Next enabled
					// only while at least one photo is listed.
					if (photoAdapter == null) {
						photoAdapter = new PublishedAdapter(mActivity,
								selectedPaths, photoMaxNum);
						photoAdapter
								.setOnDatasourceSizeChangedListener(new PublishedAdapter.OnDatasourceSizeChangedListener() {
									@Override
									public void onDataSourceSizeChanged(int size) {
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
						photoAdapter
								.setOnAddPhotoListener(new PublishedAdapter.OnAddPhotoListener() {
									@Override
									public void onAddPhoto() {
										Intent intent = new Intent();
										intent.setClass(mActivity,
												SelectImageActivity.class);
										intent.putExtra("selected_limit",
												photoMaxNum);
										startActivityForResult(intent,
												getPhotoCode);
									}
								});
					}
					gvPhoto.setAdapter(photoAdapter);
					// Reopening the grid with three photos already listed only warns; the adapter
					// itself enforces the limit.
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
				// Switching to text drops every selected photo and the attachment, so only one
				// answer type's data is kept at a time.
				if (etContent.getVisibility() != View.VISIBLE) {
					CircleBitmapUtils.getInstance().getSelectedImageItems()
							.clear();
					ivText.setImageResource(R.drawable.icon_text2);
					answer.setMy_answer_type("1");
					etContent.setVisibility(View.VISIBLE);
					gvPhoto.setVisibility(View.GONE);
					rlAnnex.setVisibility(View.GONE);
					selectedPaths.clear();
					selectedPaths.clear();
					if (photoAdapter != null) {
						photoAdapter.notifyDataSetChanged(selectedPaths);
					}
					selectedAnnex = null;
					tvHint.setVisibility(View.GONE);

					// If a draft from an earlier session exists the user chooses to restore it or
					// discard it; discarding deletes the draft file.
					if (FileUtils.fileExists(PublishCommon.ContentSavePath
							+ "EnglishContent")) {
						DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								byte[] bs = null;
								try {
									bs = FileUtils
											.getBytesFromFile(new File(
													PublishCommon.ContentSavePath
															+ "EnglishContent"));
								} catch (IOException e) {
									e.printStackTrace();
								}

								if (bs != null) {
									// Decodes with the platform default charset, the same one
									// judgeSaveOrNot uses with getBytes, so the text round-trips;
									// a read failure leaves the field unchanged.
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
								FileUtils
										.deleteFile(PublishCommon.ContentSavePath
												+ "EnglishContent");
								etContent.setText("");
								dialog.dismiss();
							}
						};

						DialogHelper.showConfirmDialog(mActivity, 0, "恢复",
								"是否在上次的基础上继续编辑", false, "确定",
								positiveListener, "放弃", negativeListener, null,
								null);
					} else {
						etContent.setText("");
					}
				}
			}
		});

		// In publish mode Next submits a new answer directly; in any other mode it only forwards
		// the click to the registered listener, if one is set.
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (curModel == EnglishPublishOneFragment.Model.publish) {
					publishAnswer(false);
				} else {
					if (onEditClickListener != null) {
						onEditClickListener.onClick(v);
					}
				}
			}
		});
	}

	public void editQuestionMaking() {
		// Submits as an update only when an existing work was supplied; otherwise it publishes a
		// new answer.
		publishAnswer(workEntity != null);
	}

	/**
	 * 作答
	 * 
	 * @param bUpdate 是否为修改作答
	 */
	private void publishAnswer(boolean bUpdate) {
		// Title and message are copied for every answer type before the type-specific checks,
		// which may stop with a toast instead of submitting.
		answer.setMessage(etRefeed.getText().toString());
		answer.setTitle(etTitle.getText().toString());

		if (answer.getMy_answer_type().equals("1")) {// 文本作答
			String content = etContent.getText().toString().trim();
			if (!TextUtils.isEmpty(content)) {
				answer.setMy_answer(content);
				if (!bUpdate) {
					makeAnswer();
				} else {
					updateAnswer();
				}
			} else {
				ToastUtil.showShort("请输入作答内容");
			}
		} else if (answer.getMy_answer_type().equals("2")) {// 图片作答
			// Photo answers always pass through uploadImages, even when every path is already
			// remote, because that method also builds the comma-joined answer.
			if (selectedPaths.size() == 0) {
				ToastUtil.showShort("请选择作答照片");
			} else {
				uploadImages(bUpdate);
			}
		} else if (answer.getMy_answer_type().equals("3")) {// 附件作答
			if (selectedAnnex == null) {
				ToastUtil.showShort("请选择附件");
			} else {
				uploadAnnex(bUpdate);
			}
		}
	}

	@Override
	public void initData() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Publish mode needs the host to be EnglishPublishActivity because of the cast below; back
		// presses are consumed so the confirm dialog decides whether to leave.
		if (curModel == EnglishPublishOneFragment.Model.publish) {
			TopUtil.updateTitle(mActivity, R.id.top_title, "发布(2/2)");
			EnglishPublishActivity opActivity = (EnglishPublishActivity) mActivity;
			opActivity
					.setOnBackPressedListener(new OrderlyPublishActivity.OnBackPressedListener() {

						@Override
						public boolean onBackPressed() {
							showBackConfirmDialog();
							return true;
						}
					});
			opActivity.setiTouchListener(new OrderlyPublishActivity.ITouchListener() {

				@Override
				public void onTouch(MotionEvent event) {
					getTitleLocation();

					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// Tapping outside the title field hides the soft keyboard; taps inside it
						// leave the keyboard up.
						if (!isInScope(event.getX(), event.getY())) {
							InputMethodUtil.hideIputMethod(mActivity);
						}
						break;
					}
				}
			});
		} else {
			// Edit mode restores the stored work into the inputs once; types other than 1 and 2
			// restore only the title and message.
			if (bFirst) {
				bFirst = false;
				if (workEntity != null) {
					// 恢复页面数据
					System.out.println(workEntity.my_answer);
					// Concatenating with an empty string turns the stored type into text whatever
					// its declared type, so the comparisons below are string comparisons.
					String answerType = workEntity.my_answer_type + "";
					if (answerType.equals("1")) {
						answer.setMy_answer_type("1");
						String content = null;
						if (workEntity.my_answer == null) {
							content = "";
						} else {
							content = workEntity.my_answer;
						}
						etContent.setVisibility(View.VISIBLE);
						gvPhoto.setVisibility(View.GONE);
						rlAnnex.setVisibility(View.GONE);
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
						rlAnnex.setVisibility(View.GONE);
						ivPhoto.setImageResource(R.drawable.icon_photo);
						String content = workEntity.my_answer;

						selectedPaths.clear();
						if (!TextUtils.isEmpty(content)) {
							// Empty pieces are skipped, so a stored value such as "u1,,u2," yields
							// two paths.
							String[] urls = content.split(",");
							for (String str : urls) {
								if (!TextUtils.isEmpty(str)) {
									selectedPaths.add(str);
								}
							}
							btnNext.setBackgroundDrawable(mActivity
									.getResources().getDrawable(
											R.drawable.selector_main_to_gay));
							btnNext.setClickable(true);
							if (photoAdapter == null) {
								photoAdapter = new PublishedAdapter(mActivity,
										selectedPaths, photoMaxNum);
								gvPhoto.setAdapter(photoAdapter);
								photoAdapter
										.setOnDatasourceSizeChangedListener(new PublishedAdapter.OnDatasourceSizeChangedListener() {
											@Override
											public void onDataSourceSizeChanged(
													int size) {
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
								photoAdapter
										.setOnAddPhotoListener(new PublishedAdapter.OnAddPhotoListener() {
											@Override
											public void onAddPhoto() {
												Intent intent = new Intent();
												intent.setClass(
														mActivity,
														SelectImageActivity.class);
												intent.putExtra(
														"selected_limit",
														photoMaxNum);
												startActivityForResult(intent,
														getPhotoCode);
											}
										});
							} else {
								photoAdapter.notifyDataSetChanged();
							}
						}
					}

					// Null title and message become empty strings so setText never shows the text
					// "null".
					String title = null;
					if (workEntity.title == null) {
						title = "";
					} else {
						title = workEntity.title;
					}
					etTitle.setText(title);

					String message = null;
					if (workEntity.message == null) {
						message = "";
					} else {
						message = workEntity.message;
					}

					etRefeed.setText(message);
				}
			}
		}
	}

	private void getTitleLocation() {
		// The location is read only on the first touch and then kept, so a later change of layout
		// does not update it.
		if (etTitleLocation == null) {
			etTitleLocation = new int[2];
			etTitle.getLocationInWindow(etTitleLocation);
		}
	}

	/**
	 * A touch counts as inside when it lies within the title's rectangle, edges included; with the
	 * title at (20, 100), width 300 and height 50, a touch at (50, 120) is inside and one at (50,
	 * 200) is outside.
	 */
	private boolean isInScope(float x, float y) {
		boolean inScope = true;
		int width = etTitle.getWidth();
		int height = etTitle.getHeight();

		if (x < etTitleLocation[0] || x > (etTitleLocation[0] + width)) {
			inScope = false;
		} else if (y < etTitleLocation[1] || y > (etTitleLocation[1] + height)) {
			inScope = false;
		}
		return inScope;

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks change nothing.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == getPhotoCode) {
				// Remote URLs are kept, then the shared selection holder's full result is added.
				PublishCommon.keepUploadedPaths(selectedPaths);
				for (ImageItem item : CircleBitmapUtils.getInstance()
						.getSelectedImageItems()) {
					selectedPaths.add(item.sourcePath);
				}
				// The adapter exists here because the photo request is started only from the
				// adapter's add-photo listener.
				photoAdapter.notifyDataSetChanged(selectedPaths);
			} else if (requestCode == getDocCode) {
				// 返回附件路径
				Uri uri = data.getData();
				String path = uri.getPath();
				// Only files accepted by AnnexFilter become the attachment; a rejected pick hides
				// the attachment row, disables Next and shows a toast.
				boolean isOK = AnnexFilter.checkIllegle(path);
				if (isOK) {
					selectedAnnex = path;
					rlAnnex.setVisibility(View.VISIBLE);
					tvHint.setVisibility(View.GONE);

					String suffix = AnnexFilter.getFileSuffix(path);

					btnNext.setBackgroundDrawable(mActivity.getResources()
							.getDrawable(R.drawable.selector_main_to_gay));
					btnNext.setClickable(true);
					// Icon, name and size are shown only when a suffix was found; ".txt" gets the
					// text icon and every other suffix the document icon.
					if (suffix != null && suffix.length() > 0) {
						// 显示附件图标
						if (suffix.equals(".txt")) {
							ivAnnexIcon.setImageResource(R.drawable.icon_txt);
						} else {
							ivAnnexIcon.setImageResource(R.drawable.icon_word);
						}

						// 显示文件名
						String name = FileUtils.getFileName(path, false);
						tvAnnexName.setText(name);

						// 显示长度
						long size = MlaFileUtils.getFileLength(path);
						String length = MlaFileUtils.getStrLength(size);
						tvSize.setText(length);
					}
				} else {
					rlAnnex.setVisibility(View.GONE);
					tvHint.setVisibility(View.VISIBLE);

					btnNext.setBackgroundDrawable(mActivity.getResources()
							.getDrawable(R.drawable.shape_gray));
					btnNext.setClickable(false);
					ToastUtil.showShort("请选择文本类型的附件");
				}
			}
		}
	}

	// 附件
	public void uploadAnnex(final boolean bUpdate) {
		showProgressDialog();
		// A local path is uploaded on a worker thread and the chosen handler submits with the
		// returned URL; a path that is already remote is submitted as it is.
		if (!selectedAnnex.startsWith("http")
				&& !selectedAnnex.startsWith("HTTP")) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (!bUpdate) {
						UpImageBo.newInstance(mActivity).uploadAnnexBypath(
								AppConfig.getIntance().getUserConfig().id,
								uploadAnnexHandler, selectedAnnex);
					} else {
						UpImageBo.newInstance(mActivity).uploadAnnexBypath(
								AppConfig.getIntance().getUserConfig().id,
								updateAnnexHandler, selectedAnnex);
					}
				}
			}).start();
		} else {
			// The progress dialog shown above stays up here; makeAnswer and updateAnswer dismiss
			// it from their callbacks.
			answer.setMy_answer(selectedAnnex);
			if (!bUpdate) {
				makeAnswer();
			} else {
				updateAnswer();
			}
		}
	}

	public void uploadImages(final boolean bUpdate) {
		uploadNums = 0;
		// The chosen handler, the update one or the new-answer one, is passed through
		// uploadAttempts, and the Handler it returns is the one given to every upload in this
		// submit.
		final Handler attemptHandler = uploadAttempts.next(bUpdate ? updateHandler : uploadHandler);
		sbUploadPaths.delete(0, sbUploadPaths.length());

		// 判断上传
		final List<String> uploadPaths = new ArrayList<String>();
		// Remote paths are added to the answer and counted right away; only local paths are queued
		// for upload.
		for (String path : selectedPaths) {
			System.out.println(path);
			if (!path.startsWith("http") && !path.startsWith("HTTP")) {
				System.out.println("local");
				uploadPaths.add(path);
			} else {
				System.out.println("http");
				sbUploadPaths.append(path).append(",");
				uploadNums += 1;
			}
		}

		// Local files are uploaded one after another on a single worker thread, each result being
		// posted to the handler.
		if (uploadPaths.size() > 0) {
			showProgressDialog("图片上传中...");
			new Thread(new Runnable() {
				@Override
				public void run() {
					for (String path : uploadPaths) {
						UpImageBo.newInstance(mActivity).uploadImgBypath(
								AppConfig.getIntance().getUserConfig().id,
								attemptHandler, path);
					}
				}
			}).start();
		} else {
			// With nothing to upload, the joined remote paths, trailing comma included, are
			// submitted at once.
			answer.setMy_answer(sbUploadPaths.toString());
			if (!bUpdate) {
				makeAnswer();
			} else {
				updateAnswer();
			}
		}
	}

	// 上传图片
	public Handler uploadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A positive what means success, and obj is a JSON string whose "data" field holds the
			// uploaded URL.
			if (msg.what > 0) {
				JSONObject url_json = new JSONObject();
				String url = (String) msg.obj;
				url_json = (JSONObject) JSONObject.parseObject(url);
				String headerStr = url_json.getString("data");
				sbUploadPaths.append(headerStr).append(",");
				uploadNums += 1;

				// 全部上传完成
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

	// 上传图片（修改作答）
	public Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Same counting as uploadHandler, but the finished answer is sent as an update of the
			// existing work.
			if (msg.what > 0) {
				JSONObject url_json = new JSONObject();
				String url = (String) msg.obj;
				url_json = (JSONObject) JSONObject.parseObject(url);
				String headerStr = url_json.getString("data");

				sbUploadPaths.append(headerStr).append(",");
				uploadNums += 1;

				// 全部上传完成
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

	public Handler uploadAnnexHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The single returned URL becomes the whole answer, without any trailing comma.
			if (msg.what > 0) {
				dismissProgressDialog();
				JSONObject url_json = new JSONObject();
				String url = (String) msg.obj;
				url_json = (JSONObject) JSONObject.parseObject(url);
				String headerStr = url_json.getString("data");
				dismissProgressDialog();
				answer.setMy_answer(headerStr.toString());
				System.out.println(answer.getMy_answer());
				makeAnswer();
			} else {
				dismissProgressDialog();
				ToastUtil.showShort("上传附件失败，请重新上传");
			}
		}
	};

	public Handler updateAnnexHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what > 0) {
				dismissProgressDialog();
				JSONObject url_json = new JSONObject();
				String url = (String) msg.obj;
				url_json = (JSONObject) JSONObject.parseObject(url);
				String headerStr = url_json.getString("data");
				dismissProgressDialog();
				answer.setMy_answer(headerStr.toString());
				System.out.println(answer.getMy_answer());
				updateAnswer();
			} else {
				dismissProgressDialog();
				ToastUtil.showShort("上传附件失败，请重新上传");
			}
		}
	};

	private void makeAnswer() {
		System.out.println(question.getId() + "   makeAnswer");
		// Sends an empty work id, which creates a new answer; on success every input, the
		// attachment and the draft files are cleared, listeners are notified and the main screen
		// is opened.
		showProgressDialog("上传答案中...");
		MLAppBo.newInstance(mActivity).makeAnswer(
				new HttpCallBack<BaseResp>() {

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
						// A failed response keeps all inputs so the user can submit again.
						if (response.isSuccess()) {
							etContent.setText("");
							selectedPaths.clear();
							if (photoAdapter != null) {
								photoAdapter.notifyDataSetChanged();
							}
							etTitle.setText("");
							etRefeed.setText("");
							selectedAnnex = null;
							rlAnnex.setVisibility(View.GONE);
							tvHint.setVisibility(View.VISIBLE);
							ToastUtil.showShort("发布成功");
							PublishResultObserverMgr.getInstance()
									.notifyDataSetChanged();
							doAfterAnswerMaked();
							Intent intent = new Intent();
							intent.setClass(mActivity, MLAMainActivity.class);
							startActivity(intent);
						} else {
							ToastUtil.showShort("发布失败");
						}
					}
				},
				AppConfig.getIntance().getUserConfig().login_id,// 学员唯一id
				"",// 修改作业的时候需要
				question.getId() + "", answer.getMy_answer_type(),
				answer.getMy_answer(), answer.getTitle(),
				answer.getMessage()
		);
	}

	private void updateAnswer() {
		System.out.println(question.getId() + "   makeAnswer");
		showProgressDialog("上传答案中...");
		// Uses the same server call as makeAnswer but passes the existing work's id, so workEntity
		// must be set; the success handling matches makeAnswer.
		MLAppBo.newInstance(mActivity).makeAnswer(
				new HttpCallBack<BaseResp>() {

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
							selectedAnnex = null;
							rlAnnex.setVisibility(View.GONE);
							tvHint.setVisibility(View.VISIBLE);
							ToastUtil.showShort("发布成功");
							PublishResultObserverMgr.getInstance()
									.notifyDataSetChanged();
							doAfterAnswerMaked();
							Intent intent = new Intent();
							intent.setClass(mActivity, MLAMainActivity.class);
							startActivity(intent);
						} else {
							ToastUtil.showShort("发布失败");
						}
					}
				},
				AppConfig.getIntance().getUserConfig().login_id,// 学员唯一id
				workEntity.id,// 修改作业的时候需要
				question.getId() + "", answer.getMy_answer_type(),
				answer.getMy_answer(), answer.getTitle(),
				answer.getMessage()
		);
	}

	private void doAfterAnswerMaked() {
		// 删除文件
		FileUtils.deleteFile(PublishCommon.ContentSavePath + "EnglishContent");
		FileUtils.deleteFile(PublishCommon.ContentSavePath + "EnglishTitle");
	}

	// 保存内容
	private void judgeSaveOrNot() {
		// Saves only while the text field is visible and non-empty; otherwise an existing draft
		// file is left untouched.
		if (etContent.getVisibility() == View.VISIBLE
				&& etContent.getText().length() > 0) {
			String content = etContent.getText().toString();
			byte[] bContent = content.getBytes();
			ByteArrayInputStream bios = new ByteArrayInputStream(bContent);
			FileUtils.write(bios, PublishCommon.ContentSavePath,
					"EnglishContent");
		}
	}

	public void setOnJudgeDialogDismissed(
			OrderlyPublishTwoFragment.OnJudgeDialogDismissed onJudgeDialogDismissed) {
		this.onJudgeDialogDismissed = onJudgeDialogDismissed;
	}

	private void showBackConfirmDialog() {
		DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The draft is written right after finish is requested, so leaving through this
				// dialog still keeps the unsent text.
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

		// Cancel only closes the dialog, leaving the user on the page.
		DialogHelper.showConfirmDialog(mActivity, 0, "放弃作答", "是否放弃此次作答",
				true, "放弃", positiveListener, "取消", negativeListener, null,
				null);
	}
}
