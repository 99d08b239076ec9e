/*
 * Defines people_favorite with FAVORITE_NEWS_ID as text primary key, so it holds one row per news
 * id; a second row with an id already present is rejected by the constraint unless inserted with a
 * replace conflict strategy.
 */
package com.zenvadex.d.table;

import android.database.sqlite.SQLiteDatabase;

public class TableFavorite extends TableEntity {
	public static final String TABLE_NAME = "people_favorite";

	public static final String FAVORITE_NEWS_ID = "favorite_news_id";
	public static final String FAVORITE_NEWS_TITLE = "favorite_news_title";
	public static final String FAVORITE_NEWS_TYPE = "favorite_type";
	public static final String FAVORITE_NEWS_PAGE_NAME = "favorite_pagename";
	public static final String FAVORITE_NEWS_DATE = "favorite_date";
	public static final String FAVORITE_NEWS_TIME = "favorite_time";

	@Override
	public void createTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder("create table").append(" ");
		sql.append(TABLE_NAME).append(" ");
		sql.append("( ");
		sql.append(FAVORITE_NEWS_ID).append(" text primary key, ");
		sql.append(FAVORITE_NEWS_TITLE).append(" text, ");
		sql.append(FAVORITE_NEWS_TYPE).append(" text, ");
		sql.append(FAVORITE_NEWS_PAGE_NAME).append(" text, ");
		sql.append(FAVORITE_NEWS_DATE).append(" text, ");
		// FAVORITE_NEWS_TIME is the one integer column, so ordering by it is numeric, unlike the
		// text FAVORITE_NEWS_DATE.
		sql.append(FAVORITE_NEWS_TIME).append(" integer ");
		sql.append(");");
		db.execSQL(sql.toString());
	}

	@Override
	public void dropTable(SQLiteDatabase db) {
		super.dropTable(db, TABLE_NAME);
	}
}
