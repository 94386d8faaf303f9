/*
 * Reads every tools-history row from the calendar database into AdHistoryBean objects, then posts
 * the list to the activity's handler as message 0 and schedules message 1 half a second later.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.database.Cursor;
import android.os.Message;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.AdHistoryBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

import java.util.ArrayList;

class HistoryLoadTask implements Runnable {
    final HistoryToolsRecordActivity activity;

    HistoryLoadTask(HistoryToolsRecordActivity pageContext) {
        activity = pageContext;
    }

    public void run() {
        try {
            ArrayList<AdHistoryBean> list = new ArrayList<AdHistoryBean>();
            Cursor c = CalendarDataManager.open(activity.activity).getAllToolsViewData();
            if (c != null && c.moveToFirst()) {
                do {
                    AdHistoryBean item = new AdHistoryBean();
                    // Columns are read by index 0 to 15, so the query behind getAllToolsViewData
                    // must return them in exactly this order.
                    item.id = c.getInt(0);
                    item.bean.id = c.getLong(1);
                    item.bean.iconUrl = c.getString(2);
                    item.bean.title = c.getString(3);
                    item.bean.desc = c.getString(4);
                    item.bean.actionUrl = c.getString(5);
                    item.bean.dexid = c.getString(6);
                    item.bean.key = c.getString(7);
                    item.bean.returnType = c.getString(8);
                    item.bean.innerType = c.getString(9);
                    item.bean.actionType = c.getString(10);
                    item.bean.npath = c.getString(11);
                    item.bean.postId = c.getInt(12);
                    item.bean.requireUserid = c.getInt(13);
                    item.history_count = c.getInt(14);
                    item.time = c.getLong(15);

                    // Inner tools with an empty icon URL get a local drawable looked up by their
                    // innerType.
                    if (item.bean.returnType.equals("inner") && TextUtils.isEmpty(item.bean.iconUrl))
                        item.icon_resId = FindToolsHelper.getResIdByInnerType(item.bean.innerType);

                    list.add(item);
                }
                while (c.moveToNext());
            }
            if (c != null)
                c.close();
            // The delayed message 1 runs tongjiView after the list has been shown.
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
