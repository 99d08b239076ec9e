/*
 * Shows the saved favorites in a list whose adapter, item click and long-click handlers all come
 * from a FavoriteAct wrapper; a FavoriteController fills it in onCreate and again in onRestart.
 */
package com.zenvadex.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.zenvadex.activity.adapter.FavoriteAdapter;
import com.zenvadex.activity.controller.FavoriteController;
import com.zenvadex.activity.entity.FavoriteAct;
import com.zenvadex.activity.listener.ItemClickFavoriteItemListener;
import com.zenvadex.activity.listener.ItemLongClickFavoriteItemListener;

public class FavoriteActivity extends BaseActivity{
	private FavoriteAct favAct;
	private FavoriteController controller;
	private ListView listView;
	private FavoriteAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite);
		favAct = new FavoriteAct(this);
		initLayout();
		getData();
	}
	
	private void initLayout(){
		listView = favAct.getListView();
		adapter  = favAct.getAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickFavoriteItemListener(favAct));
		listView.setOnItemLongClickListener(new ItemLongClickFavoriteItemListener(favAct));
	}
	
	private void getData(){
		// The controller is kept across calls, so each reload reuses the same instance.
		if(controller==null){
			controller = new FavoriteController(favAct);
		}
		controller.getData();
	}
	
	protected void onRestart() {
		super.onRestart();
		// Reloading on restart makes the list reflect the saved data each time the user comes back
		// to this screen.
		getData();
	};
	
}
