package com.zenvadex;

import static org.junit.Assert.*;

import com.zenvadex.entity.HomePageNews;
import com.zenvadex.entity.TopNews;
import com.zenvadex.manager.HomePageNewsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rules of the news parsers, fed the XML text itself as BaseManager allows. */
@RunWith(RobolectricTestRunner.class)
public class NewsHandlersTest {

	@Test
	public void homeNewsItemsIndentTheirAbstractAndJoinSplitText() {
		List<HomePageNews> list = HomePageNewsManager.getInstance().getNewsListByWeb("<root>"
				+ "<ITEM><NSID>1</NSID><TITLE>A &amp; B</TITLE><ABSTRACT>first        second</ABSTRACT>"
				+ "<PICURL>http://p/x.png?a=1&amp;b=2</PICURL><PERIODNUM>2026-12-12</PERIODNUM></ITEM>"
				+ "<ITEM><NSID>2</NSID><ABSTRACT></ABSTRACT><VIDEOTHUMBAIL1>http://p/v.png</VIDEOTHUMBAIL1></ITEM></root>", false);
		assertEquals(2, list.size());
		assertEquals("A&B", list.get(0).getTitle());
		assertEquals("　　first\n　　second", list.get(0).getAbstraction());
		assertEquals("http://p/x.png?a=1&b=2", list.get(0).getPicUrl());
		assertEquals("2026-12-12", list.get(0).getPeriodNum());
		assertEquals("　　", list.get(1).getAbstraction());
		assertEquals("http://p/v.png", list.get(1).getVideoThumbail());
		assertTrue(HomePageNewsManager.getInstance().getNewsListByWeb("not xml", false).isEmpty());
	}

	@Test
	public void headlinesKeepEveryItemWithItsFlagAndLink() {
		List<TopNews> list = HomePageNewsManager.getInstance().getTopNewsByWeb("<root>"
				+ "<ITEM><NSID>1</NSID><TITLE>t1</TITLE><FLAG>1</FLAG></ITEM>"
				+ "<ITEM><NSID></NSID><TITLE>t2</TITLE><FLAG>3</FLAG><LINK>http://l/2</LINK></ITEM></root>", false);
		assertEquals(2, list.size());
		assertEquals("1", list.get(0).getNewsId());
		assertEquals("1", list.get(0).getFlag());
		assertEquals("3", list.get(1).getFlag());
		assertEquals("http://l/2", list.get(1).getLink());
		assertEquals("", list.get(1).getAdFlag());
	}
}
