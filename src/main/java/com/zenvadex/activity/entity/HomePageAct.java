/*
 * Builds and holds every widget, adapter and layout value the home screen uses across its three
 * tabs: a time-line news list, a category list with a sliding gallery header, and a PDF pager. The
 * constructor looks up the tab buttons, indicator lines, date labels and pull-to-refresh
 * containers in the activity's content view. It then unwraps the inner ListViews, sizes the PDF
 * page layout from screen metrics, inflates the gallery header and creates three adapters. The PDF
 * adapter, channels, newsId and curDate start null and are filled later by the activity through
 * setters.
 */
package com.zenvadex.activity.entity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.adapter.HomeListNewsAdapter;
import com.zenvadex.activity.adapter.HomeNewsAdapter;
import com.zenvadex.activity.adapter.MyGalleryAdapter;
import com.zenvadex.activity.adapter.PdfViewPagerAdapter;
import com.zenvadex.activity.view.MyViewPager;
import com.zenvadex.activity.view.SlideGalleryView;
import com.zenvadex.entity.Channel;
import com.zenvadex.pulltorefresh.PullToRefreshListView;
import com.zenvadex.utils.CommonUtils;

import java.util.List;

/**
 * 首页Activity所对应的实体类
 */
public class HomePageAct {
	
	private HomePageActivity context;//上下文activity
	
	private Button btnNews;//时间轴Tab的按钮
	private Button btnList;//分类浏览Tab的按钮
	private Button btnPdf;//报纸Tab的按钮
	
	private ImageView btnNewsLine;//时间轴Tab的按钮下面的标识按钮是否被选中的线
	private ImageView btnListLine;//分类浏览Tab的按钮下面的标识按钮是否被选中的线
	private ImageView btnPdfLine;//报纸Tab的按钮下面的标识按钮是否被选中的线
	
	private TextView weekText;//时间轴显示星期的TextView
	private TextView dateText;//时间轴显示日期的TextView
	
	private LinearLayout timeLayout;//时间轴布局
	
	
	private PullToRefreshListView newsPullToRefreshListView;//时间轴的PullToRefreshListView
	private PullToRefreshListView listPullToRefreshListView;//分类浏览的PullToRefreshListView
	
	private ListView newsListView;//时间轴的ListView
	private ListView listView;//列表浏览的ListView
	
	private LayoutInflater inflater;//布局加载类
	private String newsId;//新闻的Id以方便请求数据
	private String curDate;//请求新闻的日期
	
	private RelativeLayout pdfLayout;//PDF阅报栏的Layout
	private View topView;//列表浏览中轮播图所在界面的View
	
	private SlideGalleryView galleryView;//列表浏览中轮播图所对应的View
	
	private MyViewPager pdfGallery;//人民海外版阅报采用的gallery
	
	private RelativeLayout.LayoutParams layout;//PDF页面的布局参数
	private ViewGroup.LayoutParams rlayout;//父容器
	private PdfViewPagerAdapter pdfAdapter;
	/**
	 * Holds the PDF page size from CommonUtils.getPdfMetrics. Index 0 is used as the width and
	 * index 1 as the height, so the array needs at least two entries.
	 */
	private int metrics[];
	
	//三个列表的Adapter
	private HomeNewsAdapter newsAdapter;
	private HomeListNewsAdapter listNewsAdapter;
	private MyGalleryAdapter galleryAdapter;
	private List<Channel> channels;
	
	public HomePageAct(HomePageActivity context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);

		
//////////////////////////////////初始化各控件/////////////////////////////////////
		
		this.btnNews = (Button) context.findViewById(R.id.tab_indicator_news);
		this.btnList = (Button) context.findViewById(R.id.tab_indicator_list);
		this.btnPdf = (Button) context.findViewById(R.id.tab_indicator_pdf);
		
		this.btnNewsLine = (ImageView) context.findViewById(R.id.tab_news_h_bg);
		this.btnListLine = (ImageView) context.findViewById(R.id.tab_list_h_bg);
		this.btnPdfLine = (ImageView) context.findViewById(R.id.tab_pdf_h_bg);
		
		this.weekText = (TextView) context.findViewById(R.id.news_group_week);
		this.dateText = (TextView) context.findViewById(R.id.news_group_date);
		
		this.timeLayout = (LinearLayout) context.findViewById(R.id.home_page_news_time);
		
		newsPullToRefreshListView = (PullToRefreshListView) context.findViewById(R.id.home_page_news_layout);
		listPullToRefreshListView = (PullToRefreshListView) context.findViewById(R.id.home_page_list_layout);
		pdfLayout  = (RelativeLayout) context.findViewById(R.id.home_page_pdf);
		
		// getRefreshableView gives the plain ListView inside each pull-to-refresh container. The
		// getters expose both the wrapper, for refresh handling, and the inner list.
		newsListView = newsPullToRefreshListView.getRefreshableView();
		listView = listPullToRefreshListView.getRefreshableView();
		
		pdfGallery = (MyViewPager) context.findViewById(R.id.pdf_gallery);
		// This constructor calls MainAct.getInstance() directly and hands its scroll view to the
		// pager, so the MainAct state it returns must exist before HomePageAct is created.
		pdfGallery.setScrollView(MainAct.getInstance().getScrollView());
		//设置Layout参数
		metrics= CommonUtils.getPdfMetrics(context);
		// The page layout is exactly metrics[0] by metrics[1] pixels and is centred in its
		// RelativeLayout parent.
		layout = new RelativeLayout.LayoutParams(metrics[0], metrics[1]);
		layout.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		// dip2Px converts 20 density-independent pixels to screen pixels, and that amount is added
		// to each dimension. For metrics {600, 800} and a padding of 40 pixels, rlayout is 640 by
		// 840, which leaves a margin around the page.
		int padding = CommonUtils.dip2Px(context,20);
		rlayout=new ViewGroup.LayoutParams(metrics[0]+padding, metrics[1]+padding);
		
		// The header is inflated with a null root, so it stays detached until it is added to a
		// list; the gallery is looked up inside it rather than in the activity.
		this.topView = inflater.inflate(R.layout.home_page_header, null);
		galleryView = (SlideGalleryView) topView.findViewById(R.id.slide_gallery);
		
		// The three adapters are created once here and are not attached to any list by this class.
		// pdfAdapter is not created here and stays null until setPdfAdapter is called.
		newsAdapter = new HomeNewsAdapter(context);
		galleryAdapter =new MyGalleryAdapter(context);
		listNewsAdapter = new HomeListNewsAdapter(context);
	}
	
	public HomePageActivity getContext() {
		return context;
	}
	public Button getBtnNews() {
		return btnNews;
	}
	public Button getBtnList() {
		return btnList;
	}
	public Button getBtnPdf() {
		return btnPdf;
	}
	public ImageView getBtnNewsLine() {
		return btnNewsLine;
	}
	public ImageView getBtnListLine() {
		return btnListLine;
	}
	public ImageView getBtnPdfLine() {
		return btnPdfLine;
	}
	public TextView getWeekText() {
		return weekText;
	}
	public TextView getDateText() {
		return dateText;
	}
	public LinearLayout getTimeLayout() {
		return timeLayout;
	}
	public RelativeLayout.LayoutParams getLayout() {
		return layout;
	}

	public ViewGroup.LayoutParams getRlayout() {
		return rlayout;
	}


	public MyViewPager getPdfGallery() {
		return pdfGallery;
	}

	public PdfViewPagerAdapter getPdfAdapter() {
		return pdfAdapter;
	}

	public void setPdfAdapter(PdfViewPagerAdapter pdfAdapter) {
		this.pdfAdapter = pdfAdapter;
	}

	public RelativeLayout getPdfLayout() {
		return pdfLayout;
	}

	public PullToRefreshListView getNewsPullToRefreshListView() {
		return newsPullToRefreshListView;
	}

	public PullToRefreshListView getListPullToRefreshListView() {
		return listPullToRefreshListView;
	}

	public ListView getNewsListView() {
		return newsListView;
	}

	public ListView getListView() {
		return listView;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	public View getTopView() {
		return topView;
	}

	public SlideGalleryView getGalleryView() {
		return galleryView;
	}


	public HomeNewsAdapter getNewsAdapter() {
		return newsAdapter;
	}
	
	public HomeListNewsAdapter getListNewsAdapter() {
		return listNewsAdapter;
	}
	
	public MyGalleryAdapter getGalleryAdapter() {
		return galleryAdapter;
	}

	public int[] getMetrics() {
		return metrics;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public void setChannels(List<Channel> channels) {
		this.channels = channels;
	}

	public List<Channel> getChannels() {
		return channels;
	}

	public void setCurDate(String curDate) {
		this.curDate = curDate;
	}

	public String getCurDate() {
		return curDate;
	}


}
