/*
 * Stand-in for the app's own server: 评友 (list, search, requests as notices, agree/refuse,
 * is-friend, delete), private messages, notices and the 评阅/回复/赞 message feeds.
 */
package com.zalvolin.mla.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvolin.mla.server.MlaServer.Fail;

import java.util.*;

import static com.zalvolin.mla.server.Store.*;

class FriendApi {

	static void register(MlaServer srv) {
		Store db = srv.store;

		srv.on("czj/getPingyouList", p -> page(pingyou(db, p, null), p, "pageNum", 20));

		srv.on("czj/searchCZJ", p -> pingyou(db, p, s(p, "search_text")));

		srv.on("czj/getpyList", p -> {
			String me = s(p, "login_id"), text = s(p, "search_text");
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject u : db.users) {
				String id = u.getString("login_id");
				if (id.equals(me) || db.isFriend(me, id))
					continue;
				if (!text.isEmpty() && !has(u.getString("nick_name"), text) && !has(id, text) && !u.getString("id").equals(text))
					continue;
				JSONObject o = new JSONObject(true);
				o.put("id", u.getString("id"));
				o.put("login_id", id);
				o.put("nick_name", u.getString("nick_name"));
				o.put("user_header", u.getString("user_header"));
				o.put("level", db.levelOf(u.getIntValue("points")).getString("name"));
				l.add(o);
			}
			newestFirst(l);
			return page(l, p, "pageNum", 20);
		});

		srv.on("czj/addPingyou", p -> request(db, p, false));

		srv.on("czj/addSinglePy", p -> request(db, p, true));

		srv.on("czj/agreePingyou", p -> {
			String from = s(p, "login_id1"), me = s(p, "login_id2"), agree = s(p, "is_agree");
			JSONObject req = pendingRequest(db, from, me);
			if (req == null)
				throw new Fail("请求不存在或已处理");
			req.put("is_agree", agree);
			String nick = db.nick(me);
			if (agree.equals("1")) {
				db.friends.add(from + "|" + me);
				db.friends.add(me + "|" + from);
				db.notice(from, me, 2, nick + "同意了您的评友请求");
			} else {
				String why = s(p, "refuse_reason");
				db.notice(from, me, 2, nick + "拒绝了您的评友请求" + (why.isEmpty() ? "" : "：" + why));
			}
			return "";
		});

		srv.on("czj/isFriend", p -> {
			JSONObject d = new JSONObject();
			d.put("is_friend", db.isFriend(s(p, "login_id1"), s(p, "login_id2")));
			return d;
		});

		srv.on("czj/delFriend", p -> {
			String a = s(p, "login_id1"), b = s(p, "login_id2");
			boolean had = db.friends.remove(a + "|" + b);
			had |= db.friends.remove(b + "|" + a);
			JSONObject d = new JSONObject();
			d.put("del_friend", had);
			return d;
		});

		srv.on("sendMessage", p -> {
			JSONObject me = db.user(s(p, "login_id1"), "请先登录");
			db.user(s(p, "login_id2"), "用户不存在");
			if (s(p, "content").trim().isEmpty())
				throw new Fail("内容不能为空");
			db.notice(s(p, "login_id2"), me.getString("login_id"), 3, s(p, "content"));
			return "";
		});

		srv.on("czj/getNotifyList", p -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject n : db.notices)
				if (n.getString("to").equals(s(p, "login_id")))
					l.add(n);
			newestFirst(l);
			JSONArray d = new JSONArray();
			for (JSONObject n : page(l, p, "pageNum", 20)) {
				n.put("read", true);
				JSONObject o = new JSONObject(true);
				for (String k : "id type login_id content request_reason is_agree create_time".split(" "))
					o.put(k, n.get(k));
				o.put("nick_name", n.getIntValue("type") == 2 && db.user(n.getString("login_id")) == null ? "系统通知" : db.nick(n.getString("login_id")));
				o.put("user_header", db.header(n.getString("login_id")));
				if (n.containsKey("work_id"))
					o.put("work_id", n.getString("work_id"));
				d.add(o);
			}
			return d;
		});

		srv.on("czj/delMessage", p -> {
			String id = s(p, "id");
			if (!db.notices.removeIf(n -> n.getString("id").equals(id)) && !db.events.removeIf(e -> e.getString("id").equals(id)))
				throw new Fail("消息不存在");
			return "";
		});

		MlaServer.Api feed = p -> {
			String field = s(p, "field");
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject e : db.events)
				if (e.getString("to").equals(s(p, "login_id")) && (field.isEmpty() || field.equals(e.getString("field"))) && inBoard(p, e))
					l.add(e);
			newestFirst(l);
			JSONArray d = new JSONArray();
			for (JSONObject e : page(l, p, "pageNum", 20)) {
				e.put("read", true);
				JSONObject w = byId(db.works, e.getString("work_id")), o = new JSONObject(true);
				for (String k : "id field target_id work_id review_id content create_time".split(" "))
					o.put(k, e.get(k));
				o.put("nick_name", db.nick(e.getString("target_id")));
				o.put("user_header", db.header(e.getString("target_id")));
				o.put("title", w == null ? "" : db.workTitle(w));
				d.add(o);
			}
			return d;
		};
		srv.on("czj/getMessageList", feed);

		srv.on("czj/getMessageCount", p -> {
			JSONArray d = new JSONArray();
			for (String t : new String[] { "1", "2", "3", "4" }) {
				JSONObject o = new JSONObject(true);
				o.put("target_type", t);
				o.put("count", db.unread(s(p, "login_id"), t));
				d.add(o);
			}
			return d;
		});
	}

	private static boolean pending(JSONObject n) {
		return n.getString("is_agree").isEmpty() || n.getString("is_agree").equals("0");
	}

	/** The (last) unanswered 评友 request from "from" to "to", or null. */
	private static JSONObject pendingRequest(Store db, String from, String to) {
		JSONObject req = null;
		for (JSONObject n : db.notices)
			if (n.getIntValue("type") == 1 && n.getString("to").equals(to) && n.getString("login_id").equals(from) && pending(n))
				req = n;
		return req;
	}

	/** A 评友 request from login_id1 to login_id2, shown to login_id2 as a type-1 notice. */
	private static Object request(Store db, JSONObject p, boolean single) throws Fail {
		JSONObject me = db.user(s(p, "login_id1"), "请先登录"), to = db.user(s(p, "login_id2"), "用户不存在");
		String a = me.getString("login_id"), b = to.getString("login_id");
		if (a.equals(b))
			throw new Fail("不能添加自己为评友");
		if (db.isFriend(a, b)) {
			if (single)
				throw new Fail("已经是评友了");
			return "";
		}
		if (pendingRequest(db, a, b) != null)
			return "";
		String why = s(p, "request_reason");
		JSONObject n = db.notice(b, a, 1, why.isEmpty() ? me.getString("nick_name") + "请求加您为评友" : why);
		n.put("request_reason", why);
		n.put("is_agree", "0");
		return "";
	}

	/** My 评友 with the review counts both ways, sorted by sort_field 1 (interaction) or 2 (points). */
	private static List<JSONObject> pingyou(Store db, JSONObject p, String text) {
		String me = s(p, "login_id");
		List<JSONObject> l = new ArrayList<>();
		for (String f : db.friendsOf(me)) {
			JSONObject u = db.user(f);
			if (u == null || text != null && !text.isEmpty() && !has(u.getString("nick_name"), text) && !has(f, text))
				continue;
			JSONObject o = new JSONObject(true);
			o.put("login_id", f);
			o.put("nick_name", u.getString("nick_name"));
			o.put("user_header", u.getString("user_header"));
			o.put("level", db.levelOf(u.getIntValue("points")).getString("name"));
			o.put("review_num1", reviewed(db, me, f));
			o.put("review_num2", reviewed(db, f, me));
			o.put("points", u.getIntValue("points"));
			l.add(o);
		}
		boolean byPoints = s(p, "sort_field").equals("2"), asc = s(p, "sort").equals("asc");
		l.sort((x, y) -> {
			int a = byPoints ? x.getIntValue("points") : x.getIntValue("review_num1") + x.getIntValue("review_num2");
			int b = byPoints ? y.getIntValue("points") : y.getIntValue("review_num1") + y.getIntValue("review_num2");
			return asc ? a - b : b - a;
		});
		return l;
	}

	/** How many works of "author" "reviewer" has reviewed. */
	private static int reviewed(Store db, String reviewer, String author) {
		int n = 0;
		for (JSONObject r : db.reviews) {
			JSONObject w = byId(db.works, r.getString("work_id"));
			if (r.getString("review_id").isEmpty() && r.getString("login_id").equals(reviewer) && w != null && w.getString("login_id").equals(author))
				n++;
		}
		return n;
	}
}
