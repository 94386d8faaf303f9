package cn.ralvitor.ecalendar.common;

import android.content.Context;

/**
 * Input dialog of the user info settings: the input listener checks the text and sets
 * inputInvalid (and an error with showError) when it refuses it.
 */
public class OptionsDialog extends EditDialog {

    /** Set by the input listener: true when the input was refused. */
    public static boolean inputInvalid = false;

    public OptionsDialog(Context context) {
        super(context);
    }

    public void showError(String error) {
        setEditError(error);
    }

    public interface InputListener {
        void onInputFinished(String newValue);

        void onCancel();
    }
}
