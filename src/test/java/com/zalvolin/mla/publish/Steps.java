package com.zalvolin.mla.publish;

import static com.zalvolin.mla.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.R;
import com.zalvolin.mla.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Small steps on the publish screens shared by this package's tests. */
class Steps {

	/** Signs up on the board and category, then taps the main screen's centre button; returns the publish screen it opens. */
	static Activity centre(String phone, int model, int fenlei, Class<? extends Activity> expected) throws Exception {
		TestSupport.signUp(phone, "发布" + phone.substring(7), model, fenlei);
		Activity main = Robolectric.buildActivity(MLAMainActivity.class).setup().get();
		main.findViewById(R.id.tab_bottom_three_btn).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Taps the shown text (a choice cell, a button) or its nearest clickable parent. */
	static void tap(Activity a, String text) {
		shadowOf(Looper.getMainLooper()).idle();
		View v = find(a.getWindow().getDecorView(), text);
		assertNotNull(text, v);
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
	}

	static View find(View v, String text) {
		if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	/** Answers the dialog on top with its button (AlertDialog.BUTTON_POSITIVE/NEGATIVE); returns its message. */
	static String answer(int button) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(d).getMessage().toString();
		d.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}

	static void waitToast(String text) throws Exception {
		waitUntil(() -> ShadowToast.showedToast(text));
	}
}
