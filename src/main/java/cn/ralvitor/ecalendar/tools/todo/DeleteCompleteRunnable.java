package cn.ralvitor.ecalendar.tools.todo;

import android.view.View;

import java.util.Iterator;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.manager.RefreshManager;

class DeleteCompleteRunnable implements Runnable {
    final DeleteRunnable parent;

    DeleteCompleteRunnable(DeleteRunnable deleterunnable) {
        parent = deleterunnable;
    }

    public void run() {
        for (Iterator iterator = parent.parent.fragment.selectedList.iterator(); iterator.hasNext();) {
            EcalendarTableDataBean entry = (EcalendarTableDataBean) iterator.next();
            // One refresh call per selected entry, passing that entry's id, flag and sub_catid.
            RefreshManager.getInstance(parent.parent.fragment.activity).refreshAppBothForegroudBackground(entry.id, 7, entry.flag, entry.sub_catid, false, "");
        }

        parent.parent.fragment.todoAdapter.updateList(parent.parent.fragment.undoneList, parent.parent.fragment.doneList);
        parent.parent.fragment.todoAdapter.notifyDataSetChanged();
        // Once both lists are empty, the empty view replaces the list.
        if (parent.parent.fragment.undoneList.size() == 0 && parent.parent.fragment.doneList.size() == 0) {
            parent.parent.fragment.emptyLayout.setVisibility(View.VISIBLE);
            parent.parent.fragment.listView.setVisibility(View.GONE);
        }
        parent.parent.fragment.quitDeleteMode();
    }
}
