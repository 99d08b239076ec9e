/*
 * Handles taps on the top-news gallery of the more/settings screen. The tapped TopNews is read
 * from that screen's gallery adapter, an ad click is reported to the server if its ad flag is
 * non-blank, and the flag then routes the tap. Flag 1 opens the news detail screen, flag 2 opens
 * the in-app browser on the link, and flag 3 sends the link out as a view intent.
 */
package com.zenvadex.activity.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.zenvadex.action.web.SubmitAdvInfoByWeb;
import com.zenvadex.activity.BroswerActivity;
import com.zenvadex.activity.MoreSettingActivity;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.adapter.MyGalleryAdapter;
import com.zenvadex.activity.entity.MoreSettingAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.entity.TopNews;
import com.zenvadex.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多页面置顶新闻列表点击事件处理类
 */
public class ItemClickSettingTopNewsListener implements AdapterView.OnItemClickListener {

	private MoreSettingAct settingAct;
	private MoreSettingActivity context;
	
	public ItemClickSettingTopNewsListener(MoreSettingAct settingAct) {
		this.settingAct = settingAct;
		this.context = settingAct.getContext();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		MyGalleryAdapter galleryAdapter = settingAct.getGalleryAdapter();
		List<TopNews> datas = galleryAdapter.getDatas();
		
		if(position != -1 && !CommonUtils.isListBlank(datas)){
			
			// The gallery position indexes the list directly; no header rows are subtracted here.
			TopNews news = datas.get(position);
			// The statistics post happens first and is independent of the flag. For a flag other
			// than 1, 2 or 3, the ad click is still reported but no screen is opened.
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
