/*
 * Checks the points and wealth screens reached from tab five, with their data made through the
 * backend beforehand. Eleven answered works give the points history, and one review of another
 * user's work gives a wealth record.
 */
package com.zalvolin.mla.app.activity.tabfive;

import static com.zalvolin.mla.TestSupport.*;
import static com.zalvolin.mla.app.activity.tabfive.Five.*;
import static org.junit.Assert.*;

import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;

/** 积分 (JiFenMainActivity) and 财富 (RichesActivity) from tab five. */
@RunWith(MlaTestRunner.class)
public class PointsWealthTest {

	/** Points, level and progress; 11 records, the 11th on page 2, then "到底了". */
	@Test
	public void showsPointsAndLevel() throws Exception {
		UserEntity me = signUp("13510220001", "甲", 24, 1);
		// Eleven works at 2 points each make the 22 points asserted below.
		for (int i = 0; i < 11; i++)
			work(me, "作文" + i); // 2 points each
		MLAMainActivity main = tabFive();
		main.findViewById(R.id.rl_jifen).performClick();
		JiFenMainActivity p = follow(main, JiFenMainActivity.class);
		PullToRefreshListView list = p.findViewById(R.id.lsv_common);
		// The first page holds 10 records, so the 11th only arrives with page 2.
		waitUntil(() -> list.getRefreshAdapter().getCount() == 10);
		assertEquals("您的积分:22", text(p, R.id.jifen_tv));
		assertEquals("您的等级:童生", text(p, R.id.dengji_tv));
		// 22 points against a 50-point threshold gives 22/50 = 44.0% and 50 − 22 = 28 points still
		// needed.
		assertEquals("44.0%", text(p, R.id.tv_bfb));
		assertEquals("还差28分可升级!", text(p, R.id.jifen_update_tv));
		// Scrolling to the end loads page 2, adding the 11th record, and the "到底了" toast reports
		// that nothing follows.
		scrollToEnd(list); // loads page 2
		toast("到底了");
		assertEquals(11, list.getRefreshAdapter().getCount());
	}

	/** Wealth total and the day's records (a review: "财富2"). */
	@Test
	public void showsWealth() throws Exception {
		UserEntity b = signUp("13510230002", "乙", 24, 1);
		String w = work(b, "作文");
		// me is signed up after b and is the user whose wealth the screen shows; the review below
		// earns the 2 asserted.
		UserEntity me = signUp("13510230001", "甲", 24, 1);
		call(c -> bo().sendWorkMark(c, w, me.login_id, "1", "写得好", "80", "二类"));
		MLAMainActivity main = tabFive();
		main.findViewById(R.id.rl_caifu).performClick();
		RichesActivity r = follow(main, RichesActivity.class);
		PullToRefreshListView list = r.findViewById(R.id.lsv_common);
		waitUntil(() -> list.getRefreshAdapter().getCount() == 1);
		assertEquals("您的财富:", text(r, R.id.caifu_title_tv));
		assertEquals("2", text(r, R.id.tv_caifu));
		assertTrue(find(list, "财富2") != null);
	}
}
