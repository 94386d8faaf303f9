/*
 * Passes each backspace key-down on an EditText to the rich text editor's handleBackspace.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class BackspaceKeyListener implements View.OnKeyListener {
    final RichTextEditor editor;

    BackspaceKeyListener(RichTextEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            EditText thisEt = (EditText) v;
            editor.handleBackspace(thisEt);
        }
        // Returning false leaves the event unconsumed, so the EditText still does its own delete
        // after handleBackspace has run.
        return false;
    }
}
