/*
 * Shows a page image with polygon hot areas laid over it, each drawn by an inner overlay view.
 * loading clears the layout and shows a centred spinner. setPdfImage fetches the image through
 * ImageLoaderTask; its callback sets the image as background, replaces all children with one
 * overlay per area and enables touch handling. Touches are tested against each overlay's polygon,
 * and the area under the finger is darkened while pressed. On release, a near-stationary tap
 * reports that area's key through CallBackAction.
 */
package com.zenvadex.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zenvadex.entity.PdfImage;
import com.zenvadex.utils.CommonUtils;
import com.zenvadex.utils.ImageLoaderTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HotAreaImageView extends FrameLayout {
	private static final int ALPHA_CLICKED = 80;
	private static final int ALPHA_DEFAULT = 0;
	private Context context;
	private String currentId;
	private CallBackAction callBack;
	private CoverView selectView = null;
	private float lastX;
	private boolean loadComplete;
	private ProgressBar progressBar;
	private ImageLoaderTask imageLoader;
	public HotAreaImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		imageLoader = new ImageLoaderTask(context);
	}
	public void loading() {
		loadComplete = false;
		setBackgroundDrawable(null);
		removeAllViews();
		progressBar = new ProgressBar(context);
		FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout.gravity = Gravity.CENTER;
		addView(progressBar, layout);
	}
	public void setPdfImage(final PdfImage pdfImage, final String id) {
		int sampleSize = 1;
		imageLoader.loadDrawable(pdfImage.getImageUrl(), sampleSize, new ImageLoaderTask.ImageLoaderCallback(){

			@Override
			public void imageLoaded(Drawable imageDrawable) {
				setBackgroundDrawable(imageDrawable);
				// Drops the spinner, so from here every child is a CoverView, which onTouchEvent
				// casts each child to.
				removeAllViews();
				Map<String, List<String[]>> points = pdfImage.getAreas();
				Iterator<String> itr = points.keySet().iterator(); 
				if (CommonUtils.isStrBlank(currentId)) {
					currentId = id;
				}
				while(itr.hasNext()) {
					String newsId = itr.next();
					List<String[]> areas = points.get(newsId);
					List<PointF> ps = new ArrayList<PointF>();
					for(int i = 0; i < areas.size(); i++) {
						String[] pointArr = areas.get(i);
						// Vertices arrive as string pairs of x and y. Entries of any other length
						// are skipped, and a non-numeric value throws NumberFormatException.
						if(pointArr.length == 2) {
							ps.add(new PointF(Float.parseFloat(pointArr[0]), Float.parseFloat(pointArr[1])));
						}
					}
					CoverView cImageView = new CoverView(context, ps, newsId, id);
					addView(cImageView);
				}
				loadComplete = true;
			}
		});
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		if (loadComplete) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				PointF pointF = new PointF();
				pointF.set(lastX, event.getY());
				// Every overlay under the point is tested, so when areas overlap, the last
				// matching child becomes selectView.
				for (int i = 0; i < getChildCount(); i++) {
					CoverView cImageView = (CoverView) getChildAt(i);
					List<PointF> ps = cImageView.getPs();
					if (isPolygonContainPoint(pointF, ps)) {
						// Only the area whose key matches currentId can be pressed, or any area
						// when currentId is blank.
						if (CommonUtils.isStrBlank(currentId)	|| currentId.equals(cImageView.getNewsId())) {
							cImageView.setAlpha(ALPHA_CLICKED);
							cImageView.invalidate();
							selectView = cImageView;
						}
					}
				}
				
				break;
	
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (selectView != null) {
					selectView.setAlpha(ALPHA_DEFAULT);
					selectView.invalidate();
					// A release less than 12 pixels horizontally from the press counts as a tap; a
					// longer horizontal drag only clears the highlight.
					if(Math.abs(lastX - event.getX()) < 12){
						callBack.doAction(selectView.getNewsId());
					}
					selectView = null;
				}
				break;
			default:
				result = super.onTouchEvent(event);
				break;
			}
		}
		return result;
	}
	
	/**
	 * Ray casting: counts the edges crossed by a ray going right from the point, and an odd count
	 * means inside. Each edge spans its lower y inclusively and its upper y exclusively, so a
	 * vertex shared by two edges is counted once; horizontal edges are skipped. Example: for
	 * square (0,0),(10,0),(10,10),(0,10) and point (5,5), the edge at x=10 is crossed but the edge
	 * at x=0 is not, so nCross=1 and the point is inside.
	 */
	private boolean isPolygonContainPoint(PointF pointF, List<PointF> vertexPointFs) {
		boolean result = true;
		int nCross = 0;  
		for (int i = 0; i < vertexPointFs.size(); i++) {  
			PointF p1 = vertexPointFs.get(i);  
			PointF p2 = vertexPointFs.get((i + 1) % vertexPointFs.size());  
			if (p1.y == p2.y) {
				continue;
			}
			if (pointF.y < Math.min(p1.y, p2.y)) {
				continue;  
			}
			if (pointF.y >= Math.max(p1.y, p2.y)) {
				continue;  
			}
			double x = (double)(pointF.y - p1.y) * (p2.x - p1.x) / (p2.y - p1.y) + p1.x;  
			if(x > pointF.x){
				nCross++;  
			}
		}
		if(!(nCross % 2 == 1))	{
			result = false;
		}
		
		return result;  
	}	
	
	public interface CallBackAction {
		void doAction(String newsId);
	}
	
	public void setCallBack(CallBackAction callBack) {
		this.callBack = callBack;
	}
	
	
	private class CoverView extends View{
		private int alpha = ALPHA_DEFAULT;
		private int alphaSelect = ALPHA_CLICKED;
		private List<PointF> ps;
		private String newsId;
		private String id;
		
		public CoverView(Context context, List<PointF> ps, String newsId, String id) {
			super(context);
			this.ps = ps;
			this.newsId = newsId;
			this.id = id;
		}
		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			Path path = new Path();
			for(int i = 0; i < ps.size(); i++) {
				PointF p = ps.get(i);
				if (p != null) {
					if(i == 0) {
						path.moveTo(p.x, p.y);
					} else {
						path.lineTo(p.x, p.y);
					}
				}
			}
			path.close();
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.DKGRAY);
			// An overlay whose key equals the page id is always shaded at ALPHA_CLICKED. Any other
			// overlay stays invisible at alpha 0 until it is pressed.
			if (id.equals(newsId)) {
				paint.setAlpha(alphaSelect);
			} else {
				paint.setAlpha(alpha);
			}
			canvas.drawPath(path, paint);
		}
		public List<PointF> getPs() {
			return ps;
		}
		public String getNewsId() {
			return newsId;
		}
		public void setAlpha(int alpha) {
			this.alpha = alpha;
		}
	}
	public void setProgressBarGone(){
		removeView(progressBar);
	}
}
