/*
 * Drives the main screen's six-button menu. Every click first returns all buttons to their
 * unselected look, then gives the clicked one its pressed icon and text style, and asks the main
 * object to swap the center content to the matching activity under a tag string. All views and the
 * context are fetched from the main object once, in the constructor, and reused on every click.
 * After any click, including one from a view whose id matches none of the six, the slide scroll
 * view is told to handle a menu click with argument 0.
 */
package com.zenvadex.activity.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvadex.activity.FavoriteActivity;
import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.HomeVideoListActivity;
import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.MoreSettingActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.SinaWeiboActivity;
import com.zenvadex.activity.SubjectActivity;
import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.activity.view.SlideHorizontalScrollView;

/**
 * 主界面功能按钮点击事件处理类
 */
public class MainMenuItemClickListener implements View.OnClickListener {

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
	
	private MainActivityGroup context;
	
	/**
	 * References are captured only here, so the main object's views must already exist when this
	 * listener is built. Views it replaces later are not seen.
	 */
	public MainMenuItemClickListener(MainAct mainAct){
		
		this.mainAct = mainAct;
		scrollView = this.mainAct.getScrollView();
		homePageBtn = this.mainAct.getHomePageBtn();
		microBlogBtn = this.mainAct.getMicroBlogBtn();
		subjectBtn = this.mainAct.getSubjectBtn();
		videoBtn = this.mainAct.getVideoBtn();
		favoriteBtn = this.mainAct.getFavoriteBtn();
		moreBtn = this.mainAct.getMoreBtn();
		
		homeIcon = this.mainAct.getHomeIcon();
		blogIcon = this.mainAct.getBlogIcon();
		videoIcon = this.mainAct.getVideoIcon();
		subjectIcon = this.mainAct.getSubjectIcon();
		favoriteIcon = this.mainAct.getFavoriteIcon();
		moreIcon = this.mainAct.getMoreIcon();
		
		homeText = this.mainAct.getHomeText();
		blogText = this.mainAct.getBlogText();
		subjectText = this.mainAct.getSubjectText();
		favoriteText = this.mainAct.getFavoriteText();
		videoText = this.mainAct.getVideoText();
		moreText = this.mainAct.getMoreText();
		
		context = this.mainAct.getContext();
	}
	
	@Override
	public void onClick(View v) {
		
		// The reset must come first. The branch below sets only the clicked button's pressed
		// state, and a later reset would overwrite it.
		resetBtn();
			
		int id = v.getId();
			
		// Buttons are matched by view id in the order home, video, blog, subject, favorite, more.
		// If two buttons shared an id, the earlier branch would win.
		if(id == homePageBtn.getId()){
			homeIcon.setImageResource(R.drawable.home_p);
			homeText.setTextAppearance(this.context, R.style.tab_menu_p_style);
			// Each branch hands setCurrentCenterView a tag string and the activity class for the
			// center area. The tags are passed exactly as written here.
			mainAct.setCurrentCenterView("OneDay",
					HomePageActivity.class);
		}else if(id == videoBtn.getId()){
			videoIcon.setImageResource(R.drawable.menu_video_p);
			videoText.setTextAppearance(this.context, R.style.tab_menu_p_style);
			mainAct.setCurrentCenterView("Video",
					HomeVideoListActivity.class);
		}else if(id == microBlogBtn.getId()){
			blogIcon.setImageResource(R.drawable.mblog_p);
			blogText.setTextAppearance(this.context, R.style.tab_menu_p_style);
			mainAct.setCurrentCenterView("News",
					SinaWeiboActivity.class);
		}else if(id == subjectBtn.getId()){
			subjectIcon.setImageResource(R.drawable.subject_p);
			subjectText.setTextAppearance(this.context, R.style.tab_menu_p_style);
			mainAct.setCurrentCenterView("Depth",
					SubjectActivity.class);
		}else if(id == favoriteBtn.getId()){
			favoriteIcon.setImageResource(R.drawable.favor_p);
			favoriteText.setTextAppearance(this.context, R.style.tab_menu_p_style);
			mainAct.setCurrentCenterView("More",
					FavoriteActivity.class);
		}else if(id == moreBtn.getId()){
			moreIcon.setImageResource(R.drawable.more_p);
			moreText.setTextAppearance(this.context, R.style.tab_menu_p_style);
			mainAct.setCurrentCenterView("Guide",
					MoreSettingActivity.class);
		}
	
		// Runs for every click, matched or not, after any center view switch.
		scrollView.clickMenuBtn(0);
				
	}
	
	//重置按钮
	public void resetBtn(){
		//设置按钮的背景
		homePageBtn.setBackgroundResource(0);
		// Resource id 0 clears each button's background drawable. The six icons and six labels
		// below are then set back to their unselected drawable and tab_menu_style.
		videoBtn.setBackgroundResource(0);
		microBlogBtn.setBackgroundResource(0);
		subjectBtn.setBackgroundResource(0);
		favoriteBtn.setBackgroundResource(0);
		moreBtn.setBackgroundResource(0);
		
		homeIcon.setImageResource(R.drawable.home);
		videoIcon.setImageResource(R.drawable.menu_video);
		blogIcon.setImageResource(R.drawable.mblog);
		subjectIcon.setImageResource(R.drawable.subject);
		favoriteIcon.setImageResource(R.drawable.favor);
		moreIcon.setImageResource(R.drawable.more);
		
		homeText.setTextAppearance(this.context, R.style.tab_menu_style);
		videoText.setTextAppearance(this.context, R.style.tab_menu_style);
		blogText.setTextAppearance(this.context, R.style.tab_menu_style);
		subjectText.setTextAppearance(this.context, R.style.tab_menu_style);
		favoriteText.setTextAppearance(this.context, R.style.tab_menu_style);
		moreText.setTextAppearance(this.context, R.style.tab_menu_style);
	}

}
