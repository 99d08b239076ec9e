package com.zenvadex;

import static com.zenvadex.Harness.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.R;
import com.zenvadex.activity.view.HotAreaImageView;
import com.zenvadex.pulltorefresh.PullToRefreshListView;
import com.zenvadex.utils.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Map;
import org.w3c.dom.Element;

import standin.PaperServer;

/** The paper page by page, the print edition with its article areas. */
@RunWith(HostRunner.class)
public class HomePaperTest {

	@Before
	public void setUp() throws Exception {
		startServer();
	}

	/**
	 * The refreshable view inside the pull-to-refresh wrapper is the ListView that holds the
	 * adapter.
	 */
	private static ListView pageList(HomePageActivity home) {
		return ((PullToRefreshListView) home.findViewById(R.id.home_page_list_layout)).getRefreshableView();
	}

	/** The row of the list whose first title is the given one. */
	private static View row(ListView list, String title) {
		// Only rows currently laid out are scanned, so a row that is off screen returns null, and
		// callers wait for it instead of asserting straight away.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView first = (TextView) list.getChildAt(i).findViewById(R.id.list_item_title1);
			if (first != null && title.equals(first.getText().toString())) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Test
	public void theListTabShowsEachPageWithItsArticlesAndOpensThem() throws Exception {
		MainActivityGroup group = mainScreen();
		final HomePageActivity home = homePage(group);
		home.findViewById(R.id.tab_indicator_list).performClick();
		// The adapter is built from both pages: item 1 is the first page's name row and item 4 is
		// one row joining two articles.
		waitUntil("both pages", () -> pageList(home).getAdapter().getCount() == 1 + 1 + 3 + 1 + 2);
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_page_list_layout).getVisibility());
		assertEquals("01版:要闻", ((Map<String, String>) pageList(home).getAdapter().getItem(1)).get("pagename"));
		Map<String, String> merged = (Map<String, String>) pageList(home).getAdapter().getItem(4);
		assertEquals("1", merged.get("flag"));
		// A merged row keeps both news ids in one string, joined by the separator seen here.
		assertEquals("1003@%#1004", merged.get("newsid"));

		waitUntil("the rows", () -> row(pageList(home), "冬季供暖准备就绪") != null);
		View double1 = row(pageList(home), "冬季供暖准备就绪");
		assertTrue("the row is shown", double1.isShown());
		assertEquals("地铁新线开通试运营", ((TextView) double1.findViewById(R.id.list_item_title2)).getText().toString());
		// The second half of the double row opens article 1004, with the type marking that it came
		// from the page list.
		double1.findViewById(R.id.list_double_layout2).performClick();
		Intent second = nextStarted(home);
		assertEquals("1004", second.getStringExtra("newsid"));
		assertEquals("page_interval", second.getStringExtra("type"));
		row(pageList(home), "沿海港口吞吐量创新高").findViewById(R.id.list_double_layout1).performClick();
		assertEquals("1001", nextStarted(home).getStringExtra("newsid"));

		pullToReload(home.findViewById(R.id.home_page_list_layout), "page_list");
	}

	@Test
	public void afterAPageWithoutNewsTheNextReloadStartsAgainFromTheFirstPage() throws Exception {
		// getElementsByTagName returns a live list, so item(0) is removed repeatedly until the
		// second page has no articles left.
		Element second = (Element) PaperServer.paper().getElementsByTagName("page").item(1);
		while (second.getElementsByTagName("article").getLength() > 0) {
			second.removeChild(second.getElementsByTagName("article").item(0));
		}
		final HomePageActivity home = homePage(mainScreen());
		home.findViewById(R.id.tab_indicator_list).performClick();
		// Two news_list requests show that the second page was asked for even though it came back
		// empty.
		waitUntil("the second page asked for", () -> requests("news_list").size() == 2);
		pullToReload(home.findViewById(R.id.home_page_list_layout), "news_list");
		// The request made on reload asks for page "01" again rather than continuing after the
		// empty page.
		assertEquals("01", requests("news_list").get(2).get("page"));
	}

	@Test
	public void theListTabShowsTheSavedPagesWhenTheServerIsDown() throws Exception {
		MainActivityGroup group = mainScreen();
		final HomePageActivity home = homePage(group);
		home.findViewById(R.id.tab_indicator_list).performClick();
		waitUntil("both pages saved", () -> rows("channel_list") == 2 && rows("channelnews_list") == 5);

		startServer();
		final MainActivityGroup later = Robolectric.buildActivity(MainActivityGroup.class).setup().get();
		// The server goes down after the screen is built but before the tab is opened, so the
		// tab's own load must use the database.
		PaperServer.stop();
		try {
			final HomePageActivity again = homePage(later);
			again.findViewById(R.id.tab_indicator_list).performClick();
			waitUntil("the saved pages", () -> pageList(again).getAdapter().getCount() == 8);
			assertTrue(requests("news_list").isEmpty());
		} finally {
			PaperServer.start();
		}
	}

	@Test
	public void thePdfTabPagesThroughThePrintPagesAndATapInAnAreaOpensItsArticle() throws Exception {
		MainActivityGroup group = mainScreen();
		final HomePageActivity home = homePage(group);
		home.findViewById(R.id.tab_indicator_pdf).performClick();
		final ViewPager pager = (ViewPager) home.findViewById(R.id.pdf_gallery);
		waitUntil("the pages", () -> pager.getAdapter().getCount() == 2);
		assertEquals(View.GONE, home.findViewById(R.id.home_page_news_time).getVisibility());
		final HotAreaImageView page = (HotAreaImageView) pager.getChildAt(0).findViewById(R.id.pdf_image);
		waitUntil("the page image and its areas", () -> page.getChildCount() == 4 && page.getBackground() != null);
		PaperServer.Request coords = requests("coords_list").get(0);
		int[] metrics = CommonUtils.getPdfMetrics(home);
		// The coordinate request carries the screen's page width and height, so the server's areas
		// are scaled to the same frame the taps use.
		assertEquals(String.valueOf(metrics[0]), coords.get("w"));
		assertEquals(String.valueOf(metrics[1]), coords.get("h"));

		// Article 1001 takes the top of page 01: 5%..95% across, 5%..40% down.
		tap(page, metrics[0] / 2f, metrics[1] * 0.2f);
		Intent article = nextStarted(home);
		assertEquals("1001", article.getStringExtra("newsid"));
		assertEquals("page_interval", article.getStringExtra("type"));
		// A point 75% across and 90% down lies in article 1004's area.
		tap(page, metrics[0] * 0.75f, metrics[1] * 0.9f);
		assertEquals("1004", nextStarted(home).getStringExtra("newsid"));
		// 41% down falls between the first area, which ends at 40%, and the area below it.
		tap(page, metrics[0] * 0.5f, metrics[1] * 0.41f);
		assertNull("between the areas nothing opens", nextStarted(home));

		// Turning to the second page stores its image as well, giving two rows.
		pager.setCurrentItem(1);
		waitUntil("both pages saved", () -> rows("pdf_image") == 2);
	}
}
