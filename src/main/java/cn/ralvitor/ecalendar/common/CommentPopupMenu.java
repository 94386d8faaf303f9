package cn.ralvitor.ecalendar.common;

import android.app.Activity;

/**
 * The comment menu popup (reply, copy, delete) under the name the discussion screens use; the
 * listener gets the list position and the menu item index.
 */
public class CommentPopupMenu extends CommentMenuPopup {

    public CommentPopupMenu(Activity activity, final CommentMenuListener listener) {
        super(activity, listener == null ? null : new ItemClickListener() {
            @Override
            public void onItemClickListener(int openPosition, int itemIndex) {
                listener.onMenuItemClick(openPosition, itemIndex);
            }
        });
    }

    public interface CommentMenuListener {
        void onMenuItemClick(int position, int id);
    }
}
