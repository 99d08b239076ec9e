/*
 * Fetches the home page's channel list from the network for the date held by the shared
 * HomePageAct and fills the PDF pager with one page view per channel. getData posts the request
 * through ActionController, and the inner listener's onFinish receives the list. It stores the
 * list on HomePageAct, starts a thread that writes the same result map to the local database, then
 * builds the views in showPdfView. The widgets and adapter are read from HomePageAct in the
 * constructor, so HomePageAct must already hold them when this object is created.
 */
package com.zenvadex.activity.controller;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvadex.action.db.SavePageListByDB;
import com.zenvadex.action.web.GetPageListByWeb;
import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.adapter.PdfViewPagerAdapter;
import com.zenvadex.activity.entity.HomePageAct;
import com.zenvadex.activity.view.HotAreaImageView;
import com.zenvadex.activity.view.MyViewPager;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.Channel;
import com.zenvadex.utils.CommonUtils;
import com.zenvadex.utils.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * reload home_page PDF data
 * 
 * 
 */
public class HomePdfController {

	private HomePageActivity context;

	private HomePageAct homeAct;

	private LayoutInflater inflater;

	private PdfViewPagerAdapter adapter;

	private MyViewPager viewPager;

	private TextView weekText, dateText;

	/**
	 * Set only by the listener's onFinish and read by showPdfView; it is null until a result
	 * arrives.
	 */
	private List<Channel> channels;

	public HomePdfController(HomePageAct homeAct) {
		this.homeAct = homeAct;
		this.context = homeAct.getContext();
		this.inflater = homeAct.getInflater();
		this.adapter = homeAct.getPdfAdapter();
		this.viewPager = homeAct.getPdfGallery();
		this.weekText = homeAct.getWeekText();
		this.dateText = homeAct.getDateText();
	}

	public void getData() {

		String dateString = homeAct.getCurDate();

		Map<String, Object> requestParams = new HashMap<String, Object>();

		// The request carries only the current date from HomePageAct, under NEWS_DATE.
		requestParams.put(ActionConstants.NEWS_DATE, dateString);

		IResultListener listener = new ConnectPageListResultListener();
		// obtain network data
		ActionController.postWeb(context, GetPageListByWeb.class, requestParams, listener);

	}

	// layout PDF view
	private void showPdfView() {

		// showPdfView is reached only after the listener's blank check passes, so element 0
		// exists; the header date comes from the first channel alone.
		String dateString = channels.get(0).getPeriodNum();
		// Keeps the first ten characters, the length of a yyyy-MM-dd date; a shorter period string
		// would make substring throw StringIndexOutOfBoundsException.
		dateText.setText(dateString.substring(0, 10));
		weekText.setText(CommonUtils.date2Week(CommonUtils.string2Date(dateString, "yyyy-MM-dd")));

		List<View> views = new ArrayList<View>();

		for (int i = 0; i < channels.size(); i++) {

			// Each channel gets its own freshly inflated item with no parent passed, and position
			// i in views lines up with position i in the channel list handed to the adapter below.
			View pdfView = inflater.inflate(R.layout.home_page_pdf_item, null);
			HotAreaImageView myImageView = (HotAreaImageView) pdfView.findViewById(R.id.pdf_image);
			myImageView.setLayoutParams(homeAct.getLayout());

			RelativeLayout relativeLayout = (RelativeLayout) pdfView.findViewById(R.id.home_page_pdf_layout);
			relativeLayout.setLayoutParams(homeAct.getRlayout());

			// Tapping a hot area opens the news detail screen for that newsid, tagged with the
			// page_interval type.
			myImageView.setCallBack(new HotAreaImageView.CallBackAction() {
				@Override
				public void doAction(String newsid) {
					Intent intent = new Intent(context, NewsDetailActivity.class);
					intent.putExtra("newsid", newsid);
					intent.putExtra("type", "page_interval");
					context.startActivity(intent);
				}
			});

			views.add(pdfView);
		}

		// Both lists are set before notifyDataSetChanged so the adapter sees them together; the
		// pager then returns to the first page.
		adapter.setChannels(channels);
		adapter.setViews(views);
		adapter.notifyDataSetChanged();

		viewPager.setCurrentItem(0);

	}

	class ConnectPageListResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			// The unchecked cast relies on the action storing a List of Channel under this key.
			channels = (List<Channel>) result.get(ActionConstants.GET_PAGE_LIST_BY_WEB);

			if (CommonUtils.isListBlank(channels)) {
				Toast.makeText(context, R.string.error_data_message, Toast.LENGTH_SHORT).show();
				MLog.s("error_data_message:::HomePdfController::onFinish");
			} else {
				homeAct.setChannels(channels);
				// Saving runs on its own thread so the pager is built at once; it gets the same
				// result map and no listener, so a failed save is not reported here.
				new Thread() {
					public void run() {
						// save data into local database
						ActionController.postDB(context, SavePageListByDB.class, result, null);
					}
				}.start();
				showPdfView();
			}

		}

		@Override
		public void onFail(int resultCode) {
			MLog.s("HomePdfController::onFail::statusCode::" + resultCode);
			// 2000: no network connection
			if (2000 == resultCode) {
				Toast.makeText(context, R.string.error_network_message, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, R.string.error_data_message, Toast.LENGTH_SHORT).show();
				MLog.s("error_data_message:::HomePdfController::onFail");
			}
		}

	}

}
