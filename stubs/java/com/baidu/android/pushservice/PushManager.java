/*
 * Stand-in for the Baidu push service (a push server and SDK not to be had here): it takes the
 * app's start and stop and delivers nothing.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	public static void startWork(Context context, int loginType, String key) {
	}

	public static void stopWork(Context context) {
	}
}
