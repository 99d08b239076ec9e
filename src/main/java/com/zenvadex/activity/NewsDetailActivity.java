/*
 * Shows one news item and wires its action buttons. onCreate reads the news id, type and "success"
 * flag from the intent and builds a NewsDetailAct that holds the views. It then runs initLayout,
 * setListener and getData in that order, because the listeners need the views fetched in
 * initLayout. NewsDetailController and IsFavoriteController share that same detailAct, one to load
 * the news and the other to check whether it is a favorite. Tapping the video picture opens the
 * player and sends a one-off GET to a statistics endpoint, and the font dialog stores a text size
 * and line spacing and applies them to the content view.
 */
package com.zenvadex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zenvadex.activity.controller.IsFavoriteController;
import com.zenvadex.activity.controller.NewsDetailController;
import com.zenvadex.activity.entity.NewsDetailAct;
import com.zenvadex.activity.listener.ClickDetailBtnCommentListener;
import com.zenvadex.activity.listener.ClickDetailBtnFavoriteListener;
import com.zenvadex.activity.listener.ClickDetailBtnShareListener;
import com.zenvadex.activity.view.MyTextView;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.entity.NewsDetail;
import com.zenvadex.utils.CommonUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.MessageFormat;
import java.util.HashMap;

public class NewsDetailActivity extends BaseActivity {
	private NewsDetailAct detailAct;
	private NewsDetailController detailController;
	private String newsId;
	private Button btnBack;
	private String type;
	private IsFavoriteController controller;
	private MyTextView tv_submit_comment;
	private ImageView iv_detail_favorite, iv_detail_pdf, news_vedio_picture,
			iv_adv_content, iv_detail_comment, iv_detail_share;
	private String user_code;
	private String aType;
	private static final int REQUEST_CODE = 1;
	private String accessToken;
	private String accessTokenSecret;
	private String tencentWeiboContent;
	private String requestToken;
	private String requestTokenSecret;
	private String verifier;

	/**
	 * 用于统计大音视频点量
	 */
	// 视频id
	private String video_id;
	// 视频播放器
	private String browser;
	// 视频网址
	private String video_url;

	private String url;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail);

		detailAct = new NewsDetailAct(this);
		newsId = getIntent().getStringExtra("newsid");
		type = getIntent().getStringExtra("type");
		aType = getIntent().getStringExtra("success");

		// 获取IMEI
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// user_code is the telephony device identifier; it is later sent as the user_code query
		// parameter of the video statistics request.
		user_code = telephonyManager.getDeviceId();

		initLayout();
		setListener();
		getData();
	}

	private void initLayout() {
		tv_submit_comment = detailAct.getTv_submit_comment();
		iv_detail_favorite = detailAct.getIv_detail_favorite();
		iv_detail_pdf = detailAct.getIv_detail_pdf();
		news_vedio_picture = detailAct.getNews_vedio_picture();
		detailAct.setNewsId(newsId);
		detailAct.setType(type);
		iv_adv_content = detailAct.getIv_adv_content();
		btnBack = detailAct.getBtnBack();
		iv_detail_comment = detailAct.getImageComment();
		iv_detail_share = detailAct.getImageShare();
		// The Handler is created here on the main thread and given to detailAct, so anything
		// posted through it runs on the UI thread.
		handler = new Handler();
		detailAct.setHandler(handler);
	}

	private void setListener() {
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The on-screen back button opens MainActivityGroup first only when isAppStart()
				// is false; otherwise finish() alone returns to the previous screen.
				if (!app.isAppStart()) {
					Intent intent = new Intent();
					intent.setClass(NewsDetailActivity.this,
							MainActivityGroup.class);
					startActivity(intent);
				}
				finish();
			}
		});

		news_vedio_picture.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NewsDetail detail = detailAct.getNewsDetail();
				if (detail != null) {
					// Nothing happens when the detail has not loaded yet or its first video URL is
					// blank: no player opens and no statistics are sent.
					if (!CommonUtils.isStrBlank(detail.getVideoUrl1())) {

						Intent intent = new Intent(NewsDetailActivity.this,
								VideoViewActivity.class);
						intent.putExtra("videoUrl1", detail.getVideoUrl1());
						startActivity(intent);

						HashMap<String, String> paramerts = new HashMap<String, String>();
						/**
						 * 视频统计开始
						 */
						// 视频id
						video_id = newsId;
						// 视频播放器
						browser = "ExamplePhoneReader";
						// 视频网址
						video_url = detail.getVideoUrl1();
						// The statistics call runs on its own thread because network access is not
						// allowed on the main thread. Its result is only printed, so a failure
						// never affects playback, which has already started.
						Thread videoThread = new Thread() {
							public void run() {
								// 拼接统计请求地址
								url = MessageFormat
										.format("http://statapp.example/index/mobile?video_id={0}&user_code={1}&page=video&os=android&browser={2}&video_url={3}",
												video_id, user_code, browser,
												CommonUtils.formatURL(video_url, "UTF-8"));
								try {
									// 发送GET请求
									URL uri = new URL(url.toString());
									HttpURLConnection con = (HttpURLConnection) uri

									.openConnection();
									con.setRequestMethod("GET");
									// Only the connect timeout is set, at 15 × 1000 = 15 000 ms.
									con.setConnectTimeout(15 * 1000);
									int code = con.getResponseCode();

									if (code == 200) {
										System.out.println("success");
									}
									con.disconnect();

								} catch (Exception ex) {

									ex.printStackTrace();
								}
							}
						};
						videoThread.start();
					}
				}
			}
		});

		iv_detail_pdf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewsDetail detail = detailAct.getNewsDetail();
				if (detail != null) {
					// PdfActivity reads these three extras back under the same keys "date",
					// "newsid" and "pagenum".
					Intent intent = new Intent(NewsDetailActivity.this,
							PdfActivity.class);
					intent.putExtra("date", detail.getNewsDate());
					intent.putExtra("newsid", detail.getNewId());
					intent.putExtra("pagenum", detail.getPageNum());
					startActivity(intent);
				}
			}
		});

		iv_detail_favorite.setOnClickListener(new ClickDetailBtnFavoriteListener(
				detailAct));
		tv_submit_comment.setOnClickListener(new ClickDetailBtnCommentListener(
				detailAct));
		iv_detail_share.setOnClickListener(new ClickDetailBtnShareListener(
				detailAct));
		detailAct.getFontSize().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				creatDialog1();
			}
		});

	}

	private void getData() {
		getNewsData();
		getNewsIsFavorite();
	}

	/**
	 * 获取新闻数据
	 */
	private void getNewsData() {
		detailController = new NewsDetailController(detailAct);
		detailController.getData();
	}

	/**
	 * 新闻是否收藏
	 */
	private void getNewsIsFavorite() {
		controller = new IsFavoriteController(detailAct);
		controller.getData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Unlike the on-screen button, the hardware back key also opens MainActivityGroup when
			// the screen was started with success set to "Welcome". Returning true consumes the
			// key, so the default back handling does not run as well.
			if ("Welcome".equals(aType) || !app.isAppStart()) {
				Intent intent = new Intent();
				intent.setClass(NewsDetailActivity.this,
						MainActivityGroup.class);
				startActivity(intent);
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void creatDialog1() {
		String[] strs1 = {
				getString(R.string.detail_little_font),
				getString(R.string.detail_middle_font),
				getString(R.string.detail_large_font),
				getString(R.string.detail_great_font) };

		// The stored index picks the preselected radio item, and 2 is used when nothing has been
		// saved yet. Each choice writes its own index back under the same "fontsize" key.
		int checkitem = sp.getInt("fontsize", 2);
		AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);

		dialog1.setTitle(R.string.font_size_title);
		dialog1.setSingleChoiceItems(strs1, checkitem,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sp.edit().putInt("fontsize", which).commit();
						// Each choice stores a text size in sp units and an extra line spacing: 0
						// gives 16 and 4, 1 gives 18 and 8, 2 gives 20 and 14, and 3 gives 22 and
						// 20.
						switch (which) {
						case 0:
							sp.edit().putFloat(ActionConstants.SET_NEWS_FONT_SIZE, 16).commit();
							sp.edit().putFloat(ActionConstants.SET_FONT_SPACE, 4).commit();
							reFontSize();
							break;
						case 1:
							sp.edit().putFloat(ActionConstants.SET_NEWS_FONT_SIZE, 18).commit();
							sp.edit().putFloat(ActionConstants.SET_FONT_SPACE, 8).commit();
							reFontSize();
							break;
						case 2:
							sp.edit().putFloat(ActionConstants.SET_NEWS_FONT_SIZE, 20).commit();
							sp.edit().putFloat(ActionConstants.SET_FONT_SPACE, 14).commit();
							reFontSize();
							break;
						case 3:
							sp.edit().putFloat(ActionConstants.SET_NEWS_FONT_SIZE, 22).commit();
							sp.edit().putFloat(ActionConstants.SET_FONT_SPACE, 20).commit();
							reFontSize();
							break;
						}
						dialog.dismiss();
					}
				});
		AlertDialog aDialog = dialog1.create();
		aDialog.show();
	}

	/**
	 * 设置字号
	 */
	public void reFontSize() {
		detailAct.getContentView();
		// The fallbacks 18 and 8 are the values of choice 1, so before any choice is made the text
		// looks as if the middle option were set.
		float t_size = sp.getFloat(ActionConstants.SET_NEWS_FONT_SIZE, 18);
		float line_space = sp.getFloat(ActionConstants.SET_FONT_SPACE, 8);
		detailAct.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_SP,
				t_size);
		// setLineSpacing adds line_space pixels to each line and keeps the multiplier at 1.0, so
		// only the added gap changes between choices.
		detailAct.getContentView().setLineSpacing(line_space, 1.0f);
	}
	
}
