/*
 * Collects Comment objects from a comment-list XML through SAX. startDocument makes an empty list
 * and each ITEM start, in any case, creates a Comment. characters appends the cleaned text of
 * recognised tags to that Comment, and the ITEM end adds it to the list returned by getObjectList.
 * tagName is shared between startElement and characters and is never cleared, so text after a
 * closing tag goes to the last opened tag, where trimming usually reduces it to nothing.
 */
package com.zenvadex.manager.handler.xml;

import com.zenvadex.entity.Comment;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 自定义一个XML解析处理器
 * 
 *
 */
public class CommentHandler extends BaseHandler {

    /**
     * Tag names are compared with equalsIgnoreCase, so the mixed case of these constants does not
     * have to match the feed.
     */
    public static final String   TAG_TIMESTAMP                      = "timestamp";
    public static final String   TAG_COMMENT_ID              = "commentid";
    public static final String   TAG_DEVICE_TYPE            = "deviceType";
    public static final String   TAG_CONTENT                      = "content";
    public static final String   TAG_DATE                      = "date";
    public static final String   TAG_USER_IP                    = "userIp";
    public static final String   TAG_AUTHOR                         = "author";
    public static final String   TAG_FLAG                         = "flag";
    public static final String   TAG_SOURCE                         = "source";
    public static final String   TAG_ANSWER                         = "answer";
    public static final String   TAG_ANSWERTIMESTAMP                         = "ANSWERTIMESTAMP";
    public static final String   TAG_ANSWERDATE                         = "ANSWERDATE";
    
    
    

    /**
     * The Comment being filled; a new one is created at each ITEM start and handed to the list at
     * its end.
     */
    private Comment       comment;
    private List<Comment>  comments;

    private String               tagName;                            // 节点名称

    /**
     * 获取解析后的数据列表
     * 
     * @return
     */
    public List<Comment> getObjectList() {
        // Returns the list built during the last parse; it is null if no document has been
        // started.
        return this.comments;
    }

    /**
     * 文档开始标签的处理方法
     */
    @Override
    public void startDocument() throws SAXException {
        this.comments = new ArrayList<Comment>();
    }

    /**
     * 元素开始标签的处理方法
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        this.tagName = localName;
        if (localName.equalsIgnoreCase(BaseHandler.TAG_ITEM)) {
            this.comment = new Comment();
        }
    }

    /**
     * 元素结束标签的处理方法
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equalsIgnoreCase(BaseHandler.TAG_ITEM)) {
            // Fields are complete by this point because SAX reports an element's end after all of
            // its text.
            this.comments.add(this.comment);
        }
       
    }

    /**
     * 读取元素包裹的字符串的处理方法
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Strips tag-like runs such as "<br>" and surrounding whitespace before the text is
        // appended to the field selected by the current tag.
        String value = new String(ch, start, length).replaceAll("<[.[^<]]*>", "").trim();
        
        
        if (tagName.equalsIgnoreCase(CommentHandler.TAG_COMMENT_ID)) {
            this.comment.setCommentId(this.comment.getCommentId() + value);
        } else if (tagName.equalsIgnoreCase(CommentHandler.TAG_DEVICE_TYPE)) {
           this.comment.setDeviceType(this.comment.getDeviceType() + value);
        } else if (tagName.equalsIgnoreCase(CommentHandler.TAG_CONTENT)) {
            this.comment.setContent(this.comment.getContent() + value);
         } else if (tagName.equalsIgnoreCase(CommentHandler.TAG_DATE)) {
             this.comment.setDate(this.comment.getDate() + value);
        } else if (tagName.equalsIgnoreCase(CommentHandler.TAG_USER_IP)) {
            this.comment.setUserIp(this.comment.getUserIp() + value);
        } else if (tagName.equalsIgnoreCase(CommentHandler.TAG_AUTHOR)) {
            this.comment.setAuthor(this.comment.getAuthor() + value);
        } else if (tagName.equalsIgnoreCase(CommentHandler.TAG_FLAG)) {
            this.comment.setFlag(this.comment.getFlag() + value);
        } else if (tagName.equalsIgnoreCase(CommentHandler.TAG_SOURCE)) {
            this.comment.setSource(this.comment.getSource() + value);
        } else if (tagName.equalsIgnoreCase(CommentHandler.TAG_ANSWER)) {
            this.comment.setAnswer(this.comment.getAnswer() + value);
        } else if(tagName.equalsIgnoreCase(CommentHandler.TAG_ANSWERTIMESTAMP)) {
            // ANSWERTIMESTAMP and ANSWERDATE fill their own fields and do not touch the date field
            // set from the date tag.
            this.comment.setAnswerTimeStamp(this.comment.getAnswerTimeStamp() + value);
            } else if(tagName.equalsIgnoreCase(CommentHandler.TAG_ANSWERDATE)) {
            this.comment.setAnswerDate(this.comment.getAnswerDate() + value);
            }
    }
}
