/*
 * Slides between a left menu, centre content and right menu laid side by side in one horizontal
 * scroll. initViews adds the panes, and a one-shot layout listener then sizes them from the
 * measured size and scrolls to the centre. Offset 0 shows the left menu, scrollToLeftViewPos shows
 * the centre, and that plus scrollToRightViewPos shows the right menu. menuWidth holds the offset
 * to settle on: onScrollChanged picks it from the drag direction, and a button press or release
 * smooth-scrolls there and fires SlideAction.
 */
package com.zenvadex.activity.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

import com.zenvadex.utils.CommonUtils;
import com.zenvadex.utils.SizeCallBack;
import com.zenvadex.utils.SizeCallBackForMenu;

public class SlideHorizontalScrollView extends HorizontalScrollView {
	private SlideHorizontalScrollView me;
	private Context context;
	/**
	 * Static, so every instance shares it; it is true while either menu is open.
	 */
	public static boolean viewOut;
	private int menuWidth;
	private int scrollToLeftViewPos;
	private int scrollToRightViewPos;
	private int current;
	private float lastMotionX = -1;
	private int slideWidthLeft;
	private int slideWidthRight;
	private SlideAction slideAction;
	private View leftView, rightView;

	public SlideHorizontalScrollView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public SlideHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public SlideHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
	
	private void init()
	{
		this.setHorizontalFadingEdgeEnabled(false);
		this.setVerticalFadingEdgeEnabled(false);
		me = this;
		me.setVisibility(View.INVISIBLE);
		viewOut = false;
		slideWidthRight = CommonUtils.dip2Px(context, 90);
		slideWidthLeft = CommonUtils.dip2Px(context, 160);
	}
	public void initViews(View[] children, View leftview, View rightview, View centerview) {
		this.leftView = leftview;
		this.rightView = rightview;
		SizeCallBackForMenu sizeCallBack = new SizeCallBackForMenu(slideWidthLeft, slideWidthRight);
		ViewGroup parent = (ViewGroup) this.getChildAt(0);
		for (int i = 0; i < children.length; i++) {
			children[i].setVisibility(View.INVISIBLE);
			parent.addView(children[i]);
		}
		ViewTreeObserver.OnGlobalLayoutListener onGlLayoutistener = new MenuOnGlobalLayoutListener(parent, children, sizeCallBack);
		getViewTreeObserver().addOnGlobalLayoutListener(onGlLayoutistener);
	}

	public class MenuOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

		private ViewGroup parent;
		private View[] children;
		private SizeCallBack sizeCallBack;
		
		public MenuOnGlobalLayoutListener(ViewGroup parent, View[] children, SizeCallBack sizeCallBack) {
			this.parent = parent;
			this.children = children;
			this.sizeCallBack = sizeCallBack;
		}
		
		@Override
		public void onGlobalLayout() {
			me.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			
			// The panes added invisibly in initViews only force a first layout. They are removed
			// here and re-added with sizes from sizeCallBack, computed from this view's measured
			// width and height.
			parent.removeViewsInLayout(0, children.length);
			
			final int width = me.getMeasuredWidth();
			final int height = me.getMeasuredHeight();
			
			final int[] dimensions = new int[2];
			scrollToLeftViewPos = 0;
			for (int i = 0; i < children.length; i++) {
				sizeCallBack.getViewSize(i, width, height, dimensions);
				children[i].setVisibility(View.VISIBLE);
				parent.addView(children[i], dimensions[0], dimensions[1]);
				// Pane 0's width becomes the offset of the centre pane, and pane 2's width becomes
				// the extra travel to the right menu.
				if (i == 0) {
					scrollToLeftViewPos = dimensions[0];
				}
				if (i == 2) {
					scrollToRightViewPos = dimensions[0];
				}
			}
			
			final Handler handler = new Handler();
			// Posted so the scroll runs after the re-added panes are laid out with their new
			// widths.
			handler.post(new Runnable() {
				public void run() {
					me.scrollBy(scrollToLeftViewPos, 0);
					me.setVisibility(View.VISIBLE);
				}
			});
		}
	}
	
	/**
	 * orint 0 toggles the left menu and any other value toggles the right. From the centre it
	 * opens that side; from an open menu it returns to the centre.
	 */
	public void clickMenuBtn(int orint) {
		if (orint == 0) {
			if(!viewOut){
				menuWidth = 0;
				leftView.setVisibility(View.VISIBLE);
				rightView.setVisibility(View.INVISIBLE);
			}else{
				menuWidth = scrollToLeftViewPos;
			}
		} else {
			if (!viewOut) {
				menuWidth = scrollToRightViewPos + scrollToLeftViewPos;
				leftView.setVisibility(View.INVISIBLE);
				rightView.setVisibility(View.VISIBLE);
			} else {
				menuWidth = scrollToLeftViewPos;
			}
		}
		menuSlide();
	}

	private void menuSlide() {
		if (menuWidth != scrollToLeftViewPos) {
			viewOut = true;
		} else {
			viewOut = false;
		}
		me.smoothScrollTo(menuWidth, 0);
		slideAction.slideAction();
	}

	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Example with scrollToLeftViewPos 400, scrollToRightViewPos 300 and slideWidthRight 90
		// pixels. Moving left to 310 or less targets 0. Moving right between 90 and 400, or left
		// between 400 and 610, targets 400. Moving right between 490 and 700 targets 700. Any
		// other move keeps the previous target.
		if (l <= scrollToLeftViewPos - slideWidthRight && l < oldl) {
			rightView.setVisibility(View.INVISIBLE);
			leftView.setVisibility(View.VISIBLE);
			menuWidth = 0;
		} else if (slideWidthRight <= l && l <= scrollToLeftViewPos && l > oldl
				|| scrollToLeftViewPos <= l && l <= scrollToLeftViewPos + scrollToRightViewPos - slideWidthRight
				&& l < oldl) {
			menuWidth = scrollToLeftViewPos;
		} else if (scrollToLeftViewPos + slideWidthRight <= l
				&& l <= scrollToLeftViewPos + scrollToRightViewPos && l > oldl) {
			rightView.setVisibility(View.VISIBLE);
			leftView.setVisibility(View.INVISIBLE);
			menuWidth = scrollToLeftViewPos + scrollToRightViewPos;
		}
		current = l;
	}
	
	public boolean onTouchEvent(MotionEvent ev) {
		boolean ret = false;
		final int rawX = (int) ev.getRawX();
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			lastMotionX = (int) ev.getRawX();
		}
		if (( current == 0 && rawX < scrollToLeftViewPos )||
				( current == scrollToLeftViewPos && rawX > slideWidthRight && rawX < scrollToRightViewPos) ||
				( current == scrollToLeftViewPos + scrollToRightViewPos && rawX > slideWidthRight) ) {
			// touch lies on the currently shown content area; not handled here
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			// A release outside the resting content zone snaps to the target chosen in
			// onScrollChanged. super is not called here, so no fling runs.
			menuSlide();
		}else{
			ret = super.onTouchEvent(ev);
		}
		return ret;
	}

	public void setSlideAction(SlideAction slideAction) {
		this.slideAction = slideAction;
	}

	public interface SlideAction {
		void slideAction();
	}
	
	/**
	 * Returns 100 when viewOut is false. Otherwise it returns 0 if the target offset is 0, meaning
	 * the left menu, and 1 for any other target.
	 */
	public int getViewOutType(){
		int out = 100;
		if(viewOut==true){
			if(menuWidth==0){
				out=0;
			}else{
				out=1;
			}
		}else{
			out=100;
		}
		return out;
	}
}
