/*
 * Stand-in for the Tencent Weibo SDK's utilities (the SDK is not in the tree or any registry):
 * the saved sign-in values, and the app's configuration with placeholder numbers (no key).
 */
package com.zenvadex.share.tencent;

import android.content.Context;

import java.util.Properties;

public class Util {

	private static final String PREFERENCES = "tencent_weibo";

	public static String getSharePersistent(Context context, String key) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void saveSharePersistent(Context context, String key, String value) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static Properties getConfig() {
		Properties config = new Properties();
		config.setProperty("APP_KEY", "0");
		config.setProperty("APP_KEY_SEC", "YOUR_TENCENT_APP_SECRET");
		return config;
	}
}
