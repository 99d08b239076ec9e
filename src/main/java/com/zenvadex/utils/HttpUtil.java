/*
 * Fetches a URL by GET and decodes the body with the given charset, either plainly or through
 * gzip. open rejects any response other than 200 with an IOException, and each connection is
 * disconnected in finally after the read.
 */
package com.zenvadex.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * 以GET方式读取网络文本
 */
public class HttpUtil {

	/**
	 * @param url 地址
	 * @param encoding 文本编码
	 * @param timeoutSeconds 连接和读取的超时秒数
	 * @return 返回的文本
	 * @throws IOException 连接失败或返回码不是200
	 */
	public static String readTextFromUrl(String url, String encoding, int timeoutSeconds)
			throws IOException {
		HttpURLConnection conn = open(url, timeoutSeconds * 1000);
		try {
			return new String(NetUtils.load(conn.getInputStream()), encoding);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 读取gzip压缩的文本
	 */
	public static String readUnCompressTextFromUrl(String url, String encoding) throws IOException {
		HttpURLConnection conn = open(url, 15 * 1000);
		try {
			// The body is unzipped whatever the response headers say, so a body that is not gzip
			// throws an IOException here.
			InputStream in = new GZIPInputStream(conn.getInputStream());
			return new String(NetUtils.load(in), encoding);
		} finally {
			conn.disconnect();
		}
	}

	private static HttpURLConnection open(String url, int timeoutMillis) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeoutMillis);
		conn.setReadTimeout(timeoutMillis);
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			// Disconnected before throwing because the caller never receives this connection.
			conn.disconnect();
			throw new IOException("HTTP " + code + " " + url);
		}
		return conn;
	}
}
