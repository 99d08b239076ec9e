/*
 * Stand-in for the Tencent Weibo SDK's single sign-on through the Tencent Weibo app (the SDK is
 * not in the tree or any registry). There is no Tencent Weibo app here, so auth reports it as not
 * installed and the caller falls back to the Authorize screen.
 */
package com.zenvadex.share.tencent;

import android.app.Activity;

public class AuthHelper {

	private static OnAuthListener listener;

	public static void register(Activity activity, long appid, String appSecret,
			OnAuthListener authListener) {
		listener = authListener;
	}

	public static void auth(Activity activity, String name) {
		if (listener != null) {
			listener.onWeiBoNotInstalled();
		}
	}
}
