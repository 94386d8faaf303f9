/*
 * Grid layout manager for the owning TopicRcmdHolder that reports it cannot scroll vertically, so
 * the RecyclerView it lays out does not scroll vertically.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;

class NoScrollGridLayoutManager extends GridLayoutManager {
    final TopicRcmdHolder owner;

    NoScrollGridLayoutManager(TopicRcmdHolder holder, Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.owner = holder;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
