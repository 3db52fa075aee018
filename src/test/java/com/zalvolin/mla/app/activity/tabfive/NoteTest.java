package com.zalvolin.mla.app.activity.tabfive;

import static com.zalvolin.mla.TestSupport.*;
import static com.zalvolin.mla.app.activity.tabfive.Five.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.tabone.MyWorkActivity;
import com.zalvolin.mla.datamgr.RefreshBiJiListMgr;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.pulltorefresh.library.PullToRefreshListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** 笔记: the list (BiJiListActivity), a note (BiJiDetailActivity), its ⋯ popup (BiJiMorePopWin) and
 * EditNoteActivity. */
@RunWith(MlaTestRunner.class)
public class NoteTest {
	private PullToRefreshListView list;
	private BiJiListActivity listScreen;

	/** A note of mine on b's work "冬天", opened from tab five's 笔记 list. */
	private BiJiDetailActivity openNote(String phone) throws Exception {
		UserEntity b = signUp(phone + "1", "乙", 24, 1);
		String w = work(b, "冬天");
		UserEntity me = signUp(phone + "2", "甲", 24, 1);
		call(c -> bo().saveNotes(c, w, me.login_id, "首尾呼应"));
		MLAMainActivity main = tabFive();
		main.findViewById(R.id.rl_biji).performClick();
		BiJiListActivity l = listScreen = follow(main, BiJiListActivity.class);
		list = l.findViewById(R.id.lsv_common);
		waitUntil(() -> list.getRefreshAdapter().getCount() == 1);
		list.getRefreshableView().performItemClick(null, 1, 0);
		return follow(l, BiJiDetailActivity.class);
	}

	/** Taps ⋯ and then the popup's row. */
	private void more(BiJiDetailActivity d, int row) {
		d.findViewById(R.id.top_right).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
	}

	/** The note shows with its work; the title opens the work. */
	@Test
	public void readsNote() throws Exception {
		BiJiDetailActivity d = openNote("1351028000");
		assertEquals("@冬天", text(d, R.id.tv_item_biji_article));
		assertEquals("首尾呼应", text(d, R.id.tv_item_biji_content));
		d.findViewById(R.id.tv_item_biji_article).performClick();
		Intent i = shadowOf(d).getNextStartedActivity();
		assertEquals(MyWorkActivity.class.getName(), i.getComponent().getClassName());
		int held = observers(RefreshBiJiListMgr.newInstance());
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(listScreen);
		assertEquals(held - 1, observers(RefreshBiJiListMgr.newInstance()));
	}

	/** 编辑; blank: "输入内容不能为空"; saved: "保存成功", the note and the list show it. */
	@Test
	public void editsNote() throws Exception {
		BiJiDetailActivity d = openNote("1351029000");
		more(d, R.id.ll_pop_edit);
		EditNoteActivity e = follow(d, EditNoteActivity.class);
		type(e, R.id.et_read_note, " ");
		e.findViewById(R.id.btn_read_note_save).performClick();
		toast("输入内容不能为空");
		type(e, R.id.et_read_note, "首尾呼应 已复习");
		e.findViewById(R.id.btn_read_note_save).performClick();
		toast("保存成功");
		result(d, e);
		assertEquals("首尾呼应 已复习", text(d, R.id.tv_item_biji_content));
		waitUntil(() -> find(list.getRefreshAdapter().getView(0, null, list), "首尾呼应 已复习") != null);
	}

	/** 删除 after the confirm: "删除成功", the note closes and the list empties. */
	@Test
	public void deletesNote() throws Exception {
		BiJiDetailActivity d = openNote("1351030000");
		more(d, R.id.ll_pop_mywork_delet);
		tapInDialog("确定");
		toast("删除成功");
		assertTrue(d.isFinishing());
		waitUntil(() -> list.getVisibility() == View.GONE);
	}
}
