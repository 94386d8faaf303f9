package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.NoticeItemBean;
import cn.ralvitor.ecalendar.common.ItemMenuDialog;

class NoticeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NoticeListFragment fragment;

    NoticeItemLongClickListener(NoticeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header views; this gives the adapter index.
        position = position - this.fragment.listView.getHeaderViewsCount();
        if (this.fragment.adapter.getItemViewType(position) == 1) {
            // Toggle rows have no menu. Returning false leaves the event unconsumed.
            return false;
        } else {
            NoticeItemBean alertData;
            ItemMenuDialog mMenu = new ItemMenuDialog(this.fragment.activity);
            if (position > this.fragment.upcomingItems.size()) {
                alertData = (NoticeItemBean) this.fragment.pastItems.get((position - this.fragment.upcomingItems.size()) - 1);
            } else {
                alertData = (NoticeItemBean) this.fragment.upcomingItems.get(position);
            }
            // Items with subCatId above 999 get both optional menu buttons; all others have them
            // hidden.
            if (alertData.subCatId > 999) {
                mMenu.setButtonsVisible(true, true);
            } else {
                mMenu.setButtonsVisible(false, false);
            }
            // The header-adjusted position is passed on, so deleting removes the same adapter row
            // that was pressed.
            mMenu.setOnButtonClickListener(new ItemMenuListener(this, alertData, mMenu, position));
            mMenu.show();
        }
        return true;
    }

}
