package com.zalvolin.mla.app.activity.tabfive;

import static com.zalvolin.mla.TestSupport.*;
import static com.zalvolin.mla.app.activity.tabfive.Five.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.zalvolin.mla.AppConfig;
import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.lg.AlbumSelectActivity;
import com.zalvolin.mla.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** 个人信息 (EditUserMsgActivity) from tab five, its update screens, and 保存 (updateUser). */
@RunWith(MlaTestRunner.class)
public class EditUserMsgTest {
	private MLAMainActivity main;
	private EditUserMsgActivity edit;

	private void login(String phone) throws Exception {
		signUp(phone, "甲", 24, 1);
		main = tabFive();
		main.findViewById(R.id.edit_msg_iv).performClick();
		edit = follow(main, EditUserMsgActivity.class);
	}

	/** Opens the row's update screen, types the text and taps 确定. */
	private <T extends Activity> T update(int row, Class<T> cls, String text) {
		edit.findViewById(row).performClick();
		T u = follow(edit, cls);
		type(u, R.id.content_et, text);
		u.findViewById(R.id.sure_btn).performClick();
		return u;
	}

	/** 保存, then the stored user (refreshed by tab five) once it holds the saved value. */
	private UserEntity save(java.util.concurrent.Callable<Boolean> saved) throws Exception {
		edit.findViewById(R.id.top_right_title).performClick();
		toast("保存成功");
		assertTrue(edit.isFinishing());
		waitUntil(saved);
		return AppConfig.getIntance().getUserConfig();
	}

	/** Nickname; blank: "昵称不能为空"; saved, tab five shows it. */
	@Test
	public void editsNickname() throws Exception {
		login("13510150001");
		update(R.id.nick_view, UpdateNickNameActivity.class, " ");
		toast("昵称不能为空");
		result(edit, update(R.id.nick_view, UpdateNickNameActivity.class, "小明"));
		assertEquals("小明", text(edit, R.id.nick_tv));
		save(() -> text(main, R.id.user_name_tv).equals("小明"));
	}

	/** Sex 女 (the screen opens on the current value; unknown shows 男). */
	@Test
	public void editsSex() throws Exception {
		login("13510150002");
		assertEquals("未知", text(edit, R.id.sex_tv));
		edit.findViewById(R.id.sex_view).performClick();
		UpdateSexActivity s = follow(edit, UpdateSexActivity.class);
		s.findViewById(R.id.feman_view).performClick();
		s.findViewById(R.id.sure_btn).performClick();
		result(edit, s);
		save(() -> "女".equals(AppConfig.getIntance().getUserConfig().user_sex));
	}

	/** City; blank: "内容不能为空". */
	@Test
	public void editsCity() throws Exception {
		login("13510150003");
		update(R.id.city_view, UpdateCityActivity.class, "");
		toast("内容不能为空");
		result(edit, update(R.id.city_view, UpdateCityActivity.class, "杭州"));
		save(() -> "杭州".equals(AppConfig.getIntance().getUserConfig().address));
		main.findViewById(R.id.edit_msg_iv).performClick();
		assertEquals("杭州", text(follow(main, EditUserMsgActivity.class), R.id.city_tv));
	}

	/** Age; 4 and 101: "请输入真实的年龄"; 18 is saved. */
	@Test
	public void editsAge() throws Exception {
		login("13510150004");
		assertFalse(update(R.id.old_view, UpdateOldActivity.class, "4").isFinishing());
		toast("请输入真实的年龄");
		ShadowToast.reset();
		assertFalse(update(R.id.old_view, UpdateOldActivity.class, "101").isFinishing());
		toast("请输入真实的年龄");
		result(edit, update(R.id.old_view, UpdateOldActivity.class, "18"));
		save(() -> "18".equals(AppConfig.getIntance().getUserConfig().user_age));
	}

	/** The signature is saved with the rest. */
	@Test
	public void editsSignature() throws Exception {
		login("13510150005");
		type(edit, R.id.sign_et, "天天向上");
		save(() -> "天天向上".equals(AppConfig.getIntance().getUserConfig().person_sign));
	}

	/** A picked avatar is uploaded, then saved as user_header (served by the server). */
	@Test
	public void changesAvatar() throws Exception {
		login("13510150006");
		edit.findViewById(R.id.tx_view).performClick();
		Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(AlbumSelectActivity.class.getName(), pick.getComponent().getClassName());
		Bitmap bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", bmp));
		UserEntity u = save(() -> String.valueOf(AppConfig.getIntance().getUserConfig().user_header).startsWith("http"));
		assertTrue(u.user_header.contains("/MutualLearn/upload/"));
	}
}
