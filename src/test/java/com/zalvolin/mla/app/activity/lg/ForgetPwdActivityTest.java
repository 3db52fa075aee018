/*
 * Resets a forgotten password from the login screen. A user signs up and is logged out, and the
 * forget screen refuses to go on before a code is requested. It then takes the code MlaServer sent
 * to that phone and, after the reset, must land on the main screen logged in as that user.
 */
package com.zalvolin.mla.app.activity.lg;

import static com.zalvolin.mla.EntryScreens.*;
import static com.zalvolin.mla.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.EntryScreens;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.TestSupport;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.server.MlaServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Resetting a forgotten password from the login screen, which then logs in. */
@RunWith(MlaTestRunner.class)
public class ForgetPwdActivityTest {


	@Test
	public void resetForgottenPassword() throws Exception {
		TestSupport.signUp("13506040001", "小刚", 25, 6);
		// An empty user logs out, so the nickname checked at the end comes from the reset's login.
		AppConfig.getIntance().saveUserConfig(new UserEntity());
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.forget_btn);
		Activity a = next(login);
		type(a, R.id.phone_et, "13506040001");
		type(a, R.id.sign_et, "123456");
		type(a, R.id.pwd_et, "abc123");
		click(a, R.id.next_btn);
		// Typing a code is not enough; the screen requires that a code be requested first.
		assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
		click(a, R.id.get_sign);
		TestSupport.waitUntil(() -> "验证码已下发到您的手机".equals(ShadowToast.getTextOfLatestToast()));
		// launch() gives back the running server here, and lastCode is the code just sent to this
		// phone.
		type(a, R.id.sign_et, MlaServer.launch().lastCode("13506040001"));
		click(a, R.id.next_btn);
		TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		started(a, MLAMainActivity.class);
		assertEquals("小刚", AppConfig.getIntance().getUserConfig().nick_name);
	}
}
