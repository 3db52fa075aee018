/*
 * Starts the points-shortfall screen directly, with no intent extras, after signing up a user, and
 * checks both of its ways out. The invite button is checked through the share link in ShareSDK log
 * output. The review button must set a global flag and start the main screen.
 */
package com.zalvolin.mla.publish;

import static com.zalvolin.mla.TestSupport.waitUntil;
import static com.zalvolin.mla.publish.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.MyApplication;
import com.zalvolin.mla.R;
import com.zalvolin.mla.TestSupport;
import com.zalvolin.mla.app.activity.publish.JifenErrorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The "not enough points" screen: invite friends (getShareData) or go review others' works. */
@RunWith(MlaTestRunner.class)
public class JifenErrorTest {

	@Test
	public void inviteOrReview() throws Exception {
		TestSupport.signUp("13507005001", "积分少", 24, 3);
		Activity a = Robolectric.buildActivity(JifenErrorActivity.class).setup().get();
		assertEquals(View.INVISIBLE, a.findViewById(R.id.btn_top_return).getVisibility()); // no bShowBack
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		tap(a, "邀请好友");
		// The share request is seen only through its log line under the ShareSDK tag, polled until
		// a message contains the share URL with a code parameter.
		waitUntil(() -> ShadowLog.getLogsForTag("ShareSDK").stream().anyMatch(l -> l.msg.contains("share.jhtml?code=")));
		tap(a, "去评阅他人作品");
		assertTrue(MyApplication.B_goWorkList);
		assertEquals(MLAMainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
	}
}
