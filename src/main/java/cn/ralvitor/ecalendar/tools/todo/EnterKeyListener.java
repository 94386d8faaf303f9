package cn.ralvitor.ecalendar.tools.todo;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {
    final MainTodoFragment fragment;

    EnterKeyListener(MainTodoFragment todofragment) {
        fragment = todofragment;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key-up of Enter submits, so one press submits once.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            fragment.addTodoFromInput();
            return true;
        } else {
            return false;
        }
    }
}
