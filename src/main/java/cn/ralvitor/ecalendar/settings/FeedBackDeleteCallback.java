/*
 * Handles a choice from the feedback list's popup menu. Menu item 1 opens a confirm dialog whose
 * delete button is bound to the chosen position, and other items do nothing.
 */
package cn.ralvitor.ecalendar.settings;

import cn.ralvitor.ecalendar.common.ConfirmDialog;
import cn.ralvitor.ecalendar.common.TopicMenuPopup;
import cn.ralvitor.ecalendar.life.R;

class FeedBackDeleteCallback implements TopicMenuPopup.OnMenuItemClickListener {
    final FeedBackItemClickListener outer;

    FeedBackDeleteCallback(FeedBackItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClickListener(final int position, int which) {
        // Positions at or beyond the current feedback list size are ignored, so a menu left over
        // after the list shrank opens no dialog.
        if (position < outer.activity.feedBackList.size()) {
            switch (which) {
                case 1:
                    ConfirmDialog dialog = new ConfirmDialog(outer.activity);
                    dialog.setTitle(R.string.delete_my_feed_back);
                    dialog.setPositiveButton(R.string.btn_delete, new FeedBackDeleteClickListener(this, position));
                    dialog.setNegativeButton(R.string.btn_cancel, null);
                    dialog.show();
                    break;
                default:
                    break;
            }
        }
    }
}
