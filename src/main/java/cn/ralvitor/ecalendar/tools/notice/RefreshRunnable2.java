package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * Shows the soft keyboard for the editor's input view when run.
 */
class RefreshRunnable implements Runnable {
	final ReminderEditor editor;

	@Override
	public void run()
	{
		CommonUtils.showSoftInput(editor.inputView);
	}

	RefreshRunnable(ReminderEditor remindereditor)
	{
		super();
		editor = remindereditor;
	}
}
