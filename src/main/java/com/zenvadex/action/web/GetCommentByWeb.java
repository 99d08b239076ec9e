package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.controller.IResultListener;
import com.zenvadex.entity.Comment;
import com.zenvadex.manager.CommentManager;
import com.zenvadex.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetCommentByWeb extends BaseWebAction {

    private CommentManager manager;
    private IResultListener resultListener;
    private String newsId, count, isrec;

    @Override
    public void onExecute(Context context, Map<String, Object> parameter,
                             IResultListener resultListener) {
        resultListener.onStart();
        this.resultListener = resultListener;
        try {
            if (parameter != null) {
                newsId = (String) parameter.get("newsid");
                count = (String) parameter.get("count");
                isrec = (String) parameter.get("comment_isrec");
            }
            manager = CommentManager.getInstance();
            GetCommentAsyncTask task = new GetCommentAsyncTask();
            task.execute();
        } catch (Exception e) {
            resultListener.onFail(3000);
        }
    }

    class GetCommentAsyncTask extends AsyncTask<Void, Void, List<Comment>> {

        @Override
        protected List<Comment> doInBackground(Void... params) {
            List<Comment> commentList = null;
            try {
                commentList = manager.getCommentListByWeb(newsId, count, null,
                        isrec);
            } catch (Exception e) {
            }
            return commentList;
        }

        @Override
        protected void onPostExecute(List<Comment> result) {
            if (!CommonUtils.isListBlank(result)) {
                Map<String, Object> results = new HashMap<String, Object>();
                results.put("comment_list_by_web", result);
                resultListener.onFinish(results);
            } else {
                resultListener.onFail(3000);
            }
        }
    }

}
