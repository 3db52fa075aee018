/*
 * Exercises the HTTP path below the UI. A request goes either through MLAppBo.getCode or through a
 * CommonTask configured by hand, and the Result callback records what arrives and on which thread.
 * Each test polls Result.done, which both callback methods set last, so the other fields are
 * written before the wait ends.
 */
package com.zalvolin.mla.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.zalvolin.android.base.CommonTask;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.mla.MlaTestRunner;
import com.zalvolin.mla.TestSupport;
import com.zalvolin.mla.server.MlaServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.HashMap;

/**
 * MLAppBo.getCode through CommonTask against the server stand-in on loopback: the reply reaches the
 * callback on the main thread as a BaseResp; an unreachable server ends in onNetWorkError.
 */
@RunWith(MlaTestRunner.class)
public class MLAppBoNetworkTest {

	@Test
	public void getCodeDeliversServerReply() throws Exception {
		Result result = new Result();
		MLAppBo.newInstance(RuntimeEnvironment.getApplication()).getCode(result, "13800000001", "1");
		TestSupport.waitUntil(() -> result.done);

		assertTrue(result.onMainThread);
		assertTrue(result.resp.isSuccess());
		assertEquals("0", result.resp.getStatus());
		String code = JSON.parseObject(result.resp.getData()).getString("code");
		// The code in the reply must equal the last code MlaServer.launch() records for the same
		// phone number.
		assertEquals(MlaServer.launch().lastCode("13800000001"), code);
	}

	@Test
	public void unreachableServerGivesNetworkError() throws Exception {
		int closedPort;
		// Port 0 lets the system pick a free port. Closing the socket at the end of the try leaves
		// a port that nothing listens on, so the connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		Result result = new Result();
		// The task is built with an empty parameter map and the closed port's URL, without going
		// through MLAppBo.
		CommonTask task = CommonTask.newInstance(result, RuntimeEnvironment.getApplication(), null);
		task.setParams(new HashMap<String, String>(), "http://127.0.0.1:" + closedPort + "/getCode.jhtml");
		task.execute();
		TestSupport.waitUntil(() -> result.done);

		assertTrue(result.networkError);
		assertTrue(result.onMainThread);
		assertNull(result.resp);
	}

	private static class Result implements HttpCallBack<BaseResp> {
		/**
		 * These fields are volatile because the callback and the polling test may run on different
		 * threads. done is written after the other fields, so a reader that sees done also sees
		 * them.
		 */
		volatile boolean done, networkError, onMainThread;
		volatile BaseResp resp;

		@Override
		public void call(BaseResp response) {
			resp = response;
			// A background thread without a Looper gives null here, which compares as false.
			onMainThread = Looper.myLooper() == Looper.getMainLooper();
			done = true;
		}

		/**
		 * Progress updates are ignored; neither test checks them.
		 */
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
