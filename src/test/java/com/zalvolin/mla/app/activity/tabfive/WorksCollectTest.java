/*
 * Drives the tab-five works and collection screens end to end. Helpers sign users up and create
 * content. A row on the main or profile screen is tapped, the started activity is followed, and
 * the test polls until the list or its empty view appears. openFirst ends each scenario: it clicks
 * the first data row and checks that MyWorkActivity is started with the expected work id.
 */
package com.zalvolin.mla.app.activity.tabfive;

import static com.zalvolin.mla.TestSupport.*;
import static com.zalvolin.mla.app.activity.tabfive.Five.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.tabone.MyWorkActivity;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;

/** 作品 (MyCompositionActivity) and 收藏 (MyCollectActivity). */
@RunWith(MlaTestRunner.class)
public class WorksCollectTest {

	/** Taps the first work of the list and returns the work id MyWorkActivity was started with. */
	private static String openFirst(Activity a) {
		ListView lv = ((PullToRefreshListView) a.findViewById(R.id.lv_user_work)).getRefreshableView();
		lv.performItemClick(null, 1, 0); // row 0 is the pull-down header
		// getNextStartedActivity removes the intent it returns from the recorded queue, so a
		// second call would give the next start or null.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(MyWorkActivity.class.getName(), i.getComponent().getClassName());
		return i.getStringExtra("workId");
	}

	/** My works (none: 暂无数据) and another user's from their profile; a row opens the work. */
	@Test
	public void browsesWorks() throws Exception {
		UserEntity b = signUp("13510240001", "乙", 24, 1);
		String w = work(b, "春天");
		// 甲 is signed up last, and the test expects that user's own works list to be empty; 春天
		// belongs to 乙.
		signUp("13510240002", "甲", 24, 1);
		MLAMainActivity main = tabFive();
		main.findViewById(R.id.rl_zuopin).performClick();
		MyCompositionActivity mine = follow(main, MyCompositionActivity.class);
		waitUntil(() -> mine.findViewById(R.id.view_nothing).getVisibility() == View.VISIBLE);
		assertEquals("暂无数据", text(mine, R.id.tv_message));

		// 乙's profile is started directly with 乙's login id instead of by navigation, and its
		// works entry opens MyCompositionActivity as well.
		UserMsgActivity p = start(UserMsgActivity.class, new Intent().putExtra("login_id", b.login_id));
		p.findViewById(R.id.rl_zuopin).performClick();
		MyCompositionActivity theirs = follow(p, MyCompositionActivity.class);
		// The list loads asynchronously, so the total label is polled; with the one work 乙
		// published it reads 总计发布:1.
		waitUntil(() -> text(theirs, R.id.tv_mywork_total_num).equals("总计发布:1"));
		assertNotNull(find(theirs.findViewById(R.id.lv_user_work), "春天"));
		assertEquals(w, openFirst(theirs));
	}

	/** No collection: "暂无任何收藏作品"; a collected work is listed and opens. */
	@Test
	public void browsesCollection() throws Exception {
		UserEntity b = signUp("13510250001", "乙", 24, 1);
		String w = work(b, "夏天");
		UserEntity me = signUp("13510250002", "甲", 24, 1);
		MLAMainActivity main = tabFive();
		main.findViewById(R.id.rl_shoucang).performClick();
		MyCollectActivity none = follow(main, MyCollectActivity.class);
		waitUntil(() -> none.findViewById(R.id.view_nothing).getVisibility() == View.VISIBLE);
		assertEquals("暂无任何收藏作品", text(none, R.id.tv_message));

		// The work is collected by a direct request, not through the UI. The entry is then tapped
		// again, so a new MyCollectActivity loads the updated list while the earlier instance is
		// left alone.
		call(c -> bo().workCollect(c, w, me.login_id, "1"));
		main.findViewById(R.id.rl_shoucang).performClick();
		MyCollectActivity one = follow(main, MyCollectActivity.class);
		waitUntil(() -> find(one.findViewById(R.id.lv_user_work), "夏天") != null);
		assertEquals(w, openFirst(one));
	}
}
