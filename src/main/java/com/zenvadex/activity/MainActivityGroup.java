/*
 * Hosts the main screen as an activity group. onCreate gets the preferences, the application
 * object and the sliding scroll view from a MainAct instance, wires the menu buttons and shows the
 * home page in the center. It then starts a version check, a history-paper load and, if enabled,
 * the push service. Back-key presses are routed by the scroll view's reported type and the current
 * center activity. When they reach the exit path, two presses finish the current child and the
 * group and then end the process.
 */
package com.zenvadex.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zenvadex.activity.controller.HistoryPaperController;
import com.zenvadex.activity.controller.UpdateVersionController;
import com.zenvadex.activity.entity.HistoryPaperAct;
import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.activity.listener.ClickBtnMainMenuListener;
import com.zenvadex.activity.listener.MainMenuItemClickListener;
import com.zenvadex.activity.view.SlideHorizontalScrollView;
import com.zenvadex.common.MyApplication;
import com.zenvadex.service.MsgPushService;
import com.zenvadex.utils.CommonUtils;

public class MainActivityGroup extends ActivityGroup {

	private MainAct mainAct;

	private SlideHorizontalScrollView scrollView;

	private HistoryPaperAct historyAct;
	private MyApplication app;
	private SharedPreferences sp;
	private LinearLayout menuBtn;
	private LinearLayout historyBtn;
	private RelativeLayout homePageBtn;
	private RelativeLayout microBlogBtn;
	private RelativeLayout subjectBtn;
	private RelativeLayout videoBtn;
	private RelativeLayout favoriteBtn;
	private RelativeLayout moreBtn;

	public ImageView iv_download_history;

	MainMenuItemClickListener mItemClickListener;

	private UpdateVersionController versionController;
	private HistoryPaperController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// sp, app and scrollView are all read from mainAct, so it must be obtained first;
		// historyAct and the buttons must also exist before getHistoryPaperData and
		// setClickListener use them.
		mainAct = MainAct.getInstance(this);
		sp = mainAct.getSp();
		app = mainAct.getApp();
		scrollView = mainAct.getScrollView();
		initHistoryPaperLayout();
		initMainCenterLayout();
		setClickListener();
		mainAct.setCurrentCenterView("OneDay", HomePageActivity.class);
		getVersionData();
		getHistoryPaperData();
		serviceStart();
		// serviceStart already set this flag; exitApp and the exit dialog set it back to false.
		app.setAppStart(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 初始化历史下载菜单
	 */
	private void initHistoryPaperLayout() {
		historyAct = new HistoryPaperAct(this);
	}

	/**
	 * 获取历史报数据
	 */
	private void getHistoryPaperData() {
		// A new controller is built on every call, so each history-button press fetches the data
		// again into the same historyAct.
		controller = new HistoryPaperController(historyAct, mainAct);
		controller.getData();
	}

	private void initMainCenterLayout() {
		menuBtn = mainAct.getMenuBtn();
		historyBtn = mainAct.getHistoryBtn();
		homePageBtn = mainAct.getHomePageBtn();
		microBlogBtn = mainAct.getMicroBlogBtn();
		/**
		 * 隐藏微博按钮
		 */
		microBlogBtn.setVisibility(View.GONE);
		videoBtn = mainAct.getVideoBtn();

		/**
		 * 隐藏视频按钮
		 */
		videoBtn.setVisibility(View.GONE);
		subjectBtn = mainAct.getSubjectBtn();
		/**
		 * 隐藏专题按钮
		 */
		subjectBtn.setVisibility(View.GONE);
		favoriteBtn = mainAct.getFavoriteBtn();
		moreBtn = mainAct.getMoreBtn();
		scrollView = mainAct.getScrollView();
	}

	private void setClickListener() {
		// One listener instance serves all six center-menu buttons, including the three hidden
		// above.
		mItemClickListener = new MainMenuItemClickListener(mainAct);
		menuBtn.setOnClickListener(new ClickBtnMainMenuListener(mainAct));
		historyBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getHistoryPaperData();
				// History data is reloaded on every press before the scroll view slides to
				// position 1.
				scrollView.clickMenuBtn(1);
			}
		});

		homePageBtn.setOnClickListener(mItemClickListener);
		microBlogBtn.setOnClickListener(mItemClickListener);
		subjectBtn.setOnClickListener(mItemClickListener);
		favoriteBtn.setOnClickListener(mItemClickListener);
		videoBtn.setOnClickListener(mItemClickListener);
		moreBtn.setOnClickListener(mItemClickListener);

	}

	/**
	 * app启动时获取最新的数据版本
	 */

	private void getVersionData() {
		// The controller is created lazily and reused; this startup check passes "auto", while the
		// settings screen's manual check passes "nonauto".
		if (versionController == null) {
			versionController = new UpdateVersionController(mainAct);
		}
		versionController.getData("auto");
	}

	/**
	 * 后台服务启动
	 */
	private void serviceStart() {
		app.setAppStart(true);

		// 是否自动推送
		boolean autopost = sp.getBoolean(MoreSettingActivity.KEY_AUTO_PUSH,
				true);
		// Auto-push defaults to true when never stored, the same default the settings screen
		// reads; startService is skipped when a service named by R.string.service_name is already
		// running.
		if (autopost
				&& !CommonUtils.isServiceRunning(
						getString(R.string.service_name), this)) {
			Intent pushService = new Intent();
			pushService.setClass(this, MsgPushService.class);
			startService(pushService);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only a back-key down event is consumed here and returns true; every other event,
		// including the back key's up event, goes to the default dispatch.
		boolean result = true;
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			int type = scrollView.getViewOutType();
			BaseActivity activity = mainAct.getCurrentActivity();
			// Trace: on the home page a type of 100 asks to exit and any other type t goes to
			// clickMenuBtn(t). On other pages 0 asks to exit, 100 slides to 0, and anything else,
			// e.g. 2, slides to 1.
			if (activity instanceof HomePageActivity) {
				if (type == 100) {
					showExitToast();
				} else {
					scrollView.clickMenuBtn(type);
				}
			} else {
				if (type == 0) {
					showExitToast();
				} else if (type == 100) {
					scrollView.clickMenuBtn(0);
				} else {
					scrollView.clickMenuBtn(1);
				}
			}
		} else {
			result = super.dispatchKeyEvent(event);
		}

		return result;
	}

	/**
	 * Confirm finishes the current child (dismissing the dialog only when one exists), clears the
	 * app-start flag, finishes the group and ends the process; cancel adds no action of its own.
	 */
	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_exit_title);
		builder.setMessage(R.string.dialog_exit_message);
		// 确定
		builder.setPositiveButton(R.string.btn_ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Activity curActivity = getCurrentActivity();
						if (curActivity != null) {
							curActivity.finish();
							dialog.dismiss();
						}
						app.setAppStart(false);
						MainActivityGroup.this.finish();
						System.exit(0);
					}
				});
		// 取消
		builder.setNegativeButton(R.string.btn_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 直接销毁对话框
					}
				});
		builder.create().show();
	}

	/**
	 * 退出判断位
	 */
	private boolean mIsPendingExit = false;

	public void showExitToast() {
		// A second call within 2500 ms exits. Otherwise the flag is set, a toast prompts for
		// another press, and a delayed task clears the flag, so a press after 2.5 s starts over.
		if (mIsPendingExit) {
			exitApp();
		} else {
			mIsPendingExit = true;
			Toast.makeText(this, "再按一次退出人民日报海外版",
					Toast.LENGTH_SHORT).show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mIsPendingExit = false;
				}
			}, 2500);
		}
	}

	public void exitApp() {
		// The center child is finished before the group, then System.exit(0) ends the process.
		Activity curActivity = getCurrentActivity();
		if (curActivity != null) {
			curActivity.finish();
		}
		app.setAppStart(false);
		finish();
		System.exit(0);
	}

}
