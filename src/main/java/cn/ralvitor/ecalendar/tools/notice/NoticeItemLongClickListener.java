/*
 * Handles long presses on the notice list. The toggle row is left unconsumed; any other row opens
 * an ItemMenuDialog for its bean, using the same header and toggle-row position mapping as the tap
 * handler.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.common.ItemMenuDialog;

class NoticeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NoticeViewFragment fragment;

    NoticeItemLongClickListener(NoticeViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        position = position - this.fragment.listView.getHeaderViewsCount();
        if (this.fragment.adapter.getItemViewType(position) == 1) {
            return false;
        } else {
            EcalendarNoticeLightBean alertData;
            ItemMenuDialog mMenu = new ItemMenuDialog(this.fragment.activity);
            if (position > this.fragment.upcomingList.size()) {
                alertData = this.fragment.pastList.get((position - this.fragment.upcomingList.size()) - 1);
            } else {
                alertData = this.fragment.upcomingList.get(position);
            }
            // Edit and delete are enabled only when sub_catid is above 999; otherwise both are
            // disabled.
            if (alertData.sub_catid > 999) {
                mMenu.setEditAndDel(true, true);
            } else {
                mMenu.setEditAndDel(false, false);
            }
            // The menu listener receives the bean, the dialog and the header-adjusted position,
            // and it calls back into the fragment through ItemLongClickListener.
            mMenu.setButtonListener(new ItemMenuListener(new ItemLongClickListener(this.fragment), alertData, mMenu, position));
            mMenu.show();
        }
        // Returning true consumes the long press, so no tap event follows it.
        return true;
    }

}
