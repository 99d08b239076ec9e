/*
 * Stand-in for the NetEase Weibo SDK's exception (the SDK is not in the tree or any registry);
 * its message is the service's JSON error.
 */
package com.zenvadex.share.wy;

public class TBlogException extends Exception {

	private static final long serialVersionUID = 1L;

	public TBlogException(String message) {
		super(message);
	}
}
