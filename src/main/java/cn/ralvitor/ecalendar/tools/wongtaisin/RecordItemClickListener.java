/*
 * Opens ResultActivity for the tapped history record, passing its sign id, its time and a share
 * flag of 1, plus the activity's title when it has one.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final WongTaiSinRecordActivity activity;

    RecordItemClickListener(WongTaiSinRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts the list's header rows from the adapter position. For example, with one
        // header, position 3 maps to record 2, while a tap on the header gives -1 and is ignored.
        int realPos = position - activity.listView.getHeaderViewsCount();
        if (realPos < 0 || realPos >= activity.records.size()) {
            return;
        }
        WongTaiSinRecord record = activity.records.get(realPos);
        Intent resultIntent = new Intent(activity.activity, ResultActivity.class);
        resultIntent.putExtra("qianId", record.qianId);
        resultIntent.putExtra("time", record.timestamp);
        resultIntent.putExtra("is_need_share", 1);
        // The title extra is left out when the title is null or empty.
        if (!TextUtils.isEmpty(activity.title)) {
            resultIntent.putExtra("title", activity.title);
        }
        activity.startActivity(resultIntent);
    }
}
