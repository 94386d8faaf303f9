/*
 * Turns a long press into an AdTargetHolder event on the default EventBus, carrying the holder's
 * current item and fromWhere value.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

import cn.ralvitor.ecalendar.event.AdTargetHolder;

class CommentLongPressListener implements View.OnLongClickListener {
    final TimelineVideoAdHolder holder;

    CommentLongPressListener(TimelineVideoAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        // No event is posted when the holder has no item bound.
        if (holder.item != null) {
            de.greenrobot.event.EventBus.getDefault().post(new AdTargetHolder(holder.item, holder.fromWhere));
        }
        // Returns true even without an item, so the long press counts as handled and the view does
        // not also fire a normal click.
        return true;
    }
}
