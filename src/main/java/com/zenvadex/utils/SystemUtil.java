/*
 * Reads the system brightness setting, sets brightness for a single activity's window, and formats
 * byte counts as short text with units.
 */
package com.zenvadex.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

public class SystemUtil {

    /**
     * 动态改变App亮度值
     *
     * @param activity
     * @param brightness 0-255 0-1-2-3-...255
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp =  activity.getWindow().getAttributes();
        // Maps 0..255 onto the window's 0..1 scale: 255 gives 1.0 and 128 gives about 0.502. Only
        // this window changes, not the system setting.
        lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 获取手机亮度值
     *
     * @param activity
     * @return is the 亮度值. 0 if it is not found.
     */
    public static int getScreenBrightness(Activity activity) {
        int nowBrightnessValue = 0;
        ContentResolver resolver = activity.getContentResolver();
        try {
            // Reads the system-wide setting, not a value set earlier on a window by setBrightness.
            nowBrightnessValue = android.provider.Settings.System.getInt(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
        }
        return nowBrightnessValue;
    }

    /**
     * 格式化文件大小,输出成带单位的字串
     *
     * @param length 文件大小：字节数
     * @return
     */
    public static String formatFileSize(long length) {
        String result = null;
        int sub_string = 0;

        // Thresholds are powers of 1024. The text is cut, not rounded, to two decimals, and the
        // "000" padding keeps short texts long enough. Example: 1536 gives 1.5, then "1.5000",
        // then "1.50KB".
        if (length >= 1073741824) {
            sub_string = String.valueOf((float) length / 1073741824).indexOf(".");
            result = ((float) length / 1073741824 + "000").substring(0, sub_string + 3) + "GB";

        } else if (length >= 1048576) {
            sub_string = String.valueOf((float) length / 1048576).indexOf(".");
            result = ((float) length / 1048576 + "000").substring(0, sub_string + 3) + "MB";
        } else if (length >= 1024) {
            sub_string = String.valueOf((float) length / 1024).indexOf(".");
            result = ((float) length / 1024 + "000").substring(0, sub_string + 3) + "KB";
        } else if (length < 1024) {
            // Below 1024, including negative lengths, the raw count is printed with B, for example
            // 512 gives "512B".
            result = Long.toString(length) + "B";
        }
        return result;
    }
}
