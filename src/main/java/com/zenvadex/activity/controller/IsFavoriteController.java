/*
 * Reads from the local database whether the current news item is a favorite and sets the detail
 * screen's favorite icon to match. getData posts the news id. The listener picks the filled or
 * empty icon and stores the flag on NewsDetailAct, where IntentFavoriteController later reads it
 * as the state to toggle from. No toast is shown on this path.
 */
package com.zenvadex.activity.controller;

import android.widget.ImageView;

import com.zenvadex.action.db.GetIsFavoriteByDB;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.NewsDetailAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;

import java.util.HashMap;
import java.util.Map;

/**
 * query whether news is favorite
 * 
 * 
 */
public class IsFavoriteController {

	private NewsDetailActivity context;

	private NewsDetailAct detailAct;

	private ImageView iv_detail_favorite;

	private String newsId;

	private boolean isFavorite;

	public IsFavoriteController(NewsDetailAct detailAct) {
		this.detailAct = detailAct;
		this.context = detailAct.getContext();
		this.iv_detail_favorite = detailAct.getIv_detail_favorite();
		this.newsId = detailAct.getNewsId();
	}

	public void getData() {

		Map<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put(ActionConstants.INTENT_NEWSID_KEY, newsId);
		IResultListener listener = new ConnectIsFavoriteResultListener();
		// obtain favorite state from local database
		ActionController.postDB(context, GetIsFavoriteByDB.class, requestParams, listener);
	}

	class ConnectIsFavoriteResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onFinish(Map<String, Object> result) {

			// Same result key as the toggle action; a null entry would throw NullPointerException
			// when unboxed.
			isFavorite = (Boolean) (result.get(ActionConstants.GET_IS_FAVORITE_BY_DB));

			if (isFavorite) {
				iv_detail_favorite.setImageResource(R.drawable.favorite_p_detail);
			} else {
				iv_detail_favorite.setImageResource(R.drawable.favorite_detail);
			}

			detailAct.setFavorite(isFavorite);
		}

		/**
		 * On failure the icon and the stored flag keep their previous values.
		 */
		@Override
		public void onFail(int resultCode) {

		}

	}

}
