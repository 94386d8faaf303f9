/*
 * Forwards a click on any view it is attached to to the activity's close method.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.view.View;

class CompassCloseListener implements View.OnClickListener {

	final CompassActivity activity;

	CompassCloseListener(CompassActivity ad) {
		activity = ad;
	}

	@Override
	public void onClick(View v) {
		activity.close();
	}
}
