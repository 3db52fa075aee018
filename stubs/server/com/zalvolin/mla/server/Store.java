/*
 * Stand-in for the app's own server (MutualLearn/moblieInterface): the in-memory store.
 * Everything here is created by the app's own calls; only reference.json is read from disk.
 */
package com.zalvolin.mla.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvolin.mla.server.MlaServer.Fail;

import java.text.SimpleDateFormat;
import java.util.*;

class Store {

	final JSONObject ref;
	long seq;
	String base;
	final List<JSONObject> users = new ArrayList<>(), questions = new ArrayList<>(), works = new ArrayList<>(),
			reviews = new ArrayList<>(), notes = new ArrayList<>(), notices = new ArrayList<>(), events = new ArrayList<>(),
			ledger = new ArrayList<>(), collects = new ArrayList<>();
	final Set<String> likes = new HashSet<>(), reports = new HashSet<>(), forwards = new HashSet<>(), friends = new HashSet<>();
	final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
	final Map<String, byte[]> files = new HashMap<>();

	/** The string fields of the app's UserEntity, always sent ("" when unset). */
	static final String[] USER_KEYS = ("id login_id password nick_name user_header address user_age user_sex person_sign real_name"
			+ " is_delete review_nums work_nums points p_note is_super_admin user_score_all id_card_photo level is_first is_open"
			+ " position p_introduce user_tel points_review is_through_auth wealth_work auth_advice user_score effective_tel company"
			+ " wealth is_auth no_read_message_num focus_areas good_work_num good_num py_num model_name fenlei_name third_name").split(" ");

	Store(JSONObject ref) {
		this.ref = ref;
		for (Object o : ref.getJSONArray("questions")) {
			JSONObject q = (JSONObject) ((JSONObject) o).clone();
			q.put("id", id());
			q.put("login_id", "");
			q.put("create_time", 0L);
			questions.add(q);
		}
	}

	String id() {
		return String.valueOf(++seq);
	}

	static long now() {
		return System.currentTimeMillis();
	}

	static String s(JSONObject p, String k) {
		String v = p.getString(k);
		return v == null ? "" : v;
	}

	static int num(String v, int def) {
		try {
			return Integer.parseInt(v.trim());
		} catch (Exception e) {
			return def;
		}
	}

	static boolean has(String field, String text) {
		return field != null && text != null && field.contains(text);
	}

	static JSONObject byId(List<JSONObject> list, String id) {
		for (JSONObject o : list)
			if (o.getString("id").equals(id))
				return o;
		return null;
	}

	/** The request's limitNum; defLimit when it is missing or not above 0. */
	static int pageLimit(JSONObject p, int defLimit) {
		int lim = num(s(p, "limitNum"), defLimit);
		return lim <= 0 ? defLimit : lim;
	}

	/** Index of the first item of the requested page. */
	static long pageStart(JSONObject p, String pageKey, int defLimit) {
		return (long) (Math.max(1, num(s(p, pageKey), 1)) - 1) * pageLimit(p, defLimit);
	}

	static <T> List<T> page(List<T> all, JSONObject p, String pageKey, int defLimit) {
		long from = pageStart(p, pageKey, defLimit), lim = pageLimit(p, defLimit);
		if (from >= all.size())
			return new ArrayList<>();
		return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + lim)));
	}

	/** Newest first: ids grow with time. */
	static void newestFirst(List<JSONObject> l) {
		l.sort((a, b) -> Long.compare(Long.parseLong(b.getString("id")), Long.parseLong(a.getString("id"))));
	}

	/** True when the request's model/fenlei (if given) match the entity's. */
	static boolean inBoard(JSONObject p, JSONObject e) {
		if (e == null)
			return false;
		String m = s(p, "model_id"), f = s(p, "fenlei_id");
		return (m.isEmpty() || num(m, -1) == e.getIntValue("model_id")) && (f.isEmpty() || num(f, -1) == e.getIntValue("fenlei_id"));
	}

	// ---- reference data

	String modelName(int model) {
		JSONObject m = ref.getJSONObject("models").getJSONObject(model + "");
		return m == null ? "" : m.getString("name");
	}

	String fenleiName(int model, int fenlei) {
		JSONObject m = ref.getJSONObject("models").getJSONObject(model + "");
		String n = m == null ? null : m.getJSONObject("fenlei").getString(fenlei + "");
		return n == null ? "" : n;
	}

	JSONObject levelOf(int points) {
		JSONArray lv = ref.getJSONArray("levels");
		for (int i = 0; i < lv.size(); i++)
			if (points < lv.getJSONObject(i).getIntValue("max"))
				return lv.getJSONObject(i);
		return lv.getJSONObject(lv.size() - 1);
	}

	// ---- users

	JSONObject user(String loginId) {
		if (loginId == null || loginId.isEmpty())
			return null;
		for (JSONObject u : users)
			if (u.getString("login_id").equals(loginId))
				return u;
		return null;
	}

	/** The user, or Fail(failDesc) when there is none. */
	JSONObject user(String loginId, String failDesc) throws Fail {
		JSONObject u = user(loginId);
		if (u == null)
			throw new Fail(failDesc);
		return u;
	}

	JSONObject newUser(String loginId, String password, String nick, String header, int model, int fenlei, String thirdName) {
		JSONObject u = new JSONObject();
		for (String k : USER_KEYS)
			u.put(k, "");
		u.put("id", id());
		u.put("login_id", loginId);
		u.put("password", password);
		u.put("nick_name", nick);
		u.put("user_header", header);
		u.put("third_name", thirdName);
		u.put("is_delete", "1");
		u.put("is_super_admin", "N");
		u.put("is_open", "Y");
		u.put("is_first", "Y");
		u.put("is_through_auth", "0");
		u.put("is_auth", "0");
		u.put("share_id", "");
		u.put("model_id", model);
		u.put("fenlei_id", fenlei);
		u.put("points", 0);
		u.put("wealth", 0);
		u.put("create_time", now());
		u.put("last_modify_time", now());
		u.put("auth_time", 0L);
		users.add(u);
		return u;
	}

	String nick(String loginId) {
		return nickOf(user(loginId));
	}

	String header(String loginId) {
		return headerOf(user(loginId));
	}

	String levelName(String loginId) {
		return levelNameOf(user(loginId));
	}

	/** The same, for a user already looked up (may be null). */
	static String nickOf(JSONObject u) {
		return u == null ? "" : u.getString("nick_name");
	}

	static String headerOf(JSONObject u) {
		return u == null ? "" : u.getString("user_header");
	}

	String levelNameOf(JSONObject u) {
		return levelOf(u == null ? 0 : u.getIntValue("points")).getString("name");
	}

	/** The app's UserEntity; the board is the requested one when valid, else the user's own. */
	JSONObject userJson(JSONObject u, String model, String fenlei) {
		JSONObject o = new JSONObject(true);
		for (String k : USER_KEYS)
			o.put(k, u.get(k) == null ? "" : u.get(k).toString());
		int m = u.getIntValue("model_id"), f = u.getIntValue("fenlei_id");
		if (!fenleiName(num(model, 0), num(fenlei, 0)).isEmpty()) {
			m = num(model, 0);
			f = num(fenlei, 0);
		}
		String login = u.getString("login_id");
		int points = u.getIntValue("points");
		JSONObject lv = levelOf(points);
		int goodNum = 0, reviewNums = 0, workNums = 0, goodWorks = 0;
		for (JSONObject r : reviews)
			if (r.getString("login_id").equals(login) && r.getString("review_id").isEmpty()) {
				reviewNums++;
				goodNum += r.getIntValue("good_num");
			}
		for (JSONObject w : works)
			if (w.getString("login_id").equals(login) && w.getIntValue("is_deleted") == 0) {
				workNums++;
				if (isGoodWork(w))
					goodWorks++;
			}
		o.put("model_id", m);
		o.put("fenlei_id", f);
		o.put("model_name", modelName(m));
		o.put("fenlei_name", fenleiName(m, f));
		o.put("level", lv.getString("name"));
		o.put("minPoint", lv.getIntValue("min"));
		o.put("maxPoint", lv.getIntValue("max"));
		o.put("points", points + "");
		o.put("wealth", u.getIntValue("wealth") + "");
		o.put("review_nums", reviewNums + "");
		o.put("work_nums", workNums + "");
		o.put("good_num", goodNum + "");
		o.put("good_work_num", goodWorks + "");
		o.put("py_num", friendsOf(login).size() + "");
		o.put("no_read_message_num", unread(login, null) + "");
		o.put("create_time", u.getLongValue("create_time"));
		o.put("last_modify_time", u.getLongValue("last_modify_time"));
		o.put("auth_time", u.getLongValue("auth_time"));
		return o;
	}

	/** Points (field "积分") and then wealth ("财富") gained by a user, each with its ledger line. */
	void credit(String loginId, String type, JSONObject work, String reviewId) {
		JSONObject u = user(loginId);
		if (u == null)
			return;
		for (String field : new String[] { "积分", "财富" }) {
			String key = "积分".equals(field) ? "points" : "wealth";
			Integer v = ref.getJSONObject(key).getInteger(type);
			if (v == null || v == 0)
				continue;
			u.put(key, u.getIntValue(key) + v);
			JSONObject l = new JSONObject(true);
			l.put("id", id());
			l.put("login_id", loginId);
			l.put("field", field);
			l.put("operate_type", type);
			l.put("operate_value", v + "");
			l.put("operate_count", "1");
			l.put("work_id", work == null ? "" : work.getString("id"));
			l.put("review_id", reviewId == null ? "" : reviewId);
			l.put("target_id", reviewId != null ? reviewId : work == null ? "" : work.getString("id"));
			l.put("target_type", reviewId != null ? "2" : "1");
			l.put("title", work == null ? "" : work.getString("title"));
			l.put("model_id", work == null ? "" : work.getString("model_id"));
			l.put("fenlei_id", work == null ? "" : work.getString("fenlei_id"));
			l.put("isread", "1");
			l.put("create_time", now());
			ledger.add(l);
		}
	}

	static String day(long t) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
	}

	// ---- works and questions

	JSONObject question(String id) {
		return byId(questions, id);
	}

	JSONObject questionJson(JSONObject q) {
		JSONObject o = (JSONObject) q.clone();
		for (int i = 1; i <= 4; i++)
			o.put("search" + i, s(q, "search_" + i));
		return o;
	}

	/** A live, non-deleted work. */
	JSONObject work(String id) {
		JSONObject w = byId(works, id);
		return w == null || w.getIntValue("is_deleted") != 0 ? null : w;
	}

	List<JSONObject> topReviews(String workId) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject r : reviews)
			if (r.getString("work_id").equals(workId) && r.getString("review_id").isEmpty())
				l.add(r);
		return l;
	}

	/** Mean of the review scores, as a whole number; "0" before any review. */
	String score(JSONObject w) {
		return score(topReviews(w.getString("id")));
	}

	/** The same, from the work's top reviews. */
	static String score(List<JSONObject> rs) {
		if (rs.isEmpty())
			return "0";
		double sum = 0;
		for (JSONObject r : rs)
			sum += num(r.getString("score"), 0);
		return String.valueOf(Math.round(sum / rs.size()));
	}

	/** Reviewed works of the work's board, best score first (the high-score board). */
	List<JSONObject> ranked(JSONObject p) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject w : works)
			if (w.getIntValue("is_deleted") == 0 && inBoard(p, w) && !topReviews(w.getString("id")).isEmpty())
				l.add(w);
		newestFirst(l);
		l.sort((a, b) -> Integer.compare(num(score(b), 0), num(score(a), 0)));
		return l;
	}

	/** A 佳作: one of the first three on its board's high-score list. */
	boolean isGoodWork(JSONObject w) {
		int i = ranked(w).indexOf(w);
		return i >= 0 && i < 3;
	}

	int collectCount(String workId) {
		int n = 0;
		for (JSONObject c : collects)
			if (c.getString("work_id").equals(workId))
				n++;
		return n;
	}

	boolean collected(String workId, String login) {
		for (JSONObject c : collects)
			if (c.getString("work_id").equals(workId) && c.getString("login_id").equals(login))
				return true;
		return false;
	}

	/** The app's WorkEntity, as seen by viewer (may be ""). */
	JSONObject workJson(JSONObject w, String viewer) {
		JSONObject q = question(w.getString("q_id"));
		JSONObject o = new JSONObject(true);
		String id = w.getString("id");
		List<JSONObject> top = topReviews(id);
		o.put("id", id);
		o.put("q_id", w.getString("q_id"));
		o.put("login_id", w.getString("login_id"));
		o.put("nick_name", nick(w.getString("login_id")));
		o.put("user_header", header(w.getString("login_id")));
		o.put("title", w.getString("title"));
		o.put("message", w.getString("message"));
		o.put("my_answer", w.getString("my_answer"));
		o.put("my_answer_type", w.getIntValue("my_answer_type"));
		o.put("time_line", w.getString("time_line"));
		o.put("label", q == null ? "" : s(q, "label"));
		o.put("question_title", q == null ? "" : s(q, "content"));
		o.put("content_type", q == null ? 1 : num(s(q, "content_type"), 1));
		o.put("result_score", score(top));
		o.put("create_time", w.getLongValue("create_time"));
		o.put("is_deleted", w.getIntValue("is_deleted"));
		o.put("report_num", w.getIntValue("report_num"));
		o.put("is_report", reports.contains("1|" + id + "|" + viewer) ? "y" : "n");
		o.put("is_collect", collected(id, viewer) ? "y" : "n");
		o.put("is_forward", forwards.contains(id + "|" + viewer) ? "y" : "n");
		o.put("Browse_num", w.getIntValue("Browse_num"));
		o.put("Collection_num", collectCount(id));
		o.put("Forward_num", w.getIntValue("Forward_num"));
		o.put("review_num", top.size());
		o.put("rank", 0);
		return o;
	}

	/** The work's title, or "<nick>的作品" when it has none. */
	String workTitle(JSONObject w) {
		return w.getString("title").isEmpty() ? nick(w.getString("login_id")) + "的作品" : w.getString("title");
	}

	List<JSONObject> replies(String reviewId) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject r : reviews)
			if (r.getString("review_id").equals(reviewId))
				l.add(r);
		return l;
	}

	/** The app's CommentEntity (a review), or ChildCommentEntity (a reply), as seen by viewer. */
	JSONObject reviewJson(JSONObject r, String viewer) {
		JSONObject w = byId(works, r.getString("work_id"));
		JSONObject q = w == null ? null : question(w.getString("q_id"));
		String id = r.getString("id"), who = r.getString("login_id");
		JSONObject u = user(who);
		List<JSONObject> rep = replies(id);
		JSONObject o = new JSONObject(true);
		o.put("id", id);
		o.put("work_id", r.getString("work_id"));
		o.put("login_id", who);
		o.put("nick_name", nickOf(u));
		o.put("user_header", headerOf(u));
		o.put("level", levelNameOf(u));
		o.put("content", r.getString("content"));
		o.put("content_type", r.getString("content_type"));
		o.put("score", r.getString("score"));
		o.put("score_level", r.getString("score_level"));
		o.put("title", w == null ? "" : w.getString("title"));
		o.put("work_nick_name", w == null ? "" : nick(w.getString("login_id")));
		o.put("label", q == null ? "" : s(q, "label"));
		o.put("create_time", r.getLongValue("create_time") + "");
		o.put("Browse_num", r.getIntValue("browse_num") + "");
		o.put("browse_num", r.getIntValue("browse_num") + "");
		o.put("good_num", r.getIntValue("good_num"));
		o.put("report_num", r.getIntValue("report_num"));
		o.put("is_deleted", 0);
		o.put("comment_num", rep.size());
		o.put("hf_num", rep.size() + "");
		o.put("is_report", reports.contains("2|" + id + "|" + viewer) ? "y" : "n");
		o.put("edit_flag", who.equals(viewer) ? 0 : 1);
		o.put("isUp", likes.contains(id + "|" + viewer) && !viewer.isEmpty());
		JSONArray children = new JSONArray();
		for (JSONObject c : rep)
			children.add(reviewJson(c, viewer));
		o.put("commentList", children);
		if (!r.getString("review_id").isEmpty()) {
			String to = r.getString("login_id2");
			JSONObject t = user(to);
			o.put("review_id", r.getString("review_id"));
			o.put("login_id1", who);
			o.put("nick_name1", nickOf(u));
			o.put("user_header1", headerOf(u));
			o.put("login_id2", to);
			o.put("nick_name2", nickOf(t));
			o.put("user_header2", headerOf(t));
		}
		return o;
	}

	// ---- 评友, notices and message events

	List<String> friendsOf(String login) {
		List<String> l = new ArrayList<>();
		for (String f : friends)
			if (f.startsWith(login + "|"))
				l.add(f.substring(login.length() + 1));
		return l;
	}

	boolean isFriend(String a, String b) {
		return friends.contains(a + "|" + b);
	}

	JSONObject notice(String to, String from, int type, String content) {
		JSONObject n = new JSONObject(true);
		n.put("id", id());
		n.put("to", to);
		n.put("login_id", from);
		n.put("type", type);
		n.put("content", content);
		n.put("request_reason", "");
		n.put("is_agree", "");
		n.put("read", false);
		n.put("create_time", now());
		notices.add(n);
		return n;
	}

	/** A feed event for "to": field 1 评阅, 2 回复, 3 赞. */
	void event(String to, String field, String actor, JSONObject work, String reviewId, String content) {
		if (user(to) == null || to.equals(actor))
			return;
		JSONObject e = new JSONObject(true);
		e.put("id", id());
		e.put("to", to);
		e.put("field", field);
		e.put("target_id", actor);
		e.put("work_id", work.getString("id"));
		e.put("review_id", reviewId);
		e.put("content", content);
		e.put("model_id", work.getIntValue("model_id"));
		e.put("fenlei_id", work.getIntValue("fenlei_id"));
		e.put("read", false);
		e.put("create_time", now());
		events.add(e);
	}

	/** Unread events of a field (null: all events and notices). */
	int unread(String login, String field) {
		int n = 0;
		for (JSONObject e : events)
			if (e.getString("to").equals(login) && !e.getBooleanValue("read") && (field == null || field.equals(e.getString("field"))))
				n++;
		if (field == null || field.equals("4"))
			for (JSONObject e : notices)
				if (e.getString("to").equals(login) && !e.getBooleanValue("read"))
					n++;
		return n;
	}
}
