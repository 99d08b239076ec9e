/*
 * Defines sinaWeibo with nine columns, seven text and two integer counts, with no key, so the same
 * IDSTR can be stored more than once.
 */
package com.zenvadex.d.table;

import android.database.sqlite.SQLiteDatabase;

public class TableWeiboList extends TableEntity {

	public static final String TABLE_NAME = "sinaWeibo";// weibo名称
	public static final String CREATE_AT = "created_at";// 创建时间
	public static final String IDSTR = "idstr";// 微博ID
	public static final String TEXT = "text";// 微博信息内容
	public static final String SOURCE = "source";// 微博来源
	public static final String THUMBNAIL_PIC = "thumbnail_pic";// 微博的小图链接
	public static final String BMIDDLE_PIC = "bmiddle_pic";// 微博的中等图链接
	public static final String ORIGINAL_PIC = "original_pic";// 微博的大图
	public static final String REPOSTS_COUNT = "reposts_count";// 转发数
	public static final String COMMENTS_COUNT = "comments_count";// 评论数

	@Override
	public void dropTable(SQLiteDatabase db) {
		super.dropTable(db, TABLE_NAME);
	}

	@Override
	public void createTable(SQLiteDatabase db) {
		// Unlike the other tables, no space follows each comma, giving "create table
		// sinaWeibo(created_at text,idstr text,...)"; SQLite accepts both forms.
		StringBuilder sql = new StringBuilder("create").append(" ");
		sql.append("table").append(" ").append(TABLE_NAME).append("(");
		sql.append(CREATE_AT).append(" ").append("text,");
		sql.append(IDSTR).append(" ").append("text,");
		sql.append(TEXT).append(" ").append("text,");
		sql.append(SOURCE).append(" ").append("text,");
		sql.append(THUMBNAIL_PIC).append(" ").append("text,");
		sql.append(BMIDDLE_PIC).append(" ").append("text,");
		sql.append(ORIGINAL_PIC).append(" ").append("text,");
		// REPOSTS_COUNT and COMMENTS_COUNT are integer, so they sort numerically; a count given as
		// a string like "12" is converted to the number on insert.
		sql.append(REPOSTS_COUNT).append(" ").append("integer,");
		sql.append(COMMENTS_COUNT).append(" ").append("integer");
		sql.append(");");
		db.execSQL(sql.toString());
	}
}
