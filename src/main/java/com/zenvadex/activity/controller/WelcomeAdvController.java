/*
 * Runs the welcome screen's loading advertisement. It requests one advertisement from the web,
 * then either shows the advertisement's image and reports the view, or sends the activity to its
 * index screen. getData starts the holder's timer right after posting the request. The listener
 * and showAdv act only while welAct.isGo() is true, and in that case they stop that timer before
 * going on.
 */
package com.zenvadex.activity.controller;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvadex.action.web.GetAdvByWeb;
import com.zenvadex.action.web.SubmitAdvInfoByWeb;
import com.zenvadex.activity.WelcomeActivity;
import com.zenvadex.activity.entity.WelcomeAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.TopNews;
import com.zenvadex.utils.ImageLoaderTask;

import java.util.HashMap;
import java.util.Map;

public class WelcomeAdvController {

    private WelcomeActivity context;
    private WelcomeAct welAct;
    private TopNews adv;
    private RelativeLayout imageLayout;
    private ImageView loadingImageView;
    private ImageLoaderTask imageLoaderTask;

    public WelcomeAdvController(WelcomeAct welAct){
        this.welAct=welAct;
        this.context=welAct.getContext();
        this.imageLayout=welAct.getImageLayout();
        this.loadingImageView=welAct.getLoadingImageView();
        this.imageLoaderTask=new ImageLoaderTask(context);
    }

    public void getData(){
        Map<String, Object> params=new HashMap<String, Object>();
        params.put(ActionConstants.TOP_NEWS_TYPE, "2");
        params.put(ActionConstants.NEWS_TYPE, "800x1280");
        GetLoadingAdvResultListener resultListener=new GetLoadingAdvResultListener();
        ActionController.postWeb(context, GetAdvByWeb.class, params, resultListener);
        welAct.startTimer();
    }

    class GetLoadingAdvResultListener implements IResultListener{

        @Override
        public void onStart() {

        }



        @Override
        public void onFinish(final Map<String, Object> result) {

            adv=(TopNews)result.get(ActionConstants.GET_TOP_NEWS_BY_WEB);

            // With no advertisement and isGo() true, the index screen opens at once; otherwise
            // nothing happens in this branch.
            if (adv==null) {
                if (welAct.isGo()) {
                    welAct.stopTimer();
                    context.goToIndex();

                }

            }
            else {
                // The advertisement is stored both in the holder and in this controller's adv
                // field, which showAdv reads.
                welAct.setAdv(adv);
                showAdv();
            }

        }

        @Override
        public void onFail(int statusCode) {

            if (welAct.isGo()) {
                welAct.stopTimer();
                context.goToIndex();
            }


        }

    }

    private void showAdv(){

        if (welAct.isGo()) {
            welAct.stopTimer();
            // The image loads through a callback, so the layout stays hidden until a drawable
            // arrives. startTimer2 is called right after the load is requested, without waiting
            // for the image.
            imageLoaderTask.loadDrawable(adv.getPicUrl(), new ImageLoaderTask.ImageLoaderCallback() {


                @Override
                public void imageLoaded(Drawable imageDrawable) {
                    imageLayout.setVisibility(View.VISIBLE);
                    loadingImageView.setImageDrawable(imageDrawable);

                }
            });

            welAct.startTimer2();

            // The view report is posted with a null listener, so its outcome is not handled here.
            Map<String, Object> params=new HashMap<String, Object>();
            params.put(ActionConstants.INTENT_NEWSID_KEY, adv.getNewsId());
            params.put(ActionConstants.NEWS_DATE, adv.getCommentCount());
            params.put(ActionConstants.NEWS_TYPE, ActionConstants.AD_VIEW);
            ActionController.postWeb(context, SubmitAdvInfoByWeb.class, params,
                    null);
        }



    }

}
