package cn.ralvitor.ecalendar.tools.astro;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 drives a polling loop on the view's handler. It stops, and the listener fires once,
 * when two reads of Y taken 5 ms apart are equal.
 */
class ScrollHandler extends Handler {
	final ObservableScrollView scrollView;

	ScrollHandler(ObservableScrollView sv) {
		scrollView = sv;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			int scrollY = scrollView.getScrollY();

			if (scrollView.lastScrollY != scrollY) {
				// if there is a change in the ObservableScrollView's
				// Y axis -- store the new value, check again in 5
				// milliseconds
				scrollView.lastScrollY = scrollY;
				scrollView.scrollHandler.sendEmptyMessageDelayed(1, 5L);

			} else {
				// if the ObservableScrollView's Y axis has not moved
				// in 5 milliseconds, take some sort of action
				scrollView.scrollHandler.removeMessages(1);
				if (scrollView.scrollListener != null) {
					scrollView.scrollListener.onScrollStop(scrollView.pulling, scrollY);
				}
			}

		}
	}
}
