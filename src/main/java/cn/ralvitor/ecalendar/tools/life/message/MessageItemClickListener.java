package cn.ralvitor.ecalendar.tools.life.message;

import android.view.View;

class MessageItemClickListener implements View.OnClickListener {
    final LifeMessageSecondActivity.ItemHolder holder;

    MessageItemClickListener(LifeMessageSecondActivity.ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // holder.position is read at click time, not captured when the listener was made.
        holder.activity.messageHandler.obtainMessage(5, holder.position).sendToTarget();
    }
}
