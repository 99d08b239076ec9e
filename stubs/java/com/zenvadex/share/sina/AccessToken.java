/*
 * Stand-in for the Sina Weibo SDK's access token (the SDK is not in the tree or any registry).
 */
package com.zenvadex.share.sina;

public class AccessToken extends Token {

	public AccessToken(String token, String secret) {
		super(token, secret);
	}
}
