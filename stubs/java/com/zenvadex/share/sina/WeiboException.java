/*
 * Stand-in for the Sina Weibo SDK's exception (the SDK is not in the tree or any registry): a
 * failed API call with the error code of the reply.
 */
package com.zenvadex.share.sina;

public class WeiboException extends Exception {

	private static final long serialVersionUID = 1L;

	private int statusCode;

	public WeiboException(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
