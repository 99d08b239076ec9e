/*
 * Loads the home page's channel list from the local database and builds the PDF pager from it,
 * falling back to the network controller when nothing comes back. getDate posts a database query
 * with no parameters. The listener either fills the pager through showPdfView or hands off to
 * HomePdfController.getData, which fetches, saves and displays the data itself. The same
 * HomePageAct is passed to that controller, so both paths write into one pager and adapter.
 */
package com.zenvadex.activity.controller;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvadex.action.db.GetPageListByDB;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * reload home_page PDF data from local database
 * 
 * 
 */
public class HomePdfDBController {

	private HomePageActivity context;

	private HomePageAct homeAct;

	private LayoutInflater inflater;

	private PdfViewPagerAdapter adapter;

	private MyViewPager viewPager;

	private TextView weekText, dateText;

	private List<Channel> channels;

	/**
	 * Created on the first blank database result and reused on later ones, so repeated fallbacks
	 * do not build new controllers.
	 */
	private HomePdfController controller;

	public HomePdfDBController(HomePageAct homeAct) {
		this.homeAct = homeAct;
		this.context = homeAct.getContext();
		this.inflater = homeAct.getInflater();
		this.adapter = homeAct.getPdfAdapter();
		this.viewPager = homeAct.getPdfGallery();
		this.weekText = homeAct.getWeekText();
		this.dateText = homeAct.getDateText();
	}

	public void getDate() {

		// obtain data from local database
		GetPageListResultListener listener = new GetPageListResultListener();
		ActionController.postDB(context, GetPageListByDB.class, null, listener);

	}

	// layout PDF view
	private void showPdfView() {

		// Reached only when the database list passed the blank check, so index 0 exists; the
		// header date and weekday come from the first channel.
		String dateString = channels.get(0).getPeriodNum();
		dateText.setText(dateString.substring(0, 10));
		weekText.setText(CommonUtils.date2Week(CommonUtils.string2Date(dateString, "yyyy-MM-dd")));

		List<View> views = new ArrayList<View>();

		for (int i = 0; i < channels.size(); i++) {

			View pdfView = inflater.inflate(R.layout.home_page_pdf_item, null);
			HotAreaImageView myImageView = (HotAreaImageView) pdfView.findViewById(R.id.pdf_image);
			myImageView.setLayoutParams(homeAct.getLayout());

			RelativeLayout relativeLayout = (RelativeLayout) pdfView.findViewById(R.id.home_page_pdf_layout);
			relativeLayout.setLayoutParams(homeAct.getRlayout());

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

		// No save follows here, because this list was read from the database.
		adapter.setChannels(channels);
		adapter.setViews(views);
		adapter.notifyDataSetChanged();

		viewPager.setCurrentItem(0);

	}

	class GetPageListResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			channels = (List<Channel>) result.get(ActionConstants.GET_PAGE_LIST_BY_DB);

			if (CommonUtils.isListBlank(channels)) {
				// nothing stored locally, load from the network instead
				if (controller == null) {
					controller = new HomePdfController(homeAct);
				}
				controller.getData();
			} else {

				homeAct.setChannels(channels);
				showPdfView();
			}

		}

		/**
		 * A database failure is ignored: the pager keeps what it had and no network fallback is
		 * tried.
		 */
		@Override
		public void onFail(int resultCode) {
		}

	}

}
