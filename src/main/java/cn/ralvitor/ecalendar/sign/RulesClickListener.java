/*
 * Opens the credit rules page in WebViewActivity, passing the localized title and a fixed page
 * address as extras, then logs a rulesClick statistics event under records.
 */
package cn.ralvitor.ecalendar.sign;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.StatisticsUtils;
import cn.ralvitor.ecalendar.life.R;

class RulesClickListener implements View.OnClickListener {
	final ScoresRecordActivity activity;

	RulesClickListener(ScoresRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("webTitle", activity.getString(R.string.credit_rule));
		intent.putExtra("webUrl", "http://www.calendar.example/s_html/lz_credits/lz_credits.html");
		intent.setClass(activity, WebViewActivity.class);
		activity.startActivity(intent);
		StatisticsUtils.onEvent(activity, "records", "rulesClick");
	}
}
