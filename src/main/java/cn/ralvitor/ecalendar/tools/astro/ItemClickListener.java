/*
 * Forwards a click on an ad view to its ETADLayout, reporting the AdItem captured when the
 * listener was created.
 */
package cn.ralvitor.ecalendar.tools.astro;

import android.view.View;

import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

class ItemClickListener implements View.OnClickListener {
	final AstroHeaderView host;
	final ETADLayout layout;
	final AdItem item;

	ItemClickListener(AstroHeaderView host, ETADLayout layout, AdItem item) {
		this.host = host;
		this.layout = layout;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		layout.onAdClick(item);
	}
}
