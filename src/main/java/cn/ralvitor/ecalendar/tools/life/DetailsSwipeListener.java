/*
 * Sends a "scr-swipe" analytics event for the details screen each time the list reports an up or
 * down scroll.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ETBaseListView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.psea.sdk.PeacockManager;

import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

class DetailsSwipeListener implements ETBaseListView.UpDownScrollListener {

	final LifeDetailsActivity activity;

	DetailsSwipeListener(LifeDetailsActivity lda) {
		activity = lda;
	}

	@Override
	public void onUpDownScroll(int direction) {

		// If putting a field fails, the error is printed and the event is still sent with the
		// fields put so far.
		JSONObject args = new JSONObject();
		try {
			args.put("path", "cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity");
			// Direction 0 is sent as orient 4; any other direction is sent as 3.
			args.put("orient", direction == 0 ? 4 : 3);
			args.put("components", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		MLog.d("peacock---->args:" + args);
		PeacockManager.getInstance(activity, AppConstants.exitPageDir).onEvent(activity, "scr-swipe",
				args);
	}

}
