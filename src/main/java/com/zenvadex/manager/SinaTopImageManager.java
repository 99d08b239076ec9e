/*
 * Fetches top news lists and an advertisement from the web through the inherited XML parsing
 * helpers, and caches top news in a local SQLite table keyed by news date. A save replaces the
 * rows for one date inside a transaction, and a read returns every row for a date. Both hold the
 * BaseManager class lock, so they do not interleave with other database work that takes the same
 * lock.
 */
package com.zenvadex.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvadex.d.table.TableTopNews;
import com.zenvadex.entity.TopNews;
import com.zenvadex.manager.handler.xml.AdvHandler;
import com.zenvadex.manager.handler.xml.TopNewsHandler;

import java.util.ArrayList;
import java.util.List;

public class SinaTopImageManager extends BaseManager
{

    private static SinaTopImageManager manager = null;

    /**
     * Synchronized lazy creation keeps a single shared instance.
     */
    public static synchronized SinaTopImageManager getInstance()
    {
        if (manager == null)
        {
            manager = new SinaTopImageManager();
        }
        return manager;
    }

    public List<TopNews> getWeiboTopListByWeb(String url,boolean needUnCompress)
    {
        List<TopNews> newslist = this.getWebList(url,needUnCompress, new TopNewsHandler());
        return newslist;
    }

    public TopNews getAdvByWeb(String url,boolean needUnCompress){
        TopNews adv=(TopNews) this.getWebObj(url,needUnCompress, new AdvHandler());
        return adv;
    }
    
    /**
     * 保存置顶数据
     * 
     * @param list
     */
    public void saveTopNewsByDB(List<TopNews> list)
    {
        synchronized (BaseManager.class)
        {
            SQLiteDatabase db = this.getDBWriter();
            try
            {
                // An empty or null list throws at list.get(0) after the transaction has begun; the
                // catch swallows it, and because setTransactionSuccessful was never reached,
                // endTransaction rolls back and the table is unchanged.
                db.beginTransaction();
                // Only rows whose newsdate equals the first item's date are removed, so cached
                // rows for other dates are kept.
                db.delete(TableTopNews.TABLE_NAME, "newsdate" + "=?", new String[]
                { list.get(0).getNewsDate() });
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
                    db.insert(TableTopNews.TABLE_NAME, null, values);
                }
                // Success is marked only after every insert, so an exception inside the loop also
                // undoes the delete and the previous rows for that date survive.
                db.setTransactionSuccessful();
            } 
            catch (Exception e)
            {
            } 
            finally
            {
                // The open check guards endTransaction, which needs an open database.
                if (db.isOpen())
                {
                    db.endTransaction();
                }
            }
        }
    }

    /**
     * 获取置顶新闻
     * 
     * @param newsDate 新闻日期
     * @return 置顶新闻
     */
    public List<TopNews> getTopNewsByBD(String newsDate)
    {
        // Returns an empty list when no row matches or the query throws; the cursor is closed
        // whenever it was opened.
        Cursor c = null;
        List<TopNews> list = new ArrayList<TopNews>();
        synchronized (BaseManager.class)
        {
            SQLiteDatabase db = this.getDBReader();
            try
            {
                c = db.query(TableTopNews.TABLE_NAME, new String[]
                { "news_id", "title", "abstraction", "picurl", "newsdate", "link", "comment_count", "flag" },
                        "newsdate" + "=?", new String[]
                        { newsDate }, null, null, null);
                while (c.moveToNext())
                {
                    TopNews news = this.parseCursor(c);
                    list.add(news);
                }
            } 
            catch (Exception e)
            {
            } 
            finally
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
        // Columns are looked up by name, so the projection order in getTopNewsByBD does not
        // matter, but every name read here must be in that projection, or getColumnIndex gives -1
        // and getString throws.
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
    
}
