/*
 * Deletes one history record when the dialog's confirm button is pressed. It removes the record
 * from the database by id, then from the activity's list, and refreshes the adapter.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.view.View;

import cn.ralvitor.ecalendar.manager.CalendarDataManager;

class RecordDeleteConfirmListener implements View.OnClickListener {
    final RecordItemLongClickListener listener;
    final int position;

    RecordDeleteConfirmListener(RecordItemLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position is fixed when the listener is built, so it must still index the same record
        // when the click arrives.
        WongTaiSinRecord item = listener.activity.records.get(position);
        CalendarDataManager.open(listener.activity.activity).deleteOneWongTaiSinRecord(item.id);
        listener.activity.records.remove(position);
        listener.activity.adapter.notifyDataSetChanged();
        // offset grows by one per deletion and is passed with each page request; a pull-to-refresh
        // resets it to 0.
        listener.activity.offset++;
    }
}
