/*
 * Defines weibotop_image with eight text columns, the same as TableTopNews without NEWS_TYPE and
 * in the same order, and no key. Its name is not in TableFactory.TABLES_CLASS_NAME, so the
 * reflective create and drop there never reach it.
 */
package com.zenvadex.d.table;

import android.database.sqlite.SQLiteDatabase;

public class TableWeiboTop extends TableEntity {
	public static final String TABLE_NAME = "weibotop_image";
	public static final String NEWS_NEWSID = "news_id";
	public static final String NEWS_TITLE = "title";
	public static final String NEWS_ABSTRACTION = "abstraction";
	public static final String NEWS_PICURL = "picurl";
	public static final String NEWS_NEWSDATE = "newsdate";
	public static final String NEWS_COMMENTCOUNT = "comment_count";
	public static final String NEWS_LINK = "link";
	public static final String NEWS_FLAG = "flag";

	@Override
	public void createTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder("create table").append(" ");
		sql.append(TABLE_NAME).append(" ");
		sql.append("( ");
		sql.append(NEWS_NEWSID).append(" text, ");
		sql.append(NEWS_TITLE).append(" text, ");
		sql.append(NEWS_ABSTRACTION).append(" text, ");
		sql.append(NEWS_PICURL).append(" text, ");
		sql.append(NEWS_NEWSDATE).append(" text, ");
		// NEWS_LINK precedes NEWS_COMMENTCOUNT, so with SELECT * they are at indexes 5 and 6.
		sql.append(NEWS_LINK).append(" text, ");
		sql.append(NEWS_COMMENTCOUNT).append(" text, ");
		sql.append(NEWS_FLAG).append(" text ");
		sql.append(");");
		db.execSQL(sql.toString());

	}

	@Override
	public void dropTable(SQLiteDatabase db) {
		super.dropTable(db, TABLE_NAME);
	}

}
