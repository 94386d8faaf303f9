package cn.ralvitor.ecalendar.tools.find;

import android.database.Cursor;
import android.os.Message;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.HistoryRecordBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

import java.util.ArrayList;

/**
 * Reads tool view history into a list and hands it to the activity's handler, so views are only
 * touched in handleMessage.
 */
class HistoryLoadTask implements Runnable {
    final HistoryToolsRecordActivity activity;

    HistoryLoadTask(HistoryToolsRecordActivity pageContext) {
        activity = pageContext;
    }

    public void run() {
        try {
            ArrayList<HistoryRecordBean> list = new ArrayList<HistoryRecordBean>();
            Cursor c = CalendarDataManager.getInstance(activity.context).getToolsViewHistory();
            if (c != null && c.moveToFirst()) {
                do {
                    HistoryRecordBean item = new HistoryRecordBean();
                    // Column indices 0-15 must match the column order of the getToolsViewHistory
                    // query.
                    item.id = c.getInt(0);
                    item.ad.id = c.getLong(1);
                    item.ad.iconUrl = c.getString(2);
                    item.ad.title = c.getString(3);
                    item.ad.description = c.getString(4);
                    item.ad.actionUrl = c.getString(5);
                    item.ad.positionId = c.getString(6);
                    item.ad.category = c.getString(7);
                    item.ad.actionType = c.getString(8);
                    item.ad.innerKey = c.getString(9);
                    item.ad.packageName = c.getString(10);
                    item.ad.deeplink = c.getString(11);
                    item.ad.viewType = c.getInt(12);
                    item.ad.sortIndex = c.getInt(13);
                    item.clickCount = c.getInt(14);
                    item.viewTime = c.getLong(15);

                    // Built-in tools with no icon URL fall back to a local drawable chosen by
                    // innerKey.
                    if (item.ad.actionType.equals("inner") && TextUtils.isEmpty(item.ad.iconUrl))
                        item.iconRes = FindUtils.getInnerToolIcon(item.ad.innerKey);

                    list.add(item);
                }
                while (c.moveToNext());
            }
            // The cursor is closed before posting, whether or not it had rows.
            if (c != null)
                c.close();
            // what 0 delivers the list, which may be empty. what 1 follows 500 ms later to check
            // visible items once the list has been laid out.
            Message msg = activity.handler.obtainMessage();
            msg.what = 0;
            msg.obj = list;
            activity.handler.sendMessage(msg);
            activity.handler.sendEmptyMessageDelayed(1, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
