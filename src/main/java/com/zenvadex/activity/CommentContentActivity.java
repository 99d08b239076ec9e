/*
 * Lists the comments for one news item: the "newsid" and comment-count extras are read, the list
 * view is styled and the count header filled, a CommentContentController loads comments with isrec
 * "0", and the back and more buttons are wired.
 */
package com.zenvadex.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvadex.activity.controller.CommentContentController;
import com.zenvadex.activity.entity.CommentContentAct;
import com.zenvadex.activity.listener.ClickCommentBtnMoreListener;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.utils.CommonUtils;

public class CommentContentActivity extends BaseActivity {
	private Button comment_content_goback;
	private ListView lv_comment_content;
	private CommentContentAct contentAct;
	private CommentContentController commentController;
	private String newsId;
	private String isrec = "0";
	private ImageView iv_null_comment;
	private TextView tv_all_comment;
	private TextView tv_all_comment_count;
	private String comment_count;
	private Button moreButton;
	private ImageView iv_wonderful_comment_bg;
	private TextView tv_wonderful_comment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.comment_cotent);
		contentAct = new CommentContentAct(this);
		newsId = getIntent().getStringExtra("newsid");
		comment_count = getIntent().getStringExtra(ActionConstants.INTENT_NEWS_COMMENT_COUNT);
		contentAct.setNewsId(newsId);
		initLayout();
		getData(newsId,isrec);
		setListener();
		// super.onCreate runs last, so the base fields sp, app and screenType are not yet set
		// during the steps above and must not be used there.
		super.onCreate(savedInstanceState);
	}

	private void getData(String id, String isrec) {
		// The controller is made on first use and reused on later calls.
		if(null == commentController){
			commentController = new CommentContentController(contentAct);
		}
		commentController.getData(id, isrec);
	}

	
	private void initLayout() {
		comment_content_goback = contentAct.getComment_content_goback();
		lv_comment_content = contentAct.getLv_comment_content();
		// No divider, an empty background drawable and a cache colour hint of 0 let the list show
		// a transparent background, including while it scrolls.
		lv_comment_content.setDivider(null);
		lv_comment_content.setBackgroundDrawable(new BitmapDrawable());
		lv_comment_content.setCacheColorHint(0);
		tv_all_comment_count = contentAct.getTv_all_comment_count();
		moreButton = contentAct.getMoreButton();
		
		// With a count of 12 the header reads (共12条); a blank or missing count leaves the header
		// text as the layout defines it.
		if(!CommonUtils.isStrBlank(comment_count)){
			tv_all_comment_count.setText("(共"+comment_count+"条)");
		}

	}
	
	private void setListener(){
		comment_content_goback.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			CommentContentActivity.this.finish();
		}
	    });
		moreButton.setOnClickListener(new ClickCommentBtnMoreListener(contentAct));
	}
}
