/*
 * Robolectric tests of the main screen's bottom tabs, of the login that is asked for before the
 * last three tabs, and of the app's per-class finishActivity. The page helper runs pending
 * main-looper work before it searches the fragment manager for a page by its simple class name. A
 * visibility check therefore reflects the tab switches that earlier clicks queued.
 */
package com.zalvolin.mla;

import static com.zalvolin.mla.EntryScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.zalvolin.android.app.BaseApplication;
import com.zalvolin.mla.app.activity.lg.LoginActivity;
import com.zalvolin.mla.app.activity.tabfive.setting.SetMainActivity;
import com.zalvolin.mla.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen: moving between the bottom tabs, and the login the guest is asked for. */
@RunWith(MlaTestRunner.class)
public class MLAMainActivityTest {


	/** The page of this class, once the main looper has run the tab switches. */
	static Fragment page(MLAMainActivity main, String name) {
		// Fragment transactions from tab clicks run on the main looper; idling it first applies
		// them before the search.
		shadowOf(Looper.getMainLooper()).idle();
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f != null && f.getClass().getSimpleName().equals(name))
				return f;
		// Null when no page of that class has been added yet, so a following isVisible call would
		// throw.
		return null;
	}

	@Test
	public void guestIsAskedToLogIn() throws Exception {
		UserEntity guest = new UserEntity();
		guest.model_id = 24;
		guest.fenlei_id = 3;
		// A user with only these two fields set is saved as the current user before the screen is
		// built.
		AppConfig.getIntance().saveUserConfig(guest);
		MLAMainActivity main = Robolectric.buildActivity(MLAMainActivity.class).setup().get();
		// With no extras, the first tab is shown.
		assertTrue(page(main, "OneMainFragment").isVisible());
		for (int tab : new int[] { R.id.tab_bottom_three_btn, R.id.tab_bottom_four_btn, R.id.tab_bottom_five_btn }) {
			click(main, tab);
			// Each of the last three tabs shows this toast and starts the login screen instead of
			// switching pages.
			assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
			// getNextStartedActivity takes the intent off Robolectric's list, so each pass checks
			// the login started by that pass's click.
			started(main, LoginActivity.class);
		}
		click(main, R.id.tab_bottom_two_btn);
		// The second tab opens without login, and its page replaces the first tab as the visible
		// one.
		assertTrue(page(main, "TwoMainFragment").isVisible());
		assertFalse(page(main, "OneMainFragment").isVisible());
	}

	@Test
	public void movesBetweenTabs() throws Exception {
		TestSupport.signUp("13506060001", "小军", 24, 3);
		// The extra "type" with value 4 opens the main screen on the fifth tab, as the next
		// assertion shows.
		Intent own = new Intent(RuntimeEnvironment.getApplication(), MLAMainActivity.class).putExtra("type", 4);
		MLAMainActivity main = Robolectric.buildActivity(MLAMainActivity.class, own).setup().get();
		assertTrue(page(main, "FiveMainFragment").isVisible());
		click(main, R.id.tab_bottom_four_btn);
		assertTrue(page(main, "FourMainFragment").isVisible());
		click(main, R.id.tab_bottom_one_btn);
		assertTrue(page(main, "OneMainFragment").isVisible());
		// Only one page is visible after a switch; the previously visible one is hidden.
		assertFalse(page(main, "FiveMainFragment").isVisible());
	}

	/** The app's list of open screens: finishActivity ends the open screen of that class and no other. */
	@Test
	public void finishesOpenScreenByClass() throws Exception {
		MLAMainActivity main = Robolectric.buildActivity(MLAMainActivity.class).setup().get();
		SetMainActivity settings = Robolectric.buildActivity(SetMainActivity.class).setup().get();
		// Only the open screen of the named class finishes; the main screen built first stays
		// open.
		BaseApplication.getInstance().finishActivity(SetMainActivity.class);
		assertTrue(settings.isFinishing());
		assertFalse(main.isFinishing());
	}
}
