package com.zenvadex.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView with the pull-to-refresh header as its first header row, so the rows that callers add
 * come after it.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context, attrs);
		// The list is built from the wrapper's attrs, so any id there is cleared to leave it only
		// on the wrapper.
		listView.setId(View.NO_ID);
		// The wrapper takes the layout's visibility; the list inside it shows whenever the wrapper does.
		listView.setVisibility(View.VISIBLE);
		// Added here, before any adapter or caller header, so it is always row 0. It cannot be
		// selected.
		listView.addHeaderView(getHeaderLayout(), null, false);
		return listView;
	}

	@Override
	protected boolean isReadyForPull() {
		ListView listView = getRefreshableView();
		// The collapsed header row has no height, so the list may start at the row after it.
		if (listView.getFirstVisiblePosition() > 1) {
			return false;
		}
		View first = listView.getChildAt(0);
		// An empty list counts as being at the top.
		return first == null || first.getTop() >= listView.getPaddingTop();
	}
}
