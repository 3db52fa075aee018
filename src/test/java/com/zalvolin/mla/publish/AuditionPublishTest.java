/*
 * Covers the interview-answer publish screen reached from the centre button, with written and
 * spoken answers. The Mic shadow is installed through @Config for every test here. Instead of
 * recording, it writes a fixed-length file and registers the file's duration with
 * ShadowMediaPlayer. askSpokenQuestion holds the category, answer-mode and start steps that the
 * two spoken tests share, and each test signs up its own phone number.
 */
package com.zalvolin.mla.publish;

import static com.zalvolin.mla.TestSupport.waitUntil;
import static com.zalvolin.mla.publish.Steps.tap;
import static com.zalvolin.mla.TestSupport.type;
import static com.zalvolin.mla.publish.Steps.waitToast;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.widget.TextView;

import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.publish.AuditionPublishActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/** Interview answers (model 26, 公考) from the centre button's screen. */
@RunWith(MlaTestRunner.class)
@Config(shadows = AuditionPublishTest.Mic.class)
public class AuditionPublishTest {

	/** The host has no microphone: a take writes 30 s of silent AMR frames to the recorder's file. */
	@Implements(MediaRecorder.class)
	public static class Mic extends ShadowMediaRecorder {
		@Implementation
		protected void start() {
			// Calling super first keeps ShadowMediaRecorder's own start handling, so the recorder
			// is still seen as started.
			super.start();
			// getOutputPath() is the file the app set on the recorder; each take overwrites it.
			try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
				out.write("#!AMR\n".getBytes());
				byte[] frame = new byte[32];
				frame[0] = 0x3c;
				// 1500 frames of 32 bytes give 48,000 bytes after the header. Every frame is zeros
				// except its first byte.
				for (int i = 0; i < 1500; i++)
					out.write(frame);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Registers a duration of 30000 ms with no preparation delay for this path, so a
			// MediaPlayer given the file finds media info for it.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(getOutputPath()), new ShadowMediaPlayer.MediaInfo(30000, 0));
		}
	}

	private Activity open(String phone) throws Exception {
		return Steps.centre(phone, 26, 8, AuditionPublishActivity.class);
	}

	/** Picks a spoken answer to an 应急应变类 question and taps 开始答题, which asks the server for one. */
	private Activity askSpokenQuestion(String phone) throws Exception {
		Activity a = open(phone);
		tap(a, "应急应变类");
		tap(a, "语音作答");
		tap(a, "下一步");
		// tvContent1 belongs to the next page, so waiting for it ensures 开始答题 is searched for on
		// that page.
		waitUntil(() -> a.findViewById(R.id.tvContent1) != null);
		tap(a, "开始答题");
		return a;
	}

	@Test
	public void publishWrittenQuestionAndAnswer() throws Exception {
		Activity a = open("13507003001");
		tap(a, "人际沟通类");
		tap(a, "下一步");
		waitUntil(() -> a.findViewById(R.id.gvKeyWords) != null);
		a.findViewById(R.id.ivText).performClick();
		type(a, R.id.etContent, "同事把工作推给你，你怎么办？");
		tap(a, "下一步");
		waitUntil(() -> a.findViewById(R.id.etRefeed) != null);
		a.findViewById(R.id.ivText).performClick();
		// An answer of only two spaces must be refused with 请输入作答内容, not published.
		type(a, R.id.etContent, "  ");
		tap(a, "发布");
		waitToast("请输入作答内容");
		type(a, R.id.etContent, "先沟通，再分清轻重缓急。");
		tap(a, "发布");
		waitToast("发布成功");
	}

	@Test
	public void recordSpokenAnswer() throws Exception {
		Activity a = askSpokenQuestion("13507003002");
		waitUntil(() -> a.findViewById(R.id.tvSound) != null
				&& ((TextView) a.findViewById(R.id.tvContent)).getText().toString().contains("窗口值班"));
		tap(a, "完成");
		// Tapping 完成 before any recording must give this prompt instead of publishing.
		waitToast("亲先录制您的答案！");
		tap(a, "开始录音");
		tap(a, "完成");
		Steps.answer(AlertDialog.BUTTON_POSITIVE); // 发布
		waitToast("发布成功");
		// Checks that the take left at least one file under the recorder's root directory.
		assertTrue(new File(com.zalvolin.mla.utils.URecorder.RootPath).list().length > 0);
	}

	@Test
	public void questionArrivesAfterLeaving() throws Exception {
		Activity a = askSpokenQuestion("13507003003");
		// The user leaves the screen before the question arrives: its state is saved first.
		InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(a, new Bundle());
		// The answer page must still appear after the state save.
		waitUntil(() -> a.findViewById(R.id.tvSound) != null);
	}
}
