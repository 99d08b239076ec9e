package com.zenvadex.activity.entity;

import com.zenvadex.activity.MainActivityGroup;

/**
 * The history panel of the main screen. Its rows and icons live in MainAct; this holder gives the
 * history controllers the screen they belong to.
 */
public class HistoryPaperAct {

	private MainActivityGroup context;

	/**
	 * The screen passed in is kept for this holder's whole life and returned as is.
	 */
	public HistoryPaperAct(MainActivityGroup context) {
		this.context = context;
	}

	public MainActivityGroup getContext() {
		return context;
	}
}
