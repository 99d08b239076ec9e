/*
 * Hosts the home page with three views, each with its own button: a pull-to-refresh news list
 * headed by a top gallery, a pull-to-refresh page list, and a PDF pager. All views, adapters and
 * the current date live in a shared HomePageAct on which every controller and listener here is
 * built. onCreate starts a HomeNewsDBController load, then refreshes the news view; each pull
 * refreshes its own list, and showHistory reloads whichever view is showing for the date held by
 * the application object.
 */
package com.zenvadex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenvadex.activity.adapter.HomeListNewsAdapter;
import com.zenvadex.activity.adapter.HomeNewsAdapter;
import com.zenvadex.activity.adapter.PdfViewPagerAdapter;
import com.zenvadex.activity.controller.HomeHistoryListController;
import com.zenvadex.activity.controller.HomeHistoryNewsController;
import com.zenvadex.activity.controller.HomeHistoryPdfController;
import com.zenvadex.activity.controller.HomeNewsDBController;
import com.zenvadex.activity.controller.HomePageListController;
import com.zenvadex.activity.controller.HomePageNewsListController;
import com.zenvadex.activity.controller.HomePageTopGalleryController;
import com.zenvadex.activity.entity.HomePageAct;
import com.zenvadex.activity.listener.ClickBtnHomeListListener;
import com.zenvadex.activity.listener.ClickBtnHomeNewsListener;
import com.zenvadex.activity.listener.ClickBtnHomePdfListener;
import com.zenvadex.activity.listener.ItemClickHomeNewsListener;
import com.zenvadex.activity.listener.ItemClickHomeTopNewsListener;
import com.zenvadex.activity.view.MyViewPager;
import com.zenvadex.activity.view.SlideGalleryView;
import com.zenvadex.pulltorefresh.PullToRefreshBase;
import com.zenvadex.pulltorefresh.PullToRefreshListView;
import com.zenvadex.utils.CommonUtils;

import java.util.Date;

public class HomePageActivity extends BaseActivity {
	private HomePageAct homeAct;
	
	private RelativeLayout pdfLayout;
	private PullToRefreshListView newsPullToRefreshListView;
	private PullToRefreshListView listPullToRefreshListView;
	
	private ListView newsListView;
	private ListView listView;
	
	/**
	 * Header row added above the news items; it scrolls with the list.
	 */
	private View topView;
	
	private SlideGalleryView galleryView;
	
	private HomeNewsAdapter newsAdapter;
	private HomeListNewsAdapter listNewsAdapter;
	
	
	private MyViewPager pdfGallery;
	private PdfViewPagerAdapter pdfAdapter;
	
	private Button btnNews;
	private Button btnList;
	private Button btnPdf;
	
	private HomePageTopGalleryController galleryController;
	private HomePageNewsListController newsListController;
	private HomePageListController pageListController;
	private HomeNewsDBController newsDBController;
	
	private HomeHistoryNewsController historyNewsController;
	private HomeHistoryListController historyListController;
	private HomeHistoryPdfController historyPdfController;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_page);
		homeAct = new HomePageAct(this);
		initLayout();
		setListener();
		// The HomeNewsDBController load starts before the page-1 refresh, and onCreate refreshes
		// only the news view, not the page list.
		getData();
		getRefreshData(1);
	}

	private void initLayout(){
		galleryView = homeAct.getGalleryView();
		
		pdfLayout = homeAct.getPdfLayout();
		
		btnNews = homeAct.getBtnNews();
		btnList = homeAct.getBtnList();
		btnPdf = homeAct.getBtnPdf();
		
		newsPullToRefreshListView = homeAct.getNewsPullToRefreshListView();
		listPullToRefreshListView = homeAct.getListPullToRefreshListView();
		
		newsListView = homeAct.getNewsListView();
		listView = homeAct.getListView();
		
		topView  = homeAct.getTopView();
		
		newsAdapter = homeAct.getNewsAdapter();
		listNewsAdapter = homeAct.getListNewsAdapter();
		
		// The header takes position 0, so item-click positions for news rows start at 1; adding it
		// before setAdapter is also required on older Android versions.
		newsListView.addHeaderView(topView);
		newsListView.setAdapter(newsAdapter);
		listView.setAdapter(listNewsAdapter);
		
		pdfGallery = homeAct.getPdfGallery();
		// The pager adapter is built here, not taken from HomePageAct, and stored back into it so
		// other code can reach it through the wrapper.
		pdfAdapter = new PdfViewPagerAdapter(homeAct);
		homeAct.setPdfAdapter(pdfAdapter);
		pdfGallery.setAdapter(pdfAdapter);
		
		btnNews.setOnClickListener(new ClickBtnHomeNewsListener(homeAct));
		btnList.setOnClickListener(new ClickBtnHomeListListener(homeAct));
		btnPdf.setOnClickListener(new ClickBtnHomePdfListener(homeAct));
		
		// Starts the shared date at today in yyyy-MM-dd form; showHistory later overwrites it.
		homeAct.setCurDate(CommonUtils.date2String(new Date(), "yyyy-MM-dd"));
	}
	
	private void setListener(){
		newsListView.setOnItemClickListener(new ItemClickHomeNewsListener(homeAct));
		galleryView.setOnItemClickListener(new ItemClickHomeTopNewsListener(homeAct));
		// Pulling the news list refreshes both the top gallery and the news items; pulling the
		// page list refreshes only that list.
		newsPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.SimpleOnRefreshListener(){

			@Override
			public void onHeaderRefresh() {
				getRefreshData(1);
			}
		});
		listPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.SimpleOnRefreshListener(){

			@Override
			public void onHeaderRefresh() {
				getRefreshData(2);
			}
		});
	}
	
	private void getData(){
		if(newsDBController == null){
			newsDBController = new HomeNewsDBController(homeAct);
		}
		newsDBController.getData();
	}
	
	
	/**
	 * 1 refreshes the news view (gallery, then items), 2 refreshes the page list; any other value
	 * does nothing.
	 */
	private void getRefreshData(int pageIndex){
		if(1==pageIndex){
			getTopNewsData();
			getNewsListData();
		}else if(2==pageIndex){
			getPageListData();
		}
	}
	
	private void getTopNewsData(){
		// Each controller below is made on first use and then reused for every later refresh.
		if(galleryController == null){
			galleryController = new HomePageTopGalleryController(homeAct);
		}
		galleryController.getData();
	}
	
	private void getNewsListData(){
		if(newsListController == null){
			newsListController = new HomePageNewsListController(homeAct);
		}
		newsListController.getData();
	}
	
	/**
	 * Public, so callers outside this class can trigger a page-list load.
	 */
	public void getPageListData(){
		if(pageListController == null){
			pageListController = new HomePageListController(homeAct);
		}
		pageListController.getData();
	}
	
	public void showHistory(){
		// The date is copied into the shared wrapper before any controller runs, so the chosen
		// controller reads the new date.
		homeAct.setCurDate(app.getCurDate());
		// Visibility is checked in the order news, page list, PDF; the first visible one wins, and
		// if none is visible only the date changes.
		if(newsPullToRefreshListView.getVisibility() == View.VISIBLE){
			if(historyNewsController == null){
				historyNewsController = new HomeHistoryNewsController(homeAct);
			}
			historyNewsController.getDate();
		}else if(listPullToRefreshListView.getVisibility() == View.VISIBLE){
			if(historyListController==null){
				historyListController = new HomeHistoryListController(homeAct);
			}
			historyListController.getDate();
		}else if(pdfLayout.getVisibility() == View.VISIBLE){
			if(historyPdfController==null){
				historyPdfController = new HomeHistoryPdfController(homeAct);
			}
			historyPdfController.getDate();
		}
	}
}
