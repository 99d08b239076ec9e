/*
 * Builds a Subject from SAX events: each ITEM start replaces it with a new one, so getObject
 * returns the last ITEM's Subject, or null if none appeared.
 */
package com.zenvadex.manager.handler.xml;

import com.zenvadex.entity.Subject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 专题解析：&lt;ITEM&gt;&lt;URL&gt;专题页面链接&lt;/URL&gt;&lt;/ITEM&gt;，没有ITEM时为null
 */
public class SubjectHandler extends BaseHandler {

	public static final String TAG_URL = "URL";

	private Subject subject;
	private String tagName;

	@Override
	public Subject getObject() {
		return subject;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		tagName = localName;
		if (localName.equalsIgnoreCase(TAG_ITEM)) {
			subject = new Subject();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Clearing the tag stops text after a closing tag from being appended.
		tagName = null;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (subject != null && TAG_URL.equalsIgnoreCase(tagName)) {
			// Text may arrive in several chunks, so each chunk is stripped of anything between
			// angle brackets, trimmed and appended.
			String text = new String(ch, start, length).replaceAll("<[.[^<]]*>", "").trim();
			subject.setUrl(subject.getUrl() + text);
		}
	}
}
