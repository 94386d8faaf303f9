/*
 * Opens a MultiButtonDialog for a long-pressed alarm row and hands AlarmMenuCallback the
 * translated index and the dialog.
 */
package cn.ralvitor.ecalendar.tools.alarm;

import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.common.MultiButtonDialog;

class AlarmItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final AlarmViewFragment fragment;

    AlarmItemLongClickListener(AlarmViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int actualPosition = position - fragment.listView.getHeaderViewsCount();
        if (actualPosition >= 0 && actualPosition < fragment.alarmList.size()) {
            MultiButtonDialog optionsDialog = new MultiButtonDialog(fragment.activity);
            optionsDialog.setButtonVisibility(true, true);
            optionsDialog.setOnButtonClickListener(new AlarmMenuCallback(this, actualPosition, optionsDialog));
            optionsDialog.show();
            // Returning true consumes the long press, so no item click follows. Header rows return
            // false and let the event pass on.
            return true;
        }
        return false;
    }
}
