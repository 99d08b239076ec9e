/*
 * Parses a SAX stream for a push notification into one PushNews. An item tag, matched without
 * regard to case, creates the object. After that, startElement records each tag name, and
 * characters appends cleaned text to the field whose tag matches, also case-insensitively. Without
 * an endElement override, the tag name stays set after an element closes, and getObject returns
 * the last PushNews built.
 */
package com.zenvadex.manager.handler.xml;

import com.zenvadex.entity.PushNews;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PushNewsHandler extends BaseHandler {
	public static final String TAG_NEWSID = "newsid";
	public static final String TAG_APPID = "appid";
	public static final String TAG_SOURCE = "source";
	public static final String TAG_STATUS = "status";
	public static final String TAG_CTIME = "ctime";
	public static final String TAG_TIMESTAMP = "timestamp";
	public static final String TAG_ERRORINFO = "errorinfo";
	public static final String TAG_MESSAGE = "message";
	private PushNews news;
	private String tagName;

	@Override
	public PushNews getObject() {
		return news;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		tagName = localName;
		if (localName.equalsIgnoreCase(TAG_ITEM)) {
			news = new PushNews();
		}
	}

	/**
	 * 标签中间的文字可能分段回调，每段都追加到当前字段上
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String temp = new String(ch, start, length);
		// Removes '<'..'>' spans and trims the chunk, so whitespace-only chunks after closing tags
		// add an empty string to the last field.
		temp = temp.replaceAll("<[.[^<]]*>", "").trim();
		if (tagName.equalsIgnoreCase(PushNewsHandler.TAG_MESSAGE)) {		
			// Only the message drops every pair of full-width spaces, so indent markers in the
			// body do not appear in the pushed text.
			news.setMessage(news.getMessage() + temp.replaceAll("　　", ""));
		} else if (tagName.equalsIgnoreCase(PushNewsHandler.TAG_NEWSID)) {
			news.setNewsId(news.getNewsId() + temp);
		}
		else if (tagName.equalsIgnoreCase(PushNewsHandler.TAG_APPID)) {
			news.setAppId(news.getAppId() + temp);
		}
		else if (tagName.equalsIgnoreCase(PushNewsHandler.TAG_SOURCE)) {
			news.setSource(news.getSource() + temp);
		}
		else if (tagName.equalsIgnoreCase(PushNewsHandler.TAG_STATUS)) {
			news.setStatus(news.getStatus() + temp);
		}
		else if (tagName.equalsIgnoreCase(PushNewsHandler.TAG_CTIME)) {
			news.setcTime(news.getcTime() + temp);
		}
		else if (tagName.equalsIgnoreCase(PushNewsHandler.TAG_TIMESTAMP)) {
			news.setTimeStamp(news.getTimeStamp() + temp);
		}
		else if (tagName.equalsIgnoreCase(PushNewsHandler.TAG_ERRORINFO)) {
			news.setErrorInfo(news.getErrorInfo() + temp);
		}
	}

}
