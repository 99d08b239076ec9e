package com.zenvadex.share.yx;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.zenvadex.activity.R;

/**
 * Shares to Yixin, as WXShareUtils does to WeChat: the message is handed to the Yixin app on the
 * device by an Intent; without that app the user is told so.
 */
public class YXShareUtils {

	/** The Yixin app's package. */
	public static final String YX_PACKAGE = "im.yixin";

	/**
	 * @param flag "p" shares to the timeline, anything else to a friend
	 */
	public static void sendYXAction(Activity activity, String flag, String url, String title,
			String shareContent) {
		try {
			// Only checks that the package is installed; the lookup throws when it is not.
			activity.getPackageManager().getPackageInfo(YX_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			Toast.makeText(activity, R.string.share_yx_support_error, Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		// setPackage sends the intent only to Yixin, so no app chooser appears.
		intent.setPackage(YX_PACKAGE);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, shareContent);
		intent.putExtra("url", url);
		// flag "p" gives "timeline"; anything else, including null, gives "session".
		intent.putExtra("scene", "p".equals(flag) ? "timeline" : "session");
		// NEW_TASK starts the receiving app in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
