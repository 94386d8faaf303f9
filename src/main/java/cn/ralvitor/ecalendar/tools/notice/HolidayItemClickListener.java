/*
 * Handles a click on a list row by opening the CalendarEvent2 captured at construction through a
 * BirthdayItemOpener.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.manager.BirthdayItemOpener;

class HolidayItemClickListener implements View.OnClickListener {
	final JieqiListFragment.JieqiAdapter holder;
	final CalendarEvent2 item;

	@Override
	public void onClick(View view)
	{
		// The opener is built on each click from the fragment's activity at that moment, not one
		// stored earlier.
		BirthdayItemOpener birthdayitemopener = new BirthdayItemOpener(holder.getFragment().getActivity());
		birthdayitemopener.openItem(item);
	}

	HolidayItemClickListener(JieqiListFragment.JieqiAdapter adapter, CalendarEvent2 calendarevent2)
	{
		super();
		holder = adapter;
		item = calendarevent2;
	}
}
