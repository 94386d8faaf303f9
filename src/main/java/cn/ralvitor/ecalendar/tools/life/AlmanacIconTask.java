/*
 * Fetches the almanac icon ad list off the main thread, parses it with the owner's user
 * preferences, and hands the result to the owner's handler.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.psea.sdk.PeacockManager;

class AlmanacIconTask implements Runnable {
	final TodayListView	owner;
	final PeacockManager	peacockManager;

	AlmanacIconTask(TodayListView holder, PeacockManager peacockManager) {
		this.owner = holder;
		this.peacockManager = peacockManager;
	}

	@Override public void run() {
		final AdDex24ListBean adData = AdDex24ListBean.parseData(peacockManager.getCommonADJSONDataNet(owner.appManager, 65, "almanac_icons"), owner.userPrefs);
		// Posting through the owner's handler moves the display step onto that handler's thread,
		// with the parsed data carried in an ItemRunnable.
		owner.handler.post(new ItemRunnable(this, adData));
	}
}
