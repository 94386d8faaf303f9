/*
 * Receives each further page of credit history and posts it as message 0, with arg1 set to 1 when
 * no pages remain.
 */
package cn.ralvitor.ecalendar.sign;

import android.os.Message;
import android.text.TextUtils;

import java.util.List;

class RecordsLoadCallback implements SignManager.SignHistoryCallback {
	final RecordScrollListener owner;

	RecordsLoadCallback(RecordScrollListener listener) {
		super();
		owner = listener;
	}

	@Override
	public boolean onHistory(List<CreditRecordBean> records, boolean hasMore) {
		Message message = owner.activity.handler.obtainMessage(0);
		message.obj = records;
		message.arg1 = (!hasMore ? 1 : 0);
		owner.activity.handler.sendMessage(message);

		owner.activity.loadingMore = false;

		return false;
	}

	@Override
	public void onFailure(String errorMessage) {
		// At the end of history loadingMore stays true, so the scroll listener starts no more
		// loads; other failures clear it so a later scroll can retry.
		if (TextUtils.equals(errorMessage, "history isOver")) {
			owner.activity.handler.sendEmptyMessage(4);
		} else {
			owner.activity.loadingMore = false;
			owner.activity.handler.sendEmptyMessage(2);
		}
	}
}
