/*
 * Video list screen: a pull-to-refresh list headed by a top gallery, with views and adapter taken
 * from a HomeVideoListAct wrapper. onCreate loads through VideoPageNewsListDbController, then
 * refreshes the gallery and the list through their own controllers, and each pull repeats that
 * refresh.
 */
package com.zenvadex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zenvadex.activity.adapter.VideoListNewsAdapter;
import com.zenvadex.activity.controller.VideoPageNewsListController;
import com.zenvadex.activity.controller.VideoPageNewsListDbController;
import com.zenvadex.activity.controller.VideoTopGalleryController;
import com.zenvadex.activity.entity.HomeVideoListAct;
import com.zenvadex.activity.listener.ItemClickVideoNewsListener;
import com.zenvadex.activity.listener.ItemClickVideoTopNewsListener;
import com.zenvadex.activity.view.SlideGalleryView;
import com.zenvadex.pulltorefresh.PullToRefreshBase;
import com.zenvadex.pulltorefresh.PullToRefreshListView;

public class HomeVideoListActivity extends BaseActivity{

	private HomeVideoListAct videoAct;
	private PullToRefreshListView videolistPullToRefreshListView;
	private ListView videoListView;
	private VideoListNewsAdapter adapter;
	private SlideGalleryView galleryView;
	private View topView;
	private VideoPageNewsListController videoController;
	private VideoTopGalleryController topController;
	private VideoPageNewsListDbController newsDBController;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.home_video_list);
		// super.onCreate must run before the next two lines, since it sets app, which supplies the
		// date stored in the wrapper.
		super.onCreate(savedInstanceState);
		videoAct = new HomeVideoListAct(this);
		videoAct.setCurDate(app.getCurDate());
		initLayout();
		setListener();
		getData();
		getRefreshData(1);
	}

	private void initLayout() {
		videolistPullToRefreshListView = videoAct.getVideolistPullToRefreshListView();
		videoListView = videoAct.getVideoListView();
		adapter = videoAct.getAdapter();
		
		galleryView = videoAct.getGalleryView();
		topView = videoAct.getTopView();
		// The header sits at position 0, so item-click positions for videos start at 1; it is
		// added before setAdapter as older Android versions require.
		videoListView.addHeaderView(topView);
		videoListView.setAdapter(adapter);
	}
	
	private void setListener(){
		galleryView.setOnItemClickListener(new ItemClickVideoTopNewsListener(videoAct));
		videolistPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.SimpleOnRefreshListener(){

			@Override
			public void onHeaderRefresh() {
				getRefreshData(1);
			}
		});
		videoListView.setOnItemClickListener(new ItemClickVideoNewsListener(videoAct));
	}
	
	private void getData(){
		if(newsDBController == null){
			newsDBController = new VideoPageNewsListDbController(videoAct);
		}
		newsDBController.getData();
	}
	
	/**
	 * Only page 1 exists here: it refreshes the gallery, then the list; any other value does
	 * nothing.
	 */
	private void getRefreshData(int pageIndex){
		if(1 == pageIndex){
			getTopNewsData();
			getVideoListData();
		}
	}
	
	private void getTopNewsData() {
		// Controllers are made on first use and reused on each pull.
		if(null == topController){
			topController = new VideoTopGalleryController(videoAct);
		}
		topController.getData();
	}

	private void getVideoListData() {
		if(null == videoController){
			videoController = new VideoPageNewsListController(videoAct);
		}
		videoController.getData();
	}


}
