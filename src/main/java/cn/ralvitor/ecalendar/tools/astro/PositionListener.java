/*
 * When a different icon is picked, saves its position in settings, updates the host and redraws
 * the current tab; picking the current position does nothing.
 */
package cn.ralvitor.ecalendar.tools.astro;

import cn.ralvitor.ecalendar.common.AppSettings;

class PositionListener implements IconPickerDialog.PickListener {
	final AstroHeaderView host;

	PositionListener(AstroHeaderView host) {
		this.host = host;
	}

	@Override
	public void click(int position) {
		if (host.astroPosition != position) {
			AppSettings.getInstance(host.activity).setAstroPosition("" + position);
			host.astroPosition = position;
			host.selectTab(host.currentTab);
		}
	}
}
