/*
 * Checks the launcher's WelcomeActivity. It fetches an advert and reports the view, then leaves by
 * the skip button, by a timer the advert starts, or at once when the server offers no advert. The
 * isfirstlaunch preference picks the next screen: the guide on the first launch and the main
 * activity group afterwards. Tapping the advert reports a click and, depending on its linkflag,
 * opens the article, an in-app browser or an outside viewer. The device statistics post is checked
 * field by field.
 */
package com.zenvadex;

import static com.zenvadex.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.preference.PreferenceManager;
import android.view.View;

import com.zenvadex.activity.GuideActivity;
import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.R;
import com.zenvadex.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.PaperServer;

/** The splash screen and its advert, the device statistics. */
@RunWith(HostRunner.class)
public class SplashTest {

	@Before
	public void setUp() throws Exception {
		startServer();
	}

	private Activity splashWithAdvert() throws Exception {
		final Activity splash = launch();
		assertTrue(splash instanceof WelcomeActivity);
		// The advert counts as shown once its layout is visible and the view report has been
		// recorded by the server.
		waitUntil("the advert", () -> splash.findViewById(R.id.welcome_image_layout).getVisibility() == View.VISIBLE
				&& !requests("ad_view").isEmpty());
		return splash;
	}

	@Test
	public void firstLaunchShowsTheAdvertThenTheGuideAndLaterLaunchesTheMainScreen() throws Exception {
		Activity splash = splashWithAdvert();
		PaperServer.Request ad = requests("ad").get(0);
		// The advert request and the view report both carry place_id 2, and the request also names
		// the screen resolution.
		assertEquals("2", ad.get("place_id"));
		assertEquals("800x1280", ad.get("resolution"));
		PaperServer.Request view = requests("ad_view").get(0);
		assertEquals("1001", view.get("ad_id"));
		assertEquals("2", view.get("place_id"));

		splash.findViewById(R.id.welcome_skip_btn).performClick();
		assertEquals(GuideActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Skipping on the first launch sets isfirstlaunch to 1, which sends the next launch to the
		// main screen instead of the guide.
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(splash).getInt("isfirstlaunch", 0));

		// The second launch leaves by the timer that the advert started.
		final Activity again = splashWithAdvert();
		// There is no skip this time, so the wait ends when the advert's timer finishes the
		// splash.
		waitUntil("the timer", () -> again.isFinishing());
		assertEquals(MainActivityGroup.class.getName(), nextStarted(again).getComponent().getClassName());
	}

	@Test
	public void withoutAnAdvertTheSplashLeavesAtOnce() throws Exception {
		// Removes the ad element from the server's document, so the reply has no advert and no
		// view is reported.
		PaperServer.paper().removeChild(PaperServer.paper().getElementsByTagName("ad").item(0));
		final Activity splash = launch();
		waitUntil("leaving", () -> splash.isFinishing());
		assertEquals(GuideActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
		assertTrue(requests("ad_view").isEmpty());
	}

	@Test
	public void backClosesTheSplashWithoutOpeningAnotherScreen() throws Exception {
		Activity splash = launch();
		// Back finishes the splash and starts nothing, so nextStarted returns null.
		splash.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		assertTrue(splash.isFinishing());
		assertNull(nextStarted(splash));
	}

	@Test
	public void tappingTheAdvertReportsTheClickAndOpensByItsFlag() throws Exception {
		Activity splash = splashWithAdvert();
		// With the advert's unedited linkflag, the tap opens the article by its id, marked with
		// success Welcome.
		splash.findViewById(R.id.welcome_loading).performClick();
		Intent article = nextStarted(splash);
		assertEquals("com.zenvadex.activity.NewsDetailActivity", article.getComponent().getClassName());
		assertEquals("1001", article.getStringExtra("newsid"));
		assertEquals("Welcome", article.getStringExtra("success"));
		waitUntil("the click report", () -> !requests("ad_click").isEmpty());
		assertEquals("1001", requests("ad_click").get(0).get("ad_id"));

		// Each following variant calls setUp, and so startServer, again before the advert is
		// edited.
		setUp();
		// getNamedItem only finds an attribute that is already there, so this line relies on the
		// ad element having a linkflag. Flag 2 opens BroswerActivity with the link joined to the
		// server base.
		PaperServer.paper().getElementsByTagName("ad").item(0).getAttributes().getNamedItem("linkflag").setNodeValue("2");
		((org.w3c.dom.Element) PaperServer.paper().getElementsByTagName("ad").item(0)).setAttribute("link", "/read/splash.html");
		splash = splashWithAdvert();
		splash.findViewById(R.id.welcome_loading).performClick();
		Intent browser = nextStarted(splash);
		assertEquals("com.zenvadex.activity.BroswerActivity", browser.getComponent().getClassName());
		assertEquals(PaperServer.BASE + "/read/splash.html", browser.getStringExtra("webview_link"));

		setUp();
		((org.w3c.dom.Element) PaperServer.paper().getElementsByTagName("ad").item(0)).setAttribute("linkflag", "3");
		((org.w3c.dom.Element) PaperServer.paper().getElementsByTagName("ad").item(0)).setAttribute("link", "/read/splash.html");
		splash = splashWithAdvert();
		splash.findViewById(R.id.welcome_loading).performClick();
		Intent outside = nextStarted(splash);
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals(PaperServer.BASE + "/read/splash.html", outside.getDataString());
	}

	@Test
	public void theSplashPostsTheDeviceStatistics() throws Exception {
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// Gives the telephony manager a device id, so the deviceid field can be compared exactly.
		shadowOf(phone).setDeviceId("860000000000001");
		launch();
		waitUntil("the statistics", () -> !requests("app_active_stat.php").isEmpty());
		PaperServer.Request stat = requests("app_active_stat.php").get(0);
		// The statistics go as a POST with appid 3, devicetype ANDROID, app version 1.0 and the
		// host's Android release.
		assertEquals("POST", stat.method);
		assertEquals("3", stat.get("appid"));
		assertEquals("ANDROID", stat.get("devicetype"));
		assertEquals("1.0", stat.get("appversion"));
		assertEquals(android.os.Build.VERSION.RELEASE, stat.get("osversion"));
		assertEquals("860000000000001", stat.get("deviceid"));
		assertFalse(stat.get("appname").isEmpty());
	}
}
