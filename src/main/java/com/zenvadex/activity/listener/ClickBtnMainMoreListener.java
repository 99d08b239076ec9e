/*
 * Handles a tap on the more tab. It restyles the six bottom tabs so that more alone has the
 * pressed background, icon and label style. It then has MainAct put MoreSettingActivity in the
 * center area and calls clickMenuBtn(0) on the scroll view. All view references come from MainAct
 * once, at construction, and are reused for every click.
 */
package com.zenvadex.activity.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.MoreSettingActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.activity.view.SlideHorizontalScrollView;

/**
 * MainActivity功能键为 更多 时事件监听
 */
public class ClickBtnMainMoreListener implements View.OnClickListener{

	/**
	 * Needed beyond the constructor because onClick calls setCurrentCenterView on it.
	 */
	private MainAct mainAct;
	
	private SlideHorizontalScrollView scrollView;
	
	private RelativeLayout homePageBtn;
	private RelativeLayout microBlogBtn;
	private RelativeLayout subjectBtn;
	private RelativeLayout videoBtn;
	private RelativeLayout favoriteBtn;
	private RelativeLayout moreBtn;
	
	private ImageView homeIcon;
	private ImageView blogIcon;
	private ImageView videoIcon;
	private ImageView subjectIcon;
	private ImageView favoriteIcon;
	private ImageView moreIcon;
	
	private TextView homeText;
	private TextView blogText;
	private TextView subjectText;
	private TextView favoriteText;
	private TextView videoText;
	private TextView moreText;
	
	/**
	 * The Context argument for each setTextAppearance call below.
	 */
	private MainActivityGroup context;
	
	/**
	 * Snapshots the views from mainAct here, so later changes MainAct makes to its fields are not
	 * seen by this listener. The views must exist before construction, since onClick does not
	 * check for null.
	 */
	public ClickBtnMainMoreListener(MainAct mainAct){
		this.mainAct = mainAct;
		
		this.scrollView = mainAct.getScrollView();

		this.homePageBtn = mainAct.getHomePageBtn();
		this.microBlogBtn = mainAct.getMicroBlogBtn();
		this.subjectBtn = mainAct.getSubjectBtn();
		this.videoBtn = mainAct.getVideoBtn();
		this.favoriteBtn = mainAct.getFavoriteBtn();
		this.moreBtn = mainAct.getMoreBtn();
		
		this.homeIcon = mainAct.getHomeIcon();
		this.blogIcon = mainAct.getBlogIcon();
		this.videoIcon = mainAct.getVideoIcon();
		this.subjectIcon = mainAct.getSubjectIcon();
		this.favoriteIcon = mainAct.getFavoriteIcon();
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
	 * 功能键为更多时跳转至更多页面并设置当前页显示并且设置底部按钮选中
	 */
	@Override
    public void onClick(View v) {
		
    	// Resetting every tab, not just the previous one, keeps exactly one pressed tab whatever
    	// the prior state was. Coming from favorites, for example, favoriteBtn falls back to
    	// tab_menu and moreBtn gets tab_menu_p.
    	this.homePageBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.videoBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.microBlogBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.subjectBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.favoriteBtn.setBackgroundResource(R.drawable.tab_menu);
    	this.moreBtn.setBackgroundResource(R.drawable.tab_menu_p);
    	
    	// more_p is the single pressed icon. Home, video, blog, subject and favorites revert to
    	// their plain drawables.
    	this.homeIcon.setImageResource(R.drawable.home);
    	this.videoIcon.setImageResource(R.drawable.menu_video);
    	this.blogIcon.setImageResource(R.drawable.mblog);
    	this.subjectIcon.setImageResource(R.drawable.subject);
    	this.favoriteIcon.setImageResource(R.drawable.favor);
    	this.moreIcon.setImageResource(R.drawable.more_p);
    	
    	// Label styles mirror the icons: the pressed style goes to more and the plain style to the
    	// other five.
    	this.homeText.setTextAppearance(context,R.style.tab_menu_style);
    	this.videoText.setTextAppearance(context,R.style.tab_menu_style);
    	this.blogText.setTextAppearance(context,R.style.tab_menu_style);
    	this.subjectText.setTextAppearance(context,R.style.tab_menu_style);
    	this.favoriteText.setTextAppearance(context,R.style.tab_menu_style);
    	this.moreText.setTextAppearance(context,R.style.tab_menu_p_style);
    	
		// The tab bar is fully updated before the center content changes.
		mainAct.setCurrentCenterView("Guide", MoreSettingActivity.class);
		
		// Index 0 matches the value used by the other tab listeners.
		this.scrollView.clickMenuBtn(0);
    }
}
