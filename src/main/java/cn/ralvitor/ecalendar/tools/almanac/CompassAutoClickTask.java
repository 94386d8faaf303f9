/*
 * Runnable that fires the activity's click handler as if the first god view had been tapped.
 */
package cn.ralvitor.ecalendar.tools.almanac;

class CompassAutoClickTask implements Runnable {

	final CompassActivity activity;

	CompassAutoClickTask(CompassActivity ad) {
		activity = ad;
	}

	@Override
	public void run() {
		activity.onClick(activity.godViews[0]);
	}
}
