/*
 * Sets up the views of the weibo list screen. It takes the pull-to-refresh list from the
 * activity's layout along with the ListView inside it. It also inflates two detached layouts, a
 * top block and a page header whose slide gallery is paired with a new adapter. Today's date is
 * recorded as a string at construction. Getters expose all of this to the activity, and setters
 * only swap references.
 */
package com.zenvadex.activity.entity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenvadex.activity.R;
import com.zenvadex.activity.SinaWeiboActivity;
import com.zenvadex.activity.adapter.MyGalleryAdapter;
import com.zenvadex.activity.view.SlideGalleryView;
import com.zenvadex.pulltorefresh.PullToRefreshListView;
import com.zenvadex.utils.CommonUtils;

import java.util.Date;

/**
 * 海外微博
 * 
 */
public class SinaWeiboMainAct {

	private LayoutInflater inflater;

	private PullToRefreshListView weiboListPullToRefreshListView;
	private ListView lv_weibo_list;
	
	private String dateString;
	
	private SinaWeiboActivity context;
	
	private RelativeLayout rv_top_view_weibo;
	
	private LinearLayout weibo_news_top;
	
	private View topView;
	private SlideGalleryView galleryView;
	private MyGalleryAdapter galleryAdapter;
	
	public SinaWeiboMainAct(SinaWeiboActivity context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(this.context);

		// Must come after the inflater is assigned, because initLayout inflates both detached
		// layouts with it.
		initLayout();
		
	}

	private void initLayout() {
		// Captured once, at construction, with the pattern yyyy-MM-dd (a four-digit year, then
		// month and day, joined by hyphens). It is not refreshed if the screen stays open past
		// midnight.
		dateString = CommonUtils.date2String(new Date(), "yyyy-MM-dd");

		// Both inflations pass a null parent, so these layouts stay unattached until a caller adds
		// them to a view.
		weibo_news_top = (LinearLayout) inflater.inflate(
				R.layout.weibo_news_top, null);
		rv_top_view_weibo = (RelativeLayout) weibo_news_top
				.findViewById(R.id.rv_top_view_weibo);
		topView = inflater.inflate(R.layout.weibo_page_header, null);
        galleryView = (SlideGalleryView) topView.findViewById(R.id.slide_gallery);
		
        galleryAdapter = new MyGalleryAdapter(context);
		
		// Only this lookup depends on the activity's content view. If that view is not set yet,
		// the lookup returns null and the next line throws NullPointerException.
		weiboListPullToRefreshListView = (PullToRefreshListView) context
				.findViewById(R.id.lv_weibo_content_list);
		lv_weibo_list = weiboListPullToRefreshListView.getRefreshableView();

	}

	public ListView getLv_weibo_list() {
		return lv_weibo_list;
	}

	public void setLv_weibo_list(ListView lv_weibo_list) {
		this.lv_weibo_list = lv_weibo_list;
	}

	public PullToRefreshListView getWeiboListPullToRefreshListView() {
		return weiboListPullToRefreshListView;
	}

	public void setWeiboListPullToRefreshListView(
			PullToRefreshListView weiboListPullToRefreshListView) {
		this.weiboListPullToRefreshListView = weiboListPullToRefreshListView;
	}

	public String getDateString() {
		return dateString;
	}

	public void setDateString(String dateString) {
		this.dateString = dateString;
	}

	public SinaWeiboActivity getContext() {
		return context;
	}

	public void setContext(SinaWeiboActivity context) {
		this.context = context;
	}

	public RelativeLayout getRv_top_view_weibo() {
		return rv_top_view_weibo;
	}

	public void setRv_top_view_weibo(RelativeLayout rv_top_view_weibo) {
		this.rv_top_view_weibo = rv_top_view_weibo;
	}

	public LinearLayout getWeibo_news_top() {
		return weibo_news_top;
	}

	public void setWeibo_news_top(LinearLayout weibo_news_top) {
		this.weibo_news_top = weibo_news_top;
	}

	public View getTopView() {
		return topView;
	}

	/**
	 * Replacing topView leaves galleryView pointing into the old header.
	 */
	public void setTopView(View topView) {
		this.topView = topView;
	}

	public SlideGalleryView getGalleryView() {
		return galleryView;
	}

	public void setGalleryView(SlideGalleryView galleryView) {
		this.galleryView = galleryView;
	}

	public MyGalleryAdapter getGalleryAdapter() {
		return galleryAdapter;
	}

	public void setGalleryAdapter(MyGalleryAdapter galleryAdapter) {
		this.galleryAdapter = galleryAdapter;
	}
	
	

}
