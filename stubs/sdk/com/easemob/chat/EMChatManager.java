// Stand-in for the Easemob chat SDK's com.easemob.chat.EMChatManager. The chat cloud service is not
// reachable here: login accepts any account and password, and text messages are kept in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.easemob.EMCallBack;

public class EMChatManager {

	private static EMChatManager instance;

	private EMChatOptions options = new EMChatOptions();
	/** chat partner -> texts sent to them, oldest first */
	private final Map<String, List<String>> conversations = new HashMap<String, List<String>>();

	public static synchronized EMChatManager getInstance() {
		if (instance == null) {
			instance = new EMChatManager();
		}
		return instance;
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	public void setChatOptions(EMChatOptions options) {
		this.options = options;
	}

	/** Logs in on a worker thread, as the SDK does; the callback runs there. Any password is accepted. */
	public void login(final String username, String password, final EMCallBack callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (username == null || username.length() == 0) {
					callback.onError(101, "username is empty");
					return;
				}
				callback.onSuccess();
			}
		}, "EMChatManager-login").start();
	}

	/** Loads the saved conversations into memory; here they are always in memory. */
	public void loadAllConversations() {
	}

	public synchronized void logout() {
		conversations.clear();
	}

	/** Sends a text to a chat partner and keeps it in that conversation. */
	public synchronized void sendTextMessage(String to, String text) {
		List<String> list = conversations.get(to);
		if (list == null) {
			list = new ArrayList<String>();
			conversations.put(to, list);
		}
		list.add(text);
	}

	/** The texts of the conversation with a chat partner, oldest first. */
	public synchronized List<String> getTextMessages(String username) {
		List<String> list = conversations.get(username);
		return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
	}
}
