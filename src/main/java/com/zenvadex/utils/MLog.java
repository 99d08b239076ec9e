/*
 * Writes app logs under one tag; String.valueOf lets a null message log as "null".
 */
package com.zenvadex.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class MLog {

	private static final String TAG = "zenvadex";

	public static void s(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void printStackTrace(Exception e) {
		Log.w(TAG, e);
	}
}
