/*
 * Applies results from the history loader on the handler's thread: message 0 carries the loaded
 * list and message 1 triggers tongjiView on the activity.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.ralvitor.ecalendar.bean.AdHistoryBean;

import java.util.ArrayList;

class HistoryHandler extends Handler {
    final HistoryToolsRecordActivity activity;

    HistoryHandler(HistoryToolsRecordActivity historyActivity) {
        activity = historyActivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                ArrayList<AdHistoryBean> list = (ArrayList<AdHistoryBean>) msg.obj;
                // Copies into the activity's own list instead of keeping the message's list; an
                // empty result shows the empty view and hides the list without touching the
                // adapter.
                activity.historyItems.clear();
                activity.historyItems.addAll(list);
                if (activity.historyItems.size() == 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.listView.setVisibility(View.GONE);
                } else {
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);
                    activity.adapter.setData(activity.historyItems);
                    activity.adapter.notifyDataSetChanged();
                }
                break;
            // HistoryLoadTask sends this 500ms after the data message.
            case 1:
                activity.tongjiView();
                break;
        }
    }
}
