/*
 * Updates the unsynced-data list. Case 4 merges a loaded page into dataList and asks
 * activity.handler for a full redraw (case 2) after the first page or a content refresh (case 3)
 * after later pages. Both redraw cases add or remove the list footer to match hasMoreData; the
 * adapter is created lazily on the first full redraw.
 */
package cn.ralvitor.ecalendar;

import android.os.Handler;
import android.os.Message;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.tools.record.RecordListAdapter;

import java.util.ArrayList;

class ShowNotSyncDataHandler extends Handler {
    final ShowNotSyncDataActivity activity;
    ShowNotSyncDataHandler(ShowNotSyncDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 4:
                int page = message.arg1;
                ArrayList<EcalendarTableDataBean> dataArray = (ArrayList) message.obj;
                if (dataArray != null) {
                    // Page 1 or lower replaces the list and later pages append. A null result
                    // leaves the list as it was but still triggers the count update and the
                    // redraw.
                    if (page <= 1) {
                        activity.dataList.clear();
                    }
                    activity.dataList.addAll(dataArray);
                }
                activity.currentCount = activity.dataList.size();
                if (!(activity.currentCount == activity.lastCount || !activity.needRefresh)) {
                    activity.needRefresh = false;
                }
                // Uses the same page test as above, so the first page gets the full rebuild and
                // later pages only refresh the content.
                if (page <= 1) {
                    activity.handler.sendEmptyMessage(2);
                    return;
                } else {
                    activity.handler.sendEmptyMessage(3);
                    return;
                }
            case 2:
                // The footer is added at most once and removed only when there is no more data to
                // load.
                if (activity.hasMoreData && activity.listView.getFooterViewsCount() < 1) {
                    activity.listView.addFooterView(activity.footerView);
                } else if (!activity.hasMoreData && activity.listView.getFooterViewsCount() > 0) {
                    activity.listView.removeFooterView(activity.footerView);
                }
                // The adapter is built on the first full redraw and refreshed after that.
                if (activity.adapter == null) {
                    activity.adapter = new RecordListAdapter(activity.listView, activity.dataList, activity);
                    activity.listView.setAdapter(activity.adapter);
                    return;
                } else {
                    activity.adapter.refreshListContent(activity.dataList);
                    return;
                }
            // Does not rebuild the adapter or add a footer; it only refreshes the content and
            // drops the footer once no more data remains.
            case 3:
                if (activity.adapter != null) {
                    activity.adapter.refreshListContent(activity.dataList);
                }
                if (!activity.hasMoreData && activity.listView.getFooterViewsCount() > 0) {
                    activity.listView.removeFooterView(activity.footerView);
                }
            default:
        }
    }
}
