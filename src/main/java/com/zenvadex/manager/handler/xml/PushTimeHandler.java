/*
 * Extracts the text of the result element from a SAX response as one string. startElement resets
 * result to empty each time a result tag opens, so only the last result element's text is kept.
 * characters appends cleaned chunks while that tag is current.
 */
package com.zenvadex.manager.handler.xml;

import com.zenvadex.utils.CommonUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 接口调用情况解析
 *
 */
public class PushTimeHandler extends BaseHandler {
	public static final String TAG_RESULT = "result";
	private String result;
	private String tagName;
	
	@Override
	public String getObject() {
		// A result that CommonUtils.isStrBlank reports blank is stored and returned as an empty
		// string.
		if (CommonUtils.isStrBlank(result)) {
			result = "";
		}
		return result;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		tagName = localName;
		if (localName.equalsIgnoreCase(PushTimeHandler.TAG_RESULT)) {
			result =  "";
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if(!CommonUtils.isStrBlank(tagName)){
			String temp = new String(ch, start, length);
			// Only chunks that are not blank are stripped and trimmed. A blank chunk is appended
			// unchanged, so whitespace inside result can remain.
			if(!CommonUtils.isStrBlank(temp)){
				temp = temp.replaceAll("<[.[^<]]*>", "").trim();
			}
			if(tagName.equalsIgnoreCase(PushTimeHandler.TAG_RESULT)){
				result += temp;
			}
		}
	}
}
