/*
 * Application class that runs once per process. Its static fields act as process-wide shared
 * state: onCreate fills the screen metrics, and the welcome screen fills the oauth fields and
 * loginType before auto-login. It also turns off chat-SDK message notifications, starts the push
 * SDK and creates the handler behind runOnUIThread.
 */
package com.zalvolin.mla;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chatuidemo.DemoApplication;
import com.zalvolin.android.exit.ExitListenerCenter;
import com.zalvolin.android.exit.OnExitListener;

public class MyApplication extends DemoApplication implements OnExitListener {
    private Handler uiHandler;

    public static int statusBarHeight;
    public static int scrWidth;
    public static int scrHeight;
    public static int visiableHeight;

    public static Bitmap registerHeader;

    public static String oauthId;
    public static String oauthName;
    public static String oauthPic;
    public static String loginType;

    public static boolean B_goWorkList = false;

    public static String pushRefresh;

    @Override
    public void onCreate() {
        System.out.println("application创建");
        ExitListenerCenter.getInstance().addOnExitObserver(this);
        super.onCreate();
        // getScreenWidth
        scrWidth = getResources().getDisplayMetrics().widthPixels;
        scrHeight = getResources().getDisplayMetrics().heightPixels;
        initStatusBarHeight();
        // Usable height below the status bar, e.g. 1920 - 75 = 1845 px. If the status-bar resource
        // was not found, statusBarHeight stays 0 and this equals scrHeight.
        visiableHeight = scrHeight - statusBarHeight;

        // The chat options are fetched, edited and written back with setChatOptions, and the
        // helper model's own notification setting is turned off as well.
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        // 设置notification消息为关闭
        options.setNotificationEnable(false);
        EMChatManager.getInstance().setChatOptions(options);
        HXSDKHelper.getInstance().getModel().setSettingMsgNotification(false);// 设置关闭消息通知

        JPushInterface.setDebugMode(true); // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this); // 初始化 JPush

        // The handler is created on the main thread, so runnables posted through runOnUIThread run
        // on the main looper, and null runnables are dropped.
        uiHandler = new Handler();
    }


    @Override
    public void runOnUIThread(Runnable r) {
        if (r != null) {
            uiHandler.post(r);
        }
    }

    public void initStatusBarHeight() {
        Resources resources = getResources();
        // getIdentifier returns 0 when the platform has no status_bar_height dimension, so the
        // field is written only for a positive id.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        //获取status_bar_height资源的ID
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = (int) resources.getDimension(resourceId);
            System.out.println("statusBarHeight :   " + statusBarHeight);
        }
    }

    @Override
    public void onExit() {
    }
}
