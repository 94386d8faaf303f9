/*
 * Applies a drag-and-drop move from the DragSortListView to the host's groups list and records
 * that the order changed.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import cn.ralvitor.ecalendar.bean.EcalendarNoteBookGroupBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.view.dragsort.DragSortListView;
import cn.ralvitor.ecalendar.common.MLog;

class NoteDragListener implements DragSortListView.DropListener {
    final NoteBookGroupActivity activity;

    NoteDragListener(NoteBookGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void drop(int from, int to) {
        MLog.d("from-->" + from);
        MLog.d("to-->" + to);
        // A drop in place changes nothing and leaves sortChanged unset.
        if (from != to) {
            activity.sortChanged = true;
            // The item is taken out at from and put back at to, so every group between them shifts
            // by one. Example: from 1, to 3 on [A,B,C,D] gives [A,C,D] after removal and then
            // [A,C,D,B].
            EcalendarNoteBookGroupBean g = activity.groups.get(from);
            activity.groups.remove(g);
            activity.groups.add(to, g);
            activity.refreshAdapter();
        }
    }
}
