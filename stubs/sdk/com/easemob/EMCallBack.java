// Stand-in for the Easemob chat SDK's com.easemob.EMCallBack (the chat cloud service is not reachable here).
package com.easemob;

/** Result of an asynchronous chat call; it may arrive on any thread. */
public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
