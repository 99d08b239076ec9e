package com.zenvadex.utils;

/**
 * Sizes the three children of SlideHorizontalScrollView: the left menu is leftWidth wide, the
 * content fills the screen, and the right menu leaves rightGap of the content showing.
 */
public class SizeCallBackForMenu implements SizeCallBack {

	private int leftWidth;
	private int rightGap;

	public SizeCallBackForMenu(int leftWidth, int rightGap) {
		this.leftWidth = leftWidth;
		this.rightGap = rightGap;
	}

	@Override
	public void getViewSize(int index, int width, int height, int[] size) {
		// size[0] is the width and size[1] the height; every child takes the full height.
		size[1] = height;
		if (index == 0) {
			size[0] = leftWidth;
		} else if (index == 2) {
			// For example, a 480-wide screen with rightGap 80 gives the right menu 400, leaving 80
			// of the content in view.
			size[0] = width - rightGap;
		} else {
			size[0] = width;
		}
	}
}
