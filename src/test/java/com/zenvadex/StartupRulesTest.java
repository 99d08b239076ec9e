/*
 * Checks that the application installs MCrashHandler as the default uncaught-exception handler and
 * that this handler writes the crash to a file. It also pins down the advert XML parser,
 * HttpUtil's failure modes, and CommonUtils' network, version and date helpers. The server test
 * stops PaperServer and restarts it in a finally block, so later tests still find it running.
 */
package com.zenvadex;

import static org.junit.Assert.*;

import android.app.Application;

import com.zenvadex.entity.TopNews;
import com.zenvadex.manager.HomePageNewsManager;
import com.zenvadex.utils.CommonUtils;
import com.zenvadex.utils.HttpUtil;
import com.zenvadex.utils.MCrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.IOException;

import standin.PaperServer;

/** Crash capture, and the rules the launch rests on: the advert parser, HttpUtil, CommonUtils. */
@RunWith(HostRunner.class)
public class StartupRulesTest {

	@Test
	public void theApplicationRecordsAnUncaughtException() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(installed instanceof MCrashHandler);
		// The handler is called directly rather than reached by a throw, so the test thread lives
		// on. Exactly one file must then appear under filesDir/crash.
		installed.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		File[] logs = new File(app.getFilesDir(), "crash").listFiles();
		assertEquals(1, logs.length);
		assertTrue(new String(java.nio.file.Files.readAllBytes(logs[0].toPath()), "UTF-8").contains("boom"));
	}

	@Test
	public void theAdvertParserKeepsTheLastItemAndMapsThePlaceAndLinkFlag() {
		// The assertions match the second of the two ITEM elements (AD_ID 7), so a later item
		// overwrites an earlier one. AD_PLACE_ID lands in commentCount, AD_LINK_FLAG lands in
		// flag, and the &amp; entity comes back decoded.
		TopNews ad = HomePageNewsManager.getInstance().getAdvByWeb("<root>"
				+ "<ITEM><AD_ID>1</AD_ID><AD_LINK_FLAG>2</AD_LINK_FLAG></ITEM>"
				+ "<ITEM><AD_ID>7</AD_ID><AD_FLAG>1</AD_FLAG><AD_PLACE_ID>6</AD_PLACE_ID><AD_LINK_FLAG>3</AD_LINK_FLAG>"
				+ "<AD_LINK>http://a/b?x=1&amp;y=2</AD_LINK><PIC_URL>http://a/p.png</PIC_URL><AD_CTIME>2026-01-01</AD_CTIME></ITEM></root>", false);
		assertEquals("7", ad.getNewsId());
		assertEquals("1", ad.getAdFlag());
		assertEquals("6", ad.getCommentCount());
		assertEquals("3", ad.getFlag());
		assertEquals("http://a/b?x=1&y=2", ad.getLink());
		assertEquals("2026-01-01", ad.getNewsDate());
		assertNull(HomePageNewsManager.getInstance().getAdvByWeb("<root></root>", false));
	}

	@Test
	public void httpUtilFailsOnAnErrorReplyAndAnUnreachableServer() throws Exception {
		PaperServer.start();
		try {
			HttpUtil.readTextFromUrl(PaperServer.BASE + "/nothing/here", "UTF-8", 5);
			fail("a 404 must throw");
		} catch (IOException expected) {
			assertTrue(expected.getMessage().contains("404"));
		}
		PaperServer.stop();
		// With the server stopped, the advert load gives null instead of throwing.
		try {
			assertNull(HomePageNewsManager.getInstance().getAdvByWeb(PaperServer.BASE
					+ "/hwb_paper_ipad/paper.php?act=ad&place_id=2", false));
		} finally {
			PaperServer.start();
		}
	}

	@Test
	public void checkNetworkFollowsTheActiveNetwork() {
		Application app = RuntimeEnvironment.getApplication();
		// The runner's default active network counts as connected but not as Wi-Fi; clearing it
		// makes checkNetwork false.
		assertTrue(CommonUtils.checkNetwork(app));
		assertFalse(CommonUtils.isWifi(app));
		Shadows.shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertFalse(CommonUtils.checkNetwork(app));
	}

	@Test
	public void versionsCompareNumberByNumber() {
		Application app = RuntimeEnvironment.getApplication();
		// True means the given version is above the app's own. An empty string gives false rather
		// than an exception.
		assertTrue(CommonUtils.isVersionInvalid("1.0.1", app));
		assertTrue(CommonUtils.isVersionInvalid("1.10", app));
		assertFalse(CommonUtils.isVersionInvalid("1.0", app));
		assertFalse(CommonUtils.isVersionInvalid("0.9.9", app));
		assertFalse(CommonUtils.isVersionInvalid("", app));
	}

	@Test
	public void datesAndWeeks() {
		// date2Week gives the weekday's Chinese name. The literal text null parses to null, and a
		// null date gives an empty string.
		assertEquals("星期六", CommonUtils.date2Week(CommonUtils.string2Date("2026-12-12", "yyyy-MM-dd")));
		assertNull(CommonUtils.string2Date("null", "yyyy-MM-dd"));
		assertEquals("", CommonUtils.date2Week(null));
	}
}
