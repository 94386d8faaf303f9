package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.view.View;

/**
 * Confirm dialog: a MessageDialog with a title, a message and up to two buttons. Any button
 * closes it after its listener ran.
 */
public class ConfirmDialog extends MessageDialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog setTitleText(String title) {
        setTitle(title);
        return this;
    }

    public ConfirmDialog setMessageText(String message) {
        setMessage(message);
        return this;
    }

    /** Positive button; the listener's ok() runs on click. */
    public void setPositive(String text, final SetOnAlertOkListener listener) {
        setPositiveButton(text, toClickListener(listener));
    }

    /** Negative button; the listener's ok() runs on click. */
    public void setNegative(String text, final SetOnAlertOkListener listener) {
        setNegativeButton(text, toClickListener(listener));
    }

    private static View.OnClickListener toClickListener(final SetOnAlertOkListener listener) {
        if (listener == null) {
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ok();
            }
        };
    }

    public interface SetOnAlertOkListener {
        void ok();
    }
}
