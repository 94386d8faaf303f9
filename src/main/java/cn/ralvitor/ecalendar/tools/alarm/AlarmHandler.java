/*
 * Handles AlarmViewFragment's messages on the thread of the handler's looper and writes straight
 * into the fragment's package-visible fields. Message 2 replaces both alarm lists with a loaded
 * list, then refreshes the list view, updates the next-alarm view, clears isBusy and shows or
 * hides the login tip. Message 3 only updates the next-alarm view.
 */
package cn.ralvitor.ecalendar.tools.alarm;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.data.AlarmDataBean;
import cn.ralvitor.ecalendar.sync.SyncManager;

import java.util.ArrayList;
import java.util.Collections;

class AlarmHandler extends Handler {
    final AlarmViewFragment fragment;

    AlarmHandler(AlarmViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Message 2 carries the loaded list in obj. Both lists are cleared first, so a null
            // obj leaves them empty. Only sortedAlarmList is ordered by AlarmSortComparator; alarmList
            // keeps load order.
            case 2:
                fragment.alarmList.clear();
                fragment.sortedAlarmList.clear();
                ArrayList<AlarmDataBean> eL = (ArrayList<AlarmDataBean>) msg.obj;
                if (eL != null) {
                    fragment.alarmList.addAll(eL);
                    fragment.sortedAlarmList.addAll(eL);
                    AlarmViewFragment.AlarmSortComparator comparator = fragment.new AlarmSortComparator();
                    Collections.sort(fragment.sortedAlarmList, comparator);
                }
                // The adapter is created and attached on the first load; later loads only notify
                // it of changed data.
                if (fragment.listAdapter == null) {
                    fragment.listAdapter = fragment.new AlarmListAdapter();
                    fragment.listView.setAdapter(fragment.listAdapter);
                } else {
                    fragment.listAdapter.notifyDataSetChanged();
                }

                fragment.updateNextAlarmView();

                // Cleared only after the lists and views are refreshed.
                fragment.isBusy = false;

                // The login tip shows only when at least one alarm exists and SyncManager has no
                // uid; an empty list always hides it.
                if (fragment.alarmList.size() > 0
                        && TextUtils.isEmpty(SyncManager.getInstance(fragment.activity).getUid())) {
                    fragment.loginTipLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.loginTipLayout.setVisibility(View.GONE);
                }
                break;
            case 3:
                fragment.updateNextAlarmView();
                break;
        }
    }
}
