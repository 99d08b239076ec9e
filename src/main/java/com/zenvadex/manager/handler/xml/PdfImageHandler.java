/*
 * Parses a SAX stream for one newspaper page image into a PdfImage holding the image URL and a map
 * of clickable areas. An item tag creates the PdfImage and an areas tag creates the map. Inside
 * each area the newsid and points text is collected. When the area closes,
 * CommonUtils.transStr2Points converts the points and the result is stored under that news id.
 * When areas closes, the map is attached to the PdfImage.
 */
package com.zenvadex.manager.handler.xml;

import com.zenvadex.entity.PdfImage;
import com.zenvadex.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * PDF新闻版面图片 数据解析
 *
 */
public class PdfImageHandler extends BaseHandler {

	public static final String TAG_IMG = "img";
	public static final String TAG_AREAS = "areas";
	public static final String TAG_AREA = "area";
	public static final String TAG_NEWSID = "newsid";
	public static final String TAG_POINTS = "points";
	private PdfImage pdfImage;
	private String tagName;
	/**
	 * Keyed by news id. A second area with the same id replaces the first, as HashMap.put does.
	 */
	private Map<String, List<String[]>> areas;
	private String newsId = "";
	private String points = "";
	
	@Override
	public PdfImage getObject() {
		return pdfImage;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
			throws SAXException {
		tagName = localName;
		if (localName.equalsIgnoreCase(TAG_ITEM)) {
			pdfImage = new PdfImage();
		}else if(localName.equals(PdfImageHandler.TAG_AREAS)){
			areas = new HashMap<String, List<String[]>>();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (localName.equalsIgnoreCase(TAG_AREA)) {
			// Requires an areas element to have opened earlier, or the map is null. newsId and
			// points are then reset so the next area starts empty.
			areas.put(newsId, CommonUtils.transStr2Points(points));
			newsId = "";
			points = "";
		}else if(localName.equalsIgnoreCase(TAG_AREAS)){
			pdfImage.setAreas(areas);
		}
		// Clearing the tag stops whitespace between elements from being appended to the last
		// field. The constant-first equalsIgnoreCase calls in characters return false for null.
		tagName = null;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// SAX may split a text node across several calls, so each chunk is appended.
		String temp = new String(ch, start, length).trim();
		if (PdfImageHandler.TAG_IMG.equalsIgnoreCase(tagName)) {
			pdfImage.setImageUrl(pdfImage.getImageUrl() + temp);
		}else if(PdfImageHandler.TAG_NEWSID.equalsIgnoreCase(tagName)){
			newsId += temp;
		}else if(PdfImageHandler.TAG_POINTS.equalsIgnoreCase(tagName)){
			points += temp;
		}
	}

}
