package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.tools.notebook.NoticeSelectDialog;

class AdvanceCallback implements NoticeSelectDialog.OnNoticeSelectListener {
	final AddBirthdayFragment editor;

	@Override
	public void onNoticeSubmitNew(long advances[])
	{
		// An empty selection falls back to the default pair {0, 0x15180}, which is 86400, and sets
		// isRing 0. A non-empty selection is stored as given, with isRing 2.
		if (advances.length <= 0)
		{
			editor.birData.advances = (new long[] {
				0L, 0x15180L
			});
			editor.festivalData.isRing = 0;
		} else
		{
			editor.birData.advances = advances;
			editor.festivalData.isRing = 2;
		}
		// The single advance is zeroed in both branches before the views refresh.
		editor.festivalData.advance = 0L;
		editor.setAdvances();
	}

	@Override
	public void onNoticeCancel()
	{
	}

	/**
	 * Only the sign of l is used: negative gives isRing 0, otherwise 2. The advances go back
	 * to the default pair.
	 */
	@Override
	public void onNoticeSubmit(long l)
	{
		if (l < 0L)
			editor.festivalData.isRing = 0;
		else
			editor.festivalData.isRing = 2;
		editor.birData.advances = (new long[] {
			0L, 0x15180L
		});
		editor.festivalData.advance = 0L;
		editor.setAdvances();
	}

	AdvanceCallback(AddBirthdayFragment remindereditor)
	{
		super();
		editor = remindereditor;
	}
}
