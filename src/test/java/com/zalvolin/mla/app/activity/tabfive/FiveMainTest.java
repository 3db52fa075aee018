/*
 * Checks that entering tab five fetches the logged-in user's summary. Two users are made and made
 * 评友 through the backend before the main screen starts on tab five (extra "type" 4). As a result,
 * the count of 1 can only come from a fresh getUserData.
 */
package com.zalvolin.mla.app.activity.tabfive;

import static com.zalvolin.mla.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Tab five (我): the logged-in user's summary from getUserData. */
@RunWith(MlaTestRunner.class)
public class FiveMainTest {

	/** Entering tab five brings getUserData's counts (a new 评友 since login). */
	@Test
	public void showsOwnSummary() throws Exception {
		UserEntity b = signUp("13510140002", "乙", 24, 1);
		// a is signed up after b, and the 甲 and 评号 assertions below confirm that a is the user the
		// screen shows.
		UserEntity a = signUp("13510140001", "甲", 24, 1);
		Five.befriend(a, b);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MLAMainActivity.class).putExtra("type", 4);
		MLAMainActivity main = Robolectric.buildActivity(MLAMainActivity.class, i).setup().get();
		TextView py = main.findViewById(R.id.pingyou_tv);
		// The count arrives asynchronously after setup, so this polls rather than asserting at
		// once.
		waitUntil(() -> "评友:1".equals(py.getText().toString()));
		assertEquals("甲", ((TextView) main.findViewById(R.id.user_name_tv)).getText().toString());
		assertEquals("评号:" + a.id, ((TextView) main.findViewById(R.id.user_id_tv)).getText().toString());
	}
}
