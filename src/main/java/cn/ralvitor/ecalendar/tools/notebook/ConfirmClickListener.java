/*
 * Handles a confirm dialog's button click. It closes the dialog, takes the activity out of its
 * delete-mode UI, and then passes a RefreshRunnable built around this listener to
 * ApplicationManager to execute.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.view.View;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.ConfirmDialog;
import cn.ralvitor.ecalendar.tools.record.UGCDataListActivity;

class ConfirmClickListener implements View.OnClickListener {
    final NoteBookFragment fragment;
    final UGCDataListActivity act;
    final ConfirmDialog dialog;

    ConfirmClickListener(NoteBookFragment noteBookFragment, ConfirmDialog confirmDialog, UGCDataListActivity activity) {
        this.fragment = noteBookFragment;
        this.dialog = confirmDialog;
        this.act = activity;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.act.dismissDeleteModeUi();
        // The runnable is given this listener, so it can reach the fragment, activity and dialog
        // held in its final fields.
        ApplicationManager.getInstance().execute(new RefreshRunnable(this));
    }
}
