/*
 * Walks the English publish screen through a typed question, an answer of only spaces that must be
 * refused, and a real answer that is published. etRefeed marks the answer page, so the test waits
 * for it before typing.
 */
package com.zalvolin.mla.publish;

import static com.zalvolin.mla.TestSupport.waitUntil;
import static com.zalvolin.mla.publish.Steps.tap;
import static com.zalvolin.mla.TestSupport.type;
import static com.zalvolin.mla.publish.Steps.waitToast;

import android.app.Activity;

import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.publish.EnglishPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** An English writing question with one's own answer (model 27). */
@RunWith(MlaTestRunner.class)
public class EnglishPublishTest {

	@Test
	public void publishQuestionAndAnswer() throws Exception {
		// Signs up with model 27 and category 12, the pair for which the centre button must open
		// EnglishPublishActivity.
		Activity a = Steps.centre("13507004001", 27, 12, EnglishPublishActivity.class);
		a.findViewById(R.id.ivText).performClick();
		type(a, R.id.etContent, "Write about your hometown.");
		tap(a, "下一步");
		waitUntil(() -> a.findViewById(R.id.etRefeed) != null);
		a.findViewById(R.id.ivText).performClick();
		type(a, R.id.etContent, "   ");
		tap(a, "发布");
		waitToast("请输入作答内容");
		type(a, R.id.etContent, "My hometown is a small town by the sea.");
		tap(a, "发布");
		waitToast("发布成功");
	}
}
