/*
 * Snaps the wheel list so the given position sits WheelView.padding pixels from the top.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.os.Build;

import cn.ralvitor.ecalendar.tools.astro.wheelview.WheelListView;
import cn.ralvitor.ecalendar.tools.astro.wheelview.WheelView;

class WheelScrollRunnable implements Runnable {
	final AstroSignAdapter host;
	final WheelListView view;
	final int position;

	WheelScrollRunnable(AstroSignAdapter host, WheelListView view, int position) {
		this.host = host;
		this.view = view;
		this.position = position;
	}

	@Override
	public void run() {
		// From Honeycomb on, the list scrolls smoothly over 200 ms; older versions jump straight
		// to the position.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			view.smoothScrollToPositionFromTop(position, WheelView.padding, 200);
		} else {
			view.setSelectionFromTop(position, WheelView.padding);
		}
	}
}
