/*
 * Stand-in for the Baidu push service (a push server and SDK not to be had here): it records
 * whether the app started or stopped it, and delivers nothing.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	private static boolean started;

	public static void startWork(Context context, int loginType, String key) {
		started = true;
	}

	public static void stopWork(Context context) {
		started = false;
	}

	/** Whether the push service was started and not stopped since. */
	public static boolean isStarted() {
		return started;
	}
}
