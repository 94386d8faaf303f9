/*
 * Supplies the rows of a ListView of CalendarEvent2 records. Each row's view is built by one
 * RecordViewHelper, created on first use, which gets the view type, the position, the edit-mode
 * flag and whether the record is in the checked list. The adapter copies the records into its own
 * list, but it keeps the checked list by reference, so later changes the caller makes to it show
 * on the next redraw. setItems and setEditMode both call notifyDataSetChanged, so the list
 * rebuilds its rows.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.common.BaseListAdapter;
import cn.ralvitor.ecalendar.tools.record.adapter.RecordViewHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordAdapter extends BaseListAdapter {
    public ArrayList<CalendarEvent2> items = new ArrayList<CalendarEvent2>();
    private RecordViewHelper viewHelper;
    private ListView listView;
    private boolean editMode = false;
    private Activity activity;
    private LayoutInflater inflater;

    public RecordAdapter(ListView listview, List<CalendarEvent2> items, Activity act) {
        this(listview, items, Collections.<CalendarEvent2>emptyList(), act);
    }

    public RecordAdapter(ListView listview, List<CalendarEvent2> items, List<CalendarEvent2> check, Activity act) {
        activity = act;
        inflater = LayoutInflater.from(act);
        if (items != null) {
            this.items.addAll(items);
        }
        this.listView = listview;
        if (check != null) {
            checkedItems = check;
        }
    }

    /**
     * Field initialisers run before any constructor body, so a non-null check list given to the
     * four-argument constructor replaces this empty default.
     */
    private List<CalendarEvent2> checkedItems = Collections.emptyList();

    /**
     * The argument must not be null. Its contents are copied, so later changes to the caller's
     * list are not seen until setItems is called again.
     */
    public void setItems(ArrayList<CalendarEvent2> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override public int getViewTypeCount() {
        // Each record's itemType must lie between 0 and 13 to stay within this count of recyclable
        // view types.
        return 14;
    }

    @Override public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override public Object getItem(int position) {
        // Returns null only when there are no records; otherwise position must be a valid index.
        return items == null || items.size() < 1 ? null : items.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public int getItemViewType(int position) {
        // Such views are not recycled.
        if (items == null || items.size() < 1) return IGNORE_ITEM_VIEW_TYPE;
        return items.get(position).itemType;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (viewHelper == null) viewHelper = new RecordViewHelper();
        // contains compares records with equals, so a checked record only needs to be equal to the
        // row's record, not the same object.
        boolean checked = checkedItems.contains(items.get(position));
        return viewHelper.createView(listView, activity, viewType, items.get(position), this, convertView, inflater,
                position, editMode, checked);
    }
}
