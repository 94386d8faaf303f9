package cn.ralvitor.ecalendar.tools.todo;

import java.util.Iterator;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.manager.AlarmScheduler;

class DeleteCompleteRunnable implements Runnable {
    final DeleteRunnable parent;

    DeleteCompleteRunnable(DeleteRunnable deleterunnable) {
        parent = deleterunnable;
    }

    /**
     * Posted to the UI thread by DeleteRunnable after the lists have been pruned.
     */
    public void run() {
        for (Iterator iterator = parent.parent.fragment.selectedItems.iterator(); iterator.hasNext();) {
            CalendarEvent2 calendarevent2 = (CalendarEvent2) iterator.next();
            // Each deleted entry is reported to the alarm scheduler, so reminders follow the
            // removal.
            AlarmScheduler.getInstance(parent.parent.fragment.activity).notifyChange(calendarevent2.id, 7, calendarevent2.flag, calendarevent2.subType, false, "");
        }

        parent.parent.fragment.adapter.setData(parent.parent.fragment.todoList, parent.parent.fragment.doneList);
        parent.parent.fragment.adapter.notifyDataSetChanged();
        // Once both lists are empty, the empty view replaces the list (0 = VISIBLE, 8 = GONE).
        if (parent.parent.fragment.todoList.size() == 0 && parent.parent.fragment.doneList.size() == 0) {
            parent.parent.fragment.emptyView.setVisibility(0);
            parent.parent.fragment.listView.setVisibility(8);
        }
        parent.parent.fragment.onDeleteFinished();
    }
}
