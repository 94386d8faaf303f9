/*
 * Confirm handler for a delete dialog: closes the dialog, leaves the activity's delete-mode bar,
 * then hands deletion of the selected entries to a background executor.
 */
package cn.ralvitor.ecalendar.tools.todo;

import android.view.View;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.ConfirmDialog;
import cn.ralvitor.ecalendar.tools.record.UGCDataListActivity;

class DeleteClickListener implements View.OnClickListener {
    final MainTodoFragment fragment;

    DeleteClickListener(MainTodoFragment todofragment, ConfirmDialog confirmdialog) {
        fragment = todofragment;
        dialog = confirmdialog;
    }

    final ConfirmDialog dialog;

    public void onClick(View view) {
        dialog.dismiss();
        ((UGCDataListActivity) fragment.activity).dismissDeleteModeUi();
        // DeleteRunnable copies the selection in its constructor, so the set to delete is fixed
        // here on the UI thread.
        ApplicationManager.getInstance().execute(new DeleteRunnable(this));
    }
}
