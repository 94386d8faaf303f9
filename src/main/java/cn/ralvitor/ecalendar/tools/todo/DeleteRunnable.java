package cn.ralvitor.ecalendar.tools.todo;

import java.util.Iterator;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;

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
        for (Iterator iterator = parent.fragment.selectedList.iterator(); iterator.hasNext();) {
            EcalendarTableDataBean calendarevent2 = (EcalendarTableDataBean) iterator.next();
            parent.fragment.removeOrFlagBean(calendarevent2, "");
            if (parent.fragment.undoneList.contains(calendarevent2))
                parent.fragment.undoneList.remove(calendarevent2);
            else
            if (parent.fragment.doneList.contains(calendarevent2))
                parent.fragment.doneList.remove(calendarevent2);
        }

        parent.fragment.activity.runOnUiThread(new DeleteCompleteRunnable(this));
    }
}
