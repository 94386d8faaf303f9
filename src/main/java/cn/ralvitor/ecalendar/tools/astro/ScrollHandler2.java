/*
 * Detects when the scroll view stops: message 1 compares scrollY with the last reading and posts
 * itself again every 5 ms until two readings match, then tells the listener.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.os.Handler;
import android.os.Message;

class ScrollHandler2 extends Handler {
	final DropZoomScrollView view;

	ScrollHandler2(DropZoomScrollView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 滚动监听
			int scrollY = view.getScrollY();
			if (view.lastScrollY != scrollY) { // 未停止
				view.lastScrollY = scrollY;
				view.scrollHandler.sendEmptyMessageDelayed(1, 5);
			} else { // 已停止
				// Clears any queued checks so a single stop is reported once.
				view.scrollHandler.removeMessages(1);
				if (view.listener != null) {
					view.listener.onScrollStop(scrollY);
				}
			}
			break;
		}
	}
}
