/*
 * Opens the peopledaily SQLite database, builds every table through TableFactory when the file is
 * first created, and on a version rise drops and rebuilds them.
 */
package com.zenvadex.d;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes the next open run onUpgrade, so going from 4 to 5 wipes all stored
	 * rows.
	 */
	private static final int DB_VERSION = 4;
	private static final String DB_NAME = "peopledaily";

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		TableFactory.createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion > oldVersion) {
			TableFactory.dropTables(db);
			TableFactory.createTables(db);
		}
	}
}
