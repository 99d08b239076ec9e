/*
 * Builds the share payload for a news article and opens the share-target picker. Nothing happens
 * until the detail screen has a non-blank title and a loaded NewsDetail. The title, URL and body
 * are then trimmed and two texts are composed into a string-keyed map that
 * ItemClickDetailShareListener reads. Icons and detail_share_item titles pair by index, which
 * becomes its whichButton.
 */
package com.zenvadex.activity.listener;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenvadex.activity.NewsDetailActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.entity.NewsDetailAct;
import com.zenvadex.activity.view.MyAlert;
import com.zenvadex.entity.NewsDetail;
import com.zenvadex.utils.CommonUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class ClickDetailBtnShareListener implements OnClickListener {
	private NewsDetailAct detailAct;
	private Map<String, Object> dataMap;
	private NewsDetail newsDetail;
	private NewsDetailActivity context;

	public ClickDetailBtnShareListener(NewsDetailAct detailAct) {
		this.detailAct = detailAct;
		this.context = detailAct.getContext();
	}

	@Override
	public void onClick(View v) {
		if(!CommonUtils.isStrBlank(detailAct.getNewsTitle())){
			newsDetail = detailAct.getNewsDetail();
			if (newsDetail != null) {
				dataMap = new HashMap<String, Object>();
				String title = newsDetail.getTitle().trim();
				// The full-width ideographic space is removed separately, because trim() only
				// strips characters up to U+0020.
				String url = newsDetail.getShareUrl().trim().replace("　", "");
				String s = "【" + title + "】\n" + newsDetail.getContent().trim().replace("　", "");
				String smsContent = MessageFormat.format(this.context
						.getString(R.string.share_sms_text), "【" + title + "】", url);
				// The preview is capped at 60 characters including the 【title】 prefix and newline.
				// For example, a 20-character title and 100-character body give 123 characters,
				// which are cut to 60 before "... -->详见：" and the URL are appended.
				if (s.length() > 60) {
					s = s.substring(0, 60);
				}
				String weiboShareContent = new StringBuilder(s).append("... -->详见：")
						.append(url).toString();

				dataMap.put("activity", "News");
				dataMap.put("context", this.context);
				dataMap.put("sp", detailAct.getSp());
				dataMap.put("weiboShareContent", weiboShareContent);
				dataMap.put("url", url);
				dataMap.put("smsContent", smsContent);
				// The "picture" key is present but null, so news shares carry no image.
				dataMap.put("picture", null);
				dataMap.put("title", title);

				int[] iconItems = { R.drawable.share_item_wx,
						R.drawable.share_item_pyq, R.drawable.share_item_yx,
						R.drawable.share_item_yfriend,
						R.drawable.share_item_rm, R.drawable.share_item_sina,
						R.drawable.share_item_tencent,
						R.drawable.share_item_message, };
				String[] titleItems = this.context.getResources()
						.getStringArray(R.array.detail_share_item);

				MyAlert.showAlert2(this.context, iconItems,
						titleItems, new ItemClickDetailShareListener(dataMap));
			}
		}
	}

}
