/*
 * Exercises another user's profile and its 加评友 / 发消息 sheet against the backend. Each test signs up
 * the viewed user first and the viewer second. It then opens the profile by login_id and checks
 * results both on screen and through direct backend calls. friends answers from the backend,
 * independent of any screen state.
 */
package com.zalvolin.mla.app.activity.tabfive;

import static com.zalvolin.mla.TestSupport.*;
import static com.zalvolin.mla.app.activity.tabfive.Five.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Another user's profile (UserMsgActivity) and its 加评友 / 发消息 sheet (SendMsgOrAddFriendActivity). */
@RunWith(MlaTestRunner.class)
public class UserMsgTest {

	private UserMsgActivity profile(UserEntity of) {
		// The profile is chosen only by the "login_id" extra.
		return start(UserMsgActivity.class, new Intent().putExtra("login_id", of.login_id));
	}

	private static boolean friends(UserEntity a, UserEntity b) throws Exception {
		// The backend's response data carries the flag as "is_friend".
		return JSON.parseObject(call(c -> bo().isFriend(c, a.login_id, b.login_id, "24", "1")).getData())
				.getBooleanValue("is_friend");
	}

	/** The profile shows the other user; one's own id closes the screen. */
	@Test
	public void viewsProfile() throws Exception {
		UserEntity b = signUp("13510100001", "乙", 24, 1);
		UserEntity a = signUp("13510100002", "甲", 24, 1);
		UserMsgActivity p = profile(b);
		waitUntil(() -> text(p, R.id.user_name_tv).equals("乙"));
		assertEquals("评号:" + b.id, text(p, R.id.user_id_tv));
		// With no friendship yet, 加评友 is offered.
		assertEquals(View.VISIBLE, p.findViewById(R.id.ll_add_friend).getVisibility());
		// a, signed up last, is the current user, so opening a's own profile finishes the screen
		// at once.
		assertTrue(profile(a).isFinishing());
	}

	/** 加评友 sends a request ("操作成功"); to oneself: "无法添加自己为好友". */
	@Test
	public void sendsFriendRequest() throws Exception {
		UserEntity b = signUp("13510100003", "乙", 24, 1);
		UserEntity a = signUp("13510100004", "甲", 24, 1);
		UserMsgActivity p = profile(b);
		waitUntil(() -> text(p, R.id.user_name_tv).equals("乙"));
		p.findViewById(R.id.ll_add_friend).performClick();
		SendMsgOrAddFriendActivity s = follow(p, SendMsgOrAddFriendActivity.class);
		assertEquals("发送请求", text(s, R.id.send_btn));
		type(s, R.id.content_et, "一起练习");
		s.findViewById(R.id.send_btn).performClick();
		toast("操作成功");
		assertTrue(s.isFinishing());
		// The request text reaches b's notifications, read from page 1 at 20 per page.
		assertTrue(call(c -> bo().getNotifyList(c, b.login_id, "24", "1", 1, 20)).getData().contains("一起练习"));

		// The sheet is started directly with flag_type 1 and the current user's own login_id,
		// which the send refuses.
		SendMsgOrAddFriendActivity self = start(SendMsgOrAddFriendActivity.class,
				new Intent().putExtra("flag_type", 1).putExtra("login_id", a.login_id));
		self.findViewById(R.id.send_btn).performClick();
		toast("无法添加自己为好友");
	}

	/** 发消息 sends a private message ("操作成功"); blank: "发送内容不能为空". */
	@Test
	public void sendsMessage() throws Exception {
		UserEntity b = signUp("13510100005", "乙", 24, 1);
		signUp("13510100006", "甲", 24, 1);
		UserMsgActivity p = profile(b);
		waitUntil(() -> text(p, R.id.user_name_tv).equals("乙"));
		p.findViewById(R.id.ll_send_msg).performClick();
		SendMsgOrAddFriendActivity s = follow(p, SendMsgOrAddFriendActivity.class);
		// Whitespace alone counts as blank.
		type(s, R.id.content_et, "  ");
		s.findViewById(R.id.send_btn).performClick();
		toast("发送内容不能为空");
		type(s, R.id.content_et, "你好");
		s.findViewById(R.id.send_btn).performClick();
		toast("操作成功");
		assertTrue(call(c -> bo().getNotifyList(c, b.login_id, "24", "1", 1, 20)).getData().contains("你好"));
	}

	/** 删除评友 after the confirm: "删除成功", and 加评友 comes back. */
	@Test
	public void removesFriend() throws Exception {
		UserEntity b = signUp("13510100007", "乙", 24, 1);
		UserEntity a = signUp("13510100008", "甲", 24, 1);
		// Friendship is made before the profile opens so the screen loads it as existing.
		befriend(a, b);
		UserMsgActivity p = profile(b);
		View del = p.findViewById(R.id.ll_delet_friend);
		// The delete row only appears once the profile's friend state has loaded.
		waitUntil(() -> del.getVisibility() == View.VISIBLE);
		del.performClick();
		tapInDialog("确定");
		toast("删除成功");
		assertEquals(View.VISIBLE, p.findViewById(R.id.ll_add_friend).getVisibility());
		// The backend confirms that the friendship is gone, not just the screen.
		assertFalse(friends(a, b));
	}
}
