/*
 * Reads one application meta-data entry from the manifest as a string, or null when it is absent.
 */
package com.zenvadex.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Utils {

	/**
	 * 读取AndroidManifest.xml中application的meta-data
	 *
	 * @param context
	 * @param metaKey meta-data的名称
	 * @return 对应的值，没有时为null
	 */
	public static String getMetaValue(Context context, String metaKey) {
		// A null context or key returns null before any package lookup is made.
		if (context == null || metaKey == null) {
			return null;
		}
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (ai.metaData != null) {
				Object value = ai.metaData.get(metaKey);
				// Non-string values, such as a number declared in the manifest, come back as their
				// toString() text.
				return value == null ? null : value.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			MLog.printStackTrace(e);
		}
		return null;
	}
}
