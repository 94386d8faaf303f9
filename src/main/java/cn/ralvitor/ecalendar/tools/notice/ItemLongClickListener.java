/*
 * Opens the edit/delete menu for a long-pressed notice row. The raw position is first shifted past
 * the list's header views, and the toggle row at index upcomingList.size() is refused. Indexes
 * beyond the toggle row map into pastList minus one. Rows with sub_catid above 999 get both
 * setEditAndDel flags true and the rest get false. The shifted position is passed to
 * ItemMenuListener so a later delete can remove the right row.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.common.EditDeleteDialog;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NoticeViewFragment fragment;

    ItemLongClickListener(NoticeViewFragment f) {
        this.fragment = f;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
        pos -= fragment.listView.getHeaderViewsCount();
        if (fragment.adapter.getItemViewType(pos) == 1) {
            return false;
        }
        EditDeleteDialog dialog = new EditDeleteDialog(fragment.activity);
        EcalendarNoticeLightBean bean;
        if (pos > fragment.upcomingList.size()) {
            bean = fragment.pastList.get(pos - fragment.upcomingList.size() - 1);
        } else {
            bean = fragment.upcomingList.get(pos);
        }

        if (bean.sub_catid > 999) {
            dialog.setEditAndDel(true, true);
        } else {
            dialog.setEditAndDel(false, false);
        }
        dialog.setButtonListener(new ItemMenuListener(this, bean, dialog, pos));
        dialog.show();
        return true;
    }
}
