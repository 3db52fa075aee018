package com.zalvolin.mla.app.activity.tabfive;

import static com.zalvolin.mla.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.entity.UserEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps shared by the tab-five tests: data made through MLAppBo, and screens started as their callers start them. */
class Five {

	/** a asks b to be 评友 and b agrees. */
	static void befriend(UserEntity a, UserEntity b) throws Exception {
		call(c -> bo().addSinglePy(c, a.login_id, b.login_id, "", "24", "1"));
		call(c -> bo().agreePinyou(c, a.login_id, b.login_id, 1, "", "24", "1"));
	}

	/** A question and u's answer to it; returns the work id. */
	static String work(UserEntity u, String title) throws Exception {
		String m = u.model_id + "", f = u.fenlei_id + "";
		String q = JSON.parseObject(call(c -> bo().addQuestion(c, u.login_id, "1", "1", "", "题目", "", "", "", "", m, f))
				.getData()).getString("question_id");
		return JSON.parseObject(call(c -> bo().makeAnswer(c, u.login_id, "", q, "1", "答案", title, "")).getData())
				.getString("work_id");
	}

	static <T extends Activity> T start(Class<T> cls, Intent i) {
		i.setClass(RuntimeEnvironment.getApplication(), cls);
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent());
	}

	/** Starts the screen that from just started, which must be a cls. */
	static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/** Waits for the toast with this text. */
	static void toast(String text) throws Exception {
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Taps the view showing this text in the latest dialog (e.g. 确定 of a confirm). */
	static void tapInDialog(String text) {
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Hands the result child set back to parent, as the system does when child finishes. */
	static void result(Activity parent, Activity child) {
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Tab five of the main screen, for the logged-in user. */
	static MLAMainActivity tabFive() {
		return start(MLAMainActivity.class, new Intent().putExtra("type", 4));
	}
}
