/*
 * Click handler for a dialog's confirm button, run in a fixed order. A user with no account uid is
 * first sent to the register-and-login screen. The remember checkbox then decides whether the
 * add-data dialog is switched off. Finally the dialog is cancelled. The preference write and the
 * cancel happen whether or not the login screen opened.
 */
package cn.ralvitor.ecalendar.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncManager;

/**
 * dialog的点击事件
 */
final class LoginPromptClickListener implements View.OnClickListener {
    final SyncManager account;
    final Context context;
    final CheckBox rememberBox;
    final CalendarPrefs prefs;
    final Dialog dialog;

    LoginPromptClickListener(SyncManager account, Context context, CheckBox rememberBox, CalendarPrefs prefs, Dialog dialog) {
        this.account = account;
        this.context = context;
        this.rememberBox = rememberBox;
        this.prefs = prefs;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats both a null and an empty uid as not logged in.
        if (TextUtils.isEmpty(account.getUid())) {
            Intent intent = new Intent(context, RegistAndLoginActivity.class);
            // NEW_TASK is required because the held context need not be an Activity, and starting
            // an activity from a non-Activity context without this flag throws.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        if (rememberBox.isChecked()) {
            prefs.setShowAddDataDialog(false);
        }
        dialog.cancel();
    }
}
