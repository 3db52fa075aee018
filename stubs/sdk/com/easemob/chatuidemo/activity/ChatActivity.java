// Stand-in for the Easemob demo's com.easemob.chatuidemo.activity.ChatActivity: a plain one-to-one chat
// screen over the chat SDK stand-in (layout res/layout/chat_activity.xml).
package com.easemob.chatuidemo.activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.R;
import com.easemob.chatuidemo.domain.RobotUser;
import com.easemob.chatuidemo.task.ChatMsgBo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalvolin.android.http.BaseResp;
import com.zalvolin.android.http.HttpCallBack;

/** Opens with the extra "userId" (the partner's chat name); its nick comes from the robot list, then from the
 * app's server; typed texts are sent and listed. */
public class ChatActivity extends Activity implements View.OnClickListener {

	private String toChatUsername;
	private EditText inputEt;
	private ArrayAdapter<String> adapter;
	private final List<String> rows = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_activity);
		toChatUsername = getIntent().getStringExtra("userId");

		// The partner's nick comes from the list the friends screen registered, else the chat name.
		String nick = toChatUsername;
		Map<String, RobotUser> robots = ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getRobotList();
		if (robots != null && robots.get(toChatUsername) != null && robots.get(toChatUsername).getNick() != null) {
			nick = robots.get(toChatUsername).getNick();
		}
		((TextView) findViewById(R.id.chat_with_tv)).setText("与 " + nick + " 聊天");
		loadPartner();

		inputEt = (EditText) findViewById(R.id.chat_input_et);
		findViewById(R.id.chat_send_btn).setOnClickListener(this);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
		((ListView) findViewById(R.id.chat_msg_list)).setAdapter(adapter);
		refresh();
	}

	/** The partner's nick and header as the app's server holds them (ChatMsgBo), kept in the robot list. */
	private void loadPartner() {
		ChatMsgBo.newInstance(getApplicationContext()).getNickNameAndHeader(new HttpCallBack<BaseResp>() {

			@Override
			public void call(BaseResp resp) {
				JSONObject data = resp.isSuccess() ? JSON.parseObject(resp.getData()) : null;
				if (data == null || isFinishing()) {
					return;
				}
				RobotUser u = new RobotUser();
				u.setUsername(toChatUsername);
				u.setNick(data.getString("nick_name"));
				u.setHeader(data.getString("user_header"));
				DemoHXSDKHelper helper = (DemoHXSDKHelper) HXSDKHelper.getInstance();
				Map<String, RobotUser> robots = helper.getRobotList();
				if (robots == null) {
					robots = new HashMap<String, RobotUser>();
					helper.setRobotList(robots);
				}
				robots.put(toChatUsername, u);
				((TextView) findViewById(R.id.chat_with_tv)).setText("与 " + u.getNick() + " 聊天");
			}

			@Override
			public void progress(Object... obj) {
			}

			@Override
			public void onNetWorkError() {
			}
		}, toChatUsername);
	}

	@Override
	public void onClick(View v) {
		String text = inputEt.getText().toString().trim();
		if (text.length() == 0) {
			return;
		}
		EMChatManager.getInstance().sendTextMessage(toChatUsername, text);
		inputEt.setText("");
		refresh();
	}

	private void refresh() {
		rows.clear();
		for (String text : EMChatManager.getInstance().getTextMessages(toChatUsername)) {
			rows.add("我：" + text);
		}
		adapter.notifyDataSetChanged();
	}
}
