/*
 * Parses a SAX stream of home-page news into a list of HomePageNews objects. startDocument creates
 * the list, and startElement records the current tag and opens a new HomePageNews at each item
 * tag. characters cleans each text chunk and appends it to the field that matches the current tag.
 * endElement indents the abstract and adds the finished object to the list. getObjectList returns
 * the list built by the last parse, so read it only after parsing ends.
 */
package com.zenvadex.manager.handler.xml;

import com.zenvadex.entity.HomePageNews;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 首页新闻数据解析
 */
public class HomePageNewsHandler extends BaseHandler {
	/**
	 * 解析每个item的XML标签的Key值
	 */
	public static final String TAG_PERIODNUM = "PERIODNUM";
	public static final String TAG_PAGENUM = "PAGENUM";
	public static final String TAG_PAGENAME = "PAGENAME";
	public static final String TAG_CHANNELNAME = "CHANNELNAME";
	public static final String TAG_ROWNUMBER = "ROWNUMBER";
	public static final String TAG_READINGURL = "READINGURL";
	public static final String TAG_COMPOSING = "COMPOSING";
	public static final String TAG_VIDEOURL1 = "VIDEOURL1";
	public static final String TAG_VIDEOTHUMBAIL1 = "VIDEOTHUMBAIL1";

	private HomePageNews news;
	private List<HomePageNews> newsList;
	/**
	 * Name of the most recently opened element. It is not cleared when the element ends, so text
	 * after a closing tag still goes to that field, but trim reduces pure whitespace to an empty
	 * string.
	 */
	private String tagName;

	@Override
	public List<HomePageNews> getObjectList() {
		return newsList;
	}

	@Override
	public void startDocument() throws SAXException {
		newsList = new ArrayList<HomePageNews>();

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		tagName = localName;
		if (localName.equals(TAG_ITEM)) {
			news = new HomePageNews();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals(TAG_ITEM)) {
			// Puts an indent of two full-width spaces before the abstract and turns every run of
			// eight ASCII spaces into a line break plus that indent. For example, A followed by
			// eight spaces and B becomes indent, A, newline, indent, B.
			news.setAbstraction("　　"
					+ news.getAbstraction().replaceAll("        ", "\n　　"));
			newsList.add(news);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String temp = new String(ch, start, length);
		// Removes any span from a '<' to the next '>' that has no '<' inside it, then trims.
		// Fields are appended to rather than set because SAX may deliver one text node in several
		// chunks.
		temp = temp.replaceAll("<[.[^<]]*>", "").trim();
		if (tagName.equals("NSID")) {
			news.setNewsId(news.getNewsId() + temp);
		} else if (tagName.equals("TITLE")) {
			news.setTitle(news.getTitle() + temp);
		} else if (tagName.equals("ABSTRACT")) {
			news.setAbstraction(news.getAbstraction() + temp);
		} else if (tagName.equals("PICURL")) {
			news.setPicUrl(news.getPicUrl() + temp);
		} else if (tagName.equals("NSDATE")) {
			news.setNewsDate(news.getNewsDate() + temp);
		} else if (tagName.equals("COMMENTCOUNT")) {
			news.setCommentCount(news.getCommentCount() + temp);
		} else if (tagName.equals(TAG_PERIODNUM)) {
			news.setPeriodNum(news.getPeriodNum() + temp);
		} else if (tagName.equals(TAG_PAGENUM)) {
			news.setPageNum(news.getPageNum() + temp);
		} else if (tagName.equals(TAG_PAGENAME)) {
			news.setPageName(news.getPageName() + temp);
		} else if (tagName.equals(TAG_CHANNELNAME)) {
			news.setChannelName(news.getChannelName() + temp);
		} else if (tagName.equals(TAG_ROWNUMBER)) {
			news.setRowNumber(news.getRowNumber() + temp);
		} else if (tagName.equals(TAG_READINGURL)) {
			news.setReadingUrl(news.getReadingUrl() + temp);
		} else if (tagName.equals(TAG_COMPOSING)) {
			news.setComposing(news.getComposing() + temp);
		} else if (tagName.equals(TAG_VIDEOURL1)) {
			news.setVideoUrl(news.getVideoUrl() + temp);
		} else if (tagName.equals(TAG_VIDEOTHUMBAIL1)) {
			news.setVideoThumbail(news.getVideoThumbail() + temp);
		}

	}
}
