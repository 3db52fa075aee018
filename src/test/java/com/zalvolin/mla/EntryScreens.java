package com.zalvolin.mla;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Steps shared by the tests of the entry screens (welcome, login, register, password, boards). */
public class EntryScreens {

	/** Builds the screen that `from` started last. */
	public static ActivityController<? extends Activity> open(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(c, intent).setup();
	}

	public static Activity next(Activity from) throws Exception {
		return open(from).get();
	}

	/** Checks that `from` started the screen `c` last. */
	public static void started(Activity from, Class<?> c) {
		assertEquals(c.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}
}
