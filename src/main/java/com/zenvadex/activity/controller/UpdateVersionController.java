/*
 * Checks the server for a newer app version, offers a download dialog, downloads the APK to
 * external storage and launches the system installer. getData records the check type and fetches
 * the version. If CommonUtils.isVersionInvalid returns true for the server version,
 * createUpdateDialog asks the user, and confirming calls downLoad. downLoad builds a timestamped
 * file name and requests the download; when it finishes, installAPK checks the file's package name
 * and signatures against this app before starting the installer and ending the process. The type
 * "nonauto" turns on toasts for a manual check; any other value keeps the check silent unless an
 * update is found.
 */
package com.zenvadex.activity.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zenvadex.action.web.DownLoadUpdateByWeb;
import com.zenvadex.action.web.GetVersionByWeb;
import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.utils.CommonUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UpdateVersionController {

	private Context context;

	/**
	 * "nonauto" marks a check the user asked for; it enables the start, no-update and failure
	 * toasts.
	 */
	private String type;
	/**
	 * Set by downLoad and read by installAPK after the download finishes, so both must run on the
	 * same instance.
	 */
	private String fileName;

	public UpdateVersionController(MainAct main) {
		this.context = main.getContext();
	}

	public UpdateVersionController(Context con) {
		this.context = con;
	}

	/**请求页面数据*/
	public void getData(String type) {
		this.type = type;
		// connect to the internet
		IResultListener listener = new GetVersionResultListener();
		ActionController.postWeb(context, GetVersionByWeb.class, null, listener);
	}


	/*******************************************************************************************
	 ********* control part ************
	 *******************************************************************************************/
	/**创建更新版本dialog*/
	private void createUpdateDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.dialog_update_tilte);
		StringBuilder sb = new StringBuilder();
		// The dialog text is the fixed update prompt followed by the server message, or by the
		// default is_download text.
		sb.append(context.getString(R.string.check_version_update));
		sb.append(msg);
		builder.setMessage(sb.toString());
		builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				downLoad();// 下载apk
			}
		});
		builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		final AlertDialog dialog = builder.create();
		// 监听返回按钮
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			// Returning true consumes every key event, so only Back closes the dialog, by
			// dismissing it without a download.
			public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
				}
				return true;
			}
		});
		dialog.setCanceledOnTouchOutside(false); // 点击空白的地方无效
		dialog.show();
	}

	/**下载升级版本apk*/
	private void downLoad() {
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			StringBuilder sb = new StringBuilder();
			// The name is the external storage root plus "PeopleClients", the current millis and
			// ".apk", e.g. root/PeopleClients12345.apk, so each download gets a new file.
			sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
			sb.append(File.separator);
			sb.append("PeopleClients");
			sb.append(System.currentTimeMillis());
			sb.append(".apk");
			fileName = sb.toString();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(ActionConstants.SDCARD_DOWNLOAD_FILENAME, fileName);
			IResultListener listener = new DownLoadUpdateResultListener();
			ActionController.postWeb(context, DownLoadUpdateByWeb.class, map, listener);
		} else {
			// Without mounted external storage nothing is downloaded; only a notice is shown.
			Toast.makeText(context, context.getString(R.string.sdcard), Toast.LENGTH_SHORT).show();
		}
	}

	/**安装apk*/
	private void installAPK() {
		File file = new File(fileName);
		// A file that fails the check is deleted and the install is refused with the update-failed
		// message.
		if(!isSignedAsThisApp(file)) {
			file.delete();
			Toast.makeText(context, R.string.check_update_fail, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(android.content.Intent.ACTION_VIEW);
		String type = "application/vnd.android.package-archive";
		intent.setDataAndType(Uri.fromFile(file), type);
		context.startActivity(intent);
		// The process ends right after the installer activity is started.
		System.exit(0);
	}

	/**检查apk的包名和签名是否与当前应用一致*/
	private boolean isSignedAsThisApp(File file) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// A null archive info or null signatures means the file gave no package or signature
			// data; the package name must also equal this app's.
			if(archive == null || archive.signatures == null || !context.getPackageName().equals(archive.packageName))
				return false;
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals requires the same signatures in the same order; any exception during
			// the check counts as a mismatch.
			return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			return false;
		}
	}


	/*******************************************************************************************
	 ********* connection part ************
	 *******************************************************************************************/
	//=============================>sub-actions
	/**sub-action0: from server*/
	class GetVersionResultListener implements IResultListener {
		@Override
		public void onStart() {
			if("nonauto".equals(type)) {
				Toast.makeText(context, R.string.check_update_desc, Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onFinish(Map<String, Object> datas) {
			String msg = context.getString(R.string.is_download);
			String[] version = (String[]) datas.get(ActionConstants.GET_UPDATE_VERSION_CODE);
			// A two-element array carries the dialog message at index 1; index 0 is the version
			// passed to isVersionInvalid.
			if(version.length == 2)
				msg = version[1];
			if(CommonUtils.isVersionInvalid(version[0], context))
				createUpdateDialog(msg);
			else
				if("nonauto".equals(type))
					Toast.makeText(context, R.string.check_update_fail, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onFail(int errorCode) {
			if("nonauto".equals(type)) {
				if(2000 == errorCode) {
					Toast.makeText(context, R.string.error_network_message, Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, R.string.check_update_fail, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**sub-action1: from server*/
	class DownLoadUpdateResultListener implements IResultListener {
		@Override
		public void onStart() {
			Toast.makeText(context, R.string.check_update_info, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onFinish(Map<String, Object> datas) {
			installAPK();
		}

		/**
		 * A failed download shows nothing; the long toast from onStart is the only feedback.
		 */
		@Override
		public void onFail(int errorCode) {
		}
	}
}
