/*
 * Handles a tap on the subject tab. It resets all six tabs and then marks subject with the pressed
 * background, the subject_p icon and the pressed label style. It next asks MainAct to load
 * SubjectActivity into the center area and calls clickMenuBtn(0) on the sliding scroll view. View
 * references are taken from MainAct once, in the constructor.
 */
package com.zenvadex.activity.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.R;
import com.zenvadex.activity.SubjectActivity;
import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.activity.view.SlideHorizontalScrollView;

/**
 * MainActivity功能键为 专题 时事件监听
 */
public class ClickBtnMainSubjectListener implements View.OnClickListener{
	
	/**
	 * Kept for the setCurrentCenterView call made in onClick.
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
	private ImageView videoIcon;
	private ImageView blogIcon;
	private ImageView subjectIcon;
	private ImageView favoriteIcon;
	private ImageView moreIcon; 
	
	private TextView homeText;
	private TextView videoText;
	private TextView blogText;
	private TextView subjectText;
	private TextView favoriteText;
	private TextView moreText;
	
	/**
	 * Supplies the Context that setTextAppearance needs to apply the styles.
	 */
	private MainActivityGroup context;
	
	/**
	 * Copies each view out of mainAct as soon as the listener is built. If MainAct has not found a
	 * view yet, the null stays in the field and the first click fails on it.
	 */
	public ClickBtnMainSubjectListener(MainAct mainAct){
		this.mainAct = mainAct;
		
		this.scrollView = mainAct.getScrollView();

		this.homePageBtn = mainAct.getHomePageBtn();
		this.microBlogBtn = mainAct.getMicroBlogBtn();
		this.subjectBtn = mainAct.getSubjectBtn();
		this.favoriteBtn = mainAct.getFavoriteBtn();
		this.moreBtn = mainAct.getMoreBtn();
		this.videoBtn = mainAct.getVideoBtn();
		
		this.homeIcon = mainAct.getHomeIcon();
		this.videoIcon = mainAct.getVideoIcon();
		this.blogIcon = mainAct.getBlogIcon();
		this.subjectIcon = mainAct.getSubjectIcon();
		this.favoriteIcon = mainAct.getFavoriteIcon();
		this.moreIcon = mainAct.getMoreIcon();
		
		this.homeText = mainAct.getHomeText();
		this.videoText = mainAct.getVideoText();
		this.blogText = mainAct.getBlogText();
		this.subjectText = mainAct.getSubjectText();
		this.favoriteText = mainAct.getFavoriteText();
		this.moreText = mainAct.getMoreText();
		
		this.context = mainAct.getContext();
	}
	
	/**
	 * 功能键为专题时跳转至专题页面并设置当前页显示并且设置底部按钮选中
	 */
	@Override
    public void onClick(View v) {
		
    	// Writing all six backgrounds makes the outcome independent of the previous tab. Coming
    	// from more, moreBtn goes from tab_menu_p to tab_menu while subjectBtn becomes tab_menu_p.
    	this.homePageBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.videoBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.microBlogBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.subjectBtn.setBackgroundResource(R.drawable.tab_menu_p);
    	this.favoriteBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.moreBtn.setBackgroundResource(R.drawable.tab_menu);
    	
    	// subjectIcon is the only view given a pressed drawable here.
    	this.homeIcon.setImageResource(R.drawable.home);
    	this.videoIcon.setImageResource(R.drawable.menu_video);
    	this.blogIcon.setImageResource(R.drawable.mblog);
    	this.subjectIcon.setImageResource(R.drawable.subject_p);
    	this.favoriteIcon.setImageResource(R.drawable.favor);
    	this.moreIcon.setImageResource(R.drawable.more);
    	
    	// Only subjectText gets tab_menu_p_style, so the labels agree with the icons and
    	// backgrounds.
    	this.homeText.setTextAppearance(context,R.style.tab_menu_style);
    	this.videoText.setTextAppearance(context,R.style.tab_menu_style);
    	this.blogText.setTextAppearance(context,R.style.tab_menu_style);
    	this.subjectText.setTextAppearance(context,R.style.tab_menu_p_style);
    	this.favoriteText.setTextAppearance(context,R.style.tab_menu_style);
    	this.moreText.setTextAppearance(context,R.style.tab_menu_style);
    	
		// Runs after the restyling, so the bar already shows subject as selected when the center
		// content changes.
		mainAct.setCurrentCenterView("Depth", SubjectActivity.class);
		
		// Sends index 0, the same as the other tab listeners.
		this.scrollView.clickMenuBtn(0);
    }
}
