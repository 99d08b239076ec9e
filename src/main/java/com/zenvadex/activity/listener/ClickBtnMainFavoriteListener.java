/*
 * Handles a tap on the favorites tab of the bottom bar. It restyles all six tabs so that only
 * favorites shows its pressed background, icon and label style. It then asks the shared MainAct to
 * load FavoriteActivity into the center area and calls clickMenuBtn(0) on the sliding scroll view.
 * Every view it touches is read from MainAct once, in the constructor, and reused on each click.
 */
package com.zenvadex.activity.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvadex.activity.FavoriteActivity;
import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.activity.view.SlideHorizontalScrollView;

/**
 * MainActivity功能键为 收藏 时事件监听
 */
public class ClickBtnMainFavoriteListener implements View.OnClickListener{

	/**
	 * Kept after construction because onClick needs it to call setCurrentCenterView.
	 */
	private MainAct mainAct;
	
	private SlideHorizontalScrollView scrollView;
	
	private RelativeLayout homePageBtn;
	private RelativeLayout videoBtn;
	private RelativeLayout microBlogBtn;
	private RelativeLayout subjectBtn;
	private RelativeLayout favoriteBtn;
	private RelativeLayout moreBtn;
	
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
	 * The Context handed to setTextAppearance so the tab label styles can be resolved.
	 */
	private MainActivityGroup context;
	
	/**
	 * Copies every view reference out of mainAct at once. MainAct's getters must already return
	 * the real views when this runs, because a null taken here only fails later, as a
	 * NullPointerException inside onClick.
	 */
	public ClickBtnMainFavoriteListener(MainAct mainAct){
		this.mainAct = mainAct;
		
		this.scrollView = mainAct.getScrollView();

		this.homePageBtn = mainAct.getHomePageBtn();
		this.videoBtn = mainAct.getVideoBtn();
		this.microBlogBtn = mainAct.getMicroBlogBtn();
		this.subjectBtn = mainAct.getSubjectBtn();
		this.favoriteBtn = mainAct.getFavoriteBtn();
		this.moreBtn = mainAct.getMoreBtn();
		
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
	 * 功能键为收藏时跳转至收藏页面并设置底部按钮选中
	 */
	@Override
    public void onClick(View v) {
    	
    	// All six tabs are written on every click, not just the old and new one, so the result
    	// does not depend on which tab was selected before. For example, coming from home, home
    	// drops from tab_menu_p to tab_menu while favorites gains tab_menu_p.
    	this.homePageBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.videoBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.microBlogBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.subjectBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.favoriteBtn.setBackgroundResource(R.drawable.tab_menu_p);		
    	this.moreBtn.setBackgroundResource(R.drawable.tab_menu);
    	
    	// Only the favorites icon gets its pressed drawable, favor_p. The other five are reset to
    	// their plain drawables.
    	this.homeIcon.setImageResource(R.drawable.home);
    	this.videoIcon.setImageResource(R.drawable.menu_video);
    	this.blogIcon.setImageResource(R.drawable.mblog);
    	this.subjectIcon.setImageResource(R.drawable.subject);
    	this.favoriteIcon.setImageResource(R.drawable.favor_p);
    	this.moreIcon.setImageResource(R.drawable.more);
    	
    	// Labels follow the same rule: tab_menu_p_style on favorites alone and tab_menu_style on
    	// the other five.
    	this.homeText.setTextAppearance(context,R.style.tab_menu_style);
    	this.videoText.setTextAppearance(context,R.style.tab_menu_style);
    	this.blogText.setTextAppearance(context,R.style.tab_menu_style);
    	this.subjectText.setTextAppearance(context,R.style.tab_menu_style);
    	this.favoriteText.setTextAppearance(context,R.style.tab_menu_p_style);
    	this.moreText.setTextAppearance(context,R.style.tab_menu_style);
    	
		// The tab styling above is complete before the center content is switched to
		// FavoriteActivity.
		mainAct.setCurrentCenterView("More", FavoriteActivity.class);
		
		// Passes the same index, 0, that the menu key and every other tab listener pass. Only the
		// history key passes 1.
		this.scrollView.clickMenuBtn(0);
    }
}
