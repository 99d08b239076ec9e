/*
 * Builds the settings screen. onCreate wraps the layout in a MoreSettingAct, reads preferences and
 * binds views and listeners. It then has SettingTopController fetch for today's date and queries
 * the app's cache size. Two check boxes flip stored flags for auto-push and for skipping image
 * loading, and a dialog stores a font size index with a matching text size and spacing. Cache size
 * arrives through a reflective package-manager call whose observer forwards the stats to a
 * main-thread handler; that handler also refreshes the size after a background cache clear.
 */
package com.zenvadex.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.zenvadex.activity.controller.SettingTopController;
import com.zenvadex.activity.controller.UpdateVersionController;
import com.zenvadex.activity.entity.MoreSettingAct;
import com.zenvadex.activity.listener.ItemClickSettingTopNewsListener;
import com.zenvadex.activity.view.SlideGalleryView;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.entity.TopNews;
import com.zenvadex.manager.SinaTopImageManager;
import com.zenvadex.service.MsgPushService;
import com.zenvadex.utils.CommonUtils;
import com.zenvadex.utils.FileUtil;
import com.zenvadex.utils.ImageLoaderTask;
import com.zenvadex.utils.SystemUtil;
import com.zenvadex.utils.Utils;

import java.io.File;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

public class MoreSettingActivity extends BaseActivity {
	/**
	 * 字体设置
	 * */
	public static final String KEY_FONT_SETTING = "fontsize";
	/**
	 * 不加载图片
	 * */
	public static final String KEY_NOT_LOAD_IMG = "notloadimg";
	/**
	 * 自动推送
	 * */
	public static final String KEY_AUTO_PUSH = "autopush";

	/**
	 * Bundle key that carries PackageStats from the observer to the handler.
	 */
	public static String ATTR_PACKAGE_STATS = "PackageStats";

	public static int MaxBrightness = 255;

	public static int MinBrightness = 30;

	private ProgressDialog dg;

	public String topImageUrl;
	public String dateString;
	/**
	 * Sent as the type query parameter in the async task's request.
	 */
	public String TopType = "5";

	/**
	 * Cached copies of the two preferences, loaded in initLayout; onClick flips them after each
	 * write so they keep matching what was stored.
	 */
	private boolean autoPush;
	private boolean notLoadingPic;

	private SharedPreferences sp;

	// 广告商标
	private ImageView iv_setting_advertisement;

	private TextView tv_cache_size;

	private RelativeLayout rv_slide_view;
	private LinearLayout ll_feedback;
	private LinearLayout ll_center_size;
	private LinearLayout ll_about_us;
	private LinearLayout ll_cache_clear;
	private LinearLayout ll_update;
	private LinearLayout ll_recommend;

	// 自动推送、 不自动推送
	private CheckBox toggle;
	// 不加载图片和 加载图片
	private CheckBox toggle_picture;

	private View topView;

	private SlideGalleryView galleryView;

	private UpdateVersionController versionController;

	private MoreSettingAct settingAct;

	private SettingTopController settingController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settinglayout);
		settingAct = new MoreSettingAct(this);
		sp = getSp();
		settingController = new SettingTopController(settingAct);
		initLayout();
		setListener();
		getData1();

	}

	/**
	 * The branch is chosen from the cached flag, not from the box's own state, and the box is then
	 * set explicitly. E.g. with autoPush false, a click checks the box, starts push work with the
	 * api_key meta-data value, writes true, starts MsgPushService and flips autoPush to true. The
	 * picture box follows the same pattern with no service.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toggle:
			Intent pushService = new Intent();
			pushService.setClass(this, MsgPushService.class);
			if (!autoPush) {
				toggle.setChecked(true);
				/* 开启百度云消息推送 */
				PushManager.startWork(getApplicationContext(), 0,
						Utils.getMetaValue(this, "api_key"));
				sp.edit().putBoolean(KEY_AUTO_PUSH, true).commit();
				startService(pushService);
			} else {
				toggle.setChecked(false);
				PushManager.stopWork(this);
				sp.edit().putBoolean(KEY_AUTO_PUSH, false).commit();
				stopService(pushService);
			}
			autoPush = autoPush ? false : true;
			break;
		case R.id.toggle_picture:
			if (!notLoadingPic) {
				sp.edit().putBoolean(KEY_NOT_LOAD_IMG, true).commit();
				toggle_picture.setChecked(true);
			} else {
				sp.edit().putBoolean(KEY_NOT_LOAD_IMG, false).commit();
				toggle_picture.setChecked(false);
			}
			notLoadingPic = notLoadingPic ? false : true;
			break;
		}
	}

	/**
	 * 获取广告
	 */

	private void getData1() {
		// Today's date, formatted yyyy-MM-dd, is stored on settingAct before the controller
		// fetches.
		dateString = CommonUtils.date2String(new Date(), "yyyy-MM-dd");
		settingAct.setCurDate(dateString);
		settingController.getData();

		// The cache-size lookup runs on every screen open; its result reaches tv_cache_size
		// through the handler.
		getpkginfo("com.zenvadex.activity");
	}

	private void setListener() {
		galleryView.setOnItemClickListener(new ItemClickSettingTopNewsListener(
				settingAct));
		ll_center_size.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				creatDialog1();
			}
		});

		ll_feedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreSettingActivity.this,
						FeedBackActivity.class);
				startActivity(intent);
			}
		});

		ll_about_us.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreSettingActivity.this,
						About.class);
				startActivity(intent);
			}
		});

		// 清理缓存
		ll_cache_clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				delelteCache();
			}
		});

		// 检查更新
		ll_update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Created on the first update press and reused afterwards; "nonauto" marks this as
				// a user-started check, unlike the "auto" check at startup.
				if (versionController == null) {
					versionController = new UpdateVersionController(
							MoreSettingActivity.this);
				}
				versionController.getData("nonauto");

			}
		});

		// 应用推荐
		ll_recommend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreSettingActivity.this,
						AppRecommendActivity.class);
				startActivity(intent);
			}
		});

	}

	private void initLayout() {
		rv_slide_view = settingAct.getRv_slide_view();
		topView = settingAct.getTopView();
		galleryView = settingAct.getGalleryView();
		rv_slide_view.addView(topView);
		iv_setting_advertisement = settingAct.getIv_setting_advertisement();
		ll_feedback = settingAct.getLl_feedback();
		ll_center_size = settingAct.getLl_center_size();
		ll_about_us = settingAct.getLl_about_us();
		tv_cache_size = settingAct.getTv_cache_size();
		ll_cache_clear = settingAct.getLl_cache_clear();
		ll_update = settingAct.getLl_update();
		ll_recommend = settingAct.getLl_recommend();
		toggle = settingAct.getToggle();
		toggle_picture = settingAct.getToggle_picture();
		// Unset preferences default to push on and images loaded.
		autoPush = sp.getBoolean(KEY_AUTO_PUSH, true);
		// 设置自动推送
		if (autoPush) {
			toggle.setChecked(true);
		} else {
			toggle.setChecked(false);
		}
		notLoadingPic = sp.getBoolean(KEY_NOT_LOAD_IMG, false);
		// 设置不加载图片
		if (notLoadingPic) {
			toggle_picture.setChecked(true);
		} else {
			toggle_picture.setChecked(false);
		}
	}

	/**
	 * 字体设置
	 */
	public void creatDialog1() {
		String[] strings = { getString(R.string.detail_little_font),
				getString(R.string.detail_middle_font),
				getString(R.string.detail_large_font),
				getString(R.string.detail_great_font) };
		// Index 2 is preselected when no size was ever chosen; the index is stored so the dialog
		// reopens on the last choice.
		int position = sp.getInt(KEY_FONT_SETTING, 2);
		AlertDialog.Builder builder = new AlertDialog.Builder(MoreSettingActivity.this);
		builder.setTitle(R.string.font_size_title);
		builder.setSingleChoiceItems(strings, position,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						sp.edit().putInt(KEY_FONT_SETTING, which).commit();
						// Each choice writes a text size and spacing pair: 0 gives 16/4, 1 gives
						// 18/8, 2 gives 20/14, 3 gives 22/20.
						switch (which) {
						case 0:
							sp.edit().putFloat(ActionConstants.SET_NEWS_FONT_SIZE, 16.0f).commit();
							sp.edit().putFloat(ActionConstants.SET_FONT_SPACE, 4).commit();
							break;
						case 1:
							sp.edit().putFloat(ActionConstants.SET_NEWS_FONT_SIZE, 18.0f).commit();
							sp.edit().putFloat(ActionConstants.SET_FONT_SPACE, 8).commit();
							break;
						case 2:
							sp.edit().putFloat(ActionConstants.SET_NEWS_FONT_SIZE, 20.0f).commit();
							sp.edit().putFloat(ActionConstants.SET_FONT_SPACE, 14).commit();
							break;
						case 3:
							sp.edit().putFloat(ActionConstants.SET_NEWS_FONT_SIZE, 22.0f).commit();
							sp.edit().putFloat(ActionConstants.SET_FONT_SPACE, 20).commit();
							break;
						}
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * 调用系统发获取缓存大小
	 */
	public void getpkginfo(String pkg) {
		PackageManager pm = this.getPackageManager();
		try {
			// getPackageSizeInfo is reached by reflection with a (String, IPackageStatsObserver)
			// signature; if lookup or invocation throws, the exception is dropped and
			// tv_cache_size keeps its current text.
			Method method = pm.getClass().getMethod("getPackageSizeInfo",
					String.class, IPackageStatsObserver.class);
			method.invoke(pm, pkg, new PkgSizeObserver());

		} catch (Exception ex) {

		}
	}

	class PkgSizeObserver extends IPackageStatsObserver.Stub {

		@Override
		public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
			// Stats arrive on a binder callback thread, so they are packed into a what=1000
			// message for the handler, which updates the view.
			Message msg = handler.obtainMessage(1000);
			Bundle data = new Bundle();
			data.putParcelable(ATTR_PACKAGE_STATS, pStats);
			msg.setData(data);
			handler.sendMessage(msg);
		}

	}

	/**
	 * The handler is created when the activity object is constructed, so it binds to that thread's
	 * looper; both the stats message and the cache-clear runnable run there.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 1000:

				String infoString = "";
				PackageStats newPs = msg.getData().getParcelable(
						ATTR_PACKAGE_STATS);
				// Null stats leave the label empty; otherwise cacheSize in bytes is formatted by
				// SystemUtil.
				if (newPs != null) {
					infoString = SystemUtil.formatFileSize(newPs.cacheSize);
				}

				tv_cache_size.setText(infoString);
				break;
			}
		}

	};

	class GetSettingTopNewsAsyncTask extends
			AsyncTask<Void, Void, List<TopNews>> {

		@Override
		protected List<TopNews> doInBackground(Void... params) {
			SinaTopImageManager topManager = SinaTopImageManager.getInstance();
			List<TopNews> newsList;
			try {
				String url = MessageFormat
						.format("http://api.example:81/hwb_paper_ipad/paper.php?act=headpic&type={0}&d={1}",
								TopType, dateString);
				newsList = topManager.getWeiboTopListByWeb(url, false);
			} catch (Exception e) {
				newsList = topManager.getTopNewsByBD(dateString);
			}
			return newsList;
		}

		@Override
		protected void onPostExecute(List<TopNews> result) {
			// Only a non-empty list replaces topImageUrl with its first item's picture; otherwise
			// the previous value, possibly null, still goes to the loader.
			if (!CommonUtils.isListBlank(result)) {
				topImageUrl = result.get(0).getPicUrl();
			}

			new ImageLoaderTask(MoreSettingActivity.this).loadDrawable(
					topImageUrl, screenType,
					new ImageLoaderTask.ImageLoaderCallback() {

						@Override
						public void imageLoaded(Drawable imageDrawable) {
							iv_setting_advertisement
									.setImageDrawable(imageDrawable);
							iv_setting_advertisement.setVisibility(View.VISIBLE);
						}
					});
			super.onPostExecute(result);
		}
	}

	/**
	 * 清除缓存图片
	 */
	public void delelteCache() {
		// The progress dialog is indeterminate and cancelable. The worker waits one second before
		// deleting, and an interrupted sleep goes straight on to the delete.
		dg = ProgressDialog.show(MoreSettingActivity.this, "",
				getString(R.string.delete_cache), true, true);
		dg.show();
		new Thread() {

			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
				File precnetCacheFileDir = new File(
						FileUtil.getPhoneCacheDirPath(MoreSettingActivity.this));
				FileUtil.delFile(precnetCacheFileDir);
				// UI work returns through the handler: dismiss the dialog, show a bottom toast
				// offset by 80, then rerun getpkginfo so the label shows the size after deletion.
				handler.post(new Runnable() {

					@Override
					public void run() {
						if (dg != null) {
							dg.dismiss();
						}

						Toast toast = Toast.makeText(MoreSettingActivity.this, R.string.del_cache_success,
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.BOTTOM, 0, 80);
						toast.show();
						getpkginfo("com.zenvadex.activity");

					}
				});

			}
		}.start();
	}
}
