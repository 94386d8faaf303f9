/*
 * A ScrollView that stops taking over dragging gestures while a shared static flag is raised.
 */
package cn.ralvitor.ecalendar.tools.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollerView extends ScrollView {
	public static boolean isWeelViewFocused = false;

	public MyScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyScrollerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollerView(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean f = super.onInterceptTouchEvent(ev);
		// The flag is static and shared by all instances; while it is set, moves stay with the
		// child view, and the next ACTION_UP clears it.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (isWeelViewFocused) {
				f = false;
			}
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			isWeelViewFocused = false;
		}
		return f;
	}
}
