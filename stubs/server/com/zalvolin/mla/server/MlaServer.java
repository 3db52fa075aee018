/*
 * Stand-in for the app's own HTTP server (com.zalvolin.mla.bo.MLAppBo's
 * MutualLearn/moblieInterface/... calls, the uploads of com.zalvolin.mla.bo.UpImageBo, the
 * scoring-standard page and the logo). It listens on loopback only and keeps everything in memory;
 * reference data that no call of the app writes comes from reference.json beside this file.
 *
 * Start from Java:  MlaServer s = new MlaServer(); int port = s.start(0);  then point the app at
 * s.root() through the mla.server system property (before Config is loaded), or use launch().
 * Alone:  mvn -q test-compile exec:java -Dexec.classpathScope=test
 *         -Dexec.mainClass=com.zalvolin.mla.server.MlaServer [-Dexec.args=PORT]
 */
package com.zalvolin.mla.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MlaServer {

	/** A server call: gets the param JSON, returns data (or an Ok with its own desc), or throws Fail. */
	interface Api {
		Object call(JSONObject p) throws Fail;
	}

	static class Fail extends Exception {
		final String status;

		Fail(String desc) {
			this("1", desc);
		}

		Fail(String status, String desc) {
			super(desc);
			this.status = status;
		}
	}

	static class Ok {
		final String desc;
		final Object data;

		Ok(String desc, Object data) {
			this.desc = desc;
			this.data = data;
		}
	}

	static final String API = "/MutualLearn/moblieInterface/", UPLOAD = "/MutualLearn/upload/";
	final Store store;
	private final Map<String, Api> apis = new HashMap<>();
	private int port;

	public MlaServer() {
		store = new Store(loadReference());
		UserApi.register(this);
		WorkApi.register(this);
		FriendApi.register(this);
	}

	void on(String name, Api api) {
		apis.put(name.toLowerCase(), api);
	}

	/** Starts on 127.0.0.1 (port 0: a free one) and returns the bound port. */
	public int start(int wantedPort) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantedPort), 0);
		http.createContext("/", this::handle);
		ExecutorService pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "mla-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.start();
		port = http.getAddress().getPort();
		log("listening on " + root());
		return port;
	}

	/** The value for Config.serverRoot (-Dmla.server), ending with "/". */
	public String root() {
		return site(null) + "/";
	}

	/** "http://" and the Host a request named (none: 127.0.0.1 and the bound port), without a "/" after. */
	private String site(String host) {
		return "http://" + (host == null ? "127.0.0.1:" + port : host);
	}

	private static MlaServer launched;

	/**
	 * Starts on a free port and sets the mla.server property, once per class loader; call before the
	 * app's Config is loaded. Later calls return the running server.
	 */
	public static synchronized MlaServer launch() throws IOException {
		if (launched == null) {
			MlaServer s = new MlaServer();
			s.start(0);
			System.setProperty("mla.server", s.root());
			launched = s;
		}
		return launched;
	}

	/** The last code "sent by SMS" to this phone (null if none). */
	public String lastCode(String phone) {
		synchronized (store) {
			return store.lastCodes.get(phone);
		}
	}

	public static void main(String[] args) throws Exception {
		MlaServer s = new MlaServer();
		s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("MLA server stand-in at " + s.root());
		System.out.println("Point the app at it with -Dmla.server=" + s.root());
		Thread.currentThread().join();
	}

	static void log(String line) {
		System.out.println("[mla-server] " + line);
	}

	// ---- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceAll("/{2,}", "/");
			byte[] body = ex.getRequestBody().readAllBytes();
			if (path.startsWith(UPLOAD)) {
				byte[] f;
				synchronized (store) {
					f = store.files.get(path.substring(UPLOAD.length()));
				}
				send(ex, f == null ? 404 : 200, mime(path), f == null ? new byte[0] : f);
			} else if (path.equals("/MutualLearn/images/hphx.jpg")) {
				send(ex, 200, "image/jpeg", logo());
			} else if (path.startsWith("/MutualLearn/share.jhtm")) {
				send(ex, 200, "text/html;charset=UTF-8", html("互学互评", "<p>" + esc(form(ex, body).getOrDefault("code", "")) + "</p>"
						+ "<p>" + esc(store.ref.getJSONObject("share").getString("page")) + "</p>"));
			} else if (path.startsWith(API)) {
				String name = path.substring(API.length()).replaceAll("\\.jhtml?$", "");
				if (name.equalsIgnoreCase("toScoreStandard"))
					send(ex, 200, "text/html;charset=UTF-8", standards(form(ex, body)));
				else if (name.equalsIgnoreCase("uploadImg") || name.equalsIgnoreCase("uploadFile"))
					reply(ex, upload(ex, body, name.equalsIgnoreCase("uploadImg")));
				else
					reply(ex, call(name, form(ex, body), ex.getRequestHeaders().getFirst("Host")));
			} else {
				send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			log("error: " + e);
			e.printStackTrace();
			reply(ex, envelope("1", "服务器错误", ""));
		} finally {
			ex.close();
		}
	}

	private JSONObject call(String name, Map<String, String> form, String host) {
		Api api = apis.get(name.toLowerCase());
		String raw = form.get("param");
		log(name + " " + (raw == null ? form : raw));
		if (api == null)
			return envelope("1", "接口不存在: " + name, "");
		JSONObject p;
		if (raw != null) {
			p = JSON.parseObject(raw);
		} else {
			p = new JSONObject();
			p.putAll(form);
		}
		if (p == null)
			p = new JSONObject();
		try {
			Object r;
			synchronized (store) {
				store.base = site(host) + "/";
				r = api.call(p);
			}
			return r instanceof Ok ? envelope("0", ((Ok) r).desc, ((Ok) r).data) : envelope("0", "成功", r);
		} catch (Fail f) {
			return envelope(f.status, f.getMessage(), "");
		}
	}

	static JSONObject envelope(String status, String desc, Object data) {
		JSONObject o = new JSONObject(true);
		o.put("status", status);
		o.put("desc", desc);
		o.put("data", data == null ? "" : data);
		return o;
	}

	private void reply(HttpExchange ex, JSONObject env) throws IOException {
		String text = JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect);
		log("  -> " + (text.length() > 300 ? text.substring(0, 300) + "…" : text));
		send(ex, 200, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		if (b.length > 0)
			ex.getResponseBody().write(b);
	}

	/** Fields of the query string and of a urlencoded or multipart body. */
	private static Map<String, String> form(HttpExchange ex, byte[] body) throws IOException {
		Map<String, String> m = new LinkedHashMap<>();
		urlencoded(ex.getRequestURI().getRawQuery(), m);
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
		if (type.startsWith("multipart/")) {
			for (Part p : parts(body, type))
				if (p.filename == null)
					m.put(p.name, new String(p.data, StandardCharsets.UTF_8));
		} else if (body.length > 0 && !type.startsWith("image/") && !type.startsWith("application/octet")) {
			urlencoded(new String(body, StandardCharsets.UTF_8), m);
		}
		return m;
	}

	private static void urlencoded(String s, Map<String, String> m) throws UnsupportedEncodingException {
		if (s == null || s.isEmpty())
			return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0)
				m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
		}
	}

	static class Part {
		String name, filename, type;
		byte[] data;
	}

	static List<Part> parts(byte[] body, String contentType) {
		List<Part> l = new ArrayList<>();
		int bi = contentType.indexOf("boundary=");
		if (bi < 0)
			return l;
		String boundary = contentType.substring(bi + 9).split(";")[0].replace("\"", "").trim();
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, delim, 0);
		while (at >= 0) {
			int start = at + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
				break;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(body, delim, start);
			if (headEnd < 0 || next < 0)
				break;
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			Part p = new Part();
			for (String line : head.split("\r\n")) {
				String low = line.toLowerCase();
				if (low.startsWith("content-disposition")) {
					p.name = attr(line, "name");
					p.filename = attr(line, "filename");
				} else if (low.startsWith("content-type:")) {
					p.type = line.substring(13).trim().toLowerCase();
				}
			}
			int end = next - 2 >= headEnd + 4 ? next - 2 : headEnd + 4;
			p.data = Arrays.copyOfRange(body, headEnd + 4, end);
			l.add(p);
			at = next;
		}
		return l;
	}

	private static String attr(String line, String key) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(line);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++)
				if (a[i + j] != b[j])
					continue outer;
			return i;
		}
		return -1;
	}

	// ---- uploads: POST uploadImg.jhtml / uploadFile.jhtml, multipart (first file part, any name) or a raw body

	private JSONObject upload(HttpExchange ex, byte[] body, boolean image) {
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
		Part file = null;
		if (type.startsWith("multipart/")) {
			for (Part p : parts(body, type))
				if (file == null && p.filename != null)
					file = p;
		} else if (!type.startsWith("application/x-www-form-urlencoded") && body.length > 0) {
			file = new Part();
			file.type = type;
			file.data = body;
		}
		log((image ? "uploadImg" : "uploadFile") + " " + (file == null ? "no file part" : file.data.length + " bytes " + file.filename));
		if (file == null || file.data.length == 0)
			return envelope("1", "没有上传文件", "");
		String name;
		synchronized (store) {
			name = store.id() + "." + ext(file, image);
			store.files.put(name, file.data);
		}
		return envelope("0", "上传成功", site(ex.getRequestHeaders().getFirst("Host")) + UPLOAD + name);
	}

	private static String ext(Part f, boolean image) {
		if (f.filename != null && f.filename.matches(".*\\.[A-Za-z0-9]{1,5}"))
			return f.filename.substring(f.filename.lastIndexOf('.') + 1).toLowerCase();
		String t = String.valueOf(f.type);
		byte[] d = f.data;
		if (t.contains("png") || d.length > 3 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G')
			return "png";
		if (t.contains("jpeg") || t.contains("jpg") || d.length > 1 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8)
			return "jpg";
		if (t.contains("amr") || new String(d, 0, Math.min(5, d.length), StandardCharsets.ISO_8859_1).equals("#!AMR"))
			return "amr";
		if (t.startsWith("text/"))
			return "txt";
		return image ? "jpg" : "bin";
	}

	private static String mime(String path) {
		String e = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
		switch (e) {
			case "png": return "image/png";
			case "jpg": case "jpeg": return "image/jpeg";
			case "gif": return "image/gif";
			case "amr": return "audio/amr";
			case "txt": return "text/plain;charset=UTF-8";
			case "doc": return "application/msword";
			case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
			default: return "application/octet-stream";
		}
	}

	// ---- pages

	private byte[] standards(Map<String, String> form) {
		int m = Store.num(form.getOrDefault("model_id", ""), 0), f = Store.num(form.getOrDefault("fenlei_id", ""), 0);
		StringBuilder b = new StringBuilder("<h3>" + esc(store.modelName(m)) + " " + esc(store.fenleiName(m, f)) + " 评分标准</h3><ul>");
		com.alibaba.fastjson.JSONArray lines = store.ref.getJSONObject("standards").getJSONArray(m + "");
		if (lines == null)
			return html("评分标准", "<p>暂无该分类的评分标准</p>");
		for (Object l : lines)
			b.append("<li>").append(esc(l.toString())).append("</li>");
		return html("评分标准", b.append("</ul>").toString());
	}

	private static byte[] html(String title, String body) {
		return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body
				+ "</body></html>").getBytes(StandardCharsets.UTF_8);
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private byte[] logoJpg;

	private synchronized byte[] logo() throws IOException {
		if (logoJpg == null) {
			BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(new Color(0x2a9d8f));
			g.fillRect(0, 0, 96, 96);
			g.setColor(Color.WHITE);
			g.fillOval(24, 24, 48, 48);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "jpg", out);
			logoJpg = out.toByteArray();
		}
		return logoJpg;
	}

	// ---- reference data: from the class path (the build copies reference.json there)

	static JSONObject loadReference() {
		try (InputStream in = MlaServer.class.getResourceAsStream("reference.json")) {
			if (in == null)
				throw new IllegalStateException("reference.json not found on the class path");
			return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
