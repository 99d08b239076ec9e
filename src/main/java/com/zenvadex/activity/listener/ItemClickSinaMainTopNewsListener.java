/*
 * Handles taps on the top-news gallery of the Sina Weibo main screen. The item at the tapped
 * position is taken from the gallery adapter, any item with a non-blank ad flag triggers an
 * ad-click report to the server, and the item's flag then chooses the target. Flag 1 opens the
 * news detail screen, flag 2 opens the in-app browser with the item's link, and flag 3 launches an
 * ACTION_VIEW intent on that link.
 */
package com.zenvadex.activity.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.zenvadex.action.web.SubmitAdvInfoByWeb;
import com.zenvadex.activity.BroswerActivity;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.SinaWeiboActivity;
import com.zenvadex.activity.adapter.MyGalleryAdapter;
import com.zenvadex.activity.entity.SinaWeiboMainAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.entity.TopNews;
import com.zenvadex.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新浪微博主界面置顶新闻列表点击事件处理类
 */
public class ItemClickSinaMainTopNewsListener implements AdapterView.OnItemClickListener {

	private SinaWeiboMainAct sinaMainAct;
	private SinaWeiboActivity context;
	
	public ItemClickSinaMainTopNewsListener(SinaWeiboMainAct sinaMainAct) {
		this.sinaMainAct = sinaMainAct;
		this.context = sinaMainAct.getContext();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		MyGalleryAdapter galleryAdapter = sinaMainAct.getGalleryAdapter();
		List<TopNews> datas = galleryAdapter.getDatas();
		
		if(position != -1 && !CommonUtils.isListBlank(datas)){
			
			// The position is used as the list index as is, with no offset for header rows.
			TopNews news = datas.get(position);
			// Reporting runs before navigation and does not depend on the flag. An ad with an
			// unmatched flag is therefore counted even though the tap opens nothing.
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
