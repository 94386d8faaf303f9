package cn.ralvitor.ecalendar.tools.todo;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {
    final MainTodoFragment fragment;

    EnterKeyListener(MainTodoFragment todofragment) {
        fragment = todofragment;
    }

    public boolean onKey(View view, int i, KeyEvent keyevent) {
        // 66 is the Enter key and action 1 is key-up, so one press submits once.
        if (i == 66 && keyevent.getAction() == 1) {
            fragment.addTodoFromInput();
            return true;
        } else {
            return false;
        }
    }
}
