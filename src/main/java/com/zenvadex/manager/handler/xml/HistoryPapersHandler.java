/*
 * Turns a history-newspaper XML into a list of HistoryNewsPaper entries. startDocument creates the
 * list and an ITEM start, in any case, creates an entry. characters appends cleaned text of DATE,
 * WEEK, COVERIMAGEURL, READFLAG and TITLE to that entry. The ITEM end adds the entry to the list
 * that getObjectList returns.
 */
package com.zenvadex.manager.handler.xml;

import com.zenvadex.entity.HistoryNewsPaper;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HistoryPapersHandler extends BaseHandler{

    /**
     * Same value as BaseHandler.TAG_ITEM; this handler checks its own constant for item
     * boundaries.
     */
    public static final String         TAG_HISTORY_ITEM         = "ITEM";
    public static final String         TAG_HISTORY_DATE         = "DATE";
    public static final String         TAG_HISTORY_WEEK         = "WEEK";
    public static final String         TAG_HISTORY_COVERIMAGEURL= "COVERIMAGEURL";
    public static final String         TAG_HISTORY_READFLAG     = "READFLAG";
    public static final String         TAG_HISTORY_TITLE        = "TITLE";
    
    /**
     * The entry under construction; it is replaced at each ITEM start, so one object per item
     * reaches the list.
     */
    private HistoryNewsPaper     papers;
    private List<HistoryNewsPaper> paperList;
    private String               tagName;

    /**
     * 获取解析后的数据列表
     * 
     * @return
     */
    public List<HistoryNewsPaper> getObjectList() {
        // Null until startDocument has run for a parse.
        return this.paperList;
    }

    /**
     * 文档开始标签的处理方法
     */
    @Override
    public void startDocument() throws SAXException {
        this.paperList = new ArrayList<HistoryNewsPaper>();
    }

    /**
     * 元素开始标签的处理方法
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        this.tagName = localName;
        if (localName.equalsIgnoreCase(HistoryPapersHandler.TAG_HISTORY_ITEM)) {
            this.papers = new HistoryNewsPaper();
        }
    }

    /**
     * 元素结束标签的处理方法
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equalsIgnoreCase(HistoryPapersHandler.TAG_HISTORY_ITEM)) {
            this.paperList.add(this.papers);
        }

    }

    /**
     * 读取元素包裹的字符串的处理方法
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // SAX may split one field's text across several calls, so each chunk is appended; the
        // whitespace between tags trims to nothing.
        String value = new String(ch, start, length).replaceAll("<[.[^<]]*>", "").trim();
        // Line breaks are removed from each chunk because trim only clears the ends, and a value
        // broken across lines would otherwise keep its inner newlines.
        if (tagName.equalsIgnoreCase(HistoryPapersHandler.TAG_HISTORY_DATE)) {
            this.papers.setDate(this.papers.getDate() + value.replaceAll("\\n|\\r", ""));
        } else if (tagName.equalsIgnoreCase(HistoryPapersHandler.TAG_HISTORY_WEEK)) {
            this.papers.setWeek(this.papers.getWeek() + value.replaceAll("\\n|\\r", ""));
        } else if (tagName.equalsIgnoreCase(HistoryPapersHandler.TAG_HISTORY_COVERIMAGEURL)) {
            this.papers.setCoverImageUrl(this.papers.getCoverImageUrl() + value.replaceAll("\\n|\\r", ""));
        } else if (tagName.equalsIgnoreCase(HistoryPapersHandler.TAG_HISTORY_READFLAG)) {
            this.papers.setReadFlag(this.papers.getReadFlag() + value.replaceAll("\\n|\\r", ""));
        } else if (tagName.equalsIgnoreCase(HistoryPapersHandler.TAG_HISTORY_TITLE)) {
            this.papers.setTitle(this.papers.getTitle() + value.replaceAll("\\n|\\r", ""));
        } 
    }

}
