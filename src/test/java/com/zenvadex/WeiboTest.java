/*
 * Drives the microblog tab, with every request answered by PaperServer and checked through the
 * requests helper. The helpers below reach the tab by its menu key and map a post's index to its
 * list position. The tests cover the profile and paging, and following behind the sign-in that
 * completes at once. They also cover a start without a network, a post's picture and copy menu,
 * its comments, and a repost read back from the timeline.
 */
package com.zenvadex;

import static com.zenvadex.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.R;
import com.zenvadex.activity.ShareWeiboActivity;
import com.zenvadex.activity.SinaCommentListActivity;
import com.zenvadex.activity.SinaWeiboActivity;
import com.zenvadex.activity.SinaWeiboCommentActivity;
import com.zenvadex.activity.WeiboContentActivity;
import com.zenvadex.activity.WeiboImageActivity;
import com.zenvadex.entity.WeiboContent;
import com.zenvadex.pulltorefresh.PullToRefreshListView;
import com.zenvadex.utils.RmrbUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;

import java.util.List;

import standin.PaperServer;

/** The microblog tab, follow, a post, its comments, repost; opened by the menu key. */
@RunWith(HostRunner.class)
public class WeiboTest {

	@Before
	public void setUp() throws Exception {
		startServer();
	}

	private static SinaWeiboActivity microblog(MainActivityGroup group) throws Exception {
		group.findViewById(R.id.blog_item).performClick();
		final SinaWeiboActivity tab = (SinaWeiboActivity) group.getCurrentActivity();
		// More than three rows means at least one post has arrived. The adapter holds three rows
		// that are not posts, two before them and one after, which is why post and open add 2 and
		// the counts subtract 3.
		waitUntil("the timeline", () -> timeline(tab).getAdapter() != null && timeline(tab).getAdapter().getCount() > 3);
		return tab;
	}

	private static ListView timeline(SinaWeiboActivity tab) {
		return ((PullToRefreshListView) tab.findViewById(R.id.lv_weibo_content_list)).getRefreshableView();
	}

	private static WeiboContent post(SinaWeiboActivity tab, int index) {
		return (WeiboContent) timeline(tab).getAdapter().getItem(index + 2);
	}

	/** Opens a post of the timeline as a tap does. */
	private static WeiboContentActivity open(SinaWeiboActivity tab, int index) throws Exception {
		// A tap at the post's list position; the intent the tab starts is then launched as an
		// activity.
		timeline(tab).performItemClick(null, index + 2, index + 2);
		return start(nextStarted(tab));
	}

	@Test
	public void theTabShowsTheProfileAndTimelineAndLoadsMore() throws Exception {
		// Seventeen older statuses are added to the fixture's account, each inserted before its
		// first wcomment element, with ids ending 01 to 17.
		Element account = (Element) PaperServer.paper().getElementsByTagName("weibo").item(0);
		for (int i = 1; i <= 17; i++) {
			Element status = PaperServer.paper().getOwnerDocument().createElement("status");
			status.setAttribute("id", String.valueOf(3500000000000000L + i));
			status.setAttribute("created", "Thu Dec 10 08:00:00 +0800 2026");
			status.setAttribute("reposts", "0");
			status.setAttribute("comments", "0");
			status.setTextContent("旧微博" + i);
			account.insertBefore(status, account.getElementsByTagName("wcomment").item(0));
		}
		final SinaWeiboActivity tab = microblog(mainScreen());
		waitUntil("the profile", () -> ((TextView) tab.findViewById(R.id.tv_weibo_fans_count)).getText().length() > 0);
		// The profile counts 20 posts, so the fixture held 3 before these 17; the first page shows
		// 15 of the 20.
		assertEquals("1200粉丝 ", ((TextView) tab.findViewById(R.id.tv_weibo_fans_count)).getText().toString());
		assertEquals("20微博 ", ((TextView) tab.findViewById(R.id.tv_weibo_content_count)).getText().toString());
		assertEquals(15, timeline(tab).getAdapter().getCount() - 3);
		assertEquals("沿海港口吞吐量创新高 #今日要闻#", post(tab, 0).getText());
		// Position 3 is post 1, a repost, whose retweeted section shows the original's author and
		// text.
		View retweet = timeline(tab).getAdapter().getView(3, null, timeline(tab));
		assertEquals(View.VISIBLE, retweet.findViewById(R.id.ll_retweeted_status).getVisibility());
		assertEquals("港口日报: 自动化码头投入使用", ((TextView) retweet.findViewById(R.id.tv_retweeted_status)).getText().toString());

		tab.findViewById(R.id.bt_load_more).performClick();
		// Load more adds the remaining 5, and the first of the added statuses comes last in the
		// list.
		waitUntil("the older posts", () -> timeline(tab).getAdapter().getCount() - 3 == 20);
		assertEquals("旧微博1", post(tab, 19).getText());

		pullToReload(tab.findViewById(R.id.lv_weibo_content_list), "user_timeline.json");
	}

	@Test
	public void followSignsInFirstThenFollowsAndUnfollows() throws Exception {
		final SinaWeiboActivity tab = microblog(mainScreen());
		View follow = tab.findViewById(R.id.bt_weibo_attention);
		follow.performClick();
		assertFalse(tab.getSp().getString("access_token", "").isEmpty());
		assertTrue(requests("friendships/create.json").isEmpty());
		// Signed in, the profile is read again with the token; a user taps again once it shows.
		waitUntil("the profile read with the token", () -> requests("users/show.json").stream()
				.anyMatch(r -> r.get("access_token") != null));
		// A fixed 300 ms pause, timed by the wall clock from when that request is seen, gives the
		// profile time to show before the second tap.
		final long shown = System.currentTimeMillis() + 300;
		waitUntil("the profile shown", () -> System.currentTimeMillis() > shown);
		follow.performClick();
		// Following shows in the button's background, which switches to the unfollow drawable; the
		// next tap switches it back.
		waitUntil("following", () -> shadowOf(follow.getBackground()).getCreatedFromResId() == R.drawable.unfollow);
		assertEquals(1, requests("friendships/create.json").size());
		follow.performClick();
		waitUntil("unfollowed", () -> shadowOf(follow.getBackground()).getCreatedFromResId() == R.drawable.follow);
		assertEquals(1, requests("friendships/destroy.json").size());
		assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
		// The unfollow request names the account by screen_name.
		assertEquals("示例新闻官方", requests("friendships/destroy.json").get(0).get("screen_name"));
	}

	@Test
	public void withoutANetworkAtTheStartATapOnTheTimelineOpensThatPost() throws Exception {
		MainActivityGroup group = mainScreen();
		ConnectivityManager manager = (ConnectivityManager) group.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		ShadowConnectivityManager connectivity = shadowOf(manager);
		// The network is missing only while the tab opens and is restored before the timeline
		// loads, so the tab starts offline.
		connectivity.setActiveNetworkInfo(null);
		group.findViewById(R.id.blog_item).performClick();
		final SinaWeiboActivity tab = (SinaWeiboActivity) group.getCurrentActivity();
		connectivity.setActiveNetworkInfo(network);
		waitUntil("the timeline", () -> timeline(tab).getAdapter() != null && timeline(tab).getAdapter().getCount() > 1);
		// Here the list has a single header view and the first post sits at position 1, one less
		// than the offset open uses.
		assertEquals(1, timeline(tab).getHeaderViewsCount());
		timeline(tab).performItemClick(null, 1, 1);
		WeiboContentActivity content = start(nextStarted(tab));
		assertEquals("沿海港口吞吐量创新高 #今日要闻#", ((TextView) content.findViewById(R.id.tv_weibo_content)).getText().toString());
	}

	@Test
	public void aPostOpensWithItsPictureLargeAndItsTextCopied() throws Exception {
		SinaWeiboActivity tab = microblog(mainScreen());
		WeiboContentActivity content = open(tab, 0);
		assertEquals("沿海港口吞吐量创新高 #今日要闻#", ((TextView) content.findViewById(R.id.tv_weibo_content)).getText().toString());
		// The post's comment count reads 2, the two comments listed in the next test.
		assertEquals("2", ((TextView) content.findViewById(R.id.tv_weibo_commentlists)).getText().toString());
		content.findViewById(R.id.iv_weibo_image).performClick();
		// Tapping the picture starts the large view with the original-size URL, and the picture
		// loads asynchronously, hence the polling.
		Intent large = nextStarted(content);
		assertEquals(WeiboImageActivity.class.getName(), large.getComponent().getClassName());
		assertEquals(PaperServer.BASE + "/img/w3-original.png", large.getStringExtra("url"));
		final WeiboImageActivity image = start(large);
		waitUntil("the picture", () -> ((SmartImageView) image.findViewById(R.id.weibo_large_picture)).getDrawable() != null);

		content.findViewById(R.id.tv_weibo_content).performLongClick();
		// The long press opens a dialog whose first item copies the post's text to the clipboard.
		AlertDialog copy = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(copy).clickOnItem(0);
		ClipboardManager clipboard = (ClipboardManager) content.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("沿海港口吞吐量创新高 #今日要闻#", clipboard.getText().toString());

		WeiboContentActivity plain = open(tab, 2);
		// Post 2 has no picture, so its picture view is hidden outright.
		assertEquals("a post without a picture shows no picture area", View.GONE,
				plain.findViewById(R.id.iv_weibo_image).getVisibility());
	}

	@Test
	public void aPostsCommentsAreListedAndAWrittenOneJoinsThem() throws Exception {
		SinaWeiboActivity tab = microblog(mainScreen());
		WeiboContentActivity content = open(tab, 0);
		content.findViewById(R.id.ll_weibo_commentlists).performClick();
		Intent list = nextStarted(content);
		assertEquals(SinaCommentListActivity.class.getName(), list.getComponent().getClassName());
		final SinaCommentListActivity comments = start(list);
		final ListView rows = (ListView) comments.findViewById(R.id.lv_comment_list);
		// Two comments plus two rows that are not comments. Row 1 is the first comment, with its
		// author shown followed by a colon.
		waitUntil("the comments", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2 + 2);
		View first = rows.getAdapter().getView(1, null, rows);
		assertEquals("网友甲:", ((TextView) first.findViewById(R.id.tv_lv_weibo_username)).getText().toString());

		content.findViewById(R.id.iv_weibo_content_comment).performClick();
		Intent write = nextStarted(content);
		assertEquals(SinaWeiboCommentActivity.class.getName(), write.getComponent().getClassName());
		SinaWeiboCommentActivity writer = start(write);
		((EditText) writer.findViewById(R.id.et_comment_etEdit)).setText("说得好");
		writer.findViewById(R.id.btn_comment_Send).performClick();
		// Sending finishes the writer, and the create request carries the opened post's id.
		waitUntil("the comment posted", writer::isFinishing);
		assertEquals("3600000000000003", requests("comments/create.json").get(0).get("id"));

		// Reopening the same list intent gives three comments with the new one at row 1, so the
		// newest is listed first.
		final SinaCommentListActivity again = start(list);
		final ListView more = (ListView) again.findViewById(R.id.lv_comment_list);
		waitUntil("the new comment", () -> more.getAdapter() != null && more.getAdapter().getCount() == 3 + 2);
		assertEquals("说得好", ((TextView) more.getAdapter().getView(1, null, more).findViewById(R.id.tv_lv_weibo_content)).getText().toString());
	}

	@Test
	public void repostingWithARemarkSignsInThenPostsItToTheTimeline() throws Exception {
		SinaWeiboActivity tab = microblog(mainScreen());
		WeiboContentActivity content = open(tab, 2);
		content.findViewById(R.id.iv_weibo_content_repost).performClick();
		Intent repost = nextStarted(content);
		assertEquals(ShareWeiboActivity.class.getName(), repost.getComponent().getClassName());
		// Post 2's id reaches the repost screen together with a non-empty token.
		assertEquals("3600000000000001", repost.getStringExtra("weiboId"));
		assertFalse(repost.getStringExtra("access_token").isEmpty());
		ShareWeiboActivity share = start(repost);
		((EditText) share.findViewById(R.id.etEdit)).setText("早安");
		share.findViewById(R.id.btnSend).performClick();
		waitUntil("the repost", share::isFinishing);
		assertEquals("转发成功", ShadowToast.getTextOfLatestToast());

		// Read back through RmrbUtil, the repost comes first: its own text is the remark, and its
		// retweeted content is the original post's text.
		List<WeiboContent> timeline = RmrbUtil.getWeiboList(5);
		assertEquals("早安", timeline.get(0).getText());
		assertEquals("早安，今天的报纸已出版。", timeline.get(0).getRetweeted_status_content());
	}
}
