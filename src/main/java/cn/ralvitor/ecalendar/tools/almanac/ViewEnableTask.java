package cn.ralvitor.ecalendar.tools.almanac;

/**
 * Run 100 ms after the compass share dialog is shown; turns caching on compassLayout off.
 */
class ViewEnableTask implements Runnable {

	final CompassShareListener activityz;

	ViewEnableTask(CompassShareListener activity) {
		activityz = activity;
	}

	@Override
	public void run() {
		activityz.activity.container.setDrawingCacheEnabled(false);
	}
}
