/*
 * Loads previously cached video news and top news from the local database and shows them without a
 * network call. getData posts a database action with no parameters. The listener pulls both lists
 * from the result and fills the list adapter and the top gallery separately, each only when its
 * list has items. A failed load does nothing, so the views keep their current content.
 */
package com.zenvadex.activity.controller;

import com.zenvadex.action.db.GetVideoNewsByDB;
import com.zenvadex.activity.HomeVideoListActivity;
import com.zenvadex.activity.adapter.MyGalleryAdapter;
import com.zenvadex.activity.adapter.VideoListNewsAdapter;
import com.zenvadex.activity.entity.HomeVideoListAct;
import com.zenvadex.activity.entity.MainAct;
import com.zenvadex.activity.view.SlideGalleryView;
import com.zenvadex.activity.view.SlideHorizontalScrollView;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.entity.TopNews;
import com.zenvadex.utils.CommonUtils;

import java.util.List;
import java.util.Map;

public class VideoPageNewsListDbController {

    private HomeVideoListActivity context;
    private VideoListNewsAdapter newsAdapter;
    private MyGalleryAdapter adapter;
    private HomeVideoListAct videoAct;
    private List<HomePageNews> videoList;
    private VideoPageNewsListDbController controller;
    private SlideGalleryView galleryView;
    private List<TopNews> topNews;
    private List<HomePageNews> newsList;

    /**
     * Captures the context, both adapters and the gallery view from the holder; getData and the
     * listener use these captured references.
     */
    public VideoPageNewsListDbController(HomeVideoListAct hv){
        context=hv.getContext();
        newsAdapter=hv.getAdapter();
        adapter=hv.getGalleryAdapter();
        galleryView=hv.getGalleryView();
        this.videoAct=hv;
    }

    public void getData(){
        ShowVideoTopResultListener resultListener=new ShowVideoTopResultListener();
        ActionController.postDB(context, GetVideoNewsByDB.class, null, resultListener);

    }

    class ShowVideoTopResultListener implements  IResultListener{

        @Override
        public void onStart() {

        }

        @Override
        public void onFinish(Map<String, Object> result) {

            topNews=(List<TopNews>)result.get(ActionConstants.GET_TOP_NEWS_BY_DB);
            newsList=(List<HomePageNews>)result.get(ActionConstants.GET_NEWS_LIST_BY_DB);


            // The two checks are independent, so a cache holding only list news or only top news
            // still shows that part.
            if (!CommonUtils.isListBlank(newsList)) {
                showListView();
            }
            if (!CommonUtils.isListBlank(topNews)) {
                showTopView();
            }

        }

        @Override
        public void onFail(int statusCode) {

        }

    }

    private void showTopView(){
        // Data goes into the gallery adapter before the creator is attached, so the adapter
        // already holds the new items when layoutByData runs.
        adapter.setDatas(topNews);
        Creator creator=new Creator();
        galleryView.setElementCreator(creator);
        galleryView.layoutByData();
    }

    private void showListView(){
        newsAdapter.setNewsList(newsList);
        newsAdapter.notifyDataSetChanged();
    }


    /**
     * Gives the gallery its item count, its adapter and the scroll view from the MainAct
     * singleton. getCount reads topNews on each call, so it reflects the last loaded list.
     */
    class Creator implements SlideGalleryView.SlideGalleryCreator {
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

}
