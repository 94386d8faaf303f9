/*
 * Reply-button handler that posts message code 5, carrying the row's position, to the owning
 * LifeMessageActivity's messageHandler.
 */
package cn.ralvitor.ecalendar.tools.life.message;

import android.view.View;

class ReplyClickListener implements View.OnClickListener {

    final LifeMessageActivity.ItemHolder holder;

    ReplyClickListener(LifeMessageActivity.ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.messageHandler.obtainMessage(5, Integer.valueOf(holder.position)).sendToTarget();
    }
}
