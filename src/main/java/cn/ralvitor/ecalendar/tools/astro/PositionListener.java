package cn.ralvitor.ecalendar.tools.astro;

import cn.ralvitor.ecalendar.common.LocalSettings;

class PositionListener implements AstroPickerDialog.AstroPickerListener {
	final AstroHeaderView host;

	PositionListener(AstroHeaderView host) {
		this.host = host;
	}

	@Override
	public void onAstroSelected(int position) {
		// Picking the same sign again does nothing. A new one is saved as a string, then the
		// current tab refreshes.
		if (host.selectedIndex != position) {
			LocalSettings.getInstance(host.context).setSetting17("" + position);
			host.selectedIndex = position;
			host.refreshTab(host.currentTab);
		}
	}
}
