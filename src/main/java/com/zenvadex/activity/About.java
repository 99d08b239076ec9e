/*
 * Shows the about layout and fills the version line by formatting the app_about_version string
 * with the installed version name from CommonUtils. Tapping the go-back button closes the screen.
 */
package com.zenvadex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvadex.utils.CommonUtils;

/**
 * About screen: the app's text and its version name.
 */
public class About extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		TextView version = (TextView) findViewById(R.id.about_version);
		version.setText(getString(R.string.app_about_version, CommonUtils.getCurrentVersionName(this)));
		Button goBack = (Button) findViewById(R.id.about_goback);
		goBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
