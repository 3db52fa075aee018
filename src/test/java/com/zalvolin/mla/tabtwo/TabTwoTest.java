/*
 * Robolectric tests for tab two: TwoMainFragment with its ViewPager, GoodCommentFragment's review
 * ranking and FamousTeacherFragment's teacher ranking. Users and works are made through Works on
 * board 24/2, the fragments are hosted with Works.host, and every check polls with waitUntil
 * because lists load asynchronously. The helpers find and popup read a list's rows and the shadow
 * application's latest PopupWindow.
 */
package com.zalvolin.mla.tabtwo;

import static com.zalvolin.mla.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.TestSupport;
import com.zalvolin.mla.app.activity.tabfive.CommentDetailActivity;
import com.zalvolin.mla.app.activity.tabfive.UserMsgActivity;
import com.zalvolin.mla.app.activity.tabone.MyWorkActivity;
import com.zalvolin.mla.app.fragment.tabtwo.FamousTeacherFragment;
import com.zalvolin.mla.app.fragment.tabtwo.GoodCommentFragment;
import com.zalvolin.mla.app.fragment.tabtwo.HighScoreFragment;
import com.zalvolin.mla.app.fragment.tabtwo.TwoMainFragment;
import com.zalvolin.mla.datamgr.WorkSelectObserverMgr;
import com.zalvolin.mla.entity.FamousTeacherEntity;
import com.zalvolin.mla.entity.GoodCommentEntity;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.entity.WorkEntity;
import com.zalvolin.mla.tabone.Works;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Tab two: high-score works, best reviews (日榜/总榜) and the teacher ranking (小学4-6年级 board). */
@RunWith(MlaTestRunner.class)
public class TabTwoTest {



	static ListView list(View root, int id) {
		return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
	}

	/** The list position of the first row that holds, or -1. */
	static int find(ListView lv, java.util.function.Predicate<Object> row) {
		// Scans only positions 1 to count-2, skipping header and footer, so any hit is a real row.
		// It returns -1 when nothing matches, which is why the waits test for a result above 0.
		for (int i = 1; i < lv.getAdapter().getCount() - 1; i++)
			if (row.test(lv.getAdapter().getItem(i)))
				return i;
		return -1;
	}

	static PopupWindow popup() {
		// Reads the latest popup afresh on every call, so it picks up each panel as it opens.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The high-score list, its own filter (not saved), past the end "到底了", a work opens. */
	@Test
	public void highScoreWorks() throws Exception {
		// Both users sign up on board 24/2, not on Works.user's 24/3.
		UserEntity a = TestSupport.signUp("13507040001", "高分甲", 24, 2), b = TestSupport.signUp("13507040002", "评友乙", 24, 2);
		String w1 = Works.work(a, "议论文", "高分议论13506040001", "论读书");
		String w2 = Works.work(a, "记述文", "高分记述13506040001", "记一件事");
		Works.mark(b, w1, "好");
		Works.mark(b, w2, "好");
		// Records the WorkSelectObserverMgr observer count before hosting. The same count is
		// checked again after the activity is destroyed, so anything the tab-two fragments
		// register must be removed by then.
		int held = TestSupport.observers(WorkSelectObserverMgr.newInstance());
		TwoMainFragment two = Works.host(new TwoMainFragment());
		// The list sits in a pager page, so its view exists only after the pager has attached that
		// child fragment.
		waitUntil(() -> two.getView().findViewById(R.id.lv_high_score) != null);
		ListView lv = list(two.getView(), R.id.lv_high_score);
		waitUntil(() -> find(lv, o -> ((WorkEntity) o).id.equals(w2)) > 0);

		// Tapping the comment tab moves the pager to page 1. The later steps still use page 0's
		// list.
		two.getView().findViewById(R.id.rl_two_main_comment).performClick();
		assertEquals(1, ((android.support.v4.view.ViewPager) two.getView().findViewById(R.id.vp_two_main)).getCurrentItem());

		two.getView().findViewById(R.id.ll_header_select).performClick();
		GridView gv = (GridView) popup().getContentView().findViewById(R.id.gv_filter_content);
		gv.getAdapter().getView(2, null, gv).performClick();
		popup().getContentView().findViewById(R.id.btn_filter_sure).performClick();
		// Unlike tab one, this filter leaves follow_1 empty in the user config.
		assertEquals("", AppConfig.getIntance().getUserConfig().follow_1);
		// After the reload, w1 (议论文) must be listed and w2 (记述文) must not. Both conditions are
		// polled together.
		waitUntil(() -> find(lv, o -> ((WorkEntity) o).id.equals(w1)) > 0 && find(lv, o -> ((WorkEntity) o).id.equals(w2)) < 0);
		assertTrue(((TextView) two.getView().findViewById(R.id.tv_header_interest_content)).getText().toString().endsWith(">议论文"));

		// FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so this
		// finds page 0 even while page 1 is showing.
		HighScoreFragment high = (HighScoreFragment) two.getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vp_two_main + ":0");
		while (!"到底了".equals(ShadowToast.getTextOfLatestToast())) {
			int n = lv.getAdapter().getCount();
			high.onRefreshFooter();
			waitUntil(() -> lv.getAdapter().getCount() > n || "到底了".equals(ShadowToast.getTextOfLatestToast()));
		}

		int i = find(lv, o -> ((WorkEntity) o).id.equals(w1));
		lv.performItemClick(null, i, i);
		Intent open = shadowOf(two.getActivity()).getNextStartedActivity();
		assertEquals(MyWorkActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(w1, open.getStringExtra("workId"));
		// Destroys the host activity, and with it its fragments. Then the observer count must be
		// back to held.
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(two.getActivity());
		assertEquals(held, TestSupport.observers(WorkSelectObserverMgr.newInstance()));
	}

	/** The best reviews, 日榜 and 总榜; like and unlike one; a review opens its detail. */
	@Test
	public void bestReviews() throws Exception {
		UserEntity a = TestSupport.signUp("13507040003", "作者丙", 24, 2), b = TestSupport.signUp("13507040004", "评友丁", 24, 2);
		String w = Works.work(a, "记述文", "点评13506040003", "春游");
		// The mark's text is unique, and the test uses it to find this review.
		Works.mark(b, w, "点评13506040004");
		// Logs back in as a after b's sign-up, so the likes below are a's.
		TestSupport.login(a);
		GoodCommentFragment f = Works.host(new GoodCommentFragment());
		ListView lv = list(f.getView(), R.id.lv_good_comment);
		waitUntil(() -> find(lv, o -> "点评13506040004".equals(((GoodCommentEntity) o).content)) > 0);

		TextView select = (TextView) f.getView().findViewById(R.id.tv_header_interest_select_title);
		// The rank starts on 日榜. Picking tv_rank_total closes the popup, renames the label to 总榜
		// and reloads, so the review is waited for again.
		assertEquals("日榜", select.getText().toString());
		select.performClick();
		popup().getContentView().findViewById(R.id.tv_rank_total).performClick();
		assertFalse(popup().isShowing());
		assertEquals("总榜", select.getText().toString());
		waitUntil(() -> find(lv, o -> "点评13506040004".equals(((GoodCommentEntity) o).content)) > 0);

		int i = find(lv, o -> "点评13506040004".equals(((GoodCommentEntity) o).content));
		GoodCommentEntity c = (GoodCommentEntity) lv.getAdapter().getItem(i);
		// A row first bound to a review without title is reused for one with it.
		String title = c.title;
		c.title = "";
		View reused = lv.getAdapter().getView(i, null, lv);
		// Restores the title before rebinding. Because reused is passed as convertView, the
		// adapter itself must set the title view back to visible.
		c.title = title;
		assertEquals(View.VISIBLE, lv.getAdapter().getView(i, reused, lv).findViewById(R.id.tv_comment_title).getVisibility());
		// A fresh row bound to c. Its like icon updates c itself, so the waits poll isUp and
		// good_num on the entity.
		View row = lv.getAdapter().getView(i, null, lv);
		row.findViewById(R.id.iv_comment_up_nums).performClick();
		// The review is new, so one like takes good_num from 0 to 1 and the second click takes it
		// back to 0.
		waitUntil(() -> c.isUp && c.good_num == 1);
		assertEquals("1", ((TextView) row.findViewById(R.id.tv_comment_up_nums)).getText().toString());
		row.findViewById(R.id.iv_comment_up_nums).performClick();
		waitUntil(() -> !c.isUp && c.good_num == 0);

		lv.performItemClick(null, i, i);
		Intent open = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(CommentDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(c.id + "", open.getStringExtra("entity_id"));
	}

	/** The teacher ranking; a teacher opens their profile, one's own row tab five; 认证名师 empty → 暂无数据. */
	@Test
	public void teacherRanking() throws Exception {
		// The user me signs up last, so me is the logged-in user when the rows are clicked.
		UserEntity t = TestSupport.signUp("13507040005", "老师戊", 24, 2), me = TestSupport.signUp("13507040006", "学生己", 24, 2);
		Works.work(t, "记述文", "名师13506040005", "范文");
		Works.work(me, "记述文", "学生13506040006", "习作");
		FamousTeacherFragment f = Works.host(new FamousTeacherFragment());
		ListView lv = list(f.getView(), R.id.lv_good_comment);
		TextView select = (TextView) f.getView().findViewById(R.id.tv_header_interest_select_title);
		assertEquals("亦生亦师", select.getText().toString());
		waitUntil(() -> find(lv, o -> t.login_id.equals(((FamousTeacherEntity) o).login_id)) > 0);

		int i = find(lv, o -> t.login_id.equals(((FamousTeacherEntity) o).login_id));
		// Another user's row opens UserMsgActivity with that user's login_id.
		lv.performItemClick(null, i, i);
		Intent open = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(UserMsgActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(t.login_id, open.getStringExtra("login_id"));
		int mine = find(lv, o -> me.login_id.equals(((FamousTeacherEntity) o).login_id));
		// One's own row starts MLAMainActivity with type 4, which the test's doc calls tab five.
		lv.performItemClick(null, mine, mine);
		open = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(MLAMainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(4, open.getIntExtra("type", 0));

		select.performClick();
		popup().getContentView().findViewById(R.id.tv_rank_total).performClick();
		assertEquals("认证名师", select.getText().toString());
		TextView msg = (TextView) f.getView().findViewById(R.id.tv_message);
		// Waits until tv_message both reads 暂无数据 and is actually shown on screen.
		waitUntil(() -> "暂无数据".equals(msg.getText().toString()) && msg.isShown());
	}
}
