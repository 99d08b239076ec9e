/*
 * Handles taps on the top-news gallery of the video list screen. The tapped TopNews comes from the
 * gallery adapter, an ad click is posted to the server when its ad flag is non-blank, and its flag
 * then decides the destination. Flag 1 opens the news detail screen, flag 2 opens the in-app
 * browser on the link, and flag 3 passes the link to the system as a view intent.
 */
package com.zenvadex.activity.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.zenvadex.action.web.SubmitAdvInfoByWeb;
import com.zenvadex.activity.BroswerActivity;
import com.zenvadex.activity.HomeVideoListActivity;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.adapter.MyGalleryAdapter;
import com.zenvadex.activity.entity.HomeVideoListAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.entity.TopNews;
import com.zenvadex.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemClickVideoTopNewsListener implements AdapterView.OnItemClickListener {

	private HomeVideoListAct videoAct;
	private HomeVideoListActivity context;
	
	public ItemClickVideoTopNewsListener(HomeVideoListAct videoAct) {
		this.videoAct = videoAct;
		this.context = videoAct.getContext();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		MyGalleryAdapter galleryAdapter = videoAct.getGalleryAdapter();
		List<TopNews> datas = galleryAdapter.getDatas();
		
		if(position != -1 && !CommonUtils.isListBlank(datas)){
			
			// The gallery position serves directly as the list index, unlike the video rows, which
			// are offset by two.
			TopNews news = datas.get(position);
			// The click is reported before navigation, whatever the flag. An ad whose flag is not
			// 1, 2 or 3 is still reported, though no screen opens.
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
