/*
 * Stand-in for the Sina Weibo SDK's token class (the SDK is not in the tree or any registry):
 * a token, its secret and its expiry time.
 */
package com.zenvadex.share.sina;

public class Token {

	private String token = "";
	private String secret = "";
	/** 过期时间，毫秒 */
	private long expiresIn;

	public Token(String token, String secret) {
		this.token = token;
		this.secret = secret;
	}

	/**
	 * @param response 形如 oauth_token=...&amp;oauth_token_secret=... 的授权返回
	 */
	public Token(String response) {
		for (String pair : response.split("&")) {
			int index = pair.indexOf('=');
			if (index < 0) {
				continue;
			}
			String key = pair.substring(0, index);
			String value = pair.substring(index + 1);
			if ("oauth_token".equals(key) || "access_token".equals(key)) {
				token = value;
			} else if ("oauth_token_secret".equals(key)) {
				secret = value;
			} else if ("expires_in".equals(key)) {
				setExpiresIn(value);
			}
		}
	}

	public String getToken() {
		return token;
	}

	public String getSecret() {
		return secret;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	/**
	 * @param expiresIn 过期的时刻，毫秒
	 */
	public void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}

	/**
	 * @param expiresIn 授权返回的有效秒数，换算为从现在起的过期时刻
	 */
	public void setExpiresIn(String expiresIn) {
		if (expiresIn != null && expiresIn.trim().length() > 0 && !"0".equals(expiresIn.trim())) {
			this.expiresIn = System.currentTimeMillis() + Long.parseLong(expiresIn.trim()) * 1000;
		}
	}
}
