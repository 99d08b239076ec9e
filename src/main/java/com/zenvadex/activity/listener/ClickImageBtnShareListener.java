/*
 * Builds the share map for the image viewer and opens the same share-target picker the news detail
 * screen uses, handing the choice to ItemClickDetailShareListener. Unlike the news flow, the SMS
 * and post text are one share_sms_text message, the image URL is passed as the picture, and the
 * map has no title entry.
 */
package com.zenvadex.activity.listener;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvadex.activity.ImageActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.view.MyAlert;
import com.zenvadex.entity.ImageAct;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class ClickImageBtnShareListener implements OnClickListener {
	private ImageAct imgAct;

	private ImageActivity context;

	private Map<String, Object> dataMap;

	public ClickImageBtnShareListener(ImageAct imgAct) {
		this.imgAct = imgAct;
		this.context = imgAct.getContext();
	}

	@Override
	public void onClick(View v) {
		String imageUrl = imgAct.getImageUrl();
		String url = imgAct.getUrl();
		// The title is wrapped in 【】 first; MessageFormat then fills placeholder {0} with it and
		// {1} with the page URL.
		String title = "【" + imgAct.getTitle() + "】";
		String weiboShareContent = MessageFormat.format(this.context
				.getString(R.string.share_sms_text), title, url);
		dataMap = new HashMap<String, Object>();
		dataMap.put("activity", "Image");
		dataMap.put("context", this.context);
		dataMap.put("sp", imgAct.getSp());
		dataMap.put("smsContent", weiboShareContent);
		dataMap.put("weiboShareContent", weiboShareContent);
		dataMap.put("url", url);
		dataMap.put("picture", imageUrl);

		// The icon order must match detail_share_item, since the picked index drives the switch in
		// ItemClickDetailShareListener.
		int[] iconItems = { R.drawable.share_item_wx,
				R.drawable.share_item_pyq, R.drawable.share_item_yx,
				R.drawable.share_item_yfriend,
				R.drawable.share_item_rm, R.drawable.share_item_sina,
				R.drawable.share_item_tencent,
				R.drawable.share_item_message, };
		String[] titleItems = this.context.getResources().getStringArray(
				R.array.detail_share_item);
		MyAlert.showAlert2(this.context, iconItems, titleItems,
				new ItemClickDetailShareListener(dataMap));
	}
}
