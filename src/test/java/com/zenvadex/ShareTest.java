/*
 * Exercises the share menu of the article screen and of the picture screen. A helper opens the
 * eight-entry menu, taps one entry and returns the intent the screen then started, or null when
 * nothing was started. Entries 0 to 3 hand the article to apps found by package name, entries 4 to
 * 6 reach three posting services, each through a sign-in step the first time, and entry 7 opens
 * the SMS composer. Sign-in state carries over between shares through shared preferences: the
 * saved username serves entry 4 and the token with its expiry serves entry 5. Posts are checked
 * through the requests the server recorded.
 */
package com.zenvadex;

import static com.zenvadex.ArticleTest.article;
import static com.zenvadex.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.GridView;

import java.io.File;

import com.zenvadex.activity.ImageActivity;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.RmLoginActivity;
import com.zenvadex.share.sina.ShareActivity;
import com.zenvadex.share.tencent.Authorize;
import com.zenvadex.utils.FileUtil;
import com.zenvadex.utils.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PaperServer;

/** Sharing an article or a picture. */
@RunWith(HostRunner.class)
public class ShareTest {

	@Before
	public void setUp() throws Exception {
		startServer();
	}

	/** Opens the share menu of the screen and taps the item at the position. */
	private static Intent share(Activity screen, int shareButton, int item) {
		screen.findViewById(shareButton).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) menu.findViewById(R.id.content_gridview);
		// The menu lists eight entries, and each label must match the detail_share_item string
		// array at the same position.
		assertEquals(8, grid.getAdapter().getCount());
		assertEquals(screen.getResources().getStringArray(R.array.detail_share_item)[item], grid.getAdapter().getItem(item));
		grid.performItemClick(null, item, item);
		// Tapping an entry dismisses the menu.
		assertFalse(menu.isShowing());
		// Returns null when the tap started no activity, as when the needed app is not installed.
		return nextStarted(screen);
	}

	private static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// Registers the package with Robolectric's package manager, so the app's check for an
		// installed app finds it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	private static ImageActivity picture() throws Exception {
		final ImageActivity image = start(new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
				.putExtra("image_url", PaperServer.BASE + "/img/a1001.png")
				.putExtra("url", PaperServer.BASE + "/read/share-1001.html").putExtra("title", "港口的清晨"));
		// The picture screen loads the image from image_url, and sharing waits until it is shown.
		waitUntil("the picture", () -> ((android.widget.ImageView) image.findViewById(R.id.news_large_picture)).getDrawable() != null);
		return image;
	}

	/** Starts the share screen and sends its text. */
	private static ShareActivity send(Intent intent) throws Exception {
		final ShareActivity screen = start(intent);
		screen.findViewById(R.id.btnSend).performClick();
		// The share screen finishes once the post completes, so this wait covers the request to
		// the server.
		waitUntil("the post", () -> screen.isFinishing());
		return screen;
	}

	@Test
	public void weChatAndYixinNeedTheirAppAndHandItTheArticle() throws Exception {
		NewsDetailActivity detail = article("1001");
		// Before com.tencent.mm is installed, entry 0 starts nothing and only shows
		// share_wx_support_error as a toast; entry 3 does the same for im.yixin.
		assertNull(share(detail, R.id.iv_detail_share, 0));
		assertEquals(detail.getString(R.string.share_wx_support_error), ShadowToast.getTextOfLatestToast());
		assertNull(share(detail, R.id.iv_detail_share, 3));
		assertEquals(detail.getString(R.string.share_yx_support_error), ShadowToast.getTextOfLatestToast());

		install("com.tencent.mm");
		install("im.yixin");
		// Entry 0 sends the article title as the subject and the share URL to com.tencent.mm with
		// scene 0; entry 1 differs only in using scene 1.
		Intent friend = share(detail, R.id.iv_detail_share, 0);
		assertEquals("com.tencent.mm", friend.getPackage());
		assertEquals("沿海港口吞吐量创新高", friend.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(PaperServer.BASE + "/read/share-1001.html", friend.getStringExtra("url"));
		assertEquals(0, friend.getIntExtra("scene", -1));
		assertEquals(1, share(detail, R.id.iv_detail_share, 1).getIntExtra("scene", -1));
		// Entries 2 and 3 target im.yixin, with the string scenes session and timeline.
		Intent yixin = share(detail, R.id.iv_detail_share, 2);
		assertEquals("im.yixin", yixin.getPackage());
		assertEquals("session", yixin.getStringExtra("scene"));
		assertEquals("timeline", share(detail, R.id.iv_detail_share, 3).getStringExtra("scene"));
	}

	@Test
	public void thePapersMicroblogAsksForTheAccountThenPostsTheTextAndFromThePictureScreenThePicture() throws Exception {
		// The home list caches the article's picture first, under the list's own type.
		final File thumbnail = new File(FileUtil.getPhoneCacheDirPath(RuntimeEnvironment.getApplication()),
				"image/img_6_" + MD5Util.getMD5((PaperServer.BASE + "/img/a1001.png").getBytes()) + ".jpg");
		mainScreen();
		// Waits until the home list has saved its copy, so the file exists before the article and
		// the picture screen open.
		waitUntil("the home list's thumbnail", () -> thumbnail.exists());
		NewsDetailActivity detail = article("1001");
		// With no saved username, entry 4 opens the login screen first.
		Intent login = share(detail, R.id.iv_detail_share, 4);
		assertEquals(RmLoginActivity.class.getName(), login.getComponent().getClassName());
		final RmLoginActivity screen = start(login);
		((EditText) screen.findViewById(R.id.rm_username)).setText("reader");
		((EditText) screen.findViewById(R.id.rm_password)).setText("wrong");
		screen.findViewById(R.id.rm_sub_button).performClick();
		// A wrong password leaves the login screen open and shows verify_failed as a toast.
		waitUntil("the refusal", () -> screen.getString(R.string.verify_failed).equals(ShadowToast.getTextOfLatestToast()));
		((EditText) screen.findViewById(R.id.rm_password)).setText("secret");
		screen.findViewById(R.id.rm_sub_button).performClick();
		waitUntil("the login", () -> screen.isFinishing());
		// A successful login saves the username, which lets later shares through entry 4 skip the
		// login.
		assertEquals("reader", PreferenceManager.getDefaultSharedPreferences(screen).getString("username", ""));
		// The login screen itself starts the share screen, with weibo type rm.
		Intent post = nextStarted(screen);
		assertEquals("rm", post.getStringExtra(ShareActivity.EXTRA_WEIBO_TYPE));
		send(post);
		assertEquals(detail.getString(R.string.send_sucess), ShadowToast.getTextOfLatestToast());
		PaperServer.Request text = requests("phonepublishMB.action").get(0);
		// The text post begins with the article title in 【】 brackets.
		assertTrue(text.get("message").startsWith("【沿海港口吞吐量创新高】"));

		// With the account saved, the picture screen goes straight to posting, picture and all.
		ImageActivity image = picture();
		// From the picture screen, the same entry starts ShareActivity directly because the
		// username is now saved.
		Intent withPicture = share(image, R.id.large_picture_share, 4);
		assertEquals(ShareActivity.class.getName(), withPicture.getComponent().getClassName());
		send(withPicture);
		// The picture goes to a different action than the text post, with the saved username and a
		// non-empty body.
		PaperServer.Request upload = requests("phonepublishMBpro.action").get(0);
		assertEquals("reader", upload.get("userName"));
		assertTrue(upload.body.length > 0);
	}

	@Test
	public void sinaSignsInOnceThenPostsTheTextAndThePicture() throws Exception {
		NewsDetailActivity detail = article("1001");
		Intent first = share(detail, R.id.iv_detail_share, 5);
		assertEquals(ShareActivity.class.getName(), first.getComponent().getClassName());
		assertEquals("sina", first.getStringExtra(ShareActivity.EXTRA_WEIBO_TYPE));
		// The token is stored as three comma-separated parts. The first is the access token passed
		// to the share screen, and the third is an expiry in milliseconds that must lie in the
		// future.
		String saved = PreferenceManager.getDefaultSharedPreferences(detail).getString("sina_access_token_expert", "");
		String[] token = saved.split(",");
		assertEquals(3, token.length);
		assertTrue(Long.parseLong(token[2]) > System.currentTimeMillis());
		assertEquals(token[0], first.getStringExtra(ShareActivity.EXTRA_ACCESS_TOKEN));
		send(first);
		PaperServer.Request update = requests("/2/statuses/update.json").get(0);
		assertEquals(token[0], update.get("access_token"));
		assertTrue(update.get("status").startsWith("【沿海港口吞吐量创新高】"));

		// The saved, unexpired token leads straight to the share screen; from the picture screen
		// the picture is uploaded with the text.
		ImageActivity image = picture();
		Intent second = share(image, R.id.large_picture_share, 5);
		assertEquals(token[0], second.getStringExtra(ShareActivity.EXTRA_ACCESS_TOKEN));
		// The saved string is unchanged, so the second share reused the token rather than signing
		// in again.
		assertEquals(saved, PreferenceManager.getDefaultSharedPreferences(detail).getString("sina_access_token_expert", ""));
		send(second);
		PaperServer.Request upload = requests("/2/statuses/upload.json").get(0);
		// The picture is referred to by a file: value in the pic parameter.
		assertTrue(upload.get("pic").startsWith("file:"));
		assertEquals(token[0], upload.get("access_token"));

		// An expired token signs in again.
		PreferenceManager.getDefaultSharedPreferences(detail).edit()
				.putString("sina_access_token_expert", "old,key," + (System.currentTimeMillis() - 1000)).commit();
		// Worked case: an expiry 1000 ms before now counts as expired, so this share signs in
		// again and does not pass on the old token.
		Intent third = share(detail, R.id.iv_detail_share, 5);
		assertNotEquals("old", third.getStringExtra(ShareActivity.EXTRA_ACCESS_TOKEN));
	}

	@Test
	public void aRepeatedSinaPostIsRefusedWithTheReason() throws Exception {
		NewsDetailActivity detail = article("1001");
		send(share(detail, R.id.iv_detail_share, 5));
		// Posting identical text twice gets the second post refused, and the toast joins
		// send_failed and repeat_content.
		send(share(detail, R.id.iv_detail_share, 5));
		assertEquals(detail.getString(R.string.send_failed) + detail.getString(R.string.repeat_content),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tencentSignsInOnceThenPosts() throws Exception {
		NewsDetailActivity detail = article("1001");
		Intent signIn = share(detail, R.id.iv_detail_share, 6);
		// The first share through entry 6 goes through the Authorize screen, and starting that
		// screen starts the share screen with type tentent.
		assertEquals(Authorize.class.getName(), signIn.getComponent().getClassName());
		Authorize authorize = start(signIn);
		Intent post = nextStarted(authorize);
		assertEquals("tentent", post.getStringExtra(ShareActivity.EXTRA_WEIBO_TYPE));
		send(post);
		assertEquals(detail.getString(R.string.errcode_success), ShadowToast.getTextOfLatestToast());

		// Once signed in, entry 6 goes straight to ShareActivity.
		Intent again = share(detail, R.id.iv_detail_share, 6);
		assertEquals(ShareActivity.class.getName(), again.getComponent().getClassName());
	}

	@Test
	public void smsOpensTheComposerWithTheArticle() throws Exception {
		NewsDetailActivity detail = article("1001");
		Intent sms = share(detail, R.id.iv_detail_share, 7);
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		// The body is the bracketed title, one space, then the share URL.
		assertEquals("【沿海港口吞吐量创新高】 " + PaperServer.BASE + "/read/share-1001.html", sms.getStringExtra("sms_body"));
	}
}
