package com.zalvolin.android.http;

/**
 * The server's reply envelope {"status","desc","data"}. Status "0" means success.
 */
public class BaseResp {

	private String status;
	private String desc;
	private String data;

	public BaseResp(String status, String desc, String data) {
		this.status = status;
		this.desc = desc;
		this.data = data;
	}

	public String getStatus() {
		return status;
	}

	public boolean isSuccess() {
		return "0".equals(status);
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * JSON text of an object or array, the bare value of a string or number, null when the reply
	 * has no data.
	 */
	public String getData() {
		return data;
	}
}
