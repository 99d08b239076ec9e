/*
 * Handles a tap on the home tab. It marks home as the one pressed tab by resetting the background,
 * icon and label style of all six tabs. It then has MainAct show HomePageActivity in the center
 * area and calls clickMenuBtn(0) on the scroll view. View references are pulled from MainAct when
 * the listener is built, so the listener holds no state of its own beyond them.
 */
package com.zenvadex.activity.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.activity.view.SlideHorizontalScrollView;

/**
 * MainActivity功能键为 首页 时事件监听
 */
public class ClickBtnMainHomePageListener implements View.OnClickListener{

	/**
	 * Held so that onClick can switch the center content through setCurrentCenterView.
	 */
	private MainAct mainAct;
	
	private SlideHorizontalScrollView scrollView;
	
	private RelativeLayout homePageBtn;
	private RelativeLayout microBlogBtn;
	private RelativeLayout subjectBtn;
	private RelativeLayout favoriteBtn;
	private RelativeLayout videoBtn;
	private RelativeLayout moreBtn;
	
	private ImageView homeIcon;
	private ImageView blogIcon;
	private ImageView subjectIcon;
	private ImageView favoriteIcon;
	private ImageView videoIcon;
	private ImageView moreIcon;
	
	private TextView homeText;
	private TextView blogText;
	private TextView subjectText;
	private TextView favoriteText;
	private TextView videoText;
	private TextView moreText;
	
	/**
	 * Used only as the Context argument to setTextAppearance.
	 */
	private MainActivityGroup context;
	
	/**
	 * Reads every tab view from mainAct once. This works only if MainAct has already looked up its
	 * views. A null stored here is not checked and shows up as a NullPointerException on the first
	 * click.
	 */
	public ClickBtnMainHomePageListener(MainAct mainAct){
		this.mainAct = mainAct;
		
		this.scrollView = mainAct.getScrollView();

		this.homePageBtn = mainAct.getHomePageBtn();
		this.microBlogBtn = mainAct.getMicroBlogBtn();
		this.subjectBtn = mainAct.getSubjectBtn();
		this.favoriteBtn = mainAct.getFavoriteBtn();
		this.videoBtn = mainAct.getVideoBtn();
		this.moreBtn = mainAct.getMoreBtn();
		
		this.homeIcon = mainAct.getHomeIcon();
		this.blogIcon = mainAct.getBlogIcon();
		this.subjectIcon = mainAct.getSubjectIcon();
		this.favoriteIcon = mainAct.getFavoriteIcon();
		this.videoIcon = mainAct.getVideoIcon();
		this.moreIcon = mainAct.getMoreIcon();
		
		this.homeText = mainAct.getHomeText();
		this.blogText = mainAct.getBlogText();
		this.subjectText = mainAct.getSubjectText();
		this.favoriteText = mainAct.getFavoriteText();
		this.videoText = mainAct.getVideoText();
		this.moreText = mainAct.getMoreText();
		
		this.context = mainAct.getContext();
	}
	
	/**
	 * 功能键为首页时跳转至首页并设置当前页显示并且设置底部按钮选中
	 */
	@Override
    public void onClick(View v) {
    	
    	// Each call targets a different view, so the order among these six does not matter. What
    	// matters is that all six are set. For example, coming from video, videoBtn goes from
    	// tab_menu_p back to tab_menu in the same pass that gives home tab_menu_p.
    	this.homePageBtn.setBackgroundResource(R.drawable.tab_menu_p);
    	this.videoBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.microBlogBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.subjectBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.favoriteBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.moreBtn.setBackgroundResource(R.drawable.tab_menu);
    	
    	// home_p is the only pressed drawable here. Video, blog, subject, favorites and more get
    	// their plain icons back.
    	this.homeIcon.setImageResource(R.drawable.home_p);
    	this.videoIcon.setImageResource(R.drawable.menu_video);
    	this.blogIcon.setImageResource(R.drawable.mblog);
    	this.subjectIcon.setImageResource(R.drawable.subject);
    	this.favoriteIcon.setImageResource(R.drawable.favor);
    	this.moreIcon.setImageResource(R.drawable.more);
    	
    	// The pressed label style goes to home alone, so exactly one tab reads as selected.
    	this.homeText.setTextAppearance(context,R.style.tab_menu_p_style);
    	this.videoText.setTextAppearance(context,R.style.tab_menu_style);
    	this.blogText.setTextAppearance(context,R.style.tab_menu_style);
    	this.subjectText.setTextAppearance(context,R.style.tab_menu_style);
    	this.favoriteText.setTextAppearance(context,R.style.tab_menu_style);
    	this.moreText.setTextAppearance(context,R.style.tab_menu_style);
    	
		// The center view changes only after the whole tab bar reflects the new selection.
		mainAct.setCurrentCenterView("OneDay", HomePageActivity.class);

		// Index 0 is the value every tab listener uses after switching pages.
		this.scrollView.clickMenuBtn(0);
		
    }
}
