/*
 * Registers through the welcome screen in steps: phone and code, password, nickname with an avatar
 * picked from the album, then board and category. A wrong code and a short password are refused on
 * the way, and the uploaded avatar must be fetchable at the end. A second test opens the user
 * agreement from the first step.
 */
package com.zalvolin.mla.app.activity.lg;

import static com.zalvolin.mla.EntryScreens.*;
import static com.zalvolin.mla.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.EntryScreens;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.TestSupport;
import com.zalvolin.mla.WelcomeActivity;
import com.zalvolin.mla.server.MlaServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Registering: phone and code, password, nickname and avatar, board and category; the agreement. */
@RunWith(MlaTestRunner.class)
public class RegisterStepOneActivityTest {


	@Test
	public void registerWithAvatar() throws Exception {
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		click(welcome, R.id.register_btn);
		Activity one = next(welcome);
		type(one, R.id.phone_et, "13506030001");
		click(one, R.id.get_sign);
		TestSupport.waitUntil(() -> "验证码已下发到您的手机".equals(ShadowToast.getTextOfLatestToast()));
		// A leading x makes the code wrong while the other fields are valid.
		type(one, R.id.sign_et, "x" + MlaServer.launch().lastCode("13506030001"));
		type(one, R.id.pwd_et, "abc123");
		// The eye button shows the password as plain text; masking keeps only the input class for
		// the check.
		click(one, R.id.pwd_iv);
		assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) one.findViewById(R.id.pwd_et)).getInputType() & InputType.TYPE_MASK_CLASS);
		click(one, R.id.next_btn);
		assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
		// With the correct code from the server, only the password is left to fail.
		type(one, R.id.sign_et, MlaServer.launch().lastCode("13506030001"));
		// abc has three characters, under the six required.
		type(one, R.id.pwd_et, "abc");
		click(one, R.id.next_btn);
		assertEquals("您输入的密码不足6位，请重新输入", ShadowToast.getTextOfLatestToast());
		type(one, R.id.pwd_et, "abc123");
		click(one, R.id.next_btn);

		Activity two = next(one);
		click(two, R.id.header_iv);
		// The album intent is kept so the picked image can be returned as its result.
		Intent album = shadowOf(two).getNextStartedActivity();
		// The picked image arrives as a 150×150 bitmap in the data extra.
		Intent picked = new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
		shadowOf(two).receiveResult(album, Activity.RESULT_OK, picked);
		type(two, R.id.name_et, "小明");
		click(two, R.id.next_btn);
		Activity model = next(two);
		click(model, R.id.english_view);
		Activity classify = next(model);
		// Row 1 under english_view gives the category 高中.
		shadowOf((ListView) classify.findViewById(R.id.listview)).performItemClick(1);
		click(classify, R.id.begin_btn);
		TestSupport.waitUntil(() -> shadowOf(classify).peekNextStartedActivity() != null);
		// The toast comes once the server has created the account.
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		Activity dialog = next(classify);
		assertEquals("注册成功", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
		assertEquals("高中", AppConfig.getIntance().getUserConfig().fenlei_name);
		String header = AppConfig.getIntance().getUserConfig().user_header;
		// The avatar URL must answer 200, which shows that the upload reached the server.
		assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(header).openConnection()).getResponseCode());
	}

	@Test
	public void readUserAgreement() throws Exception {
		Activity one = Robolectric.buildActivity(RegisterStepOneActivity.class).setup().get();
		click(one, R.id.xieyi_tv);
		Activity agreement = next(one);
		assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.top_title)).getText().toString());
	}
}
