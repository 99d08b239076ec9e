/*
 * Fills up to seven fixed history-paper rows on the main screen from a list of HistoryNewsPaper
 * entries, reading the local database first and falling back to the web. getData posts a database
 * action. Its listener either shows the cached list or, when the list is blank or its first entry
 * is not dated today and the network is up, posts a web action. The web listener shows the fresh
 * list and then saves the result map to the database on a new thread. Each row's tap opens the
 * home page for that row's date, and each undownloaded icon starts an offline download for that
 * date and row. Per-date download state is read from the default SharedPreferences with the date
 * string as the key, and every view reference is taken from MainAct once, in the constructor.
 */
package com.zenvadex.activity.controller;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvadex.action.db.GetHistoryPaperByDb;
import com.zenvadex.action.db.SaveHisPageListByDB;
import com.zenvadex.action.web.GetHistoryPaperByWeb;
import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.HistoryPaperAct;
import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.activity.listener.ClickHistoryDownLoadListener;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.common.MyApplication;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.HistoryNewsPaper;
import com.zenvadex.utils.CommonUtils;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class HistoryPaperController {

	private HistoryPaperAct hisAct;
	private MainActivityGroup context;
	/**
	 * Default preferences, keyed by a paper's date string; a true value makes that row show the
	 * downloaded icon instead of offering a download.
	 */
	private SharedPreferences sp;
	private MainAct mainAct;
	private MyApplication app;
	/**
	 * Each view group below is indexed by row: suffix n belongs to row n, which shows
	 * historyList.get(n - 1).
	 */
	private LinearLayout ll_history_downloading_1, ll_history_downloading_2,
			ll_history_downloading_3,
			ll_history_downloading_4,
			ll_history_downloading_5,
			ll_history_downloading_6,
			ll_history_downloading_7;
	private ImageView iv_history_downloaded_1, iv_history_downloaded_2,
			iv_history_downloaded_3, iv_history_downloaded_4,
			iv_history_downloaded_5, iv_history_downloaded_6,
			iv_history_downloaded_7;
	private LinearLayout ll_history_paper_1, ll_history_paper_2,
	ll_history_paper_3,
	ll_history_paper_4,
	ll_history_paper_5,
	ll_history_paper_6,
	ll_history_paper_7;
	private TextView tv_history_date_1, tv_history_date_2, tv_history_date_3,
			tv_history_date_4, tv_history_date_5, tv_history_date_6,
			tv_history_date_7;
	private TextView tv_history_1, tv_history_2, tv_history_3,
			tv_history_4, tv_history_5, tv_history_6,
			tv_history_7;
	private RelativeLayout rl_history_image_1, rl_history_image_2,
			rl_history_image_3, rl_history_image_4, rl_history_image_5,
			rl_history_image_6, rl_history_image_7;

	private ImageView iv_history_undownloaded_1, iv_history_undownloaded_2,
			iv_history_undownloaded_3, iv_history_undownloaded_4,
			iv_history_undownloaded_5, iv_history_undownloaded_6,
			iv_history_undownloaded_7;

	private ImageView iv_download_history_2, iv_download_history_3,
			iv_download_history_4, iv_download_history_5,
			iv_download_history_6, iv_download_history_7;

	/**
	 * Today's date as yyyy-MM-dd, computed once in the constructor, so a controller kept past
	 * midnight still compares the cache against the day it was built.
	 */
	private String dateString;
	/**
	 * Shared by both result listeners and showHistoryListPapers; each onFinish replaces it before
	 * the rows are drawn from it.
	 */
	private List<HistoryNewsPaper> historyList;
	private LinearLayout ll_downloading_1, ll_downloading_2, ll_downloading_3, ll_downloading_4, ll_downloading_5, ll_downloading_6, ll_downloading_7;

	/**
	 * The context comes from the HistoryPaperAct, while the preferences, application object and
	 * every row view come from MainAct, so both must be fully set up before this runs.
	 */
	public HistoryPaperController(HistoryPaperAct historyAct, MainAct mainAct) {

		this.hisAct = historyAct;
		this.context = historyAct.getContext();
		this.sp = PreferenceManager.getDefaultSharedPreferences(context);
		this.mainAct = mainAct;
		this.app = mainAct.getApp();
		// The check in HistoryDbResultListener uses String.equals, so a cached date stored in any
		// other format never matches this value and, when online, always forces a web refresh.
		this.dateString = CommonUtils.date2String(new Date(), "yyyy-MM-dd");

		ll_history_downloading_1 = mainAct.getLl_history_downloading_1();
		ll_history_downloading_2 = mainAct.getLl_history_downloading_2();
		ll_history_downloading_3 = mainAct.getLl_history_downloading_3();
		ll_history_downloading_4 = mainAct.getLl_history_downloading_4();
		ll_history_downloading_5 = mainAct.getLl_history_downloading_5();
		ll_history_downloading_6 = mainAct.getLl_history_downloading_6();
		ll_history_downloading_7 = mainAct.getLl_history_downloading_7();

		iv_history_downloaded_1 = mainAct.getIv_history_downloaded_1();
		iv_history_downloaded_2 = mainAct.getIv_history_downloaded_2();
		iv_history_downloaded_3 = mainAct.getIv_history_downloaded_3();
		iv_history_downloaded_4 = mainAct.getIv_history_downloaded_4();
		iv_history_downloaded_5 = mainAct.getIv_history_downloaded_5();
		iv_history_downloaded_6 = mainAct.getIv_history_downloaded_6();
		iv_history_downloaded_7 = mainAct.getIv_history_downloaded_7();

		ll_history_paper_1 = mainAct.getLl_history_paper_1();
		ll_history_paper_2 = mainAct.getLl_history_paper_2();
		ll_history_paper_3 = mainAct.getLl_history_paper_3();
		ll_history_paper_4 = mainAct.getLl_history_paper_4();
		ll_history_paper_5 = mainAct.getLl_history_paper_5();
		ll_history_paper_6 = mainAct.getLl_history_paper_6();
		ll_history_paper_7 = mainAct.getLl_history_paper_7();

		tv_history_date_1 = mainAct.getTv_history_date_1();
		tv_history_date_2 = mainAct.getTv_history_date_2();
		tv_history_date_3 = mainAct.getTv_history_date_3();
		tv_history_date_4 = mainAct.getTv_history_date_4();
		tv_history_date_5 = mainAct.getTv_history_date_5();
		tv_history_date_6 = mainAct.getTv_history_date_6();
		tv_history_date_7 = mainAct.getTv_history_date_7();

		tv_history_1 = mainAct.getTv_history_1();
		tv_history_2 = mainAct.getTv_history_2();
		tv_history_3 = mainAct.getTv_history_3();
		tv_history_4 = mainAct.getTv_history_4();
		tv_history_5 = mainAct.getTv_history_5();
		tv_history_6 = mainAct.getTv_history_6();
		tv_history_7 = mainAct.getTv_history_7();

		iv_history_undownloaded_1 = mainAct.getIv_history_undownloaded_1();
		iv_history_undownloaded_2 = mainAct.getIv_history_undownloaded_2();
		iv_history_undownloaded_3 = mainAct.getIv_history_undownloaded_3();
		iv_history_undownloaded_4 = mainAct.getIv_history_undownloaded_4();
		iv_history_undownloaded_5 = mainAct.getIv_history_undownloaded_5();
		iv_history_undownloaded_6 = mainAct.getIv_history_undownloaded_6();
		iv_history_undownloaded_7 = mainAct.getIv_history_undownloaded_7();

		iv_download_history_2 = mainAct.getIv_download_history_2();
		iv_download_history_3 = mainAct.getIv_download_history_3();
		iv_download_history_4 = mainAct.getIv_download_history_4();
		iv_download_history_5 = mainAct.getIv_download_history_5();
		iv_download_history_6 = mainAct.getIv_download_history_6();
		iv_download_history_7 = mainAct.getIv_download_history_7();

	}

	/**
	 * Starts the flow by posting the database read; nothing on screen changes until
	 * HistoryDbResultListener.onFinish receives the result.
	 */
	public void getData() {
		IResultListener dbListener = new HistoryDbResultListener();
		ActionController.postDB(context, GetHistoryPaperByDb.class, null,
				dbListener);
	}

	/**
	 * Row n is filled from element n - 1 for n from 1 to 7; elements past the seventh are ignored,
	 * and a null list does nothing. Rows are only ever made visible here, never hidden: with a
	 * list of size 3, rows 1 to 3 are filled and rows 4 to 7 keep whatever text and visibility
	 * they already had.
	 */
	private void showHistoryListPapers() {
		if (historyList != null) {

			int size = historyList.size();

			// A null element is skipped the same way as a missing one, leaving that row as it was.
			if (size>=1 && historyList.get(0) != null) {

				HistoryNewsPaper historyNewsPaper = historyList.get(0);

				// Final so the click handlers can capture it; the same string is the row label,
				// the preferences key and the date passed on when the row or its download icon is
				// tapped.
				final String date = historyNewsPaper.getDate();
				String title = historyNewsPaper.getTitle();
				ll_history_paper_1.setVisibility(View.VISIBLE);
				tv_history_date_1.setText(date);
				tv_history_1.setText(title);
				// Tapping anywhere on the row opens this date through setCurDateView.
				ll_history_paper_1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setCurDateView(date);
					}
				});
				// Not yet marked downloaded: a click handler is attached, but the three icons keep
				// their current visibility until the icon is tapped.
				if (!sp.getBoolean(date, false)) {
					iv_history_undownloaded_1
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Connectivity is checked at click time, not when the row is
									// bound, so a row bound while offline can still start a
									// download later.
									if (CommonUtils.checkNetwork(context)) {
										ClickHistoryDownLoadListener historyObject = new ClickHistoryDownLoadListener(
												hisAct, mainAct);
										// The second argument is the row number, 1 to 7, matching
										// the view suffix; each block passes its own number.
										historyObject.getOffLineData(date, 1);
										// After the request starts, the row switches at once to
										// the in-progress state: only the downloading layout is
										// visible.
										iv_history_undownloaded_1
												.setVisibility(View.GONE);
										ll_history_downloading_1
												.setVisibility(View.VISIBLE);
										iv_history_downloaded_1
												.setVisibility(View.GONE);
									} else {
										Toast.makeText(context,
												R.string.error_network_message,
												Toast.LENGTH_SHORT).show();
									}
								}

							});
				} else {
					// Already downloaded: only the downloaded icon is shown.
					iv_history_undownloaded_1.setVisibility(View.GONE);
					ll_history_downloading_1.setVisibility(View.GONE);
					iv_history_downloaded_1.setVisibility(View.VISIBLE);
				}
			}
			// Same steps as row 1 for element index 1; a change to one row's logic has to be
			// repeated in each of the seven blocks.
			if (size >= 2 && historyList.get(1) != null) {
				HistoryNewsPaper historyNewsPaper = historyList.get(1);

				final String date = historyNewsPaper.getDate();
				String title = historyNewsPaper.getTitle();
				ll_history_paper_2.setVisibility(View.VISIBLE);
				tv_history_date_2.setText(date);
				tv_history_2.setText(title);
				ll_history_paper_2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setCurDateView(date);
					}
				});
				if (!sp.getBoolean(date, false)) {
					iv_history_undownloaded_2
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (CommonUtils.checkNetwork(context)) {
										ClickHistoryDownLoadListener historyObject = new ClickHistoryDownLoadListener(
												hisAct, mainAct);
										historyObject.getOffLineData(date, 2);
										iv_history_undownloaded_2
												.setVisibility(View.GONE);
										ll_history_downloading_2
												.setVisibility(View.VISIBLE);
										iv_history_downloaded_2
												.setVisibility(View.GONE);
									} else {
										Toast.makeText(context,
												R.string.error_network_message,
												Toast.LENGTH_SHORT).show();
									}
								}

							});
				} else {
					iv_history_undownloaded_2.setVisibility(View.GONE);
					ll_history_downloading_2.setVisibility(View.GONE);
					iv_history_downloaded_2.setVisibility(View.VISIBLE);
				}
			}
			// Row 3 from element index 2, passing 3 as the download row number.
			if (size >= 3 && historyList.get(2) != null) {
				HistoryNewsPaper historyNewsPaper = historyList.get(2);

				final String date = historyNewsPaper.getDate();
				String title = historyNewsPaper.getTitle();
				ll_history_paper_3.setVisibility(View.VISIBLE);
				tv_history_date_3.setText(date);
				tv_history_3.setText(title);
				ll_history_paper_3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setCurDateView(date);
					}
				});
				if (!sp.getBoolean(date, false)) {
					iv_history_undownloaded_3
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (CommonUtils.checkNetwork(context)) {
										ClickHistoryDownLoadListener historyObject = new ClickHistoryDownLoadListener(
												hisAct, mainAct);
										historyObject.getOffLineData(date, 3);
										iv_history_undownloaded_3
												.setVisibility(View.GONE);
										ll_history_downloading_3
												.setVisibility(View.VISIBLE);
										iv_history_downloaded_3
												.setVisibility(View.GONE);
									} else {
										Toast.makeText(context,
												R.string.error_network_message,
												Toast.LENGTH_SHORT).show();
									}
								}

							});

				} else {
					iv_history_undownloaded_3.setVisibility(View.GONE);
					ll_history_downloading_3.setVisibility(View.GONE);
					iv_history_downloaded_3.setVisibility(View.VISIBLE);
				}
			}
			// Row 4 from element index 3.
			if (size >= 4 && historyList.get(3) != null) {
				HistoryNewsPaper historyNewsPaper = historyList.get(3);

				final String date = historyNewsPaper.getDate();
				String title = historyNewsPaper.getTitle();
				ll_history_paper_4.setVisibility(View.VISIBLE);
				tv_history_date_4.setText(date);
				tv_history_4.setText(title);
				ll_history_paper_4.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setCurDateView(date);
					}
				});
				if (!sp.getBoolean(date, false)) {
					iv_history_undownloaded_4
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (CommonUtils.checkNetwork(context)) {
										ClickHistoryDownLoadListener historyObject = new ClickHistoryDownLoadListener(
												hisAct, mainAct);
										historyObject.getOffLineData(date, 4);
										iv_history_undownloaded_4
												.setVisibility(View.GONE);
										ll_history_downloading_4
												.setVisibility(View.VISIBLE);
										iv_history_downloaded_4
												.setVisibility(View.GONE);
									} else {
										Toast.makeText(context,
												R.string.error_network_message,
												Toast.LENGTH_SHORT).show();
									}
								}

							});

				} else {
					iv_history_undownloaded_4.setVisibility(View.GONE);
					ll_history_downloading_4.setVisibility(View.GONE);
					iv_history_downloaded_4.setVisibility(View.VISIBLE);
				}
			}
			// Row 5 from element index 4.
			if (size >= 5 && historyList.get(4) != null) {
				HistoryNewsPaper historyNewsPaper = historyList.get(4);

				final String date = historyNewsPaper.getDate();
				String title = historyNewsPaper.getTitle();
				ll_history_paper_5.setVisibility(View.VISIBLE);
				tv_history_date_5.setText(date);
				tv_history_5.setText(title);
				ll_history_paper_5.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setCurDateView(date);
					}
				});
				if (!sp.getBoolean(date, false)) {
					iv_history_undownloaded_5
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (CommonUtils.checkNetwork(context)) {
										ClickHistoryDownLoadListener historyObject = new ClickHistoryDownLoadListener(
												hisAct, mainAct);
										historyObject.getOffLineData(date, 5);
										iv_history_undownloaded_5
												.setVisibility(View.GONE);
										ll_history_downloading_5
												.setVisibility(View.VISIBLE);
										iv_history_downloaded_5
												.setVisibility(View.GONE);
									} else {
										Toast.makeText(context,
												R.string.error_network_message,
												Toast.LENGTH_SHORT).show();
									}
								}

							});
				} else {
					iv_history_undownloaded_5.setVisibility(View.GONE);
					ll_history_downloading_5.setVisibility(View.GONE);
					iv_history_downloaded_5.setVisibility(View.VISIBLE);
				}
			}
			// Row 6 from element index 5.
			if (size >= 6 && historyList.get(5) != null) {
				HistoryNewsPaper historyNewsPaper = historyList.get(5);

				final String date = historyNewsPaper.getDate();
				String title = historyNewsPaper.getTitle();
				ll_history_paper_6.setVisibility(View.VISIBLE);
				tv_history_date_6.setText(date);
				tv_history_6.setText(title);
				ll_history_paper_6.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setCurDateView(date);
					}
				});
				if (!sp.getBoolean(date, false)) {
					iv_history_undownloaded_6
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (CommonUtils.checkNetwork(context)) {
										ClickHistoryDownLoadListener historyObject = new ClickHistoryDownLoadListener(
												hisAct, mainAct);
										historyObject.getOffLineData(date, 6);
										iv_history_undownloaded_6
												.setVisibility(View.GONE);
										ll_history_downloading_6
												.setVisibility(View.VISIBLE);
										iv_history_downloaded_6
												.setVisibility(View.GONE);
									} else {
										Toast.makeText(context,
												R.string.error_network_message,
												Toast.LENGTH_SHORT).show();
									}
								}

							});

				} else {
					iv_history_undownloaded_6.setVisibility(View.GONE);
					ll_history_downloading_6.setVisibility(View.GONE);
					iv_history_downloaded_6.setVisibility(View.VISIBLE);
				}
			}
			// Row 7 from element index 6, the last row; any further elements are not displayed.
			if (size >= 7 && historyList.get(6) != null) {
				HistoryNewsPaper historyNewsPaper = historyList.get(6);

				final String date = historyNewsPaper.getDate();
				String title = historyNewsPaper.getTitle();
				ll_history_paper_7.setVisibility(View.VISIBLE);
				tv_history_date_7.setText(date);
				tv_history_7.setText(title);
				ll_history_paper_7.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						setCurDateView(date);
					}
				});
				if (!sp.getBoolean(date, false)) {
					iv_history_undownloaded_7
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (CommonUtils.checkNetwork(context)) {
										ClickHistoryDownLoadListener historyObject = new ClickHistoryDownLoadListener(
												hisAct, mainAct);
										historyObject.getOffLineData(date, 7);

										iv_history_undownloaded_7
												.setVisibility(View.GONE);
										ll_history_downloading_7
												.setVisibility(View.VISIBLE);
										iv_history_downloaded_7
												.setVisibility(View.GONE);
									} else {
										Toast.makeText(context,
												R.string.error_network_message,
												Toast.LENGTH_SHORT).show();
									}
								}

							});

				} else {
					iv_history_undownloaded_7.setVisibility(View.GONE);
					ll_history_downloading_7.setVisibility(View.GONE);
					iv_history_downloaded_7.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Receives the database read and decides between showing the cache and fetching from the web.
	 */
	class HistoryDbResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> resultMap) {
			// Unchecked cast of the value stored under the database result key; a missing key
			// yields null, and a value of another type fails here with ClassCastException.
			historyList = (List<HistoryNewsPaper>) resultMap
					.get(ActionConstants.GET_HISTORY_PAPER_LIST_BY_DB);
			// cached list is missing or not from today: refresh from the web when online
			if (CommonUtils.isListBlank(historyList) || !dateString
					.equals(((HistoryNewsPaper) historyList.get(0)).getDate())) {
				// Online with an empty or outdated cache: the web is queried instead, and the
				// cached list is not drawn first.
				if (CommonUtils.checkNetwork(context)) {
					// onFail is reused as the trigger for the web request; the code passed is not
					// read.
					onFail(ActionConstants.SHOW_DATA_EMPTY);
				} else {
					// Offline: whatever the database returned is shown even if it is not today's,
					// and an empty list leaves every row untouched.
					showHistoryListPapers();
				}
			} else {
				showHistoryListPapers();
			}
		}

		/**
		 * Reached both from onFinish above and from any database failure, so either case ends in a
		 * web request whatever the value of what.
		 */
		@Override
		public void onFail(int what) {
			IResultListener resultListener = new HistoryPaperResultListener();
			ActionController.postWeb(context, GetHistoryPaperByWeb.class, null,
					resultListener);
		}

	}

	/**
	 * Receives the web result, draws it, and stores it locally for the next getData call.
	 */
	class HistoryPaperResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(final Map<String, Object> resultMap) {
			// The key name is used exactly as spelled in ActionConstants.
			historyList = (List<HistoryNewsPaper>) resultMap
					.get(ActionConstants.GET_HOSTORY_LIST_BY_WEB);
			// A blank web result changes no views and writes nothing to the database, though
			// historyList has already been replaced by it.
			if (!CommonUtils.isListBlank(historyList)) {
				showHistoryListPapers();
				// The rows are drawn first on the calling thread; the database write runs
				// afterwards on a separate thread so saving does not delay the display. The whole
				// result map is handed to the save action, not just the list.
				new Thread() {
					@Override
					public void run() {
						saveDB(resultMap);
					}
				}.start();
			}
		}

		/**
		 * A failed web request shows nothing and gives no message, so the rows keep their previous
		 * state.
		 */
		@Override
		public void onFail(int what) {
		}

		/**
		 * Posted with a null listener, so no callback reports whether the save succeeded.
		 */
		private void saveDB(Map<String, Object> resultMap) {
			ActionController.postDB(context, SaveHisPageListByDB.class,
					resultMap, null);
		}

	}

	/**
	 * Opens the paper for the given date. If the home page is not the current center view, it is
	 * switched in and the tab bar is restyled. The date and history flags are then stored on the
	 * application object and the first menu button is clicked.
	 */
	public void setCurDateView(String date){
		String curDate = date;
		// When the home page is already showing, the tab bar is left as it is and only the
		// application state and menu click below take effect.
		if ( !(mainAct.getCurrentActivity() instanceof HomePageActivity)) {
			// Registers HomePageActivity under the id "OneDay" as the center view.
			mainAct.setCurrentCenterView("OneDay", HomePageActivity.class);
			// The home tab gets the pressed background, icon and text style; each of the other
			// five tabs gets the normal ones, so a new tab would need its own lines here.
			mainAct.getHomePageBtn().setBackgroundResource(R.drawable.tab_menu_p);
			mainAct.getVideoBtn().setBackgroundResource(R.drawable.tab_menu);
			mainAct.getMicroBlogBtn().setBackgroundResource(R.drawable.tab_menu);
			mainAct.getSubjectBtn().setBackgroundResource(R.drawable.tab_menu);
			mainAct.getFavoriteBtn().setBackgroundResource(R.drawable.tab_menu);
			mainAct.getMoreBtn().setBackgroundResource(R.drawable.tab_menu);
			mainAct.getHomeIcon().setImageResource(R.drawable.home);
			mainAct.getVideoIcon().setImageResource(R.drawable.menu_video);
			mainAct.getBlogIcon().setImageResource(R.drawable.mblog);
			mainAct.getSubjectIcon().setImageResource(R.drawable.subject);
			mainAct.getFavoriteIcon().setImageResource(R.drawable.favor);
			mainAct.getMoreIcon().setImageResource(R.drawable.more);
			mainAct.getHomeText().setTextAppearance(context, R.style.tab_menu_p_style);
			mainAct.getVideoText().setTextAppearance(context, R.style.tab_menu_style);
			mainAct.getBlogText().setTextAppearance(context, R.style.tab_menu_style);
			mainAct.getSubjectText().setTextAppearance(context, R.style.tab_menu_style);
			mainAct.getFavoriteText().setTextAppearance(context, R.style.tab_menu_style);
			mainAct.getMoreText().setTextAppearance(context, R.style.tab_menu_style);
		}
        
		// These fields are set before clickMenuBtn(1), so anything that click triggers can already
		// read the history mode and the chosen date.
		app.setHistory(true);
		app.setHistorySelected(true);
		app.setCurDate(curDate);
		mainAct.getScrollView().clickMenuBtn(1);
	}
}
