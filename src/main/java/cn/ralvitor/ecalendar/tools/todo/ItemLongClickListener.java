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

    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int position, long l) {
        UGCDataListActivity listActivity;
        // Converts the list position to an adapter index, as ItemClickListener does.
        position -= fragment.listView.getHeaderViewsCount();
        if (fragment.todoAdapter.getItemViewType(position) == 1)
            return true;
        if (!fragment.deleteMode) {
            fragment.deleteMode = true;
            // The input row's prior visibility is kept in the fragment, and the row is hidden if
            // it was visible.
            fragment.bottomVisibility = fragment.bottomLayout.getVisibility();
            if (fragment.bottomVisibility == View.VISIBLE)
                fragment.bottomLayout.setVisibility(View.GONE);
            fragment.et_add.setEnabled(false);
            fragment.todoAdapter.notifyDataSetChanged();
            if (fragment.refreshHost != null)
                fragment.refreshHost.getRefreshView().setIsCanPullToRefresh(false);
            TodoDataBean item;
            // one separator row lies between the two lists
            if (position >= fragment.undoneList.size()) {
                item = fragment.doneList.get((position - fragment.undoneList.size()) - 1);
            } else {
                item = fragment.undoneList.get(position);
            }
            // The title set below shows a fixed count of 1, matching this single added item.
            fragment.selectedList.add(item);
            listActivity = (UGCDataListActivity) fragment.getActivity();
            if (listActivity != null) {
                listActivity.showDeleteModeUi();
                TextView titleView = listActivity.getDeletemodeTitleView();
                if (titleView != null)
                    titleView.setText(fragment.getResources().getString(R.string.selected_item_count, new Object[] {
                        Integer.valueOf(1)
                    }));
                TextView deleteView = listActivity.getDeleteAllView();
                if (deleteView != null)
                    deleteView.setTextColor(fragment.getResources().getColor(R.color.color_ff3322));
                // With a one-item list this first selection already covers everything, so the
                // select-all controls show select-none and a checked box.
                if (fragment.selectedList.size() == fragment.getTotalCount()) {
                    TextView selectAllView = listActivity.getSelectAllView();
                    if (selectAllView != null)
                        selectAllView.setText(R.string.msg_select_none);
                    CheckBox selectAllBox = listActivity.getSelectAllCb();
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
