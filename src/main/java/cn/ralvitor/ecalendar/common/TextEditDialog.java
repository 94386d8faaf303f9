package cn.ralvitor.ecalendar.common;

import android.content.Context;

/**
 * Edits a text; OK hands the new text to the callback.
 */
public class TextEditDialog extends EditDialog {

    public TextEditDialog(Context context) {
        super(context);
    }

    public interface TextCallback {
        void onTextChanged(String content);
    }
}
