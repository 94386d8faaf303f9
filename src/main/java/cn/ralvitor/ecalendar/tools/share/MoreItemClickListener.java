package cn.ralvitor.ecalendar.tools.share;

import android.view.View;

/**
 * A click on one of the extra actions: the dialog closes and the screen's listener gets the id.
 */
class MoreItemClickListener implements View.OnClickListener {
    final ShareDialog dialog;
    final ShareListeners.ItemClickListener listener;
    final View itemView;
    final int id;

    MoreItemClickListener(ShareDialog dialog, ShareListeners.ItemClickListener listener, View itemView, int id) {
        this.dialog = dialog;
        this.listener = listener;
        this.itemView = itemView;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onItemClick(itemView, id);
        }
    }
}
