/*
 * Toggles whether the open news item is a favorite in the local database and shows the new state
 * on the detail screen. getData reads the title, current favorite flag and page details from
 * NewsDetailAct and posts them to the database action. The listener takes the state the action
 * returns, swaps the favorite icon, shows a toast and writes the flag back to NewsDetailAct. The
 * flag it sends is the one IsFavoriteController stored there, or the one left by the previous
 * toggle.
 */
package com.zenvadex.activity.controller;

import android.widget.ImageView;
import android.widget.Toast;

import com.zenvadex.action.db.IntentFavoriteByDB;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.NewsDetailAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.NewsDetail;
import com.zenvadex.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * news favorite or unfavorite
 * 
 * 
 */
public class IntentFavoriteController {

	private NewsDetailActivity context;

	private NewsDetailAct detailAct;

	private ImageView iv_detail_favorite;

	private String newsId, newsTitle, newsType;

	private boolean isFavorite;

	public IntentFavoriteController(NewsDetailAct detailAct) {
		this.detailAct = detailAct;
		this.context = detailAct.getContext();
		this.iv_detail_favorite = detailAct.getIv_detail_favorite();
		// newsId and newsType are captured once at construction, while the title and favorite flag
		// are reread on every getData call.
		this.newsId = detailAct.getNewsId();
		this.newsType = detailAct.getType();
	}

	public void getData() {

		NewsDetail newsDetail = detailAct.getNewsDetail();

		newsTitle = detailAct.getNewsTitle();

		// With a blank title nothing is posted, and the icon and stored flag stay unchanged.
		if (!CommonUtils.isStrBlank(newsTitle)) {

			isFavorite = detailAct.isFavorite();

			Map<String, Object> requestParams = new HashMap<String, Object>();
			requestParams.put(ActionConstants.INTENT_NEWSID_KEY, newsId);
			requestParams.put(ActionConstants.INTENT_NEWS_NAME_KEY, newsTitle);
			requestParams.put(ActionConstants.IS_FAVORITE_NEWS, isFavorite);
			requestParams.put(ActionConstants.NEWS_TYPE, newsType);
			// Joins the page number, a fixed label and the page name; page 3 named Sports gives
			// "3版  Sports".
			requestParams.put(ActionConstants.CURRENT_PAGENUM, newsDetail.getPageNum() + "版  " + newsDetail.getPageName());
			requestParams.put(ActionConstants.NEWS_DATE, newsDetail.getNewsDate());
			IResultListener listener = new ConnectIsFavoriteResultListener();
			// toggle favorite state in local database
			ActionController.postDB(context, IntentFavoriteByDB.class, requestParams, listener);

		}
	}

	class ConnectIsFavoriteResultListener implements IResultListener {

		@Override
		public void onStart() {
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onFinish(Map<String, Object> result) {

			// The returned value is the state after the toggle; a missing entry would make the
			// Boolean unboxing throw NullPointerException.
			isFavorite = (Boolean) (result.get(ActionConstants.GET_IS_FAVORITE_BY_DB));

			if (isFavorite) {
				iv_detail_favorite.setImageResource(R.drawable.favorite_p_detail);
				Toast.makeText(context, R.string.favorite_opt_add_success, Toast.LENGTH_LONG).show();
			} else {
				iv_detail_favorite.setImageResource(R.drawable.favorite_detail);
				Toast.makeText(context, R.string.favorite_opt_del_success, Toast.LENGTH_LONG).show();
			}

			detailAct.setFavorite(isFavorite);
		}

		@Override
		public void onFail(int resultCode) {

		}

	}

}
