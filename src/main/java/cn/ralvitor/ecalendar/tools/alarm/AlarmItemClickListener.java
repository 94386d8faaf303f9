/*
 * Opens NoticeDetailActivity for a tapped alarm row, passing the alarm's id as dataId.
 */
package cn.ralvitor.ecalendar.tools.alarm;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.data.AlarmDataBean;
import cn.ralvitor.ecalendar.tools.notice.NoticeDetailActivity;

class AlarmItemClickListener implements AdapterView.OnItemClickListener {
    final AlarmViewFragment fragment;

    AlarmItemClickListener(AlarmViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // listView positions count header rows. With one header, position 3 maps to alarmList
        // index 2, in load order rather than sorted order. Taps on headers or past the end are
        // ignored.
        int actualPosition = position - fragment.listView.getHeaderViewsCount();
        if (actualPosition >= 0 && actualPosition < fragment.alarmList.size()) {
            AlarmDataBean e = fragment.alarmList.get(actualPosition);
            Intent intent = new Intent(fragment.activity, NoticeDetailActivity.class);
            intent.putExtra("dataId", e.id);
            fragment.activity.startActivity(intent);
        }
    }
}
