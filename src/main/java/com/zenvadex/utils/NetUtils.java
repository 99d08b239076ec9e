/*
 * Reads a stream to its end in 4096-byte chunks and returns the bytes; the stream is closed even
 * when reading fails.
 */
package com.zenvadex.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NetUtils {

	/**
	 * 读完输入流并关闭
	 *
	 * @param is 输入流
	 * @return 读到的全部字节
	 */
	public static byte[] load(InputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len;
		try {
			while ((len = is.read(buf)) != -1) {
				baos.write(buf, 0, len);
			}
		} finally {
			is.close();
		}
		return baos.toByteArray();
	}
}
