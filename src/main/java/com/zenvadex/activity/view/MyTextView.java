/*
 * Extends TextView with only the code and XML constructors, so it behaves like a plain TextView.
 */
package com.zenvadex.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The article's "write a comment" box.
 */
public class MyTextView extends TextView {

	public MyTextView(Context context) {
		super(context);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
