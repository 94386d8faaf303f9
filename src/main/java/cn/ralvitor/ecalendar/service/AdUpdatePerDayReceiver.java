/*
 * On the daily ad-update broadcast, fetches common ad data from the network on a new background
 * thread and records today's date as the last update day.
 */
package cn.ralvitor.ecalendar.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ralvitor.ecalendar.common.AdPreferences;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.psea.sdk.PeacockManager;

public class AdUpdatePerDayReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("cn.ralvitor.ecalendar.life_ACTION_UPDATE_AD_PER_DAY".equals(intent.getAction())) {
			final PeacockManager peacockManager = PeacockManager.getInstance(context, AppConstants.exitPageDir);
			new Thread(new Runnable() {
				@Override
				public void run() {
					peacockManager.getCommonADJSONDataNet(context,9);
				}
			}).start();
			int[] todayDate = CommonUtils.getTodayDate();
			// The date is saved right after the thread starts, without waiting for the fetch to
			// finish or succeed; the three parts from getTodayDate are joined with hyphens.
			AdPreferences.getInstance(context).setAdHasUpdateDate(todayDate[0] + "-" + todayDate[1] + "-" + todayDate[2]);
		}
	}
	
	
}
