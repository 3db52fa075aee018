/*
 * Tests a work's page and the screens that start from it. Users, works and reviews are created
 * through Works and bo() calls before the page is opened. TestSupport.login then chooses whose
 * view the page shows, and that decides which menu entries are hidden. The static helpers are
 * shared with AnswerDetailActivityTest. open builds the page and waits for it to load, next builds
 * whichever activity the page started, and comment reaches a comment's row through the list
 * adapter. Waits go through waitUntil, whether for toasts, counts or entity fields.
 */
package com.zalvolin.mla.tabone;

import static com.zalvolin.mla.TestSupport.bo;
import static com.zalvolin.mla.TestSupport.call;
import static com.zalvolin.mla.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.TestSupport;
import com.zalvolin.mla.app.activity.tabone.MyWorkActivity;
import com.zalvolin.mla.app.activity.tabone.PhotoActivity;
import com.zalvolin.mla.app.activity.tabone.SameCompareActivity;
import com.zalvolin.mla.app.activity.tabone.YaopingActivity;
import com.zalvolin.mla.common.Config;
import com.zalvolin.mla.dialog.CommentLongClickActivity;
import com.zalvolin.mla.dialog.ReportDialogActivity;
import com.zalvolin.mla.entity.CommentEntity;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A work's page (MyWorkActivity) and what starts from it: comments, their menus, the more menu. */
@RunWith(MlaTestRunner.class)
public class MyWorkActivityTest {



	static MyWorkActivity open(String workId) throws Exception {
		// The page is keyed only by the workId extra.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MyWorkActivity.class).putExtra("workId", workId);
		MyWorkActivity a = Robolectric.buildActivity(MyWorkActivity.class, i).setup().get();
		// The author name turning non-empty is the sign that the work has loaded.
		waitUntil(() -> !((TextView) a.findViewById(R.id.tv_item_user_name)).getText().toString().isEmpty());
		return a;
	}

	static ListView comments(Activity a) {
		// The pull-to-refresh widget wraps the real ListView, and the adapter positions used below
		// belong to that inner list.
		return ((PullToRefreshListView) a.findViewById(R.id.lv_mywork_comment)).getRefreshableView();
	}

	/** The i-th comment's own row (the first child of its CommentLinearLayout). */
	static View comment(Activity a, int i) {
		ListView lv = comments(a);
		// Positions 0 and 1 come before the first comment, which is why other tests read the first
		// CommentEntity with getItem(2).
		View row = lv.getAdapter().getView(i + 2, null, lv);
		return ((ViewGroup) row.findViewById(R.id.ll_comment)).getChildAt(0);
	}

	/** Starts the activity the given one asked for. */
	static <A extends Activity> A next(Activity from, Class<A> type) {
		// Taking the intent off the queue means a later call sees only later starts; the assertion
		// fails if a different screen was started.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(type, i).setup().get();
	}

	static void send(Activity a, String text) throws Exception {
		((EditText) a.findViewById(R.id.etComment)).setText(text);
		a.findViewById(R.id.btnSubmit).performClick();
	}

	static void toast(String text) throws Exception {
		// Polls, because the toast appears only after the server answers.
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Question, answer, counts and the comments of a work; its answer images open full screen. */
	@Test
	public void openWork() throws Exception {
		UserEntity a = Works.user("13507020001", "作者甲"), b = Works.user("13507020002", "评友乙");
		String img = Config.serverRoot + "MutualLearn/upload/a.jpg";
		// Two image URLs joined by a comma give the answer two pictures, so the photo screen shows
		// two index dots.
		String w = Works.answer(a, Works.question(Works.work(a, "记述文", "春", "春天来了")), "2", "春", img + "," + img);
		Works.mark(b, w, "写得好");
		MyWorkActivity act = open(w);
		assertEquals("待评作品", ((TextView) act.findViewById(R.id.main_top_title)).getText().toString());
		assertEquals("以春为题写作文", ((TextView) act.findViewById(R.id.tv_header_mywork_question)).getText().toString());
		// b's single review gives one comment and one reader.
		assertEquals("1", ((TextView) act.findViewById(R.id.tv_item_num_comment)).getText().toString());
		assertEquals("1", ((TextView) act.findViewById(R.id.tv_item_num_reader)).getText().toString());
		// With one comment the adapter counts four positions; ownCommentMenu expects three once
		// its only comment is gone.
		assertEquals(3, comments(act).getAdapter().getCount() - 1);
		GridView gv = (GridView) act.findViewById(R.id.gv_item_exam_esaay_pic);
		// Tapping picture 1 must open PhotoActivity on page 1 of the two.
		gv.performItemClick(null, 1, 1);
		PhotoActivity photo = next(act, PhotoActivity.class);
		assertEquals(2, ((ViewGroup) photo.findViewById(R.id.rg_photo_index)).getChildCount());
		assertEquals(1, ((ViewPager) photo.findViewById(R.id.pager_photo)).getCurrentItem());
		photo.findViewById(R.id.layout_photo).performClick();
		// A tap on the photo layout finishes the screen.
		assertTrue(photo.isFinishing());
	}

	/** The comments come ten a page; the footer load brings the next page. */
	@Test
	public void commentsPageByPage() throws Exception {
		UserEntity a = Works.user("13507020018", "作者未");
		String w = Works.answer(a, Works.question(Works.work(a, "记述文", "夏", "夏天")), "1", "夏", "炎热");
		for (int i = 0; i < 11; i++)
			Works.mark(Works.user(String.format("135070201%02d", i), "评友" + i), w, "好" + i);
		MyWorkActivity act = open(w);
		// The first page holds ten comments, so loading the footer must add exactly one, the
		// eleventh.
		int firstPage = comments(act).getAdapter().getCount();
		act.onRefreshFooter();
		waitUntil(() -> comments(act).getAdapter().getCount() == firstPage + 1);
	}

	/** The owner replies to a comment; an empty reply is refused. */
	@Test
	public void replyToComment() throws Exception {
		UserEntity a = Works.user("13507020003", "作者丙"), b = Works.user("13507020004", "评友丁");
		String w = Works.work(a, "记述文", "夏", "夏天来了");
		Works.mark(b, w, "不错");
		// Logging in as the author makes the comment someone else's, so tapping it starts a reply.
		TestSupport.login(a);
		MyWorkActivity act = open(w);
		comment(act, 0).performClick();
		// Tapping the comment sets the hint to a reply to its writer, b.
		assertEquals(" 回复 评友丁", ((EditText) act.findViewById(R.id.etComment)).getHint().toString());
		send(act, "");
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		send(act, "说得好，学习了");
		toast("回复成功");
		// The reply hangs off the first comment's commentList.
		assertEquals(1, ((CommentEntity) comments(act).getAdapter().getItem(2)).commentList.size());
	}

	/** Like and unlike someone else's comment; one's own cannot be liked. */
	@Test
	public void likeComment() throws Exception {
		UserEntity a = Works.user("13507020005", "作者戊"), b = Works.user("13507020006", "评友己");
		String w = Works.work(a, "记述文", "秋", "秋天来了");
		Works.mark(b, w, "好");
		MyWorkActivity mine = open(w);
		// The page is still seen as b, the comment's writer, so the like is refused.
		up(mine);
		assertEquals("自己不能给自己点赞哦", ShadowToast.getTextOfLatestToast());
		TestSupport.login(a);
		MyWorkActivity act = open(w);
		// The entity is captured before the clicks, so the waits pass only if the adapter updates
		// this same object.
		CommentEntity c = (CommentEntity) comments(act).getAdapter().getItem(2);
		up(act);
		waitUntil(() -> c.good_num == 1 && c.isUp);
		up(act);
		waitUntil(() -> c.good_num == 0 && !c.isUp);
	}

	static void up(Activity a) {
		// The like control is the last child of the first child group inside the comment's row.
		ViewGroup top = (ViewGroup) ((ViewGroup) comment(a, 0)).getChildAt(0);
		top.getChildAt(top.getChildCount() - 1).performClick();
	}

	/** Copy, edit and delete one's own comment from the long-press menu. */
	@Test
	public void ownCommentMenu() throws Exception {
		UserEntity a = Works.user("13507020007", "作者庚"), b = Works.user("13507020008", "评友辛");
		String w = Works.work(a, "记述文", "冬", "冬天来了");
		Works.mark(b, w, "有进步");
		MyWorkActivity act = open(w);
		comment(act, 0).performLongClick();
		// The comment is the viewer's own, so the menu must hide report.
		CommentLongClickActivity menu = next(act, CommentLongClickActivity.class);
		assertEquals(View.GONE, menu.findViewById(R.id.tv_comment_report).getVisibility());
		menu.findViewById(R.id.tv_comment_copy).performClick();
		assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
		ClipboardManager cm = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copy must place the comment's text on the system clipboard.
		assertEquals("有进步", cm.getPrimaryClip().getItemAt(0).getText().toString());

		comment(act, 0).performLongClick();
		next(act, CommentLongClickActivity.class).findViewById(R.id.tv_comment_edit).performClick();
		// Edit shows the comment panel filled with the old text, and sending it saves an edit, not
		// a new comment.
		waitUntil(() -> act.findViewById(R.id.comment).getVisibility() == View.VISIBLE);
		assertEquals("有进步", ((EditText) act.findViewById(R.id.etComment)).getText().toString());
		send(act, "已修改");
		toast("编辑成功");
		assertEquals("已修改", ((CommentEntity) comments(act).getAdapter().getItem(2)).content);

		comment(act, 0).performLongClick();
		next(act, CommentLongClickActivity.class).findViewById(R.id.tv_comment_delete).performClick();
		toast("删除成功");
		// With no comments left, the adapter is back to three positions.
		waitUntil(() -> comments(act).getAdapter().getCount() == 3);
	}

	/** Report someone else's comment; a reason is required. */
	@Test
	public void reportComment() throws Exception {
		UserEntity a = Works.user("13507020009", "作者壬"), b = Works.user("13507020010", "评友癸");
		String w = Works.work(a, "记述文", "雨", "下雨了");
		Works.mark(b, w, "刷屏刷屏");
		// As the author, b's comment is someone else's, so the menu must hide the own-comment
		// options.
		TestSupport.login(a);
		MyWorkActivity act = open(w);
		comment(act, 0).performLongClick();
		CommentLongClickActivity menu = next(act, CommentLongClickActivity.class);
		assertEquals(View.GONE, menu.findViewById(R.id.ll_comment_self).getVisibility());
		menu.findViewById(R.id.tv_comment_report).performClick();
		// The report screen is started by the menu activity, not by the work page, hence
		// next(menu, ...).
		ReportDialogActivity report = next(menu, ReportDialogActivity.class);
		report.findViewById(R.id.tv_submit).performClick();
		assertEquals("至少选择一项举报内容", ShadowToast.getTextOfLatestToast());
		reason(report, "恶意灌水");
		((EditText) report.findViewById(R.id.et_report_descrip)).setText("刷屏");
		report.findViewById(R.id.tv_submit).performClick();
		toast("举报成功");
		// A report sets the comment's is_report to "y".
		waitUntil(() -> "y".equals(((CommentEntity) comments(act).getAdapter().getItem(2)).is_report));
	}

	static void reason(Activity report, String reason) {
		GridView gv = (GridView) report.findViewById(R.id.gv_report_reason);
		// Finds the adapter item equal to the reason and clicks tvContent on a view the adapter
		// builds for that position.
		for (int i = 0; i < gv.getAdapter().getCount(); i++)
			if (reason.equals(gv.getAdapter().getItem(i)))
				gv.getAdapter().getView(i, null, gv).findViewById(R.id.tvContent).performClick();
	}

	static View more(Activity a, int id) {
		// Each call opens the top-right popup again, since tapping an entry may close it.
		a.findViewById(R.id.top_right).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		return pop.getContentView().findViewById(id);
	}

	/** The more menu: collect/uncollect, repost and report someone else's work. */
	@Test
	public void moreMenuOnOthersWork() throws Exception {
		// b is created last and no login follows, so the page is seen as b; delete is hidden and
		// report is offered.
		UserEntity a = Works.user("13507020011", "作者子"), b = Works.user("13507020012", "读者丑");
		String w = Works.work(a, "记述文", "风", "起风了");
		MyWorkActivity act = open(w);
		assertEquals(View.GONE, more(act, R.id.tv_mywork_delete).getVisibility());
		more(act, R.id.tv_mywork_collect).performClick();
		toast("收藏成功");
		// After collecting, the same entry's label switches to the uncollect text.
		assertEquals("取消收藏", ((TextView) more(act, R.id.tv_mywork_collect)).getText().toString());
		more(act, R.id.tv_mywork_collect).performClick();
		toast("取消收藏成功");
		more(act, R.id.tv_mywork_repost).performClick();
		toast("转发成功");
		more(act, R.id.tv_mywork_report).performClick();
		ReportDialogActivity report = next(act, ReportDialogActivity.class);
		report.findViewById(R.id.tv_submit).performClick();
		assertEquals("至少选择一项举报内容", ShadowToast.getTextOfLatestToast());
		reason(report, "涉嫌抄袭");
		report.findViewById(R.id.tv_submit).performClick();
		toast("举报成功");
		// onRefresh reloads the work so that the repost count reads 1.
		act.onRefresh();
		waitUntil(() -> "1".equals(((TextView) act.findViewById(R.id.tv_item_num_repost)).getText().toString()));
	}

	/** The more menu on one's own work: edit opens the answer screen (type 0), delete removes it. */
	@Test
	public void moreMenuOnOwnWork() throws Exception {
		UserEntity a = Works.user("13507020013", "作者寅");
		String w = Works.work(a, "记述文", "雪", "下雪了");
		MyWorkActivity act = open(w);
		// With only the author created, the page titles itself as the viewer's own work and hides
		// report.
		assertEquals("我的作品", ((TextView) act.findViewById(R.id.main_top_title)).getText().toString());
		assertEquals(View.GONE, more(act, R.id.tv_mywork_report).getVisibility());
		more(act, R.id.tv_mywork_answer).performClick();
		// peekNextStartedActivity waits for the start without taking the intent off the queue;
		// getNextStartedActivity then takes it.
		waitUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
		Intent edit = shadowOf(act).getNextStartedActivity();
		// Type 0 opens the answer screen for editing, carrying both the work and its question.
		assertEquals(0, edit.getIntExtra("type", -1));
		assertTrue(edit.hasExtra("workEntity") && edit.hasExtra("questionEntity"));
		more(act, R.id.tv_mywork_delete).performClick();
		// The delete confirm dialog's button is found by its text within the dialog's decor view.
		TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		toast("删除成功");
		assertTrue(act.isFinishing());
		// Once deleted, the server answers the work query with status "2".
		assertTrue(call(c -> bo().getMyWrok(c, "", w, "24", "3", "1", "10")).getStatus().equals("2"));
	}

	/** The works answering the same question; one opens its page. */
	@Test
	public void sameQuestionCompare() throws Exception {
		UserEntity a = Works.user("13507020014", "作者卯"), b = Works.user("13507020015", "作者辰");
		String w = Works.work(a, "记述文", "云", "云朵");
		// b answers the same question, so the compare list holds both works.
		String w2 = Works.answer(b, Works.question(w), "1", "云彩", "彩云");
		MyWorkActivity act = open(w);
		act.findViewById(R.id.tv_header_mywork_same_compare).performClick();
		SameCompareActivity cmp = next(act, SameCompareActivity.class);
		ListView lv = ((PullToRefreshListView) cmp.findViewById(R.id.lv_work_compare)).getRefreshableView();
		// Both works loaded give four adapter positions, and position 1 is expected to be b's
		// work.
		waitUntil(() -> lv.getAdapter().getCount() == 4);
		lv.performItemClick(null, 1, 1);
		assertEquals(w2, shadowOf(cmp).getNextStartedActivity().getStringExtra("workId"));
	}

	/** Invite 评友 to review one's work; without a tick nothing is sent. */
	@Test
	public void inviteReviewers() throws Exception {
		UserEntity b = Works.user("13507020017", "评友午"), a = Works.user("13507020016", "作者巳");
		// a asks b, b logs in to accept, and a logs back in to write and open the work.
		call(c -> bo().addPinyou(c, a.login_id, b.login_id, "24", "3"));
		TestSupport.login(b);
		call(c -> bo().agreePinyou(c, a.login_id, b.login_id, 1, "", "24", "3"));
		TestSupport.login(a);
		String w = Works.work(a, "记述文", "雷", "打雷了");
		MyWorkActivity act = open(w);
		act.findViewById(R.id.tv_header_mywork_invite).performClick();
		YaopingActivity inv = next(act, YaopingActivity.class);
		ListView lv = ((PullToRefreshListView) inv.findViewById(R.id.lvFriends)).getRefreshableView();
		// With one 评友, b, the friend list counts three adapter positions.
		waitUntil(() -> lv.getAdapter().getCount() == 3);
		inv.findViewById(R.id.top_right).performClick();
		// Inviting with no one ticked must raise the refusal toast.
		assertEquals("您未选择任何评友，不能邀请", ShadowToast.getTextOfLatestToast());
		// Position 1 is b's row; ticking it gives the invite a recipient.
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.iv_item_friends_selected).performClick();
		inv.findViewById(R.id.top_right).performClick();
		toast("邀请成功");
		// b's notification list must now contain the invitation.
		assertTrue(call(c -> bo().getNotifyList(c, b.login_id, "24", "3", 1, 20)).getData().contains("邀请您评阅作品"));
	}
}
