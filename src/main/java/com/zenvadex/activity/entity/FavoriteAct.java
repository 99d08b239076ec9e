/*
 * Bundles the favorites screen's list, empty-state image and adapter, found or created once in the
 * constructor from the activity's content view. newsId is a plain slot that the activity sets and
 * reads. The list and adapter are exposed only through getters and are not connected to each other
 * here.
 */
package com.zenvadex.activity.entity;

import android.widget.ImageView;
import android.widget.ListView;

import com.zenvadex.activity.FavoriteActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.adapter.FavoriteAdapter;

/**
 * 收藏Activity对应的实体类
 */
public class FavoriteAct {
	
	private FavoriteActivity context;//上下文activity
	private ListView listView;//收藏文章列表
	private String newsId;//标识文章的Id
	private ImageView noRecord;//无收藏记录的情况下显示的Imageview
	private FavoriteAdapter adapter;//收藏文章列表对应的Adapter
	
	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}
	public String getNewsId() {
		return newsId;
	}
	/**
	 * 构造函数，初始化控件
	 * @param context 上下文activity
	 */
	public FavoriteAct(FavoriteActivity context) {
		this.context = context;
		this.listView = (ListView) context.findViewById(R.id.favorite_list_listview);
		this.noRecord = (ImageView) context.findViewById(R.id.favorite_list_norecord);
		// Each instance gets a new adapter, and it is not set on listView here.
		this.adapter = new FavoriteAdapter(context);
	}
	public FavoriteActivity getContext() {
		return context;
	}
	public ListView getListView() {
		return listView;
	}

	public ImageView getNoRecord() {
		return noRecord;
	}
	public FavoriteAdapter getAdapter() {
		return adapter;
	}
}
