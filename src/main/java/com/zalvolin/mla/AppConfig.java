package com.zalvolin.mla;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.zalvolin.android.app.BaseApplication;
import com.zalvolin.mla.common.Key;
import com.zalvolin.mla.entity.UserEntity;

/**
 * 应用配置: the signed-in user, kept as JSON in the app's preferences under Key.K_USER_MSG and cached in
 * memory. Callers may change the returned user and then save it.
 */
public class AppConfig {

	private static final String PREFS_NAME = "app_config";

	private static AppConfig instance;

	private UserEntity user;
	/** the application the cached user was read for; a new one (a new process) reads it again */
	private Context cachedFor;

	public static synchronized AppConfig getIntance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	private SharedPreferences prefs() {
		Context app = BaseApplication.getInstance();
		if (app != cachedFor) {
			cachedFor = app;
			user = null;
		}
		return app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** The saved user; a new, empty one (logged out) when nothing is saved. Never null. */
	public synchronized UserEntity getUserConfig() {
		SharedPreferences prefs = prefs();
		if (user == null) {
			String json = prefs.getString(Key.K_USER_MSG, null);
			if (json != null) {
				user = JSON.parseObject(json, UserEntity.class);
			}
			if (user == null) {
				user = new UserEntity();
			}
		}
		return user;
	}

	/** Saves the user and makes it the current one. */
	public synchronized void saveUserConfig(UserEntity user) {
		SharedPreferences prefs = prefs();
		this.user = user;
		prefs.edit().putString(Key.K_USER_MSG, JSON.toJSONString(user)).commit();
	}
}
