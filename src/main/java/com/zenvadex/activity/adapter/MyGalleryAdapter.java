/*
 * Supplies gallery items, one image per TopNews entry, reusing item views through a ViewHolder
 * stored in each view's tag. getView starts an asynchronous ImageLoaderTask load for the entry's
 * picture URL, and the callback fills the holder's ImageView. Data comes in through setDatas,
 * which replaces the list without notifying observers.
 */
package com.zenvadex.activity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zenvadex.activity.R;
import com.zenvadex.entity.TopNews;
import com.zenvadex.utils.ImageLoaderTask;

import java.util.ArrayList;
import java.util.List;

public class MyGalleryAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	/**
	 * Starts empty so getCount returns 0 until setDatas supplies entries.
	 */
	private List<TopNews> datas = new ArrayList<TopNews>();
	private ImageLoaderTask imgLoader;

	static class ViewHolder {
		ImageView imageView;
	}

	public MyGalleryAdapter(Context context) {
		imgLoader = new ImageLoaderTask(context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopNews data = datas.get(position);
		ViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.custom_gallery_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView)convertView.findViewById(R.id.custom_gallery_image);
			// The tag lets a recycled view give back its holder in the else branch.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Final copy so the anonymous callback can reach the holder.
		final ViewHolder itemHolder = holder;
		// Loads for every item regardless of network type or preferences, using the loadDrawable
		// overload without the extra numeric argument.
		imgLoader.loadDrawable(data.getPicUrl(), new ImageLoaderTask.ImageLoaderCallback() {
			@Override
			public void imageLoaded(Drawable imageDrawable) {
				itemHolder.imageView.setImageDrawable(imageDrawable);
			}
		});
		return convertView;
	}

	public List<TopNews> getDatas() {
		return datas;
	}

	public void setDatas(List<TopNews> datas) {
		this.datas = datas;
	}

}
