/*
 * Creates and drops the schema by reflection: each name in TABLES_CLASS_NAME becomes a class in
 * TableEntity's package, e.g. TableChannel gives com.zenvadex.d.table.TableChannel, which is
 * instantiated and has createTable or dropTable invoked on the database.
 */
package com.zenvadex.d;

import android.database.sqlite.SQLiteDatabase;

import com.zenvadex.d.table.TableEntity;

import java.lang.reflect.Method;

public class TableFactory {
	public static final String[] TABLES_CLASS_NAME = new String[] {
			"TableTopNews", "TableChannel", "TableChannelNews",
			"TableHomePageNews", "TablePdfImage", "TableFavorite",
			"TableWeiboList", "TableWeiboListImage", "TableVideoPageNews", "TableTopVideo", "TableNewsDetail", "TableHistoryPaper" };

	/**
	 * These names are used as they stand as SQL table names in DROP TABLE IF EXISTS, with no class
	 * lookup.
	 */
	public static final String[] TABLES_LAST_CLASS_NAME = new String[] {
			"TableChannel", "TableNews", "TableHistory", "TableFavorite",
			"TablePdfImage", "TableComment" };

	public static final void createTables(SQLiteDatabase db) {
		String packageName = TableFactory.class.getPackage().getName();
		// One try covers the whole loop, so the first table that throws (class not found, SQL
		// error) stops creation of all names after it, and the exception is swallowed.
		try {
			for (String tableClassString : TABLES_CLASS_NAME) {
				StringBuilder classNameBuilder = new StringBuilder(
						TableEntity.class.getPackage().getName()).append(".")
						.append(tableClassString);
				String className = classNameBuilder.toString();
				Class<?> tableClass = Class.forName(className);
				Method createTable = tableClass.getMethod("createTable",
						SQLiteDatabase.class);
				Object obj = tableClass.newInstance();
				createTable.invoke(obj, db);
			}
		} catch (Exception ex) {
		}
	}

	public static final void dropTables(SQLiteDatabase db) {
		for (String tableClassString : TABLES_CLASS_NAME) {
			// Here each table has its own try, so one failure is skipped and the rest still drop.
			try {
				StringBuilder classNameBuilder = new StringBuilder(
						TableEntity.class.getPackage().getName()).append(".")
						.append(tableClassString);
				String className = classNameBuilder.toString();
				Class<?> tableClass = Class.forName(className);
				Method dropTable = tableClass.getMethod("dropTable",
						SQLiteDatabase.class);
				Object obj = tableClass.newInstance();
				dropTable.invoke(obj, db);
			} catch (Exception ex) {
			}
		}
		for (String tableNameString : TABLES_LAST_CLASS_NAME) {
			db.execSQL("DROP TABLE IF EXISTS " + tableNameString);
		}
	}

}
