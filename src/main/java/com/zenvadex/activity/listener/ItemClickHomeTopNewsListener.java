/*
 * Handles taps on the home page's top-news gallery. The tapped TopNews is read from the gallery
 * adapter, an ad click is reported to the server when the item carries an ad flag, and the item's
 * flag then picks where to go. Flag 1 opens the in-app news detail screen, flag 2 opens the in-app
 * browser on the item's link, and flag 3 hands the link to whatever app can view it.
 */
package com.zenvadex.activity.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.zenvadex.action.web.SubmitAdvInfoByWeb;
import com.zenvadex.activity.BroswerActivity;
import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.adapter.MyGalleryAdapter;
import com.zenvadex.activity.entity.HomePageAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.entity.TopNews;
import com.zenvadex.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页置顶新闻列表点击事件处理类
 */
public class ItemClickHomeTopNewsListener implements AdapterView.OnItemClickListener {

	private HomePageAct newsAct;
	private HomePageActivity context;
	
	public ItemClickHomeTopNewsListener(HomePageAct homeAct) {
		this.newsAct = homeAct;
		this.context = homeAct.getContext();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		MyGalleryAdapter galleryAdapter = newsAct.getGalleryAdapter();
		List<TopNews> datas = galleryAdapter.getDatas();
		
		if(position != -1 && !CommonUtils.isListBlank(datas)){
			
			// Unlike the plain news list, the gallery position is used directly as the list index,
			// with no header offset.
			TopNews news = datas.get(position);
			// The report is posted before any navigation and regardless of the flag. An ad whose
			// flag matches none of the branches below is still counted even though nothing opens.
			if(!CommonUtils.isStrBlank(news.getAdFlag())){
				//广告点击事件需要提交用户行为统计
				Map<String,Object> map = new HashMap<String,Object>();
				map.put(ActionConstants.INTENT_NEWSID_KEY, news.getNewsId());
				map.put(ActionConstants.NEWS_DATE, news.getNewsDate());
				map.put(ActionConstants.NEWS_TYPE, ActionConstants.AD_CLICK);
				ActionController.postWeb(this.context, SubmitAdvInfoByWeb.class, map, null);
			}
			
			String flag = news.getFlag();
			if("1".equals(flag)){
				Intent intent = new Intent();
				intent.putExtra("newsid", news.getNewsId());
				intent.putExtra("type", "news_interval");
				intent.setClass(context, NewsDetailActivity.class);
				context.startActivity(intent);
			}else if("3".equals(flag)){
				Uri uri = Uri.parse(news.getLink());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(intent);
			}else if("2".equals(flag)){
				Intent intent = new Intent();
				intent.putExtra(ActionConstants.INTENT_WEBVIEW_LINK, news.getLink());
				intent.setClass(context, BroswerActivity.class);
				context.startActivity(intent);
			}
		}
				
	}

}
