/*
 * Drives the main activity group under Robolectric against the local paper server, checking how
 * the slide panels, the Back key, today's news list, the headline carousel and the history panel
 * behave. Each test builds the screen through the shared harness. It then reads views by id and
 * checks what they show. It also checks the requests the server recorded, looked up by endpoint
 * name and query field. Tests that stop the server call PaperServer.start in a finally block, so a
 * failing check still leaves it started.
 */
package com.zenvadex;

import static com.zenvadex.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.R;
import com.zenvadex.activity.view.MyGallery;
import com.zenvadex.activity.view.SlideHorizontalScrollView;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import standin.PaperServer;

/** The main screen, today's news, the history list, the headline carousel. */
@RunWith(HostRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() throws Exception {
		// Every test begins with the harness start. The history test calls it again mid-test, and
		// from that point its request log no longer holds the earlier screen's requests.
		startServer();
	}

	/**
	 * The pull-to-refresh wrapper holds the actual ListView. The adapter reached through it is
	 * what the tests count and index into.
	 */
	private static ListView newsList(MainActivityGroup group) {
		return ((PullToRefreshListView) homePage(group).findViewById(R.id.home_page_news_layout)).getRefreshableView();
	}

	@Test
	public void theMenuAndHistoryButtonsSlideTheirPanelsAndTheHiddenItemsStayHidden() throws Exception {
		MainActivityGroup group = mainScreen();
		SlideHorizontalScrollView slide = (SlideHorizontalScrollView) group.findViewById(R.id.mScrollView);
		// The slide view reports which panel is out. As the clicks below show, it is 100 when none
		// is out, 0 for the menu and 1 for history.
		assertEquals(100, slide.getViewOutType());
		group.findViewById(R.id.main_menu_btn).performClick();
		assertEquals(0, slide.getViewOutType());
		assertEquals(View.VISIBLE, group.findViewById(R.id.main_menu_layout).getVisibility());
		// A second click on the same button slides the menu back in, returning to 100.
		group.findViewById(R.id.main_menu_btn).performClick();
		assertEquals(100, slide.getViewOutType());
		group.findViewById(R.id.main_history_btn).performClick();
		assertEquals(1, slide.getViewOutType());
		assertEquals(View.VISIBLE, group.findViewById(R.id.main_history_layout).getVisibility());

		// These three menu entries stay GONE even while the menu panel is visible.
		for (int hidden : new int[] { R.id.blog_item, R.id.video_item, R.id.subject_item }) {
			assertEquals(View.GONE, group.findViewById(hidden).getVisibility());
		}
		assertTrue(group.getCurrentActivity() instanceof HomePageActivity);
		group.findViewById(R.id.main_menu_btn).performClick();
		assertEquals(100, slide.getViewOutType());
		// The menu is opened before picking Favorites. Choosing that entry closes it again, so the
		// value is back to 100.
		group.findViewById(R.id.main_menu_btn).performClick();
		group.findViewById(R.id.favorite_item).performClick();
		assertTrue(group.getCurrentActivity() instanceof com.zenvadex.activity.FavoriteActivity);
		assertEquals("收藏", ((TextView) group.findViewById(R.id.main_title)).getText().toString());
		assertEquals(100, slide.getViewOutType());
		// Unlike Favorites, opening settings leaves the menu out, at 0.
		group.findViewById(R.id.more_item).performClick();
		assertTrue(group.getCurrentActivity() instanceof com.zenvadex.activity.MoreSettingActivity);
		assertEquals("设置", ((TextView) group.findViewById(R.id.main_title)).getText().toString());
		assertEquals(0, slide.getViewOutType());
		// Closes the menu so the Back sequence starts with no panel out on a page other than home.
		group.findViewById(R.id.main_menu_btn).performClick();

		// Away from the home page, Back opens the menu, and with the menu out asks to exit.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		group.dispatchKeyEvent(back);
		assertEquals(0, slide.getViewOutType());
		group.dispatchKeyEvent(back);
		// Only the prefix of the toast text is matched.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));

		// Going back to the home page shows the picture title again and closes the menu.
		group.findViewById(R.id.homepage_item).performClick();
		assertTrue(group.getCurrentActivity() instanceof HomePageActivity);
		assertEquals(View.VISIBLE, group.findViewById(R.id.main_pic_title).getVisibility());
		assertEquals(100, slide.getViewOutType());
	}

	@Test
	public void backOnTheHomePageAsksOnceAndExitsOnTheSecondPressWithinTwoAndAHalfSeconds() throws Exception {
		MainActivityGroup group = mainScreen();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		SlideHorizontalScrollView slide = (SlideHorizontalScrollView) group.findViewById(R.id.mScrollView);
		// With the history panel out, the first Back only closes it and must show no toast.
		group.findViewById(R.id.main_history_btn).performClick();
		group.dispatchKeyEvent(back);
		assertEquals("with a panel out, Back closes it", 100, slide.getViewOutType());
		assertNull(ShadowToast.getLatestToast());
		group.dispatchKeyEvent(back);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
		// Advancing the main looper's clock by 2.6 s passes the 2.5 s window, so the earlier press
		// no longer counts and a new toast appears.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
		// Clearing the toasts lets the next assertion see only the toast from this press.
		ShadowToast.reset();
		group.dispatchKeyEvent(back);
		assertNotNull("after 2.5 s the first press counts again", ShadowToast.getLatestToast());

		// A real exit would end the test JVM. This temporary security manager lets every
		// permission check pass but turns checkExit into a SecurityException carrying the status.
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			group.dispatchKeyEvent(back);
			fail("the second press must exit");
		} catch (SecurityException expected) {
			// The exit status must be 0.
			assertEquals("exit 0", expected.getMessage());
		} finally {
			// The previous manager is put back even when an assertion fails.
			System.setSecurityManager(previous);
		}
		// The group is marked finishing even though the exit call was cut short by the exception.
		assertTrue(group.isFinishing());
	}

	@Test
	public void todaysNewsIsListedSavedAndShownFromTheDatabaseWhenTheServerIsDown() throws Exception {
		MainActivityGroup group = mainScreen();
		ListView list = newsList(group);
		// Item 2 is the first news entry. The adapter holds 5 entries while only 3 news rows get
		// saved, so the list also holds entries that are not saved news.
		HomePageNews first = (HomePageNews) list.getAdapter().getItem(2);
		assertEquals("沿海港口吞吐量创新高", first.getTitle());
		assertEquals(PaperServer.date(0), ((TextView) homePage(group).findViewById(R.id.news_group_date)).getText().toString());
		// The request's d parameter carries today's date, the same string the date header shows.
		assertEquals(PaperServer.date(0), requests("news_rec_list").get(0).get("d"));
		assertEquals(5, list.getAdapter().getCount());

		// Saving runs off the test thread, so the row counts are polled rather than read at once.
		waitUntil("the news saved", () -> rows("homepage_news") == 3);
		waitUntil("the headlines saved", () -> rows("homepage_topnews") == 2);
		PaperServer.stop();
		try {
			startServerDown();
			MainActivityGroup offline = Robolectric.buildActivity(MainActivityGroup.class).setup().get();
			// With the server stopped, the five entries can only come from the rows saved above.
			waitUntil("the saved news", () -> newsList(offline).getAdapter().getCount() == 5);
			assertEquals("沿海港口吞吐量创新高", ((HomePageNews) newsList(offline).getAdapter().getItem(2)).getTitle());
		} finally {
			// The server is started again even if the offline checks fail.
			PaperServer.start();
		}
	}

	/**
	 * Goes through the harness start before stopping the server. An offline screen therefore gets
	 * the harness set-up but no server to reach.
	 */
	private static void startServerDown() throws Exception {
		startServer();
		PaperServer.stop();
	}

	@Test
	public void pullingTheNewsListDownReloadsIt() throws Exception {
		MainActivityGroup group = mainScreen();
		// Hands the harness the wrapper view and the endpoint name whose request a pull should
		// produce.
		pullToReload(homePage(group).findViewById(R.id.home_page_news_layout), "news_rec_list");
	}

	@Test
	public void theCarouselShowsTheHeadlinesWithTheAdvertSecondAndReportsItsView() throws Exception {
		MainActivityGroup group = mainScreen();
		final MyGallery gallery = (MyGallery) homePage(group).findViewById(R.id.slide_mygallery);
		// The carousel fills asynchronously. Three items means the two saved headlines plus the
		// advert.
		waitUntil("the carousel", () -> gallery.getAdapter() != null && gallery.getAdapter().getCount() == 3);
		// The headline request asks with type 1, and the advert request with place_id 6.
		assertEquals("1", requests("headpic").get(0).get("type"));
		assertEquals("6", requests("ad").get(0).get("place_id"));
		com.zenvadex.entity.TopNews ad = (com.zenvadex.entity.TopNews) gallery.getAdapter().getItem(1);
		assertEquals("9006", ad.getNewsId());
		// Selecting position 1 brings the advert into view. This reports an ad_view with the
		// advert's id and shows its title.
		gallery.setSelection(1);
		waitUntil("the advert view report", () -> !requests("ad_view").isEmpty());
		assertEquals("9006", requests("ad_view").get(0).get("ad_id"));
		assertEquals("广告：读报有礼", ((TextView) homePage(group).findViewById(R.id.slide_title)).getText().toString());
	}

	@Test
	public void tappingACarouselItemOpensItByItsFlagAndReportsAdvertClicks() throws Exception {
		MainActivityGroup group = mainScreen();
		final MyGallery gallery = (MyGallery) homePage(group).findViewById(R.id.slide_mygallery);
		waitUntil("the carousel", () -> gallery.getAdapter() != null && gallery.getAdapter().getCount() == 3);
		HomePageActivity home = homePage(group);

		// Item 0 is a headline, opened in the article screen with its news id as the newsid extra.
		gallery.performItemClick(null, 0, 0);
		Intent article = nextStarted(home);
		assertEquals("com.zenvadex.activity.NewsDetailActivity", article.getComponent().getClassName());
		assertEquals("1001", article.getStringExtra("newsid"));

		// Item 1 is the advert. It opens the in-app browser at its page and reports an ad_click.
		gallery.performItemClick(null, 1, 1);
		Intent browser = nextStarted(home);
		assertEquals("com.zenvadex.activity.BroswerActivity", browser.getComponent().getClassName());
		assertEquals(PaperServer.BASE + "/read/ad6.html", browser.getStringExtra("webview_link"));
		waitUntil("the advert click report", () -> !requests("ad_click").isEmpty());
		assertEquals("9006", requests("ad_click").get(0).get("ad_id"));

		// Item 2 opens the browser at a topic page. ad_click still holds one entry, so only the
		// advert reports a click.
		gallery.performItemClick(null, 2, 2);
		assertEquals(PaperServer.BASE + "/topic/index.html", nextStarted(home).getStringExtra("webview_link"));
		assertEquals(1, requests("ad_click").size());
	}

	@Test
	public void theHistoryPanelListsThePastIssuesFromTheServerThenFromTheDatabase() throws Exception {
		MainActivityGroup group = mainScreen();
		// Row 3 becoming visible shows the list has loaded. Row 4 staying GONE shows the server's
		// list filled exactly three rows.
		waitUntil("the history list", () -> group.findViewById(R.id.ll_history_paper_3).getVisibility() == View.VISIBLE);
		// Row 2 shows date(1) and, on the second screen, row 3 shows date(2), so the rows run one
		// day further back per row.
		assertEquals(PaperServer.date(1), ((TextView) group.findViewById(R.id.tv_history_date_2)).getText().toString());
		assertEquals(View.GONE, group.findViewById(R.id.ll_history_paper_4).getVisibility());
		assertEquals(1, requests("list").size());

		Thread.sleep(200);
		// The second screen must fill its history rows without asking the server, which the empty
		// list request log at the end confirms.
		startServer();
		MainActivityGroup again = Robolectric.buildActivity(MainActivityGroup.class).setup().get();
		waitUntil("the saved history list", () -> again.findViewById(R.id.ll_history_paper_3).getVisibility() == View.VISIBLE);
		assertEquals(PaperServer.date(2), ((TextView) again.findViewById(R.id.tv_history_date_3)).getText().toString());
		assertTrue(requests("list").isEmpty());
	}
}
