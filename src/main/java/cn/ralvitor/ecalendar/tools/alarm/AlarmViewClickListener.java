/*
 * Click listener for one list row that keeps the row's position and forwards clicks to the
 * fragment's showAlarmMenu with that position.
 */
package cn.ralvitor.ecalendar.tools.alarm;

import android.view.View;

class AlarmViewClickListener implements View.OnClickListener {
    final AlarmViewFragment.AlarmListAdapter adapter;
    final int position;

    AlarmViewClickListener(AlarmViewFragment.AlarmListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.showAlarmMenu(position);
    }
}
