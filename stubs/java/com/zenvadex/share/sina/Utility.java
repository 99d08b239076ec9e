/*
 * Stand-in for the Sina Weibo SDK's utilities (the SDK is not in the tree or any registry): the
 * authorization header that requests carry.
 */
package com.zenvadex.share.sina;

public class Utility {

	private static Oauth2AccessTokenHeader authorization;

	public static void setAuthorization(Oauth2AccessTokenHeader header) {
		authorization = header;
	}

	static Oauth2AccessTokenHeader getAuthorization() {
		return authorization;
	}
}
