package com.zenvadex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.zenvadex.activity.entity.MainAct;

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

	/** Starts the stand-in afresh and forgets the main screen of an earlier test. */
	public static void startServer() throws Exception {
		PaperServer.start();
		Field field = MainAct.class.getDeclaredField("mainAct");
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Starts the app as the launcher does: the activity the manifest names for MAIN/LAUNCHER. */
	public static Activity launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
		intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
		return start(intent);
	}

	/** Creates, starts and resumes the activity the intent names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The next activity the given one started, or null. */
	public static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Runs the main looper, 10 ms of its clock at a time, until the condition holds (10 s at most). */
	public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.call()) {
				return;
			}
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	/** The requests with this act (or path) that the stand-in received. */
	public static List<PaperServer.Request> requests(String act) {
		return PaperServer.requests(act);
	}
}
