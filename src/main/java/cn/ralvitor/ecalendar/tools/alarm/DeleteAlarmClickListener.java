/*
 * Positive-button handler of the delete confirmation. It deletes the stored alarm and then updates
 * the fragment's lists and views to match, including the next-alarm view and the login tip.
 */
package cn.ralvitor.ecalendar.tools.alarm;

import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.data.AlarmDataBean;
import cn.ralvitor.ecalendar.sync.SyncManager;

import java.util.Collections;

class DeleteAlarmClickListener implements View.OnClickListener {
    final AlarmMenuCallback menuCallback;
    final AlarmDataBean alarmEvent;

    DeleteAlarmClickListener(AlarmMenuCallback menuCallback, AlarmDataBean alarmEvent) {
        this.menuCallback = menuCallback;
        this.alarmEvent = alarmEvent;
    }

    /**
     * Deletes the stored alarm and removes it from alarmList at the menu's captured position.
     * sortedAlarmList is then rebuilt from alarmList and re-sorted, so both lists hold the same items.
     */
    @Override
    public void onClick(View v) {
        menuCallback.longPressListener.fragment.deleteAlarm(alarmEvent);
        // Called with an int, so this removes by index: the position captured at the long press.
        menuCallback.longPressListener.fragment.alarmList.remove(menuCallback.position);
        // Notified before sortedAlarmList is rebuilt, so the adapter is told of the change while
        // the sorted copy still holds the deleted alarm.
        menuCallback.longPressListener.fragment.listAdapter.notifyDataSetChanged();
        menuCallback.longPressListener.fragment.sortedAlarmList.clear();
        menuCallback.longPressListener.fragment.sortedAlarmList.addAll(menuCallback.longPressListener.fragment.alarmList);
        AlarmViewFragment.AlarmSortComparator comparator = menuCallback.longPressListener.fragment.new AlarmSortComparator();
        Collections.sort(menuCallback.longPressListener.fragment.sortedAlarmList, comparator);
        // Runs after the re-sort, so the next-alarm view is built from lists that no longer
        // contain the deleted alarm.
        menuCallback.longPressListener.fragment.updateNextAlarmView();
        // Same rule as message 2 in AlarmHandler: the tip shows only when alarms remain and no uid
        // is set, so deleting the last alarm hides it.
        if (menuCallback.longPressListener.fragment.alarmList.size() > 0
                && TextUtils.isEmpty(SyncManager.getInstance(menuCallback.longPressListener.fragment.activity).getUid())) {
            menuCallback.longPressListener.fragment.loginTipLayout.setVisibility(View.VISIBLE);
        } else {
            menuCallback.longPressListener.fragment.loginTipLayout.setVisibility(View.GONE);
        }
    }
}
