package com.zalvolin.mla.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.mla.common.Config;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

/**
 * MLAppBo.getCode through CommonTask against a loopback server: the reply reaches the callback on
 * the main thread as a BaseResp, and a closed port ends in onNetWorkError.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MLAppBoNetworkTest {

	private static HttpServer server;
	private static volatile String receivedParam;

	@BeforeClass
	public static void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/MutualLearn/moblieInterface/getCode.jhtml", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws java.io.IOException {
				String body = new String(readAll(ex.getRequestBody()), "UTF-8");
				for (String pair : body.split("&")) {
					if (pair.startsWith("param=")) receivedParam = URLDecoder.decode(pair.substring(6), "UTF-8");
				}
				JSONObject sent = JSON.parseObject(receivedParam);
				byte[] reply = ("{\"status\":0,\"desc\":\"验证码已发送\",\"data\":{\"login_id\":\""
						+ sent.getString("login_id") + "\"}}").getBytes("UTF-8");
				ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
				ex.sendResponseHeaders(200, reply.length);
				OutputStream os = ex.getResponseBody();
				os.write(reply);
				os.close();
			}
		});
		server.start();
		// Config reads the setting when it is loaded, so this must come before its first use.
		System.setProperty("mla.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	@AfterClass
	public static void stopServer() {
		if (server != null) server.stop(0);
	}

	@Test
	public void a_getCodeDeliversServerReply() throws Exception {
		assertTrue(Config.URL_GET_CODE.startsWith(System.getProperty("mla.server")));
		Result result = new Result();
		MLAppBo.newInstance(RuntimeEnvironment.getApplication()).getCode(result, "13800000000", "1");
		waitFor(result);

		assertNotNull(result.resp);
		assertTrue(result.onMainThread);
		assertTrue(result.resp.isSuccess());
		assertEquals("0", result.resp.getStatus());
		assertEquals("验证码已发送", result.resp.getDesc());
		assertEquals("13800000000", JSON.parseObject(result.resp.getData()).getString("login_id"));
		JSONObject param = JSON.parseObject(receivedParam);
		assertEquals("13800000000", param.getString("login_id"));
		assertEquals("1", param.getString("type"));
	}

	@Test
	public void b_closedPortGivesNetworkError() throws Exception {
		server.stop(0);
		server = null;
		Result result = new Result();
		MLAppBo.newInstance(RuntimeEnvironment.getApplication()).getCode(result, "13800000000", "1");
		waitFor(result);

		assertTrue(result.networkError);
		assertTrue(result.onMainThread);
		assertEquals(null, result.resp);
	}

	private static void waitFor(Result result) throws InterruptedException {
		for (int i = 0; i < 500 && !result.done; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("no answer from CommonTask", result.done);
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) != -1) out.write(b, 0, n);
		return out.toByteArray();
	}

	private static class Result implements HttpCallBack<BaseResp> {
		volatile boolean done, networkError, onMainThread;
		volatile BaseResp resp;

		@Override
		public void call(BaseResp response) {
			resp = response;
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
			done = true;
		}

		@Override
		public void progress(Object... values) {
		}

		@Override
		public void onNetWorkError() {
			networkError = true;
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
			done = true;
		}
	}
}
