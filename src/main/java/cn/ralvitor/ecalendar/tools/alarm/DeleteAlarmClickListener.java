package cn.ralvitor.ecalendar.tools.alarm;

import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.model.event.AlarmEvent;
import cn.ralvitor.ecalendar.sync.SyncManager;

import java.util.Collections;

class DeleteAlarmClickListener implements View.OnClickListener {
    final AlarmMenuCallback menuCallback;
    final AlarmEvent alarmEvent;

    DeleteAlarmClickListener(AlarmMenuCallback menuCallback, AlarmEvent alarmEvent) {
        this.menuCallback = menuCallback;
        this.alarmEvent = alarmEvent;
    }

    /**
     * Deletes the stored alarm and removes it from alarmList at the menu's captured position.
     * sortedList is then rebuilt from alarmList and re-sorted, so both lists hold the same items.
     */
    @Override
    public void onClick(View v) {
        menuCallback.longPressListener.fragment.deleteAlarm(alarmEvent);
        menuCallback.longPressListener.fragment.alarmList.remove(menuCallback.position);
        menuCallback.longPressListener.fragment.adapter.notifyDataSetChanged();
        menuCallback.longPressListener.fragment.sortedList.clear();
        menuCallback.longPressListener.fragment.sortedList.addAll(menuCallback.longPressListener.fragment.alarmList);
        AlarmViewFragment.AlarmTimeComparator comparator = menuCallback.longPressListener.fragment.new AlarmTimeComparator();
        Collections.sort(menuCallback.longPressListener.fragment.sortedList, comparator);
        menuCallback.longPressListener.fragment.refreshList();
        if (menuCallback.longPressListener.fragment.alarmList.size() > 0
                && TextUtils.isEmpty(SyncManager.getInstance(menuCallback.longPressListener.fragment.context).getUid())) {
            menuCallback.longPressListener.fragment.emptyView.setVisibility(View.VISIBLE);
        } else {
            menuCallback.longPressListener.fragment.emptyView.setVisibility(View.GONE);
        }
    }
}
