/*
 * Click handler for the login text on NoticePage. It opens RegistAndLoginActivity, using the
 * page's activity as the context.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import android.content.Intent;
import android.view.View;

import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;

class LoginClickListener implements View.OnClickListener {
    final NoticePage page;

    LoginClickListener(NoticePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // The page's activity is both the Intent context and the starter, so it must be non-null
        // when the tap arrives.
        Intent registerlogin = new Intent(page.activity, RegistAndLoginActivity.class);
        page.activity.startActivity(registerlogin);
    }
}
