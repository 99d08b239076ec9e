/*
 * Caches headline news and home-page news fetched from the web in SQLite and reads them back. The
 * web methods pass a URL and a decompress flag to the inherited getWebList or getWebObj, each time
 * with a new XML handler for the entity type. The save methods replace the rows for a batch's
 * date, and for headlines also its type, inside one transaction. The read methods return either
 * one exact key or the newest group of rows. Every database call holds the lock on
 * BaseManager.class, as the other managers in this package do, and exceptions are caught inside so
 * callers get an empty list.
 */
package com.zenvadex.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvadex.d.table.TableHomePageNews;
import com.zenvadex.d.table.TableTopNews;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.entity.TopNews;
import com.zenvadex.manager.handler.xml.AdvHandler;
import com.zenvadex.manager.handler.xml.HomePageNewsHandler;
import com.zenvadex.manager.handler.xml.TopNewsHandler;
import com.zenvadex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePageNewsManager extends BaseManager {
	/**
	 * Created lazily by getInstance; because that method is static synchronized, concurrent first
	 * calls still end up sharing one instance.
	 */
	private static HomePageNewsManager manager = null;

	public static synchronized HomePageNewsManager getInstance() {
		if (manager == null) {
			manager = new HomePageNewsManager();
		}
		return manager;
	}

	/**
	 * The list comes from the inherited getWebList driven by a new TopNewsHandler and is returned
	 * as is.
	 */
	public List<TopNews> getTopNewsByWeb(String url, boolean needUnCompress) {
		List<TopNews> list = getWebList(url, needUnCompress, new TopNewsHandler());
		return list;
	}

	public List<HomePageNews> getNewsListByWeb(String url, boolean needUnCompress) {
		List<HomePageNews> list = getWebList(url, needUnCompress, new HomePageNewsHandler());
		return list;
	}

	/**
	 * <pre>
	 * 根据WEB抓取广告信息
	 * </pre>
	 * 
	 * @param url
	 *            <pre>
	 * Web地址
	 * </pre>
	 * 
	 */
	public TopNews getAdvByWeb(String url, boolean needUnCompress) {
		// getWebObj returns a general object, so AdvHandler has to build a TopNews or this cast
		// throws ClassCastException.
		TopNews adv = (TopNews) getWebObj(url, needUnCompress, new AdvHandler());
		return adv;
	}

	/**
	 * <pre>
	 * 保存头条新闻信息到DB中
	 * </pre>
	 * 
	 * @param newsList
	 *            <pre>
	 * 新闻信息列表
	 * </pre>
	 * 
	 */
	public void saveTopNewsByDB(List<TopNews> newsList) {
		// A list that isListBlank rejects skips the whole write, so newsList.get(0) below is never
		// reached on an empty list.
		if (!CommonUtils.isListBlank(newsList)) {
			// All three managers lock this same class object, so a save here cannot interleave
			// with any read or save they make.
			synchronized (BaseManager.class) {
				SQLiteDatabase db = getDBWriter();
				try {
					// The delete and the inserts commit together: if one insert throws,
					// setTransactionSuccessful is skipped and endTransaction rolls back, so the
					// old rows stay.
					db.beginTransaction();
					// 删除DB中相应栏目以前的信息
					db.delete(TableTopNews.TABLE_NAME, "newsdate=? and type=?",
							new String[] { newsList.get(0).getNewsDate(), newsList.get(0).getType() });
					// The delete above takes newsdate and type from the first element only, so a
					// list must hold one date and type. For example, a list of type "1" for date D
					// clears the old D/"1" rows and then inserts the new ones.
					int size = newsList.size();
					for (int index = 0; index < size; index++) {
						TopNews news = newsList.get(index);
						// Each row gets its own ContentValues, so no column from an earlier row
						// carries over.
						ContentValues values = new ContentValues();
						values.put("news_id", news.getNewsId());
						values.put("title", news.getTitle());
						values.put("abstraction", news.getAbstraction());
						values.put("picurl", news.getPicUrl());
						values.put("newsdate", news.getNewsDate());
						values.put("link", news.getLink());
						values.put("comment_count", news.getCommentCount());
						values.put("flag", news.getFlag());
						values.put("type", news.getType());
						db.insert(TableTopNews.TABLE_NAME, null, values);
					}
					// Only reached after every insert has succeeded; without it endTransaction
					// would discard the batch.
					db.setTransactionSuccessful();
				} catch (Exception e) {

				} finally {
					// endTransaction and close are only called on a connection that is still open.
					if (db.isOpen()) {
						db.endTransaction();
						db.close();
					}
				}
			}
		}
	}

	/**
	 * <pre>
	 * 根据DB中获取头条新闻信息
	 * </pre>
	 * 
	 * @param date
	 *            <pre>
	 * 新闻日期
	 * </pre>
	 * 
	 * @param type
	 *            <pre>
	 * 新闻类型
	 * </pre>
	 * 
	 */
	public List<TopNews> getTopNewsByBD(String date, String type) {
		// Stays empty when nothing matches or the query throws.
		List<TopNews> list = new ArrayList<TopNews>();
		synchronized (BaseManager.class) {
			SQLiteDatabase db = getDBReader();
			Cursor cursor = null;
			try {
				// The match is exact on both date and type; type is in the projection, but
				// parseCursor does not copy it, so the results leave it unset.
				cursor = db.query(TableTopNews.TABLE_NAME, new String[] { "news_id", "title",
						"abstraction", "picurl", "newsdate",
						"link", "comment_count", "flag", "type" }, "newsdate=? and type=?", new String[] {
						date, type }, null, null, null);
				while (cursor.moveToNext()) {
					TopNews news = parseCursor(cursor);
					list.add(news);
				}
			} catch (Exception e) {

			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return list;
	}

	/**
	 * <pre>
	 * 根据DB中获取最新日期的头条新闻信息
	 * </pre>
	 * 
	 */
	public List<TopNews> getTopNewsByBD() {
		List<TopNews> list = new ArrayList<TopNews>();
		synchronized (BaseManager.class) {
			SQLiteDatabase db = getDBReader();
			Cursor cursor = null;
			String date = null;
			try {
				// Only type "1" rows are read, newest newsdate first, so the first row fixes the
				// date to keep.
				cursor = db.query(TableTopNews.TABLE_NAME, new String[] { "news_id", "title",
						"abstraction", "picurl", "newsdate",
						"link", "comment_count", "flag", "type" }, "type=?", new String[] {
						"1" }, null, null, "newsdate desc");
				// For rows dated D3, D3, D2 the first row sets date to D3, both D3 rows are added,
				// and the D2 row ends the loop, giving two rows.
				while (cursor.moveToNext()) {
					TopNews news = parseCursor(cursor);
					if (CommonUtils.isStrBlank(date)) {
						date = news.getNewsDate();
					}
					if (date.equals(news.getNewsDate())) {
						list.add(news);
					} else {
						// Rows are sorted by date descending, so the first date that differs means
						// the newest group is complete.
						break;
					}
				}
			} catch (Exception e) {

			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return list;
	}

	/**
	 * <pre>
	 * 解析Cursor对象
	 * </pre>
	 * 
	 * @param cursor
	 */
	private TopNews parseCursor(Cursor cursor) {
		// Columns are looked up by name, so the projection order does not matter; type is not
		// read.
		TopNews news = new TopNews();
		news.setNewsId(cursor.getString(cursor.getColumnIndex("news_id")));
		news.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		news.setAbstraction(cursor.getString(cursor.getColumnIndex("abstraction")));
		news.setPicUrl(cursor.getString(cursor.getColumnIndex("picurl")));
		news.setNewsDate(cursor.getString(cursor.getColumnIndex("newsdate")));
		news.setLink(cursor.getString(cursor.getColumnIndex("link")));
		news.setCommentCount(cursor.getString(cursor.getColumnIndex("comment_count")));
		news.setFlag(cursor.getString(cursor.getColumnIndex("flag")));
		return news;
	}

	/**
	 * <pre>
	 * 保存新闻信息到DB中
	 * </pre>
	 * 
	 * @param newsList
	 *            <pre>
	 * 新闻信息列表
	 * </pre>
	 * 
	 */
	public void saveHomeNewsByDB(List<HomePageNews> newsList) {
		// There is no empty-list guard here: an empty list makes get(0) throw, the catch swallows
		// it, and endTransaction rolls back, so nothing changes.
		synchronized (BaseManager.class) {
			SQLiteDatabase db = getDBWriter();
			try {
				db.beginTransaction();
				// 删除DB中相应栏目以前的信息
				db.delete(TableHomePageNews.TABLE_NAME, "newsdate=?", new String[] { newsList.get(0).getNewsDate() });
				// The delete above keys on the first element's newsdate only, regardless of type,
				// so all items should share one date.
				int size = newsList.size();
				for (int index = 0; index < size; index++) {
					HomePageNews news = newsList.get(index);
					ContentValues values = new ContentValues();
					values.put("news_id", news.getNewsId());
					values.put("title", news.getTitle());
					values.put("abstraction", news.getAbstraction());
					values.put("picurl", news.getPicUrl());
					values.put("newsdate", news.getNewsDate());
					values.put("comment_count", news.getCommentCount());
					values.put("periodnum", news.getPeriodNum());
					values.put("pagenum", news.getPageNum());
					values.put("pagename", news.getPageName());
					values.put("channelname", news.getChannelName());
					values.put("readingurl", news.getReadingUrl());
					values.put("rownumber", news.getRowNumber());
					values.put("composing", news.getComposing());
					values.put("videourl", news.getVideoUrl());
					values.put("videothumbail", news.getVideoThumbail());
					db.insert(TableHomePageNews.TABLE_NAME, null, values);
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				if (db.isOpen()) {
					db.endTransaction();
				}
			}
		}
	}

	/**
	 * <pre>
	 * 根据DB中获取首页新闻信息
	 * </pre>
	 * 
	 * @param date
	 *            <pre>
	 * 新闻日期
	 * </pre>
	 * 
	 */
	public List<HomePageNews> getHomePageNewsByDB(String date) {
		List<HomePageNews> list = new ArrayList<HomePageNews>();
		synchronized (BaseManager.class) {
			SQLiteDatabase db = getDBReader();
			Cursor cursor = null;
			try {
				// Returns every stored row for that newsdate, with no ordering given.
				cursor = db.query(TableHomePageNews.TABLE_NAME, new String[] { "news_id", "title",
						"abstraction", "picurl", "newsdate",
						"comment_count", "periodnum", "readingurl",
						"pagenum", "pagename", "channelname",
						"rownumber", "composing", "videourl",
						"videothumbail" }, "newsdate=?", new String[] { date }, null,
						null, null);
				while (cursor.moveToNext()) {
					HomePageNews news = parseHomeNewsCursor(cursor);
					list.add(news);
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return list;
	}

	/**
	 * <pre>
	 * 根据DB中获取最新一期的首页新闻信息
	 * </pre>
	 * 
	 */
	public List<HomePageNews> getHomePageNewsByDB() {
		List<HomePageNews> list = new ArrayList<HomePageNews>();
		synchronized (BaseManager.class) {
			SQLiteDatabase db = getDBReader();
			Cursor cursor = null;
			String date = null;
			try {
				// The table is not filtered and rows come highest periodnum first, so the first
				// row sets the issue to keep.
				cursor = db.query(TableHomePageNews.TABLE_NAME, new String[] { "news_id", "title",
						"abstraction", "picurl", "newsdate",
						"comment_count", "periodnum", "pagenum",
						"pagename", "readingurl", "channelname",
						"rownumber", "composing", "videourl",
						"videothumbail" }, null, null, null, null, "periodnum desc");
				// Here date holds a period number. For periodnum rows 12, 12, 11, the first row
				// sets it to 12, two rows are kept, and the 11 row stops the loop.
				while (cursor.moveToNext()) {
					HomePageNews news = parseHomeNewsCursor(cursor);
					if (CommonUtils.isStrBlank(date)) {
						date = news.getPeriodNum();
					}
					if (date.equals(news.getPeriodNum())) {
						list.add(news);
					} else {
						break;
					}
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return list;
	}

	/**
	 * <pre>
	 * 解析Cursor对象
	 * </pre>
	 * 
	 * @param cursor
	 */
	private HomePageNews parseHomeNewsCursor(Cursor cursor) {
		// The two queries list their columns in different orders, and reading by name makes that
		// harmless. A column missing from a projection gives index -1, and getString then throws
		// into the caller's catch.
		HomePageNews news = new HomePageNews();
		news.setNewsId(cursor.getString(cursor.getColumnIndex("news_id")));
		news.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		news.setAbstraction(cursor.getString(cursor.getColumnIndex("abstraction")));
		news.setPicUrl(cursor.getString(cursor.getColumnIndex("picurl")));
		news.setNewsDate(cursor.getString(cursor.getColumnIndex("newsdate")));
		news.setCommentCount(cursor.getString(cursor.getColumnIndex("comment_count")));
		news.setPeriodNum(cursor.getString(cursor.getColumnIndex("periodnum")));
		news.setReadingUrl(cursor.getString(cursor.getColumnIndex("readingurl")));
		news.setPageNum(cursor.getString(cursor.getColumnIndex("pagenum")));
		news.setPageName(cursor.getString(cursor.getColumnIndex("pagename")));
		news.setChannelName(cursor.getString(cursor.getColumnIndex("channelname")));
		news.setRowNumber(cursor.getString(cursor.getColumnIndex("rownumber")));
		news.setComposing(cursor.getString(cursor.getColumnIndex("composing")));
		news.setVideoUrl(cursor.getString(cursor.getColumnIndex("videourl")));
		news.setVideoThumbail(cursor.getString(cursor.getColumnIndex("videothumbail")));
		return news;
	}

}
