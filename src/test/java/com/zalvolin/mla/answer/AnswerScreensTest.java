/*
 * Drives the four answer screens (composition, English, exam and interview) with the extras an
 * answer needs: a question as getQuestion returns it, and type 1 for answering someone else's
 * question or type 0 plus the own work for editing. Each question and a model answer are first
 * published through MLAppBo by one user. A second user then signs up, or the author stays logged
 * in to edit, fills the screen's last step and sends it. Success shows as the toast 发布成功 and is
 * then checked again through the server's answers.
 */
package com.zalvolin.mla.answer;

import static com.zalvolin.mla.TestSupport.bo;
import static com.zalvolin.mla.TestSupport.call;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.R;
import com.zalvolin.mla.TestSupport;
import com.zalvolin.mla.activity.answer.AuditionAnswerActivity;
import com.zalvolin.mla.activity.answer.CompositionAnswerActivity;
import com.zalvolin.mla.activity.answer.EnglishAnswerActivity;
import com.zalvolin.mla.activity.answer.OrderlyAnswerActivity;
import com.zalvolin.mla.entity.QuestionEntity;
import com.zalvolin.mla.entity.WorkEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


/** "我要作答" on someone else's work and "作品编辑" of one's own (the extras MyWorkActivity.intoAnswerActivity gives). */
@RunWith(MlaTestRunner.class)
public class AnswerScreensTest {

	/**
	 * Set by othersQuestion to the model answer's work id; editOwnEnglishWork reads it to fetch
	 * that work.
	 */
	private String workId;

	/** Publishes a question and answer as a first user; returns the question as getQuestion gives it. */
	private QuestionEntity othersQuestion(String phone, int model, int fenlei, String content, String s1, String s2) throws Exception {
		// signUp also makes this user the logged-in one until the next signUp.
		TestSupport.signUp(phone, "出题人", model, fenlei);
		// model and fenlei go in as strings; the new question's id is read from the JSON in the
		// answer's data.
		BaseResp q = call(c -> bo().addQuestion(c, phone, "1", "1", "春天", content, s1, s2, "", "", model + "", fenlei + ""));
		String qId = JSON.parseObject(q.getData()).getString("question_id");
		// The author's own answer, 范文, gives editOwnEnglishWork a work to edit and puts one work
		// in the compare list before anyone else answers.
		workId = JSON.parseObject(call(c -> bo().makeAnswer(c, phone, "", qId, "1", "范文", "范文题目", "")).getData()).getString("work_id");
		// The question is fetched back from the server so the screen gets the same fields the app
		// would.
		return JsonUtil.toObject(call(c -> bo().getQuestion(c, qId)).getData(), QuestionEntity.class);
	}

	@Test
	public void answerOthersComposition() throws Exception {
		// Both users use board 24 and category 3, so the answer lands on the same board as the
		// question.
		QuestionEntity q = othersQuestion("13507006001", 24, 3, "以'春'为题写一篇作文", "记述文", "");
		TestSupport.signUp("13507006002", "答题人", 24, 3);
		// type 1 opens the screen for answering, which the 我要作答 title confirms.
		Intent i = new Intent().putExtra("questionEntity", q).putExtra("type", 1);
		Activity a = Robolectric.buildActivity(CompositionAnswerActivity.class, i).setup().get();
		assertEquals("我要作答", ((TextView) a.findViewById(R.id.top_title)).getText().toString());
		View two = a.findViewById(R.id.frg_composition_two);
		two.findViewById(R.id.ivText).performClick();
		((EditText) two.findViewById(R.id.etContent)).setText("春风又绿江南岸。");
		((EditText) two.findViewById(R.id.etTitle)).setText("我的春天");
		two.findViewById(R.id.btnNext).performClick();
		// The toast appears only after the server answers, so waitUntil keeps idling the looper
		// until it is set.
		TestSupport.waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
		// The answer joins the same question, so the two works compare.
		assertEquals(2, JSON.parseArray(call(c -> bo().getWorkQuestionCompare(c, q.getId() + "", "1", "10", "")).getData()).size());
	}

	@Test
	public void editOwnEnglishWork() throws Exception {
		// No second user signs up, so the author stays logged in and edits their own work.
		QuestionEntity q = othersQuestion("13507006003", 27, 12, "Write about your hometown.", "", "");
		// getMyWrok with the stored workId returns the author's model answer as a WorkEntity.
		WorkEntity w = JsonUtil.toObject(call(c -> bo().getMyWrok(c, "13507006003", workId, "27", "12", "1", "10")).getData(), WorkEntity.class);
		// type 0 together with workEntity opens the screen for editing, titled 作品编辑, with the
		// saved text already filled in.
		Intent i = new Intent().putExtra("questionEntity", q).putExtra("workEntity", w).putExtra("type", 0);
		Activity a = Robolectric.buildActivity(EnglishAnswerActivity.class, i).setup().get();
		assertEquals("作品编辑", ((TextView) a.findViewById(R.id.top_title)).getText().toString());
		View two = a.findViewById(R.id.frg_english_two);
		// The content field starts with the saved answer, 范文.
		assertEquals("范文", ((EditText) two.findViewById(R.id.etContent)).getText().toString());
		((EditText) two.findViewById(R.id.etContent)).setText("My hometown is by the sea.");
		two.findViewById(R.id.btnNext).performClick();
		TestSupport.waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
		// The work is fetched again by w.id, so the check covers the edit reaching the server and
		// not only the screen.
		WorkEntity after = JsonUtil.toObject(call(c -> bo().getMyWrok(c, "13507006003", w.id, "27", "12", "1", "10")).getData(), WorkEntity.class);
		assertEquals("My hometown is by the sea.", after.my_answer);
	}

	@Test
	public void answerOthersExamAndInterviewQuestions() throws Exception {
		// The exam question is on board 25 and the interview question on board 26, each by its own
		// author.
		QuestionEntity exam = othersQuestion("13507006004", 25, 5, "谈谈基层治理。", "模拟", "经济类");
		QuestionEntity interview = othersQuestion("13507006005", 26, 8, "你如何处理群众投诉？", "人际沟通类", "文字作答");
		// Each answerer signs up on the question's board and category just before answering, since
		// signUp switches the logged-in user.
		TestSupport.signUp("13507006006", "答题人", 25, 5);
		answer(OrderlyAnswerActivity.class, R.id.frg_orderly_three, exam, "基层治理要贴近群众。");
		TestSupport.signUp("13507006007", "答题人", 26, 8);
		answer(AuditionAnswerActivity.class, R.id.frg_audition_three, interview, "先倾听，再解决。");
	}

	/**
	 * Fills and sends the last step of an answer screen; step is the id of that last step's view.
	 */
	private void answer(Class<? extends Activity> screen, int step, QuestionEntity q, String text) throws Exception {
		// Resetting the toast keeps the wait below from passing on the 发布成功 left by an earlier
		// answer.
		ShadowToast.reset();
		Intent i = new Intent().putExtra("questionEntity", q).putExtra("type", 1);
		Activity a = Robolectric.buildActivity(screen, i).setup().get();
		View last = a.findViewById(step);
		last.findViewById(R.id.ivText).performClick();
		((EditText) last.findViewById(R.id.etContent)).setText(text);
		// Not every last step has a title field, so it is filled only where findViewById finds
		// one.
		if (last.findViewById(R.id.etTitle) != null)
			((EditText) last.findViewById(R.id.etTitle)).setText("我的作答");
		last.findViewById(R.id.btnNext).performClick();
		TestSupport.waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
	}
}
