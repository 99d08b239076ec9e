/*
 * Pages a MyViewPager over prebuilt page views that are paired by index with Channel entries. When
 * a page is instantiated, a new PdfController is built for that page's channel and view and asked
 * for its data, and then the view is added to the container. When a page is destroyed, it is
 * removed and its pdf_image background is cleared. Because getItemPosition returns POSITION_NONE,
 * replacing the lists and notifying the pager rebuilds every page.
 */
package com.zenvadex.activity.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.zenvadex.activity.R;
import com.zenvadex.activity.controller.PdfController;
import com.zenvadex.activity.entity.HomePageAct;
import com.zenvadex.activity.view.HotAreaImageView;
import com.zenvadex.activity.view.MyViewPager;
import com.zenvadex.entity.Channel;
import com.zenvadex.utils.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * PDF加载adapter
 */
public class PdfViewPagerAdapter extends PagerAdapter {
	private static final int CACHE_PAGE_COUNT = 2;
	private HomePageAct homeAct;
	/**
	 * Page views indexed by position; getCount is based on this list, so channels needs at least
	 * as many entries.
	 */
	private List<View> views;
	private List<Channel> channels;
	private MyViewPager viewPager;

	public PdfViewPagerAdapter(HomePageAct homeAct) {
		this.homeAct = homeAct;
		this.views = new ArrayList<View>();
		this.channels = new ArrayList<Channel>();
		this.viewPager = homeAct.getPdfGallery();
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view = views.get(position);
		// Same index as the view; a channels list shorter than views throws
		// IndexOutOfBoundsException here.
		Channel channel = channels.get(position);
		// A new controller is created each time a page is instantiated, so a page that is
		// destroyed and brought back fetches its data again.
		PdfController pdfController = new PdfController(homeAct, channel, view);
		pdfController.getData();
		((MyViewPager) container).addView(view);
		// Returning the view itself as the page key is what makes the identity check in
		// isViewFromObject match.
		return view;
	}

    @Override
    public void destroyItem(View container, int position, Object object) {
        MLog.s("instant-->position= " + position);
        // The page itself is passed in, since setViews may already have swapped in new views.
        View view = (View) object;
        ((MyViewPager) container).removeView(view);
        if (view != null) {
            // The page layout is expected to contain a HotAreaImageView with id pdf_image, because
            // the cast and call assume it exists.
            HotAreaImageView imageView = (HotAreaImageView) view.findViewById(R.id.pdf_image);
            imageView.setBackgroundDrawable(null);
            // Clearing the background drops the view's reference to the page drawable, and
            // System.gc then asks the VM to collect it.
            System.gc();
        }
    }

	@Override
	public void finishUpdate(View arg0) {

	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity comparison, valid because instantiateItem returns the page view as its key.
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public void startUpdate(View arg0) {
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, and restoreState does nothing, so pages are rebuilt from the
		// current lists after a restore.
		return null;
	}

    /**
     * Makes the viewPager recreate every page when the data set changes.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

	public void setViews(List<View> views) {
		// Replaces the list without notifying; pair this call with setChannels in matching order
		// and then notify the pager.
		this.views = views;
	}

	public void setChannels(List<Channel> channels) {
		this.channels = channels;
	}

	public List<Channel> getChannels() {
		return channels;
	}

}
