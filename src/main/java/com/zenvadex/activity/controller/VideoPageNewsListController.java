/*
 * Fetches the video news list for the activity's current date from the web and shows it in the
 * pull-to-refresh list. getData builds the request and hands a listener to
 * ActionController.postWeb. The listener drives the refresh indicator, puts the result into the
 * shared adapter on success, and stores the raw result in the database on a background thread. A
 * failure only ends the refresh and shows a toast.
 */
package com.zenvadex.activity.controller;

import android.widget.Toast;

import com.zenvadex.action.db.SaveVideoNewsByDB;
import com.zenvadex.action.web.GetVideoListByWeb;
import com.zenvadex.activity.HomeVideoListActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.adapter.VideoListNewsAdapter;
import com.zenvadex.activity.entity.HomeVideoListAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.HomePageNews;
import com.zenvadex.pulltorefresh.PullToRefreshListView;
import com.zenvadex.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPageNewsListController {

    private List<HomePageNews> videoList;
    private HomeVideoListActivity context;
    private VideoListNewsAdapter adapter;
    private HomeVideoListAct videoAct;
    private PullToRefreshListView videolistPullToRefreshListView;

    /**
     * Takes the context, list adapter and pull-to-refresh view from the holder once, so every
     * later call reuses the same view objects.
     */
    public VideoPageNewsListController(HomeVideoListAct videoAct){
        this.videoAct=videoAct;
        this.context=videoAct.getContext();
        this.adapter=videoAct.getAdapter();
        this.videolistPullToRefreshListView=videoAct.getVideolistPullToRefreshListView();
    }


    public void getData(){

        // The date is read from the holder at call time, so each refresh requests whatever date
        // the activity holds at that moment.
        String dateString=videoAct.getCurDate();
        Map<String,Object> params=new HashMap<String, Object>();
        params.put(ActionConstants.NEWS_DATE, dateString);
        ConnectVideoListsResultListener resultListener=new ConnectVideoListsResultListener();
        ActionController.postWeb(context, GetVideoListByWeb.class, params, resultListener);

    }

    class ConnectVideoListsResultListener implements IResultListener {

        @Override
        public void onStart() {
            videolistPullToRefreshListView.setRefreshing();
        }

        @Override
        public void onFinish(final Map<String, Object> result) {

            // The refresh is closed before the list is checked, so the indicator stops even when
            // the result is empty and only a toast is shown.
            videolistPullToRefreshListView.onRefreshComplete();
            videoList=(List<HomePageNews>)result.get(ActionConstants.GET_VIDEO_LIST_BY_WEB);


            showNewsList();
            // The save runs on its own thread, so this callback returns and the list is shown
            // without waiting for the database write. The whole result map is passed, not just the
            // list.
            new Thread(){
                @Override
                public void run() {
                    ActionController.postDB(context, SaveVideoNewsByDB.class, result, null);
                };
            }.start();


        }

        @Override
        public void onFail(int statusCode) {
            videolistPullToRefreshListView.onRefreshComplete();
            // 2000: network error
            if (ActionConstants.SHOW_NETWORK_ERROR == statusCode) {
                Toast.makeText(context, R.string.error_network_message, Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(context, R.string.error_data_message, Toast.LENGTH_SHORT).show();
            }
        }


        private void showNewsList(){
            // A null or empty list leaves the adapter's previous contents in place and only
            // reports a data error.
            if (CommonUtils.isListBlank(videoList)) {
                Toast.makeText(context, R.string.error_data_message, Toast.LENGTH_SHORT).show();
            }
            else {
                adapter.setNewsList(videoList);
                adapter.notifyDataSetChanged();

            }
        }
    }
}
