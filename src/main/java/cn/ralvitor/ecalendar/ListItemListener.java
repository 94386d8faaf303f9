/*
 * Forwards the list's accumulated vertical scroll to MainDataView's outer listener, if one is set.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.common.ETBaseListView;

class ListItemListener implements ETBaseListView.UpDownScrollListener {
    final MainDataView owner;

    ListItemListener(MainDataView owner) {
        this.owner = owner;
    }

    @Override
    public void onUpDownScroll(int accY) {
        if (owner.listener != null) {
            owner.listener.onScrollBy(accY);
        }
    }
}
