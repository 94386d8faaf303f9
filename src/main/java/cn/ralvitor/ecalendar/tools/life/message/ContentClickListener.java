/*
 * Click handler for a MessageViewHolder row: outside selection mode it first calls
 * root.tongjiClick, then always forwards the click to the wrapped listener with the holder's root
 * as the view.
 */
package cn.ralvitor.ecalendar.tools.life.message;

import android.view.View;

class ContentClickListener implements View.OnClickListener {

    final MessageViewHolder holder;
    final View.OnClickListener listener;

    ContentClickListener(MessageViewHolder holder, View.OnClickListener listener) {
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
