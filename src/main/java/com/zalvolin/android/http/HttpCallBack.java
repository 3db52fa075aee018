package com.zalvolin.android.http;

/**
 * Answer of one server call. CommonTask calls every method on the main thread.
 */
public interface HttpCallBack<T> {

	/** The parsed reply; never null. */
	public void call(T response);

	/** Progress while the reply is read: bytes read so far and the reply length (-1 if unknown). */
	public void progress(Object... values);

	/** The server could not be reached or its reply could not be read. */
	public void onNetWorkError();
}
