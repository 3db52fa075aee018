/*
 * Application subclass that keeps a static handle to itself, a main-looper Handler and a list of
 * open activities, and ends the process when that list empties. Activities join through
 * addNewActivity and leave through removeActivity. exitApp notifies exit listeners, finishes every
 * tracked activity, then calls System.exit. getInstance returns null until onCreate has run.
 */
package com.zalvolin.android.app;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.zalvolin.android.exit.ExitListenerCenter;

import java.util.Vector;

public class BaseApplication extends Application {


    private static final String TAG = BaseApplication.class.getSimpleName();

    protected Vector<Activity> cacheActivitys = new Vector<>();  //所有打开的activity


    private static BaseApplication sInstance; //全局实例变量 sInstance


    private Handler handler;

    public static BaseApplication getInstance() {
        if (sInstance == null)
            Log.e(TAG, "THE APPLICATION OF YOUR PROJECT MUST BE 'TandyApplication', OR SOMEONE EXTEND FROM IT");
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(getMainLooper());
        sInstance = this;
    }

    /**
     * 添加一个打开的activity
     */
    public void addNewActivity(Activity act) {
        // Locks on sInstance, so onCreate must have run before this is called.
        synchronized (sInstance) {
            cacheActivitys.add(act);
        }
    }

    /**
     * 移除指定的activity，全部移除且非主动结束时退出应用
     */
    public void removeActivity(Activity act, boolean bFinish) {
        synchronized (sInstance) {
            cacheActivitys.remove(act);
            // With bFinish false, removing the last tracked activity exits the whole process; with
            // true it is only removed.
            if (cacheActivitys.isEmpty() && !bFinish) {
                exitApp();
            }
        }
    }

    /**
     * 完成一个指定的Activity
     */
    public void finishActivity(Class mActClass) {
        if (mActClass == null || cacheActivitys.size() == 0) {
            return;
        }
        Activity act = null;
        // Finishes only the first activity whose exact class matches; subclasses do not match
        // because equals is used.
        for (Activity mAct : cacheActivitys) {
            if (mAct.getClass().equals(mActClass)) {
                act = mAct;
                break;
            }
        }
        if (act != null) {
            act.finish();
        }
    }

    public void clearActivitys() {
        // Iterates over a copy so the list can change while activities are being finished.
        for (Activity act : new Vector<>(cacheActivitys)) {
            act.finish();
        }

        cacheActivitys.clear();
    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        System.out.println("应用开始退出");

        ExitListenerCenter.getInstance().executeExit();

        clearActivitys();
        handler = null;

        System.exit(0);
    }

    /**
     * 调用 此方法 相当于在 application的整个生命周期内 运行在UI线程中
     *
     * @param runnable
     */
    public void runOnUIThread(Runnable runnable) {
        // Needs the handler set in onCreate; after exitApp it is null.
        handler.post(runnable);
    }
}
