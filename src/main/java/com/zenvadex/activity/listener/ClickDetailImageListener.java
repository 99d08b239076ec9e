/*
 * Opens ImageActivity for a tapped image, passing the image URL, page URL and title that were
 * fixed at construction. The click is ignored while the detail screen has no NewsDetail loaded.
 */
package com.zenvadex.activity.listener;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenvadex.activity.ImageActivity;
import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.entity.NewsDetailAct;
import com.zenvadex.entity.NewsDetail;

public class ClickDetailImageListener implements OnClickListener {

	private NewsDetailAct detailAct;

	private String url;
	
	private String imageUrl;
	
	private String title;
	
	private NewsDetailActivity context;
	
	public ClickDetailImageListener(NewsDetailAct detailAct,String url,String imageUrl,String title) {
		this.detailAct = detailAct;
		this.context = detailAct.getContext();
		this.imageUrl = imageUrl;
		this.url = url;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		// NewsDetail is read again on every click rather than cached, so the check reflects the
		// current load state.
		NewsDetail newsDetail = detailAct.getNewsDetail();
		if(newsDetail != null){
			Intent intent = new Intent(context,ImageActivity.class);
			intent.putExtra("image_url", imageUrl);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			context.startActivity(intent);
		}
	}

}
