/*
 * Loads the recommended-app list over the web and shows it in a list whose rows open each app's
 * link. The constructor takes the activity, adapter and list view from the holder object. getData
 * posts the request, and the inner listener's onFinish either shows an error toast or fills the
 * adapter and wires up the click handler. The fetched list is kept in a field that the listener
 * and the click handler share.
 */
package com.zenvadex.activity.controller;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.zenvadex.action.web.GetAppRecommendByWeb;
import com.zenvadex.activity.AppRecommendActivity;
import com.zenvadex.activity.adapter.AppRecommendAdapter;
import com.zenvadex.activity.entity.AppRecommendAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.AppEntity;
import com.zenvadex.utils.CommonUtils;

import java.util.List;
import java.util.Map;

public class AppRecommendController {
	private List<AppEntity> appLists;
	private AppRecommendActivity context;
	private AppRecommendAdapter adapter;
	private ListView lv_app_recommend;

	public AppRecommendController(AppRecommendAct appAct) {
		this.context = appAct.getContext();
		this.adapter = appAct.getAdapter();
		this.lv_app_recommend = appAct.getLv_app_recommend();
	}

	/**
	 * 获取的推荐应用
	 */
	public void getData() {
		AppRecommendResultListener appRecommendResultListener = new AppRecommendResultListener();
		// No parameters are sent; the result arrives in AppRecommendResultListener under the
		// GET_APPLIST_BY_WEB key.
		ActionController.postWeb(context, GetAppRecommendByWeb.class, null,
				appRecommendResultListener);
	}

	/**
	 * 接口回调
	 * 
	 */
	class AppRecommendResultListener implements IResultListener {
		@Override
		public void onStart() {
		}

		@Override
		public void onFinish(Map<String, Object> result) {
			appLists = (List<AppEntity>) result.get(ActionConstants.GET_APPLIST_BY_WEB);
			if (CommonUtils.isListBlank(appLists)) {
				// 当没有应用的时候 提示应用加载错误
				Toast.makeText(context, "应用加载错误", Toast.LENGTH_SHORT).show();
			} else {
				showAppListsPapers();
			}

		}

		@Override
		public void onFail(int statusCode) {

		}

		private void showAppListsPapers() {
			adapter.setList(appLists);
			adapter.notifyDataSetChanged();
			lv_app_recommend.setAdapter(adapter);
			// Re-reads the list from the adapter so that the click handler's positions index the
			// list the adapter holds; a tap at position 2 reads the third entry.
			appLists = adapter.getList();
			lv_app_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// 当用户点击某个应用的时候 打开应用链接
					AppEntity app = appLists.get(position);

					Uri uri = Uri.parse(app.getAppLink());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					// ACTION_VIEW lets whatever app handles the link's URI scheme open it, and
					// SINGLE_TOP keeps a second copy of the target from being launched if it is
					// already on top.
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					context.startActivity(intent);

				}
			});

		}

	}

}
