/*
 * Smoothly scrolls the editor vertically to the given EditText's y position.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.os.Build;
import android.widget.EditText;

class ScrollToEditRunnable implements Runnable {
    final RichTextEditor editor;
    final EditText editText;

    ScrollToEditRunnable(RichTextEditor editor, EditText editText) {
        this.editor = editor;
        this.editText = editText;
    }

    @Override
    public void run() {
        // View.getY exists only from API 11 (Honeycomb), so older devices skip the scroll
        // altogether.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            editor.smoothScrollTo(0, (int) editText.getY());
        }
    }
}
