/*
 * Switches the home page to its list tab on click. It shows the time bar, makes the list button
 * and underline red, sets the other two buttons to gray text with white underlines, and shows only
 * the list view. In history mode it calls showHistory unless the adapter's second row matches the
 * current date. Otherwise it loads local list data once through HomePageListDBController, and
 * requests page list data when the channels are empty or are for another period. Views and colors
 * are read from HomePageAct once, in the constructor.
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
import com.zenvadex.activity.adapter.HomeListNewsAdapter;
import com.zenvadex.activity.controller.HomePageListDBController;
import com.zenvadex.activity.entity.HomePageAct;
import com.zenvadex.common.MyApplication;
import com.zenvadex.entity.Channel;
import com.zenvadex.pulltorefresh.PullToRefreshListView;
import com.zenvadex.utils.CommonUtils;

import java.util.List;
import java.util.Map;

public class ClickBtnHomeListListener implements OnClickListener {

	private HomePageActivity context;
	private HomePageAct homeAct;
	private HomeListNewsAdapter adapter;
	
	private PullToRefreshListView newsPullToRefreshListView;
	private PullToRefreshListView listPullToRefreshListView;
	private RelativeLayout pdfLayout;
	
	private Button btnNews;
	private Button btnList;
	private Button btnPdf;
	
	private ImageView btnNewsLine;
	private ImageView btnListLine;
	private ImageView btnPdfLine;
	
	/**
	 * Created lazily on the first non-history click, so the database load runs at most once per
	 * listener.
	 */
	private HomePageListDBController dbController;
	
	private LinearLayout timeLayout;
	
	private MyApplication app;
	
	private int colorGray;
	private int colorRed;
	
	/**
	 * Caches the views, adapter and colors. Views replaced in HomePageAct afterwards are not seen
	 * by this listener.
	 */
	public ClickBtnHomeListListener(HomePageAct homeAct) {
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
		
		this.app = context.getApp();
		
		adapter = homeAct.getListNewsAdapter();
		
		this.timeLayout = homeAct.getTimeLayout();
	}
	
	@Override
	public void onClick(View v) {
		timeLayout.setVisibility(View.VISIBLE);
		
		btnNews.setTextColor(colorGray);
		btnList.setTextColor(colorRed);
		btnPdf.setTextColor(colorGray);
		
		btnNewsLine.setBackgroundColor(Color.WHITE);
		btnListLine.setBackgroundColor(colorRed);
		btnPdfLine.setBackgroundColor(Color.WHITE);
		
		newsPullToRefreshListView.setVisibility(View.INVISIBLE);
		pdfLayout.setVisibility(View.INVISIBLE);
		listPullToRefreshListView.setVisibility(View.VISIBLE);
		
		if (app.isHistory()) {
			
			List<Map<String, String>> datas = adapter.getDatas();
			
			// In history mode the second row, index 1, is checked for a title and date; a list
			// without one is loaded again.
			if (CommonUtils.isListBlank(datas)|| datas.size() < 2 || CommonUtils.isStrBlank(datas.get(1).get("title"))
					||!datas.get(1).get("date").equals(homeAct.getCurDate())) {
				// For example, a one-row list, or one whose row 1 date differs from getCurDate,
				// reloads history; a matching row leaves the list as shown.
				context.showHistory();
			}
			
		} else {
			getData();
			// Checked after the database load. An empty channel list, or a first channel whose
			// period number differs from getCurDate, triggers getPageListData.
			List<Channel> channels = homeAct.getChannels();
			if (CommonUtils.isListBlank(channels)||
					!channels.get(0).getPeriodNum().equals(homeAct.getCurDate())) {
				context.getPageListData();
			}
		}
	}
	
	/**
	 * Loads only when no controller exists yet. Later clicks skip the load even if the first one
	 * produced nothing.
	 */
	private void getData() {
		if (dbController == null) {
			dbController = new HomePageListDBController(homeAct);
			dbController.getData();
		}
	}

}
