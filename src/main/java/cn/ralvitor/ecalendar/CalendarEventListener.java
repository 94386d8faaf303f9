/*
 * Callbacks a calendar page raises to its host for tab visibility, scrolling, bottom-tab changes,
 * day selection and long-press, pull-down, and guide display.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.bean.CnDayBean;

public interface CalendarEventListener {
	
	void hideTab();
	void showTab();
	void scrollType(int type);
	void showMainTab();
	void hideMainTab();
	void bottomTabChange(int index);

	/**
	 * 日历界面下拉时的状态回调
	 */
	void downMonth();
	
	public void OnOneDaySelect(int hasEvent,int needLunar,int year,int month,int day,String lunar,String term,String event);
	void OnOneDayLongClick(CnDayBean selectedCalendar);

	void showHomeBoxGuide();

}
