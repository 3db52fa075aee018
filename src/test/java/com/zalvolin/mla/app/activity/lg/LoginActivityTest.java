/*
 * Tests login with a phone and password: a badly formed phone is caught on the screen and a wrong
 * password by the server. A first QQ login must then choose a board and category, and a later
 * WeChat login reaches the same account. The tests pass the third-party identity through the
 * system properties mla.oauth.id and mla.oauth.name; before they are set, the QQ attempt ends with
 * the toast 取消授权.
 */
package com.zalvolin.mla.app.activity.lg;

import static com.zalvolin.mla.EntryScreens.*;
import static com.zalvolin.mla.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvolin.android.tools.SharedPreferencesUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.EntryScreens;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.TestSupport;
import com.zalvolin.mla.entity.UserEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Logging in with phone and password, and through WeChat / Weibo / QQ. */
@RunWith(MlaTestRunner.class)
public class LoginActivityTest {


	/**
	 * The id is cleared after each test so a later test does not start with an identity already
	 * set; only mla.oauth.id is cleared.
	 */
	@After
	public void noOauthUser() {
		System.clearProperty("mla.oauth.id");
	}

	static Activity login() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	/**
	 * Waits for a toast that is set after a server answer, idling the main looper meanwhile.
	 */
	static void waitToast(String text) throws Exception {
		TestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void logInWithPhoneAndPassword() throws Exception {
		TestSupport.signUp("13506020001", "小红", 27, 12);
		// Logging out first means the checks below see only this login.
		AppConfig.getIntance().saveUserConfig(new UserEntity());
		Activity a = login();
		// 12345 is no valid phone number, so the screen rejects it without the server and the
		// toast is there at once.
		type(a, R.id.phone_et, "12345");
		type(a, R.id.pwd_et, "123456");
		click(a, R.id.login_btn);
		assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
		type(a, R.id.phone_et, "13506020001");
		type(a, R.id.pwd_et, "654321");
		click(a, R.id.login_btn);
		// A wrong password is known only once the server answers, hence the wait.
		waitToast("密码错误");
		type(a, R.id.pwd_et, "123456");
		click(a, R.id.login_btn);
		TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		started(a, MLAMainActivity.class);
		assertEquals("小红", AppConfig.getIntance().getUserConfig().nick_name);
		// The welcome screen's auto login reads this.
		assertEquals("123456", SharedPreferencesUtil.getValue(a, "app_pwd"));
	}

	@Test
	public void logInThroughQqFirstTimeThenAgain() throws Exception {
		Activity a = login();
		click(a, R.id.qq_login);
		waitToast("取消授权");
		System.setProperty("mla.oauth.id", "qq-13506020002");
		System.setProperty("mla.oauth.name", "QQ小白");
		click(a, R.id.qq_login);
		TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		// A new QQ account has no board or category yet, so a toast says so and the board screen
		// opens.
		assertEquals("您暂未选择版块跟分类", ShadowToast.getTextOfLatestToast());
		Activity model = next(a);
		click(model, R.id.exam_essay_view);
		Activity classify = next(model);
		// Row 0 under exam_essay_view gives the category 公务员.
		shadowOf((ListView) classify.findViewById(R.id.listview)).performItemClick(0);
		click(classify, R.id.begin_btn);
		TestSupport.waitUntil(() -> shadowOf(classify).peekNextStartedActivity() != null);
		Activity dialog = next(classify);
		assertEquals("首次登录", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
		assertEquals("公务员", AppConfig.getIntance().getUserConfig().fenlei_name);

		// The oauth id is still set, so the WeChat login finds the account made above and goes
		// straight to the main screen as QQ小白.
		Activity again = login();
		click(again, R.id.weixin_login);
		TestSupport.waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
		started(again, MLAMainActivity.class);
		assertEquals("QQ小白", AppConfig.getIntance().getUserConfig().nick_name);
	}
}
