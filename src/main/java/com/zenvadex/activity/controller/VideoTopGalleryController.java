/*
 * Builds the video page's top gallery from two web requests: top news for the current date, then
 * one advertisement that is merged into that list. getData starts the first request. Its success
 * or failure both start the advertisement request, and either outcome of that second request ends
 * in showTopNews, which lays out the gallery only when the list has items. The top news result is
 * also saved to the database on a background thread. topNews is the state shared by all the
 * listeners and the Creator.
 */
package com.zenvadex.activity.controller;

import com.zenvadex.action.db.SaveTopNewsByDB;
import com.zenvadex.action.web.GetAdvByWeb;
import com.zenvadex.action.web.GetTopNewsByWeb;
import com.zenvadex.activity.HomeVideoListActivity;
import com.zenvadex.activity.adapter.MyGalleryAdapter;
import com.zenvadex.activity.entity.HomeVideoListAct;
import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.activity.view.SlideGalleryView;
import com.zenvadex.activity.view.SlideHorizontalScrollView;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.TopNews;
import com.zenvadex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoTopGalleryController {

    private HomeVideoListActivity context;
    private MyGalleryAdapter adapter;
    private List<TopNews> topNews;
    private SlideGalleryView galleryView;
    private HomeVideoListAct videoAct;


    public VideoTopGalleryController(HomeVideoListAct videoAct){
        this.videoAct=videoAct;
        this.context=videoAct.getContext();
        this.adapter=videoAct.getGalleryAdapter();
        this.galleryView=videoAct.getGalleryView();
    }

    public void getData(){

        String dateString=videoAct.getCurDate();
        Map<String,Object> params = new HashMap<String,Object>();
        params.put(ActionConstants.TOP_NEWS_TYPE, "6");
        params.put(ActionConstants.NEWS_DATE, dateString);
        ConnectTopNewsResultListener resultListener = new ConnectTopNewsResultListener();
        ActionController.postWeb(context, GetTopNewsByWeb.class, params,
                resultListener);

    }


    /**
     * Called only after the advertisement request finishes or fails, so the gallery is laid out
     * once with the merged list. A null or empty list leaves the gallery as it was.
     */
    private void showTopNews(){

        if (!CommonUtils.isListBlank(topNews)) {
            adapter.setDatas(topNews);
            Creator creator=new Creator();
            galleryView.setElementCreator(creator);
            galleryView.layoutByData();
        }
    }

    class ConnectTopNewsResultListener implements IResultListener{

        @Override
        public void onStart() {

        }

        @Override
        public void onFinish(final Map<String, Object> result) {

            // topNews is replaced before the advertisement request starts, because
            // GetVideoAdvResultListener merges its item into this field.
            topNews=(List<TopNews>)result.get(ActionConstants.GET_TOP_NEWS_BY_WEB);
            Map<String, Object> params=new HashMap<String, Object>();
            params.put(ActionConstants.TOP_NEWS_TYPE, "6");
            params.put(ActionConstants.NEWS_TYPE, "640x320");
            GetVideoAdvResultListener resultListener=new GetVideoAdvResultListener();
            ActionController.postWeb(context, GetAdvByWeb.class, params, resultListener);

            // The save runs on its own thread with no listener, so neither this callback nor the
            // advertisement request waits for it.
            new Thread(){
                @Override
                public void run() {
                    ActionController.postDB(context, SaveTopNewsByDB.class, result, null);
                };
            }.start();
        }

        @Override
        public void onFail(int statusCode) {

            // When top news fails, the advertisement is still requested, with type "56" rather
            // than "6". If topNews is blank, the gallery can then show the advertisement by
            // itself.
            Map<String, Object> params=new HashMap<String, Object>();
            params.put(ActionConstants.TOP_NEWS_TYPE, "56");
            params.put(ActionConstants.NEWS_TYPE, "640x320");
            GetVideoAdvResultListener resultListener=new GetVideoAdvResultListener();
            ActionController.postWeb(context, GetAdvByWeb.class, params, resultListener);
        }

    }

    class Creator implements SlideGalleryView.SlideGalleryCreator{

        @Override
        public int getCount() {

            return topNews.size();
        }

        @Override
        public MyGalleryAdapter getAdapter() {
            return adapter;
        }

        @Override
        public SlideHorizontalScrollView getScrollView() {
            return MainAct.getInstance().getScrollView();
        }

    }

    class GetVideoAdvResultListener implements IResultListener {

        @Override
        public void onStart() {

        }

        @Override
        public void onFinish(final Map<String, Object> result) {

            TopNews adv=(TopNews) result.get(ActionConstants.GET_TOP_NEWS_BY_WEB);

            if (adv!=null) {

                // The advertisement always ends up first or second. A blank list becomes just the
                // advertisement, a one-item list gets it appended, and a longer list gets it
                // inserted at index 1, so [A, B, C] becomes [A, adv, B, C].
                if (CommonUtils.isListBlank(topNews)) {

                    topNews=new ArrayList<TopNews>();
                    topNews.add(adv);


                }
                else if (topNews.size()==1) {

                    topNews.add(adv);
                }
                else{
                    topNews.add(1, adv);
                }

            }

            showTopNews();
        }

        @Override
        public void onFail(int statusCode) {

            // A failed advertisement request still shows whatever top news was loaded.
            showTopNews();
        }

    }


}
