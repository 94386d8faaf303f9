package cn.ralvitor.ecalendar.common;

import android.content.Context;

/**
 * Dialog of the in-app browser; it closes on any key.
 */
public class ListDialog extends android.app.Dialog {

    public ListDialog(Context context) {
        super(context);
    }
}
