/*
 * Fetches the header's icon ad data, stores the parsed list in host.adList and sends 1000 so the
 * host's handler shows it; a failure is only logged and sends nothing.
 */
package cn.ralvitor.ecalendar.tools.astro;

import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.AppPreferences;

class IconLoadRunnable implements Runnable {
	final AstroHeaderView host;

	IconLoadRunnable(AstroHeaderView host) {
		this.host = host;
	}

	@Override
	public void run() {
		try {
			String adStr = host.peacockManager.getCommonADJSONData(host.activity, 52, "horoscope_icon");
			host.adList = AdDex24ListBean.parseData(adStr, AppPreferences.getInstance(host.activity));
			host.uiHandler.sendEmptyMessage(1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
