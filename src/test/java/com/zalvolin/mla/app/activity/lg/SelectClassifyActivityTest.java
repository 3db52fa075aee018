/*
 * Shows that a logged-in user can switch board and category from tab five of the main screen. The
 * new choice must appear both in AppConfig and in the user data the server returns.
 */
package com.zalvolin.mla.app.activity.lg;

import static com.zalvolin.mla.EntryScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.EntryScreens;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.TestSupport;
import com.zalvolin.mla.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Switching board and category from tab five of the main screen. */
@RunWith(MlaTestRunner.class)
public class SelectClassifyActivityTest {


	@Test
	public void switchBoardAndCategory() throws Exception {
		UserEntity before = TestSupport.signUp("13506050001", "小丽", 24, 3);
		// type 4 opens the main screen on its fifth tab, where care_type_change_view is.
		Intent own = new Intent(RuntimeEnvironment.getApplication(), MLAMainActivity.class).putExtra("type", 4);
		Activity main = Robolectric.buildActivity(MLAMainActivity.class, own).setup().get();
		// The looper is idled so the tab's posted work is done before the click.
		shadowOf(Looper.getMainLooper()).idle();
		click(main, R.id.care_type_change_view);
		Activity model = next(main);
		click(model, R.id.interview_view);
		Activity classify = next(model);
		// When opened from the main screen, the begin button reads 切换 instead of starting.
		assertEquals("切换", ((Button) classify.findViewById(R.id.begin_btn)).getText().toString());
		// Row 1 under interview_view means board 26 and category 求职, which has id 9 on the server.
		shadowOf((ListView) classify.findViewById(R.id.listview)).performItemClick(1);
		click(classify, R.id.begin_btn);
		TestSupport.waitUntil(() -> shadowOf(classify).peekNextStartedActivity() != null);
		started(classify, MLAMainActivity.class);
		UserEntity user = AppConfig.getIntance().getUserConfig();
		assertEquals(26, user.model_id);
		assertEquals("求职", user.fenlei_name);
		// Reading the user back by login_id checks the switch on the server, not only in local
		// config.
		UserEntity onServer = com.zalvolin.android.tools.JsonUtil.toObject(TestSupport.call(c -> TestSupport.bo()
				.getUserData(c, before.login_id, "", "")).getData(), UserEntity.class);
		assertEquals(9, onServer.fenlei_id);
	}
}
