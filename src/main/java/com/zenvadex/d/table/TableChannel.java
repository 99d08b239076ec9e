/*
 * Defines the channel_list table of five text columns with no primary key, so the same row may be
 * stored more than once; only PAGE_PDFLINK and PAGE_THUMBAIL_PIC have constants, the other column
 * names are literals.
 */
package com.zenvadex.d.table;

import android.database.sqlite.SQLiteDatabase;

public class TableChannel extends TableEntity {

	public static final String TABLE_NAME = "channel_list";

	public static final String PAGE_PDFLINK = "pdflink";
	public static final String PAGE_THUMBAIL_PIC = "thumbail_pic";

	@Override
	public void createTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder("create table").append(" ");
		sql.append(TABLE_NAME).append(" ");
		sql.append("( ");
		sql.append("pagenum").append(" text, ");
		sql.append("pagename").append(" text, ");
		sql.append("periodnum").append(" text, ");
		sql.append(PAGE_PDFLINK).append(" text, ");
		sql.append(PAGE_THUMBAIL_PIC).append(" text ");
		sql.append(");");
		db.execSQL(sql.toString());
	}

	@Override
	public void dropTable(SQLiteDatabase db) {
		super.dropTable(db, TABLE_NAME);
	}

}
