/*
 * Stand-in for the app's own server: users, codes, logins, points and wealth, teacher rank,
 * share code and data, version, suggestions, provinces' years.
 */
package com.zalvolin.mla.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalvolin.mla.server.MlaServer.Fail;

import java.security.SecureRandom;
import java.util.*;

import static com.zalvolin.mla.server.Store.*;

class UserApi {

	private static final Set<String> WRITABLE = new HashSet<>(Arrays.asList(("nick_name user_header address user_age user_sex"
			+ " person_sign real_name is_auth effective_tel company position focus_areas p_introduce id_card_photo user_tel"
			+ " p_note is_open").split(" ")));
	private static final SecureRandom RANDOM = new SecureRandom();

	static void register(MlaServer srv) {
		Store db = srv.store;

		srv.on("getCode", p -> {
			String phone = s(p, "login_id"), type = s(p, "type");
			if (phone.isEmpty())
				throw new Fail("请输入手机号");
			if (type.equals("1") && db.user(phone) != null)
				throw new Fail("该手机号已注册");
			if (type.equals("2") && db.user(phone) == null)
				throw new Fail("该手机号未注册");
			String code = String.format("%06d", RANDOM.nextInt(1000000));
			db.codes.put(phone + "|" + type, code);
			db.lastCodes.put(phone, code);
			MlaServer.log("SMS to " + phone + ": 您的验证码是 " + code);
			JSONObject d = new JSONObject();
			d.put("code", code);
			return d;
		});

		srv.on("addUser", p -> {
			String phone = s(p, "login_id"), share = s(p, "share_id");
			if (db.user(phone) != null)
				throw new Fail("该手机号已注册");
			if (db.codes.get(phone + "|1") == null)
				throw new Fail("请先获取验证码");
			JSONObject inviter = share.isEmpty() ? null : inviter(db, share);
			if (!share.isEmpty() && inviter == null)
				throw new Fail("邀请码不存在");
			db.codes.remove(phone + "|1");
			JSONObject u = db.newUser(phone, s(p, "password"), s(p, "nick_name"), s(p, "user_header"),
					num(s(p, "model_id"), 0), num(s(p, "fenlei_id"), 0), "");
			if (inviter != null)
				invited(db, u, inviter);
			return db.userJson(u, "", "");
		});

		srv.on("userLogin", p -> {
			JSONObject u = db.user(s(p, "login_id"), "用户不存在");
			if (u.getString("password").isEmpty() || !u.getString("password").equals(s(p, "password")))
				throw new Fail("密码错误");
			JSONObject d = db.userJson(u, "", "");
			u.put("is_first", "N");
			return d;
		});

		srv.on("updateUserPassword", p -> {
			String phone = s(p, "login_id");
			JSONObject u = db.user(phone, "该手机号未注册");
			if (db.codes.remove(phone + "|2") == null)
				throw new Fail("请先获取验证码");
			u.put("password", s(p, "password"));
			u.put("last_modify_time", now());
			return "";
		});

		srv.on("otherIsFirst", p -> {
			JSONObject u = db.user(s(p, "login_id"));
			JSONObject d = new JSONObject();
			d.put("flag", u == null || u.getIntValue("model_id") == 0);
			return d;
		});

		srv.on("otherAddUser", p -> {
			String id = s(p, "login_id");
			if (id.isEmpty())
				throw new Fail("登录失败");
			JSONObject u = db.user(id);
			if (u == null)
				u = db.newUser(id, "", s(p, "nick_name"), s(p, "user_header"), 0, 0, s(p, "type"));
			if (!s(p, "nick_name").isEmpty())
				u.put("nick_name", s(p, "nick_name"));
			if (!s(p, "user_header").isEmpty())
				u.put("user_header", s(p, "user_header"));
			if (!s(p, "type").isEmpty())
				u.put("third_name", s(p, "type"));
			if (!s(p, "model_id").isEmpty() && !s(p, "fenlei_id").isEmpty()) {
				u.put("model_id", num(s(p, "model_id"), 0));
				u.put("fenlei_id", num(s(p, "fenlei_id"), 0));
			}
			return db.userJson(u, "", "");
		});

		srv.on("getUserData", p -> {
			JSONObject u = db.user(s(p, "login_id"), "用户不存在");
			return db.userJson(u, s(p, "model_id"), s(p, "fenlei_id"));
		});

		srv.on("updateUser", p -> {
			JSONObject u = byId(db.users, s(p, "user_id"));
			if (u == null)
				throw new Fail("用户不存在");
			String[] keys = s(p, "fieldName").split(";", -1), vals = s(p, "fieldNameValue").split(";", -1);
			for (int i = 0; i < keys.length; i++) {
				String k = keys[i].trim(), v = i < vals.length ? vals[i] : "";
				if (i == keys.length - 1 && vals.length > keys.length)
					v = String.join(";", Arrays.copyOfRange(vals, i, vals.length));
				if (WRITABLE.contains(k))
					u.put(k, v.trim());
			}
			u.put("last_modify_time", now());
			return db.userJson(u, "", "");
		});

		srv.on("xws/changeModel", p -> {
			JSONObject u = db.user(s(p, "login_id"), "用户不存在");
			int m = num(s(p, "model_id"), 0), f = num(s(p, "fenlei_id"), 0);
			if (db.fenleiName(m, f).isEmpty())
				throw new Fail("分类不存在");
			u.put("model_id", m);
			u.put("fenlei_id", f);
			return "";
		});

		srv.on("getNickNameAndHeader", p -> {
			JSONObject u = db.user(s(p, "login_id"), "用户不存在");
			JSONObject d = new JSONObject(true);
			d.put("login_id", u.getString("login_id"));
			d.put("nick_name", u.getString("nick_name"));
			d.put("user_header", u.getString("user_header"));
			return d;
		});

		srv.on("xws/insertShareCode", p -> {
			JSONObject u = db.user(s(p, "login_id"), "请先登录"), inviter = inviter(db, s(p, "share_code").trim());
			if (inviter == null)
				throw new Fail("邀请码不存在");
			if (inviter == u)
				throw new Fail("不能填写自己的邀请码");
			if (!u.getString("share_id").isEmpty())
				throw new Fail("已填写过邀请码");
			invited(db, u, inviter);
			return "";
		});

		srv.on("getShareData", p -> {
			JSONObject u = db.user(s(p, "login_id")), sh = db.ref.getJSONObject("share");
			String code = u == null ? "" : u.getString("id");
			JSONObject d = new JSONObject(true);
			d.put("share_content", code.isEmpty() ? sh.getString("content") : sh.getString("content") + String.format(sh.getString("code"), code));
			d.put("share_url", db.base + "MutualLearn/share.jhtml" + (code.isEmpty() ? "" : "?code=" + code));
			return d;
		});

		srv.on("getNewVersion", p -> {
			JSONObject v = db.ref.getJSONObject("version");
			boolean newer = compare(v.getString("latest"), s(p, "version")) > 0;
			JSONObject d = new JSONObject(true);
			d.put("isNew", newer ? "n" : "y");
			d.put("desc", newer ? v.getString("desc") : "");
			d.put("href", newer ? db.base + v.getString("href") : "");
			return d;
		});

		srv.on("insertSuggest", p -> {
			MlaServer.log("suggestion from user " + s(p, "user_id") + ": " + s(p, "content"));
			return "";
		});

		srv.on("getProvinceAndYear", p -> {
			JSONObject years = db.ref.getJSONObject("years");
			String prov = s(p, "province");
			TreeSet<String> set = new TreeSet<>(Collections.reverseOrder());
			JSONArray given = years.getJSONArray(prov);
			for (Object y : given != null ? given : years.getJSONArray("default"))
				set.add(y.toString());
			for (JSONObject q : db.questions)
				if (s(q, "search_1").equals("省考") && s(q, "search_2").equals(prov) && !s(q, "search_3").isEmpty())
					set.add(s(q, "search_3"));
			JSONArray d = new JSONArray();
			d.add(year("全部"));
			for (String y : set)
				d.add(year(y));
			return d;
		});

		srv.on("xws/getWealthList", p -> {
			JSONObject u = db.user(s(p, "login_id"), "用户不存在");
			int points = u.getIntValue("points");
			JSONObject lv = db.levelOf(points), d = new JSONObject(true);
			d.put("minscore", lv.getIntValue("min"));
			d.put("max_score", lv.getIntValue("max"));
			d.put("points", points);
			d.put("level_name", lv.getString("name"));
			d.put("list", page(ledger(db, u, "积分", p), p, "pageNum", 10));
			return d;
		});

		srv.on("xws/getWealth1List", p -> {
			JSONObject u = db.user(s(p, "login_id"), "用户不存在");
			List<JSONObject> days = new ArrayList<>();
			for (JSONObject l : ledger(db, u, "财富", p)) {
				String day = day(l.getLongValue("create_time"));
				JSONObject g = days.isEmpty() ? null : days.get(days.size() - 1);
				if (g == null || !g.getString("create_time").equals(day)) {
					g = new JSONObject(true);
					g.put("create_time", day);
					g.put("wealthList", new JSONArray());
					days.add(g);
				}
				g.getJSONArray("wealthList").add(l);
			}
			JSONObject d = new JSONObject(true);
			d.put("points", u.getIntValue("wealth") + "");
			d.put("list", page(days, p, "pageNum", 10));
			return d;
		});

		srv.on("xby/getTeacherRank", p -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject u : db.users) {
				String login = u.getString("login_id"), auth = u.getString("is_through_auth");
				int works = 0, reviews = 0;
				for (JSONObject w : db.works)
					if (w.getString("login_id").equals(login) && w.getIntValue("is_deleted") == 0 && inBoard(p, w))
						works++;
				for (JSONObject r : db.reviews) {
					JSONObject w = byId(db.works, r.getString("work_id"));
					if (r.getString("login_id").equals(login) && r.getString("review_id").isEmpty() && inBoard(p, w))
						reviews++;
				}
				if (!inBoard(p, u) && works + reviews == 0)
					continue;
				if (s(p, "type").equals("2") && (auth.isEmpty() || auth.equals("0")))
					continue;
				JSONObject t = new JSONObject(true);
				t.put("login_id", login);
				t.put("nick_name", u.getString("nick_name"));
				t.put("user_header", u.getString("user_header"));
				t.put("level", db.levelOf(u.getIntValue("points")).getString("name"));
				t.put("points", u.getIntValue("points"));
				t.put("work_num", works);
				t.put("review_num", reviews);
				l.add(t);
			}
			l.sort((a, b) -> b.getIntValue("points") - a.getIntValue("points"));
			return page(l, p, "pageNum", 10);
		});
	}

	/** An invitation code is the inviter's 评号 (UserEntity.id) or login id. */
	private static JSONObject inviter(Store db, String code) {
		JSONObject u = byId(db.users, code);
		return u != null ? u : db.user(code);
	}

	private static void invited(Store db, JSONObject u, JSONObject inviter) {
		u.put("share_id", inviter.getString("id"));
		db.credit(inviter.getString("login_id"), "邀请好友", null, null);
	}

	private static List<JSONObject> ledger(Store db, JSONObject u, String field, JSONObject p) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject e : db.ledger)
			if (e.getString("login_id").equals(u.getString("login_id")) && e.getString("field").equals(field)
					&& (e.getString("model_id").isEmpty() || inBoard(p, e)))
				l.add(e);
		newestFirst(l);
		return l;
	}

	private static JSONObject year(String y) {
		JSONObject o = new JSONObject();
		o.put("show_name", y);
		return o;
	}

	private static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(i < x.length ? num(x[i], 0) : 0, i < y.length ? num(y[i], 0) : 0);
			if (c != 0)
				return c;
		}
		return 0;
	}
}
