package com.zenvadex.share.sina;

/**
 * 
 * <p>
 * Otuh 认证用的Token请求类
 * </p>
 * 
 */
public class RequestToken extends Token {

	/**
	 * All parsing of the response is left to Token.
	 */
	public RequestToken(String response) {
		super(response);
	}
}
