package cn.ralvitor.ecalendar.tools.astro;

import cn.ralvitor.ecalendar.common.ScreenShotUtil;

/**
 * Wraps ScreenShotUtil.shoot so it can run as a posted Runnable.
 */
class PairNextTask implements Runnable {
	final AstroPairNextActivity activity;

	PairNextTask(AstroPairNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ScreenShotUtil.shoot(activity);
	}
}
