/*
 * Collects static helpers used across the app: network checks, date formatting, dp and screen-size
 * conversion, device and version info, and a text form for page hot areas. The hot-area helpers
 * share four separators. transPointsMap2Str and transStr2PointsMap stay inverse of each other only
 * while ids and coordinates contain none of them, and transStr2Points handles the points of one
 * area.
 */
package com.zenvadex.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.zenvadex.activity.R;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 公共工具类
 */
public class CommonUtils {

	/** 推送服务只在这段时间内（含起点，不含终点）取数据，夜间不打扰 */
	public static final int PUSH_START_HOUR = 7;
	/**
	 * isTimeOut returns true for hours 7 through 22, so 23 and any hour before 7 fall outside.
	 */
	public static final int PUSH_END_HOUR = 23;

	/** 版面热区坐标字符串的分隔符：点与点之间、x与y之间、稿件之间、稿件id与坐标之间 */
	private static final String POINT_SEPARATOR = ";";
	private static final String XY_SEPARATOR = ",";
	/**
	 * The bar is a regex metacharacter, so transStr2PointsMap escapes it before splitting; the
	 * semicolon and comma need no escaping.
	 */
	private static final String AREA_SEPARATOR = "|";
	private static final String ID_SEPARATOR = "=";

	/**
	 * 判断字符串是否为null、空串或只含空白
	 */
	public static boolean isStrBlank(String str) {
		return StringUtils.isEmpty(str);
	}

	/**
	 * 判断列表是否为null或没有元素
	 */
	public static boolean isListBlank(List<?> list) {
		return list == null || list.isEmpty();
	}

	/**
	 * 检查是否有可用网络
	 */
	public static boolean checkNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 检查网络，没有网络时提示用户
	 */
	public static boolean checkNetworkAndShow(Context context) {
		boolean connected = checkNetwork(context);
		if (!connected) {
			Toast.makeText(context, R.string.error_network_message, Toast.LENGTH_SHORT).show();
		}
		return connected;
	}

	/**
	 * 当前网络是否为wifi
	 */
	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static String date2String(Date date, String pattern) {
		// A new formatter is made for each call, so no SimpleDateFormat, which is not thread-safe,
		// is shared between threads.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/**
	 * @return 解析出的日期，格式不符时为null
	 */
	public static Date string2Date(String str, String pattern) {
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
		} catch (ParseException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
	}

	/**
	 * @return 星期几，如“星期一”；日期为null时为空串
	 */
	public static String date2Week(Date date) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat("EEEE", Locale.CHINA).format(date);
	}

	public static int dip2Px(Context context, int dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel, e.g. 15 dp at density 1.5 is
		// 22.5, plus 0.5 is 23, so 23 px rather than 22.
		return (int) (dip * scale + 0.5f);
	}

	/**
	 * 按给定编码对url参数编码
	 */
	public static String formatURL(String str, String encoding) {
		try {
			return URLEncoder.encode(str, encoding);
		} catch (Exception e) {
			return str;
		}
	}

	/**
	 * @param needRecycle 转换后是否回收bitmap
	 * @return PNG格式的字节
	 */
	public static byte[] getBitmapBytes(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 has no effect; recycling comes only after
		// compressing, and the caller must not use the bitmap once needRecycle is true.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (needRecycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}

	/**
	 * 微信请求的唯一标识
	 */
	public static String buildTransaction(String type) {
		// With type null only the current milliseconds are used, otherwise the type with the
		// milliseconds appended, so two calls in the same millisecond give the same value.
		return type == null ? String.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}

	public static String getCurrentVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getOsVersionName(Context context) {
		return Build.VERSION.RELEASE;
	}

	/**
	 * @return 设备的IMEI，取不到时为ANDROID_ID
	 */
	@SuppressWarnings("deprecation")
	public static String getImeiNum(Context context) {
		String imei = null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Any failure, such as a missing permission or service, is logged and falls through to
			// the ANDROID_ID lookup.
			imei = tm.getDeviceId();
		} catch (Exception e) {
			MLog.printStackTrace(e);
		}
		if (isStrBlank(imei)) {
			imei = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return imei;
	}

	/**
	 * @return 屏幕尺寸类别：1小屏，2普通，3大屏，4超大屏
	 */
	public static int getScreenMetrics(Context context) {
		int size = context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		// Masking leaves only the size bits, and an undefined size (0) is reported as normal, so
		// callers never see 0.
		return size == Configuration.SCREENLAYOUT_SIZE_UNDEFINED ? Configuration.SCREENLAYOUT_SIZE_NORMAL : size;
	}

	/**
	 * 版面图的宽和高：屏幕宽度减去两边各10dp，按报纸版面2:3的比例，不超出屏幕高度
	 *
	 * @return {宽, 高}
	 */
	public static int[] getPdfMetrics(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int width = dm.widthPixels - dip2Px(context, 20);
		int height = width * 3 / 2;
		// Example: 720×1280 at density 2 gives width 680 and height 1020, under the 1080 limit; at
		// 720×960 the limit of 760 applies, so the height is 760 and the width 760 × 2 / 3 = 506.
		int maxHeight = dm.heightPixels - dip2Px(context, 100);
		// The maxHeight check skips shrinking when the screen is too short to leave any height
		// after the 100 dp margin.
		if (height > maxHeight && maxHeight > 0) {
			height = maxHeight;
			width = height * 2 / 3;
		}
		return new int[] { width, height };
	}

	/**
	 * 离线下载用的版面图尺寸，与版面浏览时的尺寸一致，使缓存的热区坐标可以直接使用
	 */
	public static int[] getPdfMetrics2(Context context) {
		return getPdfMetrics(context);
	}

	/**
	 * 服务是否在运行
	 *
	 * @param className 服务的完整类名
	 */
	@SuppressWarnings("deprecation")
	public static boolean isServiceRunning(String className, Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
		if (services != null) {
			for (ActivityManager.RunningServiceInfo info : services) {
				if (info.service != null && className.equals(info.service.getClassName())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 推送服务是否可以在该小时取数据（夜间不打扰）
	 *
	 * @param hour 0-23
	 * @param from 调用方
	 */
	public static boolean isTimeOut(int hour, String from) {
		MLog.s(from + " hour " + hour);
		return hour >= PUSH_START_HOUR && hour < PUSH_END_HOUR;
	}

	/**
	 * 服务器上的版本是否比当前版本新，版本号按“.”分段逐段比较数字
	 */
	public static boolean isVersionInvalid(String serverVersion, Context context) {
		String current = getCurrentVersionName(context);
		if (isStrBlank(serverVersion) || isStrBlank(current)) {
			return false;
		}
		String[] s = serverVersion.trim().split("\\.");
		String[] c = current.trim().split("\\.");
		for (int i = 0; i < Math.max(s.length, c.length); i++) {
			// A missing segment counts as 0 and a non-numeric one parses to 0: "1.10" against
			// "1.9" is newer since 10 > 9, while "2.0" against "2" is equal and gives false.
			int sv = i < s.length ? parseInt(s[i]) : 0;
			int cv = i < c.length ? parseInt(c[i]) : 0;
			if (sv != cv) {
				return sv > cv;
			}
		}
		return false;
	}

	private static int parseInt(String str) {
		try {
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 把热区坐标字符串“x1,y1;x2,y2;...”转换为点的列表，每个点为{x, y}
	 */
	public static List<String[]> transStr2Points(String str) {
		List<String[]> points = new ArrayList<String[]>();
		if (isStrBlank(str)) {
			return points;
		}
		for (String point : str.trim().split(POINT_SEPARATOR)) {
			if (!isStrBlank(point)) {
				String[] xy = point.trim().split(XY_SEPARATOR);
				// Each point keeps however many comma-separated values it had, trimmed, and the
				// count is not checked: "10, 20 ;30,40" gives {"10","20"} and {"30","40"}.
				for (int i = 0; i < xy.length; i++) {
					xy[i] = xy[i].trim();
				}
				points.add(xy);
			}
		}
		return points;
	}

	/**
	 * 把版面所有稿件的热区转换为“id=x1,y1;x2,y2|id=...”，以便存入数据库
	 */
	public static String transPointsMap2Str(Map<String, List<String[]>> areas) {
		StringBuilder sb = new StringBuilder();
		if (areas == null) {
			return "";
		}
		for (Map.Entry<String, List<String[]>> entry : areas.entrySet()) {
			if (sb.length() > 0) {
				sb.append(AREA_SEPARATOR);
			}
			// Example: {"a1": [{1,2},{3,4}], "b2": [{5,6}]} becomes "a1=1,2;3,4|b2=5,6", with
			// areas in the map's iteration order.
			sb.append(entry.getKey()).append(ID_SEPARATOR);
			List<String[]> points = entry.getValue();
			for (int i = 0; i < points.size(); i++) {
				if (i > 0) {
					sb.append(POINT_SEPARATOR);
				}
				String[] xy = points.get(i);
				for (int j = 0; j < xy.length; j++) {
					if (j > 0) {
						sb.append(XY_SEPARATOR);
					}
					sb.append(xy[j]);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * transPointsMap2Str的逆转换
	 */
	public static Map<String, List<String[]>> transStr2PointsMap(String str) {
		Map<String, List<String[]>> areas = new LinkedHashMap<String, List<String[]>>();
		if (isStrBlank(str)) {
			return areas;
		}
		for (String area : str.split("\\" + AREA_SEPARATOR)) {
			int index = area.indexOf(ID_SEPARATOR);
			// Splitting at the first "=" keeps the id before it, and the LinkedHashMap keeps the
			// string's order; an area with no "=" or an empty id is skipped, and a repeated id
			// keeps the last area's points.
			if (index > 0) {
				areas.put(area.substring(0, index), transStr2Points(area.substring(index + 1)));
			}
		}
		return areas;
	}
}
