/*
 * Tests the tongzi screen reached from tab four. Two pending 评友 requests are answered row by row,
 * and the server is then checked to confirm that only the accepted one made a friend. A message is
 * deleted through its confirm dialog, after the dialog's cancel button left it in place. A fresh
 * user sees the empty text. Requests and messages are created through bo() calls before the
 * receiver logs in.
 */
package com.zalvolin.mla.tabfour;

import static com.zalvolin.mla.TestSupport.bo;
import static com.zalvolin.mla.TestSupport.call;
import static com.zalvolin.mla.TestSupport.waitUntil;
import static com.zalvolin.mla.TestSupport.login;
import static com.zalvolin.mla.tabfour.Py.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 通知 (TongziActivity): 评友 requests answered, a message deleted, none at all. */
@RunWith(MlaTestRunner.class)
public class TongziActivityTest {

	@Test
	public void acceptAndRefuseRequests() throws Exception {
		UserEntity b = user("乙"), c = user("丙"), a = user("甲");
		// With agree false both requests stay pending, which makes a's tongzi count read 2.
		ask(b, a, false);
		ask(c, a, false);
		login(a);
		MLAMainActivity main = tabFour();
		waitUntil(() -> "2".equals(num(main, R.id.tvtongziNum)));
		Activity tz = open(main, R.id.tvtongzi);
		waitUntil(() -> count(tz, R.id.lvContent) == 2);
		// The assertions expect the newer request, c's, at row 0 and b's at row 1.
		View toB = row(tz, R.id.lvContent, 1);
		// Submitting before either check is ticked must raise only the prompt toast.
		toB.findViewById(R.id.btnSubmit).performClick();
		assertEquals("请先选择操作", ShadowToast.getTextOfLatestToast());
		// ivCheck1 chooses to accept and ivCheck2 to refuse, as the tvmOpr texts checked
		// afterwards show.
		toB.findViewById(R.id.ivCheck1).performClick();
		toB.findViewById(R.id.btnSubmit).performClick();
		waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
		// The row is bound afresh through row() so that the updated text is read, not the stale
		// view held in toB.
		assertEquals("您已经同意了" + b.nick_name + "的评友请求.", text(row(tz, R.id.lvContent, 1), R.id.tvmOpr));
		View toC = row(tz, R.id.lvContent, 0);
		toC.findViewById(R.id.ivCheck2).performClick();
		toC.findViewById(R.id.btnSubmit).performClick();
		waitUntil(() -> text(row(tz, R.id.lvContent, 0), R.id.tvmOpr).equals("您已经拒绝了" + c.nick_name + "的评友请求."));
		assertTrue(friends(a, b));
		assertTrue(!friends(a, c));
	}

	@Test
	public void deleteMessage() throws Exception {
		UserEntity b = user("乙"), a = user("甲");
		ok(call(x -> bo().sendMessage(x, b.login_id, a.login_id, "你好", "24", "3")));
		login(a);
		Activity tz = open(tabFour(), R.id.tvtongzi);
		waitUntil(() -> count(tz, R.id.lvContent) == 1);
		View row = row(tz, R.id.lvContent, 0);
		assertEquals("你好", text(row, R.id.tvContent));
		row.findViewById(R.id.ivDel).performClick();
		// The negative button cancels the deletion, so the count must still be 1.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(1, count(tz, R.id.lvContent));
		// Nothing was removed, so the same row view can be reused for the second attempt.
		row.findViewById(R.id.ivDel).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> "消息已删除".equals(ShadowToast.getTextOfLatestToast()) && count(tz, R.id.lvContent) == 0);
	}

	@Test
	public void none() throws Exception {
		user("空");
		Activity tz = open(tabFour(), R.id.tvtongzi);
		waitUntil(() -> "暂无通知".equals(nothing(tz, R.id.lvContent)));
	}

	private static boolean friends(UserEntity a, UserEntity b) throws Exception {
		// fastjson's getBooleanValue yields false when is_friend is absent, so a missing key
		// counts as not friends.
		return JSON.parseObject(call(x -> bo().isFriend(x, a.login_id, b.login_id, "24", "3")).getData()).getBooleanValue("is_friend");
	}
}
