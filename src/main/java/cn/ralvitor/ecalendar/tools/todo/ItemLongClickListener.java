package cn.ralvitor.ecalendar.tools.todo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.ralvitor.ecalendar.data.TodoDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.record.UGCDataListActivity;

class ItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
    final MainTodoFragment fragment;

    ItemLongClickListener(MainTodoFragment todofragment) {
        fragment = todofragment;
    }

    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        UGCDataListActivity ugcdatalistactivity;
        i -= fragment.listView.getHeaderViewsCount();
        // The separator consumes the long press so nothing else reacts to it.
        if (fragment.todoAdapter.getItemViewType(i) == 1)
            return true;
        // A long press only starts delete mode. Once it is active it returns false, leaving the
        // press unconsumed.
        if (!fragment.deleteMode) {
            fragment.deleteMode = true;
            // The input row's prior visibility is kept in the fragment, and the row is hidden if
            // it was visible.
            fragment.bottomVisibility = fragment.bottomLayout.getVisibility();
            if (fragment.bottomVisibility == View.VISIBLE)
                fragment.bottomLayout.setVisibility(View.GONE);
            fragment.et_add.setEnabled(false);
            fragment.todoAdapter.notifyDataSetChanged();
            // Pull-to-refresh is switched off while items are being selected.
            if (fragment.refreshHost != null)
                fragment.refreshHost.getRefreshView().setIsCanPullToRefresh(false);
            TodoDataBean todolistitem;
            // one separator row lies between the two lists
            if (i >= fragment.undoneList.size()) {
                todolistitem = fragment.doneList.get((i - fragment.undoneList.size()) - 1);
            } else {
                todolistitem = fragment.undoneList.get(i);
            }
            // Delete mode starts with the pressed item as the only selection, hence the count of 1
            // below.
            fragment.selectedList.add(todolistitem);
            ugcdatalistactivity = (UGCDataListActivity) fragment.getActivity();
            if (ugcdatalistactivity != null) {
                ugcdatalistactivity.showDeleteModeUi();
                TextView titleView = ugcdatalistactivity.getDeletemodeTitleView();
                if (titleView != null)
                    titleView.setText(fragment.getResources().getString(R.string.selected_item_count, new Object[] {
                        Integer.valueOf(1)
                    }));
                TextView deleteView = ugcdatalistactivity.getDeleteAllView();
                if (deleteView != null)
                    deleteView.setTextColor(fragment.getResources().getColor(R.color.color_ff3322));
                // This applies when the pressed item is the only selectable one.
                if (fragment.selectedList.size() == fragment.getTotalCount()) {
                    TextView selectAllView = ugcdatalistactivity.getSelectAllView();
                    if (selectAllView != null)
                        selectAllView.setText(R.string.msg_select_none);
                    CheckBox selectAllBox = ugcdatalistactivity.getSelectAllCb();
                    if (selectAllBox != null)
                        selectAllBox.setChecked(true);
                }
            }
            ((CheckBox)view.findViewById(R.id.deleteMarkView)).setChecked(true);
            return true;
        } else {
            return false;
        }
    }
}
