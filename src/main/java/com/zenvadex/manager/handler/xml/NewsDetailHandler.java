/*
 * Parses a SAX stream describing one news article into a single NewsDetail. startDocument creates
 * an empty NewsDetail, and each item tag replaces it, so only the last item survives. startElement
 * records the current tag, characters cleans each text chunk and appends it to the field named by
 * that tag, and endElement tidies the content once its element closes. getObject returns the
 * NewsDetail after parsing.
 */
package com.zenvadex.manager.handler.xml;

import com.zenvadex.entity.NewsDetail;
import com.zenvadex.utils.Nodes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * 新闻详情
 */
public class NewsDetailHandler extends BaseHandler{

	/**
	 * Last opened element name. It is never reset, so whitespace after a closing tag is matched
	 * against it, but it adds nothing after trimming.
	 */
	private String elementName;
	private NewsDetail newsDetail;

	@Override
	public NewsDetail getObject() {
		return newsDetail;
	}

	@Override
	public void startDocument() throws SAXException {
		newsDetail = new NewsDetail();
	}

	public void endDucument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		elementName = localName;
		if(localName.equals(Nodes.ITEM)){
			newsDetail = new NewsDetail();
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		// Matches the content tag without regard to case, while characters matches tag names
		// exactly.
		if (localName.equalsIgnoreCase(Nodes.CONTENT)) {
			String cntStr = newsDetail.getContent();
			// characters puts two newlines before each pair of full-width spaces, so content that
			// opens with that indent starts with two newline characters; dropping the first two
			// characters removes that leading break.
			if (cntStr.startsWith("\n")) {
				cntStr = cntStr.substring(2);
				newsDetail.setContent(cntStr);
			}
		}
	}

	@Override
	public void characters(char ch[], int start, int length) {
		String temp = new String(ch, start, length);
		// Strips '<'..'>' spans and trims the chunk, then inserts a blank line before each pair of
		// full-width spaces so every indented paragraph starts on its own line. trim leaves the
		// full-width spaces in place because it only removes characters up to U+0020, so a chunk
		// opening with the indent gains leading newlines.
		temp = temp.replaceAll("<[.[^<]]*>", "").trim().replaceAll("　　", "\n\n　　");
		
		if (elementName.equals(Nodes.NEWSID)) {
			newsDetail.setNewId(newsDetail.getNewId() + temp);
		} else if (elementName.equals(Nodes.INTROTITLE)) {
			newsDetail.setIntroTitle(newsDetail.getIntroTitle() + temp);
		} else if (elementName.equals(Nodes.TITLE)) {
			newsDetail.setTitle(newsDetail.getTitle() + temp);
		} else if (elementName.equals(Nodes.SUBTITLE)) {
			newsDetail.setSubTitle(newsDetail.getSubTitle() + temp);
		} else if (elementName.equals(Nodes.AUTHOR)) {
			newsDetail.setAuthor(newsDetail.getAuthor() + temp);
		} else if (elementName.equals(Nodes.ABSTRACT)) {
			newsDetail.setNewsAbstract(newsDetail.getNewsAbstract() + temp);
		} else if (elementName.equals(Nodes.CONTENT)) {
			// Content is the only field checked before appending. If it is null or blank, the
			// chunk replaces it; otherwise the chunk is appended. This way an earlier
			// whitespace-only value does not stay in front of the text.
			if (newsDetail.getContent() != null
					&& !"".equals(newsDetail.getContent().trim())) {
				newsDetail.setContent(newsDetail.getContent() + temp);
			} else {
				newsDetail.setContent(temp);
			}
		} else if (elementName.equals(Nodes.NSDATE)) {
			newsDetail.setNewsDate(newsDetail.getNewsDate() + temp);
		} else if (elementName.equals(Nodes.SOURCE)) {
			newsDetail.setSource(newsDetail.getSource() + temp);
		} else if (elementName.equals(Nodes.WEBURL)) {
			newsDetail.setWebUrl(newsDetail.getWebUrl() + temp);
		}else if (elementName.equals(Nodes.SHAREURL)) {
			newsDetail.setShareUrl(newsDetail.getShareUrl() + temp);
		} else if (elementName.equals(Nodes.PUBLISH)) {
			newsDetail.setPublish(newsDetail.getPublish() + temp);
		} else if (elementName.equals(Nodes.PICCOUNT)) {
			newsDetail.setPicCount(newsDetail.getPicCount() + temp);
		} else if (elementName.equals(Nodes.PICNAME)) {
			newsDetail.setPicName(newsDetail.getPicName() + temp);
		} else if (elementName.equals(Nodes.PICURL)) {
			newsDetail.setPicUrl(newsDetail.getPicUrl() + temp);
		} else if (elementName.equals(Nodes.PICTXT)) {
			newsDetail.setPicTxt(newsDetail.getPicTxt() + temp);
		} else if (elementName.equals(Nodes.PAGENUM)) {
			newsDetail.setPageNum(newsDetail.getPageNum() + temp);
		} else if (elementName.equals(Nodes.PAGENANME)) {
			newsDetail.setPageName(newsDetail.getPageName() + temp);
		} else if (elementName.equals(Nodes.PERIODNUM)) {
			newsDetail.setPeriodNum(newsDetail.getPeriodNum() + temp);
		} else if (elementName.equals(Nodes.ALLOWREPLY)) {
			newsDetail.setAllowReply(newsDetail.getAllowReply() + temp);
		} else if (elementName.equals(Nodes.COMMENTCOUNT)) {
			newsDetail.setCommentCount(newsDetail.getCommentCount() + temp);
		} 
		else if (elementName.equals(Nodes.READINGURL)) {
			newsDetail.setReadingUrl(newsDetail.getReadingUrl() + temp);
		}
		else if (elementName.equals(Nodes.VIDEOURL)) {
			newsDetail.setVideoUrl(newsDetail.getVideoUrl() + temp);
		}
		else if (elementName.equals(Nodes.VIDEOTHUMBAIL)) {
			newsDetail.setVideoThumbail(newsDetail.getVideoThumbail() + temp);
		}else if (elementName.equals(Nodes.VIDEOURL1)) {
			newsDetail.setVideoUrl1(newsDetail.getVideoUrl1() + temp);
		}
		else if (elementName.equals(Nodes.VIDEOTHUMBAIL1)) {
			newsDetail.setVideoThumbail1(newsDetail.getVideoThumbail1() + temp);
		}else if (elementName.equals(Nodes.VIDEOURL2)) {
			newsDetail.setVideoUrl2(newsDetail.getVideoUrl2() + temp);
		}
		else if (elementName.equals(Nodes.VIDEOTHUMBAIL2)) {
			newsDetail.setVideoThumbail2(newsDetail.getVideoThumbail2() + temp);
		}else if (elementName.equals(Nodes.VIDEOURL3)) {
			newsDetail.setVideoUrl3(newsDetail.getVideoUrl3() + temp);
		}
		else if (elementName.equals(Nodes.VIDEOTHUMBAIL3)) {
			newsDetail.setVideoThumbail3(newsDetail.getVideoThumbail3() + temp);
		}else if (elementName.equals(Nodes.VIDEOURL4)) {
			newsDetail.setVideoUrl4(newsDetail.getVideoUrl4() + temp);
		}
		else if (elementName.equals(Nodes.VIDEOTHUMBAIL4)) {
			newsDetail.setVideoThumbail4(newsDetail.getVideoThumbail4() + temp);
		}else if (elementName.equals(Nodes.VIDEOURL5)) {
			newsDetail.setVideoUrl5(newsDetail.getVideoUrl5() + temp);
		}
		else if (elementName.equals(Nodes.VIDEOTHUMBAIL5)) {
			newsDetail.setVideoThumbail5(newsDetail.getVideoThumbail5() + temp);
		}
	}

}
