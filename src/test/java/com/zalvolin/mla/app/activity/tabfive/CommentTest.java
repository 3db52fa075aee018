/*
 * Drives the 评论 screens against the backend with two fresh users per test. openThread has b answer
 * a question, has me review that work and has b reply to the review, then opens me's review list
 * from tab five and taps into the thread. Both tests start from that thread and differ only in
 * what they check. Each passes its own phone prefix, so the two users never clash across tests.
 */
package com.zalvolin.mla.app.activity.tabfive;

import static com.zalvolin.mla.TestSupport.*;
import static com.zalvolin.mla.app.activity.tabfive.Five.*;
import static org.junit.Assert.*;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;

/** 评论: my reviews (CommentListActivity) and one thread (CommentDetailActivity) with a reply. */
@RunWith(MlaTestRunner.class)
public class CommentTest {

	/** I review b's work and b replies; returns the thread as opened from tab five's 评论. */
	private CommentDetailActivity openThread(String phone) throws Exception {
		// The prefix gets one digit appended, so "1351026000" yields b as "13510260001" and me as
		// "13510260002".
		UserEntity b = signUp(phone + "1", "乙", 24, 1);
		String w = work(b, "秋天");
		UserEntity me = signUp(phone + "2", "甲", 24, 1);
		// The mark's response data is JSON whose "id" is the new review's id, which addComment
		// below needs in order to attach b's reply to it.
		String r = JSON.parseObject(call(c -> bo().sendWorkMark(c, w, me.login_id, "1", "写得好", "80", "二类")).getData())
				.getString("id");
		call(c -> bo().addComment(c, b.login_id, me.login_id, r, "谢谢", w, "24", "1"));
		MLAMainActivity main = tabFive();
		main.findViewById(R.id.rl_pinglun).performClick();
		CommentListActivity list = follow(main, CommentListActivity.class);
		PullToRefreshListView lv = list.findViewById(R.id.lsv_common);
		// The list fills asynchronously, so this polls until the single review is in; tapping
		// earlier would hit an empty adapter.
		waitUntil(() -> lv.getRefreshAdapter().getCount() == 1);
		assertEquals("总计评阅:1", text(list, R.id.pingyue_tv));
		// Position 1 reaches the adapter's only review, so the list counts one row ahead of its
		// adapter.
		lv.getRefreshableView().performItemClick(null, 1, 0);
		CommentDetailActivity d = follow(list, CommentDetailActivity.class);
		// The one row expected here is b's reply "谢谢".
		waitUntil(() -> ((PullToRefreshListView) d.findViewById(R.id.lv_comment)).getRefreshAdapter().getCount() == 1);
		return d;
	}

	/** The list of my reviews opens a thread: the review and its reply. */
	@Test
	public void opensComment() throws Exception {
		CommentDetailActivity d = openThread("1351026000");
		PullToRefreshListView lv = d.findViewById(R.id.lv_comment);
		assertEquals("写得好", text(d, R.id.tv_item_comment_content));
		assertEquals("@秋天", text(d, R.id.tv_item_comment_article));
		// Row 0 of the thread's list is the reply itself, while the review shows in the fixed
		// views above.
		assertNotNull(find(lv.getRefreshAdapter().getView(0, null, lv), "谢谢"));
	}

	/** Tapping the reply opens the panel; empty: "评论内容不能为空"; sent: "回复成功". */
	@Test
	public void repliesInThread() throws Exception {
		CommentDetailActivity d = openThread("1351027000");
		PullToRefreshListView lv = d.findViewById(R.id.lv_comment);
		lv.getRefreshAdapter().getView(0, null, lv).performClick();
		assertEquals(View.VISIBLE, d.findViewById(R.id.comment).getVisibility());
		// The panel is submitted empty first to reach the blank check before a real reply is sent.
		d.findViewById(R.id.btnSubmit).performClick();
		toast("评论内容不能为空");
		type(d, R.id.etComment, "同意你的看法");
		d.findViewById(R.id.btnSubmit).performClick();
		toast("回复成功");
		assertEquals(View.GONE, d.findViewById(R.id.comment).getVisibility());
		// After the reply is sent, the count grows from b's reply alone to two rows.
		waitUntil(() -> lv.getRefreshAdapter().getCount() == 2);
	}
}
