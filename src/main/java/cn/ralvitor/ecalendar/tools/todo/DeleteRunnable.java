package cn.ralvitor.ecalendar.tools.todo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;

class DeleteRunnable implements Runnable {
    final DeleteClickListener parent;
    private final List selected;

    DeleteRunnable(DeleteClickListener deleteclicklistener) {
        parent = deleteclicklistener;
        // A shallow copy holding the same bean objects, so the contains and remove calls below
        // match them in the fragment's lists.
        selected = new ArrayList(parent.fragment.selectedList);
    }

    /**
     * Runs in the background. Each selected entry is deleted; its removal from whichever list holds
     * it and the view update are then posted to the UI thread.
     */
    public void run() {
        for (Iterator iterator = selected.iterator(); iterator.hasNext();) {
            EcalendarTableDataBean entry = (EcalendarTableDataBean) iterator.next();
            parent.fragment.removeOrFlagBean(entry, "");
        }

        parent.fragment.activity.runOnUiThread(new Runnable() {
            public void run() {
                for (Iterator iterator = selected.iterator(); iterator.hasNext();) {
                    EcalendarTableDataBean entry = (EcalendarTableDataBean) iterator.next();
                    if (parent.fragment.undoneList.contains(entry))
                        parent.fragment.undoneList.remove(entry);
                    else
                    if (parent.fragment.doneList.contains(entry))
                        parent.fragment.doneList.remove(entry);
                }
                // Called directly, not posted, so it runs in this same UI-thread task right after
                // the lists are updated.
                new DeleteCompleteRunnable(DeleteRunnable.this).run();
            }
        });
    }
}
