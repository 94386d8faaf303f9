package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.tools.notebook.AdvanceReminderDialog;

class AdvanceCallback implements AdvanceReminderDialog.AdvanceSelectListener {
	final ReminderEditor editor;

	@Override
	public void onAdvancesChanged(long advances[])
	{
		// An empty selection falls back to the default pair {0, 0x15180}, which is 86400, and sets
		// remindState 0. A non-empty selection is stored as given, with remindState 2.
		if (advances.length <= 0)
		{
			editor.remindData.advances = (new long[] {
				0L, 0x15180L
			});
			editor.noticeBean.remindState = 0;
		} else
		{
			editor.remindData.advances = advances;
			editor.noticeBean.remindState = 2;
		}
		// The single advance is zeroed in both branches before the views refresh.
		editor.noticeBean.advance = 0L;
		editor.refreshAdvanceViews();
	}

	@Override
	public void onCleared()
	{
	}

	/**
	 * Only the sign of l is used: negative gives remindState 0, otherwise 2. The advances go back
	 * to the default pair.
	 */
	@Override
	public void onSingleAdvance(long l)
	{
		if (l < 0L)
			editor.noticeBean.remindState = 0;
		else
			editor.noticeBean.remindState = 2;
		editor.remindData.advances = (new long[] {
			0L, 0x15180L
		});
		editor.noticeBean.advance = 0L;
		editor.refreshAdvanceViews();
	}

	AdvanceCallback(ReminderEditor remindereditor)
	{
		super();
		editor = remindereditor;
	}
}
