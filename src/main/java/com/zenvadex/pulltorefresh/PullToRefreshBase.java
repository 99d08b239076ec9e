/*
 * Makes a subclass-built view fill a vertical layout, and drives a refresh header that the
 * subclass places inside that view from touch gestures. onInterceptTouchEvent claims a gesture
 * once the finger moves down past the touch slop while isReadyForPull holds. onTouchEvent then
 * uncovers the header through its top padding, and on release or cancel past the threshold it
 * enters the refreshing state and calls the listener. The refreshing flag blocks both handlers
 * until the caller ends the refresh with onRefreshComplete, which collapses the header again.
 */
package com.zenvadex.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvadex.activity.R;
import com.zenvadex.utils.CommonUtils;

/**
 * A view that holds a refreshable view with the pull-to-refresh header at its top: pulling down
 * from the top of the refreshable view shows the header, and releasing it past the threshold
 * refreshes. The subclass places the header layout in its view (a ListView holds it as its first
 * header row).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** 释放即刷新的下拉距离（dp） */
	private static final int PULL_THRESHOLD_DIP = 60;

	private T refreshableView;
	private LinearLayout headerLayout;
	private View headerView;
	private TextView headerText;
	private ImageView headerImage;
	private ProgressBar headerProgress;

	private SimpleOnRefreshListener onRefreshListener;
	private boolean refreshing;
	private boolean beingDragged;
	private float downY;
	private int pullDistance;
	private int touchSlop;
	private int threshold;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The threshold in pixels comes from 60 dp through CommonUtils.dip2Px, e.g. 60 × 1.5 + 0.5
		// = 90.5, truncated to 90 on a density-1.5 screen.
		threshold = CommonUtils.dip2Px(context, PULL_THRESHOLD_DIP);

		// The header sits in a wrapping layout, which takes no room while the header is gone.
		headerLayout = new LinearLayout(context);
		headerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, headerLayout, false);
		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		headerImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
		headerView.setVisibility(View.GONE);
		headerLayout.addView(headerView);

		// Called after the header is built, so the subclass can fetch it with getHeaderLayout
		// here, but the subclass's own fields are not yet initialized during this call.
		refreshableView = createRefreshableView(context, attrs);
		// Height 0 with weight 1 makes the view take all the height left in this layout.
		addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
			if (a.hasValue(R.styleable.PullToRefresh_headerBackground)) {
				headerView.setBackgroundDrawable(a.getDrawable(R.styleable.PullToRefresh_headerBackground));
			}
			if (a.hasValue(R.styleable.PullToRefresh_adapterViewBackground)) {
				refreshableView.setBackgroundDrawable(a.getDrawable(R.styleable.PullToRefresh_adapterViewBackground));
			}
			a.recycle();
		}
	}

	/**
	 * @return 下拉刷新的头部，由子类放进可刷新view的顶部
	 */
	protected View getHeaderLayout() {
		return headerLayout;
	}

	/**
	 * @return 被包装的可刷新view
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * @return 可刷新view是否已滚到顶部，可以开始下拉
	 */
	protected abstract boolean isReadyForPull();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(SimpleOnRefreshListener listener) {
		this.onRefreshListener = listener;
	}

	/**
	 * 显示刷新中的头部，不通知监听器
	 */
	public void setRefreshing() {
		refreshing = true;
		headerView.setVisibility(View.VISIBLE);
		// Zero padding shows the whole header, whatever negative padding the last drag left.
		headerView.setPadding(0, 0, 0, 0);
		headerImage.setVisibility(View.GONE);
		headerProgress.setVisibility(View.VISIBLE);
		headerText.setText(R.string.pull_to_refresh_refreshing_label);
	}

	/**
	 * 刷新结束，收起头部
	 */
	public void onRefreshComplete() {
		refreshing = false;
		beingDragged = false;
		pullDistance = 0;
		headerView.setVisibility(View.GONE);
		headerProgress.setVisibility(View.GONE);
		headerImage.setVisibility(View.VISIBLE);
		headerText.setText(R.string.pull_to_refresh_pull_down_label);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			beingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a downward move beyond the slop, with the view at its top, claims the gesture;
			// upward moves and short jitters stay with the child.
			if (event.getY() - downY > touchSlop && isReadyForPull()) {
				beingDragged = true;
			}
			break;
		default:
			break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			// Returning false when the view is not at its top declines the gesture, so its later
			// events do not reach this method.
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			beingDragged = true;
			// Halving the finger travel gives the pull its resistance: with threshold 120, a 100
			// px drag gives 50 and a top padding of -70, hiding most of the header, while a 240 px
			// drag gives 120, a padding of 0 and the release label.
			pullDistance = Math.max(0, (int) ((event.getY() - downY) / 2));
			headerView.setVisibility(View.VISIBLE);
			headerView.setPadding(0, pullDistance - threshold, 0, 0);
			headerText.setText(pullDistance >= threshold ? R.string.pull_to_refresh_release_label
					: R.string.pull_to_refresh_pull_down_label);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a drag that reached the threshold starts a refresh; anything shorter resets the
			// header just as onRefreshComplete does.
			if (beingDragged && pullDistance >= threshold) {
				setRefreshing();
				if (onRefreshListener != null) {
					onRefreshListener.onHeaderRefresh();
				}
			} else {
				onRefreshComplete();
			}
			beingDragged = false;
			return true;
		default:
			return false;
		}
	}

	/**
	 * 下拉刷新的回调
	 */
	public static abstract class SimpleOnRefreshListener {
		public abstract void onHeaderRefresh();
	}
}
