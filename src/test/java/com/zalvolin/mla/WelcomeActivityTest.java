/*
 * Checks the launcher screen's three entries and where each one leads. It then walks a guest from
 * the launcher through board and category choice to the main screen, and checks that a saved phone
 * and password log in with no input. The guest and auto-login flows wait on the main looper for
 * the server's answers before they assert.
 */
package com.zalvolin.mla;

import static com.zalvolin.mla.EntryScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvolin.android.tools.SharedPreferencesUtil;
import com.zalvolin.mla.app.activity.lg.LoginActivity;
import com.zalvolin.mla.app.activity.lg.RegisterStepOneActivity;
import com.zalvolin.mla.app.activity.lg.SelectModelActivity;
import com.zalvolin.mla.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The launcher screen: its three entries, trying as a guest, and the automatic login. */
@RunWith(MlaTestRunner.class)
public class WelcomeActivityTest {


	@Test
	public void entriesOpenTryRegisterAndLogin() {
		// The launch intent comes from the manifest, so this also checks that WelcomeActivity is
		// the declared launcher.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zalvolin.mla");
		assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
		// The application object must be MyApplication built from the manifest, not a plain
		// Application.
		assertEquals(MyApplication.class, welcome.getApplication().getClass());

		welcome.findViewById(R.id.try_use_tv).performClick();
		// getNextStartedActivity consumes the intent, so each later click is read on its own.
		Intent tryUse = shadowOf(welcome).getNextStartedActivity();
		assertEquals(SelectModelActivity.class.getName(), tryUse.getComponent().getClassName());
		// Trying as a guest passes open_type "0" to the board screen.
		assertEquals("0", tryUse.getStringExtra("open_type"));

		welcome.findViewById(R.id.register_btn).performClick();
		assertEquals(RegisterStepOneActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

		welcome.findViewById(R.id.login_btn).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tryAsGuest() throws Exception {
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		click(welcome, R.id.try_use_tv);
		Activity model = next(welcome);
		click(model, R.id.composition_view);
		Activity classify = next(model);
		click(classify, R.id.begin_btn);
		// Pressing begin before a category is picked only shows a toast; no new screen opens.
		assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
		// Row 2 under composition_view gives the category 初中, which is asserted on the saved user
		// below.
		shadowOf((ListView) classify.findViewById(R.id.listview)).performItemClick(2);
		click(classify, R.id.begin_btn);
		ActivityController<? extends Activity> dialog = open(classify);
		assertEquals("欢迎", ((TextView) dialog.get().findViewById(R.id.title_tv)).getText().toString());
		assertEquals("初中", AppConfig.getIntance().getUserConfig().fenlei_name);
		// Recreating the dialog, as a rotation would, must not start any screen by itself; only
		// the confirm button may.
		dialog.recreate(); // a rotation
		assertNull(shadowOf(dialog.get()).peekNextStartedActivity());
		click(dialog.get(), R.id.sure_tv);
		dialog.destroy();
		started(dialog.get(), MLAMainActivity.class);
	}

	@Test
	public void loggedInFromSavedAccount() throws Exception {
		// The account has to exist on the server before the welcome screen can log into it.
		TestSupport.signUp("13506010001", "小明", 24, 3);
		// An empty UserEntity clears the logged-in user, so the nickname checked later can only
		// come from the automatic login.
		AppConfig.getIntance().saveUserConfig(new UserEntity());
		// app_acount and app_pwd are the keys the welcome screen reads for its automatic login;
		// LoginActivityTest checks that app_pwd is written on login.
		SharedPreferencesUtil.setValue(RuntimeEnvironment.getApplication(), "app_acount", "13506010001");
		SharedPreferencesUtil.setValue(RuntimeEnvironment.getApplication(), "app_pwd", "123456");
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The login answer arrives off the main thread, so the main looper is idled until a screen
		// starts.
		TestSupport.waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		started(welcome, MLAMainActivity.class);
		assertEquals("小明", AppConfig.getIntance().getUserConfig().nick_name);
	}
}
