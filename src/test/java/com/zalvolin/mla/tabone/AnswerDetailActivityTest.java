/*
 * Tests the answer detail screen reached from a work's page. It covers the guide overlay and the
 * delay before the review button is enabled, then the playback time of a voice answer. It also
 * covers the note dialog and the review dialog with its once-only rule. Screens are built through
 * MyWorkActivityTest.open and next, and users and works come from Works. Time moves forward only
 * by idling the Robolectric main looper.
 */
package com.zalvolin.mla.tabone;

import static com.zalvolin.mla.TestSupport.bo;
import static com.zalvolin.mla.TestSupport.call;
import static com.zalvolin.mla.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.tabone.AnswerDetailActivity;
import com.zalvolin.mla.app.activity.tabone.MyWorkActivity;
import com.zalvolin.mla.app.activity.tabone.StandardsActivity;
import com.zalvolin.mla.common.Config;
import com.zalvolin.mla.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Reading a work's answer (AnswerDetailActivity), its notes and its review (评阅). */
@RunWith(MlaTestRunner.class)
public class AnswerDetailActivityTest {



	/** Opens the work's page, then its answer in detail. */
	static AnswerDetailActivity detail(String workId) throws Exception {
		// Builds the work's page; the first exam content item is the answer that opens in detail.
		MyWorkActivity work = MyWorkActivityTest.open(workId);
		work.findViewById(R.id.ll_item_exam_content_1).performClick();
		return MyWorkActivityTest.next(work, AnswerDetailActivity.class);
	}

	/**
	 * Dismisses the guide if present, then idles 21 s, one second past the 20 s after which
	 * readAnswer shows the review button enabled.
	 */
	static void readFor20s(AnswerDetailActivity a) {
		View know = a.findViewById(R.id.iv_answer_guide_know);
		// The guide may be missing or already hidden on a screen opened before, so it is tapped
		// only while shown.
		if (know != null && know.isShown())
			know.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
	}

	/** A text answer in detail (guide, then 20 s before 评阅), and a voice answer played. */
	@Test
	public void readAnswer() throws Exception {
		UserEntity a = Works.user("13507030001", "作者甲");
		String w = Works.work(a, "记述文", "春", "春天来了");
		AnswerDetailActivity act = detail(w);
		assertEquals("春天来了", ((TextView) act.findViewById(R.id.tv_answer_title)).getText().toString());
		assertTrue(act.findViewById(R.id.rl_answer_detail_guide).isShown());
		act.findViewById(R.id.iv_answer_guide_know).performClick();
		// The button stays disabled right after the guide closes, until the looper is idled past
		// the delay.
		assertFalse(act.findViewById(R.id.btn_answer_read).isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
		assertTrue(act.findViewById(R.id.btn_answer_read).isEnabled());
		act.findViewById(R.id.top_right).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The more menu on this screen is expected to hide its tv_mywork_answer entry.
		assertEquals(View.GONE, pop.getContentView().findViewById(R.id.tv_mywork_answer).getVisibility());

		String voice = Config.serverRoot + "MutualLearn/upload/answer.amr";
		// Registers the voice URL as 65000 ms long with no preparation delay, so the total shown
		// is 65 s, which is 01:05.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(65000, 0));
		// A second answer to the same question carries the voice URL, so its detail screen loads
		// the registered media.
		String v = Works.answer(a, Works.question(w), "4", "", voice);
		AnswerDetailActivity sound = detail(v);
		// A short idle lets the player prepare and the time label fill in before it is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		TextView time = (TextView) sound.findViewById(R.id.tv_answer_sound_time);
		assertEquals("00:00/01:05", time.getText().toString());
		sound.findViewById(R.id.btn_play).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// After 2 s of playing, the elapsed part has moved past 00:00.
		assertFalse(time.getText().toString().startsWith("00:00"));
	}

	/** A reading note is saved; a blank one is refused. */
	@Test
	public void writeNote() throws Exception {
		// The saved note is looked up under b's id, and b is the user created last.
		UserEntity a = Works.user("13507030002", "作者乙"), b = Works.user("13507030003", "读者丙");
		String w = Works.work(a, "记述文", "夏", "夏天来了");
		AnswerDetailActivity act = detail(w);
		act.findViewById(R.id.btn_answer_notes).performClick();
		Dialog note = ShadowDialog.getLatestDialog();
		((EditText) note.findViewById(R.id.et_read_note)).setText("  ");
		// A note of only spaces must be refused with a toast.
		note.findViewById(R.id.btn_read_note_save).performClick();
		assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) note.findViewById(R.id.et_read_note)).setText("结构清晰，可借鉴开头");
		note.findViewById(R.id.btn_read_note_save).performClick();
		MyWorkActivityTest.toast("保存成功");
		assertFalse(note.isShowing());
		// getNoteList page 1 for b must include the saved text.
		assertTrue(call(c -> bo().getNoteList(c, b.login_id, 1)).getData().contains("结构清晰，可借鉴开头"));
	}

	/** Mark someone else's work once (level, score, remark); not one's own; the scoring standard opens. */
	@Test
	public void markWork() throws Exception {
		UserEntity a = Works.user("13507030004", "作者丁");
		String w = Works.work(a, "记述文", "秋", "秋天来了");
		AnswerDetailActivity own = detail(w);
		readFor20s(own);
		// The author tapping review on their own work gets a refusal toast and no dialog.
		own.findViewById(R.id.btn_answer_read).performClick();
		assertEquals("自己不能评阅自己你哦", ShadowToast.getTextOfLatestToast());

		// The review dialog opening next shows that the screen now treats the work as someone
		// else's.
		Works.user("13507030005", "评友戊");
		AnswerDetailActivity act = detail(w);
		readFor20s(act);
		act.findViewById(R.id.btn_answer_read).performClick();
		Dialog mark = ShadowDialog.getLatestDialog();
		// Choosing a score before a level must raise the prompt toast.
		mark.findViewById(R.id.rl_read_mark_score).performClick();
		assertEquals("请先选择档次", ShadowToast.getTextOfLatestToast());
		mark.findViewById(R.id.rl_read_mark_standard).performClick();
		// The standard link starts StandardsActivity, whose WebView must load the scoring page for
		// model_id 24 and fenlei_id 3.
		StandardsActivity std = MyWorkActivityTest.next(act, StandardsActivity.class);
		assertTrue(shadowOf((WebView) std.findViewById(R.id.wb_standards)).getLastLoadedUrl()
				.endsWith("toScoreStandard.jhtml?model_id=24&fenlei_id=3"));
		// Level index 0 must show up in tv_level as the text checked next.
		pick(mark, R.id.rl_read_mark_level, 0);
		assertEquals("一类", ((TextView) mark.findViewById(R.id.tv_level)).getText().toString());
		pick(mark, R.id.rl_read_mark_score, 1);
		((EditText) mark.findViewById(R.id.et_read_mark)).setText("语言生动");
		mark.findViewById(R.id.btn_red_send).performClick();
		MyWorkActivityTest.toast("评阅成功");
		// getMyWrok for this work must now carry the remark.
		assertTrue(call(c -> bo().getMyWrok(c, "", w, "24", "3", "1", "10")).getData().contains("语言生动"));

		// A second review by the same user is refused by the server with the once-only toast.
		act.findViewById(R.id.btn_answer_read).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		pick(again, R.id.rl_read_mark_level, 0);
		pick(again, R.id.rl_read_mark_score, 0);
		((EditText) again.findViewById(R.id.et_read_mark)).setText("再评一次");
		again.findViewById(R.id.btn_red_send).performClick();
		MyWorkActivityTest.toast("您已评阅过该作品，只能评阅一次哦~");
	}

	static void pick(Dialog d, int row, int i) {
		// Tapping a row fills the dialog's lvContent with that row's choices.
		d.findViewById(row).performClick();
		ListView lv = (ListView) d.findViewById(R.id.lvContent);
		// The item is clicked with a null view, and the position doubles as the id.
		lv.performItemClick(null, i, i);
	}
}
