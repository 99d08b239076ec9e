/*
 * Caches the news for one channel page. getChannelNewsByWeb downloads and parses a page with
 * ChannelNewsHandler, saveChannelNewsByDB replaces the stored rows for that page's date and page
 * number, and getChannelNewsByDB reads them back by the same two keys. Rows are found by the
 * newsdate and pagenum pair, so save and read must use matching values for a saved page to come
 * back. Database work locks on BaseManager.class like the other managers, and exceptions are
 * caught inside each method.
 */
package com.zenvadex.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvadex.d.table.TableChannelNews;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.manager.handler.xml.ChannelNewsHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品配置频道新闻
 */
public class HomeChannelNewsManager extends BaseManager {

    private static HomeChannelNewsManager manager = null;

    public synchronized static HomeChannelNewsManager getInstance() {
        if (manager == null) {
            manager = new HomeChannelNewsManager();
        }

        return manager;
    }

    /**
     * 获取产品配置文件频道版面新闻
     */
    public List<HomePageNews> getChannelNewsByWeb(String url,
                                                  boolean needUnCompress) {
        // needUnCompress is passed straight to getWebList, together with the handler that turns
        // the response into HomePageNews objects.
        List<HomePageNews> news = getWebList(url, needUnCompress,
                new ChannelNewsHandler());
        return news;
    }

    /**
     * 产品配置文件频道版面新闻列表
     */
    public void saveChannelNewsByDB(List<HomePageNews> newsList) {
        synchronized (BaseManager.class) {
            SQLiteDatabase db = null;
            db = getDBWriter();

            try {
                db.beginTransaction();
                // Only the first item's date and page number choose which rows are deleted. For
                // example, if the first item has page "3", every stored row with that date and
                // page "3" is removed, and then all items are inserted, even one that names a
                // different page. An empty list makes get(0) throw, which is caught and leaves the
                // table unchanged.
                db.delete(TableChannelNews.TABLE_NAME, "newsdate=? and pagenum=?",
                        new String[]{newsList.get(0).getNewsDate(),
                                         newsList.get(0).getPageNum()});

                HomePageNews news = null;
                ContentValues values = null;
                for (int i = 0, size = newsList.size(); i < size; i++) {
                    news = newsList.get(i);
                    values = new ContentValues();
                    values.put("news_id", news.getNewsId());
                    values.put("title", news.getTitle());
                    values.put("abstraction", news.getAbstraction());
                    values.put("picurl", news.getPicUrl());
                    values.put("newsdate", news.getNewsDate());
                    values.put("comment_count", news.getCommentCount());
                    values.put("periodnum", news.getPeriodNum());
                    values.put("pagenum", news.getPageNum());
                    values.put("pagename", news.getPageName());
                    values.put("rownumber", news.getRowNumber());
                    values.put("composing", news.getComposing());
                    values.put("readingurl", news.getReadingUrl());
                    values.put("videourl", news.getVideoUrl());
                    values.put("videothumbail", news.getVideoThumbail());
                    // The boolean is stored as 1 or 0 in the flag column, and parseCursor maps it
                    // back.
                    if (news.isFlag()) {
                        values.put("flag", 1);
                    } else {
                        values.put("flag", 0);
                    }
                    db.insert(TableChannelNews.TABLE_NAME, null, values);
                }
                // Reached only after every insert, so a failure partway through also rolls back
                // the delete.
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran, and the database is
                // then closed.
                if (db.isOpen()) {
                    db.endTransaction();
                    db.close();
                }
            }
        }
    }

    /*
     * 获取数据库产品配置频道版面新闻
     */
    public List<HomePageNews> getChannelNewsByDB(String date, String pageNum) {
        Cursor cursor = null;
        List<HomePageNews> newsList = new ArrayList<HomePageNews>();
        synchronized (BaseManager.class) {
            SQLiteDatabase db = getDBReader();
            try {
                // Date and page are bound as selection arguments, so a pair that was never saved
                // gives an empty list.
                cursor = db
                        .query(TableChannelNews.TABLE_NAME, new String[]{
                                               "news_id", "title", "abstraction",
                                               "picurl", "newsdate", "comment_count",
                                               "periodnum", "pagenum", "pagename",
                                               "rownumber", "composing", "readingurl",
                                               "videourl", "videothumbail", "flag"},
                                "newsdate=? and pagenum=?", new String[]{date,
                                                                            pageNum},
                                null, null, null);
                // A row that fails to parse ends the loop, and the rows added before it are still
                // returned.
                while (cursor.moveToNext()) {
                    HomePageNews news = parseCursor(cursor);
                    newsList.add(news);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return newsList;
    }

    /**
     * Reads columns by name, so the projection in getChannelNewsByDB must include each of them;
     * comment_count and rownumber come back as strings.
     */
    private HomePageNews parseCursor(Cursor cursor) {
        HomePageNews news = new HomePageNews();
        news.setNewsId(cursor.getString(cursor.getColumnIndex("news_id")));
        news.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        news.setAbstraction(cursor.getString(cursor.getColumnIndex("abstraction")));
        news.setPicUrl(cursor.getString(cursor.getColumnIndex("picurl")));
        news.setNewsDate(cursor.getString(cursor.getColumnIndex("newsdate")));
        news.setCommentCount(cursor.getString(cursor.getColumnIndex("comment_count")));
        news.setPeriodNum(cursor.getString(cursor.getColumnIndex("periodnum")));
        news.setPageNum(cursor.getString(cursor.getColumnIndex("pagenum")));
        news.setPageName(cursor.getString(cursor.getColumnIndex("pagename")));
        news.setRowNumber(cursor.getString(cursor.getColumnIndex("rownumber")));
        news.setComposing(cursor.getString(cursor.getColumnIndex("composing")));
        news.setReadingUrl(cursor.getString(cursor.getColumnIndex("readingurl")));
        news.setVideoUrl(cursor.getString(cursor.getColumnIndex("videourl")));
        news.setVideoThumbail(cursor.getString(cursor.getColumnIndex("videothumbail")));
        // Any nonzero stored value, not only 1, reads as true.
        if (cursor.getInt(cursor.getColumnIndex("flag")) == 0) {
            news.setFlag(false);
        } else {
            news.setFlag(true);
        }

        return news;
    }
}
