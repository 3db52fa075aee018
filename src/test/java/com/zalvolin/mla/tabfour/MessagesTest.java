/*
 * Tests tab four's message entries against the server through bo(). Direct calls first set up a
 * review, a reply and a like that are all aimed at user a. Then a logs in and opens each entry's
 * list screen. The test checks the unread counts on tab four, each list's single row, and where
 * tapping a row leads. It also checks that the counts hide again once the lists were read and the
 * main screen is paused and resumed. A second test checks each list's empty text for a fresh user.
 */
package com.zalvolin.mla.tabfour;

import static com.zalvolin.mla.TestSupport.bo;
import static com.zalvolin.mla.TestSupport.call;
import static com.zalvolin.mla.TestSupport.waitUntil;
import static com.zalvolin.mla.TestSupport.login;
import static com.zalvolin.mla.tabfour.Py.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

/** 评阅 / 回复 / 赞 (Pinyue, Huifu, ZhanActivity) from tab four's entries, and the entries' counts. */
@RunWith(MlaTestRunner.class)
public class MessagesTest {

	@Test
	public void readReviewsRepliesLikes() throws Exception {
		UserEntity b = user("乙"), a = user("甲");
		String wa = work(a, 24, "1", "题甲"), wb = work(b, 24, "1", "题乙");
		// b reviews a's work, and the returned id rb is what the review row's left part must pass
		// on as entity_id.
		String rb = data(call(c -> bo().sendWorkMark(c, wa, b.login_id, "0", "写得好", "5", "A")), "id");
		// a reviews b's work; b then replies to and likes this review ra, which gives a one reply
		// and one like.
		String ra = data(call(c -> bo().sendWorkMark(c, wb, a.login_id, "0", "不错", "5", "A")), "id");
		ok(call(c -> bo().addComment(c, b.login_id, a.login_id, ra, "谢谢", wb, "24", "3")));
		ok(call(c -> bo().getReviewGood(c, ra, b.login_id, "24", "3", "1")));
		login(a);
		ActivityController<MLAMainActivity> screen = tabFourScreen();
		MLAMainActivity main = screen.get();
		// num returns null for a hidden count, so this waits for three counts of 1 and a hidden
		// tongzi count, since no request or message was sent to a.
		waitUntil(() -> "1".equals(num(main, R.id.tvpinyueNum)) && "1".equals(num(main, R.id.tvhuifuNum))
				&& "1".equals(num(main, R.id.tvzhanNum)) && num(main, R.id.tvtongziNum) == null);

		Activity pinyue = open(main, R.id.tvpinyue);
		waitUntil(() -> count(pinyue, R.id.lvContent) == 1);
		View row = row(pinyue, R.id.lvContent, 0);
		assertEquals(b.nick_name, text(row, R.id.tvName));
		assertEquals("写得好", text(row, R.id.tvContent));
		// getNextStartedActivity takes the pending intent off the queue, so each assertion sees
		// only the start caused by the click just before it.
		row.findViewById(R.id.rlLeft).performClick();
		assertEquals(rb, shadowOf(pinyue).getNextStartedActivity().getStringExtra("entity_id"));
		row.findViewById(R.id.rlRight).performClick();
		assertEquals(wa, shadowOf(pinyue).getNextStartedActivity().getStringExtra("workId"));

		Activity huifu = open(main, R.id.tvhuifu);
		waitUntil(() -> count(huifu, R.id.lvContent) == 1);
		assertEquals(b.nick_name + "回复了您的评论", text(row(huifu, R.id.lvContent, 0), R.id.tvContent));
		Activity zhan = open(main, R.id.tvzhan);
		waitUntil(() -> count(zhan, R.id.lvContent) == 1);
		// The liked review was written on b's work, so the like row's right part must open wb.
		row(zhan, R.id.lvContent, 0).findViewById(R.id.rlRight).performClick();
		assertEquals(wb, shadowOf(zhan).getNextStartedActivity().getStringExtra("workId"));

		// back on tab four, the counts follow the server: all read now
		screen.pause().resume();
		// Each of the three counts is expected to be hidden, which num reports as null.
		waitUntil(() -> num(main, R.id.tvpinyueNum) == null && num(main, R.id.tvhuifuNum) == null && num(main, R.id.tvzhanNum) == null);
	}

	@Test
	public void none() throws Exception {
		user("空");
		MLAMainActivity main = tabFour();
		// entries[i] pairs with texts[i], the empty text that entry's list must show.
		int[] entries = { R.id.tvpinyue, R.id.tvhuifu, R.id.tvzhan };
		String[] texts = { "暂无评阅", "暂无回复", "暂无赞" };
		for (int i = 0; i < 3; i++) {
			Activity list = open(main, entries[i]);
			// The loop variable is copied into an effectively final local so the lambda can
			// capture it.
			String text = texts[i];
			// nothing returns tv_message only while view_nothing is visible, so this wait ends
			// when the empty view appears with the expected text.
			waitUntil(() -> text.equals(nothing(list, R.id.lvContent)));
		}
	}
}
