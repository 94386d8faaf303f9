/*
 * Abstract adapter over a list of T whose subclasses build one View per position; a null list
 * counts as empty, so getCount returns 0 and getItem returns null.
 */
package cn.ralvitor.ecalendar.search.ui.tabflowlayout;

import android.view.View;

import java.util.List;

public abstract class TabAdapter<T> {
    private List<T> items;

    public TabAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return null == items ? 0 : items.size();
    }

    public T getItem(int position) {
        return null == items ? null : items.get(position);
    }

    public abstract View getView(int position, T t);

}
