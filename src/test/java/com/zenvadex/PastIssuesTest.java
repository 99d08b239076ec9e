/*
 * Exercises picking an earlier day in the main screen's history panel and downloading a day for
 * offline reading, against the local paper server. Each test waits for the history rows to appear,
 * then clicks rows or their download icons. It then polls the lists, the print-page pager and the
 * recorded requests until the expected state shows. Offline checks stop the server and read back
 * what the earlier requests saved to the database and shared preferences. PaperServer.start runs
 * in a finally block.
 */
package com.zenvadex;

import static com.zenvadex.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.R;
import com.zenvadex.activity.view.MyGallery;
import com.zenvadex.entity.HistoryNewsPaper;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.entity.TopNews;
import com.zenvadex.manager.handler.xml.HistoryPapersHandler;
import com.zenvadex.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.PaperServer;

/** Reading a past day, downloading one for offline reading. */
@RunWith(HostRunner.class)
public class PastIssuesTest {

	@Before
	public void setUp() throws Exception {
		startServer();
	}

	/**
	 * The news tab and the page-list tab each wrap their ListView in a pull-to-refresh view.
	 */
	private static ListView newsList(HomePageActivity home) {
		return ((PullToRefreshListView) home.findViewById(R.id.home_page_news_layout)).getRefreshableView();
	}

	private static ListView pageList(HomePageActivity home) {
		return ((PullToRefreshListView) home.findViewById(R.id.home_page_list_layout)).getRefreshableView();
	}

	/** The main screen once its history panel lists the server's issues. */
	private static MainActivityGroup withHistory() throws Exception {
		final MainActivityGroup group = mainScreen();
		// Row 2 becoming visible shows the server's history has been applied.
		waitUntil("the history list", () -> group.findViewById(R.id.ll_history_paper_2).getVisibility() == View.VISIBLE);
		return group;
	}

	/** Picks row 2 (yesterday) in the history panel, as a user does. */
	private static void pickYesterday(MainActivityGroup group) {
		// The panel is opened first, as a user would, before row 2 is clicked.
		group.findViewById(R.id.main_history_btn).performClick();
		group.findViewById(R.id.ll_history_paper_2).performClick();
	}

	@Test
	public void pickingAPastDayShowsThatDaysNewsPagesAndPrintPages() throws Exception {
		MainActivityGroup group = withHistory();
		final HomePageActivity home = homePage(group);
		// Today's print pages are loaded first, so the later check can show they leave the pager.
		home.findViewById(R.id.tab_indicator_pdf).performClick();
		final ViewPager pager = (ViewPager) home.findViewById(R.id.pdf_gallery);
		waitUntil("today's print pages", () -> pager.getChildCount() == 2);
		home.findViewById(R.id.tab_indicator_news).performClick();
		pickYesterday(group);
		// Yesterday's list has four entries, with its own first story at index 2.
		waitUntil("yesterday's news", () -> newsList(home).getAdapter().getCount() == 4
				&& "初雪覆盖长城".equals(((HomePageNews) newsList(home).getAdapter().getItem(2)).getTitle()));
		assertEquals(PaperServer.date(1), ((TextView) home.findViewById(R.id.news_group_date)).getText().toString());
		// The second news_rec_list request is the one for yesterday, since the first was made for
		// today.
		assertEquals(PaperServer.date(1), requests("news_rec_list").get(1).get("d"));

		home.findViewById(R.id.tab_indicator_list).performClick();
		// Six entries, written as the sum of the parts the page list is made of.
		waitUntil("yesterday's pages", () -> pageList(home).getAdapter().getCount() == 1 + 1 + 2 + 1 + 1);
		assertEquals(PaperServer.date(1), requests("page_list").get(requests("page_list").size() - 1).get("d"));

		home.findViewById(R.id.tab_indicator_pdf).performClick();
		// The pager is done when it has two pages and some coords_list request carried yesterday's
		// date.
		waitUntil("yesterday's print pages", () -> pager.getAdapter().getCount() == 2
				&& requests("coords_list").stream().anyMatch(r -> PaperServer.date(1).equals(r.get("d"))));
		assertEquals("today's pages leave the pager", 2, pager.getChildCount());

		// Picked again, the day comes from the database.
		PaperServer.start();
		home.findViewById(R.id.tab_indicator_news).performClick();
		pickYesterday(group);
		waitUntil("yesterday's saved news", () -> newsList(home).getAdapter().getCount() == 4);
		// The request log is empty after the restart, so the second pick made no news request at
		// all.
		assertTrue(requests("news_rec_list").isEmpty());
	}

	@Test
	public void downloadingAPastDayKeepsItForReadingWithoutTheServer() throws Exception {
		MainActivityGroup group = withHistory();
		group.findViewById(R.id.main_history_btn).performClick();
		group.findViewById(R.id.iv_history_undownloaded_2).performClick();
		// The downloading row shows at once, before the download finishes.
		assertEquals(View.VISIBLE, group.findViewById(R.id.ll_history_downloading_2).getVisibility());
		waitUntil("the download", () -> group.findViewById(R.id.iv_history_downloaded_2).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, group.findViewById(R.id.ll_history_downloading_2).getVisibility());
		// Completion is stored as a boolean preference keyed by the day's date string.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(group).getBoolean(PaperServer.date(1), false));
		// The articles of both pages, and again those of the recommended list.
		assertEquals(5, requests("news_content").size());
		for (PaperServer.Request r : requests("news_content")) {
			// Every article request names one of the ids 2001 to 2003. The five requests therefore
			// repeat ids, and three detail rows are saved.
			assertTrue(r.get("nsid").matches("200[123]"));
		}
		assertEquals(2, requests("coords_list").size());
		assertEquals(3, rows("people_news_detail"));
		assertEquals(2, rows("pdf_image"));

		// The new screen is built after the harness start, and the server is stopped before any of
		// the checks below.
		startServer();
		MainActivityGroup offline = Robolectric.buildActivity(MainActivityGroup.class).setup().get();
		PaperServer.stop();
		try {
			final HomePageActivity home = homePage(offline);
			waitUntil("the saved history list", () -> offline.findViewById(R.id.ll_history_paper_2).getVisibility() == View.VISIBLE);
			assertEquals(View.VISIBLE, offline.findViewById(R.id.iv_history_downloaded_2).getVisibility());
			pickYesterday(offline);
			waitUntil("yesterday's saved news", () -> newsList(home).getAdapter().getCount() == 4);
			final MyGallery gallery = (MyGallery) home.findViewById(R.id.slide_mygallery);
			waitUntil("yesterday's saved headlines", () -> gallery.getAdapter().getCount() > 0
					&& "2001".equals(((TopNews) gallery.getAdapter().getItem(0)).getNewsId()));
			home.findViewById(R.id.tab_indicator_list).performClick();
			waitUntil("yesterday's saved pages", () -> pageList(home).getAdapter().getCount() == 6);
			home.findViewById(R.id.tab_indicator_pdf).performClick();
			final ViewPager pager = (ViewPager) home.findViewById(R.id.pdf_gallery);
			// The first print page counts only once its image view has a background, which means
			// the saved image was loaded.
			waitUntil("yesterday's saved print page and its image", () -> pager.getChildCount() > 0
					&& pager.getChildAt(0).findViewById(R.id.pdf_image).getBackground() != null);
			// Article 2003, opened through ArticleTest.article while the server is stopped, still
			// shows its title.
			final TextView title = (TextView) ArticleTest.article("2003").findViewById(R.id.news_title);
			assertEquals("博物馆推出数字展厅", title.getText().toString());
		} finally {
			PaperServer.start();
		}
	}

	@Test
	public void aDownloadWithoutNetworkSaysSoAndDoesNotStart() throws Exception {
		MainActivityGroup group = withHistory();
		// Clearing the active network makes the app see the device as offline.
		shadowOf((ConnectivityManager) group.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		group.findViewById(R.id.main_history_btn).performClick();
		group.findViewById(R.id.iv_history_undownloaded_3).performClick();
		// The network check stops the download before it starts, so the icon stays and the
		// downloading row stays GONE.
		assertEquals(group.getString(R.string.error_network_message), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, group.findViewById(R.id.iv_history_undownloaded_3).getVisibility());
		assertEquals(View.GONE, group.findViewById(R.id.ll_history_downloading_3).getVisibility());
	}

	@Test
	public void aDayMarkedDownloadedShowsItsIconAndOffersNoDownload() throws Exception {
		// Marking date(2) as downloaded before the screen is built makes row 3, two days back,
		// show as downloaded.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean(PaperServer.date(2), true).commit();
		MainActivityGroup group = withHistory();
		waitUntil("row 3", () -> group.findViewById(R.id.ll_history_paper_3).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, group.findViewById(R.id.iv_history_downloaded_3).getVisibility());
		assertEquals(View.GONE, group.findViewById(R.id.iv_history_undownloaded_3).getVisibility());
		assertEquals(View.VISIBLE, group.findViewById(R.id.iv_history_undownloaded_2).getVisibility());
		// The hidden icon of a downloaded row carries no click listener, so it cannot start a
		// download.
		assertFalse(group.findViewById(R.id.iv_history_undownloaded_3).hasOnClickListeners());
	}

	@Test
	public void theHistoryParserKeepsEachIssuesDateWeekAndTitle() throws Exception {
		// Lower-case tags, readflag included, are read into the same fields as upper-case ones.
		@SuppressWarnings("unchecked")
		List<HistoryNewsPaper> papers = (List<HistoryNewsPaper>) parse(new HistoryPapersHandler(), "<root>"
				+ "<ITEM><DATE>2026-12-12</DATE><WEEK>星期六</WEEK><TITLE>今日</TITLE></ITEM>"
				+ "<item><date>2026-12-11</date><week>星期五</week><readflag>1</readflag></item></root>").getObjectList();
		assertEquals(2, papers.size());
		assertEquals("2026-12-12", papers.get(0).getDate());
		assertEquals("星期六", papers.get(0).getWeek());
		assertEquals("今日", papers.get(0).getTitle());
		assertEquals("2026-12-11", papers.get(1).getDate());
		assertEquals("1", papers.get(1).getReadFlag());
	}
}
