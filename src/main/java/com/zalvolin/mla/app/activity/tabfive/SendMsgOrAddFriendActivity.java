/*
 * Opens a bottom-docked panel that sends either a message or a friend request to another user,
 * chosen by the "flag_type" extra (0 for a message, anything else for a request). The target id
 * comes from the "login_id" extra, and the sender is the logged-in user from AppConfig. The button
 * handler checks the input, then calls sendMessage or addSinglePy on MLAppBo. Both calls use
 * DataCallBack, which closes the screen on success and otherwise shows the server's desc or a
 * network toast.
 */
package com.zalvolin.mla.app.activity.tabfive;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.UserEntity;

/**
 * 点击发消息或者加粉丝的集合
 */
public class SendMsgOrAddFriendActivity extends BaseMLAActivity {
    //标记
    private int flag;
    private String login_id2;
    //发送按钮
    private Button sendBtn;
    private EditText contentEt;
    private UserEntity user;

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_sendmsg_or_addfriend;
    }

    @Override
    protected void initComponents() {
        // Sizes the window to full width and content height and pins it to the bottom of the
        // screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        // A missing extra defaults to 0, which selects message mode.
        flag=getIntent().getIntExtra("flag_type",0);
        login_id2=getIntent().getStringExtra("login_id");
        contentEt=(EditText)findViewById(R.id.content_et);
        sendBtn=(Button)findViewById(R.id.send_btn);
        //发送消息或者是发送请求
        if(flag==0){

            sendBtn.setText("发送消息");
        }else{

            sendBtn.setText("发送请求");
        }

        // Read once here; its login_id is compared with the target so users cannot message or add
        // themselves.
        user= AppConfig.getIntance().getUserConfig();

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str=contentEt.getText().toString().trim();
                // Message mode needs non-empty trimmed text and a different target. Request mode
                // only needs a different target, and the text is passed even when empty.
                if(flag==0) {

                    if (StringUtil.isEmpty(str)) {
                        ToastUtil.showShort("发送内容不能为空");
                    }else if(user.login_id.equals(login_id2)){
                        ToastUtil.showShort("不能给自己发消息");
                    }else{
                        showProgressDialog("消息发送中...");
                        MLAppBo.newInstance(mContext).sendMessage(new DataCallBack(),user.login_id,login_id2,str,
                                user.model_id+"",user.fenlei_id+"");
                    }
                }else{
                    if(user.login_id.equals(login_id2)){
                        ToastUtil.showShort("无法添加自己为好友");
                    }else {
                        showProgressDialog("发送请求中...");
                        MLAppBo.newInstance(mContext).addSinglePy(new DataCallBack(), user.login_id, login_id2, str,
                                user.model_id + "", user.fenlei_id + "");
                    }

                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    private class DataCallBack implements HttpCallBack<BaseResp>{

        @Override
        public void progress(Object... obj) {

        }

        @Override
        public void call(BaseResp res) {
            dismissProgressDialog();
            // On success the screen finishes; on failure it stays open with the typed text so the
            // user can send again.
            if(res.isSuccess()){
                ToastUtil.showShort("操作成功");
                finish();
            }else{
                ToastUtil.showShort(res.getDesc());
            }
        }

        @Override
        public void onNetWorkError() {
            dismissProgressDialog();
            ToastUtil.showShort("网络异常，请稍后重试");
        }
    }

}
