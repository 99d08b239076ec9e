/*
 * Switches the feedback screen to its question tab. The question tab turns red, the submit tab
 * turns light gray, the submit layout is hidden and the question scroll view is shown. The four
 * views are fetched from backAct once, so they must exist when the listener is created.
 */
package com.zenvadex.activity.listener;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvadex.activity.entity.FeedBackAct;

public class ClickFeedBackTabQuestListener implements OnClickListener {
	private TextView submitTab;
	private ScrollView questLayout;
	private TextView questTab;
	private LinearLayout submitLayout;

	public ClickFeedBackTabQuestListener(FeedBackAct backAct) {
		this.submitTab = backAct.getSubmitTab();
		this.questLayout = backAct.getQuestLayout();
		this.questTab = backAct.getQuestTab();
		this.submitLayout = backAct.getSubmitLayout();
	}

	@Override
	public void onClick(View v) {
		this.submitTab.setBackgroundColor(Color.LTGRAY);
		this.questTab.setBackgroundColor(Color.RED);
		// INVISIBLE keeps the hidden layout's space reserved, unlike GONE.
		this.submitLayout.setVisibility(View.INVISIBLE);
		this.questLayout.setVisibility(View.VISIBLE);
	}
}
