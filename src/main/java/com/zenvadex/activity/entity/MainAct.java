/*
 * Builds one shared object that finds and keeps the views of the main activity group: the slide
 * menu, the history panel with its seven history rows, the navigation items and the center content
 * area. The private constructor looks up each view by id in the group, inflates the center layout,
 * and places it between two transparent views. It hands those three views, with the menu and
 * history layouts, to the horizontal slide view and registers an inner callback on it. Other code
 * reaches the views through getters once getInstance(context) has built the instance.
 * setCurrentCenterView replaces the center container's content with a child activity's window,
 * started through the group's local activity manager, and chooses the title shown above it.
 */
package com.zenvadex.activity.entity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvadex.activity.BaseActivity;
import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.MainActivityGroup;
import com.zenvadex.activity.R;
import com.zenvadex.activity.view.SlideHorizontalScrollView;
import com.zenvadex.common.MyApplication;
import com.zenvadex.pulltorefresh.PullToRefreshListView;

/**
 * Not constructed directly; the private constructor runs only from getInstance(context), which
 * keeps the result in the static mainAct field.
 */
public class MainAct {

    /**
     * The activity group that every lookup and child start goes through; getInstance(context)
     * compares it by reference to decide whether a new instance is needed.
     */
    private MainActivityGroup context;

    /**
     * Created from the group in the constructor and used there once to inflate the center layout;
     * getInflater exposes the same object.
     */
    private LayoutInflater inflater;
    /**
     * The application object cast to MyApplication; slideAction reads and clears its
     * history-selected flag.
     */
    private MyApplication app;
    /**
     * The group's default shared preferences, fetched once in the constructor and only returned by
     * getSp here.
     */
    private SharedPreferences sp;
    // 父级视图
    private SlideHorizontalScrollView scrollView;
    // 主菜单
    private RelativeLayout menuLayout;
    // 历史记录布局
    private RelativeLayout historyLayout;
    // 历史记录刷新
    private PullToRefreshListView historyListView;
    // 中间视图
    private View centerView;
    // 中间视图内容容器
    private LinearLayout container;

    // ---- 导航按钮Start ----

    private RelativeLayout homePageBtn;
    /**
     * Navigation items found by id in the group's layout; this class only stores and returns them.
     */
    private RelativeLayout microBlogBtn;
    private RelativeLayout videoBtn;
    private RelativeLayout subjectBtn;
    private RelativeLayout favoriteBtn;
    private RelativeLayout moreBtn;

    /**
     * Icons of the navigation items, one per item, found by the menu_*_icon ids.
     */
    private ImageView homeIcon;
    private ImageView blogIcon;
    private ImageView videoIcon;

    private ImageView subjectIcon;
    private ImageView favoriteIcon;
    private ImageView moreIcon;

    /**
     * Labels of the navigation items, found by the menu_* ids.
     */
    private TextView homeText;
    private TextView blogText;
    private TextView subjectText;
    private TextView favoriteText;
    private TextView moreText;
    
    /**
     * Found together with the other labels in the constructor; unlike most labels it also has a
     * setter.
     */
    private TextView videoText;

    // ---- 导航按钮End ----

    // 树形菜单按钮
    private LinearLayout menuBtn;
    // 记录按钮
    private LinearLayout historyBtn;
    // 树形菜单图片
    private ImageView treeImageView;
    // 历史记录下载
    private LinearLayout ll_history_downloading_1, ll_history_downloading_2, ll_history_downloading_3,
            ll_history_downloading_4, ll_history_downloading_5, ll_history_downloading_6, ll_history_downloading_7;

    /**
     * Unlike the other history fields, these are not assigned in the constructor; they hold a view
     * only after their setters are called.
     */
    private ImageView iv_download_history_2, iv_download_history_3, iv_download_history_4, iv_download_history_5,
            iv_download_history_6, iv_download_history_7;

    /**
     * Seven history rows are numbered 1 to 7, and each number matches the suffix of its layout id;
     * the date, text and icon fields below follow the same numbering.
     */
    private LinearLayout ll_history_paper_1, ll_history_paper_2, ll_history_paper_3, ll_history_paper_4,
            ll_history_paper_5, ll_history_paper_6, ll_history_paper_7;

    private TextView tv_history_date_1, tv_history_date_2, tv_history_date_3, tv_history_date_4, tv_history_date_5,
            tv_history_date_6, tv_history_date_7;

    /**
     * Text of each history row, looked up by tv_history_1 to tv_history_7.
     */
    private TextView tv_history_1, tv_history_2, tv_history_3, tv_history_4, tv_history_5, tv_history_6, tv_history_7;

    /**
     * Per-row icons found by id; separate getters for the undownloaded and downloaded sets let
     * callers switch between them row by row.
     */
    private ImageView iv_history_undownloaded_1, iv_history_undownloaded_2, iv_history_undownloaded_3,
            iv_history_undownloaded_4, iv_history_undownloaded_5, iv_history_undownloaded_6, iv_history_undownloaded_7;
    private ImageView iv_history_downloaded_1, iv_history_downloaded_2, iv_history_downloaded_3,
            iv_history_downloaded_4, iv_history_downloaded_5, iv_history_downloaded_6, iv_history_downloaded_7;

    /**
     * Title text and title image inside the center view; setCurrentCenterView always makes one of
     * them visible and hides the other.
     */
    private TextView mainTitleTextView;
    private ImageView mainTitleImageView;
    /**
     * The only instance. getInstance(context) builds it for the group that passes itself, so it
     * holds the views of the group created last.
     */
    private static MainAct mainAct;
    /**
     * Transparent left view, center view, transparent right view, in that order, as passed to the
     * scroll view's initViews.
     */
    private View[] children;
    private ListView ls_history_list;
    /**
     * The callback registered on the scroll view; kept so getSlideClass returns the same
     * registered instance.
     */
    private SlideInterfaceClass slideClass;

    /**
     * Getters for history rows 2 to 7; each returns the view found at construction, or null if the
     * group's layout has no view with that id.
     */
    public ImageView getIv_history_downloaded_2() {
        return iv_history_downloaded_2;
    }

    public ImageView getIv_history_downloaded_3() {
        return iv_history_downloaded_3;
    }

    public ImageView getIv_history_downloaded_4() {
        return iv_history_downloaded_4;
    }

    public ImageView getIv_history_downloaded_5() {
        return iv_history_downloaded_5;
    }

    public ImageView getIv_history_downloaded_6() {
        return iv_history_downloaded_6;
    }

    public ImageView getIv_history_downloaded_7() {
        return iv_history_downloaded_7;
    }

    public ImageView getIv_history_undownloaded_2() {
        return iv_history_undownloaded_2;
    }

    public ImageView getIv_history_undownloaded_3() {
        return iv_history_undownloaded_3;
    }

    public ImageView getIv_history_undownloaded_4() {
        return iv_history_undownloaded_4;
    }

    public ImageView getIv_history_undownloaded_5() {
        return iv_history_undownloaded_5;
    }

    public ImageView getIv_history_undownloaded_6() {
        return iv_history_undownloaded_6;
    }

    public ImageView getIv_history_undownloaded_7() {
        return iv_history_undownloaded_7;
    }

    public LinearLayout getLl_history_downloading_2() {
        return ll_history_downloading_2;
    }

    public LinearLayout getLl_history_downloading_3() {
        return ll_history_downloading_3;
    }

    public LinearLayout getLl_history_downloading_4() {
        return ll_history_downloading_4;
    }

    public LinearLayout getLl_history_downloading_5() {
        return ll_history_downloading_5;
    }

    public LinearLayout getLl_history_downloading_6() {
        return ll_history_downloading_6;
    }

    public LinearLayout getLl_history_downloading_7() {
        return ll_history_downloading_7;
    }

    public ImageView getIv_history_downloaded_1() {
        return iv_history_downloaded_1;
    }

    /**
     * Setters like this only replace the stored reference; the layout itself is not changed.
     */
    public void setIv_history_downloaded_1(ImageView iv_history_downloaded_1) {
        this.iv_history_downloaded_1 = iv_history_downloaded_1;
    }

    public LinearLayout getLl_history_downloading_1() {
        return ll_history_downloading_1;
    }

    public void setLl_history_downloading_1(LinearLayout ll_history_downloading_1) {
        this.ll_history_downloading_1 = ll_history_downloading_1;
    }

    public ImageView getIv_history_undownloaded_1() {
        return iv_history_undownloaded_1;
    }

    /**
     * Getters and setters for the download icons of rows 2 to 7; the getters return null until the
     * matching setter has been called.
     */
    public ImageView getIv_download_history_2() {
        return iv_download_history_2;
    }

    public void setIv_download_history_2(ImageView iv_download_history_2) {
        this.iv_download_history_2 = iv_download_history_2;
    }

    public ImageView getIv_download_history_3() {
        return iv_download_history_3;
    }

    public void setIv_download_history_3(ImageView iv_download_history_3) {
        this.iv_download_history_3 = iv_download_history_3;
    }

    public ImageView getIv_download_history_4() {
        return iv_download_history_4;
    }

    public void setIv_download_history_4(ImageView iv_download_history_4) {
        this.iv_download_history_4 = iv_download_history_4;
    }

    public ImageView getIv_download_history_5() {
        return iv_download_history_5;
    }

    public void setIv_download_history_5(ImageView iv_download_history_5) {
        this.iv_download_history_5 = iv_download_history_5;
    }

    public ImageView getIv_download_history_6() {
        return iv_download_history_6;
    }

    public void setIv_download_history_6(ImageView iv_download_history_6) {
        this.iv_download_history_6 = iv_download_history_6;
    }

    public ImageView getIv_download_history_7() {
        return iv_download_history_7;
    }

    public void setIv_download_history_7(ImageView iv_download_history_7) {
        this.iv_download_history_7 = iv_download_history_7;
    }

    /**
     * Getters and setters for row texts and dates, returning the views found in the constructor
     * unless a setter has replaced them.
     */
    public TextView getTv_history_1() {
        return tv_history_1;
    }

    public TextView getTv_history_2() {
        return tv_history_2;
    }

    public void setTv_history_2(TextView tv_history_2) {
        this.tv_history_2 = tv_history_2;
    }

    public TextView getTv_history_3() {
        return tv_history_3;
    }

    public void setTv_history_3(TextView tv_history_3) {
        this.tv_history_3 = tv_history_3;
    }

    public TextView getTv_history_4() {
        return tv_history_4;
    }

    public void setTv_history_4(TextView tv_history_4) {
        this.tv_history_4 = tv_history_4;
    }

    public TextView getTv_history_5() {
        return tv_history_5;
    }

    public void setTv_history_5(TextView tv_history_5) {
        this.tv_history_5 = tv_history_5;
    }

    public TextView getTv_history_6() {
        return tv_history_6;
    }

    public void setTv_history_6(TextView tv_history_6) {
        this.tv_history_6 = tv_history_6;
    }

    public TextView getTv_history_7() {
        return tv_history_7;
    }

    public void setTv_history_7(TextView tv_history_7) {
        this.tv_history_7 = tv_history_7;
    }

    public TextView getTv_history_date_1() {
        return tv_history_date_1;
    }

    public void setTv_history_date_1(TextView tv_history_date_1) {
        this.tv_history_date_1 = tv_history_date_1;
    }

    public TextView getTv_history_date_2() {
        return tv_history_date_2;
    }

    public void setTv_history_date_2(TextView tv_history_date_2) {
        this.tv_history_date_2 = tv_history_date_2;
    }

    public TextView getTv_history_date_3() {
        return tv_history_date_3;
    }

    public void setTv_history_date_3(TextView tv_history_date_3) {
        this.tv_history_date_3 = tv_history_date_3;
    }

    public TextView getTv_history_date_4() {
        return tv_history_date_4;
    }

    public void setTv_history_date_4(TextView tv_history_date_4) {
        this.tv_history_date_4 = tv_history_date_4;
    }

    public TextView getTv_history_date_5() {
        return tv_history_date_5;
    }

    public void setTv_history_date_5(TextView tv_history_date_5) {
        this.tv_history_date_5 = tv_history_date_5;
    }

    public TextView getTv_history_date_6() {
        return tv_history_date_6;
    }

    public void setTv_history_date_6(TextView tv_history_date_6) {
        this.tv_history_date_6 = tv_history_date_6;
    }

    public TextView getTv_history_date_7() {
        return tv_history_date_7;
    }

    public void setTv_history_date_7(TextView tv_history_date_7) {
        this.tv_history_date_7 = tv_history_date_7;
    }

	/**
	 * Video item icon and label accessors; the setters replace only the stored reference.
	 */
	public ImageView getVideoIcon() {
		return videoIcon;
	}

	public void setVideoIcon(ImageView videoIcon) {
		this.videoIcon = videoIcon;
	}

	public TextView getVideoText() {
		return videoText;
	}

	public void setVideoText(TextView videoText) {
		this.videoText = videoText;
	}

    /**
     * The name picks the title and is also the id under which the group's local activity manager
     * tracks the started child, so calls with the same name refer to the same entry; content is
     * the activity class started for it.
     */
    @SuppressWarnings("rawtypes")
    public void setCurrentCenterView(String name, Class content) {

        // Names are compared with the constant on the left, so a null name falls through to the
        // last branch without throwing; for example "Video" hides the image and shows
        // R.string.main_video as text.
        if ("News".equals(name)) {
            mainTitleImageView.setVisibility(View.GONE);
            mainTitleTextView.setText(R.string.main_microblog);
            mainTitleTextView.setVisibility(View.VISIBLE);
        } else if ("More".equals(name)) {
            mainTitleImageView.setVisibility(View.GONE);
            mainTitleTextView.setText(R.string.main_favorite);
            mainTitleTextView.setVisibility(View.VISIBLE);
        } else if ("Depth".equals(name)) {
            mainTitleImageView.setVisibility(View.GONE);
            mainTitleTextView.setText(R.string.main_subject);
            mainTitleTextView.setVisibility(View.VISIBLE);
        }   else if ("Video".equals(name)) {
            mainTitleImageView.setVisibility(View.GONE);
            mainTitleTextView.setText(R.string.main_video);
            mainTitleTextView.setVisibility(View.VISIBLE);
        }  else if ("Guide".equals(name)) {
            mainTitleImageView.setVisibility(View.GONE);
            mainTitleTextView.setText(R.string.main_more);
            mainTitleTextView.setVisibility(View.VISIBLE);
        }else {
            mainTitleImageView.setVisibility(View.VISIBLE);
            mainTitleTextView.setVisibility(View.INVISIBLE);
        }

        // The old child window is removed first so the container holds only the new one; the check
        // skips the call when the container is already empty.
        if (container.getChildCount() != 0) {
            container.removeAllViews();
        }

        // The intent is built on the group as context, and FLAG_ACTIVITY_CLEAR_TOP is passed to
        // the local activity manager along with it.
        Intent intent = new Intent(context, content);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // startActivity returns the child's window, and its decor view is the view that gets
        // embedded in the container.
        View view = context.getLocalActivityManager()
                .startActivity(name, intent).getDecorView();
        // MATCH_PARENT in both directions makes the child's window fill the container.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        container.addView(view);
    }

    /**
     * Casts whatever child the group reports as current; a child that is not a BaseActivity would
     * raise ClassCastException here.
     */
    public BaseActivity getCurrentActivity() {
        return (BaseActivity) context.getCurrentActivity();
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * The slide view set up in the constructor with the three children and both side layouts.
     */
    public SlideHorizontalScrollView getScrollView() {
        return scrollView;
    }

    public RelativeLayout getHistoryLayout() {
        return historyLayout;
    }

    public RelativeLayout getMenuLayout() {
        return menuLayout;
    }

    public LinearLayout getMenuBtn() {
        return menuBtn;
    }

    public LinearLayout getHistoryBtn() {
        return historyBtn;
    }

    public ImageView getTreeImageView() {
        return treeImageView;
    }

    /**
     * The inflated center view; it is not attached to the group directly but handed to the scroll
     * view as the middle child.
     */
    public View getCenterView() {
        return centerView;
    }

    /**
     * Holds only the window of the child started last, because setCurrentCenterView clears it
     * before each add.
     */
    public LinearLayout getContainer() {
        return container;
    }

    public RelativeLayout getHomePageBtn() {
        return homePageBtn;
    }

    public RelativeLayout getFavoriteBtn() {
        return favoriteBtn;
    }

    public RelativeLayout getMicroBlogBtn() {
        return microBlogBtn;
    }

    public RelativeLayout getVideoBtn() {
        return videoBtn;
    }

    public void setVideoBtn(RelativeLayout videoBtn) {
        this.videoBtn = videoBtn;
    }

    public RelativeLayout getMoreBtn() {
        return moreBtn;
    }

    public RelativeLayout getSubjectBtn() {
        return subjectBtn;
    }

    /**
     * Returns the static instance without building one, so it is null until getInstance(context)
     * has run.
     */
    public static MainAct getMainAct() {
        return mainAct;
    }

    public ImageView getHomeIcon() {
        return homeIcon;
    }

    public ImageView getBlogIcon() {
        return blogIcon;
    }

    public ImageView getSubjectIcon() {
        return subjectIcon;
    }

    public ImageView getFavoriteIcon() {
        return favoriteIcon;
    }

    public ImageView getMoreIcon() {
        return moreIcon;
    }

    public TextView getHomeText() {
        return homeText;
    }

    public LinearLayout getLl_history_paper_1() {
        return ll_history_paper_1;
    }

    public void setLl_history_paper_1(LinearLayout ll_history_paper_1) {
        this.ll_history_paper_1 = ll_history_paper_1;
    }

    public LinearLayout getLl_history_paper_2() {
        return ll_history_paper_2;
    }

    public void setLl_history_paper_2(LinearLayout ll_history_paper_2) {
        this.ll_history_paper_2 = ll_history_paper_2;
    }

    public LinearLayout getLl_history_paper_3() {
        return ll_history_paper_3;
    }

    public void setLl_history_paper_3(LinearLayout ll_history_paper_3) {
        this.ll_history_paper_3 = ll_history_paper_3;
    }

    public LinearLayout getLl_history_paper_4() {
        return ll_history_paper_4;
    }

    public void setLl_history_paper_4(LinearLayout ll_history_paper_4) {
        this.ll_history_paper_4 = ll_history_paper_4;
    }

    public LinearLayout getLl_history_paper_5() {
        return ll_history_paper_5;
    }

    public void setLl_history_paper_5(LinearLayout ll_history_paper_5) {
        this.ll_history_paper_5 = ll_history_paper_5;
    }

    public LinearLayout getLl_history_paper_6() {
        return ll_history_paper_6;
    }

    public void setLl_history_paper_6(LinearLayout ll_history_paper_6) {
        this.ll_history_paper_6 = ll_history_paper_6;
    }

    public LinearLayout getLl_history_paper_7() {
        return ll_history_paper_7;
    }

    public void setLl_history_paper_7(LinearLayout ll_history_paper_7) {
        this.ll_history_paper_7 = ll_history_paper_7;
    }

    public TextView getBlogText() {
        return blogText;
    }

    public TextView getSubjectText() {
        return subjectText;
    }

    public TextView getFavoriteText() {
        return favoriteText;
    }

    public TextView getMoreText() {
        return moreText;
    }

    public PullToRefreshListView getHistoryListView() {
        return historyListView;
    }

    /**
     * The same array passed to initViews, so changes to its elements are seen by whoever holds it.
     */
    public View[] getChildren() {
        return children;
    }

    public SlideInterfaceClass getSlideClass() {
        return slideClass;
    }

    public MainActivityGroup getContext() {
        return context;
    }

    public SharedPreferences getSp() {
        return sp;
    }

    public MyApplication getApp() {
        return app;
    }

    public ListView getLs_history_list() {
        return ls_history_list;
    }

    public TextView getMainTitleTextView() {
        return mainTitleTextView;
    }

    public ImageView getMainTitleImageView() {
        return mainTitleImageView;
    }

    /**
     * Never builds an instance; it returns the last one built by getInstance(context), or null
     * before the first build.
     */
    public static MainAct getInstance() {
        if (null != mainAct) {
            return mainAct;
        }
        return null;
    }

    /**
     * Builds the instance for the given group, again whenever a new group (after the old one was
     * destroyed) passes itself, so the views always belong to the visible group.
     */
    public static MainAct getInstance(MainActivityGroup context) {
        // A new instance is built when none exists or when the passed group is a different object.
        // Example: group A builds one, a second call with A returns it unchanged without new
        // lookups, and a later call with group B replaces it, so A's views are no longer reachable
        // through the static field.
        if (null == mainAct || mainAct.context != context) {
            mainAct = new MainAct(context);
        }
        return mainAct;
    }

    /**
     * A non-static inner class, so its callback reads the outer instance's scrollView,
     * treeImageView, app and context fields directly.
     */
    class SlideInterfaceClass implements SlideHorizontalScrollView.SlideAction {

        /**
         * Called by the slide view through the registration at the end of the constructor; it
         * branches on the view-out type the scroll view reports.
         */
        public void slideAction() {
            int viewOutType = scrollView.getViewOutType();
            // Types 0 and 1 show the tree image and make it clickable; any other value takes the
            // else branch.
            if (0 == viewOutType || 1 == viewOutType) {
                treeImageView.setVisibility(View.VISIBLE);
                treeImageView.setClickable(true);
            } else {
                // INVISIBLE keeps the image's space in the layout, and turning clickable off stops
                // taps while it is hidden.
                treeImageView.setVisibility(View.INVISIBLE);
                treeImageView.setClickable(false);
                // The flag is used once: it is cleared before the check on the current child, so
                // history is shown at most once per set. If the current child is not a
                // HomePageActivity, the flag is still cleared and nothing is shown.
                if (app.isHistorySelected()) {
                    app.setHistorySelected(false);
                    if (context.getCurrentActivity() instanceof HomePageActivity) {
                        HomePageActivity activity = (HomePageActivity) context.getCurrentActivity();
                        activity.showHistory();
                    }
                }
            }

        }

    }

    /**
     * Every group lookup uses findViewById, so the group's content view must already be set, or
     * these fields end up null; scrollView is dereferenced at the end, so a missing mScrollView id
     * fails there.
     */
    private MainAct(MainActivityGroup context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        // Looked up first but used last, by initViews and setSlideAction, after every other field
        // is ready.
        scrollView = (SlideHorizontalScrollView) context
                .findViewById(R.id.mScrollView);

        historyLayout = (RelativeLayout) context
                .findViewById(R.id.main_history_layout);
        menuLayout = (RelativeLayout) context.findViewById(R.id.main_menu_layout);

        // 历史记录下载
        ll_history_downloading_1 = (LinearLayout) context.findViewById(R.id.ll_history_downloading_1);
        ll_history_downloading_2 = (LinearLayout) context.findViewById(R.id.ll_history_downloading_2);
        ll_history_downloading_3 = (LinearLayout) context.findViewById(R.id.ll_history_downloading_3);
        ll_history_downloading_4 = (LinearLayout) context.findViewById(R.id.ll_history_downloading_4);
        ll_history_downloading_5 = (LinearLayout) context.findViewById(R.id.ll_history_downloading_5);
        ll_history_downloading_6 = (LinearLayout) context.findViewById(R.id.ll_history_downloading_6);
        ll_history_downloading_7 = (LinearLayout) context.findViewById(R.id.ll_history_downloading_7);
        // 历史记录
        ll_history_paper_1 = (LinearLayout) context.findViewById(R.id.ll_history_paper_1);
        ll_history_paper_2 = (LinearLayout) context.findViewById(R.id.ll_history_paper_2);
        ll_history_paper_3 = (LinearLayout) context.findViewById(R.id.ll_history_paper_3);
        ll_history_paper_4 = (LinearLayout) context.findViewById(R.id.ll_history_paper_4);
        ll_history_paper_5 = (LinearLayout) context.findViewById(R.id.ll_history_paper_5);
        ll_history_paper_6 = (LinearLayout) context.findViewById(R.id.ll_history_paper_6);
        ll_history_paper_7 = (LinearLayout) context.findViewById(R.id.ll_history_paper_7);

        tv_history_date_1 = (TextView) context.findViewById(R.id.tv_history_date_1);
        tv_history_date_2 = (TextView) context.findViewById(R.id.tv_history_date_2);
        tv_history_date_3 = (TextView) context.findViewById(R.id.tv_history_date_3);
        tv_history_date_4 = (TextView) context.findViewById(R.id.tv_history_date_4);
        tv_history_date_5 = (TextView) context.findViewById(R.id.tv_history_date_5);
        tv_history_date_6 = (TextView) context.findViewById(R.id.tv_history_date_6);
        tv_history_date_7 = (TextView) context.findViewById(R.id.tv_history_date_7);

        tv_history_1 = (TextView) context.findViewById(R.id.tv_history_1);
        tv_history_2 = (TextView) context.findViewById(R.id.tv_history_2);
        tv_history_3 = (TextView) context.findViewById(R.id.tv_history_3);
        tv_history_4 = (TextView) context.findViewById(R.id.tv_history_4);
        tv_history_5 = (TextView) context.findViewById(R.id.tv_history_5);
        tv_history_6 = (TextView) context.findViewById(R.id.tv_history_6);
        tv_history_7 = (TextView) context.findViewById(R.id.tv_history_7);

        iv_history_undownloaded_1 = (ImageView) context.findViewById(R.id.iv_history_undownloaded_1);
        iv_history_undownloaded_2 = (ImageView) context.findViewById(R.id.iv_history_undownloaded_2);
        iv_history_undownloaded_3 = (ImageView) context.findViewById(R.id.iv_history_undownloaded_3);
        iv_history_undownloaded_4 = (ImageView) context.findViewById(R.id.iv_history_undownloaded_4);
        iv_history_undownloaded_5 = (ImageView) context.findViewById(R.id.iv_history_undownloaded_5);
        iv_history_undownloaded_6 = (ImageView) context.findViewById(R.id.iv_history_undownloaded_6);
        iv_history_undownloaded_7 = (ImageView) context.findViewById(R.id.iv_history_undownloaded_7);

        iv_history_downloaded_1 = (ImageView) context.findViewById(R.id.iv_history_downloaded_1);
        iv_history_downloaded_2 = (ImageView) context.findViewById(R.id.iv_history_downloaded_2);
        iv_history_downloaded_3 = (ImageView) context.findViewById(R.id.iv_history_downloaded_3);
        iv_history_downloaded_4 = (ImageView) context.findViewById(R.id.iv_history_downloaded_4);
        iv_history_downloaded_5 = (ImageView) context.findViewById(R.id.iv_history_downloaded_5);
        iv_history_downloaded_6 = (ImageView) context.findViewById(R.id.iv_history_downloaded_6);
        iv_history_downloaded_7 = (ImageView) context.findViewById(R.id.iv_history_downloaded_7);

        // Navigation items, icons and labels come from the group's own layout, not from the center
        // view.
        homePageBtn = (RelativeLayout) context.findViewById(R.id.homepage_item);
        microBlogBtn = (RelativeLayout) context.findViewById(R.id.blog_item);

        subjectBtn = (RelativeLayout) context.findViewById(R.id.subject_item);
        favoriteBtn = (RelativeLayout) context.findViewById(R.id.favorite_item);
        moreBtn = (RelativeLayout) context.findViewById(R.id.more_item);
        videoBtn = (RelativeLayout) context.findViewById(R.id.video_item);

        homeIcon = (ImageView) context.findViewById(R.id.menu_homepage_icon);
        blogIcon = (ImageView) context.findViewById(R.id.menu_blog_icon);

        subjectIcon = (ImageView) context.findViewById(R.id.menu_subject_icon);
        favoriteIcon = (ImageView) context.findViewById(R.id.menu_favorite_icon);
        moreIcon = (ImageView) context.findViewById(R.id.menu_more_icon);
        videoIcon = (ImageView) context.findViewById(R.id.menu_video_icon);

        homeText = (TextView) context.findViewById(R.id.menu_homepage);
        blogText = (TextView) context.findViewById(R.id.menu_microblog);
        subjectText = (TextView) context.findViewById(R.id.menu_subject);
        favoriteText = (TextView) context.findViewById(R.id.menu_favorite);
        moreText = (TextView) context.findViewById(R.id.menu_more);
        videoText = (TextView) context.findViewById(R.id.menu_video);
        
        // Inflated with no parent, so it is not yet in the group's hierarchy; it gets a place only
        // through the scroll view below.
        centerView = inflater.inflate(R.layout.main_center_content, null);
        // The container, tree image, buttons and title views are searched in centerView, not in
        // the group, because the group cannot find views that are not yet attached to it.
        container = (LinearLayout) centerView.findViewById(R.id.containerBody);

        treeImageView = (ImageView) centerView.findViewById(R.id.tree_image);

        menuBtn = (LinearLayout) centerView.findViewById(R.id.main_menu_btn);
        historyBtn = (LinearLayout) centerView.findViewById(R.id.main_history_btn);

        mainTitleTextView = (TextView) centerView.findViewById(R.id.main_title);
        mainTitleImageView = (ImageView) centerView.findViewById(R.id.main_pic_title);

        // Fetched after all views, since nothing above needs them; slideAction relies on app being
        // set before the callback is registered.
        app = (MyApplication) context.getApplicationContext();
        sp = PreferenceManager.getDefaultSharedPreferences(context);

        // Two blank transparent views flank the center view so the scroll view gets three
        // children, with the visible content in the middle.
        View leftView = new View(context);
        leftView.setBackgroundColor(Color.TRANSPARENT);
        View rightView = new View(context);
        rightView.setBackgroundColor(Color.TRANSPARENT);

        // The order left, center, right is the order initViews receives, together with the menu
        // and history layouts and the center view again.
        children = new View[]{leftView, centerView, rightView};
        scrollView.initViews(children, menuLayout, historyLayout, centerView);
        // The callback is created and registered last, after every field it reads has been
        // assigned, so a slide action fired from now on finds them set.
        slideClass = new SlideInterfaceClass();
        scrollView.setSlideAction(slideClass);

    }

}
