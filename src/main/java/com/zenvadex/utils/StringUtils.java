/*
 * Treats null, empty and whitespace-only strings alike as empty.
 */
package com.zenvadex.utils;

import android.text.TextUtils;

public class StringUtils {

    /**
     * 判断string是否为空或者只含空格
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        // trim strips every character up to U+0020, so "\t\n" also returns true.
        return TextUtils.isEmpty(str) || str.equals(" ") || str.trim().equals("");
    }

}
