/*
 * Pulls the text of timeinterval and errorCode elements out of a response XML into one string. The
 * result is reset to empty at the root start, grows as matching text arrives, and loses CR and LF
 * characters at the root end. getObject then returns it, or the empty string when blank.
 */
package com.zenvadex.manager.handler.xml;

import com.zenvadex.utils.CommonUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CommonHandler extends BaseHandler {

    public static final String TAG_TIME_INTERVAL = "timeinterval";
    public static final String TAG_ERROR_CODE = "errorCode";
    
    private String            result;
    private String            tagName;

    /**
     * 获取解析后的结果
     * 
     * @return
     */
    public Object getObject() {
        if(CommonUtils.isStrBlank(this.result)){
            this.result = "";
        }
        return this.result;
    }

    /**
     * 元素开始标签的处理方法
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        this.tagName = localName;
        if (localName.equalsIgnoreCase(BaseHandler.TAG_ROOT)) {
            this.result = "";
        }
    }

    /**
     * 元素结束标签的处理方法
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equalsIgnoreCase(BaseHandler.TAG_ROOT)) {
            this.result = this.result.replaceAll("\\n|\\r", "");
        }
        // Clearing the tag name stops text after a closing tag from being appended to the result.
        this.tagName = null;
    }

    /**
     * 读取元素包裹的字符串的处理方法
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (!CommonUtils.isStrBlank(tagName)) {
            String text = new String(ch, start, length);
            if(!CommonUtils.isStrBlank(text)){
                // Only non-blank text is stripped of tag-like runs and trimmed. If both elements
                // are present their values join with no separator, so 30 and 5 give 305.
                text = text.replaceAll("<[.[^<]]*>", "").trim();
            }
            if (tagName.equalsIgnoreCase(CommonHandler.TAG_TIME_INTERVAL)) {
                this.result += text;
            } else if (tagName.equalsIgnoreCase(CommonHandler.TAG_ERROR_CODE)) {
                this.result += text;
            } 
        }

    }

}
