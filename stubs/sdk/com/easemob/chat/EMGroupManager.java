// Stand-in for the Easemob chat SDK's com.easemob.chat.EMGroupManager (groups live on the chat cloud,
// which is not reachable here; this stand-in keeps no groups).
package com.easemob.chat;

public class EMGroupManager {

	private static EMGroupManager instance;

	public static synchronized EMGroupManager getInstance() {
		if (instance == null) {
			instance = new EMGroupManager();
		}
		return instance;
	}

	/** Loads the saved groups into memory; there are none here. */
	public void loadAllGroups() {
	}
}
