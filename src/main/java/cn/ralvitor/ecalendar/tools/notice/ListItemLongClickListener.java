/*
 * Handles long presses on the notice list by turning the list position into an adapter index,
 * ignoring rows of view type 1, and picking the bean from upcomingList or pastList. It then opens
 * a MultiButtonDialog whose optional buttons depend on the bean's sub_catid. The dialog's clicks
 * go to an ActionMenuListener that gets this listener, the bean, the dialog and the adapter index.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.common.MultiButtonDialog;

class ListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NoticeViewFragment owner;

    ListItemLongClickListener(NoticeViewFragment o) {
        this.owner = o;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Header views come before the adapter rows, so they are subtracted: with one header, list
        // position 3 becomes index 2.
        int location = position - owner.listView.getHeaderViewsCount();
        if (owner.adapter.getItemViewType(location) == 1) {
            // Returning false leaves the long press unconsumed for rows of view type 1.
            return false;
        }

        final MultiButtonDialog mMultiButtonDialog = new MultiButtonDialog(owner.activity);
        final EcalendarNoticeLightBean b;
        // the second list follows the first one after a single header row
        if (location > owner.upcomingList.size()) {
            // With 3 top items, location 5 maps to pastList[1].
            b = owner.pastList.get(location - owner.upcomingList.size() - 1);
        } else {
            b = owner.upcomingList.get(location);
        }
        // sub_catid above 999 shows both optional buttons; all others hide them.
        if (b.sub_catid > 999) {
            mMultiButtonDialog.setButtonVisibility(true, true);
        } else {
            mMultiButtonDialog.setButtonVisibility(false, false);
        }
        mMultiButtonDialog.setOnButtonClickListener(new ActionMenuListener(this,
                b, mMultiButtonDialog, location));

        mMultiButtonDialog.show();
        // Returning true marks the long press as consumed.
        return true;
    }

}
