/*
 * Stand-in for the app's own server: questions, works, reviews and replies, likes, reports,
 * collections, shares, notes and review invitations.
 */
package com.zalvolin.mla.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvolin.mla.server.MlaServer.Fail;
import com.zalvolin.mla.server.MlaServer.Ok;

import java.util.*;

import static com.zalvolin.mla.server.Store.*;

class WorkApi {

	/** Filter values that mean "any". */
	private static final Set<String> ANY = new HashSet<>(Arrays.asList("", "全部", "任意年份", "更早年份", "更早"));
	private static final Random RANDOM = new Random();

	static void register(MlaServer srv) {
		Store db = srv.store;

		// ---- questions

		srv.on("hbj/addQuestion", p -> {
			JSONObject u = db.user(s(p, "login_id"), "请先登录");
			JSONObject q = new JSONObject(true);
			q.put("id", db.id());
			q.put("login_id", u.getString("login_id"));
			q.put("create_time", now());
			setQuestion(q, p, u);
			db.questions.add(q);
			JSONObject d = new JSONObject();
			d.put("question_id", q.getString("id"));
			return d;
		});

		srv.on("hbj/editQuestion", p -> {
			JSONObject me = db.user(s(p, "my_login_id"), "请先登录"), q = db.question(s(p, "q_id"));
			// Someone else's question answered as it stands stays the same question; an edited one
			// becomes the answerer's own copy.
			if (q != null && !q.getString("login_id").equals(me.getString("login_id")) && sameQuestion(q, p))
				return q.getString("id");
			if (q == null || !q.getString("login_id").equals(me.getString("login_id"))) {
				q = new JSONObject(true);
				q.put("id", db.id());
				q.put("login_id", me.getString("login_id"));
				q.put("create_time", now());
				db.questions.add(q);
			}
			setQuestion(q, p, me);
			return q.getString("id");
		});

		srv.on("hbj/getQuestion", p -> {
			JSONObject q = db.question(s(p, "q_id"));
			if (q == null)
				throw new Fail("题目不存在");
			return db.questionJson(q);
		});

		srv.on("hbj/randomQuestion", p -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject q : db.questions)
				if (inBoard(p, q) && matches(q, p))
					l.add(q);
			return l.isEmpty() ? new JSONArray() : db.questionJson(l.get(RANDOM.nextInt(l.size())));
		});

		// ---- works

		srv.on("hbj/makeAnswer", p -> {
			JSONObject u = db.user(s(p, "login_id"), "请先登录"), q = db.question(s(p, "question_id"));
			if (q == null)
				throw new Fail("题目不存在");
			// An English answer being edited comes here with its work id in time_line.
			JSONObject old = s(p, "my_answer_type").equals("4") ? null : db.work(s(p, "time_line"));
			if (old != null && old.getString("login_id").equals(u.getString("login_id")) && old.getString("q_id").equals(q.getString("id"))) {
				setAnswer(old, p);
				return "";
			}
			JSONObject w = new JSONObject(true);
			w.put("id", db.id());
			w.put("q_id", q.getString("id"));
			w.put("login_id", u.getString("login_id"));
			w.put("time_line", s(p, "time_line"));
			w.put("model_id", q.getIntValue("model_id"));
			w.put("fenlei_id", q.getIntValue("fenlei_id"));
			w.put("create_time", now());
			w.put("is_deleted", 0);
			setAnswer(w, p);
			db.works.add(w);
			db.credit(u.getString("login_id"), "发布作品", w, null);
			JSONObject d = new JSONObject();
			d.put("work_id", w.getString("id"));
			return d;
		});

		srv.on("hbj/updateAnswer", p -> {
			JSONObject w = db.work(s(p, "work_id"));
			if (w == null || !w.getString("login_id").equals(s(p, "login_id")))
				throw new Fail("作品不存在");
			if (db.question(s(p, "question_id")) != null)
				w.put("q_id", s(p, "question_id"));
			setAnswer(w, p);
			return "";
		});

		srv.on("hbj/deleteAnswer", p -> {
			JSONObject w = db.work(s(p, "work_id"));
			if (w == null)
				throw new Fail("作品不存在");
			w.put("is_deleted", 1);
			return "";
		});

		srv.on("hbj/getWorkList", p -> {
			String text = s(p, "search_text"), type = s(p, "my_answer_type");
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject w : db.works) {
				JSONObject q = db.question(w.getString("q_id"));
				if (w.getIntValue("is_deleted") != 0 || !inBoard(p, w) || !matches(q, p))
					continue;
				if (!type.isEmpty() && num(type, 0) != w.getIntValue("my_answer_type"))
					continue;
				if (s(p, "is_double").equals("2") && sameQuestion(db, w.getString("q_id")).size() < 2)
					continue;
				if (!text.isEmpty() && !(has(w.getString("title"), text) || has(w.getString("message"), text)
						|| w.getIntValue("my_answer_type") == 1 && has(w.getString("my_answer"), text)
						|| has(s(q, "content"), text) || has(s(q, "label"), text) || has(db.nick(w.getString("login_id")), text)))
					continue;
				l.add(w);
			}
			newestFirst(l);
			if (s(p, "sort").equals("asc"))
				Collections.reverse(l);
			return works(db, page(l, p, "pageNum", 10), s(p, "login_id"));
		});

		srv.on("hbj/getWork", p -> {
			JSONObject w = db.work(s(p, "work_id"));
			if (w == null)
				throw new Fail("2", "该作品不存在或已被删除");
			if (num(s(p, "pageNum"), 1) <= 1)
				w.put("Browse_num", w.getIntValue("Browse_num") + 1);
			JSONObject d = db.workJson(w, s(p, "login_id"));
			d.put("reviewList", reviewPage(db, w, p, "pageNum"));
			return d;
		});

		srv.on("hbj/getReview", p -> {
			JSONObject w = db.work(s(p, "work_id"));
			if (w == null)
				throw new Fail("作品不存在");
			return reviewPage(db, w, p, "page");
		});

		srv.on("hbj/questionCompare", p -> {
			List<JSONObject> l = sameQuestion(db, s(p, "q_id"));
			newestFirst(l);
			return works(db, page(l, p, "pageNum", 10), "");
		});

		srv.on("xby/getGreatWorkList", p -> {
			List<JSONObject> ranked = db.ranked(p), l = new ArrayList<>();
			JSONArray out = new JSONArray();
			for (JSONObject w : ranked)
				if (matches(db.question(w.getString("q_id")), p))
					l.add(w);
			int from = (int) pageStart(p, "pageNum", 10);
			List<JSONObject> pg = page(l, p, "pageNum", 10);
			for (int i = 0; i < pg.size(); i++) {
				JSONObject o = db.workJson(pg.get(i), "");
				o.put("rank", from + i + 1);
				out.add(o);
			}
			return out;
		});

		srv.on("xws/getMyWorkList", p -> {
			List<JSONObject> l = new ArrayList<>();
			int good = 0;
			for (JSONObject w : db.works)
				if (w.getString("login_id").equals(s(p, "login_id")) && w.getIntValue("is_deleted") == 0 && inBoard(p, w)) {
					l.add(w);
					if (db.isGoodWork(w))
						good++;
				}
			newestFirst(l);
			if (s(p, "sort").equals("asc"))
				Collections.reverse(l);
			JSONObject d = new JSONObject(true);
			d.put("num", l.size());
			d.put("good_work_num", good);
			d.put("list", works(db, page(l, p, "pageNum", 10), s(p, "login_id")));
			return d;
		});

		srv.on("czj/getPYWorkList", p -> {
			List<JSONObject> l = new ArrayList<>();
			List<String> authors = db.friendsOf(s(p, "login_id"));
			authors.add(s(p, "login_id"));
			for (JSONObject w : db.works)
				if (authors.contains(w.getString("login_id")) && w.getIntValue("is_deleted") == 0 && inBoard(p, w))
					l.add(w);
			newestFirst(l);
			if (s(p, "sort").equals("2"))
				l.sort((a, b) -> num(db.score(b), 0) - num(db.score(a), 0));
			return works(db, page(l, p, "pageNum", 10), "");
		});

		srv.on("xws/getCollectionList", p -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject c : db.collects) {
				JSONObject w = db.work(c.getString("work_id"));
				if (c.getString("login_id").equals(s(p, "login_id")) && inBoard(p, w))
					l.add(0, w);
			}
			return works(db, page(l, p, "pageNum", 10), s(p, "login_id"));
		});

		srv.on("hbj/workCollection", p -> {
			JSONObject w = db.work(s(p, "work_id")), u = db.user(s(p, "login_id"), "请先登录");
			String login = u.getString("login_id");
			if (w == null)
				throw new Fail("作品不存在");
			boolean add = !(s(p, "type").equals("2") || s(p, "type").equals("0"));
			db.collects.removeIf(c -> c.getString("work_id").equals(w.getString("id")) && c.getString("login_id").equals(login));
			if (add) {
				JSONObject c = new JSONObject();
				c.put("work_id", w.getString("id"));
				c.put("login_id", login);
				db.collects.add(c);
			}
			JSONObject d = new JSONObject();
			d.put("is_collect", add ? "y" : "n");
			return new Ok(add ? "收藏成功" : "已取消收藏", d);
		});

		srv.on("shareWork", p -> {
			JSONObject w = db.work(s(p, "work_id"));
			if (w == null)
				throw new Fail("作品不存在");
			w.put("Forward_num", w.getIntValue("Forward_num") + 1);
			db.forwards.add(w.getString("id") + "|" + s(p, "login_id"));
			return "";
		});

		srv.on("addReport", p -> {
			String type = s(p, "type"), id = s(p, "x_id"), key = type + "|" + id + "|" + s(p, "login_id");
			JSONObject target = type.equals("1") ? db.work(id) : byId(db.reviews, id);
			if (target == null)
				throw new Fail("举报对象不存在");
			if (db.reports.contains(key))
				throw new Fail("您已举报过");
			db.reports.add(key);
			target.put("report_num", target.getIntValue("report_num") + 1);
			MlaServer.log("report " + key + ": " + s(p, "reason") + " " + s(p, "explain"));
			return new Ok("举报成功", "");
		});

		srv.on("hbj/inviteReview", p -> {
			JSONObject w = db.work(s(p, "work_id")), me = db.user(s(p, "login_id1"), "请先登录");
			if (w == null)
				throw new Fail("作品不存在");
			int n = 0;
			for (String to : s(p, "login_id2").split(","))
				if (db.user(to.trim()) != null) {
					String t = w.getString("title").isEmpty() ? "" : "《" + w.getString("title") + "》";
					JSONObject no = db.notice(to.trim(), me.getString("login_id"), 2, me.getString("nick_name") + "邀请您评阅作品" + t);
					no.put("work_id", w.getString("id"));
					no.put("model_id", w.getIntValue("model_id"));
					no.put("fenlei_id", w.getIntValue("fenlei_id"));
					n++;
				}
			if (n == 0)
				throw new Fail("请选择评友");
			return "";
		});

		// ---- reviews and replies (one id sequence)

		srv.on("hbj/workReview", p -> {
			JSONObject w = db.work(s(p, "work_id")), u = db.user(s(p, "login_id"), "请先登录");
			String me = u.getString("login_id");
			if (w == null)
				throw new Fail("作品不存在");
			if (w.getString("login_id").equals(me))
				throw new Fail("不能评阅自己的作品");
			for (JSONObject r : db.topReviews(w.getString("id")))
				if (r.getString("login_id").equals(me))
					throw new Fail("2", "您已评阅过该作品，只能评阅一次");
			JSONObject r = review(db, w, me, s(p, "content"), "");
			r.put("content_type", s(p, "content_type"));
			r.put("score", s(p, "score"));
			r.put("score_level", s(p, "score_level"));
			db.event(w.getString("login_id"), "1", me, w, r.getString("id"), s(p, "content"));
			db.credit(me, "评阅作品", w, r.getString("id"));
			return db.reviewJson(r, me);
		});

		srv.on("hbj/replyComment", p -> {
			JSONObject u = db.user(s(p, "login_id1"), "请先登录"), parent = byId(db.reviews, s(p, "review_id"));
			if (parent != null && !parent.getString("review_id").isEmpty())
				parent = byId(db.reviews, parent.getString("review_id"));
			if (parent == null)
				throw new Fail("点评不存在");
			JSONObject w = byId(db.works, parent.getString("work_id"));
			String to = db.user(s(p, "login_id2")) != null ? s(p, "login_id2") : parent.getString("login_id");
			JSONObject r = review(db, w, u.getString("login_id"), s(p, "content"), parent.getString("id"));
			r.put("login_id2", to);
			db.event(to, "2", u.getString("login_id"), w, parent.getString("id"), s(p, "content"));
			return db.reviewJson(r, u.getString("login_id"));
		});

		srv.on("hbj/editReview", p -> {
			JSONObject r = byId(db.reviews, s(p, "r_d"));
			if (r == null)
				throw new Fail("点评不存在");
			r.put("content", s(p, "content"));
			return "";
		});

		srv.on("hbj/delReview", p -> {
			JSONObject r = byId(db.reviews, s(p, "r_d"));
			if (r == null)
				throw new Fail("点评不存在");
			String id = r.getString("id");
			db.reviews.removeIf(x -> x.getString("id").equals(id) || x.getString("review_id").equals(id));
			db.events.removeIf(e -> e.getString("review_id").equals(id));
			return "";
		});

		srv.on("xby/reviewGood", p -> {
			JSONObject r = byId(db.reviews, s(p, "id"));
			String me = s(p, "login_id"), key = s(p, "id") + "|" + me;
			if (r == null)
				throw new Fail("点评不存在");
			if (s(p, "type").equals("2")) {
				db.likes.remove(key);
				r.put("good_num", Math.max(0, r.getIntValue("good_num") - 1));
				return "";
			}
			if (!me.isEmpty() && db.likes.contains(key))
				throw new Fail("已经赞过了");
			if (!me.isEmpty())
				db.likes.add(key);
			r.put("good_num", r.getIntValue("good_num") + 1);
			JSONObject w = byId(db.works, r.getString("work_id"));
			if (db.user(me) != null)
				db.event(r.getString("login_id"), "3", me, w, r.getString("id"), r.getString("content"));
			db.credit(r.getString("login_id"), "点评被赞", w, r.getString("id"));
			return "";
		});

		srv.on("xws/getReviewDetail", p -> {
			JSONObject r = byId(db.reviews, s(p, "review_id"));
			if (r != null && !r.getString("review_id").isEmpty())
				r = byId(db.reviews, r.getString("review_id"));
			JSONArray d = new JSONArray();
			if (r != null) {
				r.put("browse_num", r.getIntValue("browse_num") + 1);
				d.add(db.reviewJson(r, s(p, "login_id")));
			}
			return d;
		});

		srv.on("xws/getCommentList", p -> {
			List<JSONObject> l = new ArrayList<>();
			int good = 0;
			for (JSONObject r : db.reviews)
				if (r.getString("login_id").equals(s(p, "login_id")) && r.getString("review_id").isEmpty()
						&& inBoard(p, byId(db.works, r.getString("work_id")))) {
					l.add(r);
					good += r.getIntValue("good_num");
				}
			newestFirst(l);
			JSONArray list = new JSONArray();
			for (JSONObject r : page(l, p, "pageNum", 10))
				list.add(db.reviewJson(r, s(p, "login_id")));
			JSONObject d = new JSONObject(true);
			d.put("review_num", l.size() + "");
			d.put("good_num", good + "");
			d.put("review_list", list);
			return d;
		});

		srv.on("xby/getGreatReviewList", p -> {
			String today = day(now());
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject r : db.reviews)
				if (r.getString("review_id").isEmpty() && inBoard(p, byId(db.works, r.getString("work_id")))
						&& (!s(p, "type").equals("0") || day(r.getLongValue("create_time")).equals(today)))
					l.add(r);
			newestFirst(l);
			l.sort((a, b) -> b.getIntValue("good_num") - a.getIntValue("good_num"));
			JSONArray d = new JSONArray();
			for (JSONObject r : page(l, p, "pageNum", 10)) {
				JSONObject w = byId(db.works, r.getString("work_id")), o = new JSONObject(true);
				String who = r.getString("login_id");
				o.put("id", r.getString("id"));
				o.put("title", db.workTitle(w));
				o.put("content", r.getString("content"));
				o.put("level", db.levelName(who));
				o.put("nick_name", db.nick(who));
				o.put("user_header", db.header(who));
				o.put("create_time", r.getLongValue("create_time"));
				o.put("good_num", r.getIntValue("good_num"));
				o.put("Browse_num", r.getIntValue("browse_num"));
				o.put("isUp", false);
				d.add(o);
			}
			return d;
		});

		// ---- notes

		srv.on("hbj/saveNote", p -> {
			JSONObject w = db.work(s(p, "work_id")), u = db.user(s(p, "login_id"), "请先登录");
			if (w == null)
				throw new Fail("作品不存在");
			JSONObject n = new JSONObject(true);
			n.put("id", db.id());
			n.put("login_id", u.getString("login_id"));
			n.put("work_id", w.getString("id"));
			n.put("note", s(p, "note"));
			n.put("create_time", now());
			db.notes.add(n);
			return "";
		});

		srv.on("xws/getNoteList", p -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject n : db.notes)
				if (n.getString("login_id").equals(s(p, "login_id")))
					l.add(n);
			newestFirst(l);
			JSONArray d = new JSONArray();
			for (JSONObject n : page(l, p, "pageNum", 10)) {
				JSONObject w = byId(db.works, n.getString("work_id")), o = new JSONObject(true);
				o.put("note_id", n.getString("id"));
				o.put("note", n.getString("note"));
				o.put("work_id", n.getString("work_id"));
				o.put("title", w == null ? "" : w.getString("title"));
				o.put("nick_name", w == null ? "" : db.nick(w.getString("login_id")));
				o.put("create_time", n.getLongValue("create_time"));
				d.add(o);
			}
			return d;
		});

		srv.on("xws/editNote", p -> {
			JSONObject n = byId(db.notes, s(p, "note_id"));
			if (n == null)
				throw new Fail("笔记不存在");
			n.put("note", s(p, "content"));
			return "";
		});

		srv.on("xws/delNote", p -> {
			if (!db.notes.remove(byId(db.notes, s(p, "note_id"))))
				throw new Fail("笔记不存在");
			return new Ok("删除成功", "");
		});
	}

	private static void setQuestion(JSONObject q, JSONObject p, JSONObject u) {
		for (String k : "type content_type label content search_1 search_2 search_3 search_4".split(" "))
			q.put(k, s(p, k));
		boolean given = !s(p, "model_id").isEmpty();
		q.put("model_id", given ? num(s(p, "model_id"), 0) : u.getIntValue("model_id"));
		q.put("fenlei_id", given ? num(s(p, "fenlei_id"), 0) : u.getIntValue("fenlei_id"));
	}

	private static boolean sameQuestion(JSONObject q, JSONObject p) {
		for (String k : "type content_type label content search_1 search_2 search_3 search_4".split(" "))
			if (!s(q, k).equals(s(p, k)))
				return false;
		return true;
	}

	private static void setAnswer(JSONObject w, JSONObject p) {
		w.put("my_answer_type", num(s(p, "my_answer_type"), 1));
		w.put("my_answer", s(p, "my_answer"));
		w.put("title", s(p, "title"));
		w.put("message", s(p, "message"));
	}

	/** Every search_N filter that is not "any" must be one of the question's search values. */
	private static boolean matches(JSONObject q, JSONObject p) {
		if (q == null)
			return false;
		Set<String> have = new HashSet<>();
		for (int i = 1; i <= 4; i++)
			have.add(s(q, "search_" + i));
		for (int i = 1; i <= 4; i++)
			if (!ANY.contains(s(p, "search_" + i)) && !have.contains(s(p, "search_" + i)))
				return false;
		return true;
	}

	private static List<JSONObject> sameQuestion(Store db, String qId) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject w : db.works)
			if (w.getString("q_id").equals(qId) && w.getIntValue("is_deleted") == 0)
				l.add(w);
		return l;
	}

	private static JSONArray works(Store db, List<JSONObject> l, String viewer) {
		JSONArray a = new JSONArray();
		for (JSONObject w : l)
			if (w != null)
				a.add(db.workJson(w, viewer));
		return a;
	}

	private static JSONArray reviewPage(Store db, JSONObject w, JSONObject p, String pageKey) {
		List<JSONObject> l = db.topReviews(w.getString("id"));
		newestFirst(l);
		JSONArray a = new JSONArray();
		for (JSONObject r : page(l, p, pageKey, 10))
			a.add(db.reviewJson(r, s(p, "login_id")));
		return a;
	}

	private static JSONObject review(Store db, JSONObject w, String who, String content, String parentId) {
		JSONObject r = new JSONObject(true);
		r.put("id", db.id());
		r.put("work_id", w.getString("id"));
		r.put("login_id", who);
		r.put("review_id", parentId);
		r.put("login_id2", "");
		r.put("content", content);
		r.put("content_type", "1");
		r.put("score", "");
		r.put("score_level", "");
		r.put("good_num", 0);
		r.put("browse_num", 0);
		r.put("report_num", 0);
		r.put("create_time", now());
		db.reviews.add(r);
		return r;
	}
}
