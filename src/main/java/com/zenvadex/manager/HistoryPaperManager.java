/*
 * Keeps the list of past newspaper issues. getAppListByWeb downloads the list and parses it with
 * HistoryPapersHandler, saveHistoryListByDB replaces the whole local table with a given list, and
 * getHistoryListByDB reads it back through parseCursor. The save and read methods use the same
 * five columns, so saved items come back with the same fields.
 */
package com.zenvadex.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvadex.d.table.TableHistoryPaper;
import com.zenvadex.entity.HistoryNewsPaper;
import com.zenvadex.manager.handler.xml.HistoryPapersHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史报刊
 */
public class HistoryPaperManager extends BaseManager {

    private static HistoryPaperManager manager = null;

    public synchronized static HistoryPaperManager getInstance() {
        if (manager == null) {
            manager = new HistoryPaperManager();
        }

        return manager;
    }

    /*
     * 获取历史报纸期数
     */
    public List<HistoryNewsPaper> getAppListByWeb() {
        String webMethod = "http://mobile.app.example:81/hwb_paper_ipad/paper.php?act=list&type=list&iswp=0";
        // false goes into the same parameter slot of getWebList that HomeChannelNewsManager fills
        // from its needUnCompress argument, and the handler's parsed list is returned unchanged.
        List<HistoryNewsPaper> hispaperList = getWebList(webMethod, false,
                new HistoryPapersHandler());

        return hispaperList;
    }

    /*
     * 保存历史报纸期数
     */
    public void saveHistoryListByDB(List<HistoryNewsPaper> hisList) {
        SQLiteDatabase db = null;
        db = getDBWriter();

        try {
            db.beginTransaction();
            // Clearing every row in the same transaction as the inserts means the table is either
            // fully replaced or, on any exception, left as it was.
            db.delete(TableHistoryPaper.TABLE_NAME, null, null);

            HistoryNewsPaper newsPaper = null;
            ContentValues values = null;
            // A null list throws here and is caught, so the transaction ends without being marked
            // successful and the delete is rolled back.
            for (int i = 0, size = hisList.size(); i < size; i++) {
                newsPaper = hisList.get(i);
                values = new ContentValues();
                values.put("date", newsPaper.getDate());
                values.put("coverImageUrl", newsPaper.getCoverImageUrl());
                values.put("readFlag", newsPaper.getReadFlag());
                values.put("title", newsPaper.getTitle());
                values.put("week", newsPaper.getWeek());

                db.insert(TableHistoryPaper.TABLE_NAME, null, values);
            }

            // Marked successful only after every insert has run.
            db.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            // endTransaction commits or rolls back depending on whether setTransactionSuccessful
            // was reached, and then the connection is closed.
            if (db.isOpen()) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /*
     * 获取数据库中历史报纸期数
     */
    public List<HistoryNewsPaper> getHistoryListByDB() {
        Cursor cursor = null;
        List<HistoryNewsPaper> hisLists = new ArrayList<HistoryNewsPaper>();

        synchronized (BaseManager.class) {
            SQLiteDatabase db = getDBReader();
            try {
                // No orderBy is given, so rows come back in SQLite's own order rather than sorted
                // by date.
                cursor = db
                        .query(TableHistoryPaper.TABLE_NAME,
                                new String[]{"coverImageUrl", "date",
                                        "readFlag", "title", "week"}, null,
                                null, null, null, null);
                while (cursor.moveToNext()) {
                    HistoryNewsPaper hisPaper = parseCursor(cursor);
                    hisLists.add(hisPaper);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return hisLists;
    }

    /**
     * Every column is read by name as a string, including readFlag and week.
     */
    private HistoryNewsPaper parseCursor(Cursor cursor) {
        HistoryNewsPaper hisPaper = new HistoryNewsPaper();
        hisPaper.setCoverImageUrl(cursor.getString(cursor
                .getColumnIndex("coverImageUrl")));
        hisPaper.setDate(cursor.getString(cursor.getColumnIndex("date")));
        hisPaper.setReadFlag(cursor.getString(cursor.getColumnIndex("readFlag")));
        hisPaper.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        hisPaper.setWeek(cursor.getString(cursor.getColumnIndex("week")));

        return hisPaper;
    }
}
