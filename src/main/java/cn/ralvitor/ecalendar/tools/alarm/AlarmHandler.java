package cn.ralvitor.ecalendar.tools.alarm;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.model.event.AlarmEvent;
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
            // obj leaves them empty. Only sortedList is ordered by AlarmTimeComparator; alarmList
            // keeps load order.
            case 2:
                fragment.alarmList.clear();
                fragment.sortedList.clear();
                ArrayList<AlarmEvent> eL = (ArrayList<AlarmEvent>) msg.obj;
                if (eL != null) {
                    fragment.alarmList.addAll(eL);
                    fragment.sortedList.addAll(eL);
                    AlarmViewFragment.AlarmTimeComparator comparator = fragment.new AlarmTimeComparator();
                    Collections.sort(fragment.sortedList, comparator);
                }
                // The adapter is created on the first load; later loads only notify it.
                if (fragment.adapter == null) {
                    fragment.adapter = fragment.new AlarmListAdapter();
                    fragment.listView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }

                fragment.refreshList();

                // The loading flag is cleared only after the new data is shown.
                fragment.loading = false;

                if (fragment.alarmList.size() > 0
                        && TextUtils.isEmpty(SyncManager.getInstance(fragment.context).getUid())) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyView.setVisibility(View.GONE);
                }
                break;
            // Message 3 redraws the list without reloading data.
            case 3:
                fragment.refreshList();
                break;
        }
    }
}
