package cn.ralvitor.ecalendar.common;

/**
 * The callback of a text edit (EditDialog): OK hands the new text on.
 */
public class TextEditDialog {

    public interface TextCallback {
        void onTextChanged(String content);
    }
}
