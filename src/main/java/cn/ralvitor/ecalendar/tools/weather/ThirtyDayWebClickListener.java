/*
 * When the host card's cityName is non-empty, logs a statistics event and opens WebViewActivity
 * with cityName as the page address and an empty title.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.TongjiHelper;

class ThirtyDayWebClickListener implements View.OnClickListener {

	final WeatherTrendCard hostPanel;

	ThirtyDayWebClickListener(WeatherTrendCard panel) {
		
		hostPanel = panel;
		
	}
	
	public void onClick(View v) {
		if(!TextUtils.isEmpty(hostPanel.cityName)){
			TongjiHelper.eventTongji("click", -1031L, 13, 0, "", "");
			Intent intent = new Intent(hostPanel.context, WebViewActivity.class);
			intent.putExtra("webUrl", hostPanel.cityName);
			intent.putExtra("webTitle", "");
			// NEW_TASK lets startActivity work when hostPanel.context is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			hostPanel.context.startActivity(intent);
		}
		// This is logged on every click, including those that open nothing.
		MLog.d("webView:show 30 days webView");
	}

}
