/*
 * Opens the news detail screen for a tapped row of the home page's plain news list. The item is
 * looked up in the news adapter held by the home page object.
 */
package com.zenvadex.activity.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.adapter.HomeNewsAdapter;
import com.zenvadex.activity.entity.HomePageAct;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.utils.CommonUtils;

import java.util.List;

/**
 * 首页普通新闻列表点击事件处理类
 */
public class ItemClickHomeNewsListener implements AdapterView.OnItemClickListener {

	private HomePageAct homeAct;
	private HomePageActivity context;
	
	public ItemClickHomeNewsListener(HomePageAct homeAct) {
		this.homeAct = homeAct;
		// The hosting activity is fetched once here, and every detail screen is started from it.
		this.context = homeAct.getContext();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		HomeNewsAdapter newsAdapter = homeAct.getNewsAdapter();
		List<HomePageNews> newsList = newsAdapter.getNewsList();
		
		// Rows are offset by two before the list is indexed, so position 2 maps to index 0 and
		// position 5 maps to index 3.
		if(position != -1 && !CommonUtils.isListBlank(newsList)){
			
			HomePageNews news = newsList.get(position-2);
			Intent intent = new Intent();
			intent.putExtra("newsid", news.getNewsId());
			intent.putExtra("type", "news_interval");
			intent.setClass(context, NewsDetailActivity.class);
			context.startActivity(intent);
		}
				
	}

}
