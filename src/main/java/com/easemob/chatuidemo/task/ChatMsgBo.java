/*
 * Process-wide singleton that asks the server for a user's nickname and header by login id,
 * sending the request through a CommonTask and passing the result to the caller's callback.
 */
package com.easemob.chatuidemo.task;

import android.content.Context;

import com.zalvolin.android.base.CommonTask;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;
import com.zalvolin.android.tools.JsonUtil;
import com.zalvolin.mla.common.Config;

import java.util.HashMap;
import java.util.Map;

public class ChatMsgBo {
	private static ChatMsgBo bo;
	private static Object syncObj = new Object();
	private Context mContext;

	private ChatMsgBo(Context context) {
		this.mContext = context;
	}

	/**
	 * Only the first caller's context is kept; contexts passed on later calls are ignored.
	 */
	public static ChatMsgBo newInstance(Context context) {
		synchronized (syncObj) {
			if (bo == null) {
				bo = new ChatMsgBo(context);
			}
			return bo;
		}
	}
	
	public void getNickNameAndHeader(HttpCallBack<BaseResp> iCall,String login_id){

		CommonTask task = CommonTask.newInstance(iCall, mContext, null);
		Map<String, String> params = new HashMap<String, String>();
		
		// The login id is wrapped in its own JSON object, which is sent as the single "param"
		// field, e.g. {"login_id":"abc"}.
		Map<String, String> p = new HashMap<String, String>();
		p.put("login_id", login_id);
		params.put("param",JsonUtil.toJson(p));
		
		task.setParams(params,Config.URL_GET_NICK_HEADER);
		task.execute();
		
	}
}
