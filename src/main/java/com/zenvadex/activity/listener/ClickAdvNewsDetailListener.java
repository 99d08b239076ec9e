/*
 * Handles a click on a TopNews item in the news detail screen. If the item has a non-blank ad
 * flag, it first posts an ad-click record through ActionController. It then opens the item
 * according to its flag: "1" opens NewsDetailActivity with the news id, "3" hands the link to the
 * system through ACTION_VIEW, and "2" opens BroswerActivity with the link. Any other flag value
 * opens nothing.
 */
package com.zenvadex.activity.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenvadex.action.web.SubmitAdvInfoByWeb;
import com.zenvadex.activity.BroswerActivity;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.entity.NewsDetailAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.entity.TopNews;
import com.zenvadex.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class ClickAdvNewsDetailListener implements OnClickListener {

	private NewsDetailActivity context;
	
	private NewsDetailAct newsAct;
	
	private TopNews news;
	
	public ClickAdvNewsDetailListener(NewsDetailAct act,TopNews news) {
		this.newsAct = act;
		// The activity is taken from the NewsDetailAct once, when the listener is constructed.
		this.context = newsAct.getContext();
		this.news = news;
	}
	
	@Override
	public void onClick(View v) {
		
		if (!CommonUtils.isStrBlank(news.getAdFlag())) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(ActionConstants.INTENT_NEWSID_KEY, news.getNewsId());
			params.put(ActionConstants.NEWS_DATE, news.getCommentCount());
			params.put(ActionConstants.NEWS_TYPE, ActionConstants.AD_CLICK);
			ActionController.postWeb(context, SubmitAdvInfoByWeb.class, params,
					null);
		}

		// Navigation follows whether or not the ad report above was posted.
		String flag = news.getFlag();
		if ("1".equals(flag)) {	// news
			Intent intent = new Intent();
			intent.putExtra("newsid", news.getNewsId());
			intent.putExtra("type", "news_interval");
			intent.setClass(context, NewsDetailActivity.class);
			context.startActivity(intent);
		} else if ("3".equals(flag)) {
			// Uri.parse does not validate the link. If no installed app handles ACTION_VIEW for
			// it, startActivity throws ActivityNotFoundException.
			Uri uri = Uri.parse(news.getLink());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		} 
		else if ("2".equals(flag)) {
			Intent intent = new Intent();
			intent.putExtra(ActionConstants.INTENT_WEBVIEW_LINK, news.getLink());
			intent.setClass(context, BroswerActivity.class);
			context.startActivity(intent);
		}
		
	}

}
