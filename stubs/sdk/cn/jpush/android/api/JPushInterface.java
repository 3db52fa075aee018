// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (no Android package of JPush is served;
// the push cloud is not reachable here). The alias and tags are only handed back to the callback.
package cn.jpush.android.api;

import java.util.Set;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JPushInterface {

	private static final String TAG = "JPush";

	private static boolean debug;

	public static void setDebugMode(boolean on) {
		debug = on;
	}

	public static void init(Context context) {
		if (debug) {
			Log.d(TAG, "init " + context.getPackageName());
		}
	}

	/** Sets the alias and tags. The callback hears code 0 on the main thread. */
	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
			final TagAliasCallback callback) {
		if (debug) {
			Log.d(TAG, "alias " + alias + ", tags " + tags);
		}
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.gotResult(0, alias, tags);
				}
			});
		}
	}
}
