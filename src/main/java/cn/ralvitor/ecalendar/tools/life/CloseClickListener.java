/*
 * Forwards a click on any view it is attached to into the publish activity's close method.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final LifePublishActivity activity;

	CloseClickListener(LifePublishActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		activity.close();
	}
}
