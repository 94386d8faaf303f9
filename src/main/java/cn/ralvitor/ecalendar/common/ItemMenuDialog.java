package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.view.View;

/**
 * Menu of an item (share, edit, delete, open) shown on a long press. Buttons report 1 to 4 to the
 * button listener; the menu listener also gets the list position the menu was shown for.
 */
public class ItemMenuDialog extends EditDeleteDialog {

    private int position;

    public ItemMenuDialog(Context context) {
        super(context);
    }

    public ItemMenuDialog(Context context, final ItemMenuListener listener) {
        super(context);
        setButtonListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int which) {
                dismiss();
                if (listener != null) {
                    listener.onMenuItemClick(position, which);
                }
            }
        });
    }

    /** Shows the menu for the item at this list position. */
    public void show(View anchor, int position) {
        this.position = position;
        show();
    }

    public interface ItemMenuListener {
        void onMenuItemClick(int position, int which);
    }
}
