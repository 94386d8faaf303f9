package cn.ralvitor.ecalendar.tools.record;

import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;

/**
 * 点一条记录打开它的详情; 分组标题行(类型 3)不响应。
 */
class FutureItemClickListener implements AdapterView.OnItemClickListener {
    final FutureListView owner;

    FutureItemClickListener(FutureListView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int pos = position - owner.listView.getHeaderViewsCount();
        if (pos < 0 || pos >= owner.adapter.items.size()) {
            return;
        }
        CalendarEvent2 item = owner.adapter.items.get(pos);
        if (item.itemType != 3) {
            owner.scrollHelper.open(item);
        }
    }
}
