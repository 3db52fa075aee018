package com.zalvolin.mla;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvolin.mla.app.activity.lg.LoginActivity;
import com.zalvolin.mla.app.activity.lg.RegisterStepOneActivity;
import com.zalvolin.mla.app.activity.lg.SelectModelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The launcher screen, started through the manifest: its three entries open their screens. */
@RunWith(MlaTestRunner.class)
public class WelcomeActivityTest {

	@Test
	public void entriesOpenTryRegisterAndLogin() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zalvolin.mla");
		assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		assertEquals(MyApplication.class, welcome.getApplication().getClass());

		welcome.findViewById(R.id.try_use_tv).performClick();
		Intent tryUse = shadowOf(welcome).getNextStartedActivity();
		assertEquals(SelectModelActivity.class.getName(), tryUse.getComponent().getClassName());
		assertEquals("0", tryUse.getStringExtra("open_type"));

		welcome.findViewById(R.id.register_btn).performClick();
		assertEquals(RegisterStepOneActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

		welcome.findViewById(R.id.login_btn).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}
}
