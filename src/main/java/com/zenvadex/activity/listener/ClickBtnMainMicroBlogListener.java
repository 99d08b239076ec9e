/*
 * Handles a tap on the blog tab. It gives that tab the pressed background, the mblog_p icon and
 * the pressed label style, and returns the other five tabs to their plain look. It then has
 * MainAct load SinaWeiboActivity into the center area and calls clickMenuBtn(0) on the sliding
 * scroll view. Every view is fetched from MainAct in the constructor and reused on each click.
 */
package com.zenvadex.activity.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.R;
import com.zenvadex.activity.SinaWeiboActivity;
import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.activity.view.SlideHorizontalScrollView;

/**
 * MainActivity功能键为 讲评 时事件监听
 */
public class ClickBtnMainMicroBlogListener implements View.OnClickListener{
	
	/**
	 * Retained so that onClick can call setCurrentCenterView on it.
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
	private ImageView moreIcon;
	private ImageView videoIcon;
	
	private TextView homeText;
	private TextView blogText;
	private TextView subjectText;
	private TextView favoriteText;
	private TextView moreText;
	private TextView videoText;
	
	/**
	 * Passed to setTextAppearance to resolve the tab label styles.
	 */
	private MainActivityGroup context;
	
	/**
	 * Every field is filled here from mainAct's getters. The fields are declared in a different
	 * order from the other listeners, but each one is still assigned exactly once. MainAct must
	 * hold its views before this constructor runs, or onClick will throw on a null field.
	 */
	public ClickBtnMainMicroBlogListener(MainAct mainAct){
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
		this.moreIcon = mainAct.getMoreIcon();
		this.videoIcon = mainAct.getVideoIcon();
		
		this.homeText = mainAct.getHomeText();
		this.blogText = mainAct.getBlogText();
		this.subjectText = mainAct.getSubjectText();
		this.favoriteText = mainAct.getFavoriteText();
		this.moreText = mainAct.getMoreText();
		this.videoText = mainAct.getVideoText();
		
		this.context = mainAct.getContext();
	}
	
	/**
	 * 功能键为大V讲评时跳转至大V讲评页面并设置当前页显示并且设置底部按钮选中
	 */
	@Override
    public void onClick(View v) {

    	// All six backgrounds are reset on each click, so stale selection from any earlier tab is
    	// cleared. Coming from subject, for instance, subjectBtn returns to tab_menu while
    	// microBlogBtn takes tab_menu_p.
    	this.homePageBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.microBlogBtn.setBackgroundResource(R.drawable.tab_menu_p);
    	this.subjectBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.favoriteBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.videoBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.moreBtn.setBackgroundResource(R.drawable.tab_menu);
    	
    	// Only blogIcon receives a pressed drawable. The videoIcon line sits in a different place
    	// than in other listeners, which does not matter because each call sets a separate view.
    	this.homeIcon.setImageResource(R.drawable.home);
    	this.blogIcon.setImageResource(R.drawable.mblog_p);
    	this.subjectIcon.setImageResource(R.drawable.subject);
    	this.videoIcon.setImageResource(R.drawable.menu_video);
    	this.favoriteIcon.setImageResource(R.drawable.favor);
    	this.moreIcon.setImageResource(R.drawable.more);
    	
    	// tab_menu_p_style is applied to blogText alone, and every other label gets
    	// tab_menu_style.
    	this.homeText.setTextAppearance(context,R.style.tab_menu_style);
    	this.blogText.setTextAppearance(context,R.style.tab_menu_p_style);
    	this.subjectText.setTextAppearance(context,R.style.tab_menu_style);
    	this.videoText.setTextAppearance(context,R.style.tab_menu_style);
    	this.favoriteText.setTextAppearance(context,R.style.tab_menu_style);
    	this.moreText.setTextAppearance(context,R.style.tab_menu_style);
    	
		// The center content is switched only after the tab bar shows blog as selected.
		mainAct.setCurrentCenterView("News", SinaWeiboActivity.class);
		
		// Uses index 0, like all the other tab listeners.
		this.scrollView.clickMenuBtn(0);
    }

}
