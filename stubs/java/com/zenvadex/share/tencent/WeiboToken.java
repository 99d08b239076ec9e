/*
 * Stand-in for the Tencent Weibo SDK's token (the SDK is not in the tree or any registry).
 */
package com.zenvadex.share.tencent;

public class WeiboToken {

	public String accessToken;
	public long expiresIn;
	public String openID;
}
