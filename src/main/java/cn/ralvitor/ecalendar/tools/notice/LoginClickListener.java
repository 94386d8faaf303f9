/*
 * Click handler that opens the register and login screen from the fragment's host activity.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;

class LoginClickListener implements View.OnClickListener {
    final NoticeViewFragment owner;

    LoginClickListener(NoticeViewFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.getActivity().startActivity(new Intent(this.owner.getActivity(), RegistAndLoginActivity.class));
    }
}
