/*
 * Binds a list of HomePageNews items to list rows and reuses inflated rows through a ViewHolder
 * kept in each row's tag. getView shows or hides each part of a row depending on whether its field
 * is blank: the channel name, the picture, the comment count, the video marker and the
 * extended-reading marker. Pictures load asynchronously through ImageLoaderTask unless the
 * "notloadimg" preference is on and the device is not on Wi-Fi. getNewsList returns the live list,
 * so a caller that changes it changes what the adapter shows.
 */
package com.zenvadex.activity.adapter;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.R;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.utils.CommonUtils;
import com.zenvadex.utils.ImageLoaderTask;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsAdapter extends BaseAdapter {
	private HomePageActivity context;
	private LayoutInflater inflater;
	private List<HomePageNews> newsList;
	private ImageLoaderTask imageLoaderTask;
	/**
	 * Preferences taken from the activity, read again on every getView call so a change to
	 * "notloadimg" applies to the next rows bound.
	 */
	private SharedPreferences sp;
	/**
	 * Caches a row's child views so findViewById runs only when a row is first inflated, not each
	 * time a recycled row is rebound.
	 */
	static class ViewHolder {
		TextView pageNumTextView;
		TextView titleTextView;
		TextView abstractTextView;
		ImageView imageView;
		TextView countTextView;
		ImageView videoImageView;
		ImageView readingImageView;
	}
	public HomeNewsAdapter(HomePageActivity context) {
		inflater = LayoutInflater.from(context);
		imageLoaderTask = new ImageLoaderTask(context);
		newsList = new ArrayList<HomePageNews>();
		this.context = context;
		sp = context.getSp();
	}
	@Override
	public int getCount() {
		return newsList.size();
	}
	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is the position itself, so the same item gets a different id if the list is
		// reordered.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomePageNews news = newsList.get(position);
		ViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.home_page_news_item, null);
			holder = new ViewHolder();
			holder.pageNumTextView = (TextView)convertView.findViewById(R.id.news_item_page_name);
			holder.titleTextView = (TextView)convertView.findViewById(R.id.news_item_title);
			holder.abstractTextView = (TextView)convertView.findViewById(R.id.news_item_abstract);
			holder.imageView = (ImageView)convertView.findViewById(R.id.news_item_image);
			holder.countTextView = (TextView)convertView.findViewById(R.id.news_item_count);
			holder.videoImageView = (ImageView)convertView.findViewById(R.id.news_item_video);
			holder.readingImageView = (ImageView)convertView.findViewById(R.id.news_item_extend_reading);
			// Storing the holder as the tag is what lets the else branch recover it when the
			// ListView hands back a recycled row.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		//版面号
		String name = news.getChannelName();
		if(!CommonUtils.isStrBlank(name)){
			holder.pageNumTextView.setText(name);
			holder.pageNumTextView.setVisibility(View.VISIBLE);
		}else{
			// GONE removes the label's space entirely, so rows without a channel name close up.
			holder.pageNumTextView.setVisibility(View.GONE);
		}
		//标题
		holder.titleTextView.setText(news.getTitle());
		//摘要
		holder.abstractTextView.setText(news.getAbstraction());
		//图片
		String imageUrl = news.getPicUrl();
		// The picture is hidden when the URL is blank, or when "notloadimg" is true and there is
		// no Wi-Fi; with "notloadimg" true on Wi-Fi the picture still loads.
		if(CommonUtils.isStrBlank(imageUrl) || (sp.getBoolean("notloadimg", false) && !CommonUtils.isWifi(context))){
			holder.imageView.setVisibility(View.GONE);
		}else{
			holder.imageView.setVisibility(View.VISIBLE);
			final ViewHolder itemHolder = holder;
			// Cleared first so a recycled row does not show the previous item's picture while the
			// new one is loading.
			holder.imageView.setImageDrawable(null);
			// The callback writes into the captured holder's ImageView when the load finishes; a
			// final copy of the holder is needed for the anonymous class to use it.
			imageLoaderTask.loadDrawable(imageUrl, 6, new ImageLoaderTask.ImageLoaderCallback() {
				@Override
				public void imageLoaded(Drawable imageDrawable) {
					itemHolder.imageView.setImageDrawable(imageDrawable);
				}
			});
		}
		//评论数
		String count = news.getCommentCount();
		// Blank counts and "0" both show as empty text; for example "12" displays 12 and "0"
		// displays nothing.
		if(CommonUtils.isStrBlank(count) || "0".equals(count)){
			count = "";
		}
		holder.countTextView.setText(count);
		//视频缩略图URL
		String video = news.getVideoThumbail();
		if(CommonUtils.isStrBlank(video)){
			// INVISIBLE, unlike the GONE used above, keeps the icon's space in the layout.
			holder.videoImageView.setVisibility(View.INVISIBLE);
		}else{
			holder.videoImageView.setVisibility(View.VISIBLE);
		}
		//延伸阅读图片URL
		String readingUrl = news.getReadingUrl();
		if(CommonUtils.isStrBlank(readingUrl)){
			holder.readingImageView.setVisibility(View.INVISIBLE);
		}else{
			holder.readingImageView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	public List<HomePageNews> getNewsList() {
		return newsList;
	}
	public void setNewsList(List<HomePageNews> newsList) {
		// Only swaps the reference; notifyDataSetChanged is not called here, so the caller must
		// trigger the refresh.
		this.newsList = newsList;
	}
}
