/*
 * Robolectric tests for tab one's OneMainFragment and the search screen it opens. Each test makes
 * users and works through Works, hosts the fragment in a bare FragmentActivity with Works.host,
 * and polls with waitUntil because lists fill asynchronously. The checks read shared Robolectric
 * state: the latest toast, the shadow application's latest popup window, the next started intent,
 * and the user config in AppConfig, which the filter writes.
 */
package com.zalvolin.mla.tabone;

import static com.zalvolin.mla.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.TestSupport;
import com.zalvolin.mla.app.activity.tabone.MyWorkActivity;
import com.zalvolin.mla.app.activity.tabone.SearchActvity;
import com.zalvolin.mla.app.fragment.tabone.OneMainFragment;
import com.zalvolin.mla.dialog.MessageDialogActivity;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.entity.WorkEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Tab one: the work list, its filter and the search screen. */
@RunWith(MlaTestRunner.class)
public class OneMainFragmentTest {



	static ListView list(android.view.View root, int id) {
		return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
	}

	/**
	 * Returns only the work titles. The loop skips adapter position 0 and the last position, which
	 * it treats as header and footer, so 12 positions give 10 titles.
	 */
	static List<String> titles(ListView lv) {
		List<String> l = new ArrayList<>();
		for (int i = 1; i < lv.getAdapter().getCount() - 1; i++)
			l.add(((WorkEntity) lv.getAdapter().getItem(i)).title);
		return l;
	}

	/** The board's works load page by page; past the last page "到底了"; a row opens its work. */
	@Test
	public void browseWorkList() throws Exception {
		// Eleven works are more than one page holds. The first load stops at 12 positions: 10 rows
		// plus the two positions that titles skips.
		UserEntity u = Works.user("13507010001", "小明");
		for (int i = 0; i < 11; i++)
			Works.work(u, "记述文", "春" + i, "春天来了");
		OneMainFragment f = Works.host(new OneMainFragment());
		ListView lv = list(f.getView(), R.id.lv_exam_essay);
		waitUntil(() -> lv.getAdapter().getCount() == 12);
		// Requests pages until the 到底了 toast appears. Each round waits for either more rows or
		// that toast, so the last request, which adds nothing, still ends the wait.
		while (!"到底了".equals(ShadowToast.getTextOfLatestToast())) {
			int n = lv.getAdapter().getCount();
			f.onRefreshFooter();
			waitUntil(() -> lv.getAdapter().getCount() > n || "到底了".equals(ShadowToast.getTextOfLatestToast()));
		}
		for (int i = 0; i < 11; i++)
			assertTrue(titles(lv).contains("春" + i));
		// After a pull-down, scrolling to the end loads the next page again.
		f.onRefresh();
		// The pull-down reloads only the first page, so the count drops back to 12. A count above
		// 12 afterwards shows that reaching the end after a reset fetches page two again.
		waitUntil(() -> lv.getAdapter().getCount() == 12);
		TestSupport.scrollToEnd((PullToRefreshListView) f.getView().findViewById(R.id.lv_exam_essay));
		waitUntil(() -> lv.getAdapter().getCount() > 12);
		// Position 1 is the first work row, right after the header position.
		lv.performItemClick(null, 1, 1);
		Intent open = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(MyWorkActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(((WorkEntity) lv.getAdapter().getItem(1)).id, open.getStringExtra("workId"));
	}

	/** The composition filter; 确定 saves it and reloads the list. */
	@Test
	public void filterWorkList() throws Exception {
		UserEntity u = Works.user("13507010002", "小红");
		Works.work(u, "议论文", "论勤奋", "业精于勤");
		Works.work(u, "记述文", "记一次郊游", "周末去郊游");
		OneMainFragment f = Works.host(new OneMainFragment());
		ListView lv = list(f.getView(), R.id.lv_exam_essay);
		waitUntil(() -> titles(lv).contains("记一次郊游"));
		f.getView().findViewById(R.id.ll_header_select).performClick();
		// The filter panel is a PopupWindow outside the fragment's view tree, so it is taken from
		// the shadow application.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.iv_filter_exam_about).performClick();
		assertEquals(MessageDialogActivity.class.getName(),
				shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());
		GridView gv = (GridView) pop.getContentView().findViewById(R.id.gv_filter_content);
		// Builds the grid view at position 2 and clicks it directly. The assertions below show
		// that this picks 议论文.
		gv.getAdapter().getView(2, null, gv).performClick();
		pop.getContentView().findViewById(R.id.btn_filter_sure).performClick();
		// These checks have no wait, so 确定 must save follow_1 and rewrite the header path at once.
		// Only the list reload is asynchronous.
		assertEquals("议论文", AppConfig.getIntance().getUserConfig().follow_1);
		assertEquals("语文作文>初中>议论文", ((TextView) f.getView().findViewById(R.id.tv_header_interest_content)).getText().toString());
		// Waits for the 议论文 work to appear; after that the 记述文 work must be gone.
		waitUntil(() -> titles(lv).contains("论勤奋"));
		assertFalse(titles(lv).contains("记一次郊游"));
	}

	/** Interview board (求职): 确定 with only the first group shown keeps the filter empty. */
	@Test
	public void filterInterviewDefaults() throws Exception {
		TestSupport.signUp("13507010004", "面试生", 26, 9);
		OneMainFragment f = Works.host(new OneMainFragment());
		f.getView().findViewById(R.id.ll_header_select).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Pressing 确定 without choosing anything closes the panel and leaves both saved fields as
		// empty strings.
		pop.getContentView().findViewById(R.id.btn_filter_sure).performClick();
		assertFalse(pop.isShowing());
		assertEquals("", AppConfig.getIntance().getUserConfig().follow_1);
		assertEquals("", AppConfig.getIntance().getUserConfig().my_answer_type);
	}

	/** Search by keyword from tab one's search entry; a blank keyword is refused. */
	@Test
	public void searchWorks() throws Exception {
		UserEntity u = Works.user("13507010003", "小刚");
		Works.work(u, "记述文", "环保小卫士13506010003", "垃圾分类");
		OneMainFragment f = Works.host(new OneMainFragment());
		f.getView().findViewById(R.id.ll_one_main_search).performClick();
		Intent i = shadowOf(f.getActivity()).getNextStartedActivity();
		// Builds SearchActvity from the intent the search entry started, so it gets the same
		// extras.
		SearchActvity s = Robolectric.buildActivity(SearchActvity.class, i).setup().get();
		((EditText) s.findViewById(R.id.et_search)).setText("   ");
		s.findViewById(R.id.top_right).performClick();
		assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) s.findViewById(R.id.et_search)).setText("环保小卫士13506010003");
		s.findViewById(R.id.top_right).performClick();
		ListView lv = list(s.getWindow().getDecorView(), R.id.lv_search_result);
		// Three positions means the one matching work plus header and footer.
		waitUntil(() -> lv.getAdapter().getCount() == 3);
		assertEquals("环保小卫士13506010003", titles(lv).get(0));
		lv.performItemClick(null, 1, 1);
		assertEquals(MyWorkActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
	}
}
