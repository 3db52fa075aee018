/*
 * Walks the teacher certification flow against Robolectric's media store and the backend. The
 * @Before step puts one JPEG into the media store so the album screen finds exactly one bucket.
 * The first test unticks and reticks the agreement, fills the form, picks that photo, previews it
 * and submits. It then reads the user back and checks that destroying the screens returns every
 * observer registration. The second test opens the album with no room left.
 */
package com.zalvolin.mla.app.activity.tabfive;

import static com.zalvolin.mla.TestSupport.*;
import static com.zalvolin.mla.app.activity.tabfive.Five.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.datamgr.RefreshPublishTalkMgr;
import com.zalvolin.mla.datamgr.RefreshUserMsgMgr;
import com.zalvolin.mla.entity.UserEntity;
import com.zalvolin.mla.utils.ImageFetcher;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** 教师认证: OauthMainActivity (agreement) → OauthActivity, a photo from the album
 * (ImageBucketChooseActivity), its preview (ImageZoomActivity), and the submit. */
@RunWith(MlaTestRunner.class)
public class OauthTest {

	/** One photo in the device's media store (Robolectric's FakeMediaProvider names its file). */
	@Before
	public void album() throws Exception {
		// ImageFetcher is a shared instance that outlives a single test, so its bucket state is
		// reset before this test's photo is added.
		ImageFetcher.getInstance().setBucketUnBuilded();
		ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DISPLAY_NAME, "id.jpg");
		v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		// insert returns the new row's URI; querying DATA on it gives the file path the provider
		// chose, since only a display name was supplied.
		Cursor c = cr.query(cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v),
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		c.moveToFirst();
		File f = new File(c.getString(0));
		c.close();
		// That path is only a name until bytes are written, so its folders are created and a real
		// 60×40 JPEG is saved there for the album to load.
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** Untick the agreement greys the button out; name, phone and one ID photo are sent:
	 * "提交成功，等待审核". */
	@Test
	public void appliesForCertification() throws Exception {
		UserEntity me = signUp("13510210001", "甲", 24, 1);
		// Observer counts are taken before any screen registers, so the final asserts can check
		// that destroying the screens gives every registration back.
		int users = observers(RefreshUserMsgMgr.newInstance()), images = observers(RefreshPublishTalkMgr.newInstance());
		EditUserMsgActivity edit = start(EditUserMsgActivity.class);
		edit.findViewById(R.id.rl_teacher_token).performClick();
		OauthMainActivity main = follow(edit, OauthMainActivity.class);
		// The first tap unticks the agreement, which already starts ticked, as the unclickable
		// button shows; the second tap ticks it again.
		main.findViewById(R.id.check_iv).performClick();
		assertFalse(main.findViewById(R.id.oauth_btn).isClickable());
		main.findViewById(R.id.check_iv).performClick();
		main.findViewById(R.id.oauth_btn).performClick();
		OauthActivity form = follow(main, OauthActivity.class);
		type(form, R.id.et_real_name, "王老师");
		type(form, R.id.et_user_phone, "13800000000");

		AdapterView<?> grid = form.findViewById(R.id.gridview);
		grid.performItemClick(null, 0, 0); // the add cell
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.item_popupwindows_Photo).performClick();
		ImageBucketChooseActivity album = follow(form, ImageBucketChooseActivity.class);
		AdapterView<?> buckets = album.findViewById(R.id.listview);
		// Buckets load asynchronously; the single bucket expected is the one holding the photo
		// from album().
		waitUntil(() -> buckets.getAdapter().getCount() == 1);
		buckets.performItemClick(null, 0, 0);
		((AdapterView<?>) album.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		// The title counts chosen photos, here the one just tapped.
		assertEquals("完成(1)", text(album, R.id.top_right_title));
		album.findViewById(R.id.top_right_title).performClick();
		assertTrue(album.isFinishing());
		// 完成 closes the album and leaves the pick in OauthActivity's static mDataList, which the
		// form's grid reads.
		assertEquals(1, OauthActivity.mDataList.size());

		grid.performItemClick(null, 0, 0); // the photo opens the viewer
		// "1/1" is the first of one photo.
		assertEquals("1/1", text(follow(form, ImageZoomActivity.class), R.id.txv_zoom_image_name));

		form.findViewById(R.id.btn_sure).performClick();
		toast("提交成功，等待审核");
		// The result is checked through the backend rather than the screen: is_auth "1", the typed
		// name, and an uploaded photo path.
		JSONObject u = JSONObject.parseObject(call(c -> bo().getUserData(c, me.login_id, "24", "1")).getData());
		assertEquals("1", u.getString("is_auth"));
		assertEquals("王老师", u.getString("real_name"));
		assertTrue(u.getString("id_card_photo").contains("/MutualLearn/upload/"));
		// Both screens are destroyed so they drop their observers; the counts must then match
		// those taken at the start.
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(form);
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(edit);
		assertEquals(users, observers(RefreshUserMsgMgr.newInstance()));
		assertEquals(images, observers(RefreshPublishTalkMgr.newInstance()));
	}

	/** The album takes no more photos than the caller has room for. */
	@Test
	public void albumKeepsToRoomLeft() throws Exception {
		// can_add_image_size 0 leaves no room, so even the first pick must be refused.
		ImageBucketChooseActivity album = start(ImageBucketChooseActivity.class,
				new android.content.Intent().putExtra("can_add_image_size", 0));
		AdapterView<?> buckets = album.findViewById(R.id.listview);
		waitUntil(() -> buckets.getAdapter().getCount() == 1);
		buckets.performItemClick(null, 0, 0);
		((AdapterView<?>) album.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
		// The number in the toast is the room that was passed in.
		toast("最多选择0张图片");
	}
}
