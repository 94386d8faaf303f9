package cn.ralvitor.ecalendar.tools.notebook;

import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.ralvitor.ecalendar.common.ListDialog;
import cn.ralvitor.ecalendar.tools.notebook.NoteBookGroupActivity.GroupAdapter;

class CancelOnKeyListener implements DialogInterface.OnKeyListener {
    final GroupAdapter owner;
    final ListDialog dialog;

    CancelOnKeyListener(GroupAdapter owner, ListDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Every key, down or up, cancels the stored dialog and is consumed, so no default key
        // handling runs.
        this.dialog.cancel();
        return true;
    }
}
