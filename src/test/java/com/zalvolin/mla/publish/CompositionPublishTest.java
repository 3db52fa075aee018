/*
 * Drives the composition publish screen through question entry, answer entry, photo attachment and
 * drafts. Each test opens the screen through Steps.centre with its own phone number, taps controls
 * by their visible text and waits for toasts. In one test Photos is registered as the media store,
 * so the picker sees files written to external storage. That test then joins picker and publish
 * screen by hand: it builds SelectImageActivity from the captured intent and delivers the result
 * back itself.
 */
package com.zalvolin.mla.publish;

import static com.zalvolin.mla.TestSupport.waitUntil;
import static com.zalvolin.mla.publish.Steps.tap;
import static com.zalvolin.mla.TestSupport.type;
import static com.zalvolin.mla.publish.Steps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvolin.mla.MLAMainActivity;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.publish.CompositionPublishActivity;
import com.zalvolin.mla.app.activity.publish.PhotoActivity;
import com.zalvolin.mla.app.activity.publish.SelectImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

/** A composition question with one's own answer, photos, drafts (model 24). */
@RunWith(MlaTestRunner.class)
public class CompositionPublishTest {

	@Test
	public void publishQuestionAndAnswer() throws Exception {
		Activity a = Steps.centre("13507001001", 24, 3, CompositionPublishActivity.class);
		a.findViewById(R.id.ivText).performClick();
		type(a, R.id.etContent, "以'春'为题写一篇作文");
		GridView labels = (GridView) a.findViewById(R.id.gvKeyWords);
		((EditText) labels.getChildAt(0).findViewById(R.id.etSign)).setText("春天");
		tap(a, "下一步");
		waitUntil(() -> a.findViewById(R.id.etTitle) != null);
		a.findViewById(R.id.ivText).performClick();
		type(a, R.id.etContent, "春天来了，柳树发芽了。");
		tap(a, "发布");
		// The first publish has no title and must be refused with this toast; the answer text
		// stays for the second try.
		waitToast("请先填写好标题！");
		type(a, R.id.etTitle, "春");
		tap(a, "发布");
		waitToast("发布成功");
		// After publishing, the screen starts MLAMainActivity. Building that activity from the
		// intent lets the test check that the new answer shows on the opening tab.
		Intent main = shadowOf(a).getNextStartedActivity();
		assertEquals(MLAMainActivity.class.getName(), main.getComponent().getClassName());
		Activity tabOne = Robolectric.buildActivity(MLAMainActivity.class, main).setup().get();
		// Steps.find matches only shown views whose whole text equals the string, so the answer
		// must be visible exactly as typed.
		waitUntil(() -> Steps.find(tabOne.getWindow().getDecorView(), "春天来了，柳树发芽了。") != null);
	}

	/** The device's photo library: four PNG files on the card. */
	public static class Photos extends ContentProvider {
		/**
		 * Only queries on external image content get rows; any other URI gets an empty cursor with
		 * the requested columns. The five values per row are positional, and MatrixCursor.addRow
		 * rejects a row whose length differs from the column count, so the query must ask for
		 * exactly five columns.
		 */
		public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(cols);
			for (int i = 1; i <= 4 && uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI); i++) {
				// The files are written again on each query, so every path in the cursor exists
				// when the picker decodes it.
				File f = new File(Environment.getExternalStorageDirectory(), "DCIM/p" + i + ".png");
				f.getParentFile().mkdirs();
				try (FileOutputStream out = new FileOutputStream(f)) {
					// Each file is an 8x8 PNG. The thumbnail check below relies on this width to
					// tell the real photo from the fallback.
					Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				c.addRow(new Object[] { i, f.getPath(), "1", "DCIM", 1700000000L + i });
			}
			return c;
		}

		/**
		 * onCreate returns true so the provider counts as loaded. The write methods do nothing
		 * because the tests only read.
		 */
		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void attachPreviewAndRemovePhotos() throws Exception {
		// Registers Photos under MediaStore's authority for this test, so MediaStore.Images
		// queries reach it.
		Robolectric.buildContentProvider(Photos.class).create(MediaStore.AUTHORITY);
		Activity a = Steps.centre("13507001002", 24, 3, CompositionPublishActivity.class);
		a.findViewById(R.id.ivText).performClick();
		type(a, R.id.etContent, "看图写话");
		tap(a, "下一步");
		waitUntil(() -> a.findViewById(R.id.etTitle) != null);
		a.findViewById(R.id.ivPhoto).performClick();
		// Idling the main looper runs posted work, so the photo grid is laid out before its add
		// cell is clicked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		((GridView) a.findViewById(R.id.gvPhoto)).getChildAt(0).performClick(); // add cell
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		// The picker is asked for at most 3 images; the over-selection toast below depends on this
		// limit.
		assertEquals(3, pick.getIntExtra("selected_limit", 0));
		SelectImageActivity s = Robolectric.buildActivity(SelectImageActivity.class, pick).setup().get();
		GridView grid = (GridView) s.findViewById(R.id.gridview);
		// The grid has one cell besides the four photos, which are children 1 to 4.
		waitUntil(() -> grid.getChildCount() == 5);
		for (int i = 1; i <= 4; i++)
			grid.getChildAt(i).findViewById(R.id.image).performClick();
		waitToast("最多只能选择3张图片");
		s.findViewById(R.id.top_right_title).performClick(); // 确定
		// The result is delivered by hand with null data. The three photos therefore reach the
		// publish screen through state shared with the picker, not through the result intent.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, null);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		GridView photos = (GridView) a.findViewById(R.id.gvPhoto);
		// With three photos chosen, the limit of 3 is reached and no add cell is shown.
		assertEquals(3, photos.getChildCount());
		ImageView thumb = (ImageView) photos.getChildAt(0).findViewById(R.id.item_grida_image);
		waitUntil(() -> thumb.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 8); // the photo, not the 64-wide fallback

		photos.getChildAt(0).findViewById(R.id.item_grida_image).performClick();
		Activity preview = Robolectric.buildActivity(PhotoActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		// Opening the first of three photos must title the preview (3/1).
		assertEquals("(3/1)", ((TextView) preview.findViewById(R.id.top_title)).getText().toString());
		// Removing the third photo brings the add cell back, so the child count stays at 3.
		photos.getChildAt(2).findViewById(R.id.ivDel).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(3, photos.getChildCount()); // two photos and the add cell
		type(a, R.id.etTitle, "春游");
		tap(a, "发布");
		waitToast("发布成功");
	}

	@Test
	public void resumeDraftAndKeepAnswering() throws Exception {
		Activity a = Steps.centre("13507001003", 24, 3, CompositionPublishActivity.class);
		a.findViewById(R.id.ivText).performClick();
		type(a, R.id.etContent, "我的家乡");
		a.onBackPressed(); // saves the draft
		// A new instance built without an intent finds the draft; tapping ivText must then ask
		// whether to continue it.
		Activity b = Robolectric.buildActivity(CompositionPublishActivity.class).setup().get();
		b.findViewById(R.id.ivText).performClick();
		// answer returns the latest dialog's message, so this checks which prompt was shown as
		// well as confirming it.
		assertEquals("是否在上次的基础上继续编辑", Steps.answer(AlertDialog.BUTTON_POSITIVE)); // 确定
		assertEquals("我的家乡", ((EditText) b.findViewById(R.id.etContent)).getText().toString());
		tap(b, "下一步");
		waitUntil(() -> b.findViewById(R.id.etTitle) != null);
		b.onBackPressed();
		assertEquals("是否放弃此次作答", Steps.answer(AlertDialog.BUTTON_NEGATIVE)); // 取消
		// Cancelling the leave prompt keeps the activity open. Only the second back press with 放弃
		// finishes it.
		assertEquals(false, b.isFinishing());
		b.onBackPressed();
		Steps.answer(AlertDialog.BUTTON_POSITIVE); // 放弃
		assertEquals(true, b.isFinishing());
	}
}
