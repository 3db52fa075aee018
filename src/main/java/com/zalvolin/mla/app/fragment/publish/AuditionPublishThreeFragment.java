/*
 * Runs the last publish step, where the user records a spoken answer to a question and publishes
 * it. Binding the views starts a 60-second wait countdown; when it runs out, a new random question
 * is fetched and the countdown restarts. Tapping the sound button pauses the countdown, starts the
 * recorder and a 240-second record timer; finishing asks whether to publish. Publishing uploads
 * the audio file on a worker thread, uploadAnnexHandler receives the server reply, and makeAnswer
 * posts the answer with its duration before returning to the main activity. Two one-second ticker
 * threads share flags with the UI: stop* pauses a ticker and end* makes its loop exit.
 */
package com.zalvolin.mla.app.fragment.publish;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.FileUtils;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MyApplication;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.publish.AuditionPublishActivity;
import com.zalvolin.mla.app.activity.publish.OrderlyPublishActivity;
import com.zalvolin.mla.app.base.BaseMLAFragment;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.bo.UpImageBo;
import com.zalvolin.mla.datamgr.PublishResultObserverMgr;
import com.zalvolin.mla.entity.AnswerEntity;
import com.zalvolin.mla.entity.QuestionEntity;
import com.zalvolin.mla.utils.DialogHelper;
import com.zalvolin.mla.utils.UPlayer;
import com.zalvolin.mla.utils.URecorder;
import com.zalvolin.ui.tools.TopUtil;

public class AuditionPublishThreeFragment extends BaseMLAFragment
{
    private TextView tvTime;
    private TextView tvContent;
    private TextView tvChangeTopic;
    private TextView tvComplete;
    private TextView tvCurTime;
    private ImageView ivSound;
    private TextView tvSound;
    
    /**
     * Created once by startWaitCaculate and reused; isSecondOn pauses its ticking and
     * isSecondThreadOn ends its loop.
     */
    private Thread waitThread;
    /**
     * Seconds elapsed in the wait countdown; the label shows totalWailTime minus this value.
     */
    private int curWaitTime = 0 ;
    private final int totalWailTime = 60 ;
    private QuestionEntity question;
    private AnswerEntity answer;
    
    /**
     * Publish mode drives recording and publishing here; any other mode sends the complete button
     * to onEditClickListener, answers change-topic with a toast, and makes onResume only refresh
     * the UI.
     */
    private EnglishPublishOneFragment.Model curModel = EnglishPublishOneFragment.Model.publish;
    private OrderlyPublishThreeFragment.OnEditClickListener onEditClickListener ;
    
    private boolean isSecondOn = true ;
    private boolean isSecondThreadOn = true ; 
    
    private Thread recordThread;
    /**
     * 240 seconds; when curRecordTime reaches it, the recording is stopped automatically and the
     * publish dialog is shown.
     */
    private final int totalRecordTime = 4*60 ;
    private boolean isRecordOn = true;
    private boolean isRecordThreadOn = true ;
    /**
     * Incremented on the record thread, then read on the UI thread when the label is updated.
     */
    private int curRecordTime = 0 ; 
    /**
     * Null means nothing has been recorded yet; set when recording starts, cleared by changeTopic
     * and after a successful publish.
     */
    private String voicePath;
    
    public AuditionPublishThreeFragment(){
    }
    
    public void setQuestion(QuestionEntity question) {
        this.question = question;
    }
    
    public void setCurModel(EnglishPublishOneFragment.Model curModel) {
        this.curModel = curModel;
    }
    
    public void setOnEditClickListener(OrderlyPublishThreeFragment.OnEditClickListener onEditClickListener) {
        this.onEditClickListener = onEditClickListener;
    }
    
    @Override
    public void initComponents(View view)
    {
        answer = new AnswerEntity();
        // The type "4" is what makeAnswer sends as the answer type.
        answer.setMy_answer_type("4");
        tvTime = (TextView) view.findViewById(R.id.tvTime);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvChangeTopic = (TextView) view.findViewById(R.id.tvChangeTopic);
        tvComplete = (TextView) view.findViewById(R.id.tvComplete);
        tvCurTime = (TextView) view.findViewById(R.id.tvCurTime);
        
        ivSound = (ImageView) view.findViewById(R.id.ivSound);
        tvSound = (TextView) view.findViewById(R.id.tvSound);
        initListener();
        initUI();
        // The countdown starts as soon as the views are bound, before any recording.
        startWaitCaculate();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        // Start and stop a throwaway recording once, ignoring any failure
        try 
        {
            URecorder.getInstance().start(URecorder.RootPath +"test.amr");
            URecorder.getInstance().stop();
        } 
        catch (Exception e) 
        {
        }
        // In publish mode the back key is intercepted: returning true stops the default back
        // handling and shows the leave dialog instead.
        if (curModel == EnglishPublishOneFragment.Model.publish) 
        {
            TopUtil.updateTitle(mActivity, R.id.top_title, "发布(3/3)");
            // The cast requires the host activity to be an AuditionPublishActivity.
            AuditionPublishActivity opActivity = (AuditionPublishActivity) mActivity;
            opActivity.setOnBackPressedListener(new OrderlyPublishActivity.OnBackPressedListener() 
            {
                @Override
                public boolean onBackPressed()
                {
                    showBackConfirmDialog();
                    return true;
                }
            });
        }
        else 
        {
            initUI();
        }
    }
    
    private void initListener() 
    {
        tvSound.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View arg0)
            {
                // The wait countdown is paused first, so it cannot expire and swap the question
                // while recording runs.
                stopWaitCaculate();
                starRecordTimer();
                tvSound.setVisibility(View.GONE);
                // Named from the current time in milliseconds, so each take goes to a new file
                // under URecorder.RootPath.
                voicePath = URecorder.RootPath+System.currentTimeMillis() + ".amr";
                Vibrator vib = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
                vib.vibrate(50);
                URecorder.getInstance().start(voicePath); 
                beginAnim();
            }
        });
        
        tvComplete.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View v)
            {
                if (curModel == EnglishPublishOneFragment.Model.publish) 
                {
                    // A null path means the sound button was never tapped for this question.
                    if (voicePath == null) 
                    {
                        ToastUtil.showShort("亲先录制您的答案！");
                    }
                    else
                    {
                        // Recorder and timer are stopped before the dialog, so the file is
                        // complete before any upload.
                        URecorder.getInstance().stop();
                        stopRecordTimer();
                        showPublishOrNotDialog();
                    }
                }
                else 
                {
                    if (onEditClickListener != null) 
                    {
                        onEditClickListener.onClick(v);
                    }
                }
            }
        });
        
        tvChangeTopic.setOnClickListener(new View.OnClickListener() 
        {
            
            @Override
            public void onClick(View v)
            {
                if (curModel == EnglishPublishOneFragment.Model.publish) 
                {
                    showChangeTopicDialog();
                }
                else 
                {
                    ToastUtil.showShort("请直接作答");
                }
            }
        });
        
    }
    
    /**
     * Entry point for the non-publish mode: stops recording and uploads, and uploadVoice shows a
     * toast instead if nothing was recorded.
     */
    public void editQuestionMaking() 
    {
        URecorder.getInstance().stop();
        stopRecordTimer();
        uploadVoice();
    }
    
    private void beginAnim() 
    {
        ivSound.setBackgroundDrawable(null);
        ivSound.setImageResource(R.drawable.voice_record_anim);
        // The cast works only while the drawable set just above is an AnimationDrawable.
        AnimationDrawable anim = (AnimationDrawable) ivSound.getDrawable();
        anim.start();
    }
    
    private void stopAnim() 
    {
        // After stopAnim the image is a plain icon, so a second call makes the cast throw; the
        // exception is swallowed and the icon is still reset below.
        try 
        {
            AnimationDrawable anim = (AnimationDrawable) ivSound.getDrawable();
            anim.stop();
        }
        catch (Exception e) 
        {
        }
        
        ivSound.setImageResource(R.drawable.icon_sound_alpha);
        ivSound.setClickable(false);
        
    }
    
    /**
     * Resets both counters and discards the take; the record timer stays paused until the sound
     * button is tapped again.
     */
    private void changeTopic()
    {
        curWaitTime = 0 ;
        curRecordTime = 0;
        FileUtils.deleteFile(voicePath);
        voicePath = null ;
        getRandomQuestion();
    }
    
    private void getRandomQuestion() 
    {
        showProgressDialog();
        System.out.println(question.getSearch1()+"            "+question.getSearch2());
        // Both the success and failure paths refresh the UI and restart the wait countdown, so the
        // page returns to its ready state either way; on failure the old question stays.
        MLAppBo.newInstance(mActivity).getRandomQuestion(new HttpCallBack<BaseResp>() 
        {
            @Override
            public void progress(Object... obj) 
            {
            }
            @Override
            public void onNetWorkError()
            {
                dismissProgressDialog();
                ToastUtil.showShort("网络不可用");
                initUI();
                startWaitCaculate();
            }
            @Override
            public void call(BaseResp response) 
            {
                dismissProgressDialog();
                if (response.isSuccess()) 
                {
                    question =null;
                    // The question is replaced with the parsed data, so the later makeAnswer sends
                    // the new question's id.
                    question = JsonUtil.toObject(response.getData(), QuestionEntity.class);
                    initUI();
                    startWaitCaculate();
                }
                else 
                {
                    ToastUtil.showShort("获取随机题目失败");
                    initUI();
                    startWaitCaculate();
                }
            }
        },AppConfig.getIntance().getUserConfig().model_id+"", AppConfig.getIntance().getUserConfig().fenlei_id+"", question.getSearch1(), question.getSearch2(),"");
    }
    /**
     * Does nothing until a question is set; otherwise shows its text, resets the record label to
     * 00:00 and shows the remaining wait, e.g. 60 when curWaitTime is 0.
     */
    private void initUI() 
    {
        if (question != null) 
        {
            tvContent.setText(question.getContent() == null ? "" : question.getContent());
            tvTime.setText("00:00");
            tvCurTime.setText((totalWailTime - curWaitTime)+"\"");
            tvSound.setVisibility(View.VISIBLE);
            ivSound.setImageResource(R.drawable.voice0);
        }
    }
    
    private void changeWaitTime() 
    {
        tvCurTime.setText((totalWailTime - curWaitTime)+"\"");
    }
    
    private void changeRecordTime() 
    {
        tvTime.setText(getTimeStr(curRecordTime));
    }
    
    /**
     * Formats seconds as mm:ss with a single-digit minute field, e.g. 125 gives m=2, s=5 and
     * "02:05"; the 240-second cap tops out at "04:00".
     */
    private String getTimeStr(int second) 
    {
        int s = second % 60 ;
        int m = second / 60 ;
        return "0"+(m)+":" + (s>9 ? s : ("0"+s)  );
    }
    
    /**
     * Sets the run flag first; the thread is built only on the first call, so later calls just
     * resume the existing ticker.
     */
    private void startWaitCaculate() 
    {
        isSecondOn = true ;
        if (waitThread == null) 
        {
            waitThread = new Thread(new Runnable() 
            {
                @Override
                public void run()
                {
                    while (isSecondThreadOn)
                    {
                        if (isSecondOn) 
                        {
                            try
                            {
                                // Sleeps one second on the worker thread, then posts the tick so
                                // the counter and views change on the UI thread.
                                Thread.sleep(1000L);
                            }
                            catch (InterruptedException e)
                            {
                                e.printStackTrace();
                            }
                            MyApplication.getInstance_2().runOnUIThread(new Runnable() 
                            {
                                public void run()
                                {
                                    curWaitTime ++ ;
                                    // At 59 the next tick reaches 60: instead of showing 0 the
                                    // counter resets, the countdown pauses and a new question is
                                    // fetched, whose callback restarts the countdown.
                                    if (curWaitTime == totalWailTime) 
                                    {
                                        curWaitTime = 0 ;
                                        stopWaitCaculate();
                                        getRandomQuestion();
                                    }
                                    else 
                                    {
                                        changeWaitTime();
                                    }
                                }
                            });
                        }
                    }
                }
            });
            waitThread.start();
        }
    }
    
    /**
     * Same pattern as the wait ticker, but the counter is incremented on the worker thread before
     * the UI update is posted.
     */
    private void starRecordTimer() 
    {
        isRecordOn = true ;
        if (recordThread == null) 
        {
            recordThread = new Thread(new Runnable()
            {
                public void run()
                {
                    while (isRecordThreadOn)
                    {
                        if (isRecordOn) 
                        {
                            try
                            {
                                Thread.sleep(1000L);
                            }
                            catch (InterruptedException e)
                            {
                                e.printStackTrace();
                            }
                            curRecordTime ++ ;
                            MyApplication.getInstance_2().runOnUIThread(new Runnable() 
                            {
                                public void run()
                                {
                                    changeRecordTime();
                                    // At the 240-second cap the animation, recorder and timer stop
                                    // in turn, then the user is asked whether to publish.
                                    if (curRecordTime == totalRecordTime) 
                                    {
                                        stopAnim();
                                        URecorder.getInstance().stop();
                                        stopRecordTimer();
                                        showPublishOrNotDialog();
                                    }
                                }
                            });
                        }
                    }
                    
                }
            });
            recordThread.start();
        }
        
    }
    
    /**
     * Only pauses; the thread keeps looping and resumes when starRecordTimer sets the flag again.
     */
    private void stopRecordTimer() 
    {
        isRecordOn = false ;
    }
    
    private void stopWaitCaculate() 
    {
        isSecondOn = false ;
    }
    
    /**
     * Ends the loop for good; since recordThread stays non-null, starRecordTimer will not create a
     * new thread afterwards.
     */
    private void endRecordTimer() 
    {
        isRecordThreadOn = false;
    }
    
    /**
     * Like endRecordTimer, these end calls run only when the page is being left.
     */
    private void endWaitCaculate() 
    {
        isSecondThreadOn = false ;
    }
    
    /**
     * The upload runs on a new thread, and its result comes back through uploadAnnexHandler rather
     * than a return value.
     */
    private void uploadVoice() 
    {
        if (voicePath == null) 
        {
            ToastUtil.showShort("请先录音作答！");
        }
        else 
        {
            stopAnim();
            showProgressDialog();
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    System.out.println("上传语音！！！！"+voicePath);
                    UpImageBo.newInstance(mActivity).uploadAnnexBypath(AppConfig.getIntance().getUserConfig().id, uploadAnnexHandler, voicePath);
                }
            }).start();
        }
    }
    
    /**
     * A Handler built with no arguments is bound to the looper of the thread that constructs the
     * fragment, so handleMessage runs there.
     */
    public Handler uploadAnnexHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) 
        {
            // A positive what is taken as success; obj is then a JSON string whose "data" field
            // becomes the answer content sent by makeAnswer.
            if (msg.what > 0) 
            {
                dismissProgressDialog();
                JSONObject object = new JSONObject();
                object= (JSONObject)JSONObject.parseObject((String) msg.obj);
                String headerStr = object.getString("data");
                dismissProgressDialog();
                answer.setMy_answer(headerStr.toString());
                System.out.println(answer.getMy_answer());
                makeAnswer();
            }
            else 
            {
                dismissProgressDialog();
                ToastUtil.showShort("上传附件失败，请重新上传");
            }
        }
    };
    
    private void makeAnswer() 
    {
        System.out.println(question.getId()+"   makeAnswer");
        showProgressDialog();
        // Prepares the player on the recorded file to read its length, dividing by 1000 with
        // truncation, e.g. 95400 becomes 95.
        UPlayer.getInstance().prepare(voicePath);
        int duration = UPlayer.getInstance().getTotalDuation()/1000;
        System.out.println("duration : "+duration);
        MLAppBo.newInstance(mActivity).makeAnswer(new HttpCallBack<BaseResp>() 
        {
            @Override
            public void progress(Object... obj)
            {
            }
            
            @Override
            public void onNetWorkError()
            {
                dismissProgressDialog();
                ToastUtil.showShort("网络不可用");
            }
            
            @Override
            public void call(BaseResp response)
            {
                dismissProgressDialog();
                if (response.isSuccess()) 
                {
                    // On success the take is cleared, observers are notified, the main activity is
                    // started, this activity finishes and both ticker threads are told to end.
                    voicePath = null;
                    curWaitTime = 0 ;
                    ToastUtil.showShort("发布成功");
                    PublishResultObserverMgr.getInstance().notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.setClass(mActivity, MLAMainActivity.class);
                    startActivity(intent);
                    mActivity.finish();
                    endRecordTimer();
                    endWaitCaculate();
                }
                else 
                {
                    // On failure the page and voicePath stay as they are, so the same file can be
                    // published again.
                    ToastUtil.showShort("发布失败");
                }
            }
        }, 
                AppConfig.getIntance().getUserConfig().login_id, 
                duration+"", 
                question.getId()+"", 
                answer.getMy_answer_type(), 
                answer.getMy_answer(), 
                answer.getTitle(), 
                answer.getMessage());
    }
    @Override
    public void initData()
    {
    }
    @Override
    public int getMainContentViewId()
    {
        return R.layout.fragment_autition_publish_three;
    }
    
    /**
     * The first button only dismisses; the second finishes the activity and ends both ticker
     * threads.
     */
    private void showBackConfirmDialog()
    {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() 
        {
            @Override
            public void onClick(DialogInterface dialog, int which) 
            {
                dialog.dismiss();
            }
        };
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() 
        {
            @Override
            public void onClick(DialogInterface dialog, int which) 
            {
                mActivity.finish();
                endRecordTimer();
                endWaitCaculate();
                dialog.dismiss();
            }
        };
        
        DialogHelper.showConfirmDialog(mActivity,0, "是否离开", "正在作答中，是否离开", true, "取消",
                positiveListener, "离开", negativeListener, null, null);
    }
    
    private void showChangeTopicDialog()
    {
        // Confirming stops the recorder, animation and both tickers before changeTopic deletes the
        // take and fetches a new question.
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() 
        {
            @Override
            public void onClick(DialogInterface dialog, int which) 
            {
                URecorder.getInstance().stop();
                stopAnim();
                stopRecordTimer();
                stopWaitCaculate();
                changeTopic();
            }
        };
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() 
        {
            // Cancelling leaves recording and timers as they were.
            @Override
            public void onClick(DialogInterface dialog, int which) 
            {
            }
        };
        
        DialogHelper.showConfirmDialog(mActivity,0, "是否换题", "若确定将丢失已经录制的内容，确定换题?", true, "确定",
                positiveListener, "取消", negativeListener, null, null);
    }
    
    private void showPublishOrNotDialog()
    {
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() 
        {
            @Override
            public void onClick(DialogInterface dialog, int which) 
            {
                // The recorder and record timer were already stopped by whichever path showed this
                // dialog.
                uploadVoice();
            }
        };
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() 
        {
            @Override
            public void onClick(DialogInterface dialog, int which) 
            {
                // Leaving finishes the activity without uploading; the recorded file is left in
                // place.
                mActivity.finish();
                endRecordTimer();
                endWaitCaculate();
            }
        };
        
        DialogHelper.showConfirmDialog(mActivity,0, "是否发布", "确定发布当前作答，点击放弃则离开本页！", false, "发布",
                positiveListener, "放弃", negativeListener, null, null);
    }
}
