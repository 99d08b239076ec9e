/*
 * Completes a Sina Weibo share after the user authorises in the login dialog. The token from the
 * dialog result is wrapped in an AccessToken, saved to the shared preferences passed in the data
 * map, set on the Weibo singleton, and then used to post the share text and picture from the same
 * map. The cancel, error and exception callbacks only show a toast on the stored activity.
 */
package com.zenvadex.activity.listener;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.zenvadex.common.ActionConstants;
import com.zenvadex.share.sina.AccessToken;
import com.zenvadex.share.sina.DialogError;
import com.zenvadex.share.sina.Weibo;
import com.zenvadex.share.sina.WeiboDialogListener;
import com.zenvadex.share.sina.WeiboException;

import java.util.Map;

public class MyAuthDialogListener implements WeiboDialogListener{

	private Map<String,Object> data;
	
	private Activity activity;
	
	public MyAuthDialogListener(Map<String,Object> data){
		
		this.data = data;
		// The activity used for toasts and sharing is assigned only when the map's activity entry
		// is News or Image.
		String type = (String)data.get("activity");
		
		// The activity is the news detail screen or the picture screen the share started from.
		if("News".equals(type) || "Image".equals(type)){
			this.activity = (Activity)data.get("context");
		}
	}
	
	@Override
	public void onCancel() {

		Toast.makeText(activity, "Auth cancel", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onComplete(Bundle values) {

		Weibo weibo = Weibo.getInstance();
		//获取token
		String token = values.getString("access_token");
		String expires_in = values.getString("expires_in");
		AccessToken accessToken = new AccessToken(token,Weibo.getAppKey());
		accessToken.setExpiresIn(expires_in);
		
		//更新token
		SharedPreferences sp = (SharedPreferences)data.get("sp");
		// Stored as one string of token, secret and expiry separated by commas. commit writes
		// synchronously, so the save finishes before the share starts.
		sp.edit().putString(ActionConstants.SINA_ACCESS_TOKEN, 
				new StringBuilder(String.valueOf(accessToken.getToken()))
		.append(",").append(accessToken.getSecret()).append(",").append(accessToken.getExpiresIn()).toString()).commit();

		
		Weibo.getInstance().setAccessToken(accessToken);
		
		// The token and secret are read back from the singleton, which was given the new
		// AccessToken just above.
		try{
			//分享
			weibo.share2weibo(activity, weibo.getAccessToken().getToken(), 
					weibo.getAccessToken().getSecret(), 
					(String)data.get("weiboShareContent"), 
					(String)data.get("picture"));
		}catch(WeiboException e){}
		
	}

	@Override
	public void onError(DialogError e) {
		
		Toast.makeText(activity, "Auth error : " + e.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onWeiboException(WeiboException e) {
		
		Toast.makeText(activity, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
	}

}
