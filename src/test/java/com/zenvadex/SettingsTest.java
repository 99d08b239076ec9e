/*
 * Drives the settings screen the way a user reaches it, through the menu item of the main activity
 * group, and checks what each entry does. The push and no-picture toggles write shared
 * preferences, and the push toggle also stops or starts MsgPushService. Clearing the cache deletes
 * the image directory, and the font-size dialog stores a size. The about, feedback and
 * recommended-apps entries open their screens. The update test edits the server's document between
 * two checks so that the second check finds a newer version. Assertions read the recorded
 * requests, toasts, dialogs and the intents each screen starts.
 */
package com.zenvadex;

import static com.zenvadex.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvadex.activity.About;
import com.zenvadex.activity.AppRecommendActivity;
import com.zenvadex.activity.FeedBackActivity;
import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.MoreSettingActivity;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.view.MyGallery;
import com.zenvadex.service.MsgPushService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.PaperServer;

/** Settings, the update check, feedback, recommended apps. */
@RunWith(HostRunner.class)
public class SettingsTest {

	@Before
	public void setUp() throws Exception {
		startServer();
	}

	/** The settings screen, reached from the menu as a user does. */
	private static MoreSettingActivity settings(MainActivityGroup group) {
		// The menu item swaps the settings activity into the group, so it is read back as the
		// group's current activity rather than started by an intent.
		group.findViewById(R.id.more_item).performClick();
		return (MoreSettingActivity) group.getCurrentActivity();
	}

	@Test
	public void theTogglesSaveTheirSettingsAndTheNoPictureOneIsHonouredOffWifi() throws Exception {
		MainActivityGroup group = mainScreen();
		MoreSettingActivity settings = settings(group);
		final MyGallery gallery = (MyGallery) settings.findViewById(R.id.slide_mygallery);
		// The carousel must hold its two items before the screen's requests are checked.
		waitUntil("the carousel", () -> gallery.getAdapter() != null && gallery.getAdapter().getCount() == 2);
		// The last recorded request of each kind is the one checked, so any earlier requests with
		// the same name don't affect the assertion.
		assertEquals("5", requests("headpic").get(requests("headpic").size() - 1).get("type"));
		assertEquals("13", requests("ad").get(requests("ad").size() - 1).get("place_id"));

		CheckBox push = (CheckBox) settings.findViewById(R.id.toggle);
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Clears the start recorded when the main screen opened, so the started service read below
		// is the one the toggle causes.
		app.clearStartedServices();
		assertTrue(push.isChecked());
		push.performClick();
		assertFalse(push.isChecked());
		assertEquals(MsgPushService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
		// The default given to getBoolean is the opposite of the expected value, so the assertion
		// passes only if the toggle actually wrote the key; the later preference checks use the
		// same trick.
		assertFalse(settings.getSp().getBoolean(MoreSettingActivity.KEY_AUTO_PUSH, true));
		push.performClick();
		assertEquals(MsgPushService.class.getName(), app.getNextStartedService().getComponent().getClassName());
		assertTrue(settings.getSp().getBoolean(MoreSettingActivity.KEY_AUTO_PUSH, false));

		CheckBox pictures = (CheckBox) settings.findViewById(R.id.toggle_picture);
		// The no-picture toggle starts off and turns on with one tap.
		assertFalse(pictures.isChecked());
		pictures.performClick();
		assertTrue(pictures.isChecked());
		assertTrue(settings.getSp().getBoolean(MoreSettingActivity.KEY_NOT_LOAD_IMG, false));

		// Off Wi-Fi the news list and the article now leave their pictures out.
		group.findViewById(R.id.homepage_item).performClick();
		final ListView list = ((com.zenvadex.pulltorefresh.PullToRefreshListView) homePage(group)
				.findViewById(R.id.home_page_news_layout)).getRefreshableView();
		waitUntil("the news", () -> list.getAdapter().getCount() == 5);
		// The row is built through the adapter with no recycled view, so its image visibility
		// reflects the saved setting.
		View row = list.getAdapter().getView(2, null, list);
		assertEquals(View.GONE, row.findViewById(R.id.news_item_image).getVisibility());
		NewsDetailActivity article = ArticleTest.article("1001");
		// The article's picture container gets no child views at all.
		assertEquals(0, ((android.view.ViewGroup) article.findViewById(R.id.img_list_layout)).getChildCount());
	}

	@Test
	public void clearingTheCacheEmptiesTheImageCacheAndSaysSo() throws Exception {
		MainActivityGroup group = mainScreen();
		final File images = new File(com.zenvadex.utils.FileUtil.getPhoneCacheDirPath(group), "image");
		// list() returns null while the directory is missing, so the wait needs both the directory
		// and at least one cached file before the cache is cleared.
		waitUntil("cached pictures", () -> images.list() != null && images.list().length > 0);
		MoreSettingActivity settings = settings(group);
		settings.findViewById(R.id.ll_cache_clear).performClick();
		waitUntil("the clearing", () -> settings.getString(R.string.del_cache_success).equals(ShadowToast.getTextOfLatestToast()));
		// The image directory itself is removed, not just emptied.
		assertFalse(images.exists());
	}

	@Test
	public void theFontSizeItemAndAboutOpenFromTheSettings() throws Exception {
		MoreSettingActivity settings = settings(mainScreen());
		settings.findViewById(R.id.ll_content_size).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 3 of the size dialog stores the float size 22 under font_size and the chosen index
		// 3 under fontsize.
		shadowOf(dialog).clickOnItem(3);
		assertEquals(22f, settings.getSp().getFloat("font_size", 0), 0.01);
		assertEquals(3, settings.getSp().getInt("fontsize", 0));

		settings.findViewById(R.id.ll_about_us).performClick();
		// nextStarted gives the intent the settings screen started, and start brings that activity
		// up.
		Intent about = nextStarted(settings);
		assertEquals(About.class.getName(), about.getComponent().getClassName());
		About screen = start(about);
		assertEquals("版本 1.0", ((TextView) screen.findViewById(R.id.about_version)).getText().toString());
		screen.findViewById(R.id.about_goback).performClick();
		// The back control finishes the about screen.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void checkingForAnUpdateOffersANewerVersionAndRefusesAPackageNotSignedAsThisApp() throws Exception {
		// The update download later writes to external storage, so the storage state is set to
		// mounted before the app starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivityGroup group = mainScreen();
		waitUntil("the silent start-up check", () -> !requests("rmw_version.php").isEmpty());
		// The check made at start-up finds no newer version and shows no dialog.
		assertNull(ShadowDialog.getLatestDialog());
		MoreSettingActivity settings = settings(group);
		settings.findViewById(R.id.ll_update).performClick();
		waitUntil("no newer version", () -> settings.getString(R.string.check_update_fail).equals(ShadowToast.getTextOfLatestToast()));

		((org.w3c.dom.Element) PaperServer.paper().getElementsByTagName("version").item(0)).setAttribute("code", "1.1");
		settings.findViewById(R.id.ll_update).performClick();
		waitUntil("the offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		// The offer joins the check_version_update text with the release text from the server's
		// document.
		assertEquals(settings.getString(R.string.check_version_update) + "新版支持夜间模式", shadowOf(offer).getMessage().toString());
		// Resets the toasts so the wait below cannot match the check_update_fail toast left by the
		// first check.
		ShadowToast.reset();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The package is requested and downloaded, and then the refusal shows the same
		// check_update_fail text.
		waitUntil("the download and the check", () -> !requests("rmrbhwb.apk").isEmpty()
				&& settings.getString(R.string.check_update_fail).equals(ShadowToast.getTextOfLatestToast()));
		// Files in external storage whose names start with PeopleClients are the downloaded
		// package, and none may remain.
		String[] left = Environment.getExternalStorageDirectory().list((dir, name) -> name.startsWith("PeopleClients"));
		assertEquals("the refused package is deleted", 0, left.length);
		assertNull("nothing is handed to the installer", nextStarted(settings));
	}

	@Test
	public void feedbackIsPostedAndAnEmptyOneIsRefused() throws Exception {
		MoreSettingActivity settings = settings(mainScreen());
		settings.findViewById(R.id.ll_feedback).performClick();
		final FeedBackActivity feedback = start(nextStarted(settings));
		feedback.findViewById(R.id.feedback_submit).performClick();
		// Submitting with an empty message shows the hint as a toast instead of posting.
		assertEquals(feedback.getString(R.string.feedback_hint), ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.feedback_msg)).setText("字再大一点");
		((EditText) feedback.findViewById(R.id.feedback_contacts)).setText("reader@example.org");
		feedback.findViewById(R.id.feedback_submit).performClick();
		// The feedback screen finishes only once the post has gone through.
		waitUntil("the post", () -> feedback.isFinishing());
		assertEquals(feedback.getString(R.string.feedback_submit_success), ShadowToast.getTextOfLatestToast());
		PaperServer.Request post = requests("feedback").get(0);
		assertEquals("字再大一点", post.get("message"));
		assertEquals("reader@example.org", post.get("contact"));
		// client_ver is the app's version, 1.0, the same as the about screen shows.
		assertEquals("1.0", post.get("client_ver"));
	}

	@Test
	public void recommendedAppsAreListedWithIconsAndOpenTheirLinks() throws Exception {
		MoreSettingActivity settings = settings(mainScreen());
		settings.findViewById(R.id.ll_recommend).performClick();
		final AppRecommendActivity apps = start(nextStarted(settings));
		final ListView list = (ListView) apps.findViewById(R.id.lv_app_recommend);
		// The wait allows a null adapter until the list holds its two apps.
		waitUntil("the apps", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		final View row = list.getAdapter().getView(0, null, list);
		assertEquals("海外新闻HD", ((TextView) row.findViewById(R.id.tv_item_app_recommend)).getText().toString());
		// The icon arrives after the row is built, so its drawable has to be waited for.
		waitUntil("the icon", () -> ((android.widget.ImageView) row.findViewById(R.id.iv_app_recommend)).getDrawable() != null);
		// Taps position 1, and the started intent carries that app's link as ACTION_VIEW data.
		list.performItemClick(row, 1, 1);
		Intent open = nextStarted(apps);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(PaperServer.BASE + "/apps/audio.html", open.getDataString());
	}
}
