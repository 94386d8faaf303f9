package cn.ralvitor.ecalendar.tools.todo;

import java.util.Iterator;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;

class DeleteRunnable implements Runnable {
    final DeleteClickListener parent;

    DeleteRunnable(DeleteClickListener deleteclicklistener) {
        parent = deleteclicklistener;
    }

    /**
     * Runs in the background. Each selected entry is deleted and removed from whichever list holds
     * it, and the view update is then posted to the UI thread.
     */
    public void run() {
        for (Iterator iterator = parent.fragment.selectedItems.iterator(); iterator.hasNext();) {
            CalendarEvent2 calendarevent2 = (CalendarEvent2) iterator.next();
            parent.fragment.deleteItem(calendarevent2, "");
            if (parent.fragment.todoList.contains(calendarevent2))
                parent.fragment.todoList.remove(calendarevent2);
            else
            if (parent.fragment.doneList.contains(calendarevent2))
                parent.fragment.doneList.remove(calendarevent2);
        }

        parent.fragment.activity.runOnUiThread(new DeleteCompleteRunnable(this));
    }
}
