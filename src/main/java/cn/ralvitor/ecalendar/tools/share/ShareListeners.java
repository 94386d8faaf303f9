package cn.ralvitor.ecalendar.tools.share;

import android.view.View;

/**
 * Listeners of the share dialog's extra action row (ShareDialog.initShareMore).
 */
public class ShareListeners {

    public interface ItemClickListener {
        /** position is the id of the action, as ShareMoreItems numbers them. */
        void onItemClick(View view, int position);
    }
}
