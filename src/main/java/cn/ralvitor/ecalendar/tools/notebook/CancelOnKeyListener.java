/*
 * Dialog key listener that cancels its stored dialog when a key event arrives.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.content.DialogInterface;
import android.view.KeyEvent;

import android.app.Dialog;
import cn.ralvitor.ecalendar.tools.notebook.NoteBookGroupActivity.GroupAdapter;

class CancelOnKeyListener implements DialogInterface.OnKeyListener {
    final GroupAdapter owner;
    final Dialog dialog;

    CancelOnKeyListener(GroupAdapter owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Every key code and action is treated the same way, key-up included. Returning true marks
        // the event consumed, so the dialog does no default key handling.
        this.dialog.cancel();
        return true;
    }
}
