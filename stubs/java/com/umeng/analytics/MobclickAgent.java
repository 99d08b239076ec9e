/*
 * Stand-in for Umeng analytics (an analytics service not to be had here): the app reports its
 * screens' resumes and pauses, and nothing is sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
