/*
 * Holds string key constants, each value being the lowercase spelling of its field name.
 */
package com.zalvolin.mla.common;

public class Key {

	/** 存在的程序 */
	public static final String K_EXIST_APP = "k_exist_app";
	
	/** 标题头部返回键 */
	public final static String K_RETURN_TITLE = "k_return_title";
	
	/** 用户登录信息 */
	public final static String K_USER_MSG = "k_user_msg";

}
