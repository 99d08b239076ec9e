/*
 * Stand-in for the Tencent Weibo SDK's account (the SDK is not in the tree or any registry).
 */
package com.zenvadex.share.tencent;

public class AccountModel {

	private String accessToken;

	public AccountModel(String accessToken) {
		this.accessToken = accessToken;
	}

	String getAccessToken() {
		return accessToken;
	}
}
