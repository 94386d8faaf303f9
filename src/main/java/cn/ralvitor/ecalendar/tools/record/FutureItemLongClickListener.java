package cn.ralvitor.ecalendar.tools.record;

import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.tools.record.adapter.RecordViewHelper;

/**
 * 长按一条记录弹出操作菜单; 删除后从列表去掉, 待办(lineType 4)则整表重读。
 */
class FutureItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FutureListView owner;

    FutureItemLongClickListener(FutureListView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int pos = position - owner.listView.getHeaderViewsCount();
        if (pos < 0 || pos >= owner.adapter.items.size()) {
            return false;
        }
        final CalendarEvent2 item = owner.adapter.items.get(pos);
        if (item.itemType == 3 || item.itemType == 4) {
            return false;
        }
        new ItemActionMenu(owner.activity).itemLongClick(RecordViewHelper.toDataBean(item),
                new ItemActionMenu.OnDeletedListener() {
                    @Override
                    public void refreshWhenDeleted(EcalendarTableDataBean bean) {
                        if (bean.lineType == 4) {
                            owner.reloadData("itemLongClick");
                        } else {
                            owner.adapter.items.remove(item);
                            owner.adapter.notifyDataSetChanged();
                        }
                    }
                }, "");
        return true;
    }
}
