/*
 * Handles taps on the notice list. It removes header rows from the position, then either toggles
 * the past section and redraws, or finds the tapped bean in upcomingList or pastList and opens it
 * through ItemActionMenu.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeViewFragment fragment;

    NoticeItemClickListener(NoticeViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        position = position - this.fragment.listView.getHeaderViewsCount();
        // 类型为1的是展开/收起切换行
        if (this.fragment.adapter.getItemViewType(position) == 1) {
            this.fragment.showPast = !this.fragment.showPast;
            this.fragment.adapter.notifyDataSetChanged();
        } else {
            EcalendarNoticeLightBean alertData;
            // 两个列表之间隔着一行切换行
            if (position > this.fragment.upcomingList.size()) {
                // With 3 upcoming items, positions 0 to 2 are upcoming, 3 is the toggle row, and 4
                // maps to pastList index 0.
                alertData = this.fragment.pastList.get((position - this.fragment.upcomingList.size()) - 1);
            } else {
                alertData = this.fragment.upcomingList.get(position);
            }
            // Before opening, the next occurrence is copied into the bean's cnb_normal date
            // fields.
            alertData.cnb_normalYear = alertData.nextYear;
            alertData.cnb_normalMonth = alertData.nextMonth;
            alertData.cnb_normalDate = alertData.nextDate;

            ItemActionMenu shiftWorker = new ItemActionMenu(this.fragment.activity);
            shiftWorker.itemClick(alertData);
        }
    }

}
