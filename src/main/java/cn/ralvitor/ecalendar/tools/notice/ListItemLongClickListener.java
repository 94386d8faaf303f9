package cn.ralvitor.ecalendar.tools.notice;

import android.view.View;
import android.widget.AdapterView;

import cn.ralvitor.ecalendar.bean.BirthdayBean;
import cn.ralvitor.ecalendar.common.MultiButtonDialog;

class ListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BirthListFragment owner;

    ListItemLongClickListener(BirthListFragment o) {
        this.owner = o;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts list header views; location indexes the adapter.
        int location = position - owner.listView.getHeaderViewsCount();
        // Rows of view type 1 get no menu; returning false leaves the event unconsumed.
        if (owner.listAdapter.getItemViewType(location) == 1) {
            return false;
        }

        final MultiButtonDialog mMultiButtonDialog = new MultiButtonDialog(owner.activity);
        final BirthdayBean b;
        // the second list follows the first one after a single header row
        if (location > owner.topItems.size()) {
            // With 3 top items, location 5 maps to bottomItems[1].
            b = owner.bottomItems.get(location - owner.topItems.size() - 1);
        } else {
            b = owner.topItems.get(location);
        }
        // subCategory above 999 shows both optional buttons; all others hide them.
        if (b.subCategory > 999) {
            mMultiButtonDialog.setButtonVisibility(true, true);
        } else {
            mMultiButtonDialog.setButtonVisibility(false, false);
        }
        mMultiButtonDialog.setOnButtonClickListener(new ActionMenuListener(this,
                b, mMultiButtonDialog, location));

        mMultiButtonDialog.show();
        return true;
    }

}
