/*
 * On a long press of a history row, shows a confirm dialog whose OK button deletes that row
 * through RecordDeleteConfirmListener.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.life.R;

class RecordItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final WongTaiSinRecordActivity activity;

    RecordItemLongClickListener(WongTaiSinRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the same header offset as the click listener; presses on headers or past the end of
        // the list show nothing.
        int realPos = position - activity.listView.getHeaderViewsCount();
        if (realPos >= 0 && realPos < activity.records.size()) {
            // The dialog is built once and kept on the activity. Only its OK handler is replaced
            // on each press, so it targets the row just pressed.
            if (activity.dialog == null) {
                activity.dialog = new MessageDialog(activity.activity);
                activity.dialog.setTitle(activity.getString(R.string.wenxintishi));
                activity.dialog.setMessage(activity.getString(R.string.confirm_delete_qian));
                activity.dialog.setNegativeButton(activity.getString(R.string.btn_cancel), null);
            }
            activity.dialog.setPositiveButton(activity.getString(R.string.btn_ok), new RecordDeleteConfirmListener(this, realPos));
            activity.dialog.show();
        }
        // Returning true marks every long press as handled, including ignored ones, so no ordinary
        // click follows it.
        return true;
    }
}
