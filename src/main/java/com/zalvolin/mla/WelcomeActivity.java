/*
 * Entry screen that either signs the user in from saved preferences or offers buttons leading to
 * the trial, registration and login screens. Auto-login has two stages: a chat SDK login first,
 * then, from its success callback, a server call through MLAppBo whose reply goes to
 * LoginCallBack. A successful reply saves the user config, binds the push alias and opens the main
 * activity in a fresh task. Every failure leaves this screen showing. The saved app_type selects
 * the path: an empty value means an account-and-password login, anything else a third-party login.
 */
package com.zalvolin.mla;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSONObject;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chatuidemo.DemoApplication;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;
import com.umeng.analytics.MobclickAgent;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.android.tools.SharedPreferencesUtil;
import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.android.tools.UILauncherUtil;
import com.zalvolin.android.tools.view.ToastUtil;
import com.zalvolin.mla.app.activity.lg.LoginActivity;
import com.zalvolin.mla.app.activity.lg.RegisterStepOneActivity;
import com.zalvolin.mla.app.activity.lg.SelectModelActivity;
import com.zalvolin.mla.app.base.BaseMLAActivity;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.datamgr.RefreshUserMsgMgr;
import com.zalvolin.mla.entity.UserEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WelcomeActivity extends BaseMLAActivity implements View.OnClickListener {
    private TextView clickMeTv;
    private String type;
    private Button registerBtn;
    private Button loginBtn;
    private String account;
    private String pwd;
    private String nick;
    private String header;

    /**
     * Push alias callback. On result code 6002 it retries the binding after 3 seconds, using the
     * login_id then held in the user config. It passes itself again, so the retry repeats for as
     * long as that code comes back, and every other code is ignored.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 6002:
                    // 延迟 3 秒后重新设置别名
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JPushInterface.setAliasAndTags(getApplicationContext(),
                                    AppConfig.getIntance().getUserConfig().login_id,
                                    null,
                                    WelcomeActivity.this.mAliasCallback);
                        }
                    }, 3000L);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getMainContentViewId() {
        return R.layout.act_welcome;
    }

    @Override
    protected void initComponents() {
        findViewById(R.id.welcome);
        clickMeTv = (TextView) findViewById(R.id.try_use_tv);
        registerBtn = (Button) findViewById(R.id.register_btn);
        loginBtn = (Button) findViewById(R.id.login_btn);
        clickMeTv.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The account path needs both a saved account and password, and the third-party path needs
        // a saved id and nickname. When the chosen pair is incomplete nothing is started and the
        // user picks a button.
        type = SharedPreferencesUtil.getValue(getApplicationContext(), "app_type");
        if (StringUtil.isEmpty(type)) {
            account = SharedPreferencesUtil.getValue(getApplicationContext(), "app_acount");
            pwd = SharedPreferencesUtil.getValue(getApplicationContext(), "app_pwd");
            if (!StringUtil.isEmpty(account) && !StringUtil.isEmpty(pwd)) {
                autoLogin(true);
            }
        } else {
            account = SharedPreferencesUtil.getValue(getApplicationContext(), "oauth_acount");
            nick = SharedPreferencesUtil.getValue(getApplicationContext(), "ouath_nick_name");
            header = SharedPreferencesUtil.getValue(getApplicationContext(), "ouath_pic");

            // These values are copied into MyApplication's shared statics before the completeness
            // check, so they are set even when auto-login is skipped, and the picture is never
            // required.
            MyApplication.oauthId = account;
            MyApplication.loginType = type;
            MyApplication.oauthName = nick;
            MyApplication.oauthPic = header;
            if (!StringUtil.isEmpty(account) && !StringUtil.isEmpty(nick)) {
                autoLogin(false);
            }
        }
    }

    /**
     * 自动登录 true：正常登陆的 false：第三方登陆
     *
     * @param b
     */
    private void autoLogin(boolean b) {
        // Both branches log into the chat server with the saved account and this fixed password,
        // not the saved one. pwd is used only in the later server login, and b selects which
        // server call follows.
        String psw = "111111";
        if (b) {
            // 调用sdk登陆方法登陆聊天服务器
            EMChatManager.getInstance().login(account, psw, new EMCallBack() {

                @Override
                public void onSuccess() {
                    // Groups, conversations and the default contacts are loaded before the server
                    // call is posted to the UI thread. An exception in any of these steps
                    // dismisses the dialog and calls the application's logout instead.
                    try {
                        EMGroupManager.getInstance().loadAllGroups();
                        EMChatManager.getInstance().loadAllConversations();
                        // 将默认联系人存入本地
                        initializeContacts();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MobclickAgent.onProfileSignIn(account);
                                // The server login sends the saved account and password, and
                                // LoginCallBack handles the reply.
                                MLAppBo.newInstance(mContext).userLogin(new LoginCallBack(), account, pwd);
                            }
                        });
                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                DemoApplication.getInstance_2().logout(null);
                            }
                        });
                    }
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    // A chat login failure only dismisses the dialog, so the welcome screen stays
                    // up for manual sign-in.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 登录聊天服务器失败
                            dismissProgressDialog();
                        }
                    });
                }
            });
        } else {// 第三方登陆
            // 调用sdk登陆方法登陆聊天服务器
            EMChatManager.getInstance().login(account, psw, new EMCallBack() {

                @Override
                public void onSuccess() {
                    try {
                        EMGroupManager.getInstance().loadAllGroups();
                        EMChatManager.getInstance().loadAllConversations();
                        // 将默认联系人存入本地
                        initializeContacts();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MobclickAgent.onProfileSignIn(account);
                                // The third-party path calls otherAddUser with two empty strings
                                // instead of userLogin, and its reply goes to the same
                                // LoginCallBack.
                                MLAppBo.newInstance(mContext).otherAddUser(new LoginCallBack(), "", "");
                            }
                        });
                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                DemoApplication.getInstance_2().logout(null);
                            }
                        });
                    }
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 登录聊天服务器失败
                            dismissProgressDialog();
                        }
                    });
                }
            });
        }
    }

    /**
     * 初始化默认联系人列表
     */
    private void initializeContacts() {
        // Seeds three placeholder contacts, each keyed by its username, first into the in-memory
        // contact list and then into the local database through UserDao. The group and robot
        // entries get an empty header, while the new-friends entry gets none.
        Map<String, User> userlist = new HashMap<String, User>();
        // 添加user"申请与通知"
        User newFriends = new User();
        newFriends.setUsername("item_new_friends");
        String strChat = getResources().getString(R.string.Application_and_notify);
        newFriends.setNick(strChat);

        userlist.put("item_new_friends", newFriends);
        // 添加"群聊"
        User groupUser = new User();
        String strGroup = getResources().getString(R.string.group_chat);
        groupUser.setUsername("item_groups");
        groupUser.setNick(strGroup);
        groupUser.setHeader("");
        userlist.put("item_groups", groupUser);

        // 添加"Robot"
        User robotUser = new User();
        String strRobot = getResources().getString(R.string.robot_chat);
        robotUser.setUsername("item_robots");
        robotUser.setNick(strRobot);
        robotUser.setHeader("");
        userlist.put("item_robots", robotUser);

        // 存入内存
        DemoApplication.getInstance_2().setContactList(userlist);
        // 存入db
        UserDao dao = new UserDao(this);
        // The map values are copied into a list because saveContactList takes a List.
        List<User> users = new ArrayList<User>(userlist.values());
        dao.saveContactList(users);
    }

    @Override
    public void onClick(View v) {
        // Each button opens its screen through UILauncherUtil, and only the trial text passes an
        // extra, open_type "0", to SelectModelActivity.
        switch (v.getId()) {
            case R.id.try_use_tv:
                Bundle bundle = new Bundle();
                bundle.putString("open_type", "0");
                UILauncherUtil.getIntance().launcherActivityWithExtra(this, SelectModelActivity.class, bundle);
                break;
            case R.id.register_btn:
                Bundle bundle1 = new Bundle();
                UILauncherUtil.getIntance().launcherActivityWithExtra(this, RegisterStepOneActivity.class, bundle1);
                break;
            case R.id.login_btn:
                Bundle bundle2 = new Bundle();
                UILauncherUtil.getIntance().launcherActivityWithExtra(this, LoginActivity.class, bundle2);
                break;
        }
    }

    /**
     * Handles the server reply for both auto-login paths, and the progress dialog is dismissed
     * first whatever the status.
     */
    private class LoginCallBack implements HttpCallBack<BaseResp> {

        @Override
        public void call(BaseResp resp) {
            dismissProgressDialog();
            // Status "0" means success. The data string is parsed and re-serialised before being
            // mapped to UserEntity, the entity is saved as the user config, and its login_id
            // becomes the push alias, which mAliasCallback retries when needed.
            if (resp.getStatus().equals("0")) {
                JSONObject jsonObject = new JSONObject();
                jsonObject = JSONObject.parseObject(resp.getData());
                UserEntity userEntity = JsonUtil.toObject(jsonObject.toString(), UserEntity.class);
                AppConfig.getIntance().saveUserConfig(userEntity);
                // 推送设置别名
                JPushInterface.setAliasAndTags(getApplicationContext(),
                        userEntity.login_id,
                        null,
                        mAliasCallback);
                // 重新获取个人信息
                RefreshUserMsgMgr.newInstance().notifyDataSetChanged();
                Intent intent = new Intent(WelcomeActivity.this, MLAMainActivity.class);
                // NEW_TASK with CLEAR_TASK starts the main screen in an empty task, so Back does
                // not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            } else {
                // Any other status shows the server's description and leaves this screen open.
                ToastUtil.showShort(resp.getDesc());
            }
        }

        @Override
        public void progress(Object... values) {

        }

        @Override
        public void onNetWorkError() {

        }
    }

}
