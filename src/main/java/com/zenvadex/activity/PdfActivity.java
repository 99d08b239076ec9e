/*
 * Shows the page view for one news item. The news id, page number and date from the intent are
 * stored in a PdfAct, then a PdfDetailController built on that same object loads the data.
 * initLayout has to run before getData so the controller finds these values already set.
 */
package com.zenvadex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenvadex.activity.controller.PdfDetailController;
import com.zenvadex.activity.entity.PdfAct;

public class PdfActivity extends BaseActivity {
	private String newsId;
	private String pageNum;
	private PdfAct pdfAct;
	private Button goBack;
	private PdfDetailController controller;
	private String newsDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_pdf);
		pdfAct = new PdfAct(this);
		initLayout();
		getData();
	}

	private void initLayout() {
		newsId = getIntent().getStringExtra("newsid");
		pageNum = getIntent().getStringExtra("pagenum");
		newsDate = getIntent().getStringExtra("date");
		pdfAct.setNewsId(newsId);
		pdfAct.setNewsDate(newsDate);
		pdfAct.setPageNum(pageNum);
		goBack = pdfAct.getGoBack();
		goBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void getData() {
		// The controller is created only once and is reused if getData runs again.
		if (controller == null) {
			controller = new PdfDetailController(pdfAct);
		}
		controller.getData();
	}
}
