package com.zalvolin.mla.tabfour;

import static com.zalvolin.mla.TestSupport.bo;
import static com.zalvolin.mla.TestSupport.call;
import static com.zalvolin.mla.TestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.R;
import com.zalvolin.mla.TestSupport;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Steps shared by the tab-four tests: users and their 评友 made through MLAppBo, and the screens' rows. */
class Py {

	/** A new user on 语文作文/初中 with a unique phone; the nickname is nick plus the phone's last 6 digits. */
	static UserEntity user(String nick) throws Exception {
		String phone = "139" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
		return TestSupport.signUp(phone, nick + phone.substring(5), 24, 3);
	}

	/** a asks b to be 评友 (addPinyou); b accepts when agree. */
	static void ask(UserEntity a, UserEntity b, boolean agree) throws Exception {
		ok(call(c -> bo().addPinyou(c, a.login_id, b.login_id, "24", "3")));
		if (agree)
			ok(call(c -> bo().agreePinyou(c, a.login_id, b.login_id, 1, "", "24", "3")));
	}

	/** A work of u on a new question of theirs; returns the work id. */
	static String work(UserEntity u, int model, String answerType, String content) throws Exception {
		String q = data(call(c -> bo().addQuestion(c, u.login_id, "1", "1", "题", content, "", "", "", "",
				model + "", model == 27 ? "11" : "3")), "question_id");
		return data(call(c -> bo().makeAnswer(c, u.login_id, "", q, answerType, "答案", "标题", "")), "work_id");
	}

	static String data(BaseResp r, String key) {
		ok(r);
		return JSON.parseObject(r.getData()).getString(key);
	}

	static void ok(BaseResp r) {
		assertTrue(r.getDesc(), r.isSuccess());
	}

	/** The main screen of the logged-in user, on tab four. */
	static ActivityController<MLAMainActivity> tabFourScreen() throws Exception {
		ActivityController<MLAMainActivity> c = Robolectric.buildActivity(MLAMainActivity.class).setup();
		MLAMainActivity main = c.get();
		main.findViewById(R.id.tab_bottom_four_btn).performClick();
		waitUntil(() -> main.findViewById(R.id.lvFriends) != null && main.findViewById(R.id.lvTrends) != null);
		return c;
	}

	static MLAMainActivity tabFour() throws Exception {
		return tabFourScreen().get();
	}

	/** Taps the view and builds the screen it started. */
	static Activity open(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** The count on a message entry, or null while it is hidden. */
	static String num(Activity a, int id) {
		View v = a.findViewById(id);
		return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : null;
	}

	static ListView list(Activity a, int id) {
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	static int count(Activity a, int id) {
		ListView lv = list(a, id);
		return lv.getAdapter() == null ? -1 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** Row i of a list, bound by the screen's adapter. */
	static View row(Activity a, int id, int i) {
		ListView lv = list(a, id);
		ListAdapter ad = lv.getAdapter();
		return ad.getView(i + lv.getHeaderViewsCount(), null, lv);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The empty-list text beside the list, or null while the list shows. */
	static String nothing(Activity a, int listId) {
		View page = (View) a.findViewById(listId).getParent();
		View none = page.findViewById(R.id.view_nothing);
		return none.getVisibility() == View.VISIBLE ? text(page, R.id.tv_message) : null;
	}
}
