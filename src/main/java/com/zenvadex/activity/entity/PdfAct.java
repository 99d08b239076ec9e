/*
 * Prepares the full-page newspaper image screen. It finds the hot-area image and the back button,
 * sizes the image from CommonUtils.getPdfMetrics and centres it. When a tapped hot area reports
 * the news id this page was opened for, it closes the activity. Id, date and page number are
 * stored for the activity through setters.
 */
package com.zenvadex.activity.entity;

import android.widget.Button;
import android.widget.RelativeLayout;

import com.zenvadex.activity.PdfActivity;
import com.zenvadex.activity.R;
import com.zenvadex.activity.view.HotAreaImageView;
import com.zenvadex.utils.CommonUtils;

/**
 * 电子报大图
 * 
 */
public class PdfAct {
	private HotAreaImageView hotAreaImageView;
	private Button goBack;
	private String newsId;
	private String newsDate;
	private String pageNum;
	private int[] metrics;
	private PdfActivity context;
	private RelativeLayout.LayoutParams layout;

	public PdfAct(PdfActivity context) {
		super();
		this.context = context;

		hotAreaImageView = (HotAreaImageView) context
				.findViewById(R.id.detail_pdf_image);
		goBack = (Button) context.findViewById(R.id.detail_pdf_goback);

		metrics = CommonUtils.getPdfMetrics(context);
		// metrics[0] is used as the width and metrics[1] as the height.
		layout = new RelativeLayout.LayoutParams(metrics[0], metrics[1]);
		// -1 is RelativeLayout.TRUE, the value addRule expects for a rule such as
		// CENTER_IN_PARENT.
		layout.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		hotAreaImageView.setLayoutParams(layout);
		hotAreaImageView
				.setCallBack(new HotAreaImageView.CallBackAction() {

					@Override
					public void doAction(String newsId) {
						// newsId must be set through setNewsId before any hot area fires, since
						// equals is called on the stored id. A different id leaves the activity
						// open.
						if (PdfAct.this.newsId.equals(newsId)) {
							PdfAct.this.context.finish();
						}
					}
				});
	}

	public PdfActivity getContext() {
		return context;
	}

	public HotAreaImageView getHotAreaImageView() {
		return hotAreaImageView;
	}

	public Button getGoBack() {
		return goBack;
	}

	public int[] getMetrics() {
		return metrics;
	}

	public void setNewsDate(String newsDate) {
		this.newsDate = newsDate;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public String getNewsDate() {
		return newsDate;
	}

	public String getNewsId() {
		return newsId;
	}

	public String getPageNum() {
		return pageNum;
	}

}
