/*
 * Stand-in for the Tencent Weibo SDK's request result (the SDK is not in the tree or any
 * registry).
 */
package com.zenvadex.share.tencent;

public class ModelResult {

	private boolean success;
	private boolean expires;
	private String error_message;

	ModelResult(boolean success, boolean expires, String error_message) {
		this.success = success;
		this.expires = expires;
		this.error_message = error_message;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isExpires() {
		return expires;
	}

	public String getError_message() {
		return error_message;
	}
}
