/*
 * Fills a list with comment rows. Each row inflates comment_item once and keeps its three text
 * views in a ViewHolder stored as the view's tag. When a row is reused, those views are refilled
 * with a comment's author, date and content. The list starts empty, and setComments swaps in the
 * caller's list without telling the list view.
 */
package com.zenvadex.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvadex.activity.R;
import com.zenvadex.entity.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for an article's comments, showing author, time and text per row.
 */
public class CommentAdapter extends BaseAdapter {
	private List<Comment> comments;
	private LayoutInflater inflater;

	public CommentAdapter(Context context) {
		comments = new ArrayList<Comment>();
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Comment comment = comments.get(position);
		ViewHolder viewHolder;
		// A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
		// happen only when a row is first inflated.
		if (convertView == null) {
			// Inflating with a null parent means the root layout parameters from the row XML are
			// not applied.
			convertView = inflater.inflate(R.layout.comment_item, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.comment_nick_name);
			viewHolder.time = (TextView) convertView.findViewById(R.id.comment_time);
			viewHolder.content = (TextView) convertView.findViewById(R.id.comment_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// All three fields are set on every call, because a recycled row still shows the previous
		// comment's text.
		viewHolder.name.setText(comment.getAuthor());
		viewHolder.time.setText(comment.getDate());
		viewHolder.content.setText(comment.getContent());
		return convertView;
	}

	static class ViewHolder {
		TextView name;
		TextView time;
		TextView content;
	}

	/**
	 * Stores the given list itself, so later changes the caller makes show up in this adapter.
	 */
	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public List<Comment> getComments() {
		return comments;
	}
}
