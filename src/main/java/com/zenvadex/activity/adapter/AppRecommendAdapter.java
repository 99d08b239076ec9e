/*
 * Supplies list rows that each show an app's name and logo from a list of AppEntity. The owner
 * sets the list with setList, and each getView call inflates a new row, fills the name and starts
 * an ImageLoaderTask for the logo. The loader's callback writes the image straight into that row's
 * ImageView when it arrives.
 */
package com.zenvadex.activity.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvadex.activity.AppRecommendActivity;
import com.zenvadex.activity.R;
import com.zenvadex.entity.AppEntity;
import com.zenvadex.utils.CommonUtils;
import com.zenvadex.utils.ImageLoaderTask;

import java.util.ArrayList;
import java.util.List;

public class AppRecommendAdapter extends BaseAdapter {


	/**
	 * Starts empty, so getCount is 0 before setList is called.
	 */
	private List<AppEntity> appLists =  new ArrayList<AppEntity>();
	private LayoutInflater inflater;
	private ImageLoaderTask imageLoaderTask;
	
	public AppRecommendAdapter(AppRecommendActivity context) {
		inflater = LayoutInflater.from(context);
		imageLoaderTask = new ImageLoaderTask(context);
	}
	
	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged to redraw.
	 */
	public void setList(List<AppEntity> lists){
		this.appLists = lists;
	}
	
	public List<AppEntity> getList(){
		return appLists;
	}

	@Override
	public int getCount() {
		return appLists.size();
	}

	@Override
	public Object getItem(int position) {
		return appLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so a new row is inflated on every call, even when the list is
		// scrolled.
		View view = inflater.inflate(R.layout.item_app_recommend, null);
		final ImageView iv_app_recommend = (ImageView) view.findViewById(R.id.iv_app_recommend);
		TextView tv_history = (TextView) view.findViewById(R.id.tv_item_app_recommend);
		AppEntity appEntity = appLists.get(position);

		tv_history.setText(appEntity.getAppName().toString());
	
		// 加载应用logo
		String imageUrl = appEntity.getAppLogo();
		// A blank logo URL leaves the image view at its layout default.
		if (!CommonUtils.isStrBlank(imageUrl)){
			imageLoaderTask.loadDrawable(imageUrl, 6,new ImageLoaderTask.ImageLoaderCallback() {
				@Override
				public void imageLoaded(Drawable imageDrawable) {
					 iv_app_recommend.setImageDrawable(imageDrawable);
				}
			});
		}
		return view;
	}
	
}
