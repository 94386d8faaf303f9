/*
 * A ViewPager whose swiping can be switched off through setCanScroll. In custom mode, it only lets
 * the pager take a swipe that started in the outermost column on either side.
 */
package cn.ralvitor.ecalendar.common.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import cn.ralvitor.ecalendar.ScrollLockCallback;
import cn.ralvitor.ecalendar.common.AppConstants;

public class SetScrollableViewPage extends ViewPager implements ScrollLockCallback {
	private boolean customScroll = false;
	private int columnCount = 8;
	private float lastTouchX;
	private int screenWidth;
	private boolean canScroll = true;

	public SetScrollableViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScreenWidth();
	}

	public SetScrollableViewPage(Context context) {
		super(context);
		initScreenWidth();
	}

	private void initScreenWidth() {
		screenWidth = AppConstants.main_screenWidth;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (canScroll) {
			if (customScroll) {
				switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					lastTouchX = ev.getX();
					// With 8 columns and a 1080px width, touches between 135 and 945 are left to
					// children.
					if (lastTouchX >= 1.0f / columnCount * screenWidth && lastTouchX <= (columnCount - 1) * 1.0f / columnCount * screenWidth) {
						return false;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// Uses the x recorded at touch-down, so the whole gesture is judged by where
					// it started.
					if (lastTouchX >= 1.0f / columnCount * screenWidth && lastTouchX <= (columnCount - 1) * 1.0f / columnCount * screenWidth) {
						return false;
					}
					break;
				default:
					break;
				}
				return super.onInterceptTouchEvent(ev);
			} else {
				return super.onInterceptTouchEvent(ev);
			}
		} else {
			return false;
		}
	}


	@Override
	public boolean performClick() {
		return super.performClick();
	}

	@Override
	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	public void setCustomScroll(boolean customScroll) {
		this.customScroll = customScroll;
	}

	public void setScrollableSize(int columnCount) {
		this.columnCount = columnCount;
	}

}
