/*
 * Stand-in for the Tencent Weibo SDK's sign-in callback (the SDK is not in the tree or any
 * registry).
 */
package com.zenvadex.share.tencent;

public interface OnAuthListener {

	void onWeiBoNotInstalled();

	void onWeiboVersionMisMatch();

	void onAuthPassed(String name, WeiboToken token);

	void onAuthFail(int result, String err);
}
