package com.zenvadex.pulltorefresh;

import android.view.View;

/**
 * Gives access to the setters of a view's empty View
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Sets the empty View internally
	 */
	public void setEmptyViewInternal(View emptyView);

	/**
	 * Sets the empty View
	 */
	public void setEmptyView(View newEmptyView);

}
