/*
 * Takes long presses on category rows and does nothing with them; returning true reports each long
 * press as handled.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NoteBookGroupActivity activity;

    CategoryItemLongClickListener(NoteBookGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
        return true;
    }
}
