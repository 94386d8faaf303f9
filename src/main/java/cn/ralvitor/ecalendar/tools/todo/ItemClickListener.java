package cn.ralvitor.ecalendar.tools.todo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.ralvitor.ecalendar.data.TodoDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.record.UGCDataListActivity;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MainTodoFragment fragment;

    ItemClickListener(MainTodoFragment todofragment) {
        fragment = todofragment;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
        // AdapterView positions count header views; subtracting them gives the adapter index, e.g.
        // with one header, tapped position 3 becomes index 2.
        position -= fragment.listView.getHeaderViewsCount();
        if (fragment.todoAdapter.getItemViewType(position) == 1)
            return;
        TodoDataBean item;
        // one separator row lies between the two lists
        if (position >= fragment.undoneList.size()) {
            // Example: with 3 undone items, index 3 is the separator and index 5 maps to
            // doneList.get(5 - 3 - 1), that is doneList.get(1).
            item = fragment.doneList.get((position - fragment.undoneList.size()) - 1);
        } else {
            item = fragment.undoneList.get(position);
        }
        if (fragment.deleteMode) {
            boolean wasSelected = fragment.selectedList.contains(item);
            if (wasSelected) {
                fragment.selectedList.remove(item);
            } else {
                fragment.selectedList.add(item);
            }
            ((CheckBox) view.findViewById(R.id.deleteMarkView)).setChecked(!wasSelected);
            UGCDataListActivity listActivity = (UGCDataListActivity) fragment.getActivity();
            // Every lookup on the activity is null-checked, so a detached fragment or a missing
            // view just skips that part of the bar update.
            if (listActivity != null) {
                TextView titleView = listActivity.getDeletemodeTitleView();
                if (titleView != null) {
                    int count = fragment.selectedList.size();
                    String title;
                    if (count == 0)
                        title = fragment.getResources().getString(R.string.please_select_item);
                    else
                        title = fragment.getResources().getString(R.string.selected_item_count, new Object[] {
                            Integer.valueOf(count)
                        });
                    titleView.setText(title);
                }
                TextView deleteView = listActivity.getDeleteAllView();
                if (deleteView != null)
                    if (fragment.selectedList.size() != 0)
                        deleteView.setTextColor(fragment.getResources().getColor(R.color.color_ff3322));
                    else
                        deleteView.setTextColor(fragment.getResources().getColor(R.color.color_AEAEAE));
                TextView selectAllView = listActivity.getSelectAllView();
                CheckBox selectAllBox = listActivity.getSelectAllCb();
                int total = fragment.getTotalCount();
                if (selectAllView != null)
                {
                    // The select-all controls switch to select-none only when the selection size
                    // equals getTotalCount.
                    if (fragment.selectedList.size() == total)
                        selectAllView.setText(R.string.msg_select_none);
                    else
                        selectAllView.setText(R.string.msg_select_all);
                }
                if (selectAllBox != null)
                {
                    selectAllBox.setChecked(fragment.selectedList.size() == total);
                }
            }
        } else {
            // The item's id goes in the data_id extra, and the result returns to the activity, not
            // the fragment, under request code 3.
            Intent intent = new Intent(fragment.activity, UGCDataAddActivity.class);
            intent.putExtra("selectType", 2);
            intent.putExtra("data_id", item.id);
            fragment.activity.startActivityForResult(intent, 3);
        }
    }
}
