/*
 * Opens the comment list for the current news item when the network check passes. It passes the
 * news id and the comment count that were read when the listener was built. Otherwise it shows a
 * short error toast and logs the failure.
 */
package com.zenvadex.activity.listener;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.zenvadex.activity.CommentContentActivity;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.NewsDetailAct;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.utils.CommonUtils;
import com.zenvadex.utils.MLog;

public class ClickCommentMoreBtnListener implements OnClickListener {

	private NewsDetailActivity context; 
	
	private String channelId;
	
	private String newsId;
	
	private String commentCount;
 	
	public ClickCommentMoreBtnListener(NewsDetailAct detailAct,String commentCount) {
		// The id, channel and context are read from detailAct once here, so later changes on the
		// detail screen are not seen by this listener.
		this.newsId = detailAct.getNewsId();
		this.channelId = detailAct.getChannelId();
		this.context = detailAct.getContext();
		this.commentCount = commentCount;
	}
 
	@Override
	public void onClick(View v) {
		if(CommonUtils.checkNetwork(context)){
			Intent intent = new Intent(context,CommentContentActivity.class);
			// The "newsid" key is a plain literal, the same one the favorites list uses when it
			// opens NewsDetailActivity.
			intent.putExtra("newsid", newsId);
			intent.putExtra(ActionConstants.INTENT_NEWS_COMMENT_COUNT, commentCount);
			context.startActivity(intent);
		}else{
			Toast.makeText(context, R.string.error_data_message, Toast.LENGTH_SHORT).show();
			MLog.s("error_data_message:::ClickCommentMoreBtnListener");
		}
	}

}
