package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.BirthdayBean;
import cn.ralvitor.ecalendar.manager.BirthdayItemOpener;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final BirthListFragment owner;

    ListItemClickListener(BirthListFragment birthListFragment) {
        this.owner = birthListFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i2, long j) {
        // Click positions count header views, so subtract them to get the adapter index.
        int headerViewsCount = i2 - this.owner.listView.getHeaderViewsCount();
        // View type 1 is the show-all toggle row. It flips showAll instead of opening an item.
        if (this.owner.adapter.getItemViewType(headerViewsCount) == 1) {
            this.owner.showAll = !this.owner.showAll;
            this.owner.adapter.notifyDataSetChanged();
            return;
        }
        // Indices past birthdayList belong to otherList, and the -1 skips the row between the two
        // lists. With 3 birthdays, index 4 maps to otherList[0].
        BirthdayBean birthdayBean = headerViewsCount > this.owner.birthdayList.size() ? (BirthdayBean) this.owner.otherList.get((headerViewsCount - this.owner.birthdayList.size()) - 1) : (BirthdayBean) this.owner.birthdayList.get(headerViewsCount);
        // The item opens on its next occurrence. This overwrites the bean's own year, month and
        // date.
        birthdayBean.year = birthdayBean.nextYear;
        birthdayBean.month = birthdayBean.nextMonth;
        birthdayBean.date = birthdayBean.nextDate;
        new BirthdayItemOpener(this.owner.getActivity()).open(birthdayBean);
    }
}
