// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent. The served jars
// (com.umeng.umsdk:analytics:8.0.0 with common:1.5.4) do not run together: MobclickAgent.onResume throws
// NoClassDefFoundError (com.umeng.commonsdk.framework.UMSenderStateNotify is not in common 1.5.4).
// Sessions and sign-ins are only logged here; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";

	public static void onResume(Context context) {
		Log.d(TAG, "session start " + context);
	}

	public static void onPause(Context context) {
		Log.d(TAG, "session end " + context);
	}

	public static void onProfileSignIn(String id) {
		Log.d(TAG, "sign in " + id);
	}
}
