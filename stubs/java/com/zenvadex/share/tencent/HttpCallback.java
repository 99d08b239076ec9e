/*
 * Stand-in for the Tencent Weibo SDK's request callback (the SDK is not in the tree or any
 * registry).
 */
package com.zenvadex.share.tencent;

public interface HttpCallback {

	void onResult(Object object);
}
