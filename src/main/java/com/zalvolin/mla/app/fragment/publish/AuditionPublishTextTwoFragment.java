/*
 * Lets the user build a question body as typed text or a picked image, plus labels, and sends it
 * to the server as a new or edited question. In publish mode the next button is enabled only when
 * there is content, and a successful add replaces this screen with
 * AuditionPublishTextThreeFragment. In any other mode the button is hidden, the fields are filled
 * once from the given question, and submission goes through editQuestionMaking instead. Image
 * paths live in selectedPaths; uploads run on a worker thread and report back through a Handler,
 * which counts replies in uploadNums and collects the returned addresses in sbUploadPaths before
 * the add or edit request goes out. Typed text can be kept as a draft file between visits.
 */
package com.zalvolin.mla.app.fragment.publish;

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
import com.zalvolin.mla.app.activity.publish.AuditionPublishActivity;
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

public class AuditionPublishTextTwoFragment extends BaseMLAFragment {
    
    /**
     * Request code for SelectImageActivity; onActivityResult only reacts to results carrying it.
     */
    private int            getPhotoCode = 1000;
    /**
     * Paths of the chosen images, either local files from the picker or addresses split out of an
     * existing question's content; its size is the target count both upload handlers wait for.
     */
    private List<String>  selectedPaths = new ArrayList<String>();
    
    /**
     * Passed to PublishedAdapter as its maximum; the picker is separately asked for one image
     * through "selected_limit".
     */
    private int              photoMaxNum = 1;
    /**
     * Cap handed to signAdapter through setMaxNum.
     */
    private int               signMaxNum = 5;
    
    /**
     * Created lazily the first time the photo grid is shown (or on the first resume in edit mode)
     * and reused after that, which is why callers null-check it.
     */
    private PublishedAdapter photoAdapter;
    
    private TextView                tvHint;
    private ImageView              ivPhoto;
    private ImageView               ivText;
    private GridView         gvKeyWords;
    private GridView            gvPhoto;
    private EditText           etContent;
    private Button               btnNext;

    /**
     * Holds the labels; its getLabel() result is copied into the question on submit.
     */
    private SignAdapter         signAdapter;
    
    /**
     * The question being built or edited; toggles, submits and server calls all read or write it.
     */
    private QuestionEntity        question;
    
    private OrderlyPublishTwoFragment.OnJudgeDialogDismissed     onJudgeDialogDismissed;
    private OrderlyPublishTwoFragment.OnQuestionEditedListener   onQuestionEditedListener;
    
    /**
     * Decides the flow: publish ties btnNext to the content and uses addQuestion, while any other
     * value hides btnNext and uses the edit path.
     */
    private EnglishPublishOneFragment.Model                      curModel = EnglishPublishOneFragment.Model.publish;
    /**
     * Only consulted when an edit fails: 0 selects the edit-failure message, and any other value,
     * including the default -1, selects the answer-failure message.
     */
    private int editType = -1;
    
    /**
     * Must be called before the user interacts with the fragment, since the click handlers and
     * server calls use the question directly.
     */
    public void setQuestion(QuestionEntity question) {
        this.question = question;
    }
    
    /**
     * Read at event time and in onResume, so it must be set before the fragment first resumes.
     */
    public void setCurModel(EnglishPublishOneFragment.Model curModel) {
        this.curModel = curModel;
    }
    
    public void setEditType(int editType) {
        this.editType = editType;
    }
    
    /**
     * Finds the views, attaches the label adapter, and wires the text watcher and the photo, text
     * and next button listeners.
     */
    @Override
    public void initComponents(View view) {
        tvHint    = (TextView)     view.findViewById(R.id.tvHint);
        ivPhoto   = (ImageView)    view.findViewById(R.id.ivPhoto);
        ivText    = (ImageView)    view.findViewById(R.id.ivText);
        gvKeyWords= (GridView)     view.findViewById(R.id.gvKeyWords);
        gvPhoto   = (GridView)     view.findViewById(R.id.gvPhoto);
        etContent = (EditText)     view.findViewById(R.id.etContent);
        btnNext   = (Button)       view.findViewById(R.id.btnNext);
        
        signAdapter = new SignAdapter(3, mActivity);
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
                // Only publish mode ties btnNext to the text. The visibility check keeps the
                // button disabled for text changes made while the photo grid is showing, and any
                // setText("") elsewhere also passes through here and disables it.
                if(curModel == EnglishPublishOneFragment.Model.publish) {
                    if(s.length() > 0 && etContent.getVisibility() == View.VISIBLE) {
                        btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_main_to_gay));
                        btnNext.setClickable(true);
                    }
                    else {
                        btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_gray));
                        btnNext.setClickable(false);
                    }
                }
            }
        });
        
        
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The text icon is greyed on every tap, but the switch itself only runs when the
                // photo grid is not already visible, so repeated taps do nothing else.
                ivText.setImageResource(R.drawable.icon_text_gray);
                if(gvPhoto.getVisibility() != View.VISIBLE) {
                    // Clears the picker's shared selection held by the CircleBitmapUtils
                    // singleton, so the next pick starts fresh.
                    CircleBitmapUtils.getInstance().getSelectedImageItems().clear();
                    ivPhoto.setImageResource(R.drawable.icon_photo);
                    question.setContent_type("2");
                    tvHint.setVisibility(View.GONE);
                    // Must run while etContent is still visible: judgeSaveOrNot only saves the
                    // draft when the editor is visible, so calling it after the editor is hidden
                    // two lines below would drop the draft.
                    judgeSaveOrNot();
                    gvPhoto.setVisibility(View.VISIBLE);
                    etContent.setVisibility(View.GONE);
                    if(photoAdapter == null) {
                        photoAdapter = new PublishedAdapter(mActivity, selectedPaths, photoMaxNum);
                        // In publish mode btnNext follows the image count: 0 disables it and any
                        // other size enables it.
                        if(curModel == EnglishPublishOneFragment.Model.publish) {
                            photoAdapter.setOnDatasourceSizeChangedListener(new PublishedAdapter.OnDatasourceSizeChangedListener() {
                                
                                @Override
                                public void onDataSourceSizeChanged(int currentSize) {
                                    if(currentSize == 0) {
                                        btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_gray));
                                        btnNext.setClickable(false);
                                    }
                                    else {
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
                                // The picker is asked for a single image, matching photoMaxNum;
                                // its reply arrives in onActivityResult under getPhotoCode.
                                intent.putExtra("selected_limit", 1);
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
                if(etContent.getVisibility() != View.VISIBLE) {
                    CircleBitmapUtils.getInstance().getSelectedImageItems().clear();
                    ivText.setImageResource(R.drawable.icon_text2);
                    question.setContent_type("1");
                    
                    etContent.setVisibility(View.VISIBLE);
                    gvPhoto.setVisibility(View.GONE);
                    // Switching to text drops any picked images and refreshes the grid, so a later
                    // submit as content type "1" carries only text.
                    selectedPaths.clear();
                    if(photoAdapter != null)
                        photoAdapter.notifyDataSetChanged(selectedPaths);
                    tvHint.setVisibility(View.GONE);
                    
                    // If judgeSaveOrNot left a draft, the user chooses between restoring and
                    // discarding it; without a draft the editor is emptied.
                    if(FileUtils.fileExists(PublishCommon.ContentSavePath + "AuditionTitle")) {
                        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                            
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                
                                File file = new File(PublishCommon.ContentSavePath + "AuditionTitle");
                                byte[] data = null;
                                try {
                                    data = FileUtils.getBytesFromFile(file);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                
                                if(data != null) {
                                    // Decoded with the platform default charset, the same one
                                    // getBytes() used when judgeSaveOrNot wrote the draft. If the
                                    // read failed, data stays null and the editor keeps its
                                    // current text.
                                    String strContent = new String(data);
                                    etContent.setText(strContent);
                                }
                                
                                dialog.dismiss();
                            }
                        };
                        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                            
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Discarding deletes the draft file, so the restore prompt is not
                                // offered again until a new draft is saved.
                                FileUtils.deleteFile(PublishCommon.ContentSavePath + "AuditionTitle");
                                etContent.setText("");
                                dialog.dismiss();
                            }
                        };
                        DialogHelper.showConfirmDialog(mActivity, 0, "恢复", "是否在上次的基础上继续编辑", true, "确定", positiveListener, "放弃", negativeListener, null, null);
                    }
                    else
                        etContent.setText("");
                }
            }
        });
        
        btnNext.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // 判断类型
                // 设置题目
                // 上传题目
                
                String label = signAdapter.getLabel();
                // Labels are copied into the question before the content check, so they are set
                // even when the check fails and nothing is sent.
                question.setLabel(label);
                System.out.println(label + " !!!");
                
                
                // Only the two mode icons set the content type; a value other than "1" or "2"
                // makes this tap do nothing.
                if(question.getContent_type().equals("1")) {
                    String content = etContent.getText().toString();
                    if(TextUtils.isEmpty(content))
                        ToastUtil.showShort("请输入问题的内容");
                    else {
                        question.setContent(content);
                        addQuestion();
                    }
                }
                else if(question.getContent_type().equals("2")) {
                    // For images addQuestion is not called here; uploadHandler calls it once every
                    // upload has replied.
                    if(selectedPaths.size() == 0)
                             ToastUtil.showShort("请选择图片");
                    else
                        uploadImages();
                }
            }
        });
    }
    
    /**
     * Number of successful upload replies in the current batch; compared with selectedPaths.size()
     * to detect completion.
     */
    private int uploadNums = 0;
    /**
     * Collects returned image addresses, each followed by a comma, e.g. "a,b," for two uploads;
     * the string becomes the question content unchanged.
     */
    private StringBuffer sbUploadPaths = new StringBuffer();
    /**
     * Resets the batch state, shows the progress dialog and starts one upload per selected path on
     * a background thread; results come back only through uploadHandler.
     */
    public void uploadImages() {
        
        uploadNums = 0;
        // Clearing here matters because a failed batch leaves partial addresses and a partial
        // count behind.
        sbUploadPaths.delete(0, sbUploadPaths.length());
        
        showProgressDialog("图片上传中...");
        
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                
                for(String path : selectedPaths) {
                    // Each call is handed uploadHandler, so replies arrive as messages; the thread
                    // itself neither waits nor counts.
                    UpImageBo.newInstance(mActivity).uploadImgBypath(AppConfig.getIntance().getUserConfig().id, uploadHandler, path);
                }
            }
        }).start();
    }
    
    /**
     * A no-argument Handler binds to the looper of the thread that creates the fragment, so
     * handleMessage and its view and dialog calls run there, not on the upload thread.
     */
    public Handler uploadHandler = new Handler() {
        public void handleMessage(Message msg) {
           
            // A positive what means success, with msg.obj holding a JSON string whose "data" field
            // is the uploaded address; any other value is treated as a failure and ends the dialog
            // with a retry message.
            if(msg.what > 0) {
                JSONObject objJson = new JSONObject();
                String strJson = (String)msg.obj;
                objJson = JSONObject.parseObject(strJson);
                String headerStr = objJson.getString("data");
                sbUploadPaths.append(headerStr).append(",");
                ++uploadNums;
                // With one path, the first successful reply makes uploadNums 1, which equals the
                // list size, so content becomes "address," and addQuestion is called.
                if(uploadNums == selectedPaths.size()) {
                    dismissProgressDialog();
                    question.setContent(sbUploadPaths.toString());
                    System.out.println(question.getContent());
                    addQuestion();
                }
            }
            else {
                // A failure leaves the counters as they are; the next uploadImages call resets
                // them.
                dismissProgressDialog();
                ToastUtil.showShort("上传图片失败，请重新上传");
            }
        }
    };
    
    
    private void goToNextFragment() {
        // The reply can come after the screen was left (state saved) or recreated (fragment detached).
        if (!isAdded()) return;
        // Assumes the host is a BaseFragmentActicity, whose support fragment manager owns the
        // flContent container.
        BaseFragmentActicity mFActivity = (BaseFragmentActicity) mActivity;
        FragmentManager fm = mFActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        
        AuditionPublishTextThreeFragment textThreeFragment = new AuditionPublishTextThreeFragment();
        // The next step gets the same question object, now carrying the id from the add response.
        textThreeFragment.setQuestion(question);
        ft.replace(R.id.flContent, textThreeFragment);
        // Adding to the back stack lets back return to this step.
        ft.addToBackStack("two");
        // commitAllowingStateLoss avoids the IllegalStateException that commit() throws once the
        // activity state has been saved, at the cost of this transaction not being part of that
        // saved state.
        ft.commitAllowingStateLoss();
    }
    
    /**
     * Saves the editor text as the "AuditionTitle" file under PublishCommon.ContentSavePath, but
     * only when the editor is visible and non-empty; the text icon later offers to restore it.
     * Called when switching to photo mode and on back in publish mode.
     */
    private void judgeSaveOrNot() {
        if(etContent.getVisibility() == View.VISIBLE && etContent.getText().length() > 0) {
            String content = etContent.getText().toString();
            byte[] bContent = content.getBytes();
            ByteArrayInputStream bios = new ByteArrayInputStream(bContent);
            FileUtils.write(bios, PublishCommon.ContentSavePath, "AuditionTitle");
        }
    }

    @Override
    public void initData() {
        
    }

    @Override
    public int getMainContentViewId() {
        return R.layout.fragment_composition_publish_one;
    }
    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or a cancelled pick, leave the selection untouched.
        if(resultCode == mActivity.RESULT_OK && requestCode == getPhotoCode) {
            selectedPaths.clear();
            
            // The picker reports its choice through the shared CircleBitmapUtils selection rather
            // than the Intent, so the list is rebuilt from that singleton.
            for(ImageItem item : CircleBitmapUtils.getInstance().getSelectedImageItems())
            {
                selectedPaths.add(item.sourcePath);
            }
            // photoAdapter exists here because the picker is only started from its add-photo
            // callback.
            photoAdapter.notifyDataSetChanged(selectedPaths);
        }
    }
    
    /**
     * Makes the edit-mode fill run once; later resumes, such as returning from the image picker,
     * would otherwise append the same addresses to selectedPaths again.
     */
    private boolean bFirst = true;
    @Override
    public void onResume() {
        super.onResume();
        
        // Publish mode redoes the title, back handling and button state on every resume.
        if(curModel == EnglishPublishOneFragment.Model.publish) {
            TopUtil.updateTitle(mActivity, R.id.top_title, "发布(2/3)");
            
            // Assumes the host is an AuditionPublishActivity; the listener makes back from this
            // step save the editor draft through judgeSaveOrNot.
            AuditionPublishActivity opActivity = (AuditionPublishActivity) mActivity;
            opActivity.setOnBackPressedListener(new OrderlyPublishActivity.OnBackPressedListener() {
                
                @Override
                public boolean onBackPressed() {
                    judgeSaveOrNot();
                    return false;
                }
                
            });
            
            // Recomputes the button state, since the text watcher and the adapter size listener
            // only fire on changes, not when the screen comes back.
            if(selectedPaths.size() > 0 || (etContent.getText() != null && etContent.getText().length() > 0)) {
                btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_main_to_gay));
                btnNext.setClickable(true);
            }
            else {
                btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_gray));
                btnNext.setClickable(false);
            }
        }
        else if(bFirst) {      // 第一次载入
            bFirst = false;
            // Outside publish mode submission goes through editQuestionMaking, so the next button
            // is hidden.
            btnNext.setVisibility(View.GONE);
            
            if(question != null) {
                if(question.getContent_type().equals("1")) {
                    // A null content shows as empty text.
                    String content = "";
                     if(question.getContent() != null)
                        content = question.getContent();       
                    
                    // 加入内容
                    etContent.setVisibility(View.VISIBLE);
                    gvPhoto.setVisibility(View.GONE);
                    selectedPaths.clear();
                    if(photoAdapter != null)
                        photoAdapter.notifyDataSetChanged(selectedPaths);
                    tvHint.setVisibility(View.GONE);
                    
                    etContent.setText(content);
                }
                else if(question.getContent_type().equals("2")) {
                    tvHint.setVisibility(View.GONE);
                    gvPhoto.setVisibility(View.VISIBLE);
                    etContent.setVisibility(View.GONE);
                    
                    String content = question.getContent();
                    if(!TextUtils.isEmpty(content)) {
                        // Content saved by the upload handlers ends with a comma; String.split
                        // drops trailing empty strings, so "a,b," yields just "a" and "b".
                        String[] urls = content.split(",");
                        for(String url : urls)
                            selectedPaths.add(url);
                        // This adapter gets no size listener, since btnNext is hidden in this
                        // mode.
                        if(photoAdapter == null) {
                            photoAdapter = new PublishedAdapter(mActivity, selectedPaths, photoMaxNum);
                            gvPhoto.setAdapter(photoAdapter);
                            photoAdapter.setOnAddPhotoListener(new PublishedAdapter.OnAddPhotoListener() {
                                
                                @Override
                                public void onAddPhoto() {
                                    Intent intent = new Intent();
                                    intent.setClass(mActivity, SelectImageActivity.class);
                                    intent.putExtra("selected_limit", 1);
                                    startActivityForResult(intent, getPhotoCode);
                                }
                            });
                        }
                        else
                            photoAdapter.notifyDataSetChanged();
                    }
                }
                
                String labelStr = question.getSearch1();
                labelStr = question.getLabel();
                System.out.println(labelStr + "   label !!");
                
                if(!TextUtils.isEmpty(labelStr)) {
                    // Labels are separated by the full-width comma "，". Empty pieces are skipped
                    // and use no index, so "x，，y" adds x at 0 and y at 1.
                    String[] labels = labelStr.split("，");
                    int i = 0;
                    for(String label : labels) {
                        if(!TextUtils.isEmpty(label))
                            signAdapter.addLabel(label, i++);
                    }
                    
                    signAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    
    /**
     * Edit-mode counterpart of the btnNext handler: it copies the labels, checks the content by
     * type, and either sends the edit directly or first uploads any local images.
     */
    public void editQuestionMaking() {
     // 判断类型
        // 设置题目
        // 上传题目
        
        String label = signAdapter.getLabel();
        question.setLabel(label);
        
        if(question.getContent_type().equals("1")) {
            System.out.println("Text");
            String content = etContent.getText().toString();
            if(TextUtils.isEmpty(content))
                ToastUtil.showShort("请输入问题的内容");
            else {
                question.setContent(content);
                editQuestion();
            }
        }
        else if(question.getContent_type().equals("2")) {
            System.out.println("Text2");
            if(selectedPaths.size() == 0)
                     ToastUtil.showShort("请选择图片");
            else
                uploadQuestionImages();
        }
    }
    
    /**
     * Paths starting with "http" or "HTTP" are already on the server and are kept as they are;
     * only the rest are uploaded. A mixed-case prefix such as "Http" counts as local.
     */
    public void uploadQuestionImages() {
        uploadNums = 0;
        sbUploadPaths.delete(0, sbUploadPaths.length());
        final List<String> uploadPaths = new ArrayList<String>();
        
            for(String path : selectedPaths) {
                System.out.println(path);
                if(!path.startsWith("http") && !path.startsWith("HTTP")) {
                    System.out.println("local");
                    uploadPaths.add(path);
                }
                else {
                    System.out.println("http");
                    sbUploadPaths.append(path).append(",");
                    // Remote paths are counted up front, so uploadQuestionHandler's completion
                    // check against selectedPaths.size() includes them. With one remote and one
                    // local path, uploadNums starts at 1 and the single upload reply brings it to
                    // 2.
                    ++uploadNums;
                }
            }
        
        if(uploadPaths.size() > 0) {
            showProgressDialog("图片上传中...");
            
            new Thread(new Runnable() {
                
                @Override
                public void run() {
                    for(String path : uploadPaths) {
                        UpImageBo.newInstance(mActivity).uploadImgBypath(AppConfig.getIntance().getUserConfig().id, uploadQuestionHandler, path);
                    }
                }
            }).start();
        }
        else {
            // With no local files the content is built entirely from existing addresses, e.g.
            // "a,b,", and the edit is sent without waiting for any upload.
            question.setContent(sbUploadPaths.toString());
            editQuestion();
        }
    }
    
    /**
     * Same reply handling as uploadHandler, but it finishes with editQuestion; remote addresses
     * already sit at the front of sbUploadPaths, and uploaded ones follow in reply order.
     */
    public Handler uploadQuestionHandler = new Handler() {
        public void handleMessage(Message msg) {
           
            if(msg.what > 0) {
                JSONObject objJson = new JSONObject();
                String strJson = (String)msg.obj;
                objJson = JSONObject.parseObject(strJson);
                String headerStr = objJson.getString("data");
                sbUploadPaths.append(headerStr).append(",");
                ++uploadNums;
                
                if(uploadNums == selectedPaths.size()) {
                    dismissProgressDialog();
                    question.setContent(sbUploadPaths.toString());
                    System.out.println(question.getContent());
                    editQuestion();
                }
            }
            else {
                dismissProgressDialog();
                ToastUtil.showShort("上传图片失败，请重新上传");
            }
        }
    };

    /**
     * Sends every question field together with the user's login_id, model_id and fenlei_id; the
     * progress dialog is closed on network error and on any response.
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
                if(response.isSuccess()) {
                    String data = response.getData();
                    // A successful response carries the question id as plain decimal text, the
                    // form Integer.parseInt requires, and it is stored before the listener is
                    // notified.
                    int q_id = Integer.parseInt(data);
                    question.setId(q_id);
                    if(onQuestionEditedListener != null)
                        onQuestionEditedListener.onQuestionEdited();
                }
                else {
                    if(editType == 0)
                        ToastUtil.showShort("编辑问题失败");
                    else
                        ToastUtil.showShort("作答失败");
                }
            }
        }, 
        AppConfig.getIntance().getUserConfig().login_id, question.getId() + "", 
        question.getLogin_id(), question.getType(), question.getContent_type(), 
        question.getLabel(), question.getContent(), question.getSearch1(),
        question.getSearch2(), question.getSearch3(), question.getSearch4(),
        AppConfig.getIntance().getUserConfig().model_id + "", AppConfig.getIntance().getUserConfig().fenlei_id + "");
    }

    public void setOnJudgeDialogDismissed(OrderlyPublishTwoFragment.OnJudgeDialogDismissed onJudgeDialogDismissed) {
    this.onJudgeDialogDismissed = onJudgeDialogDismissed;
}

    /**
     * Creates the question on the server from its current fields; on success it clears the local
     * inputs and moves to the third step.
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
                // 上传成功后清空已选图片、内容和标签，再进入下一步
                if(response.isSuccess()) {
                    System.out.println("发布成功！！！");
                    // Clearing etContent fires the text watcher, which in publish mode greys out
                    // btnNext, so returning to this step starts empty and disabled.
                    selectedPaths.clear();
                    if(photoAdapter != null)
                        photoAdapter.notifyDataSetChanged();
                    etContent.setText("");
                    signAdapter.clearLabel();
                    
                    String data = response.getData();
                    // Here data is a JSON object and the new id is read from its "question_id"
                    // field; empty data leaves the id unchanged.
                    if(!TextUtils.isEmpty(data)) {
                        System.out.println(data);
                        JSONObject objJson = new JSONObject();
                        objJson = JSONObject.parseObject(data);
                        int q_id = objJson.getIntValue("question_id");
                        question.setId(q_id);
                    }
                    
                    goToNextFragment();
                }
                else
                    ToastUtil.showShort("发布失败！！！");
            }
        }, AppConfig.getIntance().getUserConfig().login_id, question.getType(), 
        question.getContent_type(), question.getLabel(), question.getContent(),
        question.getSearch1(), question.getSearch2(), question.getSearch3(), question.getSearch4(),
        AppConfig.getIntance().getUserConfig().model_id + "", AppConfig.getIntance().getUserConfig().fenlei_id + "");
    }

    /**
     * The listener is notified after a successful editQuestion.
     */
    public void setOnQuestionEditedListener(OrderlyPublishTwoFragment.OnQuestionEditedListener onQuestionEditedListener) {
        this.onQuestionEditedListener = onQuestionEditedListener;
    }
}
