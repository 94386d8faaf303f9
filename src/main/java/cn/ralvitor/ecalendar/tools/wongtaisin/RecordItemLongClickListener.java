package cn.ralvitor.ecalendar.tools.wongtaisin;

import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.common.ConfirmDialog;
import cn.ralvitor.ecalendar.life.R;

class RecordItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final WongTaiSinRecordActivity activity;

    RecordItemLongClickListener(WongTaiSinRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int realPos = position - activity.listView.getHeaderViewsCount();
        if (realPos >= 0 && realPos < activity.records.size()) {
            // The dialog is built once and reused for later long clicks.
            if (activity.confirmDialog == null) {
                activity.confirmDialog = new ConfirmDialog(activity.activity);
                activity.confirmDialog.setTitleText(activity.getString(R.string.wenxintishi));
                activity.confirmDialog.setMessage(activity.getString(R.string.confirm_delete_qian));
                activity.confirmDialog.setNegativeButton(activity.getString(R.string.btn_cancel), null);
            }
            // The positive button is replaced on every long click, so it always deletes the row
            // pressed last.
            activity.confirmDialog.setPositiveButton(activity.getString(R.string.btn_ok), new RecordDeleteConfirmListener(this, realPos));
            activity.confirmDialog.show();
        }
        // Returning true consumes the long press even off the records range, so no item click
        // follows.
        return true;
    }
}
