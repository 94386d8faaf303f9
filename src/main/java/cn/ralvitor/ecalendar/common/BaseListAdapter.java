package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over one row layout: each row is a ViewHolder of that layout, filled by
 * convert. A subclass may give a row its own view instead (isDirectReturnView), or, as
 * RecordAdapter, build all rows itself through getView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected Context context;
    protected List<?> list;
    protected int layoutId;

    public BaseListAdapter() {
    }

    public BaseListAdapter(Context context, List<?> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isDirectReturnView(position)) {
            return directReturnView(position, convertView, parent);
        }
        ViewHolder holder = ViewHolder.get(context, convertView, layoutId);
        convert(getItemViewType(position), holder, getItem(position));
        return holder.getConvertView();
    }

    public boolean isDirectReturnView(int position) {
        return false;
    }

    public View directReturnView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Fills the row's views from item.
     */
    public void convert(int viewType, ViewHolder viewHolder, Object item) {
    }
}
