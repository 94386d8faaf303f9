/*
 * Click handler that reacts only in first-download mode, where it calls showError; in every other
 * mode the click does nothing.
 */
package cn.ralvitor.ecalendar.tools.dream;

import android.view.View;

class DownloadButtonClickListener implements View.OnClickListener {
	final DreamActivity activity;

	DownloadButtonClickListener(DreamActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (activity.initMode == activity.modeFirstDownload) {
			activity.showError();
		}
	}
}
