/*
 * Sizes the tab indicator once the today tab has been laid out, making it the tab width minus
 * indicatorOffset, then unregisters itself so this runs only once.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.view.ViewTreeObserver;

/**
 * 监听星座头部视图的布局
 */
class AstroLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final AstroHeaderView host;

	AstroLayoutListener(AstroHeaderView host) {
		this.host = host;
	}

	@Override
	public void onGlobalLayout() {
		// Layout passes that still report a width of 0 are ignored, so the listener stays
		// registered until a real width arrives.
		if (host.todayTab.getWidth() != 0) {
			host.tabWidth = host.todayTab.getWidth();
			host.indicatorParams.width = host.tabWidth - host.indicatorOffset;
			host.indicatorImage.setLayoutParams(host.indicatorParams);
			host.todayTab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
	}
}
