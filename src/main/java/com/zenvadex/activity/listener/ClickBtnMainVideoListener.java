/*
 * Handles a tap on the video tab. It makes video the only tab with the pressed background, the
 * menu_video_p icon and the pressed label style, resetting the other five. It then has MainAct
 * show HomeVideoListActivity in the center area and calls clickMenuBtn(0) on the scroll view.
 * Every view it styles was read from MainAct once, when the listener was created.
 */
package com.zenvadex.activity.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvadex.activity.HomeVideoListActivity;
import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.activity.view.SlideHorizontalScrollView;

/**
 * MainActivity功能键为 视频 时事件监听
 */
public class ClickBtnMainVideoListener implements View.OnClickListener{

	/**
	 * Stored because onClick switches the center page through it.
	 */
	private MainAct mainAct;
	
	private SlideHorizontalScrollView scrollView;
	
	private RelativeLayout homePageBtn;
	private RelativeLayout microBlogBtn;
	private RelativeLayout subjectBtn;
	private RelativeLayout favoriteBtn;
	private RelativeLayout moreBtn;
	private RelativeLayout videoBtn;
	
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
	private TextView moreText;
	private TextView videoText;
	
	/**
	 * The Context that setTextAppearance uses to look up the label styles.
	 */
	private MainActivityGroup context;
	
	/**
	 * Reads every view from mainAct at construction time, which requires MainAct's views to be in
	 * place first. Nothing is re-read later, and a null field throws only when a click arrives.
	 */
	public ClickBtnMainVideoListener(MainAct mainAct){
		this.mainAct = mainAct;
		
		this.scrollView = mainAct.getScrollView();

		this.homePageBtn = mainAct.getHomePageBtn();
		this.microBlogBtn = mainAct.getMicroBlogBtn();
		this.subjectBtn = mainAct.getSubjectBtn();
		this.favoriteBtn = mainAct.getFavoriteBtn();
		this.moreBtn = mainAct.getMoreBtn();
		this.videoBtn = mainAct.getVideoBtn();
		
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
		this.moreText = mainAct.getMoreText();
		this.videoText = mainAct.getVideoText();
		
		this.context = mainAct.getContext();
	}
	
	/**
	 * 	功能键为视频时跳转至视频列表页面并设置当前页显示并且设置底部按钮选中
	 */
	@Override
    public void onClick(View v) {
	
    	// videoBtn is set third here rather than in the usual place. Since each call writes a
    	// different view, only the final set of six values counts. Coming from home, homePageBtn
    	// drops to tab_menu and videoBtn takes tab_menu_p.
    	this.homePageBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.microBlogBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.videoBtn.setBackgroundResource(R.drawable.tab_menu_p);
    	this.subjectBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.favoriteBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.moreBtn.setBackgroundResource(R.drawable.tab_menu);
    	
    	// menu_video_p is the single pressed icon, and the other five icons get their plain
    	// drawables.
    	this.homeIcon.setImageResource(R.drawable.home);
    	this.blogIcon.setImageResource(R.drawable.mblog);
    	this.videoIcon.setImageResource(R.drawable.menu_video_p);
    	this.subjectIcon.setImageResource(R.drawable.subject);
    	this.favoriteIcon.setImageResource(R.drawable.favor);
    	this.moreIcon.setImageResource(R.drawable.more);
    	
    	// The pressed label style goes only to videoText.
    	this.homeText.setTextAppearance(context,R.style.tab_menu_style);
    	this.videoText.setTextAppearance(context,R.style.tab_menu_p_style);
    	this.blogText.setTextAppearance(context,R.style.tab_menu_style);
    	this.subjectText.setTextAppearance(context,R.style.tab_menu_style);
    	this.favoriteText.setTextAppearance(context,R.style.tab_menu_style);
    	this.moreText.setTextAppearance(context,R.style.tab_menu_style);
		
		// The center page is replaced only once the whole tab bar marks video as selected.
		mainAct.setCurrentCenterView("Video", HomeVideoListActivity.class);
		
		// Index 0, as in every tab listener except history, which passes 1.
		this.scrollView.clickMenuBtn(0);
    }

}
