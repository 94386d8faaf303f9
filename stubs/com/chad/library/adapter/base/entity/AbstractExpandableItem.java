/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.entity.AbstractExpandableItem).
 * Not served in this form: 2.x was JitPack-only and the served 3.x/4.x has no such class.
 */
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that holds child rows; BaseQuickAdapter.expand/collapse insert or remove the children
 * right after it.
 */
public abstract class AbstractExpandableItem<T> {
    protected boolean mExpanded = false;
    /** The children; named o because that is the name the app's subclass (GarbageHeaderItem) clears. */
    protected List<T> o;

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public List<T> getSubItems() {
        return o;
    }

    public boolean hasSubItem() {
        return o != null && o.size() > 0;
    }

    public void addSubItem(T subItem) {
        if (o == null) {
            o = new ArrayList<>();
        }
        o.add(subItem);
    }

    /** Depth of the row: 0 for a top-level group, 1 for its children. */
    public abstract int getLevel();
}
