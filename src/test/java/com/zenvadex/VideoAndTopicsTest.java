/*
 * Drives the video and topics tabs of MainActivityGroup against PaperServer, reaching each tab by
 * a click on its menu key and then reading the group's current activity. The video tests check the
 * day-grouped list, its carousel, item clicks, and the stored copy shown while the server is down.
 * The topics test checks the WebView's load, its back, forward and refresh keys, and the toast
 * shown without a network. setUp starts the server before each test.
 */
package com.zenvadex;

import static com.zenvadex.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvadex.activity.HomeVideoListActivity;
import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.SubjectActivity;
import com.zenvadex.activity.view.MyGallery;
import com.zenvadex.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.PaperServer;

/** The video tab, the topics tab, both opened by their menu keys. */
@RunWith(HostRunner.class)
public class VideoAndTopicsTest {

	@Before
	public void setUp() throws Exception {
		startServer();
	}

	private static HomeVideoListActivity videos(MainActivityGroup group) {
		// The click must make the video activity the group's current one, or the cast below fails.
		group.findViewById(R.id.video_item).performClick();
		return (HomeVideoListActivity) group.getCurrentActivity();
	}

	private static ListView list(HomeVideoListActivity videos) {
		return ((PullToRefreshListView) videos.findViewById(R.id.video_page_news_layout)).getRefreshableView();
	}

	@Test
	public void theVideoTabListsVideosByDayWithItsCarouselAndOpensTheArticle() throws Exception {
		MainActivityGroup group = mainScreen();
		final HomeVideoListActivity videos = videos(group);
		assertEquals("视频", ((TextView) group.findViewById(R.id.main_title)).getText().toString());
		// Four adapter rows, with positions 2 and 3 holding today's and yesterday's videos;
		// positions 0 and 1 are not videos, and 1 is the carousel's row.
		waitUntil("the videos", () -> list(videos).getAdapter().getCount() == 4);
		PaperServer.Request request = requests("video_list").get(0);
		// The first video_list request asks for seven days of videos.
		assertEquals("7", request.get("days"));
		View today = list(videos).getAdapter().getView(2, null, list(videos));
		View yesterday = list(videos).getAdapter().getView(3, null, list(videos));
		assertEquals("山区果园迎来丰收", ((TextView) today.findViewById(R.id.tv_video_title)).getText().toString());
		assertEquals(PaperServer.date(0), ((TextView) today.findViewById(R.id.video_item_group_date)).getText().toString());
		assertEquals(PaperServer.date(1), ((TextView) yesterday.findViewById(R.id.video_item_group_date)).getText().toString());
		assertEquals(View.VISIBLE, yesterday.findViewById(R.id.video_item_news_time).getVisibility());
		waitUntil("the thumbnail", () -> ((android.widget.ImageView) today.findViewById(R.id.video_list_thumb)).getDrawable() != null);
		// Reused for a row whose thumbnail is not to load, the row shows none.
		videos.getSp().edit().putBoolean("notloadimg", true).commit();
		// Today's loaded row goes in as convertView for position 3, so the adapter must set the
		// thumbnail's visibility on every bind, not only when a row is inflated.
		assertEquals(View.GONE, list(videos).getAdapter().getView(3, today, list(videos)).findViewById(R.id.video_list_thumb).getVisibility());

		final MyGallery gallery = (MyGallery) videos.findViewById(R.id.slide_mygallery);
		waitUntil("the carousel", () -> gallery.getAdapter() != null && gallery.getAdapter().getCount() == 2);
		// The latest headpic request, the one behind the carousel, must carry type 6.
		assertEquals("6", requests("headpic").get(requests("headpic").size() - 1).get("type"));

		// Positions follow the rows above: 1 is the carousel and starts nothing, while 3 is
		// yesterday's video and opens NewsDetailActivity with its id.
		list(videos).performItemClick(null, 1, 1);
		assertNull("the carousel's row opens nothing", nextStarted(videos));
		list(videos).performItemClick(null, 3, 3);
		Intent open = nextStarted(videos);
		assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("2003", open.getStringExtra("newsid"));

		pullToReload(videos.findViewById(R.id.video_page_news_layout), "video_list");
	}

	@Test
	public void theVideoTabShowsTheSavedVideosWhenTheServerIsDown() throws Exception {
		final HomeVideoListActivity videos = videos(mainScreen());
		// Also waiting for two rows in videopage_news makes sure the list is stored before the
		// server goes away; the four adapter rows hold those two videos.
		waitUntil("the videos saved", () -> list(videos).getAdapter().getCount() == 4 && rows("videopage_news") == 2);
		startServer();
		// A fresh group is built while the server runs, then the server stops before the video tab
		// opens, so the tab itself loads against a stopped server and must show the stored rows.
		MainActivityGroup later = Robolectric.buildActivity(MainActivityGroup.class).setup().get();
		PaperServer.stop();
		try {
			final HomeVideoListActivity saved = videos(later);
			waitUntil("the saved videos", () -> list(saved).getAdapter().getCount() == 4);
		} finally {
			PaperServer.start();
		}
	}

	@Test
	public void theTopicsTabLoadsTheTopicPageWithRefreshBackAndForward() throws Exception {
		MainActivityGroup group = mainScreen();
		group.findViewById(R.id.subject_item).performClick();
		final SubjectActivity topics = (SubjectActivity) group.getCurrentActivity();
		assertEquals("专题", ((TextView) group.findViewById(R.id.main_title)).getText().toString());
		final WebView web = (WebView) topics.findViewById(R.id.main_subject_webview);
		waitUntil("the topic page", () -> (PaperServer.BASE + "/topic/index.html").equals(shadowOf(web).getLastLoadedUrl()));
		// Two history entries are pushed first so the WebView has pages to move between; the
		// shadow then counts one call for each of the three keys.
		shadowOf(web).pushEntryToHistory(PaperServer.BASE + "/topic/index.html");
		shadowOf(web).pushEntryToHistory(PaperServer.BASE + "/topic/more.html");
		topics.findViewById(R.id.subject_goback).performClick();
		topics.findViewById(R.id.subject_goforward).performClick();
		topics.findViewById(R.id.subject_refresh).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
		assertEquals(1, shadowOf(web).getReloadInvocations());

		// With no active network, tapping the topics key again shows the network error toast.
		shadowOf((ConnectivityManager) group.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		group.findViewById(R.id.subject_item).performClick();
		assertEquals(group.getString(R.string.error_network_message), ShadowToast.getTextOfLatestToast());
	}
}
