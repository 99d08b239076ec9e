/*
 * Stand-in for the Sina Weibo SDK's sign-in dialog error (the SDK is not in the tree or any
 * registry). The stand-in sign-in never fails, so nothing here raises it.
 */
package com.zenvadex.share.sina;

public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;
}
