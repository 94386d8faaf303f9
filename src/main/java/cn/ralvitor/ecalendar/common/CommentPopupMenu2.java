package cn.ralvitor.ecalendar.common;

import android.app.Activity;

/**
 * The comment action popup under the name the life comment holder uses.
 */
public class CommentPopupMenu2 extends CommentActionPopup {

    public CommentPopupMenu2(Activity activity) {
        super(activity);
    }

    public interface SelectionListener {
        void onItemSelected(int id);
    }
}
