/*
 * Keeps the welcome screen's views, an ad item and two one-shot timers, each of which calls the
 * activity's goToIndex. The first fires after 4000 ms and also clears the go flag; the second
 * fires after 3000 ms without touching the flag. Each timer and its task can be scheduled once.
 * Stopping cancels and nulls both, after which the matching start call does nothing.
 */
package com.zenvadex.activity.entity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvadex.activity.R;
import com.zenvadex.activity.WelcomeActivity;
import com.zenvadex.entity.TopNews;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeAct {
	
	private WelcomeActivity context;
	
	private RelativeLayout imageLayout;
	private Button skipButton;
	private ImageView loadingImageView;
	
	/**
	 * Starts true. The first timer's task sets it false just before leaving the screen, and setGo
	 * lets callers change it at any time.
	 */
	private boolean go = true;
	
	private TopNews adv;
	
	private Timer timer;
	private TimerTask timerTask;
	
	private Timer timer2;
	private TimerTask timerTask2;
	
	public WelcomeAct(WelcomeActivity context) {
		this.context = context;
		
		this.imageLayout = (RelativeLayout) context.findViewById(R.id.welcome_image_layout);
		this.skipButton = (Button) context.findViewById(R.id.welcome_skip_btn);
		this.loadingImageView = (ImageView) context.findViewById(R.id.welcome_loading);
		
		timer = new Timer();
		// Runs on the Timer's own background thread, not the UI thread, so goToIndex is called
		// from that thread.
		timerTask = new TimerTask() {
			@Override
			public void run() {
				go = false;
				WelcomeAct.this.context.goToIndex();
			}
		};
		
		timer2 = new Timer();
		timerTask2 = new TimerTask() {
			@Override
			public void run() {
				WelcomeAct.this.context.goToIndex();
			}
		};

	}

	public WelcomeActivity getContext() {
		return context;
	}

	public RelativeLayout getImageLayout() {
		return imageLayout;
	}

	public Button getSkipButton() {
		return skipButton;
	}

	public ImageView getLoadingImageView() {
		return loadingImageView;
	}

	public boolean isGo() {
		return go;
	}

	public void setGo(boolean go) {
		this.go = go;
	}

	public void setAdv(TopNews adv) {
		this.adv = adv;
	}

	public TopNews getAdv() {
		return adv;
	}	
	
	/**
	 * Schedules the task once. A second call before stopTimer makes Timer.schedule throw
	 * IllegalStateException, because the task is already scheduled.
	 */
	public void startTimer() {
		if ( timer != null ) {
			timer.schedule(timerTask, 4000);
		}
	}
	
	/**
	 * Cancelling the Timer drops its pending task. Nulling both fields turns later startTimer or
	 * stopTimer calls into no-ops.
	 */
	public void stopTimer() {
		if ( timer != null ) {
			timer.cancel();
			timer = null;
		}
		
		if ( timerTask != null ) {
			timerTask.cancel();
			timerTask = null;
		}
	}
	
	/**
	 * Same one-shot rule as startTimer, with a 3000 ms delay; stopTimer2 only affects this pair.
	 */
	public void startTimer2() {
		if ( timer2 != null ) {
			timer2.schedule(timerTask2, 3000);
		}
	}
	
	public void stopTimer2() {
		if ( timer2 != null ) {
			timer2.cancel();
			timer2 = null;
		}
		
		if ( timerTask2 != null ) {
			timerTask2.cancel();
			timerTask2 = null;
		}
	}

	
}
