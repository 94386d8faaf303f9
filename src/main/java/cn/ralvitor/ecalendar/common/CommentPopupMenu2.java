package cn.ralvitor.ecalendar.common;

/**
 * The item listener of the life comment holder's action popup (CommentActionPopup).
 */
public class CommentPopupMenu2 {

    public interface SelectionListener {
        void onItemSelected(int id);
    }
}
