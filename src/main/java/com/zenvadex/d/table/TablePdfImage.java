/*
 * Defines pdf_image with PDF_IMAGE_DATE, PDF_IMAGE_PAGENUM, PDF_IMAGE_URL and PDF_IMAGE_AREA as
 * four text columns and no key, so identical rows may repeat.
 */
package com.zenvadex.d.table;

import android.database.sqlite.SQLiteDatabase;

public class TablePdfImage extends TableEntity {
	public static final String TABLE_NAME = "pdf_image";

	public static final String PDF_IMAGE_DATE = "image_date";
	public static final String PDF_IMAGE_PAGENUM = "image_pagenum";
	public static final String PDF_IMAGE_URL = "image_url";
	public static final String PDF_IMAGE_AREA = "image_area";

	@Override
	public void createTable(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder("create table").append(" ");
		sql.append(TABLE_NAME).append(" ");
		sql.append("( ");
		sql.append(PDF_IMAGE_DATE).append(" text, ");
		// The page number is text, so ordering by it gives "10" before "2".
		sql.append(PDF_IMAGE_PAGENUM).append(" text, ");
		sql.append(PDF_IMAGE_URL).append(" text, ");
		sql.append(PDF_IMAGE_AREA).append(" text");
		sql.append(");");
		db.execSQL(sql.toString());
	}

	@Override
	public void dropTable(SQLiteDatabase db) {
		super.dropTable(db, TABLE_NAME);
	}
}
