/*
 * Parses a channel news XML into a list of HomePageNews, merging an item that has no picture URL
 * into the item before it when that item also had none. startDocument creates the list, and
 * startElement starts a HomePageNews at each ITEM. characters appends cleaned text of known tags
 * to it. endElement either adds it to the list or folds it into the last entry through saveNews,
 * and the flag field carries state from one ITEM end to the next.
 */
package com.zenvadex.manager.handler.xml;

import com.zenvadex.entity.HomePageNews;
import com.zenvadex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ChannelNewsHandler extends BaseHandler {

    /**
     * Separator placed between the values of two merged items in each joined field: a merged title
     * reads first title, then "@%#", then second title.
     */
    public static final String    TAG_INDEX = "@%#";

    private List<HomePageNews>    newsList;
    private HomePageNews          news;
    private String                tagName;
    /**
     * True when the last item added to the list had a blank picture URL and has not yet absorbed a
     * follow-up item. It allows at most one item to be merged into each list entry.
     */
    private boolean               flag      = false;

    /**
     * 获取解析后的数据列表
     * 
     * @return
     */
    public List<HomePageNews> getObjectList() {
        return this.newsList;
    }

    /**
     * 文档开始标签的处理方法
     */
    @Override
    public void startDocument() throws SAXException {
        this.newsList = new ArrayList<HomePageNews>();
    }

    /**
     * 元素开始标签的处理方法
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        this.tagName = localName;
        if (localName.equals(BaseHandler.TAG_ITEM)) {
            this.news = new HomePageNews();
        }
    }

    /**
     * 元素结束标签的处理方法
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equals(BaseHandler.TAG_ITEM)) {
            // Pairs consecutive picture-less items. For A, B and C with no picture and D with one:
            // A is added and flag set, then B merges into A and flag clears. C is added and flag
            // set, and D is added because its picture URL is not blank. The result is three
            // entries: A@%#B, C, D.
            if (this.flag && CommonUtils.isStrBlank(this.news.getPicUrl())) {
                this.saveNews();
                this.flag = false;
            } else {
                this.newsList.add(news);
                if (CommonUtils.isStrBlank(this.news.getPicUrl())) {
                    this.flag = true;
                } else {
                    this.flag = false;
                }
            }
        }
    }

    /**
     * 读取元素包裹的字符串的处理方法
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        String value = new String(ch, start, length).replaceAll("<[.[^<]]*>", "").trim();
        if (this.tagName.equals("NSID")) {
            this.news.setNewsId(this.news.getNewsId() + value);
        } else if (this.tagName.equals("TITLE")) {
            this.news.setTitle(this.news.getTitle() + value);
        } else if (this.tagName.equals("ABSTRACT")) {
            this.news.setAbstraction(this.news.getAbstraction() + value);
        } else if (this.tagName.equals("PICURL")) {
            this.news.setPicUrl(this.news.getPicUrl() + value);
        } else if (this.tagName.equals("NSDATE")) {
            this.news.setNewsDate(this.news.getNewsDate() + value);
        } else if (this.tagName.equals("COMMENTCOUNT")) {
            this.news.setCommentCount(this.news.getCommentCount() + value);
        } else if (this.tagName.equals("PERIODNUM")) {
            this.news.setPeriodNum(this.news.getPeriodNum() + value);
        } else if (this.tagName.equals("PAGENUM")) {
            this.news.setPageNum(this.news.getPageNum() + value);
        } else if (this.tagName.equals("READINGURL")) {
            this.news.setReadingUrl(this.news.getReadingUrl() + value);
        } else if (this.tagName.equals("PAGENAME")) {
            this.news.setPageName(this.news.getPageName() + value);
        } else if (this.tagName.equals("ROWNUMBER")) {
            this.news.setRowNumber(this.news.getRowNumber() + value);
        } else if (this.tagName.equals("COMPOSING")) {
            this.news.setComposing(this.news.getComposing() + value);
        } else if (this.tagName.equals("VIDEOURL1")){
            this.news.setVideoUrl(this.news.getVideoUrl() + value);
        } else if (this.tagName.equals("VIDEOTHUMBAIL1")){
            this.news.setVideoThumbail(this.news.getVideoThumbail() + value);
        }
    }

    /**
     * 保存一个新闻分布在不同节点中的数据
     */
    private void saveNews() {
        // The list is never empty here, since flag only becomes true right after an add.
        HomePageNews preNews = this.newsList.get(this.newsList.size() - 1);
        preNews.setNewsId(preNews.getNewsId() + ChannelNewsHandler.TAG_INDEX + this.news.getNewsId());
        preNews.setTitle(preNews.getTitle() + ChannelNewsHandler.TAG_INDEX + this.news.getTitle());
        preNews.setAbstraction(preNews.getAbstraction() + ChannelNewsHandler.TAG_INDEX + this.news.getAbstraction());
        preNews.setPicUrl(preNews.getPicUrl() + ChannelNewsHandler.TAG_INDEX + this.news.getPicUrl());
        // The date and page number keep the first item's values only, while every other field
        // joins both items' values with TAG_INDEX.
        preNews.setNewsDate(preNews.getNewsDate());
        preNews.setCommentCount(preNews.getCommentCount() + ChannelNewsHandler.TAG_INDEX + this.news.getCommentCount());
        preNews.setPeriodNum(preNews.getPeriodNum() + ChannelNewsHandler.TAG_INDEX + this.news.getPeriodNum());
        preNews.setPageNum(preNews.getPageNum());
        preNews.setPageName(preNews.getPageName() + ChannelNewsHandler.TAG_INDEX + this.news.getPageName());
        preNews.setRowNumber(preNews.getRowNumber() + ChannelNewsHandler.TAG_INDEX + this.news.getRowNumber());
        preNews.setComposing(preNews.getComposing() + ChannelNewsHandler.TAG_INDEX + this.news.getComposing());
        preNews.setReadingUrl(preNews.getReadingUrl() + ChannelNewsHandler.TAG_INDEX + this.news.getReadingUrl());
        preNews.setVideoUrl(preNews.getVideoUrl() + ChannelNewsHandler.TAG_INDEX + this.news.getVideoUrl());
        preNews.setVideoThumbail(preNews.getVideoThumbail() + ChannelNewsHandler.TAG_INDEX + this.news.getVideoThumbail());
        // Marks the entry as holding two merged items; this is separate from the handler's own
        // flag field.
        preNews.setFlag(true);
    }
}
