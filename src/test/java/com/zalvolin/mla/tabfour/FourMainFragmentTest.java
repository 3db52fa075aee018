/*
 * Exercises tab four for a logged-in user whose 评友 links are set up by helpers before login. It
 * covers listing and sorting by points, the empty state, and search together with pull-to-refresh
 * and network failure. It also covers opening a chat, and the 动态 feed's images and own-avatar
 * link. The search test points the static Config.URL_GET_PINGYOU_LIST at a closed port and
 * restores it in finally, so later tests get the original address.
 */
package com.zalvolin.mla.tabfour;

import static com.zalvolin.mla.TestSupport.waitUntil;
import static com.zalvolin.mla.TestSupport.login;
import static com.zalvolin.mla.tabfour.Py.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.TestSupport;
import com.zalvolin.mla.app.activity.tabone.PhotoActivity;
import com.zalvolin.mla.common.Config;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Arrays;

/** Tab four: the 评友 list (browse, sort, search, chat) and 动态. */
@RunWith(MlaTestRunner.class)
public class FourMainFragmentTest {

	@Test
	public void browseAndSortByPoints() throws Exception {
		UserEntity b = user("乙"), c = user("丙"), a = user("甲");
		ask(b, a, true);
		ask(c, a, true);
		work(c, 24, "1", "作文题"); // 丙 earns points
		// 甲 is logged in last, so the tab shows 甲's 评友.
		login(a);
		MLAMainActivity main = tabFour();
		waitUntil(() -> count(main, R.id.lvFriends) == 2);
		sort(main, R.id.llJifengDesc);
		// Descending by points puts 丙 first, since 丙 published a work; ascending puts 乙 first. The
		// list reloads after each sort, so the count is checked again.
		waitUntil(() -> count(main, R.id.lvFriends) == 2 && text(row(main, R.id.lvFriends, 0), R.id.tvName).equals(c.nick_name));
		sort(main, R.id.llJifengAsc);
		waitUntil(() -> count(main, R.id.lvFriends) == 2 && text(row(main, R.id.lvFriends, 0), R.id.tvName).equals(b.nick_name));
	}

	@Test
	public void browseNone() throws Exception {
		user("空");
		MLAMainActivity main = tabFour();
		// A new user with no 评友 must get the empty message 暂无评友.
		waitUntil(() -> "暂无评友".equals(nothing(main, R.id.lvFriends)));
	}

	@Test
	public void search() throws Exception {
		UserEntity b = user("搜"), c = user("丙"), a = user("甲");
		ask(b, a, true);
		ask(c, a, true);
		login(a);
		MLAMainActivity main = tabFour();
		waitUntil(() -> count(main, R.id.lvFriends) == 2);
		// A pull-down ends after a network error, and in search mode, where nothing loads.
		PullToRefreshListView friends = (PullToRefreshListView) main.findViewById(R.id.lvFriends);
		String url = Config.URL_GET_PINGYOU_LIST;
		// The socket closes when the try ends, so the refresh meets a port nothing listens on and
		// fails with a connection error.
		try (ServerSocket closed = new ServerSocket(0)) {
			Config.URL_GET_PINGYOU_LIST = "http://127.0.0.1:" + closed.getLocalPort() + "/";
		}
		try {
			TestSupport.pullDown(friends);
			// The refresh label is present right after the pull and gone once the error toast
			// appears, which shows that the error path ends the refresh.
			assertNotNull(TestSupport.find(friends, "正在刷新..."));
			waitUntil(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
			assertNull(TestSupport.find(friends, "正在刷新..."));
		} finally {
			Config.URL_GET_PINGYOU_LIST = url;
		}
		search(main, b.nick_name);
		// The tab title carries the match count, so one result gives 评友(1).
		waitUntil(() -> count(main, R.id.lvFriends) == 1 && text(main.getWindow().getDecorView(), R.id.tv_tab1).equals("评友(1)"));
		TestSupport.pullDown(friends);
		assertNull(TestSupport.find(friends, "正在刷新..."));
		assertEquals(b.nick_name, text(row(main, R.id.lvFriends, 0), R.id.tvName));
		search(main, "无此评友");
		waitUntil(() -> "暂无符合条件的评友，您可以试试扩大搜索范围".equals(nothing(main, R.id.lvFriends)));
		// Clearing the search must bring back the full list of two and hide the empty message.
		main.findViewById(R.id.ivDel).performClick();
		waitUntil(() -> count(main, R.id.lvFriends) == 2 && nothing(main, R.id.lvFriends) == null);
	}

	@Test
	public void chat() throws Exception {
		UserEntity b = user("聊"), a = user("甲");
		ask(b, a, true);
		login(a);
		MLAMainActivity main = tabFour();
		waitUntil(() -> count(main, R.id.lvFriends) == 1);
		ListView lv = list(main, R.id.lvFriends);
		// Position 1 skips the pull-to-refresh header and opens the only 评友.
		lv.performItemClick(null, 1, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(b.login_id, intent.getStringExtra("userId"));
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		// the partner as the server holds it (ChatMsgBo) replaces the list's entry
		waitUntil(() -> b.login_id.equals(((DemoHXSDKHelper) HXSDKHelper.getInstance()).getRobotList().get(b.login_id).getUsername()));
		assertEquals("与 " + b.nick_name + " 聊天", text(chat.getWindow().getDecorView(), com.easemob.chatuidemo.R.id.chat_with_tv));
		((EditText) chat.findViewById(com.easemob.chatuidemo.R.id.chat_input_et)).setText("你好");
		chat.findViewById(com.easemob.chatuidemo.R.id.chat_send_btn).performClick();
		ListView msgs = (ListView) chat.findViewById(com.easemob.chatuidemo.R.id.chat_msg_list);
		// The first adapter item must be the sent text with the 我： prefix.
		assertEquals("我：你好", msgs.getAdapter().getItem(0));
	}

	@Test
	public void trendsImageAndOwnAvatar() throws Exception {
		UserEntity b = user("友"), a = user("英");
		ask(b, a, true);
		// Two different query strings on the same logo URL give two image URLs that stay distinct
		// in the extras.
		String img1 = Config.URL_LOGO + "?1", img2 = Config.URL_LOGO + "?2";
		// 乙's work carries the two URLs joined by a comma, and the feed must show them as an image
		// grid.
		work(b, 24, "2", img1 + "," + img2);
		work(a, 24, "1", "我的作文");
		login(a);
		MLAMainActivity main = tabFour();
		waitUntil(() -> count(main, R.id.lvTrends) == 2);
		// Newest first: one's own work, then the 评友's.
		GridView images = (GridView) row(main, R.id.lvTrends, 1).findViewById(R.id.gv_item_exam_esaay_pic);
		assertEquals(View.VISIBLE, images.getVisibility());
		// Clicking position 1, the second image, must start PhotoActivity with both URLs and
		// position 1.
		images.performItemClick(null, 1, 1);
		Intent photo = shadowOf(main).getNextStartedActivity();
		assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
		assertEquals(Arrays.asList(img1, img2), photo.getStringArrayListExtra("images"));
		assertEquals(1, photo.getIntExtra("position", 0));
		View row = row(main, R.id.lvTrends, 0);
		// Tapping one's own avatar in row 0 starts MLAMainActivity. The activity built from that
		// intent must show edit_msg_iv.
		row.findViewById(R.id.iv_item_user_header).performClick();
		Intent me = shadowOf(main).getNextStartedActivity();
		MLAMainActivity five = Robolectric.buildActivity(MLAMainActivity.class, me).setup().get();
		waitUntil(() -> five.findViewById(R.id.edit_msg_iv) != null && five.findViewById(R.id.edit_msg_iv).isShown());
	}

	private static void sort(MLAMainActivity main, int rule) {
		main.findViewById(R.id.ivSort).performClick();
		// The latest popup is the one ivSort just opened, and the rule id chooses which sort item
		// in it is clicked.
		PopupWindow pp = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pp.getContentView().findViewById(rule).performClick();
	}

	private static void search(MLAMainActivity main, String text) {
		((EditText) main.findViewById(R.id.etSearch)).setText(text);
		main.findViewById(R.id.ivSearch).performClick();
	}
}
