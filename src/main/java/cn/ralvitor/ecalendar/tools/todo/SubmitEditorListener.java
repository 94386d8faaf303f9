package cn.ralvitor.ecalendar.tools.todo;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The IME action Done submits the input and consumes the event. Other actions fall through.
 */
class SubmitEditorListener implements TextView.OnEditorActionListener {
    final MainTodoFragment fragment;

    SubmitEditorListener(MainTodoFragment todofragment) {
        fragment = todofragment;
    }

    public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.addTodoFromInput();
            return true;
        } else {
            return false;
        }
    }
}
