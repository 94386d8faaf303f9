/*
 * Handles the action button by branching on the activity's init mode: first-download mode calls
 * loadDreamInfo(true), and any other mode starts downloadDreamDatabase directly.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.view.View;

class ActionButtonClickListener implements View.OnClickListener {
	final DreamActivity activity;

	ActionButtonClickListener(DreamActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.initMode == activity.modeFirstDownload) {
			activity.loadDreamInfo(true);
		} else {
			activity.downloadDreamDatabase();
		}
	}
}
