/*
 * Measures the visible window area and sends the usable height to the publish activity's handler
 * as message 6000.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.graphics.Rect;
import android.os.Message;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class KeyboardHeightRunnable implements Runnable {
	final LifePublishActivity activity;

	KeyboardHeightRunnable(LifePublishActivity pa) {
		this.activity = pa;
	}

	@Override
	public void run() {
		Rect r = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
		int bottom = r.bottom;
		// A bottom of zero or less falls back to the stored screen height.
		if (bottom <= 0) {
			bottom = AppConstants.main_screenHeight;
		}

		// The value sent is bottom minus 46dp, minus the status bar height when
		// needStatusBarOffset is set; e.g. bottom 1200 px, 46dp as 138 px at density 3 and a 72 px
		// bar give 990.
		Message msg = activity.handler
				.obtainMessage(
						6000,
						(bottom - CommonUtils.dip2px(activity.appContext, 46.0F)
								- (activity.needStatusBarOffset ? CommonUtils.getStatusBarHeight(activity.appContext) : 0)));
		msg.sendToTarget();

	}

}
