package cn.ralvitor.ecalendar.tools.almanac;

import cn.ralvitor.ecalendar.common.BitmapSaver;

/**
 * Run 100 ms after the compass share dialog is shown; turns caching on compassLayout off through
 * BitmapSaver.
 */
class ViewEnableTask implements Runnable {

	final CompassShareListener activityz;

	ViewEnableTask(CompassShareListener activity) {
		activityz = activity;
	}

	@Override
	public void run() {
		BitmapSaver.setCacheEnabled(activityz.activity.compassLayout, false);
	}
}
