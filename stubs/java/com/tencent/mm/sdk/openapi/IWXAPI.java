/*
 * Stand-in for the WeChat SDK (the app on the device; the SDK is not in the tree, and the one a
 * registry serves has other packages): the app's entry point.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}
