/*
 * Fetches video-section top news, news lists and an advertisement from the web, and caches them in
 * two SQLite tables, one for top items and one for page news. Each save clears its whole table and
 * inserts the given list inside a transaction, so the cache holds only the most recently saved
 * list. Each read filters or orders those rows and converts them back to entities by column name.
 * Every database method locks on BaseManager.class, the same lock SinaTopImageManager uses, so
 * these reads do not see a half-written replacement.
 */
package com.zenvadex.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvadex.d.table.TableTopVideo;
import com.zenvadex.d.table.TableVideoPageNews;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.entity.TopNews;
import com.zenvadex.manager.handler.xml.AdvHandler;
import com.zenvadex.manager.handler.xml.HomePageNewsHandler;
import com.zenvadex.manager.handler.xml.TopNewsHandler;
import com.zenvadex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoListManager extends BaseManager
{

    private static VideoListManager manager = null;

    /**
     * Synchronized lazy creation keeps a single shared instance.
     */
    public static synchronized VideoListManager getInstance()
    {
        if (manager == null)
        {
            manager = new VideoListManager();
        }
        return manager;
    }

    public List<TopNews> getTopNewsByWeb(String url, boolean needUnCompress)
    {
        // The list comes from the inherited getWebList with a TopNewsHandler, and needUnCompress
        // is passed through unchanged.
        List<TopNews> newslist = this.getWebList(url, needUnCompress, new TopNewsHandler());
        return newslist;
    }

    public List<HomePageNews> getNewsListByWeb(String url, boolean needUnCompress)
    {
        // Takes the same path as getTopNewsByWeb, but parses page news items with a
        // HomePageNewsHandler.
        List<HomePageNews> newslist = this.getWebList(url, needUnCompress, new HomePageNewsHandler());
        return newslist;
    }

    public TopNews getAdvByWeb(String url, boolean needUnCompress)
    {
        // The single result of the AdvHandler is cast to TopNews, so the handler must produce a
        // TopNews or null, or the cast throws.
        TopNews adv = (TopNews) this.getWebObj(url, needUnCompress, new AdvHandler());
        return adv;
    }

    /**
     * 保存置顶数据
     * 
     * @param list
     */
    public void saveTopNewsByDB(List<TopNews> list)
    {
        // A list that CommonUtils.isListBlank reports as blank skips the save entirely and leaves
        // the cached rows in place.
        if (!CommonUtils.isListBlank(list))
        {
            synchronized (BaseManager.class)
            {
                SQLiteDatabase db = this.getDBWriter();
                try
                {
                    db.beginTransaction();
                    // Every existing row is removed, not just those for one date, so rows from
                    // earlier saves never accumulate.
                    db.delete(TableTopVideo.TABLE_NAME, null, null);
                    for (int i = 0, size = list.size(); i < size; i++)
                    {
                        TopNews topnews = list.get(i);
                        ContentValues values = new ContentValues();
                        values.put("news_id", topnews.getNewsId());
                        values.put("title", topnews.getTitle());
                        values.put("abstraction", topnews.getAbstraction());
                        values.put("picurl", topnews.getPicUrl());
                        values.put("newsdate", topnews.getNewsDate());
                        values.put("link", topnews.getLink());
                        values.put("comment_count", topnews.getCommentCount());
                        values.put("flag", topnews.getFlag());
                        // The entity's ad flag is stored in the type column, which is the column
                        // getVideoTopNewsByBD filters on.
                        values.put("type", topnews.getAdFlag());
                        db.insert(TableTopVideo.TABLE_NAME, null, values);
                    }
                    // Success is marked only after every insert, so an exception in the loop rolls
                    // back the delete as well and the previous rows remain.
                    db.setTransactionSuccessful();
                } catch (Exception e)
                {
                } finally
                {
                    // The open check guards endTransaction, which needs an open database.
                    if (db.isOpen())
                    {
                        db.endTransaction();
                    }
                }
            }
        }
    }

    /**
     * 获取置顶新闻
     * 
     * @param type 类型
     * @return 置顶新闻
     */
    public List<TopNews> getVideoTopNewsByBD(String type)
    {
        // Returns the rows whose type equals the argument, or an empty list when none match or the
        // query throws; the cursor is closed whenever it was opened.
        Cursor c = null;
        List<TopNews> list = new ArrayList<TopNews>();
        synchronized (BaseManager.class)
        {
            SQLiteDatabase db = this.getDBReader();
            try
            {
                c = db.query(TableTopVideo.TABLE_NAME, new String[]
                { "news_id", "title", "abstraction", "picurl", "newsdate", "link", "comment_count", "flag", "type" },
                        "type" + "=?", new String[]
                        { type }, null, null, null);
                while (c.moveToNext())
                {
                    TopNews news = this.parseCursor(c);
                    list.add(news);
                }
            } catch (Exception e)
            {
            } finally
            {
                if (c != null)
                {
                    c.close();
                }
            }
        }
        return list;
    }

    /**
     * 从表中解析置顶新闻信息
     * 
     */
    private TopNews parseCursor(Cursor cursor)
    {
        // Reads eight named columns, each of which must be in the projection of
        // getVideoTopNewsByBD; a missing name gives index -1, getString then throws, and the
        // caller's catch returns what was read so far.
        TopNews topNews = new TopNews();
        topNews.setNewsId(cursor.getString(cursor.getColumnIndex("news_id")));
        topNews.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        topNews.setAbstraction(cursor.getString(cursor.getColumnIndex("abstraction")));
        topNews.setPicUrl(cursor.getString(cursor.getColumnIndex("picurl")));
        topNews.setNewsDate(cursor.getString(cursor.getColumnIndex("newsdate")));
        topNews.setLink(cursor.getString(cursor.getColumnIndex("link")));
        topNews.setCommentCount(cursor.getString(cursor.getColumnIndex("comment_count")));
        topNews.setFlag(cursor.getString(cursor.getColumnIndex("flag")));
        return topNews;
    }

    /**
     * 保存非置顶新闻
     * 
     * @param list 非置顶新闻
     */
    public void saveHomeNewsByDB(List<HomePageNews> list)
    {
        // This save has no blank check. An empty list clears the table and commits. A null list
        // throws at list.size() after the delete, so the transaction rolls back and the old rows
        // remain.
        synchronized (BaseManager.class)
        {
            SQLiteDatabase db = this.getDBWriter();
            try
            {
                db.beginTransaction();
                db.delete(TableVideoPageNews.TABLE_NAME, null, null);
                for (int i = 0, size = list.size(); i < size; i++)
                {
                    HomePageNews homeNews = list.get(i);
                    ContentValues values = new ContentValues();
                    values.put("news_id", homeNews.getNewsId());
                    values.put("title", homeNews.getTitle());
                    values.put("abstraction", homeNews.getAbstraction());
                    values.put("picurl", homeNews.getPicUrl());
                    values.put("newsdate", homeNews.getNewsDate());
                    values.put("comment_count", homeNews.getCommentCount());
                    values.put("periodnum", homeNews.getPeriodNum());
                    values.put("pagenum", homeNews.getPageNum());
                    values.put("pagename", homeNews.getPageName());
                    values.put("channelname", homeNews.getChannelName());
                    values.put("readingurl", homeNews.getReadingUrl());
                    values.put("rownumber", homeNews.getRowNumber());
                    values.put("composing", homeNews.getComposing());
                    values.put("videourl", homeNews.getVideoUrl());
                    values.put("videothumbail", homeNews.getVideoThumbail());
                    // SQLiteDatabase.insert reports a failed row by returning -1 instead of
                    // throwing, so the transaction still commits with the rows that did insert.
                    db.insert(TableVideoPageNews.TABLE_NAME, null, values);
                }
                // Committing here makes the cleared table and all new rows visible together.
                db.setTransactionSuccessful();
            } catch (Exception e)
            {
            } finally
            {
                if (db.isOpen())
                {
                    db.endTransaction();
                }
            }
        }
    }

    /**
     * 从数据库中按日期获取新闻
     * 
     * @return 新闻列表
     */
    public List<HomePageNews> getHomePageNewsByDB(String date)
    {
        // Returns only rows whose newsdate matches the given string exactly; because each save
        // replaces the whole table, only dates from the latest saved list can match, and anything
        // else gives an empty list.
        Cursor c = null;
        List<HomePageNews> list = new ArrayList<HomePageNews>();
        synchronized (BaseManager.class)
        {
            SQLiteDatabase db = this.getDBReader();
            try
            {
                c = db.query(TableVideoPageNews.TABLE_NAME, new String[]
                { "news_id", "title", "abstraction", "picurl", "newsdate", "comment_count",
                        "periodnum", "readingurl", "pagenum", "pagename", "channelname", "rownumber",
                        "composing", "videourl", "videothumbail" }, "newsdate" + "=?", new String[]
                { date }, null, null, null);
                while (c.moveToNext())
                {
                    HomePageNews news = this.parseHomeNewsCursor(c);
                    list.add(news);
                }
            } catch (Exception e)
            {
            } finally
            {
                if (c != null)
                {
                    c.close();
                }
            }
        }
        return list;

    }

    /**
     * 从数据库中按期号倒序获取全部新闻
     * 
     * @return 新闻列表
     */
    public List<HomePageNews> getHomePageNewsByDB()
    {
        // Returns every cached page news row with no filter, or an empty list if the table is
        // empty or the query throws.
        Cursor c = null;
        List<HomePageNews> list = new ArrayList<HomePageNews>();
        synchronized (BaseManager.class)
        {
            SQLiteDatabase db = this.getDBReader();
            try
            {
                // Rows come back sorted by the periodnum column, highest first.
                c = db.query(TableVideoPageNews.TABLE_NAME, new String[]
                { "news_id", "title", "abstraction", "picurl", "newsdate", "comment_count", "periodnum",
                        "pagenum", "pagename", "readingurl", "channelname", "rownumber", "composing",
                        "videourl", "videothumbail" }, null, null, null, null, "periodnum" + " desc");
                while (c.moveToNext())
                {
                    HomePageNews news = this.parseHomeNewsCursor(c);
                    list.add(news);
                }
            } catch (Exception e)
            {
            } finally
            {
                if (c != null)
                {
                    c.close();
                }
            }
        }
        return list;
    }

    /**
     * 解析非置顶新闻
     * 
     * @param cursor
     * @return 新闻
     */
    private HomePageNews parseHomeNewsCursor(Cursor cursor)
    {
        // Both page news queries list the same fifteen columns in different orders; looking each
        // one up by name makes that order irrelevant here.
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
