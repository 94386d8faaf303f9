/*
 * Click handler that starts RegistAndLoginActivity from the fragment's host activity, without
 * awaiting a result.
 */
package cn.ralvitor.ecalendar.tools.todo;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;

class LoginClickListener implements View.OnClickListener {
    final MainTodoFragment fragment;

    LoginClickListener(MainTodoFragment todofragment) {
        fragment = todofragment;
    }

    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), RegistAndLoginActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
