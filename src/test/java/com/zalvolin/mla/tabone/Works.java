package com.zalvolin.mla.tabone;

import static com.zalvolin.mla.TestSupport.bo;
import static com.zalvolin.mla.TestSupport.call;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.mla.TestSupport;
import com.zalvolin.mla.entity.UserEntity;

import org.robolectric.Robolectric;


/** Tab one/two test steps: users and works made through the app's own server calls, fragment hosting. */
public class Works {

	/** Signs up a user on 语文作文/初中 (24/3) and logs them in. */
	public static UserEntity user(String phone, String nick) throws Exception {
		return TestSupport.signUp(phone, nick, 24, 3);
	}

	/** Publishes a question and a text answer as the user; returns the work id. */
	public static String work(UserEntity u, String genre, String title, String answer) throws Exception {
		BaseResp q = call(c -> bo().addQuestion(c, u.login_id, "1", "1", "春天", "以" + title + "为题写作文", genre, "", "", "", "" + u.model_id, "" + u.fenlei_id));
		return answer(u, JSON.parseObject(q.getData()).getString("question_id"), "1", title, answer);
	}

	/** Answers the question as the user; returns the work id. */
	public static String answer(UserEntity u, String qId, String type, String title, String answer) throws Exception {
		BaseResp w = call(c -> bo().makeAnswer(c, u.login_id, "", qId, type, answer, title, ""));
		assertTrue(w.getDesc(), w.isSuccess());
		return JSON.parseObject(w.getData()).getString("work_id");
	}

	/** The question id of a work. */
	public static String question(String workId) throws Exception {
		return JSON.parseObject(call(c -> bo().getMyWrok(c, "", workId, "24", "3", "1", "10")).getData()).getString("q_id");
	}

	/** The reviewer marks the work (评阅): its first comment. */
	public static void mark(UserEntity reviewer, String workId, String remark) throws Exception {
		BaseResp r = call(c -> bo().sendWorkMark(c, workId, reviewer.login_id, "1", remark, "27", "一类"));
		assertTrue(r.getDesc(), r.isSuccess());
	}

	public static <F extends Fragment> F host(F fragment) {
		FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		act.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}
}
