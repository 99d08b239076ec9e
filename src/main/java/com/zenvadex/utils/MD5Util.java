/*
 * MD5 of bytes as lowercase hex, or null on failure.
 */
package com.zenvadex.utils;

import java.security.MessageDigest;

public class MD5Util {

	/**
	 * @param source 原始字节
	 * @return 32位小写十六进制的MD5值，失败时为null
	 */
	public static String getMD5(byte[] source) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(source);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// OR-ing 0x100 forces three hex digits, so dropping the first keeps a leading
				// zero: 0x0a becomes "10a", then "0a".
				sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
