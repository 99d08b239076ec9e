/*
 * Holds the views and data of the screen that shows one Weibo post, so the WeiboContentActivity
 * and its helpers can share them through one object. The constructor fetches ten views from the
 * activity by id. The post data (weiboContent, weiboId, the Weibo object, bmiddle_pic and
 * weiboText) and the list view start null and change only through their setters. Each field has a
 * getter and most have setters, so any holder of this object can swap a view or value that other
 * holders will then read.
 */
package com.zenvadex.activity.entity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvadex.activity.R;
import com.zenvadex.activity.WeiboContentActivity;
import com.zenvadex.entity.WeiboContent;
import com.zenvadex.share.sina.Weibo;

public class WeiboContentAct {

	private WeiboContentActivity context;
	/**
	 * Null until setWeiboContent is called, since the constructor never sets it.
	 */
	private WeiboContent weiboContent;
	private String weiboId; 
	private Weibo weibo;
	/**
	 * Both strings start null and only change through setBmiddle_pic and setWeiboText.
	 */
	private String bmiddle_pic,weiboText;
	/**
	 * Not looked up by the constructor, so getLv_weibo_content returns null until
	 * setLv_weibo_content supplies a list.
	 */
	private ListView lv_weibo_content;


	private ImageView iv_weibo_content_comment;
	private ImageView iv_weibo_content_repost;
	private Button bt_back_weibo_content;
	private ImageView iv_weibo_image;
	private TextView tv_weibo_content;
	private TextView tv_weibo_commentlists;
	private LinearLayout ll_weibo_commentlists;
	private LinearLayout ll_datail_retweeted_status;
	private TextView tv_detail_retweeted_status;
	private ImageView iv_detail_retweeted_status;

	/**
	 * Static and protected, so it is shared by every instance and readable without one through
	 * getLogTag.
	 */
	protected static final String LOG_TAG = "WeiboContentActivity";

	/**
	 * Looks up each widget once. If it runs before the activity's content view is set,
	 * findViewById returns null and every view getter then hands out null.
	 */
	public WeiboContentAct(WeiboContentActivity context) {
		this.context = context;

		ll_weibo_commentlists = (LinearLayout) context.findViewById(R.id.ll_weibo_commentlists);
		tv_weibo_content = (TextView) context.findViewById(R.id.tv_weibo_content);
		iv_weibo_image = (ImageView) context.findViewById(R.id.iv_weibo_image);
		bt_back_weibo_content = (Button) context.findViewById(R.id.bt_back_weibo_content);
		iv_weibo_content_comment = (ImageView) context.findViewById(R.id.iv_weibo_content_comment);
		iv_weibo_content_repost = (ImageView) context.findViewById(R.id.iv_weibo_content_repost);
		tv_weibo_commentlists = (TextView) context.findViewById(R.id.tv_weibo_commentlists);
		ll_datail_retweeted_status = (LinearLayout) context.findViewById(R.id.ll_datail_retweeted_status);
		tv_detail_retweeted_status = (TextView) context.findViewById(R.id.tv_detail_retweeted_status);
		iv_detail_retweeted_status = (ImageView) context.findViewById(R.id.iv_detail_retweeted_status);
	}

	public LinearLayout getLl_datail_retweeted_status() {
		return ll_datail_retweeted_status;
	}

	/**
	 * Replacing a view here only changes the reference this object hands out, and the view already
	 * in the layout is left untouched; the other view setters behave the same way.
	 */
	public void setLl_datail_retweeted_status(
			LinearLayout ll_datail_retweeted_status) {
		this.ll_datail_retweeted_status = ll_datail_retweeted_status;
	}

	public TextView getTv_detail_retweeted_status() {
		return tv_detail_retweeted_status;
	}

	public void setTv_detail_retweeted_status(TextView tv_detail_retweeted_status) {
		this.tv_detail_retweeted_status = tv_detail_retweeted_status;
	}

	public ImageView getIv_detail_retweeted_status() {
		return iv_detail_retweeted_status;
	}

	public void setIv_detail_retweeted_status(ImageView iv_detail_retweeted_status) {
		this.iv_detail_retweeted_status = iv_detail_retweeted_status;
	}


	public TextView getTv_weibo_commentlists() {
		return tv_weibo_commentlists;
	}

	public void setTv_weibo_commentlists(TextView tv_weibo_commentlists) {
		this.tv_weibo_commentlists = tv_weibo_commentlists;
	}

	public WeiboContentActivity getContext() {
		return context;
	}

	/**
	 * Changes only the activity returned by getContext. The views are not looked up again, so they
	 * stay those found through the first activity.
	 */
	public void setContext(WeiboContentActivity context) {
		this.context = context;
	}
	
	public WeiboContent getWeiboContent() {
		return weiboContent;
	}

	public Button getBt_back_weibo_content() {
		return bt_back_weibo_content;
	}

	public void setBt_back_weibo_content(Button bt_back_weibo_content) {
		this.bt_back_weibo_content = bt_back_weibo_content;
	}

	public ImageView getIv_weibo_content_comment() {
		return iv_weibo_content_comment;
	}

	public void setIv_weibo_content_comment(ImageView iv_weibo_content_comment) {
		this.iv_weibo_content_comment = iv_weibo_content_comment;
	}

	public ImageView getIv_weibo_content_repost() {
		return iv_weibo_content_repost;
	}

	public void setIv_weibo_content_repost(ImageView iv_weibo_content_repost) {
		this.iv_weibo_content_repost = iv_weibo_content_repost;
	}

	public void setWeiboContent(WeiboContent weiboContent) {
		this.weiboContent = weiboContent;
	}

	public String getWeiboId() {
		return weiboId;
	}

	public void setWeiboId(String weiboId) {
		this.weiboId = weiboId;
	}

	public TextView getTv_weibo_content() {
		return tv_weibo_content;
	}

	public void setTv_weibo_content(TextView tv_weibo_content) {
		this.tv_weibo_content = tv_weibo_content;
	}

	public ImageView getIv_weibo_image() {
		return iv_weibo_image;
	}

	public void setIv_weibo_image(ImageView iv_weibo_image) {
		this.iv_weibo_image = iv_weibo_image;
	}

	public ListView getLv_weibo_content() {
		return lv_weibo_content;
	}

	public LinearLayout getLl_weibo_commentlists() {
		return ll_weibo_commentlists;
	}

	public void setLl_weibo_commentlists(LinearLayout ll_weibo_commentlists) {
		this.ll_weibo_commentlists = ll_weibo_commentlists;
	}

	public void setLv_weibo_content(ListView lv_weibo_content) {
		this.lv_weibo_content = lv_weibo_content;
	}

	public static String getLogTag() {
		return LOG_TAG;
	}

	public Weibo getWeibo() {
		return weibo;
	}

	public void setWeibo(Weibo weibo) {
		this.weibo = weibo;
	}


	public String getBmiddle_pic() {
		return bmiddle_pic;
	}

	public void setBmiddle_pic(String bmiddle_pic) {
		this.bmiddle_pic = bmiddle_pic;
	}

	public String getWeiboText() {
		return weiboText;
	}

	public void setWeiboText(String weiboText) {
		this.weiboText = weiboText;
	}
}
