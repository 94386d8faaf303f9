package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.psea.sdk.PeacockManager;

class AlmanacIconTask implements Runnable {
	final LifeHeaderHolder	owner;
	final PeacockManager	peacockManager;

	AlmanacIconTask(LifeHeaderHolder holder, PeacockManager peacockManager) {
		this.owner = holder;
		this.peacockManager = peacockManager;
	}

	/**
	 * Fetches and parses the ad data here, then posts the result through the owner's handler to
	 * run on that handler's thread.
	 */
	@Override public void run() {
		final AdCardData adData = AdCardData.parse(peacockManager.getCommonADJSONDataNet(owner.cityCode, 65, "almanac_icons"), owner.displayType);
		owner.handler.post(new ItemRunnable(this, adData));
	}
}
