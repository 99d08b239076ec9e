/*
 * Loads the page list for the date held by homeAct from the local database and turns it into pager
 * pages, one inflated image page per channel. The async query in getDate hands its result to
 * GetPageListResultListener, which keeps the list in the channels field shared with showPdfView.
 * When the stored list is null or empty, the listener hands the work to a HomePdfController
 * instead. That controller is created on the first empty result and reused after that.
 */
package com.zenvadex.activity.controller;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvadex.action.db.GetPageListByDB;
import com.zenvadex.activity.HomePageActivity;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.adapter.PdfViewPagerAdapter;
import com.zenvadex.activity.entity.HomePageAct;
import com.zenvadex.activity.view.HotAreaImageView;
import com.zenvadex.activity.view.MyViewPager;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.Channel;
import com.zenvadex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取历史版面
 */
public class HomeHistoryPdfController {

    private HomePageActivity context;
    private PdfViewPagerAdapter adapter;
    private LayoutInflater inflater;
    private MyViewPager viewPager;
    private HomePageAct homeAct;
    private TextView weekText, dateText;
    private HomePdfController controller;
    private List<Channel> channels;
    private String dateString;
    /**
     * Query parameters, rebuilt on each getDate call with the current date under NEWS_DATE.
     */
    private Map<String, Object> params;

    public HomeHistoryPdfController(HomePageAct homeAct) {
        this.homeAct = homeAct;
        context = homeAct.getContext();
        inflater = homeAct.getInflater();
        adapter = homeAct.getPdfAdapter();
        viewPager = homeAct.getPdfGallery();
        weekText = homeAct.getWeekText();
        dateText = homeAct.getDateText();
    }

    /**
     * Starts the lookup and returns at once. The result arrives later through the listener's
     * onFinish, so channels is not set when this method returns.
     */
    public void getDate() {
        dateString = homeAct.getCurDate();
        params = new HashMap<String, Object>();
        params.put(ActionConstants.NEWS_DATE, dateString);
        GetPageListResultListener getPageListResultListener = new GetPageListResultListener();
        ActionController.postDB(context, GetPageListByDB.class, params, getPageListResultListener);
    }

    /**
     * 获取数据库数据成功
     */
    class GetPageListResultListener implements IResultListener {

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish(Map<String, Object> result) {
            // Unchecked cast of the database result. A null or empty list takes the fallback
            // branch, so showPdfView only runs with at least one channel and channels.get(0) is
            // safe there.
            channels = (List<Channel>) result.get(ActionConstants.GET_PAGE_LIST_BY_DB);
            if (CommonUtils.isListBlank(channels)) {
                // Lazy creation means repeated empty results reuse one HomePdfController rather
                // than building a new one each time.
                if (controller == null) {
                    controller = new HomePdfController(homeAct);
                }
                controller.getData();
            } else {
                // Channels are published to homeAct before the pages are built, so homeAct and the
                // adapter hold the same list.
                homeAct.setChannels(channels);// 设置首页版面
                showPdfView();
            }
        }

        @Override
        public void onFail(int statusCode) {
        }

    }

    /**
     * 显示版面
     */
    private void showPdfView() {
        // 时间
        String dateString = channels.get(0).getPeriodNum();
        // 日期
        dateText.setText(dateString.substring(0, 10));
        // 周几
        weekText.setText(CommonUtils.date2Week(CommonUtils.string2Date(dateString, "yyyy-MM-dd")));
        // Pages are built in channel order, so page i in the pager matches channels.get(i) that
        // the adapter receives below.
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < channels.size(); i++) {
            // Inflated with no parent, so the layout params set below are the only sizing applied
            // to each page.
            View view = inflater.inflate(R.layout.home_page_pdf_item, null);
            final HotAreaImageView pdf_imageView = (HotAreaImageView) view.findViewById(R.id.pdf_image);
            // 适配图片
            pdf_imageView.setLayoutParams(homeAct.getLayout());
            // Both the image and its container get layouts supplied by homeAct, so every page uses
            // the same dimensions.
            RelativeLayout rlayout = (RelativeLayout) view.findViewById(R.id.home_page_pdf_layout);
            rlayout.setLayoutParams(homeAct.getRlayout()); // 初始化图片布局
            // Tapping a hot area passes its news id to this callback, which opens
            // NewsDetailActivity with that id and the fixed type "page_interval".
            pdf_imageView.setCallBack(new HotAreaImageView.CallBackAction() {

                @Override
                public void doAction(String newsid) {
                    // 跳转新闻详情页面
                    Intent intent = new Intent(context, NewsDetailActivity.class);
                    intent.putExtra("newsid", newsid);
                    intent.putExtra("type", "page_interval");
                    context.startActivity(intent);
                }

            });
            views.add(view);
        }

        // Channels and views are set before notifyDataSetChanged so the adapter never redraws with
        // mismatched lists. Resetting to item 0 shows the first page after each reload.
        adapter.setChannels(channels);
        adapter.setViews(views);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);

    }

}
