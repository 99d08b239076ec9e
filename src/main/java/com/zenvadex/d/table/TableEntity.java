/*
 * Contract for one table; the protected helper drops by name with IF EXISTS, so a missing table
 * raises no error.
 */
package com.zenvadex.d.table;

import android.database.sqlite.SQLiteDatabase;

public abstract class TableEntity {
	public abstract void createTable(SQLiteDatabase db);

	public abstract void dropTable(SQLiteDatabase db);

	protected void dropTable(SQLiteDatabase db, String tableName) {
		db.execSQL("DROP TABLE IF EXISTS " + tableName);
	}
}
