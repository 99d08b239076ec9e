/*
 * Defines channelnews_list, fifteen columns with no key, so duplicate rows are allowed; every
 * column name is written as a literal because the class declares no column constants.
 */
package com.zenvadex.d.table;

import android.database.sqlite.SQLiteDatabase;

public class TableChannelNews extends TableEntity {

	public static final String TABLE_NAME = "channelnews_list";

	@Override
	public void createTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder("create table").append(" ");
		sql.append(TABLE_NAME).append(" ");
		sql.append("( ");
		sql.append("news_id").append(" text, ");
		sql.append("title").append(" text, ");
		sql.append("abstraction").append(" text, ");
		sql.append("picurl").append(" text, ");
		sql.append("newsdate").append(" text, ");
		sql.append("comment_count").append(" text, ");
		sql.append("readingurl").append(" text, ");
		sql.append("periodnum").append(" text, ");
		sql.append("pagenum").append(" text, ");
		sql.append("pagename").append(" text, ");
		sql.append("rownumber").append(" text, ");
		sql.append("composing").append(" text, ");
		sql.append("videourl").append(" text, ");
		sql.append("videothumbail").append(" text, ");
		// flag is the only integer column; the others are text, so comment_count or rownumber
		// order as strings, with "10" before "9".
		sql.append("flag").append(" integer ");
		sql.append(");");
		db.execSQL(sql.toString());
	}

	@Override
	public void dropTable(SQLiteDatabase db) {

		super.dropTable(db, TABLE_NAME);
	}
}
