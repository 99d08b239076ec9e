/*
 * Switches the home page to its news tab on click. It shows the time bar, makes the news button
 * and underline red, sets the list and PDF buttons to gray with white underlines, and shows only
 * the news list. In history mode it then calls showHistory when the news adapter is empty or its
 * first item's period number differs from the current date. Outside history mode it only changes
 * the views and loads nothing.
 */
package com.zenvadex.activity.listener;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.adapter.HomeNewsAdapter;
import com.zenvadex.activity.entity.HomePageAct;
import com.zenvadex.common.MyApplication;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.pulltorefresh.PullToRefreshListView;
import com.zenvadex.utils.CommonUtils;

import java.util.List;

public class ClickBtnHomeNewsListener implements OnClickListener {

	private HomePageActivity context;
	private HomePageAct homeAct;
	/**
	 * Read from HomePageAct on each history-mode click rather than cached in the constructor, so
	 * an adapter replaced later is still picked up.
	 */
	private HomeNewsAdapter newsAdapter;

	private MyApplication app;
	
	private LinearLayout timeLayout;
	
	private PullToRefreshListView newsPullToRefreshListView;
	private PullToRefreshListView listPullToRefreshListView;
	private RelativeLayout pdfLayout;
	
	private Button btnNews;
	private Button btnList;
	private Button btnPdf;
	
	private ImageView btnNewsLine;
	private ImageView btnListLine;
	private ImageView btnPdfLine;
	
	private int colorGray;
	private int colorRed;
	
	/**
	 * Caches the views and colors from HomePageAct once. Views replaced there afterwards are not
	 * seen by this listener.
	 */
	public ClickBtnHomeNewsListener(HomePageAct homeAct) {
		this.homeAct = homeAct;
		this.context = homeAct.getContext();
		
		Resources resources = context.getResources();
		
		newsPullToRefreshListView = homeAct.getNewsPullToRefreshListView();
		listPullToRefreshListView = homeAct.getListPullToRefreshListView();
		pdfLayout = homeAct.getPdfLayout();
		
		btnNews = homeAct.getBtnNews();
		btnList = homeAct.getBtnList();
		btnPdf = homeAct.getBtnPdf();
		
		btnNewsLine = homeAct.getBtnNewsLine();
		btnListLine = homeAct.getBtnListLine();
		btnPdfLine = homeAct.getBtnPdfLine();
		
		colorGray = resources.getColor(R.color.home_gray);
		colorRed = resources.getColor(R.color.home_red);
		
		this.timeLayout = homeAct.getTimeLayout();
		
		this.app = context.getApp();
	}
	
	@Override
	public void onClick(View v) {
		
		timeLayout.setVisibility(View.VISIBLE);
		
		btnNews.setTextColor(colorRed);
		btnList.setTextColor(colorGray);
		btnPdf.setTextColor(colorGray);
		
		btnNewsLine.setBackgroundColor(colorRed);
		btnListLine.setBackgroundColor(Color.WHITE);
		btnPdfLine.setBackgroundColor(Color.WHITE);
		
		newsPullToRefreshListView.setVisibility(View.VISIBLE);
		listPullToRefreshListView.setVisibility(View.INVISIBLE);
		pdfLayout.setVisibility(View.INVISIBLE);
		
		// If the first item's period equals getCurDate, the shown history is kept. Any other
		// value, or an empty list, makes showHistory run.
		if (app.isHistory()) {
			newsAdapter = homeAct.getNewsAdapter();
			List<HomePageNews> newsList = newsAdapter.getNewsList();
			if (CommonUtils.isListBlank(newsList) ||
					!newsList.get(0).getPeriodNum().equals(homeAct.getCurDate())) {
				context.showHistory();
			}
		}
	}

}
