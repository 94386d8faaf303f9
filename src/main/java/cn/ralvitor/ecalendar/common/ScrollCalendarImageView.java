/*
 * Shows a slice of a bitmap, stretched to fill the view, that slides with the view's vertical
 * position in the window. init fixes the top and bottom positions between which the slice moves.
 * onDraw maps the current position to a slice offset, while scrollInvalidate and setData only
 * request redraws so that the slice is picked again.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.ralvitor.ecalendar.manager.CommonUtils;

public class ScrollCalendarImageView extends View {
	public static final int VIEW_HEIGHT = 120;
	private Context context;
	private int topBound, bottomBound;
	private Bitmap bitmap;
	public ScrollCalendarImageView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		this.context = context;
		init();
	}

	public ScrollCalendarImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		this.context = context;
        init();
    }
	public ScrollCalendarImageView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
		setWillNotDraw(false);
		// Top bound is the status bar plus 50dp and 70dp; bottom bound is the screen height less
		// 50dp and the view's 120dp height.
		topBound = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 50) + CommonUtils.dip2px(context, 70);
		bottomBound = AppConstants.main_screenHeight - CommonUtils.dip2px(context, 50) - CommonUtils.dip2px(context, ScrollCalendarImageView.VIEW_HEIGHT);
	}
	
	public boolean checkIsItemLocalRight(int topLimit, int bottomLimit) {
		boolean isRight = false;
		int[] local = new int[2];
		try {
			getLocationOnScreen(local);
			// True when the screen y lies between topLimit minus the height and bottomLimit, and x
			// between minus the width and screen width minus the width; an exception leaves it
			// false.
			if (local[1] >= topLimit - getHeight() && local[1] <= bottomLimit && local[0] >= -getWidth() && local[0] <= AppConstants.main_screenWidth - getWidth())
				isRight = true;
			else
				isRight = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isRight;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int[] local = new int[2];

		getLocationInWindow(local);
		int realWidth = getWidth();
		int realHeight = getHeight();
		if (bitmap == null)
			return;
		int bitmapWidth = bitmap.getWidth();
		// Slice height keeps the view's aspect ratio: a 600-pixel-wide bitmap in a 300x120 view
		// gives a 240-pixel slice.
		int bitmapHeight = (bitmapWidth * realHeight) / realWidth;
		// Pick the slice of the bitmap according to the view's vertical position between the bounds
		int startY = (((bottomBound - local[1]) * (bitmap.getHeight() - bitmapHeight)) / (bottomBound - topBound));
		// With bounds 300 and 1500, bitmap height 1000 and slice 240, a y of 900 gives
		// 600*760/1200 = 380; positions at or past either bound snap to the end slices.
		if (startY + bitmapHeight >= bitmap.getHeight() || local[1] <= topBound)
			startY = bitmap.getHeight() - bitmapHeight;
		if (local[1] >= bottomBound)
			startY = 0;
		Bitmap cutBitmap = Bitmap.createBitmap(bitmap, 0, startY, bitmapWidth, bitmapHeight);
		canvas.drawBitmap(cutBitmap, null, new Rect(0, 0, realWidth, realHeight), null);
		cutBitmap.recycle();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** Redraws the view while scrolling.
	 */
	public void scrollInvalidate() {
		// onDraw reads the position only when it runs, so the slice follows scrolling only as
		// often as this is called.
		invalidate();
	}
	
	/** Redraws the view; the argument is not used.
	 */
	public void setData(int weatherData){
		invalidate();
	}

}
