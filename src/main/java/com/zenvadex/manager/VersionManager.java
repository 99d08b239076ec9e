/*
 * Checks a fixed URL for the latest version information and downloads the update package to a path
 * the caller gives. The version check reads the whole reply into memory, decodes it as UTF-8 and
 * splits it on commas, while the download streams the package straight to the file. Both methods
 * swallow every exception and report failure as a null array or false.
 */
package com.zenvadex.manager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

public class VersionManager extends BaseManager {

    private static VersionManager manager = null;

    public static synchronized VersionManager getInstance() {
        if (manager == null) {
            manager = new VersionManager();
        }
        return manager;
    }

    /**
     * 获取新版本号
     * 
     * @return 以逗号分隔的版本信息，失败时为null
     */
    public String[] getVersionCodeByWeb() {
        String[] content = null;

        try {
            String result = null;
            String uriAPI = "http://mobile.app.example/xianshi_wapnews/rmw_version.php?v=rmrbhwb";
            URL url = new URL(uriAPI);
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream inStream = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(inStream);
            int current = 0;
            current = bis.read();
            // The buffer's starting capacity comes from available() after one byte has been read;
            // ByteArrayBuffer grows beyond it as needed, so this value only affects the first
            // allocation.
            ByteArrayBuffer baf = new ByteArrayBuffer(bis.available());
            baf.append((byte) current);
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }
            result = EncodingUtils.getString(baf.toByteArray(), "UTF-8");
            bis.close();
            // A reply of "a,b,c" becomes a three-element array, and an empty reply leaves content
            // null.
            if (result != null && !"".equals(result)) {
                content = result.split(",");
            }
        } catch (Exception e) {
        }
        return content;
    }

    /**
     * 下载新版本包
     * 
     * @param filePath
     * @return 下载是否成功
     */
    public boolean downLoadUpdateByWeb(String filePath) {
        try {
            File file = new File(filePath);
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            URL url = new URL("http://mobile.app.example/soft/rmrbhwb.apk");
            URLConnection conn = url.openConnection();
            InputStream inStream = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(inStream);

            int len = 0;
            byte[] buf = new byte[1024];
            // Copies in 1024-byte chunks and writes only the len bytes that each read returned, so
            // a short final read is not padded.
            while ((len = bis.read(buf, 0, buf.length)) != -1) {
                bos.write(buf, 0, len);
            }
            bos.flush();
            bis.close();
            bos.close();
            // true is returned only after both streams are flushed and closed; any exception on
            // the way, such as a failed connection or a path that cannot be written, gives false.
            return true;
        } catch (Exception e) {
        }
        return false;
    }
}
