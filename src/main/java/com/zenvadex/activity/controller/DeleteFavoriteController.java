/*
 * Removes one favorite, identified by the news id in the shared holder, from the local database
 * and confirms with a toast.
 */
package com.zenvadex.activity.controller;

import android.widget.Toast;

import com.zenvadex.action.db.DeleteFavoriteByDB;
import com.zenvadex.activity.FavoriteActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.FavoriteAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除收藏业务逻辑层
 * 
 */
public class DeleteFavoriteController {

	private FavoriteActivity context;
	private FavoriteAct favAct;

	public DeleteFavoriteController(FavoriteAct favAct) {
		this.favAct = favAct;
		this.context = favAct.getContext();
	}

	/**
	 * 删除收藏
	 */
	public void getData() {

		String newsId = favAct.getNewsId();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(ActionConstants.INTENT_NEWSID_KEY, newsId);
		// No listener is passed, so the toast below is shown as soon as the request is posted
		// rather than after the delete completes.
		ActionController.postDB(context, DeleteFavoriteByDB.class, params, null);
		Toast.makeText(context, R.string.favorite_opt_del_success,
				Toast.LENGTH_LONG).show();
	}
}
