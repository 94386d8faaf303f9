/*
 * Forwards a long press on an unsynced item to the activity's actionHandler, with a
 * RemoveScheduleCallback that carries the pressed position. Positions at or beyond dataList, such
 * as the footer row, return false so the press is not consumed.
 */
package cn.ralvitor.ecalendar;

import android.view.View;
import android.widget.AdapterView;


class ShowNotSyncItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ShowNotSyncDataActivity activity;
    ShowNotSyncItemLongClickListener(ShowNotSyncDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= activity.dataList.size()) {
            return false;
        }
        activity.actionHandler.itemLongClick(activity.dataList.get(position), new RemoveScheduleCallback(this, position), ShowNotSyncDataActivity.class.getName());
        return true;
    }

}
