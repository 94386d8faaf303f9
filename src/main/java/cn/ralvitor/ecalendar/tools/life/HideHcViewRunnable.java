/*
 * When run, sets the card's fortune guide image to GONE, so it is hidden and takes no layout
 * space.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

class HideHcViewRunnable implements Runnable {

	final AlmanacCardView holder;

	HideHcViewRunnable(AlmanacCardView aw) {
		holder = aw;
	}

	@Override
	public void run() {
		holder.fortuneGuideImage.setVisibility(View.GONE);
	}

}
