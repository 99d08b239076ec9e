/*
 * Defines people_news_detail: thirty-four text columns, created in the same order as the constants
 * are declared, so a SELECT * cursor has NEWID at index 0 and VIDEOTHUMBAIL5 at index 33. There is
 * no key, so saving the same newId twice yields two rows.
 */
package com.zenvadex.d.table;

import android.database.sqlite.SQLiteDatabase;

public class TableNewsDetail extends TableEntity {

	public static final String TABLE_NAME = "people_news_detail";

	/**
	 * Each constant is both the SQL column name and the name other code can pass as a column key;
	 * names are camel case, unlike the lower-case names in the list tables.
	 */
	public static final String NEWID = "newId";
	public static final String INTROTITLE = "introTitle";
	public static final String TITLE = "title";
	public static final String SUBTITLE = "subTitle";
	public static final String AUTHOR = "author";
	public static final String NEWSABSTRACT = "newsAbstract";
	public static final String CONTENT = "content";
	public static final String NEWS_DATE = "newsDate";

	public static final String SOURCE = "source";
	public static final String WEBURL = "webUrl";
	public static final String SHAREURL = "shareUrl";
	public static final String PUBLISH = "publish";
	/**
	 * PICCOUNT is text like every column here, so a count written as a number is stored as its
	 * digits, e.g. 3 as "3".
	 */
	public static final String PICCOUNT = "picCount";
	public static final String PICNAME = "picName";
	public static final String PICURL = "picUrl";
	public static final String PICTXT = "picTxt";

	public static final String PAGENUM = "pageNum";
	public static final String PAGENAME = "pageName";
	public static final String PERIODNUM = "periodNum";
	public static final String ALLOWREPLY = "allowReply";
	public static final String COMMENTCOUNT = "commentCount";

	public static final String READINGURL = "readingUrl";
	/**
	 * VIDEOURL and VIDEOTHUMBAIL form one pair and the constants numbered 1 to 5 five more, six
	 * pairs in all, each URL followed by its thumbnail in the table.
	 */
	public static final String VIDEOURL = "videoUrl";
	public static final String VIDEOTHUMBAIL = "videoThumbail";
	public static final String VIDEOURL1 = "videoUrl1";
	public static final String VIDEOTHUMBAIL1 = "videoThumbail1";
	public static final String VIDEOURL2 = "videoUrl2";
	public static final String VIDEOTHUMBAIL2 = "videoThumbail2";
	public static final String VIDEOURL3 = "videoUrl3";
	public static final String VIDEOTHUMBAIL3 = "videoThumbail3";
	public static final String VIDEOURL4 = "videoUrl4";
	public static final String VIDEOTHUMBAIL4 = "videoThumbail4";
	public static final String VIDEOURL5 = "videoUrl5";
	public static final String VIDEOTHUMBAIL5 = "videoThumbail5";

	@Override
	public void createTable(SQLiteDatabase db) {

		// One statement creates the whole table; an SQL error here throws out of execSQL and,
		// through TableFactory's single try, ends creation of the tables listed after it.
		StringBuilder sql = new StringBuilder("create table").append(" ");
		sql.append(TABLE_NAME).append(" ");
		sql.append("( ");
		sql.append(NEWID).append(" text, ");
		sql.append(INTROTITLE).append(" text, ");
		sql.append(TITLE).append(" text, ");
		sql.append(SUBTITLE).append(" text, ");
		sql.append(AUTHOR).append(" text, ");
		sql.append(NEWSABSTRACT).append(" text, ");
		sql.append(CONTENT).append(" text, ");
		sql.append(NEWS_DATE).append(" text, ");

		sql.append(SOURCE).append(" text, ");
		sql.append(WEBURL).append(" text, ");
		sql.append(SHAREURL).append(" text, ");
		sql.append(PUBLISH).append(" text, ");
		sql.append(PICCOUNT).append(" text, ");
		sql.append(PICNAME).append(" text, ");
		sql.append(PICURL).append(" text, ");
		sql.append(PICTXT).append(" text, ");

		sql.append(PAGENUM).append(" text, ");
		sql.append(PAGENAME).append(" text, ");
		sql.append(PERIODNUM).append(" text, ");
		sql.append(ALLOWREPLY).append(" text, ");
		sql.append(COMMENTCOUNT).append(" text, ");

		sql.append(READINGURL).append(" text, ");

		sql.append(VIDEOURL).append(" text, ");
		sql.append(VIDEOTHUMBAIL).append(" text, ");

		sql.append(VIDEOURL1).append(" text, ");
		sql.append(VIDEOTHUMBAIL1).append(" text, ");

		sql.append(VIDEOURL2).append(" text, ");
		sql.append(VIDEOTHUMBAIL2).append(" text, ");

		sql.append(VIDEOURL3).append(" text, ");
		sql.append(VIDEOTHUMBAIL3).append(" text, ");

		sql.append(VIDEOURL4).append(" text, ");
		sql.append(VIDEOTHUMBAIL4).append(" text, ");

		sql.append(VIDEOURL5).append(" text, ");
		// The last column has no trailing comma because ");" follows; a column added after it must
		// give this line a comma.
		sql.append(VIDEOTHUMBAIL5).append(" text");

		sql.append(");");
		db.execSQL(sql.toString());

	}

	@Override
	public void dropTable(SQLiteDatabase db) {
		super.dropTable(db, TABLE_NAME);
	}

}
