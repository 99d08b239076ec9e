/*
 * Binds HomePageNews video items to list rows and groups consecutive items with the same period
 * number under a date header. The header is shown only on the first row of each group and gives
 * the first ten characters of the period as the date, plus a weekday computed by CommonUtils.
 * Thumbnails load asynchronously through ImageLoaderTask, with the URL kept in the ImageView tag
 * so that a late load cannot land on a recycled row. Rows also show the comment count and an
 * extended-reading marker, and setNewsList replaces the list without notifying observers.
 */
package com.zenvadex.activity.adapter;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvadex.activity.HomeVideoListActivity;
import com.zenvadex.activity.R;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.utils.CommonUtils;
import com.zenvadex.utils.ImageLoaderTask;

import java.util.ArrayList;
import java.util.List;

public class VideoListNewsAdapter extends BaseAdapter {
	private HomeVideoListActivity context;
	private LayoutInflater inflater;
	private List<HomePageNews> newsList;
	private ImageLoaderTask imageLoaderTask;
	/**
	 * Read on every bind to check the "notloadimg" preference.
	 */
	private SharedPreferences sp;

	/**
	 * Caches child views so findViewById runs only when a row is first inflated.
	 */
	static class ViewHolder {
		LinearLayout video_item_news_time;
		TextView video_item_group_date;
		TextView video_item_group_week;
		TextView tv_video_title;
		TextView video_item_count;
		ImageView video_list_thumb;
		ImageView iv_video_extend_reading;
	}

	public VideoListNewsAdapter(HomeVideoListActivity context) {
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
		// The id is the position, not an item key.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomePageNews news = newsList.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.video_list_item, null);
			holder = new ViewHolder();
			holder.video_item_news_time = (LinearLayout) convertView.findViewById(R.id.video_item_news_time);
			holder.video_item_group_date = (TextView) convertView.findViewById(R.id.video_item_group_date);
			holder.video_item_group_week = (TextView) convertView.findViewById(R.id.video_item_group_week);
			holder.tv_video_title = (TextView) convertView.findViewById(R.id.tv_video_title);
			holder.video_item_count = (TextView) convertView.findViewById(R.id.video_item_count);
			holder.video_list_thumb = (ImageView) convertView.findViewById(R.id.video_list_thumb);
			holder.iv_video_extend_reading = (ImageView) convertView.findViewById(R.id.iv_video_extend_reading);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 标题
		holder.tv_video_title.setText(news.getTitle());

		// 时间及星期
		if (position >= 1) {
			// TextUtils.equals also treats two null periods as equal; for periods A, A, B the
			// header shows on rows 0 and 2 only.
			if (TextUtils.equals(newsList.get(position).getPeriodNum(), newsList.get(position - 1).getPeriodNum())) {
				holder.video_item_news_time.setVisibility(View.GONE);
			} else {
				String dateString = news.getPeriodNum();
				holder.video_item_news_time.setVisibility(View.VISIBLE);
				// With a blank period the header is made visible, but its texts are not set here.
				if (!CommonUtils.isStrBlank(dateString)) {
					// Takes the leading yyyy-MM-dd part, so the period string must be at least 10
					// characters long; the weekday is parsed with the same pattern.
					holder.video_item_group_date.setText(dateString.substring(0, 10));
					holder.video_item_group_week.setText(
							CommonUtils.date2Week(CommonUtils.string2Date(dateString, "yyyy-MM-dd")));
				}
			}
		} else {
			// The first row has no previous item, so it always starts a group and shows the
			// header.
			String dateString = news.getPeriodNum();
			holder.video_item_news_time.setVisibility(View.VISIBLE);
			if (!CommonUtils.isStrBlank(dateString)) {
				holder.video_item_group_date.setText(dateString.substring(0, 10));
				holder.video_item_group_week
						.setText(CommonUtils.date2Week(CommonUtils.string2Date(dateString, "yyyy-MM-dd")));
			}
		}

		// 图片
		String imageUrl = news.getVideoThumbail();
		// Thumbnails load when a URL exists and either image loading is allowed or the device is
		// on Wi-Fi; otherwise the thumbnail is hidden.
		if (!CommonUtils.isStrBlank(imageUrl)
				&& (!sp.getBoolean("notloadimg", false) || CommonUtils.isWifi(context))) {

			holder.video_list_thumb.setVisibility(View.VISIBLE);
			// Clearing avoids flashing the previous row's thumbnail while loading; the tag lets
			// only this URL's load fill it.
			holder.video_list_thumb.setImageDrawable(null);
			holder.video_list_thumb.setTag(imageUrl);
			final ViewHolder itemHolder = holder;
			imageLoaderTask.loadDrawable(imageUrl, 6, new ImageLoaderTask.ImageLoaderCallback() {
				@Override
				public void imageLoaded(Drawable imageDrawable) {
					// Example: a row first bound to URL a and then recycled for URL b holds tag b,
					// so when a's load finishes this check fails and nothing is set.
					if (imageUrl.equals(itemHolder.video_list_thumb.getTag()))
						itemHolder.video_list_thumb.setImageDrawable(imageDrawable);
				}
			});
		} else {
			// GONE removes the thumbnail's space when there is no URL or loading is suppressed.
			holder.video_list_thumb.setVisibility(View.GONE);
		}
		
		// 评论数
		String count = news.getCommentCount();
		// Blank counts and "0" both display as empty text; "5" displays 5.
		if (CommonUtils.isStrBlank(count) || "0".equals(count)) {
			count = "";
		}
		holder.video_item_count.setText(count);

		// 延伸阅读图片URL
		String readingUrl = news.getReadingUrl();
		if (CommonUtils.isStrBlank(readingUrl)) {
			// INVISIBLE keeps the marker's space so row layout does not shift.
			holder.iv_video_extend_reading.setVisibility(View.INVISIBLE);
		} else {
			holder.iv_video_extend_reading.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	public List<HomePageNews> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<HomePageNews> newsList) {
		// Only swaps the reference; the caller must call notifyDataSetChanged for the change to
		// appear.
		this.newsList = newsList;
	}
}
