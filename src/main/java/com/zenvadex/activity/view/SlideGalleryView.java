/*
 * Wraps a gallery of top news items with a page indicator and a caption. The constructor inflates
 * the layout named by styleable index 0, which must contain the gallery, indicator and title
 * views. After setElementCreator, layoutByData pulls the adapter, item list, page count and scroll
 * view from the creator. From then on, the selection listener keeps the caption and indicator in
 * step with the shown item and reports ad impressions.
 */
package com.zenvadex.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvadex.action.web.SubmitAdvInfoByWeb;
import com.zenvadex.activity.R;
import com.zenvadex.activity.adapter.MyGalleryAdapter;
import com.zenvadex.common.ActionConstants;
import com.zenvadex.controller.ActionController;
import com.zenvadex.entity.TopNews;
import com.zenvadex.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlideGalleryView extends RelativeLayout {
	private Context context;
	private MyGallery gallery;
	private MyGalleryAdapter adapter;
	private PageIndicatorView indicatorView;
	private TextView textView;
	private RelativeLayout mainLayout;
	private SlideGalleryCreator elementCreator;
	
	private List<TopNews> datas;
	private int layoutId;
	
	public SlideGalleryView(Context context,AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideGalleryView);
		layoutId = typedArray.getResourceId(0, 0);
		typedArray.recycle();
		initLayout();
	}
	
	private void initLayout()
	{
		LayoutInflater mInflater = LayoutInflater.from(context);
		mainLayout = (RelativeLayout)mInflater.inflate(layoutId, null);
		addView(mainLayout);
		
		gallery = (MyGallery)mainLayout.findViewById(R.id.slide_mygallery);
		indicatorView = (PageIndicatorView)mainLayout.findViewById(R.id.slide_indicator);
		textView = (TextView)mainLayout.findViewById(R.id.slide_title);
		
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the creator's item list, which layoutByData must already have
				// loaded into datas.
				TopNews topNews = datas.get(position);
				// An item without a title hides both caption and indicator; a titled item shows
				// them and moves the indicator to this position.
				if (CommonUtils.isStrBlank(topNews.getTitle())) {
					indicatorView.setVisibility(View.GONE);
					textView.setVisibility(View.GONE);
				} else {
					indicatorView.setVisibility(View.VISIBLE);
					textView.setVisibility(View.VISIBLE);
					indicatorView.setCurrentPage(position);
					textView.setText(topNews.getTitle());
				}
				// Each time an item with a non-blank ad flag is selected, it is reported as an ad
				// view. The report sends its news id, its comment count under the NEWS_DATE key
				// and the AD_VIEW type.
				if (!CommonUtils.isStrBlank(topNews.getAdFlag())) {
					Map<String, Object> params = new HashMap<String, Object>();
					params.put(ActionConstants.INTENT_NEWSID_KEY, topNews.getNewsId());
					params.put(ActionConstants.NEWS_DATE, topNews.getCommentCount());
					params.put(ActionConstants.NEWS_TYPE, ActionConstants.AD_VIEW);
					ActionController.postWeb(context, SubmitAdvInfoByWeb.class, params, null);
				} 
			}
	
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}
	
	/**
	 * Requires setElementCreator first and a non-empty item list, since item 0 supplies the
	 * initial caption while the caption is still blank.
	 */
	public void layoutByData()
	{
		adapter = elementCreator.getAdapter();
		datas = adapter.getDatas();
		gallery.setAdapter(adapter);
		indicatorView.setTotalPage(elementCreator.getCount());
		gallery.setScrollView(elementCreator.getScrollView());
		
		if (CommonUtils.isStrBlank(textView.getText().toString())) {
			textView.setText(datas.get(0).getTitle());
			indicatorView.setCurrentPage(0);
		}
	}
	
	public void setElementCreator(SlideGalleryCreator elementCreator) {
		this.elementCreator = elementCreator;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
	{
		gallery.setOnItemClickListener(listener);
	}

	public interface SlideGalleryCreator
	{
		int getCount();
		MyGalleryAdapter getAdapter();
		SlideHorizontalScrollView getScrollView();
	}
}
