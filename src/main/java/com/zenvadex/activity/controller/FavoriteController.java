/*
 * Reads saved favorites from the local database and shows either the list or a no-record image.
 * getData posts the query with a listener that is created on first use and reused on later calls.
 * onFinish toggles the two views and hands the list to the adapter.
 */
package com.zenvadex.activity.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenvadex.action.db.GetFavoriteByDB;
import com.zenvadex.activity.FavoriteActivity;
import com.zenvadex.activity.adapter.FavoriteAdapter;
import com.zenvadex.activity.entity.FavoriteAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.Favorite;
import com.zenvadex.utils.CommonUtils;

import java.util.List;
import java.util.Map;

/**
 * 我的收藏
 */
public class FavoriteController {

	private ConnectFavoriteResultListener resultListener;
	private List<Favorite> favorites;
	private FavoriteActivity context;
	private ListView listView;
	private ImageView noRecordLayout;
	private FavoriteAdapter adapter;

	public FavoriteController(FavoriteAct favAct) {
		this.context = favAct.getContext();
		this.noRecordLayout = favAct.getNoRecord();
		this.listView = favAct.getListView();
		this.adapter = favAct.getAdapter();
	}
	/**
	 * 从数据库中获取数据
	 */
	public void getData() {

		// The listener is built lazily once, so repeated refreshes reuse the same instance.
		if (resultListener == null)
			resultListener = new ConnectFavoriteResultListener();
		ActionController
				.postDB(context, GetFavoriteByDB.class, null, resultListener);
	}

	/**
	 * 更新收藏列表数据
	 * 
	 */
	class ConnectFavoriteResultListener implements IResultListener {

		public ConnectFavoriteResultListener() {
		}

		@Override
		public void onStart() {

		}

		@SuppressWarnings("unchecked")
		@Override
		public void onFinish(Map<String, Object> result) {
			favorites = (List<Favorite>) result.get(ActionConstants.GET_FAVORITE_BY_DB);
			// Empty or missing results show the no-record view; INVISIBLE keeps the hidden view's
			// layout space, unlike GONE.
			if (CommonUtils.isListBlank(favorites)) {
				// 如果没有记录则显示无记录提示
				noRecordLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.INVISIBLE);
			} else {
				noRecordLayout.setVisibility(View.INVISIBLE);
				listView.setVisibility(View.VISIBLE);
				// notifyDataSetChanged redraws rows from the new list, but this controller never
				// calls setAdapter, so the rows appear only if the adapter is attached to the list
				// view elsewhere.
				adapter.setFavList(favorites);
				adapter.notifyDataSetChanged();
			}

		}

		@Override
		public void onFail(int statusCode) {

		}
	}

}
