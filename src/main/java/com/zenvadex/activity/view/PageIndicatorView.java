/*
 * Draws a right-aligned row of dots, one per page: white for the current page and gray for the
 * rest. Each setter invalidates the view so it redraws.
 */
package com.zenvadex.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under the headline carousel, the current page's dot filled white.
 */
public class PageIndicatorView extends View {

	private int totalPage;
	private int currentPage;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PageIndicatorView(Context context) {
		super(context);
	}

	public PageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
		// Resets to the first page when the new count leaves the current index out of range.
		if (currentPage >= totalPage) {
			currentPage = 0;
		}
		invalidate();
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Example: a height of 20 gives radius 5 and step 20. With 3 pages and width 200, x = 200
		// - 60 + 10 = 150, so the dots are centred at 150, 170 and 190.
		float radius = getHeight() / 4f;
		float step = radius * 4;
		float x = getWidth() - step * totalPage + step / 2;
		for (int i = 0; i < totalPage; i++) {
			paint.setColor(i == currentPage ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
