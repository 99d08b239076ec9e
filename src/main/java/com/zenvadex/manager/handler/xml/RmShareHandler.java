/*
 * Collects the text of result elements in a SAX response into one string. The root element resets
 * result to empty when it opens, and characters appends cleaned chunks whenever the current tag is
 * result. Closing the root removes every newline and carriage return. getObject returns an empty
 * string when the result is blank.
 */
package com.zenvadex.manager.handler.xml;

import com.zenvadex.utils.CommonUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 接口调用结果解析
 *
 */
public class RmShareHandler extends BaseHandler {

	public static final String TAG_RESULT = "result";
	private String result;
	private String tagName;
	
	@Override
	public Object getObject() {
		return CommonUtils.isStrBlank(result) ? "" : result;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		tagName = localName;
		if (localName.equalsIgnoreCase(TAG_ROOT)) {
			result =  "";
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (localName.equalsIgnoreCase(TAG_ROOT)) {
			// Runs after all chunks are in. Line breaks from chunks that CommonUtils.isStrBlank
			// reports blank, which are appended unchanged, are removed here; for example, ok
			// followed by a newline becomes ok.
			result = result.replaceAll("\\n|\\r", "");
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if(!CommonUtils.isStrBlank(tagName)){
			String temp = new String(ch, start, length);
			if(!CommonUtils.isStrBlank(temp)){
				temp = temp.replaceAll("<[.[^<]]*>", "").trim();
			}
			if(tagName.equalsIgnoreCase(RmShareHandler.TAG_RESULT)){
				result += temp;
			}
		}
	}

}
