package com.zenvadex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlags;
import com.android.sdksandbox.flags.Flags;
import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.R;
import com.zenvadex.manager.handler.xml.BaseHandler;
import com.zenvadex.pulltorefresh.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import standin.PaperServer;

/**
 * What the tests share: the stand-in server, the launcher start, and waiting for the app's
 * background work while the main looper runs.
 */
public class Harness {

	/**
	 * Starts the stand-in afresh. It also turns off the SDK-sandbox activity check, which
	 * Robolectric cannot answer when LocalActivityManager launches the main screen's child
	 * activities; on a device such an activity is no sandbox one.
	 */
	public static void startServer() throws Exception {
		PaperServer.start();
		// Reflection is used because FEATURE_FLAGS is a private static field. The fake wraps the
		// current flags and changes only the sandbox check.
		Field flags = Flags.class.getDeclaredField("FEATURE_FLAGS");
		flags.setAccessible(true);
		FakeFeatureFlagsImpl fake = new FakeFeatureFlagsImpl((FeatureFlags) flags.get(null));
		fake.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		flags.set(null, fake);
	}

	/** Starts the app as the launcher does: the activity the manifest names for MAIN/LAUNCHER. */
	public static Activity launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
		// The first match is taken; this throws if the manifest names no launcher activity for the
		// package.
		intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
		return start(intent);
	}

	/** Creates, starts and resumes the activity the intent names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup() runs create, start, resume and makes the activity visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The main screen as the splash opens it, once its home page shows today's news. */
	public static MainActivityGroup mainScreen() throws Exception {
		final MainActivityGroup group = Robolectric.buildActivity(MainActivityGroup.class).setup().get();
		// Waits until the home page child exists and its list has more than two rows.
		waitUntil("today's news", () -> homePage(group).findViewById(R.id.home_page_news_layout) != null
				&& ((ListView) ((PullToRefreshListView) homePage(group).findViewById(R.id.home_page_news_layout))
						.getRefreshableView()).getAdapter().getCount() > 2);
		return group;
	}

	/** The main screen's current centre activity. */
	public static HomePageActivity homePage(MainActivityGroup group) {
		return (HomePageActivity) group.getCurrentActivity();
	}

	/** Pulls the list down past the refresh threshold and lets go. */
	public static void pullToRefresh(View view) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		// The touch goes down at y 10 and moves via 60 to 400, a pull of 390 px, past the
		// threshold. It is released there.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 60, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 400, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 400, 0));
	}

	/**
	 * Pulls the list down and waits until it has asked the server once more for the given act and finished
	 * its refresh on the UI thread, that is, its header's spinner is hidden again.
	 */
	public static void pullToReload(final View list, String act) throws Exception {
		// The count is taken before the pull, so an earlier request cannot satisfy the wait.
		final int before = requests(act).size();
		pullToRefresh(list);
		waitUntil("the reload of " + act, () -> requests(act).size() == before + 1
				&& list.findViewById(R.id.pull_to_refresh_progress).getVisibility() != View.VISIBLE);
	}

	/** Taps the view at a point. */
	public static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Fifty ms apart with no movement in between reads as a tap, not a drag.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The next activity the given one started, or null. */
	public static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Runs the main looper, 10 ms of its clock at a time, until the condition holds (10 s at most). */
	public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		// The 10 s limit is wall-clock time; the looper's own clock advances only 10 ms per pass.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// This moves the main looper's clock forward and runs whatever falls due, including
			// posted results.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.call()) {
				return;
			}
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			// The pause gives background threads real time to finish their network or database
			// work.
			Thread.sleep(10);
		}
	}

	/** The number of rows of a table of the app's database, read on a connection of its own. */
	public static int rows(String table) {
		java.io.File file = RuntimeEnvironment.getApplication().getDatabasePath("peopledaily");
		// Before the app first writes, there is no database file, and every table counts as 0.
		if (!file.exists()) {
			return 0;
		}
		// A separate read-only connection counts rows without touching the app's own connection.
		android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
				file.getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY);
		try {
			android.database.Cursor cursor = db.rawQuery("select count(*) from " + table, null);
			cursor.moveToFirst();
			int count = cursor.getInt(0);
			cursor.close();
			return count;
		} catch (android.database.sqlite.SQLiteException e) {
			return 0;
		} finally {
			db.close();
		}
	}

	/** Parses the text as BaseManager does, with the platform's SAX parser. */
	public static BaseHandler parse(BaseHandler handler, String xml) throws Exception {
		// A new parser is made for each call, so handlers never share one.
		org.xml.sax.XMLReader reader = javax.xml.parsers.SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		reader.setContentHandler(handler);
		reader.parse(new org.xml.sax.InputSource(new java.io.StringReader(xml)));
		return handler;
	}

	/** The requests with this act (or path) that the stand-in received. */
	public static List<PaperServer.Request> requests(String act) {
		return PaperServer.requests(act);
	}
}
