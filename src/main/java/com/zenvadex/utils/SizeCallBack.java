/*
 * Callback receiving a view's width and height, the screen width and an int array named size.
 */
package com.zenvadex.utils;

public interface SizeCallBack {
    void getViewSize(final int width, final int height, final int screenWidth, final int[] size);
}
