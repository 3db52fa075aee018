package com.zalvolin.mla;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvolin.android.base.DataManager;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.mla.bo.MLAppBo;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

/** Shared steps of the jobs' tests: waiting for the server's answers, users made through MLAppBo, views. */
public class TestSupport {

	/** Idles the main looper until the condition holds (10 s at most). */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		assertTrue("timed out waiting", condition.call());
	}

	/** Runs one MLAppBo call and returns the server's answer. */
	public static BaseResp call(Consumer<HttpCallBack<BaseResp>> request) throws Exception {
		final BaseResp[] answer = new BaseResp[1];
		final boolean[] failed = new boolean[1];
		request.accept(new HttpCallBack<BaseResp>() {
			public void call(BaseResp response) {
				answer[0] = response;
			}

			public void progress(Object... values) {
			}

			public void onNetWorkError() {
				failed[0] = true;
			}
		});
		waitUntil(() -> answer[0] != null || failed[0]);
		assertTrue("network error", !failed[0]);
		return answer[0];
	}

	public static MLAppBo bo() {
		return MLAppBo.newInstance(RuntimeEnvironment.getApplication());
	}

	/** Registers a user (password 123456) on the board and category given, and logs them in. */
	public static UserEntity signUp(String phone, String nickName, int modelId, int fenleiId) throws Exception {
		call(c -> bo().getCode(c, phone, "1"));
		BaseResp added = call(c -> bo().addUser(c, phone, "123456", "", modelId, fenleiId, nickName));
		assertTrue(added.getDesc(), added.isSuccess());
		BaseResp login = call(c -> bo().userLogin(c, phone, "123456"));
		UserEntity user = JsonUtil.toObject(login.getData(), UserEntity.class);
		login(user);
		return user;
	}

	/** Makes the given user the logged-in one (AppConfig). */
	public static void login(UserEntity user) {
		AppConfig.getIntance().saveUserConfig(user);
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** The first view under v that shows this text, or null. */
	public static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), text);
			if (f != null)
				return f;
		}
		return null;
	}

	/** Scrolls the list to its end, as a finger would, and lays it out. */
	public static void scrollToEnd(PullToRefreshListView list) {
		ListView lv = list.getRefreshableView();
		lv.setSelection(lv.getCount() - lv.getFooterViewsCount() - 1); // the last row
		lv.measure(MeasureSpec.makeMeasureSpec(lv.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(lv.getHeight(), MeasureSpec.EXACTLY));
		lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
	}

	/** Pulls the list down from its top past the refresh line and lets go, as a finger would. */
	public static void pullDown(PullToRefreshListView list) {
		ListView lv = list.getRefreshableView();
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		float[] ys = { 10, 100, 600, 600 };
		for (int i = 0; i < actions.length; i++)
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 50, ys[i], 0));
	}

	/** How many observers the manager holds; a screen that is gone must hold none. */
	public static int observers(DataManager manager) {
		Object observable = ReflectionHelpers.getField(manager, "mObservable");
		return ReflectionHelpers.<List<?>>getField(observable, "mObservers").size();
	}
}
