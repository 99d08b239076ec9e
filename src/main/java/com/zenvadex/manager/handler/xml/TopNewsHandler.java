/*
 * Builds a list of TopNews objects from the SAX events of a news XML document. startElement
 * records the current tag and starts a new item at each ITEM element, characters appends text to
 * the field for that tag, and endElement adds the item to the list that startDocument created.
 */
package com.zenvadex.manager.handler.xml;

import com.zenvadex.entity.TopNews;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TopNewsHandler extends BaseHandler {
	
	//xml结构解析
	public static final String TAG_NSID = "NSID";
	public static final String TAG_TITLE = "TITLE";
	public static final String TAG_ABSTRACT = "ABSTRACT";
	public static final String TAG_PICURL = "PICURL";
	public static final String TAG_COMMENTCOUNT = "COMMENTCOUNT";
	public static final String TAG_NSDATE = "NSDATE";
	public static final String TAG_LINK = "LINK";
	public static final String TAG_FLAG = "FLAG";
	
	private List<TopNews> newsList;
	private TopNews news;
	private String tagName;
	
	@Override
	public List<TopNews> getObjectList() {
		return newsList;
	}

	@Override
	public void startDocument() throws SAXException {
		newsList = new ArrayList<TopNews>();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Not cleared when an element ends, so later text is still routed by the last tag seen.
		tagName = localName;
		// 当遇到ITEM标记时,新建news对象,准备解析
		if (localName.equals(TAG_ITEM)) {
			news = new TopNews();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// 当遇到/ITEM标记时,将新闻添加到列表中
		if (localName.equals(TAG_ITEM)) {
			// Each ITEM element yields one entry, in document order.
			newsList.add(news);
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Removes tag-like runs from "<" to ">" inside the text.
		String value = new String(ch, start, length).replaceAll("<[.[^<]]*>", "");
		value = value.trim();//去掉前后空格
		if (tagName.equals(TAG_NSID)) {	
			// Appending joins text that a parser splits over several calls; each chunk is trimmed
			// alone, so a space at a split point is lost.
			news.setNewsId(news.getNewsId() + value);
		} else if (tagName.equals(TAG_TITLE)) {
			news.setTitle(news.getTitle() + value);
		} else if (tagName.equals(TAG_ABSTRACT)) {
			news.setAbstraction(news.getAbstraction() + value);
		} else if (tagName.equals(TAG_PICURL)) {
			news.setPicUrl(news.getPicUrl() + value);
		} else if (tagName.equals(TAG_NSDATE)) {
			news.setNewsDate(news.getNewsDate() + value);
		} else if (tagName.equals(TAG_LINK)) {
			news.setLink(news.getLink() + value);
		} else if (tagName.equals(TAG_COMMENTCOUNT)) {
			news.setCommentCount(news.getCommentCount() + value);
		} else if (tagName.equals(TAG_FLAG)) {
			news.setFlag(news.getFlag() + value);
		} 
	}
}
