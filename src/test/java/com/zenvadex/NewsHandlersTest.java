/*
 * Feeds XML text straight to the news managers and SAX handlers and checks the entities they
 * build. The checks cover entity decoding, whitespace turned into paragraph indents, the merging
 * of picture-less page items, tag names matched in any case, and the round trip of some entities
 * through the database. Manager methods get the text and false. Handlers run through the harness
 * parse, whose result yields either a single object or a list. Tests that use the database open it
 * on the Robolectric application and close it in a finally block.
 */
package com.zenvadex;

import static com.zenvadex.Harness.parse;
import static org.junit.Assert.*;

import com.zenvadex.d.DBConnectManager;
import com.zenvadex.entity.AppEntity;
import com.zenvadex.entity.Channel;
import com.zenvadex.entity.Comment;
import com.zenvadex.entity.HistoryNewsPaper;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.entity.NewsDetail;
import com.zenvadex.entity.PdfImage;
import com.zenvadex.entity.TopNews;
import com.zenvadex.manager.ChannelManager;
import com.zenvadex.manager.HomeChannelNewsManager;
import com.zenvadex.manager.HomePageNewsManager;
import com.zenvadex.manager.HomePdfManager;
import com.zenvadex.manager.NewsDetailManager;
import com.zenvadex.manager.VideoListManager;
import com.zenvadex.manager.handler.xml.AppHandler;
import com.zenvadex.manager.handler.xml.CommentHandler;
import com.zenvadex.manager.handler.xml.CommonHandler;
import com.zenvadex.manager.handler.xml.HistoryPapersHandler;
import com.zenvadex.manager.handler.xml.NewsDetailHandler;
import com.zenvadex.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The rules of the news parsers, fed the XML text itself as BaseManager allows. */
@RunWith(HostRunner.class)
public class NewsHandlersTest {

	@Test
	public void homeNewsItemsIndentTheirAbstractAndJoinSplitText() {
		List<HomePageNews> list = HomePageNewsManager.getInstance().getNewsListByWeb("<root>"
				+ "<ITEM><NSID>1</NSID><TITLE>A &amp; B</TITLE><ABSTRACT>first        second</ABSTRACT>"
				+ "<PICURL>http://p/x.png?a=1&amp;b=2</PICURL><PERIODNUM>2026-12-12</PERIODNUM></ITEM>"
				+ "<ITEM><NSID>2</NSID><ABSTRACT></ABSTRACT><VIDEOTHUMBAIL1>http://p/v.png</VIDEOTHUMBAIL1></ITEM></root>", false);
		assertEquals(2, list.size());
		// Entity-decoded text loses the spaces around the ampersand, so "A &amp; B" comes back as
		// "A&B".
		assertEquals("A&B", list.get(0).getTitle());
		// A run of spaces splits the abstract into lines, each indented by two full-width spaces:
		// "first        second" becomes two indented lines joined by a newline.
		assertEquals("　　first\n　　second", list.get(0).getAbstraction());
		assertEquals("http://p/x.png?a=1&b=2", list.get(0).getPicUrl());
		assertEquals("2026-12-12", list.get(0).getPeriodNum());
		// An empty abstract still gets the indent on its own.
		assertEquals("　　", list.get(1).getAbstraction());
		assertEquals("http://p/v.png", list.get(1).getVideoThumbail());
		// Text that is not XML yields an empty list rather than an exception.
		assertTrue(HomePageNewsManager.getInstance().getNewsListByWeb("not xml", false).isEmpty());
	}

	@Test
	public void headlinesKeepEveryItemWithItsFlagAndLink() {
		List<TopNews> list = HomePageNewsManager.getInstance().getTopNewsByWeb("<root>"
				+ "<ITEM><NSID>1</NSID><TITLE>t1</TITLE><FLAG>1</FLAG></ITEM>"
				+ "<ITEM><NSID></NSID><TITLE>t2</TITLE><FLAG>3</FLAG><LINK>http://l/2</LINK></ITEM></root>", false);
		// The item with an empty NSID is kept, so both items come through.
		assertEquals(2, list.size());
		assertEquals("1", list.get(0).getNewsId());
		assertEquals("1", list.get(0).getFlag());
		assertEquals("3", list.get(1).getFlag());
		assertEquals("http://l/2", list.get(1).getLink());
		// With no ad flag tag, the field reads as an empty string, not null.
		assertEquals("", list.get(1).getAdFlag());
	}

	@Test
	public void pageNewsFoldsAPictureLessItemIntoThePictureLessOneBeforeIt() {
		List<HomePageNews> list = HomeChannelNewsManager.getInstance().getChannelNewsByWeb("<root>"
				+ item("1", "p") + item("2", "") + item("3", "") + item("4", "") + item("5", "p") + item("6", "")
				+ "</root>", false);
		// Six items become five. Items 2 and 3, both without a picture, merge into one entry whose
		// id and title are joined by "@%#" and whose flag is set. Item 4 stays alone because 2
		// already took a partner. Item 6 follows the pictured 5, so it also stays alone.
		assertEquals(5, list.size());
		assertEquals("1", list.get(0).getNewsId());
		assertFalse(list.get(0).isFlag());
		assertEquals("2@%#3", list.get(1).getNewsId());
		assertEquals("t2@%#t3", list.get(1).getTitle());
		assertEquals("2026-12-12", list.get(1).getNewsDate());
		assertTrue(list.get(1).isFlag());
		assertEquals("4", list.get(2).getNewsId());
		assertEquals("5", list.get(3).getNewsId());
		assertEquals("6", list.get(4).getNewsId());
	}

	/**
	 * An empty pic still writes a PICURL tag, just a blank one, which the fold treats as having no
	 * picture.
	 */
	private static String item(String id, String pic) {
		return "<ITEM><NSID>" + id + "</NSID><TITLE>t" + id + "</TITLE><PICURL>" + pic + "</PICURL>"
				+ "<NSDATE>2026-12-12</NSDATE><PAGENUM>01</PAGENUM></ITEM>";
	}

	@Test
	public void thePageListKeepsEachPageWithItsIssueDate() {
		List<Channel> pages = ChannelManager.getInstance().getPageListByWeb("<root>"
				+ "<ITEM><PAGENUM>01</PAGENUM><PAGENAME>要闻</PAGENAME><PERIODNUM>2026-12-12</PERIODNUM></ITEM>"
				+ "<ITEM><PAGENUM>02</PAGENUM><PAGENAME>经济</PAGENAME><PERIODNUM>2026-12-12</PERIODNUM>"
				+ "<THUMBAIL_PIC>http://p/2.png</THUMBAIL_PIC></ITEM></root>", false);
		assertEquals(2, pages.size());
		// Only the second page has a thumbnail. Its page number keeps the leading zero because it
		// is text.
		assertEquals("02", pages.get(1).getPageNum());
		assertEquals("经济", pages.get(1).getPageName());
		assertEquals("2026-12-12", pages.get(1).getPeriodNum());
		assertEquals("http://p/2.png", pages.get(1).getThumbailPic());
	}

	@Test
	public void aPageImageKeepsEachArticleAreaAsPointsThatSurviveTheDatabaseText() {
		PdfImage image = HomePdfManager.getInstance().getPdfImage("<root><ITEM><img>http://p/page.png?a=1&amp;b=2</img><areas>"
				+ "<area><newsid>11</newsid><points>1,2;30,2;30,40</points></area>"
				+ "<area><newsid>12</newsid><points>5.5,60;9,60</points></area></areas></ITEM></root>", false);
		// The ampersand entity in the image URL is decoded.
		assertEquals("http://p/page.png?a=1&b=2", image.getImageUrl());
		Map<String, List<String[]>> areas = image.getAreas();
		assertEquals(2, areas.size());
		// Points are "x,y" pairs split on ";" into string arrays and grouped by area newsid. Area
		// 11 thus holds three points, and its third is {30, 40}.
		assertArrayEquals(new String[] { "30", "40" }, areas.get("11").get(2));
		assertArrayEquals(new String[] { "5.5", "60" }, areas.get("12").get(0));

		// Turning the map into its database string and back must keep the ids, the point counts
		// and each coordinate, decimals such as 5.5 included.
		Map<String, List<String[]>> back = CommonUtils.transStr2PointsMap(CommonUtils.transPointsMap2Str(areas));
		assertEquals(areas.keySet(), back.keySet());
		for (String id : areas.keySet()) {
			assertEquals(areas.get(id).size(), back.get(id).size());
			for (int i = 0; i < areas.get(id).size(); i++) {
				assertArrayEquals(areas.get(id).get(i), back.get(id).get(i));
			}
		}
		// An empty string gives an empty map.
		assertTrue(CommonUtils.transStr2PointsMap("").isEmpty());
	}

	@Test
	public void pastIssuesKeepEachFieldOfAnIndentedFeedWhole() throws Exception {
		// The feed is indented with newlines, yet each field comes back without that whitespace,
		// and the URL comes back with its entity decoded.
		List<?> papers = parse(new HistoryPapersHandler(), "<root>\n  <ITEM>\n    <DATE>2026-12-10</DATE>\n"
				+ "    <COVERIMAGEURL>http://p/c.png?a=1&amp;b=2</COVERIMAGEURL>\n    <TITLE>第12期</TITLE>\n  </ITEM>\n</root>")
				.getObjectList();
		HistoryNewsPaper paper = (HistoryNewsPaper) papers.get(0);
		assertEquals("2026-12-10", paper.getDate());
		assertEquals("http://p/c.png?a=1&b=2", paper.getCoverImageUrl());
		assertEquals("第12期", paper.getTitle());
	}

	@Test
	public void savedPageNewsAndVideoHeadlinesComeBackAsSaved() {
		// The managers write through a connector opened on the Robolectric application. It is
		// closed in finally even when a check fails.
		DBConnectManager.initDBConnector(RuntimeEnvironment.getApplication());
		try {
			List<HomePageNews> page = HomeChannelNewsManager.getInstance().getChannelNewsByWeb("<root><ITEM><NSID>1</NSID>"
					+ "<NSDATE>2026-12-12</NSDATE><PAGENUM>01</PAGENUM><ROWNUMBER>3</ROWNUMBER></ITEM></root>", false);
			HomeChannelNewsManager.getInstance().saveChannelNewsByDB(page);
			// The page item is read back by its issue date and page number, and its row number 3
			// survives the round trip.
			HomePageNews saved = HomeChannelNewsManager.getInstance().getChannelNewsByDB("2026-12-12", "01").get(0);
			assertEquals("3", saved.getRowNumber());
			// No channel was given, so the saved channel name is blank.
			assertTrue(CommonUtils.isStrBlank(saved.getChannelName()));

			TopNews video = new TopNews();
			video.setNewsId("2003");
			video.setAdFlag("1");
			VideoListManager.getInstance().saveTopNewsByDB(Collections.singletonList(video));
			// The video headline is saved and found again by its ad flag "1".
			assertEquals("2003", VideoListManager.getInstance().getVideoTopNewsByBD("1").get(0).getNewsId());
		} finally {
			DBConnectManager.closeDB();
		}
	}

	@Test
	public void anArticleTurnsIndentsIntoParagraphsAndKeepsItsPictureListsWhole() throws Exception {
		NewsDetail detail = (NewsDetail) parse(new NewsDetailHandler(), "<root><ITEM><NSID>7</NSID><TITLE>T</TITLE>"
				+ "<CONTENT>　　one　　two &amp; three</CONTENT><PICURL>http://p/1.png#http://p/2.png?a=1&amp;b=2</PICURL>"
				+ "<PICTXT>first#扫描二维码</PICTXT><VIDEOURL1>http://v/1.mp4</VIDEOURL1><PAGENAME>要闻</PAGENAME></ITEM></root>")
				.getObject();
		assertEquals("7", detail.getNewId());
		assertEquals("　　one\n\n　　two&three", detail.getContent());
		assertEquals("http://p/1.png#http://p/2.png?a=1&b=2", detail.getPicUrl());
		assertEquals("first#扫描二维码", detail.getPicTxt());
		assertEquals("http://v/1.mp4", detail.getVideoUrl1());
		assertEquals("要闻", detail.getPageName());

		DBConnectManager.initDBConnector(RuntimeEnvironment.getApplication());
		try {
			NewsDetailManager.getInstance().saveNewsDetailByDB(detail);
			NewsDetail saved = NewsDetailManager.getInstance().getDetailByDB("7");
			// After saving, the content with its paragraph breaks, the picture list and the video
			// URL all read back unchanged.
			assertEquals(detail.getContent(), saved.getContent());
			assertEquals(detail.getPicUrl(), saved.getPicUrl());
			assertEquals(detail.getVideoUrl1(), saved.getVideoUrl1());
			// An id that was never saved gives null.
			assertNull(NewsDetailManager.getInstance().getDetailByDB("8"));
		} finally {
			DBConnectManager.closeDB();
		}
	}

	@Test
	public void commentsMatchTheirTagsInAnyCase() throws Exception {
		// Upper-, lower- and mixed-case tags such as Author and content fill the same fields, and
		// both item and ITEM start a new comment.
		List<?> comments = parse(new CommentHandler(), "<root><item><COMMENTID>9</COMMENTID><Author>甲</Author>"
				+ "<content>好 &amp; 对</content><ANSWERDATE>2026-01-02</ANSWERDATE></item><ITEM><commentid>8</commentid></ITEM></root>")
				.getObjectList();
		assertEquals(2, comments.size());
		Comment first = (Comment) comments.get(0);
		assertEquals("9", first.getCommentId());
		assertEquals("甲", first.getAuthor());
		assertEquals("好&对", first.getContent());
		assertEquals("2026-01-02", first.getAnswerDate());
		assertEquals("8", ((Comment) comments.get(1)).getCommentId());
	}

	@Test
	public void aPostSucceedsOnlyOnErrorCodeZeroInsideRoot() throws Exception {
		// The result is the errorCode text, read whether the root tag is root or ROOT.
		assertEquals("0", parse(new CommonHandler(), "<root><errorCode>0</errorCode></root>").getObject());
		assertEquals("1", parse(new CommonHandler(), "<ROOT><errorcode>1</errorcode></ROOT>").getObject());
		// Inside any other root element the code is not taken, so the result is not "0".
		assertNotEquals("0", parse(new CommonHandler(), "<reply><errorCode>0</errorCode></reply>").getObject());
		// A timeinterval value is appended after the code, giving "030" for code 0 and interval
		// 30.
		assertEquals("030", parse(new CommonHandler(), "<root><errorCode>0</errorCode><timeinterval>30</timeinterval></root>").getObject());
	}

	@Test
	public void recommendedAppsMatchTheirTagsInAnyCase() throws Exception {
		List<?> apps = parse(new AppHandler(), "<root><ITEM><APPID>1</APPID><appname>甲</appname>"
				+ "<APPICON>http://p/i.png</APPICON><AppLink>http://a/1?x=1&amp;y=2</AppLink><APPORDER>2</APPORDER></ITEM>"
				+ "<item><appid>2</appid></item></root>").getObjectList();
		assertEquals(2, apps.size());
		AppEntity first = (AppEntity) apps.get(0);
		assertEquals("甲", first.getAppName());
		assertEquals("http://p/i.png", first.getAppLogo());
		assertEquals("http://a/1?x=1&y=2", first.getAppLink());
		// APPORDER fills the app type and APPICON the logo.
		assertEquals("2", first.getAppType());
		assertEquals("2", ((AppEntity) apps.get(1)).getAppId());
	}
}
