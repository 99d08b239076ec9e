/*
 * Stand-in for the Sina Weibo SDK's entry point (the SDK is not in the tree or any registry).
 * Sign-in is a plain stand-in: authorize completes at once with a new access token. Requests are
 * real: request() sends its parameters to the Weibo API at SERVER and returns the reply body.
 */
package com.zenvadex.share.sina;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

public class Weibo {

	public static String SERVER = "https://api.weibo.com/2/";

	/** 应用的App Key，接入时替换 */
	private static final String APP_KEY = "YOUR_SINA_APP_KEY";

	/** 授权的有效秒数 */
	private static final String EXPIRES_IN = "86400";

	private static Weibo instance;

	private AccessToken accessToken;
	private String redirectUrl;

	public static synchronized Weibo getInstance() {
		if (instance == null) {
			instance = new Weibo();
		}
		return instance;
	}

	public static String getAppKey() {
		return APP_KEY;
	}

	public void setAccessToken(AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	/**
	 * The stand-in's sign-in: completes at once with a new token and its lifetime.
	 */
	public void authorize(Activity activity, WeiboDialogListener listener) {
		Bundle values = new Bundle();
		values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", EXPIRES_IN);
		values.putString("redirect_uri", redirectUrl);
		// The listener runs before authorize returns, with no sign-in screen shown, unlike the
		// SDK.
		listener.onComplete(values);
	}

	/**
	 * Opens the share screen for Sina.
	 */
	public boolean share2weibo(Activity activity, String token, String secret, String content,
			String picPath) throws WeiboException {
		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra(ShareActivity.EXTRA_WEIBO_TYPE, ShareActivity.EXTRA_WEIBO_TYPE_SINA);
		intent.putExtra(ShareActivity.EXTRA_ACCESS_TOKEN, token);
		intent.putExtra(ShareActivity.EXTRA_TOKEN_SECRET, secret);
		intent.putExtra(ShareActivity.EXTRA_WEIBO_CONTENT, content);
		intent.putExtra(ShareActivity.EXTRA_PIC_URI, picPath);
		activity.startActivity(intent);
		return true;
	}

	/**
	 * Sends the parameters with the token: GET in the query, POST as a form, or as multipart when
	 * they hold a picture file ("pic").
	 *
	 * @return the reply body
	 * @throws WeiboException on a failed connection or a reply that is not 200, with the reply's
	 *             error_code
	 */
	public String request(Context context, String url, WeiboParameters params, String httpMethod,
			Token token) throws WeiboException {
		try {
			WeiboParameters all = new WeiboParameters();
			all.pairs.addAll(params.pairs);
			if (token != null) {
				all.add("access_token", token.getToken());
			}
			String picPath = null;
			StringBuilder form = new StringBuilder();
			for (String[] pair : all.pairs) {
				if ("pic".equals(pair[0])) {
					picPath = pair[1];
					continue;
				}
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair[0], "UTF-8")).append('=')
						.append(URLEncoder.encode(pair[1] == null ? "" : pair[1], "UTF-8"));
			}
			boolean get = "GET".equalsIgnoreCase(httpMethod);
			HttpURLConnection conn = (HttpURLConnection) new URL(get ? url + "?" + form : url)
					.openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod(get ? "GET" : "POST");
			if (token != null && Utility.getAuthorization() != null) {
				conn.setRequestProperty("Authorization", Utility.getAuthorization().getValue(token));
			}
			if (!get) {
				conn.setDoOutput(true);
				byte[] body;
				if (picPath != null) {
					String boundary = "----" + UUID.randomUUID();
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
					body = multipart(all, picPath, boundary);
				} else {
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					body = form.toString().getBytes("UTF-8");
				}
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int code = conn.getResponseCode();
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			String reply = in == null ? "" : new String(read(in), "UTF-8");
			if (code != HttpURLConnection.HTTP_OK) {
				int errorCode = code;
				String message = reply;
				try {
					JSONObject json = new JSONObject(reply);
					errorCode = json.optInt("error_code", code);
					message = json.optString("error", reply);
				} catch (Exception e) {
				}
				throw new WeiboException(message, errorCode);
			}
			return reply;
		} catch (WeiboException e) {
			throw e;
		} catch (Exception e) {
			throw new WeiboException(String.valueOf(e.getMessage()), -1);
		}
	}

	private static byte[] multipart(WeiboParameters params, String picPath, String boundary)
			throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (String[] pair : params.pairs) {
			if ("pic".equals(pair[0])) {
				continue;
			}
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pair[0]
					+ "\"\r\n\r\n" + (pair[1] == null ? "" : pair[1]) + "\r\n").getBytes("UTF-8"));
		}
		File file = new File(picPath);
		out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\""
				+ file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
		out.write(read(new FileInputStream(file)));
		out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		return out.toByteArray();
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len;
		while ((len = in.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
		in.close();
		return out.toByteArray();
	}
}
