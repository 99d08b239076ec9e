/*
 * Downloads one issue date's content for offline reading on a background thread, then switches one
 * of seven history rows on the host screen to its downloaded state. The constructor takes the row
 * views from MainAct and caches the manager singletons. startDownLoad runs DownLoadThread, which
 * fetches the page list, then for each page its news list, each news detail and the page image,
 * then the home news list and the carousel items, saving each to the database and requesting their
 * pictures. The worker does not touch the views itself: it posts codes to the Handler, which shows
 * a toast when the network drops or calls changeView after a complete run.
 */
package com.zenvadex.activity.controller;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.entity.Channel;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.entity.NewsDetail;
import com.zenvadex.entity.PdfImage;
import com.zenvadex.entity.TopNews;
import com.zenvadex.manager.ChannelManager;
import com.zenvadex.manager.HomeChannelNewsManager;
import com.zenvadex.manager.HomePageNewsManager;
import com.zenvadex.manager.HomePdfManager;
import com.zenvadex.manager.NewsDetailManager;
import com.zenvadex.manager.handler.xml.ChannelNewsHandler;
import com.zenvadex.utils.CommonUtils;
import com.zenvadex.utils.ImageLoaderTask;

import java.text.MessageFormat;
import java.util.List;

public class OfflineDownLoadController {
	
	public MainAct mainAct;
	public String dateString;
	public MainActivityGroup context;
	
	public ChannelManager channelManager;
	public HomeChannelNewsManager channelNewsManager;
	public NewsDetailManager newsDetailManager;
	public HomePdfManager pdfManager;
	public HomePageNewsManager homeNewsManager;
	
	private ImageLoaderTask imageLoaderTask;
	/**
	 * Device size sent with each page-image request, index 0 as the w parameter and index 1 as h.
	 */
	private int[] p_metrics;
	
	private SharedPreferences sp;
	
	private ImageView iv_history_downloaded_1;
	private ImageView iv_history_downloaded_2;
	private ImageView iv_history_downloaded_3;
	private ImageView iv_history_downloaded_4;
	private ImageView iv_history_downloaded_5;
	private ImageView iv_history_downloaded_6;
	private ImageView iv_history_downloaded_7;
	
	private ImageView iv_history_undownloaded_1;
	private ImageView iv_history_undownloaded_2;
	private ImageView iv_history_undownloaded_3;
	private ImageView iv_history_undownloaded_4;
	private ImageView iv_history_undownloaded_5;
	private ImageView iv_history_undownloaded_6;
	private ImageView iv_history_undownloaded_7;
	
	private LinearLayout ll_history_downloading_1;
	private LinearLayout ll_history_downloading_2;
	private LinearLayout ll_history_downloading_3;
	private LinearLayout ll_history_downloading_4;
	private LinearLayout ll_history_downloading_5;
	private LinearLayout ll_history_downloading_6;
	private LinearLayout ll_history_downloading_7;
	
	private RelativeLayout rl_history_image_3;
	private RelativeLayout rl_history_image_4;
	private RelativeLayout rl_history_image_5;
	private RelativeLayout rl_history_image_6;
	private RelativeLayout rl_history_image_7;
	
	/**
	 * Picks which of the seven history rows changeView updates, 1 through 7; any other value
	 * leaves both the views and the preferences unchanged.
	 */
	private int flag;
	
	/**
	 * Must run before startDownLoad, because it resolves the managers and row views that the
	 * worker and changeView use; dateString goes into every request and is also the preference key
	 * written on success.
	 */
	public OfflineDownLoadController(String dateString, MainAct mActivity, int flag) {
		
			this.mainAct = mActivity;
			this.flag = flag;
			
			context = mainAct.getContext();
			
			p_metrics = CommonUtils.getPdfMetrics2(context);
			this.dateString = dateString;
		 	channelManager = ChannelManager.getInstance();
		 	channelNewsManager = HomeChannelNewsManager.getInstance();
		 	newsDetailManager = NewsDetailManager.getInstance();
		 	pdfManager = HomePdfManager.getInstance();
		 	homeNewsManager = HomePageNewsManager.getInstance();
			
			imageLoaderTask = new ImageLoaderTask(context);
			
			sp = PreferenceManager.getDefaultSharedPreferences(context);
			
			initLayout();
	}

	private void initLayout() {
		
		iv_history_downloaded_1 = mainAct.getIv_history_downloaded_1();
        iv_history_downloaded_2 = mainAct.getIv_history_downloaded_2();
        iv_history_downloaded_3 = mainAct.getIv_history_downloaded_3();
		iv_history_downloaded_4 = mainAct.getIv_history_downloaded_4();
		iv_history_downloaded_5 = mainAct.getIv_history_downloaded_5();
		iv_history_downloaded_6 = mainAct.getIv_history_downloaded_6();
		iv_history_downloaded_7 = mainAct.getIv_history_downloaded_7();
		
		iv_history_undownloaded_1 = mainAct.getIv_history_undownloaded_1();
		iv_history_undownloaded_2 = mainAct.getIv_history_undownloaded_2();
		iv_history_undownloaded_3 = mainAct.getIv_history_undownloaded_3();
		iv_history_undownloaded_4 = mainAct.getIv_history_undownloaded_4();
		iv_history_undownloaded_5 = mainAct.getIv_history_undownloaded_5();
		iv_history_undownloaded_6 = mainAct.getIv_history_undownloaded_6();
		iv_history_undownloaded_7 = mainAct.getIv_history_undownloaded_7();
		
		ll_history_downloading_1 = mainAct.getLl_history_downloading_1();
		ll_history_downloading_2 = mainAct.getLl_history_downloading_2();
		ll_history_downloading_3 = mainAct.getLl_history_downloading_3();
		ll_history_downloading_4 = mainAct.getLl_history_downloading_4();
		ll_history_downloading_5 = mainAct.getLl_history_downloading_5();
		ll_history_downloading_6 = mainAct.getLl_history_downloading_6();
		ll_history_downloading_7 = mainAct.getLl_history_downloading_7();
	}
	
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * this controller; creating the controller on the UI thread is what lets changeView touch
     * views. Code 8 follows a complete download, code 5 a failed network check mid-run.
     */
    private Handler handler = new Handler(){
    	
    	@Override
    	public void handleMessage(Message msg) {
    		
    		switch(msg.what)
    		{
    			
    			case 8:
    				
    				changeView();
    				
    				break;
    				
    			case 5:
    				
    				Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
    				
    				break;
    			
    			default:break;
    		}
    		
    	};
    };
	
	
	/**
	 * Returns at once; each call starts a separate thread, so two calls download the same date
	 * twice.
	 */
	public void startDownLoad()
	{
		DownLoadThread downLoadThread = new DownLoadThread();
		downLoadThread.start();
	}
	
	public class DownLoadThread extends Thread
	{
		@Override
		public void run() {
			// Counts pages whose news and page image were processed; the final check compares it
			// with the page count to decide whether to report success.
			int isSucceed = 0;
			String url = MessageFormat.format("http://mobile.app.people.com.cn:81/hwb_paper_ipad/paper.php?act=page_list&type=list&d={0}&iswp=0", dateString);
    		List<Channel> channelLists = channelManager.getPageListByWeb(url, false);
    		
    		// When the page list is blank the page loop is skipped and isSucceed stays 0, so the
    		// run still fetches home and carousel news but never posts the success code.
    		if(!CommonUtils.isListBlank(channelLists))
    		{
    			//把Channel存到数据库
    			channelManager.savePageListByDB(channelLists);
    			
    			int totals = channelLists.size();
    			
    			//根据PageList循环获取对应PdfImage页面和PageNews页面
    			for(int i = 0; i < totals; i++){
    				
					// Checked before each page, so a lost connection ends the whole run with code
					// 5 and no success message.
					if(!CommonUtils.checkNetwork(context))
					{
						handler.sendEmptyMessage(5);
						return ;
					}
    				
    				// Page numbers are one-based and zero-padded to two digits: index 0 gives
    				// "01", index 11 gives "12", and index 99 gives "100".
    				int pageIndex = i + 1;
    				String pageNum = "";
    				if(pageIndex < 10)
    				{
    					pageNum = "0" + pageIndex;
    				}
    				else
    				{
    					pageNum = pageIndex + "";
    				}
    				
    				url = MessageFormat.format("http://mobile.app.people.com.cn:81/hwb_paper_ipad/paper.php?act=news_list&type=list&d={0}&page={1}&iswp=0", dateString, pageNum);
    				
    				List<HomePageNews> newsLists = channelNewsManager.getChannelNewsByWeb(url, false);
    				channelNewsManager.saveChannelNewsByDB(newsLists);
    				
    				//判断获取的list是够为空
    				if(!CommonUtils.isListBlank(newsLists))
    				{
    					for(int j = 0; j < newsLists.size(); j++){
    						
    						if(!CommonUtils.checkNetwork(context))
    						{
    							handler.sendEmptyMessage(5);
    							return ;
    						}
    						
    						HomePageNews pageNews = newsLists.get(j);
    						
    						String pageNewsPicUrl = pageNews.getPicUrl();
    						
    						if (!CommonUtils.isStrBlank(pageNewsPicUrl)) {

    							// The callback ignores the drawable; only what loadDrawable itself
    							// does with the URL matters here.
    							imageLoaderTask.loadDrawable(pageNewsPicUrl,
    									6,
    									new ImageLoaderTask.ImageLoaderCallback() {
    										
    										@Override
    										public void imageLoaded(
    												Drawable imageDrawable) {
    										}
    									});

    						}
    						
    					// Ids longer than seven characters are treated as joined ids, and each
    					// piece is fetched and saved as its own detail; shorter ids are fetched as
    					// a single detail.
    					String newsId = pageNews.getNewsId();	
    					// 较长的newsId由多个id以"@%#"拼接而成
    					if(newsId.length()>7){
 		
    					String[] newsArray = newsId.split(ChannelNewsHandler.TAG_INDEX);
    					for(String news : newsArray)
    					{
    					
    					NewsDetail newsDetail = newsDetailManager.getDetailByWeb(news);
    					newsDetailManager.saveNewsDetailByDB(newsDetail);
    					
						String newsdetailPicUrl = newsDetail.getPicUrl();
						
						if (!CommonUtils.isStrBlank(newsdetailPicUrl)) {

							imageLoaderTask.loadDrawable(newsdetailPicUrl,
									new ImageLoaderTask.ImageLoaderCallback() {
										
	    										@Override
	    										public void imageLoaded(
	    												Drawable imageDrawable) {
	    										}
							});
    					
    					}
    					}
    					}else{
    					
        					NewsDetail newsDetail = newsDetailManager.getDetailByWeb(newsId);
        					newsDetailManager.saveNewsDetailByDB(newsDetail);
        					
    						String newsdetailPicUrl = newsDetail.getPicUrl();
    						
    						if (!CommonUtils.isStrBlank(newsdetailPicUrl)) {

    							imageLoaderTask.loadDrawable(newsdetailPicUrl,
    									new ImageLoaderTask.ImageLoaderCallback() {
    										
    										@Override
    										public void imageLoaded(
    												Drawable imageDrawable) {
    										}
    							});
    						
    						}
    					}
    					}
    				}
					
					//获取PdfImage页面
    				url = MessageFormat.format("http://mobile.app.people.com.cn:81/hwb_paper_ipad/paper.php?act=coords_list&type=list&d={0}&page={1}&iswp=0", dateString, pageNum);
    				// The image is requested at the device size from p_metrics, and the result is
    				// stamped with this date and page before saving, which are the keys
    				// PdfController's database lookup uses.
    				url = url + "&w=" + p_metrics[0] + "&h=" + p_metrics[1];
    				PdfImage pdfImage = pdfManager.getPdfImage(url, false);
    				pdfImage.setDate(dateString);
    				pdfImage.setPageNum(pageNum);
    				pdfManager.savePdfImageByDB(pdfImage);
					
    				if (!CommonUtils.isStrBlank(pdfImage.getImageUrl())) {

					imageLoaderTask.loadDrawable(pdfImage.getImageUrl(),
							new ImageLoaderTask.ImageLoaderCallback() {
								@Override
								public void imageLoaded(
										Drawable imageDrawable) {
								}
							});
    				
					}
    					// Reached only when the page finished without an early return, so after a
    					// full loop this equals the page count.
    					isSucceed++;
    			}
    		}	
    		// Runs whether or not the page list was fetched. The list is saved first, then each
    		// item's picture and detail are requested, with a network check before every item.
    		url = MessageFormat.format("http://mobile.app.people.com.cn:81/hwb_paper_ipad/paper.php?act=news_rec_list&appid=17&type=list&d={0}&iswp=0", dateString);
    		List<HomePageNews> homenewsLists =  homeNewsManager.getNewsListByWeb(url, false);
    		
    		if(!CommonUtils.isListBlank(homenewsLists))
    		{
    			homeNewsManager.saveHomeNewsByDB(homenewsLists);
    			
        		for(int m = 0; m < homenewsLists.size(); m++)
        		{
					if(!CommonUtils.checkNetwork(context))
					{
						handler.sendEmptyMessage(5);
						return ;
					}
        			HomePageNews homenewsListsNews = homenewsLists.get(m);
        			
    				if (!CommonUtils.isStrBlank(homenewsListsNews.getPicUrl())) {
    					imageLoaderTask.loadDrawable(homenewsListsNews.getPicUrl(),
    							6,
    							new ImageLoaderTask.ImageLoaderCallback() {
    								
    								@Override
    								public void imageLoaded(
    										Drawable imageDrawable) {
    								}
    							});
    				}
    				
					String newsId = homenewsLists.get(m).getNewsId();

					NewsDetail newsDetail = newsDetailManager.getDetailByWeb(newsId);
					newsDetailManager.saveNewsDetailByDB(newsDetail);
					
					String newsdetailPicUrl = newsDetail.getPicUrl();
					
					if (!CommonUtils.isStrBlank(newsdetailPicUrl)) {

						imageLoaderTask.loadDrawable(newsdetailPicUrl,
								new ImageLoaderTask.ImageLoaderCallback() {
									
									@Override
									public void imageLoaded(
											Drawable imageDrawable) {
									}
								});

					}
        			
        		}
        		
    		}

         	    
			// The same type value goes into the request and onto every returned item, and saving
			// happens after the loop so the stored items carry it.
			String type = "1";
			url = MessageFormat.format("http://mobile.app.people.com.cn:81/hwb_paper_ipad/paper.php?act=headpic&type={0}&d={1}", new Object[] {type, dateString});
			//获取轮播图集合
			List<TopNews> topnewsLists = homeNewsManager.getTopNewsByWeb(url, false);
			
			if(!CommonUtils.isListBlank(topnewsLists))
			{
	    		for(TopNews topnews: topnewsLists)
	    		{
	    			topnews.setType(type);

    				String topnewsPicUrl = topnews.getPicUrl();
    				
					if (!CommonUtils.isStrBlank(topnewsPicUrl)) {

						imageLoaderTask.loadDrawable(topnewsPicUrl,
								new ImageLoaderTask.ImageLoaderCallback() {
									@Override
									public void imageLoaded(
											Drawable imageDrawable) {
									}
								});
					}
	    			
	    		}
	    		homeNewsManager.saveTopNewsByDB(topnewsLists);
			}
    		
    		// With a non-empty page list the loop either returned early or finished, so this holds
    		// exactly when every page was processed; the extra network check keeps the success
    		// state from showing once the connection has dropped.
    		if(isSucceed != 0 && isSucceed == channelLists.size())
    		{	
	    		if(CommonUtils.checkNetwork(context))
	    		{
	    			handler.sendEmptyMessage(8);
	    		}

    		}
			
			super.run();
		}
	}
	
	
	/**
	 * Runs on the handler's thread after a complete download. It records dateString as true in the
	 * default preferences, then hides the row's downloading layout and undownloaded icon and shows
	 * its downloaded icon; flag 3, for example, changes row 3 only. commit writes synchronously
	 * before the views change.
	 */
	public void changeView()
	{			
				if(flag == 1)
				{
				sp.edit().putBoolean(dateString, true).commit();
				ll_history_downloading_1.setVisibility(View.GONE);
			    iv_history_downloaded_1.setVisibility(View.VISIBLE);
			    iv_history_undownloaded_1.setVisibility(View.GONE);
				}
				else if(flag == 2)
				{
					sp.edit().putBoolean(dateString, true).commit();
					ll_history_downloading_2.setVisibility(View.GONE);
				    iv_history_downloaded_2.setVisibility(View.VISIBLE);
				    iv_history_undownloaded_2.setVisibility(View.GONE);
				
				}else if(flag == 3)
				{
					sp.edit().putBoolean(dateString, true).commit();
					ll_history_downloading_3.setVisibility(View.GONE);
				    iv_history_downloaded_3.setVisibility(View.VISIBLE);
				    iv_history_undownloaded_3.setVisibility(View.GONE);
				
				}else if(flag == 4)
				{
					sp.edit().putBoolean(dateString, true).commit();
					ll_history_downloading_4.setVisibility(View.GONE);
				    iv_history_downloaded_4.setVisibility(View.VISIBLE);
				    iv_history_undownloaded_4.setVisibility(View.GONE);
				}else if(flag == 5)
				{
					sp.edit().putBoolean(dateString, true).commit();
					ll_history_downloading_5.setVisibility(View.GONE);
				    iv_history_downloaded_5.setVisibility(View.VISIBLE);
				    iv_history_undownloaded_5.setVisibility(View.GONE);
				}else if(flag == 6)
				{
					sp.edit().putBoolean(dateString, true).commit();
					ll_history_downloading_6.setVisibility(View.GONE);
				    iv_history_downloaded_6.setVisibility(View.VISIBLE);
				    iv_history_undownloaded_6.setVisibility(View.GONE);
				}else if(flag == 7)
				{
					sp.edit().putBoolean(dateString, true).commit();
					ll_history_downloading_7.setVisibility(View.GONE);
				    iv_history_downloaded_7.setVisibility(View.VISIBLE);
				    iv_history_undownloaded_7.setVisibility(View.GONE);
				}
		}
}
