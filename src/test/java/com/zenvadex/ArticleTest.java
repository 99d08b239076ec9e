package com.zenvadex;

import static com.zenvadex.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvadex.activity.BroswerActivity;
import com.zenvadex.activity.ImageActivity;
import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.PdfActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.VideoViewActivity;
import com.zenvadex.activity.view.HotAreaImageView;
import com.zenvadex.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.PaperServer;

/** The article, font size, a picture large, saving it, its print page, video, linked pages. */
@RunWith(HostRunner.class)
public class ArticleTest {

	@Before
	public void setUp() throws Exception {
		startServer();
	}

	/** The article screen as the home news list opens it. */
	static NewsDetailActivity article(String newsId) throws Exception {
		// The extras "newsid" and "type" = "news_interval" are the ones the home news list passes,
		// so the screen takes the same loading path.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
				.putExtra("newsid", newsId).putExtra("type", "news_interval");
		final NewsDetailActivity detail = start(intent);
		// The title text fills in only after the background load posts to the main thread, so its
		// non-empty length marks the article as loaded.
		waitUntil("the article", () -> ((TextView) detail.findViewById(R.id.news_title)).getText().length() > 0);
		return detail;
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void anArticleFromTheNewsListShowsItsTextAndPicturesAndIsKeptForReadingOffline() throws Exception {
		MainActivityGroup group = mainScreen();
		ListView list = ((PullToRefreshListView) homePage(group).findViewById(R.id.home_page_news_layout)).getRefreshableView();
		// Clicking list position 2 opens the article that the expected values below belong to,
		// article 1001.
		list.performItemClick(null, 2, 2);
		final NewsDetailActivity detail = start(nextStarted(homePage(group)));
		waitUntil("the article", () -> text(detail, R.id.news_title).length() > 0);
		assertEquals("沿海港口吞吐量创新高", text(detail, R.id.news_title));
		assertEquals("来源：本报", text(detail, R.id.news_source));
		assertEquals(PaperServer.date(0), text(detail, R.id.news_pubdate));
		assertEquals("01版 : 要闻", text(detail, R.id.tv_news_red_title));
		assertEquals("　　今年前十一个月，沿海主要港口货物吞吐量同比增长百分之六。\n\n　　港口部门表示，自动化码头的投用提高了装卸效率。",
				text(detail, R.id.news_content));
		final ViewGroup pictures = (ViewGroup) detail.findViewById(R.id.img_list_layout);
		waitUntil("both pictures", () -> pictures.getChildCount() == 2);
		// One row in the detail table shows that the loaded article was stored, which the offline
		// step further down depends on.
		waitUntil("the article saved", () -> rows("people_news_detail") == 1);

		// The article advert (place 51) opens the in-app browser.
		waitUntil("the article advert", () -> detail.findViewById(R.id.iv_adv_content).getVisibility() == View.VISIBLE);
		// The place id is read from the most recent ad request, because earlier screens may have
		// asked for other places.
		assertEquals("51", requests("ad").get(requests("ad").size() - 1).get("place_id"));
		detail.findViewById(R.id.iv_adv_content).performClick();
		assertEquals(PaperServer.BASE + "/read/ad51.html", nextStarted(detail).getStringExtra("webview_link"));
		waitUntil("the advert click", () -> !requests("ad_click").isEmpty());

		PaperServer.stop();
		try {
			NewsDetailActivity offline = article("1001");
			assertEquals("沿海港口吞吐量创新高", text(offline, R.id.news_title));
		} finally {
			// The restart sits in finally so that a failed assertion still leaves the server
			// running for the rest of the run.
			PaperServer.start();
		}
	}

	@Test
	public void theFontSizeDialogChangesTheTextAndIsRemembered() throws Exception {
		NewsDetailActivity detail = article("1002");
		TextView content = (TextView) detail.findViewById(R.id.news_content);
		// getTextSize() is in pixels, so dividing by scaledDensity gives sp; with no stored choice
		// the dialog checks item 2, which gives 20 sp.
		assertEquals(20f, content.getTextSize() / detail.getResources().getDisplayMetrics().scaledDensity, 0.01);
		detail.findViewById(R.id.font_size).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(2, dialog.getListView().getCheckedItemPosition());
		// Item 0 gives 16 sp and stores 0 under "fontsize". The default of 2 passed to getInt only
		// matters when nothing is stored.
		shadowOf(dialog).clickOnItem(0);
		assertEquals(16f, content.getTextSize() / detail.getResources().getDisplayMetrics().scaledDensity, 0.01);
		assertEquals(0, detail.getSp().getInt("fontsize", 2));

		// A freshly built screen for the same article reads the stored choice and shows 16 sp,
		// which proves the setting is remembered.
		NewsDetailActivity again = article("1002");
		TextView later = (TextView) again.findViewById(R.id.news_content);
		assertEquals(16f, later.getTextSize() / again.getResources().getDisplayMetrics().scaledDensity, 0.01);
	}

	@Test
	public void aPictureOpensLargeAndClosesOnATapOrReturn() throws Exception {
		NewsDetailActivity detail = article("1001");
		final ViewGroup pictures = (ViewGroup) detail.findViewById(R.id.img_list_layout);
		waitUntil("both pictures", () -> pictures.getChildCount() == 2);
		// The two picture rows may come in either order, so the caption decides which image name
		// the large view must receive.
		for (int i = 0; i < 2; i++) {
			View item = pictures.getChildAt(i);
			item.findViewById(R.id.news_picture).performClick();
			Intent large = nextStarted(detail);
			String caption = ((TextView) item.findViewById(R.id.news_picture_text)).getText().toString();
			String expected = "港口的清晨".equals(caption) ? "a1001" : "a1001b";
			assertEquals(PaperServer.BASE + "/img/" + expected + ".png", large.getStringExtra("image_url"));
			assertEquals(caption, large.getStringExtra("title"));
		}

		// The large-picture screen is started directly with the same extras, so that its own close
		// controls can be tested.
		final ImageActivity image = start(new Intent(detail, ImageActivity.class)
				.putExtra("image_url", PaperServer.BASE + "/img/a1001.png").putExtra("title", "港口的清晨"));
		waitUntil("the large picture", () -> ((android.widget.ImageView) image.findViewById(R.id.news_large_picture)).getDrawable() != null);
		image.findViewById(R.id.news_large_picture).performClick();
		assertTrue(image.isFinishing());
		// This intent carries no title extra, which checks that the screen opens without one and
		// still closes through its return button.
		ImageActivity other = start(new Intent(detail, ImageActivity.class).putExtra("image_url", PaperServer.BASE + "/img/a1001.png"));
		other.findViewById(R.id.large_picture_return).performClick();
		assertTrue(other.isFinishing());
	}

	@Test
	public void savingAPictureWritesItToTheCardOrSaysItFailed() throws Exception {
		// Marking external storage as mounted lets the save path reach the card at all.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final ImageActivity image = start(new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
				.putExtra("image_url", PaperServer.BASE + "/img/a1002.png"));
		waitUntil("the large picture", () -> ((android.widget.ImageView) image.findViewById(R.id.news_large_picture)).getDrawable() != null);
		image.findViewById(R.id.large_picture_save).performClick();
		File[] saved = new File(Environment.getExternalStorageDirectory(), "PeopleDaily").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().startsWith("peopleDaily_picture_"));
		assertTrue(saved[0].length() > 0);
		assertEquals(image.getString(R.string.picture_save_success), ShadowToast.getTextOfLatestToast());

		// A file where the folder should be makes the save fail.
		for (File f : saved) {
			f.delete();
		}
		new File(Environment.getExternalStorageDirectory(), "PeopleDaily").delete();
		new File(Environment.getExternalStorageDirectory(), "PeopleDaily").createNewFile();
		image.findViewById(R.id.large_picture_save).performClick();
		assertEquals(image.getString(R.string.picture_save_fail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void thePageButtonOpensThePrintPageWithTheArticleMarkedAndItsAreaClosesIt() throws Exception {
		NewsDetailActivity detail = article("1002");
		detail.findViewById(R.id.iv_detail_pdf).performClick();
		Intent intent = nextStarted(detail);
		assertEquals(PdfActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("1002", intent.getStringExtra("newsid"));
		assertEquals("01", intent.getStringExtra("pagenum"));
		assertEquals(PaperServer.date(0), intent.getStringExtra("date"));
		final PdfActivity pdf = start(intent);
		final HotAreaImageView page = (HotAreaImageView) pdf.findViewById(R.id.detail_pdf_image);
		// Four child area views and a background image mean that both the page picture and its hot
		// areas have arrived.
		waitUntil("the page", () -> page.getChildCount() == 4 && page.getBackground() != null);
		// The metrics are used as width in [0] and height in [1], the same frame the tapped areas
		// are measured in.
		int[] metrics = com.zenvadex.utils.CommonUtils.getPdfMetrics(pdf);
		// Another article's area does nothing here; the article's own (42%..70% down) closes the page.
		tap(page, metrics[0] / 2f, metrics[1] * 0.2f);
		assertFalse(pdf.isFinishing());
		tap(page, metrics[0] / 2f, metrics[1] * 0.5f);
		assertTrue(pdf.isFinishing());
		// Finishing alone does not prove the page image was stored, so the test waits for the row
		// count.
		waitUntil("the page saved", () -> rows("pdf_image") == 1);
	}

	@Test
	public void theVideoThumbnailPlaysTheVideoAndReportsTheView() throws Exception {
		NewsDetailActivity detail = article("1005");
		assertEquals(View.VISIBLE, detail.findViewById(R.id.news_vedio_picture).getVisibility());
		detail.findViewById(R.id.news_vedio_picture).performClick();
		Intent play = nextStarted(detail);
		assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(PaperServer.BASE + "/video/v1005.mp4", play.getStringExtra("videoUrl1"));
		// This request is matched by its path rather than an act, and it is sent when the
		// thumbnail is clicked, before any player starts.
		waitUntil("the view count", () -> !requests("/index/mobile").isEmpty());
		assertEquals("1005", requests("/index/mobile").get(0).get("video_id"));
		VideoViewActivity video = start(play);
		android.widget.VideoView view = (android.widget.VideoView) video.findViewById(R.id.video_view);
		assertEquals(PaperServer.BASE + "/video/v1005.mp4", shadowOf(view).getVideoURIString());
		// ShadowVideoView reports START only when start() was called, so this shows that playback
		// begins on creation.
		assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
	}

	@Test
	public void theReadingLinkOpensTheInAppBrowserWithBackForwardAndRefresh() throws Exception {
		NewsDetailActivity detail = article("1001");
		assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_detail_reading_url).getVisibility());
		detail.findViewById(R.id.ll_detail_reading_url).performClick();
		Intent intent = nextStarted(detail);
		assertEquals(BroswerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(PaperServer.BASE + "/read/1001.html", intent.getStringExtra("webview_link"));
		final BroswerActivity browser = start(intent);
		final WebView web = (WebView) browser.findViewById(R.id.detail_webview);
		waitUntil("the page", () -> (PaperServer.BASE + "/read/1001.html").equals(shadowOf(web).getLastLoadedUrl()));
		// Robolectric's WebView keeps no history of its own: the pages visited are given to it.
		shadowOf(web).pushEntryToHistory(PaperServer.BASE + "/read/1001.html");
		shadowOf(web).pushEntryToHistory(PaperServer.BASE + "/read/more.html");
		browser.findViewById(R.id.webview_goback).performClick();
		assertEquals(PaperServer.BASE + "/read/1001.html", web.getOriginalUrl());
		browser.findViewById(R.id.webview_goforward).performClick();
		browser.findViewById(R.id.webview_refresh).performClick();
		// Each browser button is expected to call its WebView method exactly once.
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
		assertEquals(1, shadowOf(web).getReloadInvocations());

		// Opened from an article of the running app, leaving returns to it.
		browser.getApp().setAppStart(true);
		browser.findViewById(R.id.broswer_goback).performClick();
		assertTrue(browser.isFinishing());
		assertNull(nextStarted(browser));
		// Opened from the splash, leaving goes to the main screen.
		BroswerActivity fromSplash = start(new Intent(intent).putExtra("success", "Welcome"));
		fromSplash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivityGroup.class.getName(), nextStarted(fromSplash).getComponent().getClassName());
	}
}
