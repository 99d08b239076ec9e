/*
 * Loads the comment list for one news item. onExecute copies the news id, comment count and isrec
 * flag from the parameter map. GetCommentAsyncTask then calls CommentManager.getCommentListByWeb
 * on a background thread, and onPostExecute reports the list to the stored listener.
 */
package com.zenvadex.action.web;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvadex.common.ActionConstants;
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
                newsId = (String) parameter.get(ActionConstants.INTENT_NEWSID_KEY);
                // The count is kept as a string and passed unchanged as the second argument of the
                // manager call.
                count = (String) parameter.get(ActionConstants.COMMENT_NUMBER);
                isrec = (String) parameter.get(ActionConstants.COMMENT_ISREC);
            }
            manager = CommentManager.getInstance();
            GetCommentAsyncTask task = new GetCommentAsyncTask();
            task.execute();
        } catch (Exception e) {
            resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
        }
    }

    class GetCommentAsyncTask extends AsyncTask<Void, Void, List<Comment>> {

        @Override
        protected List<Comment> doInBackground(Void... params) {
            List<Comment> commentList = null;
            try {
                // The third argument is null for this load; GetMoreCommentByWeb passes a comment
                // id in that slot.
                commentList = manager.getCommentListByWeb(newsId, count, null,
                        isrec);
            } catch (Exception e) {
            }
            return commentList;
        }

        @Override
        protected void onPostExecute(List<Comment> result) {
            // Lists rejected by CommonUtils.isListBlank end in onFail with SHOW_DATA_EMPTY, the
            // same code the catch in onExecute sends.
            if (!CommonUtils.isListBlank(result)) {
                Map<String, Object> results = new HashMap<String, Object>();
                results.put(ActionConstants.GET_COMMENT_LIST_BY_WEB, result);
                resultListener.onFinish(results);
            } else {
                resultListener.onFail(ActionConstants.SHOW_DATA_EMPTY);
            }
        }
    }

}
