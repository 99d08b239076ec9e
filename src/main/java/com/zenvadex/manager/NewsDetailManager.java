/*
 * Fetches one article's full detail from the web by its id and caches it in SQLite keyed by newId,
 * then reads it back by the same id. The web call fills the id into a fixed URL template and
 * parses the reply with NewsDetailHandler. The save deletes any earlier row for the id and then
 * inserts the new one, without a transaction. Reads and writes lock BaseManager.class, shared with
 * the other managers.
 */
package com.zenvadex.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvadex.d.table.TableNewsDetail;
import com.zenvadex.entity.NewsDetail;
import com.zenvadex.manager.handler.xml.NewsDetailHandler;

import java.text.MessageFormat;

/**
 * 新闻细节管理类
 */
public class NewsDetailManager extends BaseManager {

	/**
	 * Created lazily by getInstance; the static synchronized method makes concurrent first calls
	 * share one instance.
	 */
	private static NewsDetailManager manager = null;

	public static synchronized NewsDetailManager getInstance() {
		if (manager == null) {
			manager = new NewsDetailManager();
		}
		return manager;
	}

	/**
	 * <pre>
	 * 根据WEB抓取新闻信息
	 * </pre>
	 * 
	 * @param newsid
	 *            <pre>
	 * 新闻ID
	 * </pre>
	 * 
	 */
	public NewsDetail getDetailByWeb(String newsid) {
		// MessageFormat puts newsid in place of {0}; as a String argument, it is inserted exactly
		// as given.
		String url = MessageFormat
				.format("http://mobile.newspaper.example:81/hwb_paper_ipad/paper.php?act=news_content&type=list&nsid={0}&iswp=0",
						newsid);
		// The cast relies on NewsDetailHandler producing a NewsDetail; anything else throws
		// ClassCastException.
		NewsDetail detail = (NewsDetail) getWebObj(url, false, new NewsDetailHandler());
		return detail;
	}

	/**
	 * <pre>
	 * 保存新闻信息到DB中
	 * </pre>
	 * 
	 * @param detail
	 *            <pre>
	 * 新闻信息
	 * </pre>
	 * 
	 */
	public void saveNewsDetailByDB(NewsDetail detail) {
		// A null detail skips the write entirely.
		if (detail != null) {
			synchronized (BaseManager.class) {
				try {
					// With no transaction, the delete and the insert each commit on their own. If
					// the insert throws after the delete, the article has no cached row until it
					// is saved again.
					SQLiteDatabase db = getDBWriter();
					// 删除DB中该新闻以前的信息
					db.delete(TableNewsDetail.TABLE_NAME, "newId=?",
							new String[] { detail.getNewId() });
					// These camelCase column names must match the projection in getDetailByDB and
					// the lookups in parseCursor, which differ from the snake_case names the other
					// managers use.
					ContentValues values = new ContentValues();
					values.put("newId", detail.getNewId());
					values.put("introTitle", detail.getIntroTitle());
					values.put("title", detail.getTitle());
					values.put("subTitle", detail.getSubTitle());
					values.put("author", detail.getAuthor());
					values.put("newsAbstract", detail.getNewsAbstract());
					values.put("content", detail.getContent());
					values.put("newsDate", detail.getNewsDate());
					values.put("source", detail.getSource());
					values.put("webUrl", detail.getWebUrl());
					values.put("shareUrl", detail.getShareUrl());
					values.put("publish", detail.getPublish());
					values.put("picCount", detail.getPicCount());
					values.put("picName", detail.getPicName());
					values.put("picUrl", detail.getPicUrl());
					values.put("picTxt", detail.getPicTxt());
					values.put("pageNum", detail.getPageNum());
					values.put("pageName", detail.getPageName());
					values.put("periodNum", detail.getPeriodNum());
					values.put("allowReply", detail.getAllowReply());
					values.put("commentCount", detail.getCommentCount());
					values.put("readingUrl", detail.getReadingUrl());
					values.put("videoUrl", detail.getVideoUrl());
					values.put("videoThumbail", detail.getVideoThumbail());
					values.put("videoUrl1", detail.getVideoUrl1());
					values.put("videoThumbail1", detail.getVideoThumbail1());
					values.put("videoUrl2", detail.getVideoUrl2());
					values.put("videoThumbail2", detail.getVideoThumbail2());
					values.put("videoUrl3", detail.getVideoUrl3());
					values.put("videoThumbail3", detail.getVideoThumbail3());
					values.put("videoUrl4", detail.getVideoUrl4());
					values.put("videoThumbail4", detail.getVideoThumbail4());
					values.put("videoUrl5", detail.getVideoUrl5());
					values.put("videoThumbail5", detail.getVideoThumbail5());
					db.insert(TableNewsDetail.TABLE_NAME, null, values);
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * <pre>
	 * 根据DB中获取新闻详细信息
	 * </pre>
	 * 
	 * @param newsId
	 *            <pre>
	 * 新闻ID
	 * </pre>
	 * 
	 */
	public NewsDetail getDetailByDB(String newsId) {
		Cursor cursor = null;
		// Stays null when no row matches or the query throws.
		NewsDetail detail = null;
		synchronized (BaseManager.class) {
			SQLiteDatabase db = getDBReader();
			try {
				// This projection lists the video columns in a different order from the insert;
				// parseCursor reads by name, so the order does not matter.
				cursor = db.query(TableNewsDetail.TABLE_NAME,
						new String[] { "newId", "introTitle",
								"title", "subTitle", "author",
								"newsAbstract", "content",
								"newsDate", "source", "webUrl",
								"shareUrl", "publish", "picCount",
								"picName", "picUrl", "picTxt",
								"pageNum", "pageName",
								"periodNum", "allowReply",
								"commentCount", "readingUrl",
								"videoUrl", "videoUrl1",
								"videoUrl2", "videoUrl3",
								"videoUrl4", "videoUrl5",
								"videoThumbail", "videoThumbail1",
								"videoThumbail2", "videoThumbail3",
								"videoThumbail4", "videoThumbail5" },
						"newId=?", new String[] { newsId }, null, null, null);
				// Only the first row is read. Because the save deletes before it inserts, each
				// newId normally has one row.
				if (cursor.moveToNext()) {
					detail = parseCursor(cursor);
				}
			} catch (Exception e) {

			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return detail;
	}

	/**
	 * <pre>
	 * 解析Cursor对象
	 * </pre>
	 * 
	 * @param cursor
	 */
	private NewsDetail parseCursor(Cursor cursor) {
		// Each name must appear in the projection, because getColumnIndex returns -1 for a missing
		// one and getString(-1) throws into getDetailByDB's catch, which makes it return null.
		NewsDetail detail = new NewsDetail();
		detail.setNewId(cursor.getString(cursor.getColumnIndex("newId")));
		detail.setIntroTitle(cursor.getString(cursor.getColumnIndex("introTitle")));
		detail.setTitle(cursor.getString(cursor.getColumnIndex("title")));
		detail.setSubTitle(cursor.getString(cursor.getColumnIndex("subTitle")));
		detail.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
		detail.setNewsAbstract(cursor.getString(cursor.getColumnIndex("newsAbstract")));
		detail.setContent(cursor.getString(cursor.getColumnIndex("content")));
		detail.setNewsDate(cursor.getString(cursor.getColumnIndex("newsDate")));
		detail.setSource(cursor.getString(cursor.getColumnIndex("source")));
		detail.setWebUrl(cursor.getString(cursor.getColumnIndex("webUrl")));
		detail.setShareUrl(cursor.getString(cursor.getColumnIndex("shareUrl")));
		detail.setPublish(cursor.getString(cursor.getColumnIndex("publish")));
		detail.setPicCount(cursor.getString(cursor.getColumnIndex("picCount")));
		detail.setPicName(cursor.getString(cursor.getColumnIndex("picName")));
		detail.setPicUrl(cursor.getString(cursor.getColumnIndex("picUrl")));
		detail.setPicTxt(cursor.getString(cursor.getColumnIndex("picTxt")));
		detail.setPageNum(cursor.getString(cursor.getColumnIndex("pageNum")));
		detail.setPageName(cursor.getString(cursor.getColumnIndex("pageName")));
		detail.setPeriodNum(cursor.getString(cursor.getColumnIndex("periodNum")));
		detail.setAllowReply(cursor.getString(cursor.getColumnIndex("allowReply")));
		detail.setCommentCount(cursor.getString(cursor.getColumnIndex("commentCount")));
		detail.setReadingUrl(cursor.getString(cursor.getColumnIndex("readingUrl")));
		detail.setVideoUrl(cursor.getString(cursor.getColumnIndex("videoUrl")));
		detail.setVideoThumbail(cursor.getString(cursor.getColumnIndex("videoThumbail")));
		detail.setVideoUrl1(cursor.getString(cursor.getColumnIndex("videoUrl1")));
		detail.setVideoThumbail1(cursor.getString(cursor.getColumnIndex("videoThumbail1")));
		detail.setVideoUrl2(cursor.getString(cursor.getColumnIndex("videoUrl2")));
		detail.setVideoThumbail2(cursor.getString(cursor.getColumnIndex("videoThumbail2")));
		detail.setVideoUrl3(cursor.getString(cursor.getColumnIndex("videoUrl3")));
		detail.setVideoThumbail3(cursor.getString(cursor.getColumnIndex("videoThumbail3")));
		detail.setVideoUrl4(cursor.getString(cursor.getColumnIndex("videoUrl4")));
		detail.setVideoThumbail4(cursor.getString(cursor.getColumnIndex("videoThumbail4")));
		detail.setVideoUrl5(cursor.getString(cursor.getColumnIndex("videoUrl5")));
		detail.setVideoThumbail5(cursor.getString(cursor.getColumnIndex("videoThumbail5")));
		return detail;
	}
}
