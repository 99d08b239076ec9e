/*
 * Runs a Weibo request on a newly started thread and reports the response string or a
 * WeiboException through a RequestListener. Those callbacks therefore arrive on the worker thread,
 * and ShareActivity moves its UI work onto the main thread itself.
 */
package com.zenvadex.share.sina;

import android.content.Context;

import java.io.IOException;

/**
 * 
 * @ClassName: AsyncWeiboRunner 与服务器进行交互 获取微博数据
 */
public class AsyncWeiboRunner {

	private Weibo mWeibo;

	public AsyncWeiboRunner(Weibo weibo) {

		mWeibo = weibo;
	}

	public void request(final Context context, final String url, final WeiboParameters params,
			final String httpMethod, final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				try {
					String resp = mWeibo.request(context, url, params, httpMethod, mWeibo.getAccessToken());
					 listener.onComplete(resp);
				} catch (WeiboException e) {
					listener.onError(e);
				}
			}
		}.start();
	}

	public interface RequestListener {
		public void onComplete(String response);

		public void onIOException(IOException e);

		public void onError(WeiboException e);

	}
}
