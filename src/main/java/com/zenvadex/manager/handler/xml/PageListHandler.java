/*
 * Parses a SAX stream of newspaper pages into a list of Channel objects, one per item tag.
 * startDocument creates the list, and startElement tracks the current tag and opens a new Channel
 * at each item. characters appends cleaned text to the page number, page name, period, PDF link or
 * thumbnail field. endElement adds the Channel to the list when its item closes.
 */
package com.zenvadex.manager.handler.xml;

import com.zenvadex.entity.Channel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PageListHandler extends BaseHandler {

	public static final String TAG_PDFLINK="PDFLINK";
	public static final String TAG_THUMBAIL_PIC="THUMBAIL_PIC";
	
	private List<Channel> channels;
	private Channel channel;
	private String tagName;
	
	@Override
	public List<Channel> getObjectList() {
		return channels;
	}

	@Override
	public void startDocument() throws SAXException {
		channels = new ArrayList<Channel>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		tagName = localName;
		if (localName.equals(TAG_ITEM)) {
			channel = new Channel();
		} 
	}
	@SuppressWarnings("deprecation")
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equals(TAG_ITEM)) {
			channels.add(channel);
		} 
		
	}
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String temp = new String(ch, start, length);
		// Text between '<' and '>' is removed and the chunk is trimmed before being appended,
		// since one element's text can arrive in several calls.
		temp = temp.replaceAll("<[.[^<]]*>", "").trim();
		if(tagName.equals("PAGENUM")){
			channel.setPageNum(channel.getPageNum()+temp);
		}
		
		else if (tagName.equals("PAGENAME")) {
			channel.setPageName(channel.getPageName()+temp);
		}
		
		else if(tagName.equals("PERIODNUM")){
			channel.setPeriodNum(channel.getPeriodNum()+temp);
		}
		else if(tagName.equals(PageListHandler.TAG_PDFLINK)){
			channel.setPdfLink(channel.getPdfLink()+temp);
		}
		else if(tagName.equals(PageListHandler.TAG_THUMBAIL_PIC)){
			channel.setThumbailPic(channel.getThumbailPic()+temp);
		}
	}

	

}
