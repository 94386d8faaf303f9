/*
 * When the user confirms the login prompt shown by the publish screen, opens the
 * register-and-login screen.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Intent;

import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.tools.pubnotice.LoginPromptDialog;

class LoginRedirectListener implements LoginPromptDialog.ConfirmListener {

	final PublishClickListener holder;

	LoginRedirectListener(PublishClickListener cl) {
		holder = cl;
	}

	@Override
	public void onConfirm() {
		// The intent is built on the application context but started from the activity.
		holder.activity.startActivity(new Intent(holder.activity.getApplicationContext(), RegistAndLoginActivity.class));
	}

}
