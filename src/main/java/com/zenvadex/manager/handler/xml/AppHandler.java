/*
 * Builds a list of AppEntity objects from an app-list XML through SAX. startDocument creates the
 * list and each ITEM start creates an entity. characters appends the cleaned text of known tags to
 * that entity's fields, and each ITEM end adds the entity to the list. All tag names are matched
 * ignoring case, so "item" and "ITEM" both count.
 */
package com.zenvadex.manager.handler.xml;

import com.zenvadex.entity.AppEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 自定义一个XML解析处理器
 * 
 */
public class AppHandler extends BaseHandler {

    public static final String  TAG_APP_ITEM = "ITEM";
    public static final String  TAG_APP_ID    = "APPID";
    public static final String  TAG_APP_NAME  = "APPNAME";
    public static final String  TAG_APP_LOGO  = "APPICON";
    public static final String  TAG_APP_DESC  = "APPDESCRIPTION";
    public static final String  TAG_APP_LINK  = "APPLINK";
    public static final String  TAG_APP_TYPE  = "APPORDER";

    private AppEntity           app;
    private List<AppEntity>     appList;
    private String              tagName;

    /**
     * 获取解析后的数据列表
     * 
     * @return
     */
    public List<AppEntity> getObjectList() {
        // Null until parsing has started, because the list is only created in startDocument.
        return this.appList;
    }

    /**
     * 文档开始标签的处理方法
     */
    @Override
    public void startDocument() throws SAXException {
        this.appList = new ArrayList<AppEntity>();
    }

    /**
     * 元素开始标签的处理方法
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        this.tagName = localName;
        if (localName.equalsIgnoreCase(BaseHandler.TAG_ITEM)) {
            this.app = new AppEntity();
        }
    }

    /**
     * 元素结束标签的处理方法
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equalsIgnoreCase(BaseHandler.TAG_ITEM)) {
            // The entity is added at its closing tag, after SAX has reported all of its text, so
            // its fields are complete.
            this.appList.add(this.app);
        }

    }

    /**
     * 读取元素包裹的字符串的处理方法
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Each chunk is appended rather than set, since SAX may hand one element's text over in
        // several pieces. Whitespace between elements trims to empty and so appends nothing.
        String value = new String(ch, start, length).replaceAll("<[.[^<]]*>", "").trim();
        if (tagName.equalsIgnoreCase(AppHandler.TAG_APP_ID)) {
            this.app.setAppId(this.app.getAppId() + value);
        } else if (tagName.equalsIgnoreCase(AppHandler.TAG_APP_LOGO)) {
            this.app.setAppLogo(this.app.getAppLogo() + value);
        } else if (tagName.equalsIgnoreCase(AppHandler.TAG_APP_NAME)) {
            this.app.setAppName(this.app.getAppName() + value);
        } else if (tagName.equalsIgnoreCase(AppHandler.TAG_APP_DESC)) {
            this.app.setAppDesc(this.app.getAppDesc() + value);
        } else if (tagName.equalsIgnoreCase(AppHandler.TAG_APP_LINK)) {
            this.app.setAppLink(this.app.getAppLink() + value);
        } else if (tagName.equalsIgnoreCase(AppHandler.TAG_APP_TYPE)) {
            // APPORDER text is stored as the app type.
            this.app.setAppType(this.app.getAppType() + value);
        }
    }
}
