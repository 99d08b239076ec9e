/*
 * Handles the pick from the share-target dialog by reading the payload map built by the news or
 * image share button and dispatching on the chosen index. Indices 0–3 go to WXShareUtils and
 * YXShareUtils, 4 posts through RmWeibo or opens its login screen, 5 uses Weibo with a stored
 * token or authorizes, 6 opens ShareActivity or registers with AuthHelper first, and 7 opens the
 * SMS composer. The activity and share text are kept in fields so the callbacks in auth can use
 * them.
 */
package com.zenvadex.activity.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zenvadex.activity.ImageActivity;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.RmLoginActivity;
import com.zenvadex.activity.view.MyAlert;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.share.rm.RmWeibo;
import com.zenvadex.share.sina.AccessToken;
import com.zenvadex.share.sina.Oauth2AccessTokenHeader;
import com.zenvadex.share.sina.ShareActivity;
import com.zenvadex.share.sina.Utility;
import com.zenvadex.share.sina.Weibo;
import com.zenvadex.share.sina.WeiboException;
import com.zenvadex.share.tencent.AuthHelper;
import com.zenvadex.share.tencent.Authorize;
import com.zenvadex.share.tencent.OnAuthListener;
import com.zenvadex.share.tencent.Util;
import com.zenvadex.share.tencent.WeiboToken;
import com.zenvadex.share.yx.YXShareUtils;
import com.zenvadex.utils.CommonUtils;
import com.zenvadex.utils.WXShareUtils;

import java.util.Map;

/**
 * 分享的选项点击事件，根据Map中的数据来进行各类分享。
 */
public class ItemClickDetailShareListener implements MyAlert.OnAlertSelectId {
	private final static int REQUEST_CODE = 1;
	private Map<String, Object> data;
	private Activity activity;
	private String weiboShareContent;
	private String accessToken;

	public ItemClickDetailShareListener(Map<String, Object> data) {
		this.data = data;
	}

	@Override
	public void onClick(int whichButton) {
		// Only the "News" and "Image" tags set the activity field; either cast ends up stored as a
		// plain Activity.
		String type = (String) data.get("activity");
		if ("News".equals(type)) {
			activity = (NewsDetailActivity) data.get("context");
		} else if ("Image".equals(type)) {
			activity = (ImageActivity) data.get("context");
		}
		String picture = (String) data.get("picture");
		String url = (String) data.get("url");
		weiboShareContent = (String) data.get("weiboShareContent");
		SharedPreferences sp = (SharedPreferences) data.get("sp");
		String smsContent = (String) data.get("smsContent");
		// The title is null for image shares, since that map has no "title" entry.
		String title = (String) data.get("title");
		switch (whichButton) {
		case 0: {
			WXShareUtils.sendWXAction(activity, "w", url, title, weiboShareContent);// "w"表示是分享给微信好友
			break;
		}
		case 1: {
			WXShareUtils.sendWXAction(activity, "p", url, title, weiboShareContent);// "p"表示是分享到朋友圈
			break;
		}
		case 2: {
			YXShareUtils.sendYXAction(activity, "y", url, title, weiboShareContent);// "y"表示是分享给易信好友
			break;
		}
		case 3: {
			YXShareUtils.sendYXAction(activity, "p", url, title, weiboShareContent);// "p"表示是分享到朋友圈
			break;
		}
		case 4: {
			// The stored user name and password must both be non-blank to post directly. Otherwise
			// the login screen is opened with the share content and picture, tagged with
			// "contentpage".
			String userName = sp.getString(ActionConstants.RM_ACCESS_UNE, "");
			String pwd = sp.getString(ActionConstants.RM_ACCESS_PWD, "");
			if (!(CommonUtils.isStrBlank(userName))&& !(CommonUtils.isStrBlank(pwd))) {
				RmWeibo.getInstance().share2weibo(activity, userName, pwd,
						weiboShareContent, picture);
			} else {
				Intent intentRm = new Intent(activity, RmLoginActivity.class);
				intentRm.putExtra("share_content",
						weiboShareContent);
				intentRm.putExtra("share_picture", picture);
				intentRm.putExtra(ActionConstants.INTENT_WY_LOGIN_FROM, "contentpage");
				activity.startActivity(intentRm);
			}
			break;
		}
		case 5: {
			Weibo weibo = Weibo.getInstance();
			weibo.setRedirectUrl("http://wap.portal.example");
			// The stored token has three comma-separated parts: two token strings and an expiry in
			// epoch milliseconds. For example, "t,s,5000" is used only while currentTimeMillis()
			// is below 5000.
			String tokenStr = sp.getString(
					ActionConstants.SINA_ACCESS_TOKEN, "");
			if (!(CommonUtils.isStrBlank(tokenStr))) {
				String[] tokenArr = tokenStr.split(",");
				if (tokenArr.length == 3) {
					if (System.currentTimeMillis() < Long
							.parseLong(tokenArr[2])) {
						AccessToken token = new AccessToken(tokenArr[0],
								tokenArr[1]);
						token.setExpiresIn(Long.parseLong(tokenArr[2]));
						weibo.setAccessToken(token);
						Utility.setAuthorization(new Oauth2AccessTokenHeader());
						try {
							weibo.share2weibo(activity, tokenArr[0], tokenArr[1],
									weiboShareContent, picture);
						} catch (WeiboException e) {
						}
						// This break sits inside the valid-token branch, so a blank, wrongly split
						// or expired token falls through to authorize below.
						break;
					}
				}
			}
			// MyAuthDialogListener receives the whole payload map.
			weibo.authorize(activity, new MyAuthDialogListener(data));
			break;
		}
		case 6: {
			// A null or empty stored token triggers AuthHelper registration with the APP_KEY and
			// APP_KEY_SEC config values. Otherwise ShareActivity is opened directly with the
			// EXTRA_WEIBO_TYPE_TENCENT type.
			accessToken = Util.getSharePersistent(activity
					.getApplicationContext(), "ACCESS_TOKEN");
			if (accessToken == null || "".equals(accessToken)) {
				// Long.valueOf needs the APP_KEY property to be numeric.
				long appid = Long.valueOf(Util.getConfig()
						.getProperty("APP_KEY"));
				String app_secket = Util.getConfig().getProperty("APP_KEY_SEC");
				auth(appid, app_secket);
			} else {
				Intent intent = new Intent(activity, ShareActivity.class);
				intent.putExtra(ShareActivity.EXTRA_WEIBO_TYPE, ShareActivity.EXTRA_WEIBO_TYPE_TENCENT);
				intent.putExtra(ShareActivity.EXTRA_WEIBO_CONTENT, weiboShareContent);
				activity.startActivity(intent);
			}
			break;
		}
		case 7: {
			// ACTION_VIEW with the mms-sms type and an "sms_body" extra opens the messaging
			// composer prefilled with smsContent.
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			sendIntent.putExtra("sms_body", smsContent);
			sendIntent.setType("vnd.android-dir/mms-sms");// 设置彩信的属性
			activity.startActivity(sendIntent);
			break;
		}
		}
	}

	/**
	 * Registers callbacks with AuthHelper, then starts authorization. Both the not-installed and
	 * version-mismatch cases open Authorize with the share text. On success, the token, expiry,
	 * open id, client id and authorization time are saved before ShareActivity opens, so the next
	 * click takes the stored-token path in case 6.
	 */
	private void auth(long appid, String app_secket) {
		// Declared final so the anonymous callback below can use it.
		final Context context = activity.getApplicationContext();
		AuthHelper.register(activity, appid, app_secket, new OnAuthListener() {

			@Override
			public void onWeiBoNotInstalled() {
				Intent i = new Intent(activity, Authorize.class);
				i.putExtra(ShareActivity.EXTRA_WEIBO_CONTENT, weiboShareContent);
				activity.startActivity(i);
			}

			@Override
			public void onWeiboVersionMisMatch() {
				Intent i = new Intent(activity, Authorize.class);
				i.putExtra(ShareActivity.EXTRA_WEIBO_CONTENT, weiboShareContent);
				activity.startActivity(i);
			}

			@Override
			public void onAuthPassed(String name, WeiboToken token) {
				/**
				 * 存储AccessToken,expires in,openid等信息到SharePersistent,以便在之后的访问中直接从本地获取授权信息
				 */
				Util.saveSharePersistent(context, "ACCESS_TOKEN",
						token.accessToken);
				Util.saveSharePersistent(context, "EXPIRES_IN", String
						.valueOf(token.expiresIn));
				Util.saveSharePersistent(context, "OPEN_ID",
						token.openID);
				// REFRESH_TOKEN is reset to empty on every successful authorization.
				Util.saveSharePersistent(context, "REFRESH_TOKEN", "");
				Util.saveSharePersistent(context, "CLIENT_ID", Util
						.getConfig().getProperty("APP_KEY"));
				// The time is stored in seconds (millis / 1000); for example, 1500 ms becomes "1".
				Util.saveSharePersistent(context, "AUTHORIZETIME",
						String.valueOf(System.currentTimeMillis() / 1000l));

				Intent intent = new Intent(activity, ShareActivity.class);
				intent.putExtra(ShareActivity.EXTRA_WEIBO_TYPE, ShareActivity.EXTRA_WEIBO_TYPE_TENCENT);
				intent.putExtra(ShareActivity.EXTRA_WEIBO_CONTENT, weiboShareContent);
				activity.startActivity(intent);
			}

			@Override
			public void onAuthFail(int result, String err) {

			}
		});
		// 进行授权
		AuthHelper.auth(activity, "");
	}
}
