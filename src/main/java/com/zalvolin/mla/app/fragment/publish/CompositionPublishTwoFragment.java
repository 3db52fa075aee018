/*
 * Runs the second publishing step for a composition answer, where the user answers either as typed
 * text (type "1") or as up to photoMaxNum photos (type "2"), plus a required title and an optional
 * feedback message, all gathered into the shared answer object. The next button is enabled only
 * while the active mode has content. publishAnswer validates the input. Text goes straight to
 * makeAnswer or updateAnswer; photos first pass through uploadImages, whose handlers collect the
 * uploaded paths in sbUploadPaths and submit once uploadNums reaches the size of selectedPaths. In
 * edit mode, the first onResume fills the fields from workEntity. question must be set before any
 * submit, and workEntity must be set before an update.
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
import com.zalvolin.mla.app.activity.publish.CompositionPublishActivity;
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

public class CompositionPublishTwoFragment extends BaseMLAFragment {

    private ImageView ivPhoto,ivText;//照片、文本字段
    private EditText etContent,etTitle,etRefeed;//文本内容,标题、文章反馈
    private Button btnNext;//下一步
    private TextView tvHint;//提示文字
    private GridView gvPhoto;
    private PublishedAdapter photoAdapter;

    /**
     * Holds both remote paths (starting with http or HTTP) and local file paths. The same list
     * instance is handed to PublishedAdapter, so every clear or add here must be followed by a
     * notify on the adapter to keep the grid in step.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Limit shared by the adapter and the picker, which receives it as the "selected_limit" extra.
     */
    private int photoMaxNum = 3;//图片最大张数
    /**
     * Request code for SelectImageActivity; onActivityResult only reacts when it matches.
     */
    private int getPhotoCode = 1000;
    /**
     * Recreated in initComponents. Its type is set only by the mode buttons or by the edit-mode
     * fill in onResume, and publishAnswer branches on it.
     */
    private AnswerEntity answer;
    private WorkEntity workEntity;
    private QuestionEntity question;
    /**
     * Anything other than publish counts as edit mode: next then delegates to onEditClickListener,
     * and onResume fills fields instead of installing back and touch hooks.
     */
    private EnglishPublishOneFragment.Model curModel = EnglishPublishOneFragment.Model.publish;
    private OrderlyPublishThreeFragment.OnEditClickListener onEditClickListener;
    /**
     * Makes the edit-mode fill in onResume run on the first resume only, so later resumes don't
     * overwrite the user's edits.
     */
    private boolean bFirst = true;
    /**
     * Counts paths that are ready: remote paths are counted up front in uploadImages, and each
     * successful upload adds one. Submission happens when the count equals selectedPaths.size().
     */
    private int uploadNums = 0;
    /**
     * uploadImages passes the chosen handler through next() and gives the returned Handler to
     * every upload in that attempt.
     */
    private UploadAttempts uploadAttempts = new UploadAttempts();
    /**
     * Accumulates comma-terminated paths. For example, remote path R plus an upload returning V
     * gives "R,V,". The trailing comma is harmless when reloading, because onResume skips empty
     * pieces after splitting.
     */
    private StringBuffer sbUploadPaths = new StringBuffer();

    public void setWorkEntity(WorkEntity _work){
        workEntity = _work;
    }
    public void setQuestion(QuestionEntity _question) {
        question = _question;
    }
    public void setCurModel(EnglishPublishOneFragment.Model _curModel){
        curModel = _curModel;
    }
    public void setOnEditClickListener(OrderlyPublishThreeFragment.OnEditClickListener _listener){
        onEditClickListener = _listener;
    }

    @Override
    public void initComponents(View view) {
        // A fresh answer each time the views are built, so no title, message or type is carried
        // over.
        answer = new AnswerEntity();
        tvHint = (TextView) view.findViewById(R.id.tvHint);
        ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
        ivText = (ImageView) view.findViewById(R.id.ivText);

        etTitle = (EditText) view.findViewById(R.id.etTitle);
        etRefeed = (EditText) view.findViewById(R.id.etRefeed);

        btnNext = (Button) view.findViewById(R.id.btnNext);
        // Next starts gray and unclickable; the text watcher or the adapter size callback enables
        // it once content exists.
        btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_gray));
        btnNext.setClickable(false);

        etContent = (EditText) view.findViewById(R.id.etContent);
        gvPhoto = (GridView) view.findViewById(R.id.gvPhoto);

        etTitle.setHint("作文没有标题会被扣分的哦");
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The visibility check keeps the button off while a hidden text field still holds
                // text. Calling setText("") elsewhere triggers this watcher and disables the
                // button.
                if (s.length() > 0 && etContent.getVisibility() == View.VISIBLE) {
                    btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_main_to_gay));
                    btnNext.setClickable(true);
                } else{
                    btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_gray));
                    btnNext.setClickable(false);
                }
            }
        });
        ivPhoto.setOnClickListener(new View.OnClickListener() {//点击后，将按钮中图片改为有色，其它的改为灰色
            @Override
            public void onClick(View v) {
                // The text icon is grayed on every tap, even when photo mode is already active.
                ivText.setImageResource(R.drawable.icon_text_gray);
                // Acts only when switching into photo mode, so repeated taps don't reset anything.
                if (gvPhoto.getVisibility() != View.VISIBLE) {
                    // Empties the shared picker selection so onActivityResult cannot re-add images
                    // picked before this switch.
                    CircleBitmapUtils.getInstance().getSelectedImageItems().clear();
                    ivPhoto.setImageResource(R.drawable.icon_photo);
                    tvHint.setVisibility(View.GONE);
                    answer.setMy_answer_type("2");

                    // Must run before etContent is hidden, because judgeSaveOrNot only saves while
                    // the text field is visible and non-empty.
                    judgeSaveOrNot();
                    gvPhoto.setVisibility(View.VISIBLE);
                    etContent.setVisibility(View.GONE);
                    // The adapter and its listeners are created once and reused by later switches.
                    if (photoAdapter == null) {
                        photoAdapter = new PublishedAdapter(mActivity, selectedPaths, photoMaxNum);
                        photoAdapter.setOnDatasourceSizeChangedListener(new PublishedAdapter.OnDatasourceSizeChangedListener() {
                            @Override
                            public void onDataSourceSizeChanged(int curSize) {
                                // Keeps the button state tied to the photo count; for example,
                                // removing the last photo gives curSize 0 and disables next.
                                if(curSize == 0){
                                    btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.shape_gray));
                                    btnNext.setClickable(false);
                                }else{
                                    btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_main_to_gay));
                                    btnNext.setClickable(true);
                                }
                            }
                        });
                        photoAdapter.setOnAddPhotoListener(new PublishedAdapter.OnAddPhotoListener() {
                            @Override
                            public void onAddPhoto() {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, SelectImageActivity.class);
                                intent.putExtra("selected_limit", photoMaxNum);
                                // The result returns through onActivityResult with getPhotoCode.
                                startActivityForResult(intent, getPhotoCode);
                            }
                        });
                    }
                    gvPhoto.setAdapter(photoAdapter);
                    // Only a notice; the limit itself is enforced by the adapter and the picker.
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
                // Acts only when switching into text mode; the photo list is dropped so switching
                // back starts empty.
                if (etContent.getVisibility() != View.VISIBLE) {
                    CircleBitmapUtils.getInstance().getSelectedImageItems().clear();
                    ivText.setImageResource(R.drawable.icon_text2);
                    answer.setMy_answer_type("1");
                    etContent.setVisibility(View.VISIBLE);
                    gvPhoto.setVisibility(View.GONE);
                    selectedPaths.clear();
                    if (photoAdapter != null) {
                        photoAdapter.notifyDataSetChanged(selectedPaths);
                    }
                    tvHint.setVisibility(View.GONE);

                    // A draft file exists only if judgeSaveOrNot saved one, either when leaving
                    // text mode or on the back dialog.
                    if(FileUtils.fileExists(PublishCommon.ContentSavePath + "CompositionContent")){//存在上次未完成的草稿
                        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                byte[] getByte = null;
                                try {
                                    // If an IOException occurs, getByte stays null and the field
                                    // is left unchanged.
                                    getByte = FileUtils.getBytesFromFile(new File(PublishCommon.ContentSavePath + "CompositionContent"));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if(getByte != null){
                                    // Decodes with the platform default charset, the same one
                                    // judgeSaveOrNot used with getBytes.
                                    String strContent = new String(getByte);
                                    // Setting non-empty text fires afterTextChanged, which enables
                                    // next because etContent is visible by now.
                                    etContent.setText(strContent);
                                }
                                dialog.dismiss();

                            }
                        };
                        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Choosing discard removes the draft, so the prompt won't appear
                                // on the next switch.
                                FileUtils.deleteFile(PublishCommon.ContentSavePath + "CompositionContent");
                                etContent.setText("");
                                dialog.dismiss();
                            }
                        };
                        DialogHelper.showConfirmDialog(mActivity, 0, "恢复", "是否在上次的基础上继续编辑", true,
                                "确定", confirmListener, "放弃", cancelListener, null, null);
                    }else{
                        // With no draft, the field is cleared, and the watcher disables next.
                        etContent.setText("");
                    }
                }
            }
        });


        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In publish mode the fragment submits by itself; in edit mode the host decides
                // through the listener.
                if(curModel == EnglishPublishOneFragment.Model.publish){//当前为发布模式
                    publishAnswer(false);
                }else{
                    if(onEditClickListener != null){
                        onEditClickListener.onClick(v);
                    }
                }
            }
        });
    }

    /**
     * Entry point for edit mode. With a workEntity the existing answer is updated; without one, a
     * new answer is created.
     */
    public void editQuestionMaking(){
        publishAnswer(workEntity != null);
    }
    //发布
    private void publishAnswer(final boolean bUpdate){
        // The title is mandatory in both modes. Without it, nothing is copied into answer.
        String strTitle = etTitle.getText().toString();
        if(TextUtils.isEmpty(strTitle)){
            ToastUtil.showShort("请先填写好标题！");
        }else {
            // Title and message are copied before the content checks, so they update answer even
            // when a later check fails.
            answer.setMessage(etRefeed.getText().toString());
            answer.setTitle(etTitle.getText().toString());

            // Text answers are trimmed, so content of only spaces is rejected. Photo answers need
            // at least one path. Any other type value submits nothing.
            if (answer.getMy_answer_type().equals("1")) {
                String strAnswer = etContent.getText().toString().trim();
                if(!TextUtils.isEmpty(strAnswer)){
                    answer.setMy_answer(strAnswer);
                    if(!bUpdate) {
                        makeAnswer();
                    }else{
                        updateAnswer();
                    }
                }else{
                    ToastUtil.showShort("请输入作答内容");
                }
            } else if (answer.getMy_answer_type().equals("2")) {
                if (selectedPaths.size() == 0) {
                    ToastUtil.showShort("请选择作答照片");
                } else {
                    // Photos are not submitted here; uploadImages or its handlers later call
                    // makeAnswer or updateAnswer.
                    uploadImages(bUpdate);
                }
            }
        }

    }



    @Override
    public void onResume() {
        super.onResume();
        // The hooks are installed on every resume in publish mode. The cast means the host must be
        // a CompositionPublishActivity.
        if(curModel == EnglishPublishOneFragment.Model.publish) {
            TopUtil.updateTitle(mActivity, R.id.top_title, "发布(2/2)");
            CompositionPublishActivity opActivity = (CompositionPublishActivity) mActivity;
            opActivity.setOnBackPressedListener(new OrderlyPublishActivity.OnBackPressedListener() {
                @Override
                public boolean onBackPressed() {
                    // Returning true consumes the back press, so leaving happens only through the
                    // dialog.
                    showBackConfirmDialog();
                    return true;
                }
            });
            opActivity.setiTouchListener(new OrderlyPublishActivity.ITouchListener() {
                @Override
                public void onTouch(MotionEvent event) {
                    // The title position is measured on the first touch and cached after that.
                    getTitleLocation();
                    switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Any touch-down outside etTitle's bounds hides the keyboard, including
                        // touches inside etContent or etRefeed.
                        if (!isInScope(event.getX(), event.getY())) {
                            InputMethodUtil.hideIputMethod(mActivity);
                        }
                        break;
                    default:
                        break;
                    }
                }
            });
        }
        else{//编辑模式第一次显示时更新必要的数据
            // Only the first resume fills the fields, and only when workEntity was set.
            if(bFirst) {
                bFirst = false;
                if(workEntity != null){
                    System.out.println(workEntity.my_answer);
                    // Appending to a StringBuilder turns my_answer_type into a string whatever its
                    // declared type. A null becomes "null", which matches neither branch.
                    String strType = new StringBuilder().append(workEntity.my_answer_type).toString();
                    if (strType.equals("1")) {
                        answer.setMy_answer_type("1");
                        String strAnswerContent = workEntity.my_answer;
                        // A null answer becomes empty, so setText gets a string and the watcher
                        // leaves next disabled.
                        if(workEntity.my_answer == null) strAnswerContent = "";

                        etContent.setVisibility(View.VISIBLE);
                        gvPhoto.setVisibility(View.GONE);
                        ivText.setImageResource(R.drawable.icon_text2);
                        selectedPaths.clear();
                        if (photoAdapter != null) {
                            photoAdapter.notifyDataSetChanged(selectedPaths);
                        }
                        tvHint.setVisibility(View.GONE);

                        etContent.setText(strAnswerContent);
                    } else if (strType.equals("2")) {
                        answer.setMy_answer_type("2");
                        tvHint.setVisibility(View.GONE);
                        gvPhoto.setVisibility(View.VISIBLE);
                        etContent.setVisibility(View.GONE);
                        ivPhoto.setImageResource(R.drawable.icon_photo);
                        String photoPaths = workEntity.my_answer;
                        selectedPaths.clear();
                        if (!TextUtils.isEmpty(photoPaths)) {
                            // Splitting "A,B," gives A, B and an empty piece. The empty piece is
                            // skipped, so the stored format from sbUploadPaths loads back cleanly.
                            String[] photoPathArray = photoPaths.split(",");
                            for (String photoPath : photoPathArray) {
                                if (!TextUtils.isEmpty(photoPath)) {
                                    selectedPaths.add(photoPath);
                                }
                            }
                            // The button is enabled here only when paths were stored. Otherwise it
                            // stays as initComponents left it, until the adapter reports a size.
                            btnNext.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.selector_main_to_gay));
                            btnNext.setClickable(true);
                        }
                            // Unlike the photo-button path, the adapter is attached to the grid
                            // here right away. An existing adapter only needs a refresh, since it
                            // already holds selectedPaths.
                            if (photoAdapter == null) {
                                photoAdapter = new PublishedAdapter(mActivity, selectedPaths, photoMaxNum);
                                gvPhoto.setAdapter(photoAdapter);
                                photoAdapter.setOnDatasourceSizeChangedListener(new PublishedAdapter.OnDatasourceSizeChangedListener() {
                                    @Override
                                    public void onDataSourceSizeChanged(int curSize) {
                                        if (curSize == 0) {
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
                                        intent.setClass(mActivity, SelectImageActivity.class);
                                        intent.putExtra("selected_limit", photoMaxNum);
                                        startActivityForResult(intent, getPhotoCode);
                                    }
                                });
                            } else {
                                photoAdapter.notifyDataSetChanged();
                            }

                    }
                    // A null title or message is shown as empty.
                    String strTitle = workEntity.title;
                    if(workEntity.title == null) strTitle = "";
                    etTitle.setText(strTitle);
                    String strFeedBack = workEntity.message;
                    if(workEntity.message == null) strFeedBack = "";
                    etRefeed.setText(strFeedBack);
                }
            }
        }
    }


    @Override
    public void initData() {

    }

    private int[] etTitleLocation;
    /**
     * Measured once, at the first call. Later changes in etTitle's position are not picked up.
     */
    private void getTitleLocation() {
        if (etTitleLocation == null) {
            etTitleLocation = new int[2];
            etTitle.getLocationInWindow(etTitleLocation);
        }
    }

    /**
     * Bounds are inclusive. For example, with location (10,100), width 200 and height 40, x from
     * 10 to 210 and y from 100 to 140 count as inside, and x 211 is outside.
     */
    private boolean isInScope(float x, float y) {
        boolean isInScope = true;
        int etW = etTitle.getWidth();
        int etH = etTitle.getHeight();
        if(x < etTitleLocation[0] || x > (etTitleLocation[0] + etW)){
            isInScope = false;
        }else if(y < etTitleLocation[1] || y > (etTitleLocation[1] + etH)){
            isInScope = false;
        }
        return isInScope;
    }

    /**
     * Resets the counter and buffer so each attempt starts clean. For example, [remote R, local
     * L1, local L2] appends "R," and sets uploadNums to 1, queues two uploads, and submits once
     * both succeed and the count reaches 3.
     */
    public void uploadImages(boolean bUpdate){
        uploadNums = 0;
        // The handler is picked per call: updateHandler finishes with updateAnswer and
        // uploadHandler with makeAnswer.
        final Handler attemptHandler = uploadAttempts.next(bUpdate ? updateHandler : uploadHandler);
        sbUploadPaths.delete(0, sbUploadPaths.length());
        final List<String> uploadPaths = new ArrayList<>();
        for(String path:selectedPaths){
            System.out.println(path);
            if (path.startsWith("http") || path.startsWith("HTTP")) {
                System.out.println("http");
                sbUploadPaths.append(path).append(",");
                uploadNums++;
            }
            else{
                System.out.println("local");
                uploadPaths.add(path);
            }
        }
        // Local files are uploaded one after another on a background thread; each result arrives
        // later on attemptHandler.
        if(uploadPaths.size() > 0) {
            showProgressDialog("图片上传中...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (String path : uploadPaths) {
                        UpImageBo.newInstance(mActivity).uploadImgBypath(AppConfig.getIntance().getUserConfig().id, attemptHandler, path);
                    }
                }
            }).start();
        }else{
            // When every path is already remote, nothing needs uploading, and submission happens
            // at once with the buffer built above.
            answer.setMy_answer(sbUploadPaths.toString());
            if(!bUpdate) {
                makeAnswer();
            }else{
                updateAnswer();
            }
        }
    }
    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructs the fragment.
     */
    public Handler uploadHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // A positive what means success, with a JSON string in obj whose "data" value is
            // appended as the uploaded path. On failure the count is not advanced, so this attempt
            // never submits; pressing next again restarts through uploadImages.
            if (msg.what > 0) {
                JSONObject jsonResp = new JSONObject();
                String strResp = (String) msg.obj;
                jsonResp = JSONObject.parseObject(strResp);

                String headerStr = jsonResp.getString("data");
                sbUploadPaths.append(headerStr).append(",");
                uploadNums += 1;
                // Completion is measured against selectedPaths.size(), so the list has to stay
                // unchanged while uploads are running.
                if(uploadNums == selectedPaths.size()){//都上传完毕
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
     * Same collection logic as uploadHandler, but the finished answer goes to updateAnswer.
     */
    public Handler updateHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what > 0) {
                JSONObject jsonResp = new JSONObject();
                String strResp = (String) msg.obj;
                jsonResp = JSONObject.parseObject(strResp);

                String headerStr = jsonResp.getString("data");
                sbUploadPaths.append(headerStr).append(",");
                uploadNums += 1;
                if(uploadNums == selectedPaths.size()){//都上传完毕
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
     * Creates a new answer. An empty string is passed where updateAnswer passes workEntity.id. On
     * success, fields and drafts are cleared, observers are notified and the main activity is
     * started. On failure everything is kept, so the user can retry.
     */
    private void makeAnswer() {
        System.out.println(new StringBuilder().append(question.getId()).append("   makeAnswer").toString());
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
                if(response.isSuccess()){
                    etContent.setText("");
                    selectedPaths.clear();
                    if(photoAdapter != null) photoAdapter.notifyDataSetChanged();
                    etTitle.setText("");
                    etRefeed.setText("");
                    ToastUtil.showShort("发布成功");
                    doAfterAnswerMaked();
                    PublishResultObserverMgr.getInstance().notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setClass(mActivity, MLAMainActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtil.showShort("发布失败");
                }
            }
        }, AppConfig.getIntance().getUserConfig().login_id ,"" , new StringBuilder().append(question.getId()).toString(),
                answer.getMy_answer_type(), answer.getMy_answer(), answer.getTitle(), answer.getMessage());
    }
    /**
     * Needs a non-null workEntity, whose id identifies the answer being replaced. The success path
     * matches makeAnswer.
     */
    private void updateAnswer() {
        System.out.println(new StringBuilder().append(question.getId()).append("   makeAnswer").toString());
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
                if(response.isSuccess()){
                    etContent.setText("");
                    selectedPaths.clear();
                    if(photoAdapter != null) photoAdapter.notifyDataSetChanged();
                    etTitle.setText("");
                    etRefeed.setText("");
                    ToastUtil.showShort("发布成功");
                    doAfterAnswerMaked();
                    //发送刷新答案页面的表示

                    PublishResultObserverMgr.getInstance().notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setClass(mActivity, MLAMainActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtil.showShort("发布失败");
                }
            }
        }, AppConfig.getIntance().getUserConfig().login_id, workEntity.id, new StringBuilder().append(question.getId()).toString(),
                answer.getMy_answer_type(), answer.getMy_answer(), answer.getTitle(), answer.getMessage());
    }

    /**
     * Runs only after a successful submit, so a saved draft is never offered again for an answer
     * that was already sent.
     */
    private void doAfterAnswerMaked(){//删除原有的文件
        FileUtils.deleteFile(PublishCommon.ContentSavePath + "CompositionContent");
        FileUtils.deleteFile(PublishCommon.ContentSavePath + "CompositionTitle");
    }

    /**
     * Saves a draft only in text mode with non-empty content. Each save overwrites the earlier
     * draft file.
     */
    private void judgeSaveOrNot(){
        if(etContent.getVisibility() == View.VISIBLE &&(etContent.getText().length()>0)){//只要有内容，就保存，作为草稿
            String strContent = etContent.getText().toString();
            byte[] src = strContent.getBytes();
            ByteArrayInputStream contentStream = new ByteArrayInputStream(src);
            FileUtils.write(contentStream, PublishCommon.ContentSavePath, "CompositionContent");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Keeps already uploaded paths and rebuilds the rest from the shared picker selection, not
        // from the returned Intent.
        // photoAdapter exists here because the picker is only started from its add-photo callback.
        if (resultCode == Activity.RESULT_OK && requestCode == getPhotoCode){
            PublishCommon.keepUploadedPaths(selectedPaths);
            for (ImageItem item : CircleBitmapUtils.getInstance().getSelectedImageItems()) {
                selectedPaths.add(item.sourcePath);
            }
            photoAdapter.notifyDataSetChanged(selectedPaths);
            return;
        }
    }

    @Override
    public int getMainContentViewId() {
        // The layout resource is named after the orderly-publish screens; this fragment finds its
        // views there by ID.
        return R.layout.fragment_orderly_publish_three;
    }

    private OrderlyPublishTwoFragment.OnJudgeDialogDismissed onJudgeDialogDismissed;
    public void setOnJudgeDialogDismissed(OrderlyPublishTwoFragment.OnJudgeDialogDismissed _onJudgeDialogDismissed){
        onJudgeDialogDismissed = _onJudgeDialogDismissed;
    }
    /**
     * Choosing to give up finishes the host activity and saves any text as a draft. Cancel only
     * closes the dialog.
     */
    private void showBackConfirmDialog() {
        DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mActivity.finish();
                judgeSaveOrNot();
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        DialogHelper.showConfirmDialog(mActivity, 0, "放弃作答", "是否放弃此次作答", true, "放弃", confirmListener, "取消", cancelListener,  null, null);
    }
}
