/*
 * Opens the add-friend screen from tab four and checks that confirming with nobody ticked shows no
 * toast. It then searches by nickname, ticks the single result and confirms. The invitation is
 * verified twice: by the success toast, and by querying the invitee's notification list for the
 * sender's login id.
 */
package com.zalvolin.mla.tabfour;

import static com.zalvolin.mla.TestSupport.bo;
import static com.zalvolin.mla.TestSupport.call;
import static com.zalvolin.mla.TestSupport.waitUntil;
import static com.zalvolin.mla.tabfour.Py.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** 添加好友 (AddFriendsActivity) from tab four: find a user, tick them, send the 评友 invitation. */
@RunWith(MlaTestRunner.class)
public class AddFriendsActivityTest {

	@Test
	public void inviteFromUserList() throws Exception {
		UserEntity b = user("加"), a = user("甲");
		Activity add = open(tabFour(), R.id.tvAddFriend);
		waitUntil(() -> count(add, R.id.lvAppFriends) > 0);
		// The toast count is saved so the test can show that the empty confirm adds none.
		int toasts = ShadowToast.shownToastCount();
		add.findViewById(R.id.top_right_title).performClick(); // nothing ticked: nothing sent
		assertEquals(toasts, ShadowToast.shownToastCount());
		((EditText) add.findViewById(R.id.etSearch)).setText(b.nick_name);
		add.findViewById(R.id.ivSearch).performClick();
		waitUntil(() -> count(add, R.id.lvAppFriends) == 1);
		row(add, R.id.lvAppFriends, 0).findViewById(R.id.ivCheck).performClick();
		add.findViewById(R.id.top_right_title).performClick();
		waitUntil(() -> "评友邀请发送成功，等待对方确认！".equals(ShadowToast.getTextOfLatestToast()));
		// The invitee's notification list is fetched directly, and its raw data must contain the
		// inviter's login id.
		assertTrue(call(x -> bo().getNotifyList(x, b.login_id, "24", "3", 1, 20)).getData().contains(a.login_id));
	}
}
