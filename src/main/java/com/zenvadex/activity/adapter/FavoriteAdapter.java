/*
 * Feeds a list view with saved favorites, each row showing the title, date and page name. getView
 * uses the view-holder pattern: a row is inflated and its three TextViews are looked up once, then
 * kept in the tag for reuse. setFavList replaces the data, and callers must notify the adapter
 * themselves.
 */
package com.zenvadex.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvadex.activity.R;
import com.zenvadex.entity.Favorite;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends BaseAdapter {
	private List<Favorite> favList;
	private LayoutInflater inflater;

	public FavoriteAdapter(Context context) {
		// An empty list keeps getCount at 0 until setFavList is called.
		favList = new ArrayList<Favorite>();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return favList.size();
	}

	@Override
	public Object getItem(int position) {
		return favList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Favorite fav = favList.get(position);
		ViewHolder viewHolder;
		// Only a new row pays for inflation and findViewById; a recycled row gets its holder back
		// from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.favorite_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.favorite_item_title);
			viewHolder.newsDate = (TextView) convertView
					.findViewById(R.id.favorite_date);
			viewHolder.pageName = (TextView) convertView
					.findViewById(R.id.favorite_pagename);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.title.setText(fav.getFavoriteNewsName());
		viewHolder.newsDate.setText(fav.getNewsDate());
		viewHolder.pageName.setText(fav.getPageName());
		return convertView;
	}

	static class ViewHolder {
		TextView title;
		TextView newsDate;
		TextView pageName;
	}
	
	/**
	 * Swaps the reference without notifying, so the list redraws only after notifyDataSetChanged.
	 */
	public void setFavList(List<Favorite> favList){
		this.favList=favList;
	}
	
	/**
	 * Returns the held list itself, so changes to it show up in the adapter.
	 */
	public List<Favorite> getFavList(){
		return favList;
	}
}
