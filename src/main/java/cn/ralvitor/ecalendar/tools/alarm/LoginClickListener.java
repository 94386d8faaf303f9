/*
 * Starts RegistAndLoginActivity when clicked, reading the fragment's activity at click time rather
 * than at construction.
 */
package cn.ralvitor.ecalendar.tools.alarm;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;

class LoginClickListener implements View.OnClickListener {
    final AlarmViewFragment fragment;

    LoginClickListener(AlarmViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent_login = new Intent(fragment.getActivity(), RegistAndLoginActivity.class);
        fragment.getActivity().startActivity(intent_login);
    }
}
