package cn.ralvitor.ecalendar.tools.notice;

class PickerChangeListener implements DateTimePickerDialog.DatePickListener {
	final ReminderEditor editor;

	@Override
	public void onCleared()
	{
	}

	@Override
	public void onTimeChanged(boolean isLunar, boolean ignoreYear, int year, int month, int day, int hour, int minute, int extra)
	{
		int yearValue;
		if (ignoreYear)
			yearValue = 0;
		else
			yearValue = year;
		editor.setDateTime(yearValue, month, day, hour, minute, isLunar ? 1 : 0, extra);
	}

	PickerChangeListener(ReminderEditor remindereditor)
	{
		super();
		editor = remindereditor;
	}
}
