/*
 * Covers the 申论 publish screen on two paths: a stored province exam question fetched from the
 * server and answered, and a mock question the user writes and answers. open fixes model 25 and
 * takes the category; both tests pass 5. Toasts mark each check: no stored question, missing
 * title, answer of only spaces, and finally 发布成功.
 */
package com.zalvolin.mla.publish;

import static com.zalvolin.mla.TestSupport.waitUntil;
import static com.zalvolin.mla.publish.Steps.tap;
import static com.zalvolin.mla.TestSupport.type;
import static com.zalvolin.mla.publish.Steps.waitToast;

import android.app.Activity;
import android.widget.TextView;

import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.app.activity.publish.OrderlyPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** 申论 (model 25) from the centre button's screen. */
@RunWith(MlaTestRunner.class)
public class OrderlyPublishTest {

	private Activity open(String phone, int fenlei) throws Exception {
		return Steps.centre(phone, 25, fenlei, OrderlyPublishActivity.class);
	}

	@Test
	public void practiseProvinceExamQuestion() throws Exception {
		Activity a = open("13507002001", 5);
		tap(a, "下一步"); // 国考 2016年（副省级） has no stored question
		waitToast("服务器没有相应类型的题目！");
		tap(a, "省考");
		waitUntil(() -> Steps.find(a.getWindow().getDecorView(), "2014") != null); // getProvinceYear("北京")
		// The wait above ensures the year list has appeared before 2015 is tapped.
		tap(a, "2015");
		tap(a, "下一步");
		waitUntil(() -> a.findViewById(R.id.gvKeyWords) != null);
		// The question text arrives asynchronously after the keyword page appears, so its content
		// is polled separately.
		waitUntil(() -> ((TextView) a.findViewById(R.id.etContent)).getText().toString().contains("开墙打洞"));
		tap(a, "下一步");
		waitUntil(() -> a.findViewById(R.id.etTitle) != null);
		a.findViewById(R.id.ivText).performClick();
		type(a, R.id.etContent, "一是敢于动真碰硬；二是注重疏堵结合。");
		tap(a, "发布");
		waitToast("请先填写好标题！");
		type(a, R.id.etTitle, "治理的借鉴");
		tap(a, "发布");
		waitToast("发布成功");
	}

	@Test
	public void publishOwnMockQuestion() throws Exception {
		Activity a = open("13507002002", 5);
		tap(a, "模拟");
		tap(a, "经济类");
		tap(a, "下一步");
		waitUntil(() -> a.findViewById(R.id.gvKeyWords) != null);
		a.findViewById(R.id.ivText).performClick();
		type(a, R.id.etContent, "材料：某市推动数字经济发展……请谈谈你的看法。");
		tap(a, "下一步");
		waitUntil(() -> a.findViewById(R.id.etTitle) != null);
		// Here the title is typed before the answer, so only the empty-answer check can fail on
		// the first publish.
		type(a, R.id.etTitle, "数字经济");
		a.findViewById(R.id.ivText).performClick();
		type(a, R.id.etContent, "   ");
		tap(a, "发布");
		waitToast("请输入作答内容");
		type(a, R.id.etContent, "数字经济是高质量发展的新引擎。");
		tap(a, "发布");
		waitToast("发布成功");
	}
}
