/*
 * Holds the audio-video home screen's pull-to-refresh list, its inner ListView, a detached header
 * with a sliding gallery, and the adapters for the list and the gallery. The constructor resolves
 * the wrapper from the activity's content view, unwraps its ListView, inflates the header and
 * creates both adapters. curDate is a plain slot that the activity sets and reads.
 */
package com.zenvadex.activity.entity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.zenvadex.activity.HomeVideoListActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.adapter.MyGalleryAdapter;
import com.zenvadex.activity.adapter.VideoListNewsAdapter;
import com.zenvadex.activity.view.SlideGalleryView;
import com.zenvadex.pulltorefresh.PullToRefreshListView;

/**
 * 音视频首页Activity对应的实体类
 */
public class HomeVideoListAct {
	private LayoutInflater inflater;//布局Inflater
	private HomeVideoListActivity context;//上下文Activity
	private ListView videoListView;//音视频首页列表的ListView
	private VideoListNewsAdapter adapter;//音视频首页列表的Adapter
	private String curDate;//当前日期
	
	private View topView;//轮播图的View
	private SlideGalleryView galleryView;//轮播图的View
	private MyGalleryAdapter galleryAdapter;//轮播图的View的Adapter
	
	private PullToRefreshListView videolistPullToRefreshListView;//下拉刷新的音视频首页列表的大布局
	/**
	 * 构造函数，初始化控件
	 * @param context 上下文activity
	 */
	public HomeVideoListAct(HomeVideoListActivity context) {
		
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		this.adapter = new VideoListNewsAdapter(context);
		videolistPullToRefreshListView=(PullToRefreshListView) context.findViewById(R.id.video_page_news_layout);

		// The inner list is taken from the wrapper at construction time. setVideoListView replaces
		// only this field, so afterwards it may no longer be the wrapper's own list.
		videoListView = videolistPullToRefreshListView.getRefreshableView();

		// Inflated with a null root, so the header stays detached until something adds it to a
		// list; the gallery is then found inside this header.
		topView = inflater.inflate(R.layout.video_page_header, null);
		galleryView = (SlideGalleryView) topView.findViewById(R.id.slide_gallery);
		// Neither adapter is attached to a view by this class.
		galleryAdapter =new MyGalleryAdapter(context);
	}
	
	

	public MyGalleryAdapter getGalleryAdapter() {
		return galleryAdapter;
	}



	public ListView getVideoListView() {
		return videoListView;
	}

	public View getTopView() {
		return topView;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public SlideGalleryView getGalleryView() {
		return galleryView;
	}

	public void setVideoListView(ListView videoListView) {
		this.videoListView = videoListView;
	}

	public VideoListNewsAdapter getAdapter() {
		return adapter;
	}
	public void setAdapter(VideoListNewsAdapter adapter) {
		this.adapter = adapter;
	}
	public HomeVideoListActivity getContext() {
		return context;
	}
	public void setContext(HomeVideoListActivity context) {
		this.context = context;
	}
	public PullToRefreshListView getVideolistPullToRefreshListView() {
		return videolistPullToRefreshListView;
	}


	public void setVideolistPullToRefreshListView(
			PullToRefreshListView videolistPullToRefreshListView) {
		this.videolistPullToRefreshListView = videolistPullToRefreshListView;
	}
	public void setCurDate(String curDate) {
		this.curDate = curDate;
	}

	public String getCurDate() {
		return curDate;
	}
}
