package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeViewFragment owner;

    ListItemClickListener(NoticeViewFragment fragment) {
        this.owner = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Click positions count header views, so subtract them to get the adapter index.
        int index = position - this.owner.listView.getHeaderViewsCount();
        // View type 1 is the show-all toggle row. It flips showPast instead of opening an item.
        if (this.owner.adapter.getItemViewType(index) == 1) {
            this.owner.showPast = !this.owner.showPast;
            this.owner.adapter.notifyDataSetChanged();
            return;
        }
        // Indices past upcomingList belong to pastList, and the -1 skips the row between the two
        // lists. With 3 birthdays, index 4 maps to pastList[0].
        EcalendarNoticeLightBean birthdayBean = index > this.owner.upcomingList.size() ? this.owner.pastList.get((index - this.owner.upcomingList.size()) - 1) : this.owner.upcomingList.get(index);
        // The item opens on its next occurrence. This overwrites the bean's own year, month and
        // date.
        birthdayBean.cnb_normalYear = birthdayBean.nextYear;
        birthdayBean.cnb_normalMonth = birthdayBean.nextMonth;
        birthdayBean.cnb_normalDate = birthdayBean.nextDate;
        new ItemActionMenu(this.owner.getActivity()).itemClick(birthdayBean);
    }
}
