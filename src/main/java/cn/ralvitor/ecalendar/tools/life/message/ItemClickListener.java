/*
 * Click handler for an OtherMessageViewHolder row: when the holder is not in selection mode it
 * first calls root.tongjiClick, then passes the click on to the wrapped listener with root as the
 * view.
 */
package cn.ralvitor.ecalendar.tools.life.message;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final OtherMessageViewHolder holder;
    final View.OnClickListener listener;

    ItemClickListener(OtherMessageViewHolder holder, View.OnClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (!holder.selectable) {
            holder.root.tongjiClick();
        }

        listener.onClick(holder.root);
    }
}
