/*
 * When run, asks CommonUtils to show the keyboard for the title view of the AddBirthdayFragment it
 * holds.
 */
package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.manager.CommonUtils;

class RefreshRunnable2 implements Runnable {
	final AddBirthdayFragment editor;

	@Override
	public void run()
	{
		CommonUtils.showKeyBord(editor.titleView);
	}

	RefreshRunnable2(AddBirthdayFragment remindereditor)
	{
		super();
		editor = remindereditor;
	}
}
