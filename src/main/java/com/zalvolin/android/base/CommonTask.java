package com.zalvolin.android.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One server call: POSTs the params as a UTF-8 form to the url on a worker thread and hands the
 * reply, parsed into a BaseResp, to the callback on the main thread.
 */
public class CommonTask {

	private static final int CONNECT_TIMEOUT = 15 * 1000;
	private static final int READ_TIMEOUT = 30 * 1000;

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private HttpCallBack<BaseResp> mCallBack;
	private Map<String, String> mParams;
	private String mUrl;
	private Handler mHandler;

	private CommonTask(HttpCallBack<BaseResp> callBack) {
		mCallBack = callBack;
	}

	/**
	 * A new task for each call. The context and the last argument (always null at the call
	 * sites) are not needed for the request.
	 */
	public static CommonTask newInstance(HttpCallBack<BaseResp> callBack, Context context, Object tag) {
		return new CommonTask(callBack);
	}

	public void setParams(Map<String, String> params, String url) {
		mParams = params;
		mUrl = url;
	}

	/** Starts the request and returns at once. */
	public void execute() {
		mHandler = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				BaseResp resp = null;
				try {
					resp = parse(post());
				} catch (Exception e) {
					e.printStackTrace();
				}
				final BaseResp result = resp;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mCallBack == null) return;
						// An unreachable server and an unreadable reply both count as a network error.
						if (result == null) {
							mCallBack.onNetWorkError();
						} else {
							mCallBack.call(result);
						}
					}
				});
			}
		});
	}

	private String post() throws IOException {
		StringBuilder body = new StringBuilder();
		if (mParams != null) {
			for (Map.Entry<String, String> entry : mParams.entrySet()) {
				if (body.length() > 0) body.append('&');
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
				if (entry.getValue() != null) body.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		}
		byte[] out = body.toString().getBytes("UTF-8");

		HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
		try {
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			conn.setFixedLengthStreamingMode(out.length);
			OutputStream os = conn.getOutputStream();
			os.write(out);
			os.close();

			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " from " + mUrl);
			}
			final int total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
				final int read = buf.size();
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (mCallBack != null) mCallBack.progress(read, total);
					}
				});
			}
			in.close();
			return new String(buf.toByteArray(), "UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	/** Null when the text is not a reply envelope. */
	private static BaseResp parse(String text) {
		Object json = JSON.parse(text, Feature.OrderedField);
		if (!(json instanceof JSONObject)) return null;
		JSONObject obj = (JSONObject) json;
		String status = obj.getString("status");
		if (status == null) return null;
		Object data = obj.get("data");
		String dataText;
		if (data == null) {
			dataText = null;
		} else if (data instanceof JSONObject || data instanceof JSONArray) {
			dataText = JSON.toJSONString(data);
		} else {
			dataText = data.toString();
		}
		return new BaseResp(status, obj.getString("desc"), dataText);
	}
}
