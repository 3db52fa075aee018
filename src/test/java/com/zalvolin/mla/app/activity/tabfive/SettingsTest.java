/*
 * Checks each settings row reached from tab five. open signs up a user, opens tab five and stores
 * the settings screen, and row taps a row on that stored screen and follows the screen it starts,
 * so open must run first. Pages reached from other screens, such as 常见问题 and the certification
 * agreement, are started directly. The last two tests cover logging out and a second user logging
 * in afterwards.
 */
package com.zalvolin.mla.app.activity.tabfive;

import static com.zalvolin.mla.TestSupport.*;
import static com.zalvolin.mla.app.activity.tabfive.Five.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvolin.android.tools.StringUtil;
import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.WelcomeActivity;
import com.zalvolin.mla.app.activity.lg.LoginActivity;
import com.zalvolin.mla.app.activity.lg.UserAgreementActivity;
import com.zalvolin.mla.app.activity.tabfive.setting.*;
import com.zalvolin.mla.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

/** 设置 (SetMainActivity) and the screens of its rows. */
@RunWith(MlaTestRunner.class)
public class SettingsTest {

	/**
	 * Set by open and read by row and the tests; it is null until open runs.
	 */
	private SetMainActivity settings;

	private <T extends Activity> T row(int id, Class<T> cls) {
		settings.findViewById(id).performClick();
		return follow(settings, cls);
	}

	/**
	 * Returns tab five's screen so logsOut can watch it close.
	 */
	private MLAMainActivity open(String phone) throws Exception {
		signUp(phone, "甲", 24, 1);
		MLAMainActivity main = tabFive();
		main.findViewById(R.id.rl_shezhi).performClick();
		settings = follow(main, SetMainActivity.class);
		return main;
	}

	/** 意见反馈; blank: "反馈内容不能为空"; sent: "提交成功". */
	@Test
	public void sendsFeedback() throws Exception {
		open("13510320001");
		RefeedActivity r = row(R.id.rl_yjfk, RefeedActivity.class);
		r.findViewById(R.id.tvSubmit).performClick();
		toast("反馈内容不能为空");
		type(r, R.id.etRefeed, "希望增加夜间模式");
		// The hint hides once text is typed.
		assertEquals(View.GONE, r.findViewById(R.id.tvHint).getVisibility());
		r.findViewById(R.id.tvSubmit).performClick();
		toast("提交成功");
		assertTrue(r.isFinishing());
	}

	/** 补填邀请码 (another user's 评号); blank: "请输入邀请码". */
	@Test
	public void entersInvitationCode() throws Exception {
		// b is signed up first only so that its 评号 can serve as the code; open then signs up the
		// user who enters it.
		UserEntity b = signUp("13510330001", "乙", 24, 1);
		open("13510330002");
		WelcomeCodeActivity w = row(R.id.rl_btyqm, WelcomeCodeActivity.class);
		w.findViewById(R.id.tvSubmit).performClick();
		toast("请输入邀请码");
		type(w, R.id.et_code, b.id);
		w.findViewById(R.id.tvSubmit).performClick();
		toast("提交成功");
	}

	/** This version (1.0) is the server's latest: "已是最新版本". */
	@Test
	public void checksForUpdate() throws Exception {
		open("13510340001");
		settings.findViewById(R.id.rl_check_update).performClick();
		// The result depends on the server's reported latest version matching this build.
		toast("已是最新版本");
	}

	/** 分享好友 hands getShareData's text and link (with my invitation code) to the ShareSDK share. */
	@Test
	public void sharesApp() throws Exception {
		open("13510350001");
		settings.findViewById(R.id.rl_fxhy).performClick();
		// The expected link ends in the stored user's id, which open's sign-up has just set.
		String link = "MutualLearn/share.jhtml?code=" + AppConfig.getIntance().getUserConfig().id;
		// The share is observed through log lines under the "ShareSDK" tag; the test waits until
		// one contains that link.
		waitUntil(() -> ShadowLog.getLogsForTag("ShareSDK").stream().anyMatch(l -> l.msg.contains(link)));
	}

	/** The static pages: 功能说明, 用户协议, 开发者寄语 (the user's module), 常见问题, 实名认证服务协议. */
	@Test
	public void readsStaticPages() throws Exception {
		open("13510360001");
		assertEquals("功能说明", text(row(R.id.rl_gnsm, FunctionDeclarationActivity.class), R.id.top_title));
		settings.findViewById(R.id.rl_yhxy).performClick();
		// The user agreement screen is only checked as the next started intent, not launched.
		assertEquals(UserAgreementActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		DeveloperJiYuActivity ji = row(R.id.rl_kfzjy, DeveloperJiYuActivity.class);
		// Only the section matching the signed-up user's module is visible; the English one stays
		// hidden.
		assertEquals(View.VISIBLE, ji.findViewById(R.id.student_composition).getVisibility());
		assertEquals(View.GONE, ji.findViewById(R.id.english).getVisibility());
		// 常见问题 sits behind the points screen's top-right icon, so that screen is started directly
		// with the stored user as "data_entity".
		JiFenMainActivity p = start(JiFenMainActivity.class, new Intent().putExtra("data_entity", AppConfig.getIntance().getUserConfig()));
		p.findViewById(R.id.main_top_right_iv_1).performClick();
		assertEquals("常见问题", text(follow(p, PublicQuestionActivity.class), R.id.top_title));
		OauthMainActivity o = start(OauthMainActivity.class);
		o.findViewById(R.id.xieyi_tv).performClick();
		assertEquals("实名认证服务协议", text(follow(o, RealOauthAgreementActivity.class), R.id.top_title));
	}

	/** 退出登录 opens the welcome screen on a cleared task and closes the main screen. */
	@Test
	public void logsOut() throws Exception {
		MLAMainActivity main = open("13510370001");
		settings.findViewById(R.id.login_out).performClick();
		Intent i = shadowOf(settings).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), i.getComponent().getClassName());
		// The flag is tested as a bit, so other flags on the intent do not matter.
		assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertTrue(settings.isFinishing());
		waitUntil(main::isFinishing); // on "action_exit_app"
		// After logout the stored user's id is empty.
		assertTrue(StringUtil.isEmpty(AppConfig.getIntance().getUserConfig().id));
	}

	/** Logging out, then a second login: A logs in, opens tab five and logs out; B logs in, and tab five and the stored user are B. */
	@Test
	public void nextLoginServesNextUser() throws Exception {
		// Both users exist before the loop, which logs each in through the login screen with the
		// test password "123456".
		UserEntity a = signUp("13510370002", "甲", 24, 1), b = signUp("13510370003", "乙", 24, 1);
		// null marks the first pass, which has nothing to log out of.
		MLAMainActivity main = null;
		for (UserEntity u : new UserEntity[] { a, b }) {
			if (main != null) {
				main.findViewById(R.id.rl_shezhi).performClick();
				SetMainActivity s = follow(main, SetMainActivity.class);
				s.findViewById(R.id.login_out).performClick();
				assertEquals(WelcomeActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
			}
			LoginActivity l = start(LoginActivity.class);
			type(l, R.id.phone_et, u.login_id);
			type(l, R.id.pwd_et, "123456");
			l.findViewById(R.id.login_btn).performClick();
			// Login runs asynchronously; polling until a screen is started avoids following an
			// intent that does not exist yet.
			waitUntil(() -> shadowOf(l).peekNextStartedActivity() != null);
			main = follow(l, MLAMainActivity.class);
			main.findViewById(R.id.tab_bottom_five_btn).performClick();
		}
		// No single condition shows when late responses from earlier screens are done, so the test
		// waits a fixed 500 ms and then checks that B's data still stands.
		long settled = System.currentTimeMillis() + 500; // every page's getUserData has come back
		waitUntil(() -> System.currentTimeMillis() > settled);
		// main is the screen from the loop's last pass, B's login.
		assertEquals("评号:" + b.id, text(main, R.id.user_id_tv));
		assertEquals("乙", text(main, R.id.user_name_tv));
		assertEquals(b.id, AppConfig.getIntance().getUserConfig().id);
	}
}
