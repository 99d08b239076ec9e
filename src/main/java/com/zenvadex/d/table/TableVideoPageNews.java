/*
 * Defines videopage_news with the same fifteen text columns in the same order as homepage_news in
 * TableHomePageNews; the first six are literal names and the rest come from this class's
 * constants, and with no key a row with the same news_id may appear more than once.
 */
package com.zenvadex.d.table;

import android.database.sqlite.SQLiteDatabase;

public class TableVideoPageNews extends TableEntity {

	public static final String TABLE_NAME = "videopage_news";
	public static final String NEWS_PERIODNUM = "periodnum";
	public static final String NEWS_PAGENUM = "pagenum";
	public static final String NEWS_PAGENAME = "pagename";
	public static final String NEWS_CHANNELNAME = "channelname";
	public static final String NEWS_READINGURL = "readingurl";
	public static final String NEWS_ROWNUMBER = "rownumber";
	public static final String NEWS_COMPOSING = "composing";
	public static final String NEWS_VIDEOURL = "videourl";
	public static final String NEWS_VIDEOTHUMBAIL = "videothumbail";
	public static final String NEWS_FLAG = "flag";

	@Override
	public void createTable(SQLiteDatabase db) {
		// The statement built reads "create table videopage_news ( news_id text, ... videothumbail
		// text );".
		StringBuilder sql = new StringBuilder("create table").append(" ");
		sql.append(TABLE_NAME).append(" ");
		sql.append("( ");
		sql.append("news_id").append(" text, ");
		sql.append("title").append(" text, ");
		sql.append("abstraction").append(" text, ");
		sql.append("picurl").append(" text, ");
		sql.append("newsdate").append(" text, ");
		sql.append("comment_count").append(" text, ");
		sql.append(NEWS_PERIODNUM).append(" text, ");
		sql.append(NEWS_PAGENUM).append(" text, ");
		sql.append(NEWS_PAGENAME).append(" text, ");
		sql.append(NEWS_CHANNELNAME).append(" text, ");
		sql.append(NEWS_READINGURL).append(" text, ");
		// Being text, rownumber orders by string, so "10" comes before "9" unless cast to a
		// number.
		sql.append(NEWS_ROWNUMBER).append(" text, ");
		sql.append(NEWS_COMPOSING).append(" text, ");
		sql.append(NEWS_VIDEOURL).append(" text, ");
		sql.append(NEWS_VIDEOTHUMBAIL).append(" text ");
		sql.append(");");
		db.execSQL(sql.toString());
	}

	@Override
	public void dropTable(SQLiteDatabase db) {
		super.dropTable(db, TABLE_NAME);
	}

}
