/*
 * Opens NewsDetailActivity for a tapped favorite, passing its news id under "newsid". Nothing
 * happens for position -1 or an empty list.
 */
package com.zenvadex.activity.listener;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvadex.activity.FavoriteActivity;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.entity.FavoriteAct;
import com.zenvadex.entity.Favorite;
import com.zenvadex.utils.CommonUtils;

import java.util.List;

public class ItemClickFavoriteItemListener implements AdapterView.OnItemClickListener {

	private FavoriteAct favAct;
	
	private List<Favorite> list;
	
	private FavoriteActivity context;
	
	public ItemClickFavoriteItemListener(FavoriteAct favAct) {
		this.favAct = favAct;
		this.context  = favAct.getContext();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list is read from the adapter on each click, so positions match what the adapter
		// currently shows.
		this.list = favAct.getAdapter().getFavList();
		if(position != -1 && !CommonUtils.isListBlank(list)) {
			Favorite favorite = list.get(position);
			String newsId = favorite.getFavoriteNewsId();
			Intent intent = new Intent(context,NewsDetailActivity.class);
			intent.putExtra("newsid", newsId);
			context.startActivity(intent);
		}
	}

}
