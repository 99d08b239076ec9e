/*
 * Holds string keys used for intent extras and access tokens, the pattern for formatting token
 * expiry times, and a helper that downloads a URL's bytes into memory.
 */
package com.zenvadex.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;

public class StaticValues {

    public static final String INTENT_WY_LOGIN_FROM = "wy.login.from";//登录来自
    public static final String WY_ACCESS_TOKEN = "wy.access.token";
    public static final String SINA_ACCESS_TOKEN = "sina_access_token_expert";
    /**
     * Minute precision only; seconds are not part of the pattern.
     */
    public static final String SINA_EXPIRE_DATE_FORMAT = "yyyy-MM-dd HH:mm";//来自sina的expireTime的时间格式
    public static final String INTENT_SHARE_CONTENT = "intent.share.content";//分享文字
    public static final String INTENT_SHARE_PIC = "intent.share.pic";//分享图片

    /**
     * 下载照片的byte[]
     *
     * @param url
     * @return
     */
    public static byte[] getImageBytes(String url) {
        // Stays null if the URL is malformed or any I/O fails. Otherwise it holds the full body,
        // fetched with no proxy, 15 s timeouts and a plain GET.
        byte[] imageData = null;
        try {
            URL imageURL = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imageURL
                    .openConnection(Proxy.NO_PROXY);
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int ch;
            // Bytes are copied one read() call at a time until end of stream, so the whole image
            // ends up in memory.
            while ((ch = is.read()) != -1) {
                baos.write(ch);
            }
            imageData = baos.toByteArray();
            baos.close();
            is.close();
        } catch (MalformedURLException e) {
        } catch (IOException e) {
            imageData = null;
        }
        return imageData;
    }

}
