package cn.ralvitor.ecalendar.tools.todo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.ralvitor.ecalendar.model.item.TodoListItem;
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
        if (fragment.adapter.getItemViewType(i) == 1)
            return true;
        // A long press only starts delete mode. Once it is active it returns false, leaving the
        // press unconsumed.
        if (!fragment.isDeleteMode) {
            fragment.isDeleteMode = true;
            // The input row's prior visibility is kept in the fragment, and the row is hidden if
            // it was visible (0 = VISIBLE, 8 = GONE).
            fragment.inputLayoutVisibility = fragment.inputLayout.getVisibility();
            if (fragment.inputLayoutVisibility == 0)
                fragment.inputLayout.setVisibility(8);
            fragment.editText.setEnabled(false);
            fragment.adapter.notifyDataSetChanged();
            // Pull-to-refresh is switched off while items are being selected.
            if (fragment.refreshHolder != null)
                fragment.refreshHolder.getRefreshView().setIsCanPullToRefresh(false);
            TodoListItem todolistitem;
            // one separator row lies between the two lists
            if (i >= fragment.todoList.size()) {
                todolistitem = (TodoListItem) fragment.doneList.get((i - fragment.todoList.size()) - 1);
            } else {
                todolistitem = (TodoListItem) fragment.todoList.get(i);
            }
            // Delete mode starts with the pressed item as the only selection, hence the count of 1
            // below.
            fragment.selectedItems.add(todolistitem);
            ugcdatalistactivity = (UGCDataListActivity) fragment.getActivity();
            if (ugcdatalistactivity != null) {
                ugcdatalistactivity.showDeleteMode();
                TextView titleView = ugcdatalistactivity.getDeleteModeTitleView();
                if (titleView != null)
                    titleView.setText(fragment.getResources().getString(R.string.selected_item_count, new Object[] {
                        Integer.valueOf(1)
                    }));
                TextView deleteView = ugcdatalistactivity.getDeleteAllView();
                if (deleteView != null)
                    deleteView.setTextColor(fragment.getResources().getColor(R.color.color_ff3322));
                // This applies when the pressed item is the only selectable one.
                if (fragment.selectedItems.size() == fragment.getSelectableCount()) {
                    TextView selectAllView = ugcdatalistactivity.getSelectAllView();
                    if (selectAllView != null)
                        selectAllView.setText(R.string.msg_select_none);
                    CheckBox selectAllBox = ugcdatalistactivity.getSelectAllCheckBox();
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
