package cn.ralvitor.ecalendar.tools.astro;

import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.common.CalendarPrefs;

class IconLoadRunnable implements Runnable {
	final AstroHeaderView host;

	IconLoadRunnable(AstroHeaderView host) {
		this.host = host;
	}

	@Override
	public void run() {
		try {
			String adStr = host.peacockManager.getCommonADJSONData(host.context, 52, "horoscope_icon");
			host.adData = AdCardData.parse(adStr, CalendarPrefs.getInstance(host.context));
			// Message 1000 is sent only if fetching and parsing both succeed. After an exception
			// no ads are shown.
			host.handler.sendEmptyMessage(1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
