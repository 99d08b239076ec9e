/*
 * Fetches a PDF page image description from the web and caches one row per date and page number in
 * SQLite. The area map is stored as a string and turned back into a map when read. Database calls
 * lock BaseManager.class like the other managers.
 */
package com.zenvadex.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenvadex.d.table.TablePdfImage;
import com.zenvadex.entity.PdfImage;
import com.zenvadex.manager.handler.xml.PdfImageHandler;
import com.zenvadex.utils.CommonUtils;

public class HomePdfManager extends BaseManager {

	private static HomePdfManager manager;

	public static synchronized HomePdfManager getInstance() {
		if (manager == null) {
			manager = new HomePdfManager();
		}
		return manager;
	}

	/**
	 * <pre>
	 * 根据WEB抓取PDF图片信息
	 * </pre>
	 * 
	 * @param url
	 *            <pre>
	 * Web地址
	 * </pre>
	 * 
	 */
	public PdfImage getPdfImage(String url, boolean needUnCompress) {
		// getWebObj returns a general object; PdfImageHandler must yield a PdfImage or this cast
		// throws.
		PdfImage image = (PdfImage) getWebObj(url, false, new PdfImageHandler());
		return image;
	}

	/**
	 * <pre>
	 * 保存PDF图片信息到DB中
	 * </pre>
	 * 
	 * @param image
	 *            <pre>
	 * PDF图片信息
	 * </pre>
	 * 
	 */
	public void savePdfImageByDB(PdfImage image) {
		synchronized (BaseManager.class) {
			SQLiteDatabase db = getDBWriter();
			try {
				// The delete and insert share a transaction. If either throws, including on a null
				// image, the catch skips setTransactionSuccessful and the old row survives.
				db.beginTransaction();
				// 删除DB中相同日期和版面以前的信息
				db.delete(TablePdfImage.TABLE_NAME, "image_date=? and image_pagenum=?",
						new String[] { image.getDate(), image.getPageNum() });
				ContentValues values = new ContentValues();
				values.put("image_date", image.getDate());
				values.put("image_pagenum", image.getPageNum());
				values.put("image_url", image.getImageUrl());
				// transPointsMap2Str flattens the areas into one text column. getPdfImageByDb
				// reverses it with transStr2PointsMap, so the two must agree on format.
				values.put("image_area", CommonUtils.transPointsMap2Str(image.getAreas()));
				db.insert(TablePdfImage.TABLE_NAME, null, values);
				db.setTransactionSuccessful();
			} catch (Exception e) {
			} finally {
				if (db.isOpen()) {
					db.endTransaction();
					db.close();
				}
			}
		}
	}

	/**
	 * <pre>
	 * 根据DB中获取PDF图片信息
	 * </pre>
	 * 
	 * @param date
	 *            <pre>
	 * 日期
	 * </pre>
	 * 
	 * @param pageNum
	 *            <pre>
	 * 版面号
	 * </pre>
	 * 
	 */
	public PdfImage getPdfImageByDb(String date, String pageNum) {
		Cursor cursor = null;
		PdfImage image = null;
		synchronized (BaseManager.class) {
			SQLiteDatabase db = getDBReader();
			try {
				cursor = db.query(TablePdfImage.TABLE_NAME,
						new String[] { "image_date", "image_pagenum",
								"image_url", "image_area" }, "image_date=? and image_pagenum=?",
						new String[] { date, pageNum }, null,
						null, null);
				// break keeps only the first matching row. The result is null when nothing matches
				// or the query throws.
				while (cursor.moveToNext()) {
					image = new PdfImage();
					image.setDate(cursor.getString(cursor.getColumnIndex("image_date")));
					image.setPageNum(cursor.getString(cursor.getColumnIndex("image_pagenum")));
					image.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
					image.setAreas(CommonUtils.transStr2PointsMap(cursor.getString(cursor
							.getColumnIndex("image_area"))));
					break;
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return image;

	}

}
