/*
 * Shows the first-launch guide as a ViewPager of full-screen images taken from GUIDE_PICTURES.
 * Only the last page gets a click listener. That listener starts MainActivityGroup and finishes
 * this screen, so pressing back never returns to the guide.
 */
package com.zenvadex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * First-launch guide: pages through the guide pictures; tapping the last one opens the main
 * screen.
 */
public class GuideActivity extends BaseActivity {

	/**
	 * Page count and page order both come from this array. Adding an entry adds a page, and the
	 * tap-to-continue moves to whichever entry is last.
	 */
	private static final int[] GUIDE_PICTURES = { R.drawable.a1, R.drawable.a2, R.drawable.a3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
		viewPager.setAdapter(new GuidePagerAdapter());
	}

	private void goToMain() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivityGroup.class);
		startActivity(intent);
		finish();
	}

	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return GUIDE_PICTURES.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(GuideActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setImageResource(GUIDE_PICTURES[position]);
			// With three pictures, only position 2 is clickable; the earlier pages can only be
			// swiped.
			if (position == GUIDE_PICTURES.length - 1) {
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						goToMain();
					}
				});
			}
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the exact view that instantiateItem returned, the same object
			// isViewFromObject matches by identity.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
