/*
 * Holds the items for a TabFlowLayout and turns each position into a view through the subclass's
 * getView; a null list counts as empty.
 */
package cn.ralvitor.ecalendar.search.ui.tabflowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TabFlowAdapter<T> {
    private List<T> items;

    public TabFlowAdapter(List<T> items) {
        this.items = items;
    }

    public TabFlowAdapter(T[] items) {
        // Arrays.asList is fixed-size, so its contents are copied into a resizable ArrayList.
        List<T> tags = new ArrayList<T>(Arrays.asList(items));
        this.items = tags;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public List<T> getData(){
        return items;
    }
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    public abstract View getView(int position, T t);
}
