/*
 * Stand-in for the Tencent Weibo posting service (the SDK and its server are not to be had
 * here): a post with a signed-in account succeeds, one without a token is refused as expired. The
 * answer comes on the main thread, through the callback.
 */
package com.zenvadex.share.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WeiboAPI {

	private AccountModel account;

	public WeiboAPI(AccountModel account) {
		this.account = account;
	}

	public void addWeibo(Context context, String content, String format, double longitude,
			double latitude, int syncflag, int compatibleflag, final HttpCallback callback,
			Class<?> modelClass, int resultType) {
		String token = account.getAccessToken();
		final ModelResult result = token == null || token.length() == 0
				? new ModelResult(false, true, "access token expired")
				: new ModelResult(content != null && content.length() > 0, false,
						content != null && content.length() > 0 ? "" : "empty content");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(result);
			}
		});
	}
}
