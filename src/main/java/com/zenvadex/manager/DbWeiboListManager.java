/*
 * Caches Weibo posts and their images in local SQLite tables and reads them back. Posts go to the
 * TableWeiboList table; images go to the web_image table, keyed by their address in the
 * thumbnail_pic column. Each save either clears its table first or appends, depending on isUpdate,
 * and each read rebuilds entities from the cursor rows. The static getImage turns stored bytes
 * back into a Bitmap. None of these methods uses the Context passed in, and they run without a
 * lock or transaction, so each insert commits on its own.
 */
package com.zenvadex.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenvadex.d.table.TableWeiboList;
import com.zenvadex.entity.WeiboContent;
import com.zenvadex.entity.WeiboImage;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 微博数据缓存管理
 * 
 * 
 */
public class DbWeiboListManager extends BaseManager {

	public void saveWeiboListByDB(List<WeiboContent> weiboList, Context context,
			boolean isUpdate) {
		SQLiteDatabase db = getDBWriter();
		// With isUpdate false, every stored post is deleted first, so the table then holds only
		// this list. With isUpdate true, the posts are appended to what is already stored.
		if (!isUpdate) {
			db.delete(TableWeiboList.TABLE_NAME, null, null);
		}
		int count = weiboList.size();
		// An empty list inserts nothing, so with isUpdate false the call just empties the table.
		if (count != 0) {
			for (int i = 0; i < count; i++) {
				WeiboContent entryList = weiboList.get(i);
				ContentValues values = new ContentValues();
				values.put("created_at", entryList.getCreated_at());
				values.put("idstr", entryList.getIdstr());
				values.put("text", entryList.getText());
				values.put("source", entryList.getSource());
				values.put("thumbnail_pic", entryList.getThumbnail_pic());
				values.put("bmiddle_pic", entryList.getBmiddle_pic());
				values.put("original_pic", entryList.getOriginal_pic());
				values.put("reposts_count", entryList.getReposts_count());
				values.put("comments_count", entryList.getComments_count());
				db.insert(TableWeiboList.TABLE_NAME, null, values);

			}
		}
	}

	public List<WeiboContent> getWeiboListByDB(Context context) {

		Cursor cursor = null;
		List<WeiboContent> weibolists = new ArrayList<WeiboContent>();
		SQLiteDatabase db = getDBReader();
		try {
			// No order is given, so rows come back in whatever order SQLite returns them.
			cursor = db.query(TableWeiboList.TABLE_NAME, new String[] { "created_at",
					"idstr", "text", "source", "thumbnail_pic", "bmiddle_pic",
					"original_pic", "reposts_count", "comments_count" }, null,
					null, null, null, null);
			while (cursor.moveToNext()) {
				WeiboContent weiboList = parseCursor(cursor);
				weibolists.add(weiboList);
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
				db.close();
			}
		}
		return weibolists;
	}

	private WeiboContent parseCursor(Cursor cursor) {
		WeiboContent bamibu = new WeiboContent();
		bamibu.setCreated_at(cursor.getString(cursor
				.getColumnIndex("created_at")));
		bamibu.setIdstr(cursor.getString(cursor.getColumnIndex("idstr")));
		bamibu.setText(cursor.getString(cursor.getColumnIndex("text")));
		bamibu.setSource(cursor.getString(cursor.getColumnIndex("source")));
		bamibu.setThumbnail_pic(cursor.getString(cursor
				.getColumnIndex("thumbnail_pic")));
		bamibu.setBmiddle_pic(cursor.getString(cursor
				.getColumnIndex("bmiddle_pic")));
		bamibu.setOriginal_pic(cursor.getString(cursor
				.getColumnIndex("original_pic")));
		bamibu.setReposts_count(cursor.getInt(cursor
				.getColumnIndex("reposts_count")));
		bamibu.setComments_count(cursor.getInt(cursor
				.getColumnIndex("comments_count")));

		return bamibu;
	}

	public void saveImageLists(List<WeiboImage> weiboList, Context context,
			boolean isUpdate) {
		SQLiteDatabase db = getDBReader();
		if (!isUpdate) {
			// Follows the same clear-or-append rule as saveWeiboListByDB, but on web_image. Each
			// image's url is stored in thumbnail_pic and its bytes in image_data.
			db.delete("web_image", null, null);
		}
		int count = weiboList.size();
		if (count != 0) {
			for (int i = 0; i < count; i++) {
				WeiboImage entryList = weiboList.get(i);
				ContentValues values = new ContentValues();
				values.put("thumbnail_pic", entryList.getUrl());
				values.put("image_data", entryList.getImageData());
				db.insert("web_image", null, values);

			}
		}
	}

	public List<WeiboImage> getImageListByDB(Context context) {

		Cursor cursor = null;
		List<WeiboImage> imagelists = new ArrayList<WeiboImage>();
		SQLiteDatabase db = getDBReader();
		try {
			cursor = db.query("web_image", new String[] { "thumbnail_pic",
					"image_data" }, null, null, null, null, null);
			while (cursor.moveToNext()) {
				WeiboImage imageList = parseCursorToImage(cursor);
				imagelists.add(imageList);
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
				db.close();
			}
		}
		return imagelists;
	}

	private WeiboImage parseCursorToImage(Cursor cursor) {
		WeiboImage bamibu = new WeiboImage();
		bamibu.setUrl(cursor.getString(cursor.getColumnIndex("thumbnail_pic")));

		bamibu.setImageData(cursor.getBlob(cursor.getColumnIndex("image_data")));
		return bamibu;
	}

	public byte[] getImage(String url, Context context) {
		SQLiteDatabase db = getDBReader();
		// Finds the first image whose stored address equals url and returns its bytes, or null
		// when no row matches. The cursor is closed on both paths.
		Cursor cursor = db.query("web_image", new String[] { "image_data" },
				"thumbnail_pic=? ", new String[] { url }, null, null, null);
		byte[] imageData;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			imageData = cursor.getBlob(cursor.getColumnIndex("image_data"));
			cursor.close();
		} else {
			cursor.close();
			imageData = null;
		}
		return imageData;
	}
	/**
	 * 通过存在数据库中的字节byte获取图片
	 * @param imageData 图片字节数据
	 * @return 解码后的图片，数据为空或解码失败时为null
	 */
	public static Bitmap getImage(byte[] imageData) {
		Bitmap bitmap = null;
		if (imageData == null) {
			bitmap = null;
		} else {
			try {
				// decodeStream returns null when it cannot decode the bytes as an image, and any
				// exception also gives null, so callers need only a null check.
				ByteArrayInputStream inputStream = new ByteArrayInputStream(
						imageData);
				bitmap = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
			} catch (Exception e) { 
				bitmap = null;
			}
		}
		return bitmap;
	}
 
}
