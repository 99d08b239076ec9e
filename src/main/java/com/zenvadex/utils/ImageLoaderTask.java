/*
 * Loads images off the main thread and hands each result to a callback on the main thread.
 * getCacheFile picks the cache file on the calling thread; a shared pool of three threads then
 * downloads it if absent and decodes it, and any failure yields null. Cached files are named by
 * type and the URL's MD5, so a request falls back to another type's copy of the same URL before
 * downloading.
 */
package com.zenvadex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步加载网络图片：先查缓存目录下的image/img_类型_url的MD5.jpg（或同一url别的类型的缓存），没有时下载并写入缓存。
 * 回调在主线程执行，加载失败时得到null。
 */
public class ImageLoaderTask {

	public interface ImageLoaderCallback {
		void imageLoaded(Drawable imageDrawable);
	}

	/**
	 * Shared by all instances, so at most three loads run at once app-wide and the rest wait in
	 * its queue.
	 */
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

	private Context context;
	private Handler handler;

	public ImageLoaderTask(Context context) {
		this.context = context;
		this.handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * 以屏幕类型对应的缓存类型加载
	 */
	public void loadDrawable(String imageUrl, ImageLoaderCallback callback) {
		// Small and normal screens (size class 1 or 2) use type 2; large and extra-large screens
		// use type 0.
		loadDrawable(imageUrl, CommonUtils.getScreenMetrics(context) <= 2 ? 2 : 0, callback);
	}

	/**
	 * @param type 缓存类型，是缓存文件名的一部分
	 */
	public void loadDrawable(final String imageUrl, final int type, final ImageLoaderCallback callback) {
		final File file = getCacheFile(imageUrl, type, context);
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Drawable drawable = load(imageUrl, file);
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.imageLoaded(drawable);
					}
				});
			}
		});
	}

	private Drawable load(String imageUrl, File file) {
		try {
			if (!file.exists()) {
				download(imageUrl, file);
			}
			Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			if (bitmap == null) {
				// An undecodable file is removed so the next request downloads it again instead of
				// failing on it forever.
				file.delete();
				return null;
			}
			return new BitmapDrawable(context.getResources(), bitmap);
		} catch (Exception e) {
			MLog.printStackTrace(e);
			return null;
		}
	}

	private static void download(String imageUrl, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(imageUrl).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " " + imageUrl);
			}
			byte[] data = NetUtils.load(conn.getInputStream());
			file.getParentFile().mkdirs();
			// Writing to a .tmp file and then renaming it means a half-written image never appears
			// under the cache name that load treats as complete.
			File tmp = new File(file.getPath() + ".tmp");
			FileOutputStream out = new FileOutputStream(tmp);
			out.write(data);
			out.close();
			tmp.renameTo(file);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * @return 该类型的缓存文件；没有时，同一url以别的类型缓存过的文件
	 */
	public static File getCacheFile(String imageUrl, int type, Context context) {
		final String suffix = "_" + MD5Util.getMD5(String.valueOf(imageUrl).getBytes()) + ".jpg";
		File dir = new File(FileUtil.getPhoneCacheDirPath(context) + File.separator + "image");
		File file = new File(dir, "img_" + type + suffix);
		if (file.exists()) {
			return file;
		}
		File[] cached = dir.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File parent, String name) {
				return name.startsWith("img_") && name.endsWith(suffix);
			}
		});
		// With no exact match, the first other-type copy that listFiles returns is used, in no
		// defined order; with none, the exact path is returned even though it is absent, for
		// download to fill.
		return cached == null || cached.length == 0 ? file : cached[0];
	}

	/**
	 * @return 已缓存图片的输入流，没有缓存时为null
	 */
	public static InputStream getInputStream(String imageUrl, int type, Context context) {
		File file = getCacheFile(imageUrl, type, context);
		try {
			return file.exists() ? new FileInputStream(file) : null;
		} catch (IOException e) {
			return null;
		}
	}
}
