/*
 * Passes a clicked view's Integer tag to the host card's showDetail.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.view.View;

class TagClickListener implements View.OnClickListener {

	final WeatherTrendCard hostPanel;

	TagClickListener(WeatherTrendCard panel) {
		
		hostPanel = panel;
		
	}

	public void onClick(View v) {
			// Untagged views are ignored; a non-Integer tag fails the cast.
			if (v == null || v.getTag() == null)
				return;
			int flag = ((Integer)v.getTag()).intValue();
			hostPanel.showDetail(flag);
	}

}
