package com.zenvadex.d;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenvadex.manager.BaseManager;

/**
 * Holds one process-wide helper and cached reader and writer handles.
 */
public class DBConnectManager {

	private static Context mContext = null;

	// Database
	private static DatabaseHelper mDBHelper = null;
	private static SQLiteDatabase mDBWriter = null;
	private static SQLiteDatabase mDBReader = null;

	/**
	 * Must be called before any getter. Otherwise the helper is built with a null context.
	 */
	public static void initDBConnector(Context context) {
		mContext = context;
	}

	/**
	 * Only the writer getter is synchronized. The reader and helper getters are not.
	 */
	public static synchronized SQLiteDatabase getDBWriter() {
		// The managers close the database after each save; a closed handle is opened again.
		if (mDBWriter == null || !mDBWriter.isOpen()) {
			mDBWriter = getDBHelper().getWritableDatabase();
		}
		return mDBWriter;
	}

	public static synchronized SQLiteDatabase getDBReader() {
		if (mDBReader == null || !mDBReader.isOpen()) {
			mDBReader = getDBHelper().getReadableDatabase();
		}
		return mDBReader;
	}

	public static synchronized DatabaseHelper getDBHelper() {
		if (mDBHelper == null) {
			mDBHelper = new DatabaseHelper(mContext);
		}
		return mDBHelper;
	}

	/**
	 * Closes and clears all handles, so the next getter call reopens the database lazily.
	 */
	public static void closeDB() {
		// Waits for a manager that is working on the database (they all lock BaseManager), so the
		// offline download's thread is not closed under.
		synchronized (BaseManager.class) {
		if (mDBWriter != null) {
			mDBWriter.close();
		}
		mDBWriter = null;

		if (mDBReader != null) {
			mDBReader.close();
		}
		mDBReader = null;

		if (mDBHelper != null) {
			mDBHelper.close();
		}
		mDBHelper = null;
		}
	}

}
