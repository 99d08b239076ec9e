/*
 * Feedback screen: views come from a FeedBackAct wrapper, the back button closes the activity, and
 * ClickFeedBackSubmitListener, given the same wrapper, handles sending.
 */
package com.zenvadex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvadex.activity.entity.FeedBackAct;
import com.zenvadex.activity.listener.ClickFeedBackSubmitListener;

public class FeedBackActivity extends BaseActivity{
	private Button goBack;
	private Button submit;
	private TextView submitTab;
	private TextView questTab;
	private FeedBackAct backAct;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		backAct = new FeedBackAct(this);
		initLayout();
		setListener();
	}
	
	/**
	 * Fetches the views once so setListener, which runs after this, can attach handlers to them.
	 */
	private void initLayout(){
		goBack = backAct.getGoBack();
		submit = backAct.getSubmit();
		submitTab = backAct.getSubmitTab();
		questTab  = backAct.getQuestTab();
	}
	
	private void setListener(){
		goBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FeedBackActivity.this.finish();
			}
		});
		// The listener is given the wrapper, not the activity itself.
		submit.setOnClickListener(new ClickFeedBackSubmitListener(backAct));
	}
}
