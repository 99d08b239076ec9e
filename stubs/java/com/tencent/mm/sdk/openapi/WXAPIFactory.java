/*
 * Stand-in for the WeChat SDK's factory: the API asks the PackageManager for the WeChat app and
 * hands messages to it by an Intent.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WXAPIFactory {

	/** The WeChat app's package. */
	public static final String WX_PACKAGE = "com.tencent.mm";

	/**
	 * checkSignature is ignored in this stub.
	 */
	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registered;

			@Override
			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			@Override
			public boolean isWXAppSupportAPI() {
				// Support here only means installed, whereas the real SDK also checks the
				// installed WeChat's API level.
				return isWXAppInstalled();
			}

			@Override
			public boolean registerApp(String id) {
				registered = id;
				return true;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setPackage(WX_PACKAGE);
				intent.setType("text/plain");
				intent.putExtra("appId", registered == null ? appId : registered);
				intent.putExtra("transaction", req.transaction);
				intent.putExtra("scene", req.scene);
				intent.putExtra(Intent.EXTRA_SUBJECT, req.message.title);
				intent.putExtra(Intent.EXTRA_TEXT, req.message.description);
				if (req.message.mediaObject instanceof WXWebpageObject) {
					intent.putExtra("url", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
				}
				intent.putExtra("thumbData", req.message.thumbData);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}
		};
	}
}
