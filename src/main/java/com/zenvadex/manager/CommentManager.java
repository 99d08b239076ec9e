/*
 * Fetches the comments of a news item as Comment objects and posts new comments. Both go through
 * BaseManager against fixed addresses.
 */
package com.zenvadex.manager;

import com.zenvadex.entity.Comment;
import com.zenvadex.manager.handler.xml.CommentHandler;
import com.zenvadex.manager.handler.xml.CommonHandler;
import com.zenvadex.utils.CommonUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CommentManager extends BaseManager {
	private static CommentManager manager = null;

	public synchronized static CommentManager getInstance() {
		if (manager == null) {
			manager = new CommentManager();
		}

		return manager;
	}

	public List<Comment> getCommentListByWeb(String newsId, String comCount,
			String comId, String isrc) {

		String url = "http://paper-api.example:81/hwb_paper_ipad/paper.php?act=comment_list&appid=17&nsid={0}&count={1}&isrec={2}";
		// MessageFormat fills {0} with newsId, {1} with comCount and {2} with isrc. comId is added
		// as lastid only when it is not blank; for example, comId "45" appends "&lastid=45".
		url = MessageFormat.format(url, newsId, comCount, isrc);
		if (!CommonUtils.isStrBlank(comId)) {
			url += "&lastid=" + comId;
		}
		return getWebList(url, false, new CommentHandler());
	}

	public boolean submitCommentMsg(String newsId, String nsbt) {
		String result = null;
		List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		postParameters.add(new BasicNameValuePair("nsid", newsId));
		postParameters.add(new BasicNameValuePair("message", nsbt));
		postParameters.add(new BasicNameValuePair("type", "android"));

		String url = "http://paper-api.example:81/hwb_paper_ipad/paper.php?act=post_comment&appid=17";
		result = getPostResult(url, postParameters);

		String flag = null;
		try {
			// The POST reply is passed in as an XML string, which getParsedHandler parses directly
			// because it does not start with "http". A null reply or a failed parse gives null, so
			// the method returns false. Only a result of exactly "0" counts as success.
			flag = (String) getWebObj(result, false, new CommonHandler());
		} catch (Exception e) {

		}
		return "0".equals(flag);
	}

}
