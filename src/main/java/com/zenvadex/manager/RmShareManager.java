/*
 * Sends login and share requests for a microblog service over HTTP and reports each outcome as a
 * boolean. Credentials and message text are put into query strings with MessageFormat. The reply
 * is parsed by an RmShareHandler through the inherited getWebObj, and only a parsed value equal to
 * "success", ignoring case, counts as success. The image variant decodes a local file to a Bitmap,
 * re-encodes it as JPEG under a size limit, posts it as a multipart body, and then reads the reply
 * the same way.
 */
package com.zenvadex.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenvadex.manager.handler.xml.RmShareHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Date;

/**
 * 微博登录与分享
 * 
 */
public class RmShareManager extends BaseManager {

	private static RmShareManager manager = null;

	/**
	 * Lazy creation under the class lock, so concurrent first calls still produce only one shared
	 * instance.
	 */
	public static synchronized RmShareManager getInstance() {
		if (manager == null) {
			manager = new RmShareManager();
		}
		return manager;
	}

	public boolean submitLoginInfoByWeb(String userName, String passWord) {
		String url = MessageFormat.format("http://t.share.example/phonelogin.action?userName={0}&password={1}", userName, passWord);
		String result = (String) getWebObj(url, false, new RmShareHandler());
		// Comparing from the literal side means a null parse result gives false instead of
		// throwing.
		return "success".equalsIgnoreCase(result);
	}

	public boolean submitShareContentByWeb(String userName, String passWord, String content) {
		String url = MessageFormat.format("http://t.share.example/phonepublishMB.action?message={0}&userName={1}&password={2}", content, userName, passWord);
		String result = (String) getWebObj(url, false, new RmShareHandler());
		return "success".equalsIgnoreCase(result);
	}

	@SuppressWarnings("deprecation")
	public boolean submitShareContentByWeb(String userName, String passWord, String content, String filePath) {

        FileInputStream fis = null;
        Bitmap bitmap=null;
        try {
            File file =new File(filePath);
            fis = new FileInputStream(file);
            // A file that cannot be decoded gives a null bitmap; the later compress call then
            // throws, and the outer catch returns false.
            bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (Exception e1) {
            return false;
        }
        
		try {
			String url = MessageFormat.format("http://t.share.example/phonepublishMBpro.action?message={0}&userName={1}&password={2}", content, userName, passWord);
			URL conn_url = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) conn_url.openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// Post
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "---------------------------7da2ced220a6a");
			DataOutputStream ds = new DataOutputStream(conn.getOutputStream());

			// Each delimiter line in the body is the declared boundary with two extra leading
			// hyphens, and the closing delimiter also ends with "--".
			ds.writeBytes("-----------------------------7da2ced220a6a" + "\r\n");
			// The part's filename is the current time in milliseconds followed by ".jpg".
			ds.writeBytes("Content-Disposition: form-data; name=\"upload\";filename=\"" + new Date().getTime() + ".jpg" + "\"\r\n");
			ds.writeBytes("Content-Type:image/jpg\r\n\r\n");
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			
			// 图片超过400000字节时按比例缩小后重新压缩
			while(baos.size()>400*1000){
				// Both sides are scaled by 400000 divided by the current JPEG size, so a
				// 1000-pixel-wide image that encodes to 800000 bytes becomes 500 pixels wide; the
				// pixel area falls by the square of that ratio, and the loop re-encodes until the
				// output is at most 400000 bytes.
				bitmap=Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()*400*1000/baos.size(), bitmap.getHeight()*400*1000/baos.size(), true);
				baos.close();
				baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			}
			
			byte[] photobytes=baos.toByteArray();
			ds.write(photobytes, 0, photobytes.length);
			
			ds.writeBytes("\r\n");
			ds.writeBytes("-----------------------------7da2ced220a6a" + "--" + "\r\n");
			ds.flush();
			baos.close();
			// The reply is read only after the whole body has been flushed; a reply other than
			// success falls through to the final false.
			String result = (String) getWebObj(conn.getInputStream(), new RmShareHandler());
			if ("success".equalsIgnoreCase(result)) {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;

	}
}
