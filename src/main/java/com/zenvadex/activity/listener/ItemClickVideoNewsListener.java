/*
 * Opens the news detail screen for a tapped row of the video list, reading the item from the list
 * adapter owned by the video list object.
 */
package com.zenvadex.activity.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvadex.activity.HomeVideoListActivity;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.adapter.VideoListNewsAdapter;
import com.zenvadex.activity.entity.HomeVideoListAct;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.utils.CommonUtils;

import java.util.List;

public class ItemClickVideoNewsListener implements AdapterView.OnItemClickListener {

	private HomeVideoListAct videoAct;
	private HomeVideoListActivity context;
	
	public ItemClickVideoNewsListener(HomeVideoListAct videoAct) { 
		this.videoAct = videoAct;
		// The hosting activity is fetched once and used as the context for starting the detail
		// screen.
		this.context = videoAct.getContext();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		VideoListNewsAdapter videoAdapter = videoAct.getAdapter();
		List<HomePageNews> videoList = videoAdapter.getNewsList();
		
		// Only the rows between the two header rows and the footer hold a video.
		if(position >= 2 && !CommonUtils.isListBlank(videoList) && position - 2 < videoList.size()){
			
			// Position minus two gives the index. With five videos, positions 2 to 6 map to
			// indices 0 to 4, and position 7 fails the size check above.
			HomePageNews news = videoList.get(position-2);
			Intent intent = new Intent();
			intent.putExtra("newsid", news.getNewsId());
			intent.putExtra("type", "news_interval");
			intent.setClass(context, NewsDetailActivity.class);
			context.startActivity(intent);
		}
				
	}
	
}
