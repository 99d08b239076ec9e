/*
 * Loads the pages of one issue from the network as Channel objects and caches them in the channel
 * table, replacing any stored rows of the same issue. Reads return either the newest stored issue
 * or a named one, with pages ordered by page number. All database work holds the BaseManager.class
 * lock, so it is serialized with any other code that locks on that class.
 */
package com.zenvadex.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvadex.d.table.TableChannel;
import com.zenvadex.entity.Channel;
import com.zenvadex.manager.handler.xml.PageListHandler;
import com.zenvadex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页接口处理类
 * 
 * 
 */
public class ChannelManager extends BaseManager {
	// 唯一静态实例
	private static ChannelManager manager = null;

	/**
	 * 首页实例
	 * 
	 * @return 返回
	 */
	public synchronized static ChannelManager getInstance() {
		// Lazily builds the single shared instance. The method is synchronized so that concurrent
		// first calls create only one instance.
		if (manager == null) {
			manager = new ChannelManager();
		}
		return manager;
	}

	/**
	 * 从网络获取版面列表信息
	 * 
	 * @return 版面列表
	 */
	public List<Channel> getPageListByWeb(String url, boolean uncompression) {
		// uncompression selects BaseManager's uncompressing download. A failed fetch or parse
		// returns an empty list.
		return getWebList(url, uncompression, new PageListHandler());
	}

	/**
	 * 把版面数据保存到版面列表的DB上
	 * 
	 * @param pageList 版面列表
	 */
	public void savePageListByDB(List<Channel> pageList) {
		synchronized (BaseManager.class) {
			SQLiteDatabase db = getDBWriter();
			try {
				// The delete and the inserts run in one transaction. First the rows of the issue
				// named by the first channel's period are removed, then every channel is inserted,
				// so the list is expected to hold a single issue. An empty list makes get(0)
				// throw; the exception is swallowed and the transaction ends without being marked
				// successful, so nothing changes.
				db.beginTransaction();
				db.delete(TableChannel.TABLE_NAME, "periodnum=?", new String[] { pageList
						.get(0).getPeriodNum() });
				for (int i = 0, count = pageList.size(); i < count; i++) {
					Channel channel = pageList.get(i);
					ContentValues values = new ContentValues();

					values.put("pagenum", channel.getPageNum());
					values.put("pagename", channel.getPageName());
					values.put("periodnum", channel.getPeriodNum());
					values.put("pdflink", channel.getPdfLink());
					values.put("thumbail_pic", channel.getThumbailPic());

					db.insert(TableChannel.TABLE_NAME, null, values);
				}
				// This line is reached only when every step succeeded. Without it, endTransaction
				// rolls back the delete and all the inserts.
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
	 * 从版面列表的DB获取最新一期的版面数据
	 * 
	 * @return 版面实体类列表
	 */
	public List<Channel> getPageListByDB() {

		Cursor cursor = null;
		List<Channel> list = new ArrayList<Channel>();
		String date = null;
		synchronized (BaseManager.class) {
			SQLiteDatabase db = getDBReader();
			try {
				// Sorting by period descending puts the newest issue first, and the loop keeps
				// rows while they share that first period. Example: stored periods 20121111 (pages
				// 01, 02) and 20121110 (page 01) return the two 20121111 rows, and the loop stops
				// at the third row.
				cursor = db.query(TableChannel.TABLE_NAME, new String[] { "pagenum",
						"pagename", "periodnum", "pdflink", "thumbail_pic" },
						null, null, null, null, "periodnum desc,pagenum asc");
				while (cursor.moveToNext()) {
					Channel channel = parseCursor(cursor);
					if (CommonUtils.isStrBlank(date)) {
						date = channel.getPeriodNum();
					}
					if (date.equals(channel.getPeriodNum())) {
						list.add(channel);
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
			return list;
		}
	}

	/**
	 * 从版面列表的DB获取指定一期的版面数据
	 * 
	 * @param periodNum 期数标号
	 * @return 版面实体类列表
	 */
	public List<Channel> getPageListByDB(String periodNum) {

		List<Channel> list = new ArrayList<Channel>();
		synchronized (BaseManager.class) {
			SQLiteDatabase db = getDBReader();
			Cursor cursor = null;
			try {
				cursor = db.query(
						TableChannel.TABLE_NAME,
						new String[] { "pagenum", "pagename", "periodnum",
								"pdflink", "thumbail_pic" }, "periodnum=?",
						new String[] { periodNum }, null, null, "pagenum asc");
				while (cursor.moveToNext()) {
					Channel channel = parseCursor(cursor);
					list.add(channel);
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return list;
		}
	}

	/**
	 * 把版面列表DB的数据游标转换为实体类数据
	 * 
	 * @param cursor 版面列表DB的数据游标
	 * @return 版面实体类
	 */
	private Channel parseCursor(Cursor cursor) {
		Channel channel = new Channel();

		channel.setPageNum(cursor.getString(cursor.getColumnIndex("pagenum")));
		channel.setPageName(cursor.getString(cursor.getColumnIndex("pagename")));
		channel.setPeriodNum(cursor.getString(cursor
				.getColumnIndex("periodnum")));
		channel.setPdfLink(cursor.getString(cursor.getColumnIndex("pdflink")));
		channel.setThumbailPic(cursor.getString(cursor
				.getColumnIndex("thumbail_pic")));
		return channel;
	}
}
