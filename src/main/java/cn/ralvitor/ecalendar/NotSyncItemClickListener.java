/*
 * Opens the action menu for a tapped row of ShowNotSyncDataActivity by passing that row's record
 * from dataList to the activity's actionHandler.
 */
package cn.ralvitor.ecalendar;

import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;

/**
 * 点击事件，类型为7的数据不响应
 */
class NotSyncItemClickListener implements AdapterView.OnItemClickListener {
    final ShowNotSyncDataActivity activity;

    NotSyncItemClickListener(ShowNotSyncDataActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the end of dataList are ignored, so a row without a backing
        // record does nothing.
        if (position >= activity.dataList.size()) {
            return;
        }
        EcalendarTableDataBean item = activity.dataList.get(position);
        if (item.flag == 7)
            return;
        activity.actionHandler.itemClick(item);
    }
}
