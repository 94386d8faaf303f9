package cn.ralvitor.ecalendar.settings;

import android.app.Activity;
import android.view.View;

/**
 * Closes the activity. holder.context must be an Activity, or the cast throws.
 */
class FinishOnClickListener implements View.OnClickListener {

	final CalendarImportBirthdayView holder;

	FinishOnClickListener(CalendarImportBirthdayView holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		((Activity) holder.context).finish();
	}
}
