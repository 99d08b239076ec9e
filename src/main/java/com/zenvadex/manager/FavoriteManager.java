/*
 * Stores and reads favorited news items in a local SQLite table. Every database access here locks
 * on BaseManager.class, so it does not interleave with other managers that take the same lock.
 * saveFavorite writes one row per call, getFavoriteList rebuilds all rows newest first through
 * parseCursor, isFavoriteExist checks a single news id, and delFavorite removes rows by news id.
 * Database errors are caught inside each method, so callers get an empty list, false or no effect
 * instead of an exception.
 */
package com.zenvadex.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvadex.d.table.TableFavorite;
import com.zenvadex.entity.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class FavoriteManager extends BaseManager {

    /**
     * Single instance, created on the first call to the synchronized getInstance.
     */
    private static FavoriteManager manager = null;

    public synchronized static FavoriteManager getInstance() {
        if (manager == null) {
            manager = new FavoriteManager();
        }

        return manager;
    }

    /*
     * 得到收藏新闻列表
     */
    public List<Favorite> getFavoriteList() {
        List<Favorite> newsList = new ArrayList<Favorite>();

        // Locks the shared BaseManager class object rather than this instance, so this read waits
        // for writes from any manager that uses the same lock.
        synchronized (BaseManager.class) {
            Cursor cursor = null;
            SQLiteDatabase db = getDBReader();

            try {
                // With no selection every row is returned, and favorite_time desc puts the largest
                // stored time first.
                cursor = db
                        .query(TableFavorite.TABLE_NAME,
                                new String[]{"favorite_news_id",
                                        "favorite_news_title", "favorite_type",
                                        "favorite_pagename", "favorite_date",
                                        "favorite_time"}, null, null, null,
                                null, "favorite_time desc");

                // If a row fails to parse, the exception ends the loop and the rows already added
                // are still returned.
                while (cursor.moveToNext()) {
                    Favorite favorite = parseCursor(cursor);
                    newsList.add(favorite);
                }
            } catch (Exception e) {
            } finally {
                // The cursor stays null if the query itself threw; otherwise it is closed whether
                // or not parsing failed.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return newsList;
    }

    /**
     * Columns are looked up by name, so each name read here must be in the projection passed to
     * query, or getColumnIndex gives -1 and the read fails; favorite_time is read as an int.
     */
    private Favorite parseCursor(Cursor cursor) {
        Favorite favorite = new Favorite();
        favorite.setFavoriteNewsId(cursor.getString(cursor
                .getColumnIndex("favorite_news_id")));
        favorite.setFavoriteNewsName(cursor.getString(cursor
                .getColumnIndex("favorite_news_title")));
        favorite.setFavoriteTime(cursor.getInt(cursor
                .getColumnIndex("favorite_time")));
        favorite.setPageName(cursor.getString(cursor
                .getColumnIndex("favorite_pagename")));
        favorite.setNewsDate(cursor.getString(cursor
                .getColumnIndex("favorite_date")));
        favorite.setType(cursor.getString(cursor
                .getColumnIndex("favorite_type")));

        return favorite;
    }

    /*
     * 保存收藏新闻
     */
    public void saveFavorite(Favorite favorite) {
        // A null favorite is ignored without touching the database.
        if (favorite != null) {
            synchronized (BaseManager.class) {
                try {
                    SQLiteDatabase db = getDBWriter();
                    ContentValues values = new ContentValues();
                    values.put("favorite_news_id", favorite.getFavoriteNewsId());
                    values.put("favorite_news_title",
                            favorite.getFavoriteNewsName());
                    values.put("favorite_type", favorite.getType());
                    values.put("favorite_pagename", favorite.getPageName());
                    values.put("favorite_date", favorite.getNewsDate());
                    values.put("favorite_time", favorite.getFavoriteTime());

                    // No conflict handling is passed, so each call adds a row, and the value
                    // returned by insert is not checked.
                    db.insert(TableFavorite.TABLE_NAME, null, values);
                } catch (Exception e) {
                }
            }
        }
    }

    /*
     * 删除收藏新闻
     */
    public boolean delFavorite(final String newsId) {
        // Stays true whenever delete finishes without throwing, including when no row has the
        // given id.
        boolean result = true;
        synchronized (BaseManager.class) {
            try {
                SQLiteDatabase db = getDBWriter();
                db.delete(TableFavorite.TABLE_NAME,
                        "favorite_news_id=?", new String[]{newsId});
            } catch (Exception e) {
                result = false;
            }

            return result;
        }
    }

    /*
     * 收藏新闻是否存在
     */
    public boolean isFavoriteExist(final String newsId) {
        synchronized (BaseManager.class) {
            Cursor cursor = null;

            try {
                SQLiteDatabase db = getDBReader();
                cursor = db.query(TableFavorite.TABLE_NAME,
                        new String[]{"favorite_news_id"},
                        "favorite_news_id=?", new String[]{newsId}, null, null,
                        null);

                // Any matching row makes this true, and the finally block still closes the cursor
                // after the return.
                if (cursor.getCount() > 0) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Reached only when the query threw, so an error reads as the item not being a
            // favorite.
            return false;
        }
    }
}
