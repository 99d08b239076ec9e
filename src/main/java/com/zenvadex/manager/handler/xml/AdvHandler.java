/*
 * Parses an XML advert feed into one TopNews object through SAX callbacks. startElement records
 * the current tag and starts a fresh TopNews at each ITEM. characters appends the cleaned text of
 * the known AD_ tags to the matching TopNews field. getObject returns the object built for the
 * last ITEM opened, because each new ITEM replaces the field.
 */
package com.zenvadex.manager.handler.xml;

import com.zenvadex.entity.TopNews;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AdvHandler extends BaseHandler {

    public static final String      TAG_AD_ID          = "AD_ID";
    public static final String      TAG_AD_FLAG        = "AD_FLAG";
    public static final String      TAG_AD_PLACE_ID    = "AD_PLACE_ID";
    public static final String      TAG_AD_START_TIME  = "AD_START_TIME";
    public static final String      TAG_AD_END_TIME    = "AD_END_TIME";
    public static final String      TAG_AD_NAME        = "AD_NAME";
    public static final String      TAG_PIC_URL        = "PIC_URL";
    public static final String      TAG_AD_LINK        = "AD_LINK";
    public static final String      TAG_AD_LINK_FLAG   = "AD_LINK_FLAG";
    public static final String      TAG_AD_FLAG_TIME   = "AD_FLAG_TIME";
    public static final String      TAG_AD_TITLE       = "AD_TITLE";
    public static final String      TAG_AD_DESC        = "AD_DESC";
    public static final String      TAG_AD_CTIME       = "AD_CTIME";

    /**
     * Built anew at each ITEM start, so only the latest item is kept; it stays null until an ITEM
     * opens.
     */
    private TopNews                 news;

    private String                  tagName;                      // 节点名称

    @Override
    public TopNews getObject() {
        return this.news;
    }
    
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // The tag name is not cleared when an element ends, so text between tags goes to the last
        // opened tag. That text is normally whitespace and trims to empty.
        this.tagName = localName;
        // ITEM is matched case-sensitively here, unlike the handlers that use equalsIgnoreCase.
        if (localName.equals(BaseHandler.TAG_ITEM)) {
            this.news = new TopNews();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // The pattern removes tag-like runs such as "<b>" and trim drops surrounding whitespace.
        // Each chunk is appended rather than set, because SAX may split one element's text across
        // several calls.
        String text = new String(ch, start, length).replaceAll("<[.[^<]]*>", "").trim();
        if (this.tagName.equals(AdvHandler.TAG_AD_ID)) {
            this.news.setNewsId(this.news.getNewsId() + text);
        } else if (this.tagName.equals(AdvHandler.TAG_AD_FLAG)) {
            this.news.setAdFlag(this.news.getAdFlag() + text);
        } else if (this.tagName.equals(AdvHandler.TAG_AD_PLACE_ID)) {
            // AD_PLACE_ID text is stored in the comment-count field, and AD_DESC below goes to the
            // abstraction field, so readers of TopNews must look there for these values.
            this.news.setCommentCount(this.news.getCommentCount() + text);
        } else if (this.tagName.equals(AdvHandler.TAG_AD_START_TIME)) {
            this.news.setAdStartTime(this.news.getAdStartTime() + text);
        } else if (this.tagName.equals(AdvHandler.TAG_AD_END_TIME)) {
            this.news.setAdEndTime(this.news.getAdEndTime() + text);
        } else if (this.tagName.equals(AdvHandler.TAG_PIC_URL)) {
            this.news.setPicUrl(this.news.getPicUrl() + text);
        } else if (this.tagName.equals(AdvHandler.TAG_AD_LINK)) {
            this.news.setLink(this.news.getLink() + text);
        } else if (this.tagName.equals(AdvHandler.TAG_AD_LINK_FLAG)) {
            this.news.setFlag(this.news.getFlag() + text);
        } else if (this.tagName.equals(AdvHandler.TAG_AD_FLAG_TIME)) {
            this.news.setAdFlagTime(this.news.getAdFlagTime() + text);
        } else if (this.tagName.equals(AdvHandler.TAG_AD_TITLE)) {
            this.news.setTitle(this.news.getTitle() + text);
        } else if (this.tagName.equals(AdvHandler.TAG_AD_DESC)) {
            this.news.setAbstraction(this.news.getAbstraction() + text);
        } else if (this.tagName.equals(AdvHandler.TAG_AD_CTIME)) {
            this.news.setNewsDate(this.news.getNewsDate() + text);
        }
    }

}
