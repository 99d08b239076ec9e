/*
 * File helpers: a check that external storage is mounted read-write, the app cache path, recursive
 * deletion, and copying a stream into a file under an external storage directory.
 */
package com.zenvadex.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtil {

	/**
	 * sdcard是否可读写
	 */
	public static boolean checkSDcanUse() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 应用的缓存目录，图片缓存在其下的image目录
	 */
	public static String getPhoneCacheDirPath(Context context) {
		return context.getCacheDir().getAbsolutePath();
	}

	/**
	 * 删除文件或整个目录
	 */
	public static void delFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		// listFiles is null for a plain file, so files go straight to delete; directories are
		// emptied first because delete fails on a non-empty directory.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delFile(child);
			}
		}
		file.delete();
	}

	/**
	 * 把输入流写到sdcard上的dirName目录
	 *
	 * @param closeInput 写完后是否关闭输入流
	 * @return 是否写成功
	 */
	public static boolean writeFile2SD(InputStream in, String dirName, String fileName,
			boolean closeInput) {
		File dir = new File(Environment.getExternalStorageDirectory(), dirName);
		if (!dir.exists() && !dir.mkdirs()) {
			return false;
		}
		OutputStream out = null;
		try {
			// An existing file of that name is overwritten; the output is closed in finally
			// whatever happens, and the input only when closeInput is set.
			out = new FileOutputStream(new File(dir, fileName));
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			out.flush();
			return true;
		} catch (IOException e) {
			MLog.printStackTrace(e);
			return false;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				if (closeInput) {
					in.close();
				}
			} catch (IOException e) {
			}
		}
	}
}
