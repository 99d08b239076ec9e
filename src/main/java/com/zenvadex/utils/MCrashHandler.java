/*
 * Logs uncaught exceptions to files and then passes them on. init records the previous default
 * handler and installs this singleton; uncaughtException writes the thread name and stack trace
 * under files/crash before delegating. init must run first, because the crash directory comes from
 * its Context.
 */
package com.zenvadex.utils;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * 捕获未处理的异常：写入应用目录下crash目录的日志文件，再交给原来的处理器
 */
public class MCrashHandler implements Thread.UncaughtExceptionHandler {

	private static MCrashHandler instance;

	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private MCrashHandler() {
	}

	public static synchronized MCrashHandler getInstance() {
		if (instance == null) {
			instance = new MCrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Skipping itself keeps a second init from making the handler delegate to itself in
		// endless recursion.
		if (current != this) {
			defaultHandler = current;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 日志所在目录
	 */
	private File getCrashDir() {
		return new File(context.getFilesDir(), "crash");
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			File dir = getCrashDir();
			dir.mkdirs();
			Date now = new Date();
			PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-"
					+ CommonUtils.date2String(now, "yyyyMMdd-HHmmss") + "-" + now.getTime() + ".log")));
			writer.println(thread.getName());
			ex.printStackTrace(writer);
			writer.close();
		} catch (Exception e) {
			MLog.printStackTrace(e);
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
