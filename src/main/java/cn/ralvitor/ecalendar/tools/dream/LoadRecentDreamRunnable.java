/*
 * Runnable that passes the result activity and its dreamId to dreamUploader.uploadDreamContent.
 */
package cn.ralvitor.ecalendar.tools.dream;

class LoadRecentDreamRunnable implements Runnable {
	final DreamResultActivity activity;
	LoadRecentDreamRunnable(DreamResultActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.dreamUploader.uploadDreamContent(activity, activity.dreamId);
	}
}
