/*
 * Callback for the first page of credit history: it hands the records to the activity handler as
 * message 1, and when there are any, takes the total from the first record and sends message 5; a
 * failure sends message 2.
 */
package cn.ralvitor.ecalendar.sign;

import android.os.Message;

import java.util.List;

class FirstPageLoadCallback implements SignManager.SignHistoryCallback {
	final ScoresRecordActivity activity;

	FirstPageLoadCallback(ScoresRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onHistory(List<CreditRecordBean> records, boolean hasMore) {
		Message message = activity.handler.obtainMessage(1);
		message.obj = records;
		// arg1 is 1 when no further pages are reported, 0 otherwise.
		message.arg1 = (!hasMore ? 1 : 0);
		activity.handler.sendMessage(message);

		if (records != null && records.size() > 0) {
			CreditRecordBean firstRecord = records.get(0);
			activity.totalCredits = firstRecord.totalCredits;
			Message totalScore = activity.handler.obtainMessage(5);
			totalScore.arg1 = (!hasMore ? 1 : 0);
			activity.handler.sendMessage(totalScore);
		}

		return true;
	}

	@Override
	public void onFailure(String errorMessage) {
		activity.handler.sendEmptyMessage(2);
	}

}
