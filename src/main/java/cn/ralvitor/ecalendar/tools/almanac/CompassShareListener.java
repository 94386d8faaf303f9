/*
 * Shares the compass screen: creates the activity's ShareDialog once and reuses it, sets the text
 * from dateText plus the returned god location and the image to shot.jpg in the temp directory,
 * then shows it.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.os.Handler;
import android.view.View;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;

class CompassShareListener implements View.OnClickListener {

	final CompassActivity activity;

	CompassShareListener(CompassActivity ad) {
		activity = ad;
	}

	@Override
	public void onClick(View v) {
		if (activity.shareHelper == null) {
			activity.shareHelper = new ShareDialog(activity.activity);
		}
		activity.shareHelper.enableAllShares();
		String string = activity.compassView.getGodLocation("财神");
		activity.shareHelper.setShareContent("", activity.dateText + "财神方位"
				+ string, AppConstants.tempDir + "shot.jpg", "");
		activity.shareHelper.show();
		// ViewEnableTask then turns off the container's drawing cache.
		new Handler().postDelayed(new ViewEnableTask(this), 100);
	}
}
