/*
 * Backs the home page list with two row types built from string maps. A map whose "type" is 0
 * shows a section title from "pagename". A map of type 1 holds one or two news items packed into
 * single strings that are split on ChannelNewsHandler.TAG_INDEX. getItemViewType parses "type",
 * and getView picks the matching holder. isEnabled makes only news rows selectable. Tapping an
 * item opens NewsDetailActivity with that item's id. Images load only for single-item rows, and
 * only when image loading is allowed by the "notloadimg" setting or the device is on Wi-Fi.
 */
package com.zenvadex.activity.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.R;
import com.zenvadex.manager.handler.xml.ChannelNewsHandler;
import com.zenvadex.utils.CommonUtils;
import com.zenvadex.utils.ImageLoaderTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeListNewsAdapter extends BaseAdapter {
	private List<Map<String, String>> datas;
	private LayoutInflater inflater;
	private ImageLoaderTask imageLoaderTask;
	private HomePageActivity context;
	/**
	 * Read from the activity once; getView checks its "notloadimg" flag on every bind.
	 */
	private SharedPreferences sp;

	public HomeListNewsAdapter(HomePageActivity context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageLoaderTask = new ImageLoaderTask(context);
		datas = new ArrayList<Map<String, String>>();
		sp = context.getSp();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Map<String, String> maps = datas.get(position);
		int type = getItemViewType(position);
		if (type == 0) {
			ViewHolder1 viewHolder1 = null;
			// A recycled view is reused only when its tag is the holder for this row type;
			// otherwise a fresh layout is inflated and tagged.
			if (convertView != null
					&& convertView.getTag() instanceof ViewHolder1) {
				viewHolder1 = (ViewHolder1) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.home_page_list_title,
						null);
				viewHolder1 = new ViewHolder1();
				viewHolder1.pageName = (TextView) convertView
						.findViewById(R.id.list_title);
				convertView.setTag(viewHolder1);
			}
			viewHolder1.pageName.setText(maps.get("pagename"));
		} else {
			ViewHolder2 viewHolder2;
			if (convertView != null
					&& convertView.getTag() instanceof ViewHolder2) {
				viewHolder2 = (ViewHolder2) convertView.getTag();
			} else {
				convertView = inflater.inflate(
						R.layout.home_page_list_double_item, null);
				viewHolder2 = new ViewHolder2();
				viewHolder2.imageView = (ImageView) convertView
						.findViewById(R.id.list_double_item_image);
				viewHolder2.title1 = (TextView) convertView
						.findViewById(R.id.list_item_title1);
				viewHolder2.count1 = (TextView) convertView
						.findViewById(R.id.list_item_count1);
				viewHolder2.video1 = (ImageView) convertView
						.findViewById(R.id.list_item_video1);
				viewHolder2.reading1 = (ImageView) convertView
						.findViewById(R.id.list_item_extend_reading_1);
				viewHolder2.portLine = (ImageView) convertView
						.findViewById(R.id.list_item_p_line);
				viewHolder2.title2 = (TextView) convertView
						.findViewById(R.id.list_item_title2);
				viewHolder2.count2 = (TextView) convertView
						.findViewById(R.id.list_item_count2);
				viewHolder2.layout1 = (RelativeLayout) convertView
						.findViewById(R.id.list_double_layout1);
				viewHolder2.layout2 = (RelativeLayout) convertView
						.findViewById(R.id.list_double_layout2);
				viewHolder2.video2 = (ImageView) convertView
						.findViewById(R.id.list_item_video2);
				viewHolder2.reading2 = (ImageView) convertView
						.findViewById(R.id.list_item_extend_reading_2);
				convertView.setTag(viewHolder2);
			}
			String flag = maps.get("flag");// 聚合新闻是否有2条新闻标识
			// Parallel arrays, where index 0 is the first item and index 1 the second. Since split
			// drops trailing empty pieces, the video and reading arrays can be shorter than
			// titles, which is why they are length-checked below.
			final String[] titles = maps.get("title").split(ChannelNewsHandler.TAG_INDEX);
			final String[] counts = maps.get("count").split(ChannelNewsHandler.TAG_INDEX);
			final String[] newsIds = maps.get("newsid").split(ChannelNewsHandler.TAG_INDEX);// 对应的新闻id
			String[] video = maps.get("video").split(ChannelNewsHandler.TAG_INDEX);
			String[] reading = maps.get("reading").split(ChannelNewsHandler.TAG_INDEX);
			// Flag "0" means a single item with an optional image; any other value shows two items
			// side by side and no image.
			if ("0".equals(flag)) {
				viewHolder2.layout2.setVisibility(View.GONE);
				viewHolder2.portLine.setVisibility(View.GONE);
				final String imageUrl = maps.get("image");
				// Clearing the bitmap stops a recycled row from showing the previous item's image
				// while the new one loads; the tag lets only this URL's load fill it.
				viewHolder2.imageView.setImageBitmap(null);
				viewHolder2.imageView.setTag(imageUrl);
				// The image appears when the URL is non-blank and either "notloadimg" is false
				// (its default) or CommonUtils.isWifi reports Wi-Fi; otherwise the view is hidden.
				if (!CommonUtils.isStrBlank(imageUrl)
						&& (!sp.getBoolean("notloadimg", false) || CommonUtils
								.isWifi(context))) {
					final ViewHolder2 holder = viewHolder2;
					viewHolder2.imageView.setVisibility(View.VISIBLE);
					imageLoaderTask.loadDrawable(imageUrl,
							6,
							new ImageLoaderTask.ImageLoaderCallback() {
								@Override
								public void imageLoaded(Drawable imageDrawable) {
									if (imageUrl.equals(holder.imageView.getTag()))
										holder.imageView
												.setImageDrawable(imageDrawable);
								}
							});
				} else {
					viewHolder2.imageView.setVisibility(View.GONE);
				}
			} else {
				viewHolder2.layout2.setVisibility(View.VISIBLE);
				viewHolder2.portLine.setVisibility(View.VISIBLE);
				viewHolder2.imageView.setVisibility(View.GONE);// 不显示图片
				// 设置第二个聚合的新闻
				viewHolder2.title2.setText(titles[1]);
				// A count of "0" is shown as empty text. For example, counts "0" and "12" show
				// nothing for the first item and "12" for the second.
				viewHolder2.count2.setText("0".equals(counts[1]) ? ""
						: counts[1]);
				// The video marker uses GONE while the reading marker uses INVISIBLE, so a missing
				// reading marker still keeps its space in the row.
				if (video == null || video.length < 2
						|| CommonUtils.isStrBlank(video[1]))
					viewHolder2.video2.setVisibility(View.GONE);
				else
					viewHolder2.video2.setVisibility(View.VISIBLE);
				if (reading == null || reading.length < 2
						|| CommonUtils.isStrBlank(reading[1]))
					viewHolder2.reading2.setVisibility(View.INVISIBLE);
				else
					viewHolder2.reading2.setVisibility(View.VISIBLE);
				// Set again on every bind, so a recycled row opens the news id of its current
				// data, not the one it held before.
				viewHolder2.layout2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.putExtra("newsid", newsIds[1]);
						intent.putExtra("type", "page_interval");
						intent.setClass(context, NewsDetailActivity.class);
						context.startActivity(intent);
					}
				});
			}

			viewHolder2.title1.setText(titles[0]);
			viewHolder2.count1.setText("0".equals(counts[0]) ? "" : counts[0]);
			if (video == null || video.length < 1
					|| CommonUtils.isStrBlank(video[0]))
				viewHolder2.video1.setVisibility(View.GONE);
			else
				viewHolder2.video1.setVisibility(View.VISIBLE);
			if (reading == null || reading.length < 1
					|| CommonUtils.isStrBlank(reading[0]))
				viewHolder2.reading1.setVisibility(View.INVISIBLE);
			else
				viewHolder2.reading1.setVisibility(View.VISIBLE);
			viewHolder2.layout1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("newsid", newsIds[0]);
					intent.putExtra("type", "page_interval");
					intent.setClass(context, NewsDetailActivity.class);
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	static class ViewHolder1 {
		TextView pageName;
	}

	static class ViewHolder2 {
		ImageView imageView;
		ImageView video1;
		ImageView video2;
		ImageView reading1;
		ImageView reading2;
		TextView title1;
		TextView title2;
		TextView count1;
		TextView count2;
		ImageView portLine;// 两个聚合新闻之间的竖线
		RelativeLayout layout1;
		RelativeLayout layout2;
	}

	@Override
	public int getItemViewType(int position) {
		// An empty list reports type 0. Otherwise the "type" string must parse as 0 or 1 to match
		// getViewTypeCount; a missing or non-numeric value makes Integer.parseInt throw
		// NumberFormatException.
		return CommonUtils.isListBlank(datas) ? 0 : Integer.parseInt(datas.get(
				position).get("type"));
	}

	@Override
	public int getViewTypeCount() {
		// Two view pools, one for section titles (0) and one for news rows (1).
		return 2;
	}

	@Override
	public boolean isEnabled(int position) {
		int type = getItemViewType(position);
		// Title rows return false, so the list treats them as non-clickable separators.
		return type == 1;
	}

	public List<Map<String, String>> getDatas() {
		return datas;
	}

	public void setDatas(List<Map<String, String>> datas) {
		// Replaces the list without notifying, and keeps the caller's list itself.
		this.datas = datas;
	}

	public void addDatas(List<Map<String, String>> data) {
		// Appends into whatever list is held, including one passed to setDatas, so that caller's
		// list grows too.
		datas.addAll(data);
	}
}
