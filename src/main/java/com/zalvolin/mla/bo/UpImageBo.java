package com.zalvolin.mla.bo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalvolin.android.tools.FileUtils;
import com.zalvolin.mla.common.Config;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传图片和附件. Each call posts one file as multipart/form-data: a text part "param" holding
 * {"user_id":"<id>"} and the file part "file" (with its file name). The calls block, so callers
 * run them on a worker thread. The result comes to the caller's Handler as one Message: what 1 and
 * obj = the reply text when the server answers status "0" (its "data" is the stored file's URL),
 * what 0 otherwise (obj = the reply text, or null when there was none).
 */
public class UpImageBo {

	private static final String TAG = "UpImageBo";
	private static final String LINE_END = "\r\n";

	private static UpImageBo bo;
	private static Object syncObj = new Object();

	private UpImageBo() {
	}

	/**
	 * The one shared instance; the Context is not needed for uploading.
	 */
	public static UpImageBo newInstance(Context context) {
		synchronized (syncObj) {
			if (bo == null) {
				bo = new UpImageBo();
			}
			return bo;
		}
	}

	/**
	 * 上传图片 (a Bitmap, sent as JPEG).
	 */
	public void uploadImg(String userId, Handler h, Bitmap bmp) {
		if (bmp == null) {
			send(h, 0, null);
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
		String name = System.currentTimeMillis() + ".jpg";
		upload(Config.URL_UPLOAD_IMG, userId, h, name, "image/jpeg", out.toByteArray());
	}

	/**
	 * 上传本地图片
	 */
	public void uploadImgBypath(String userId, Handler h, String localPath) {
		uploadFile(Config.URL_UPLOAD_IMG, userId, h, localPath);
	}

	/**
	 * 上传附件 (document or voice file)
	 */
	public void uploadAnnexBypath(String userId, Handler h, String localPath) {
		uploadFile(Config.URL_UPLOAD_ANNEX, userId, h, localPath);
	}

	private void uploadFile(String url, String userId, Handler h, String localPath) {
		byte[] bytes;
		try {
			bytes = readFile(localPath);
		} catch (IOException e) {
			Log.e(TAG, "cannot read " + localPath, e);
			send(h, 0, null);
			return;
		}
		String name = new File(localPath).getName();
		String type = URLConnection.guessContentTypeFromName(name);
		if (type == null) {
			type = "application/octet-stream";
		}
		upload(url, userId, h, name, type, bytes);
	}

	private void upload(String url, String userId, Handler h, String fileName, String contentType,
			byte[] bytes) {
		String body = null;
		int what = 0;
		HttpURLConnection conn = null;
		try {
			String boundary = "----mla" + System.currentTimeMillis();
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(60000);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "close");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

			Map<String, String> param = new HashMap<String, String>();
			param.put("user_id", userId == null ? "" : userId);

			DataOutputStream out = new DataOutputStream(conn.getOutputStream());
			out.write(("--" + boundary + LINE_END
					+ "Content-Disposition: form-data; name=\"param\"" + LINE_END
					+ "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END).getBytes("UTF-8"));
			out.write(JSON.toJSONString(param).getBytes("UTF-8"));
			out.write((LINE_END + "--" + boundary + LINE_END
					+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"" + LINE_END
					+ "Content-Type: " + contentType + LINE_END + LINE_END).getBytes("UTF-8"));
			out.write(bytes);
			out.write((LINE_END + "--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
			out.flush();
			out.close();

			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				body = new String(FileUtils.readAll(conn.getInputStream()), "UTF-8");
				JSONObject json = JSONObject.parseObject(body);
				if (json != null && "0".equals(json.getString("status"))) {
					what = 1;
				}
			} else {
				Log.e(TAG, "upload to " + url + " answered HTTP " + code);
			}
		} catch (Exception e) {
			Log.e(TAG, "upload to " + url + " failed", e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		send(h, what, body);
	}

	private static void send(Handler h, int what, String body) {
		Message msg = h.obtainMessage(what, body);
		h.sendMessage(msg);
	}

	private static byte[] readFile(String path) throws IOException {
		if (path == null) {
			throw new IOException("no path");
		}
		return FileUtils.getBytesFromFile(new File(path));
	}
}
