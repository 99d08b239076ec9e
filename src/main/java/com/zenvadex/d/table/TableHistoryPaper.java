/*
 * Defines people_news_history_paper: five text columns with camel-case names and no key, so the
 * same DATE can be stored twice.
 */
package com.zenvadex.d.table;

import android.database.sqlite.SQLiteDatabase;

public class TableHistoryPaper extends TableEntity {
	public static final String TABLE_NAME = "people_news_history_paper";

	public static final String DATE = "date";
	public static final String WEEK = "week";
	public static final String COVERIMAGEURL = "coverImageUrl";
	public static final String READFLAG = "readFlag";
	public static final String TITLE = "title";

	@Override
	public void createTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder("create table").append(" ");
		sql.append(TABLE_NAME).append(" ");
		sql.append("( ");
		sql.append(DATE).append(" text, ");
		sql.append(WEEK).append(" text, ");
		sql.append(COVERIMAGEURL).append(" text, ");
		// Values put into READFLAG are kept as text, so a stored 1 is held as "1".
		sql.append(READFLAG).append(" text, ");
		sql.append(TITLE).append(" text");
		sql.append(");");
		db.execSQL(sql.toString());
	}

	@Override
	public void dropTable(SQLiteDatabase db) {
		super.dropTable(db, TABLE_NAME);
	}
}
