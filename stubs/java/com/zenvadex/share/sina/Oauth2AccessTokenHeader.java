/*
 * Stand-in for the Sina Weibo SDK's OAuth 2 authorization header (the SDK is not in the tree or
 * any registry).
 */
package com.zenvadex.share.sina;

public class Oauth2AccessTokenHeader {

	/**
	 * @return the Authorization header value for the token
	 */
	String getValue(Token token) {
		return "OAuth2 " + token.getToken();
	}
}
