/*
 * Switches the home page to its PDF tab on click. It hides the time bar completely, makes the PDF
 * button and underline red, and shows only the PDF layout. In history mode it calls showHistory
 * when the pager adapter's channels are empty or the first one is for another period. Otherwise,
 * if the adapter has no channels yet, it takes them from HomePageAct and builds one inflated page
 * per channel. When those channels are empty too, it asks HomePdfDBController to load them
 * instead.
 */
package com.zenvadex.activity.listener;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.adapter.PdfViewPagerAdapter;
import com.zenvadex.activity.controller.HomePdfDBController;
import com.zenvadex.activity.entity.HomePageAct;
import com.zenvadex.activity.view.HotAreaImageView;
import com.zenvadex.activity.view.HotAreaImageView.CallBackAction;
import com.zenvadex.activity.view.MyViewPager;
import com.zenvadex.common.MyApplication;
import com.zenvadex.entity.Channel;
import com.zenvadex.pulltorefresh.PullToRefreshListView;
import com.zenvadex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ClickBtnHomePdfListener implements OnClickListener {

	private HomePageActivity context;
	private HomePageAct homeAct;
	private LayoutInflater inflater;
	private PdfViewPagerAdapter adapter;
	private MyApplication app;
	
	private PullToRefreshListView newsPullToRefreshListView;
	private PullToRefreshListView listPullToRefreshListView;
	private RelativeLayout pdfLayout;
	
	private Button btnNews;
	private Button btnList;
	private Button btnPdf;
	
	private ImageView btnNewsLine;
	private ImageView btnListLine;
	private ImageView btnPdfLine;
	
	private MyViewPager viewPager;
	
	/**
	 * Created on first need and then reused, so later clicks with no channels call getDate on the
	 * same controller.
	 */
	private HomePdfDBController controller;
	
	private LinearLayout timeLayout;
	
	private int colorGray;
	private int colorRed;
	
	public ClickBtnHomePdfListener(HomePageAct homeAct) {
		this.homeAct = homeAct;
		this.context = homeAct.getContext();
		this.inflater = homeAct.getInflater();
		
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
		
		adapter = homeAct.getPdfAdapter();
		viewPager = homeAct.getPdfGallery();
		
		this.timeLayout = homeAct.getTimeLayout();
		
		this.app = context.getApp();
	}
	
	@Override
	public void onClick(View v) {
		// Uses GONE rather than the VISIBLE the other tabs set, so the bar takes no space while
		// the PDF pages are shown.
		timeLayout.setVisibility(View.GONE);
		
		btnNews.setTextColor(colorGray);
		btnList.setTextColor(colorGray);
		btnPdf.setTextColor(colorRed);
		
		btnNewsLine.setBackgroundColor(Color.WHITE);
		btnListLine.setBackgroundColor(Color.WHITE);
		btnPdfLine.setBackgroundColor(colorRed);
		
		newsPullToRefreshListView.setVisibility(View.INVISIBLE);
		pdfLayout.setVisibility(View.VISIBLE);
		listPullToRefreshListView.setVisibility(View.INVISIBLE);
		
		if (app.isHistory()) {
			List<Channel> channels = adapter.getChannels();
			if (CommonUtils.isListBlank(channels)||
					!channels.get(0).getPeriodNum().equals(homeAct.getCurDate())) {
				context.showHistory();
			}
		} else {
			List<Channel> channels = adapter.getChannels();
			// Pages are built only while the adapter is empty. Once it is filled, later clicks
			// only switch the views.
			if (CommonUtils.isListBlank(channels)) {
				channels = homeAct.getChannels();
				if (CommonUtils.isListBlank(channels)) {
					if (controller == null) {
						controller = new HomePdfDBController(homeAct);
					}
					controller.getDate();
				} else {
					List<View> views = new ArrayList<View>();
					// Builds one page per channel, so three channels yield three inflated
					// home_page_pdf_item views, in channel order.
					for (int i=0; i<channels.size(); i++) {
						View view = inflater.inflate(R.layout.home_page_pdf_item, null);
						HotAreaImageView hotAreaImageView =
								(HotAreaImageView)view.findViewById(R.id.pdf_image);
						// Every page gets the image and container layout params from HomePageAct,
						// so all pages use the same sizes.
						hotAreaImageView.setLayoutParams(homeAct.getLayout());
						RelativeLayout rlayout = (RelativeLayout) view.findViewById(R.id.home_page_pdf_layout);
						rlayout.setLayoutParams(homeAct.getRlayout());
						// Tapping a hot area opens NewsDetailActivity with that area's news id and
						// the type page_interval.
						hotAreaImageView.setCallBack(new CallBackAction() {
							@Override
							public void doAction(String newsId) {
								Intent in = new Intent(context, NewsDetailActivity.class);
								in.putExtra("newsid", newsId);
								in.putExtra("type", "page_interval");
								context.startActivity(in);
							}
						});
						views.add(view);
					}
					// Channels and views are both set before notifyDataSetChanged, so the refresh
					// sees the new lists together.
					adapter.setChannels(channels);
					adapter.setViews(views);
					adapter.notifyDataSetChanged();
					// Returns the pager to the first page after the rebuild.
					viewPager.setCurrentItem(0);
					viewPager.setOffscreenPageLimit(2);
				}
			}
		}
	}
	
}
