/*
 * Delete callback that keeps ShowNotSyncDataActivity's list in step after a record is removed. It
 * drops the entry at the position captured when the callback was created and hands the shortened
 * list to the adapter to redraw.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;

/**
 * 删除后从列表移除该项并刷新
 */
class RemoveScheduleCallback implements ItemActionMenu.OnDeletedListener {

    final ShowNotSyncItemLongClickListener holder;

    final int position;

    RemoveScheduleCallback(ShowNotSyncItemLongClickListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void refreshWhenDeleted(EcalendarTableDataBean item) {
        holder.activity.dataList.remove(position);
        holder.activity.adapter.refreshListContent(holder.activity.dataList);
    }
}
