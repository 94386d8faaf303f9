/*
 * Fills the owner's event list with today's remaining events when a day finishes loading, and
 * shows the surrounding ad view only if at least one row was added. Events are sorted by the
 * owner's time comparator and labelled by type. Each row is a clickable text view tagged with its
 * event, and the owner handles its clicks.
 */
package cn.ralvitor.ecalendar.tools.life;

import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.notebook.DateFormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

class TimeListRenderer implements ApplicationManager.DayLoadCallback {
	final TodayListView owner;

	TimeListRenderer(TodayListView owner) {
		this.owner = owner;
	}

	@Override public void onDayLoaded(CalendarDay day, boolean isToday) {
		try {
			// Old rows are cleared first, so repeated callbacks don't stack rows.
			owner.isOrNoEvents.removeAllViews();
			ArrayList<CalendarEvent2> eventBeans = day.events;
			if (null != eventBeans && eventBeans.size() > 0) {
				// Sorting and reading happen under the list's own lock, so code that locks the
				// same list cannot change it during the pass.
				synchronized (eventBeans) {
					owner.ad_view.setVisibility(View.VISIBLE);
					Collections.sort(eventBeans, owner.new TimeComparator());
					Calendar currCal = Calendar.getInstance();
					// Current time as minutes since midnight; 14:30 gives 14*60+30 = 870.
					int currMinutes = currCal.get(Calendar.HOUR_OF_DAY) * 60 + currCal.get(Calendar.MINUTE);
					for (int i = 0; i < eventBeans.size(); ++i) {
						CalendarEvent2 e = eventBeans.get(i);
						String eventString;
						// Types 0 and 2 show their own content, falling back to a category name
						// from eventKey when it is blank; other types use the first string from
						// the event formatter.
						if (e.eventType != 2 && e.eventType != 0) {
							eventString = DateFormatUtil.formatEvent(owner.activity, e, null)[0];
						} else {
							eventString = e.content;
							if (TextUtils.isEmpty(eventString.trim())) {
								eventString = CommonUtils.getNoticeCatName(owner.activity, e.eventKey);
							}
						}
						// Equal minutes count as past: at 14:30, an event at 14:30 (870) is
						// dropped, while one at 14:31 (871) is listed.
						int eventMinutes = e.hour * 60 + e.minute;
						// only events that are still to come today are listed
						if (currMinutes < eventMinutes) {
							String time = CommonUtils.intTo2String(e.hour) + ":" + CommonUtils.intTo2String(e.minute);
							TextView eventName = new TextView(owner.activity);
							eventName.setSingleLine(true);
							eventName.setTextColor(ContextCompat.getColor(owner.activity, R.color.color_333333));
							eventName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
							eventName.setText(String.valueOf("\u2022 " + time + "  " + eventString));
							eventName.setTag(e);
							eventName.setOnClickListener(owner);
							LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							// The first row gets no top margin; each later row gets 6dp above it.
							if (owner.isOrNoEvents.getChildCount() != 0) {
								ll.topMargin = CommonUtils.dip2px(owner.activity, 6.0F);
							}
							owner.isOrNoEvents.addView(eventName, ll);
						}
					}
				}
			}
			// Visibility is decided by the rows actually added, so a day with only past events
			// hides the view even though it was made visible above.
			owner.ad_view.setVisibility(owner.isOrNoEvents.getChildCount() == 0 ? View.GONE : View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure hides the view, leaving in place whatever rows were added before the
			// error.
			owner.ad_view.setVisibility(View.GONE);
		}
	}
}
