/*
 * Plays the video whose address is in the "videoUrl1" intent extra, with standard playback
 * controls, starting as soon as the layout is set.
 */
package com.zenvadex.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the article's video, extra "videoUrl1".
 */
public class VideoViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_detail);
		VideoView videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl1")));
		videoView.requestFocus();
		videoView.start();
	}
}
