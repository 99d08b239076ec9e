package com.zenvadex;

import static com.zenvadex.ArticleTest.article;
import static com.zenvadex.Harness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvadex.activity.CommentContentActivity;
import com.zenvadex.activity.FavoriteActivity;
import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.R;
import com.zenvadex.entity.Comment;
import com.zenvadex.entity.Favorite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;

import standin.PaperServer;

/** Reading comments, writing one, favorite an article, the favorites, deleting one. */
@RunWith(HostRunner.class)
public class CommentsAndFavoritesTest {

	@Before
	public void setUp() throws Exception {
		startServer();
	}

	/** Gives article 1002 the given number of comments, the newest with the highest id. */
	private static void comments(int count) {
		for (int i = 1; i <= count; i++) {
			Element c = PaperServer.paper().getOwnerDocument().createElement("comment");
			c.setAttribute("article", "1002");
			c.setAttribute("id", String.valueOf(6000 + count - i));
			c.setAttribute("author", "读者" + (count - i));
			c.setAttribute("date", "2026-01-01");
			c.setTextContent("评论" + (count - i));
			PaperServer.paper().appendChild(c);
		}
	}

	@Test
	public void theArticleShowsItsLatestCommentsAndTheFullListLoadsPageByPage() throws Exception {
		comments(25);
		NewsDetailActivity detail = article("1002");
		final ViewGroup preview = (ViewGroup) detail.findViewById(R.id.news_comment_layout);
		// Six children means the five newest comments plus a closing row; the request's count of
		// "5" shows the preview asks for five.
		waitUntil("the preview", () -> preview.getChildCount() == 6);
		assertEquals("评论24", ((TextView) preview.getChildAt(0).findViewById(R.id.comment_content)).getText().toString());
		assertEquals("5", requests("comment_list").get(0).get("count"));

		// Child 5 is that closing row, and clicking it asks for the full comment list.
		preview.getChildAt(5).performClick();
		Intent all = nextStarted(detail);
		assertEquals(CommentContentActivity.class.getName(), all.getComponent().getClassName());
		detail.findViewById(R.id.iv_detail_comment).performClick();
		// The comment button passes the total of 25 to the next screen as a string extra.
		assertEquals("25", nextStarted(detail).getStringExtra("news_comment_count"));

		final CommentContentActivity list = start(all);
		final ListView comments = (ListView) list.findViewById(R.id.lv_comment_content);
		// 21 means 20 comments plus a load-more row kept inside the adapter, so the footer is
		// reached through getView(20, ...).
		waitUntil("the first page", () -> comments.getAdapter() != null && comments.getAdapter().getCount() == 21);
		assertEquals("(共25条)", ((TextView) list.findViewById(R.id.tv_all_comment_count)).getText().toString());
		assertEquals("0", requests("comment_list").get(1).get("isrec"));
		comments.getAdapter().getView(20, null, comments).findViewById(R.id.one_day_footer_button).performClick();
		waitUntil("the next page", () -> comments.getAdapter().getCount() == 25);
		// The first page held ids 6024 down to 6005, so the next request sends the oldest id shown
		// as "lastid".
		assertEquals("6005", requests("comment_list").get(2).get("lastid"));
		// Position 24 is the oldest seeded comment, and with all 25 loaded the adapter holds no
		// load-more row at all.
		assertEquals("评论0", ((Comment) comments.getAdapter().getItem(24)).getContent());
		assertEquals(0, comments.getFooterViewsCount());
	}

	@Test
	public void aWrittenCommentIsPostedAndThenListedWhileAnEmptyOneIsRefused() throws Exception {
		NewsDetailActivity detail = article("1002");
		detail.findViewById(R.id.tv_submit_comment).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText edit = (EditText) dialog.findViewById(R.id.dialog_edit_tx);
		dialog.findViewById(R.id.dialog_submit_btn).performClick();
		assertEquals(detail.getString(R.string.comment_is_null), ShadowToast.getTextOfLatestToast());
		assertTrue(requests("post_comment").isEmpty());

		edit.setText("写得好");
		dialog.findViewById(R.id.dialog_submit_btn).performClick();
		waitUntil("the post", () -> detail.getString(R.string.comment_success).equals(ShadowToast.getTextOfLatestToast()));
		PaperServer.Request post = requests("post_comment").get(0);
		assertEquals("1002", post.get("nsid"));
		assertEquals("写得好", post.get("message"));
		assertEquals("android", post.get("type"));
		// A successful post closes the dialog, while the failed post below leaves it open with its
		// text.
		assertFalse(dialog.isShowing());

		NewsDetailActivity again = article("1002");
		final ViewGroup preview = (ViewGroup) again.findViewById(R.id.news_comment_layout);
		waitUntil("the comment", () -> preview.getChildCount() == 1);
		assertEquals("写得好", ((TextView) preview.getChildAt(0).findViewById(R.id.comment_content)).getText().toString());

		again.findViewById(R.id.tv_submit_comment).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		((EditText) second.findViewById(R.id.dialog_edit_tx)).setText("再说一句");
		PaperServer.stop();
		try {
			second.findViewById(R.id.dialog_submit_btn).performClick();
			waitUntil("the failure", () -> again.getString(R.string.comment_fail).equals(ShadowToast.getTextOfLatestToast()));
			assertTrue(second.isShowing());
		} finally {
			PaperServer.start();
		}
	}

	@Test
	public void theFavoriteButtonAddsAndRemovesTheArticleAndShowsTheStateOnOpening() throws Exception {
		NewsDetailActivity detail = article("1001");
		android.widget.ImageView button = (android.widget.ImageView) detail.findViewById(R.id.iv_detail_favorite);
		// Drawables are compared through the resource id each one was created from, which tells
		// the plain and pressed favorite icons apart.
		assertEquals(R.drawable.favorite_detail, shadowOf(button.getDrawable()).getCreatedFromResId());
		button.performClick();
		assertEquals(detail.getString(R.string.favorite_opt_add_success), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.favorite_p_detail, shadowOf(button.getDrawable()).getCreatedFromResId());
		assertEquals(1, rows("people_favorite"));

		NewsDetailActivity again = article("1001");
		android.widget.ImageView shown = (android.widget.ImageView) again.findViewById(R.id.iv_detail_favorite);
		assertEquals(R.drawable.favorite_p_detail, shadowOf(shown.getDrawable()).getCreatedFromResId());
		shown.performClick();
		assertEquals(again.getString(R.string.favorite_opt_del_success), ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows("people_favorite"));
	}

	@Test
	public void theFavoritesScreenListsTheSavedArticlesOpensOneAndDeletesOneAfterAsking() throws Exception {
		// The two articles are favorited through their own screens, so the favorites list reads
		// real database rows.
		article("1001").findViewById(R.id.iv_detail_favorite).performClick();
		article("1005").findViewById(R.id.iv_detail_favorite).performClick();

		MainActivityGroup group = mainScreen();
		group.findViewById(R.id.favorite_item).performClick();
		assertTrue(group.getCurrentActivity() instanceof FavoriteActivity);
		FavoriteActivity favorites = (FavoriteActivity) group.getCurrentActivity();
		ListView list = (ListView) favorites.findViewById(R.id.favorite_list_listview);
		assertEquals(2, list.getAdapter().getCount());
		String first = ((Favorite) list.getAdapter().getItem(0)).getFavoriteNewsId();
		// The adapter's first item gives the expected news id, so the test does not depend on the
		// list's sort order.
		list.performItemClick(null, 0, 0);
		Intent open = nextStarted(favorites);
		assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(first, open.getStringExtra("newsid"));

		// The long-click listener is called directly with position 0, and it only asks for
		// confirmation; nothing is deleted until the positive button is pressed.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(favorites.getString(R.string.is_del_favorite), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The adapter count is polled instead of asserted at once, so the list has time to refresh
		// after the deletion.
		waitUntil("the deletion", () -> list.getAdapter().getCount() == 1);
		assertEquals(1, rows("people_favorite"));
		assertNotEquals(first, ((Favorite) list.getAdapter().getItem(0)).getFavoriteNewsId());
	}
}
