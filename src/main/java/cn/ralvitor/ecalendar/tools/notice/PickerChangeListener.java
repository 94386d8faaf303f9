/*
 * Passes the date and time chosen in a DateTimePickerDialog on to AddBirthdayFragment.setDateTime;
 * backing out of the dialog changes nothing.
 */
package cn.ralvitor.ecalendar.tools.notice;

class PickerChangeListener implements DateTimePickerDialog.DateTimeListener {
	final AddBirthdayFragment editor;

	@Override
	public void onBack()
	{
	}

	@Override
	public void onDateTime(boolean isLunar, boolean ignoreYear, int year, int month, int day, int hour, int minute, int extra)
	{
		int yearValue;
		// An ignored year is sent as 0, and isLunar is sent as 1 or 0.
		if (ignoreYear)
			yearValue = 0;
		else
			yearValue = year;
		editor.setDateTime(yearValue, month, day, hour, minute, isLunar ? 1 : 0, extra);
	}

	PickerChangeListener(AddBirthdayFragment remindereditor)
	{
		super();
		editor = remindereditor;
	}
}
