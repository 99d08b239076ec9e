/*
 * Defines web_image, a text THUMBNAIL_PIC beside image_data stored as a blob of raw bytes, with no
 * key.
 */
package com.zenvadex.d.table;

import android.database.sqlite.SQLiteDatabase;

public class TableWeiboListImage extends TableEntity {

	public static final String TABLE_IMAGE = "web_image";
	public static final String THUMBNAIL_PIC = "thumbnail_pic";
	public static final String IMAGEDATA = "image_data";

	@Override
	public void createTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder("create").append(" ").append("table")
							.append(" ").append(TABLE_IMAGE).append("(");
		sql.append(THUMBNAIL_PIC).append(" ").append("text,");
		sql.append(IMAGEDATA).append(" ").append("blob");
		sql.append(");");
		db.execSQL(sql.toString());
	}

	/**
	 * No statement is run here, so TableFactory.dropTables leaves web_image and its rows in place.
	 */
	@Override
	public void dropTable(SQLiteDatabase db) {
		
	}

}
