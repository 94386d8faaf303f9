/*
 * Click listener that expands the target panel when direction is 0 and collapses it for any other
 * value, through RichTextEditor's static helpers.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final RichTextEditor editor;
    final int direction;
    final View target;

    ToggleClickListener(RichTextEditor editor, int direction, View target) {
        this.editor = editor;
        this.direction = direction;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (this.direction == 0) {
            RichTextEditor.expandPanel(editor, target);
        } else {
            RichTextEditor.collapsePanel(editor, target);
        }
    }
}
