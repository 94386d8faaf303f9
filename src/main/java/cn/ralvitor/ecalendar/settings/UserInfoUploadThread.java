/*
 * Runs one account-info upload off the UI thread for UserInfoSettingsActivity. When an image Uri
 * is given, it first shows the loading dialog, uploads the file through UploadHelper and stores
 * the returned URL as the new avatar. If that step succeeded or there was no image, and the user
 * is logged in, it sends the account to the server with an UploadCallback that reports back
 * through the activity's handler.
 */
package cn.ralvitor.ecalendar.settings;

import android.net.Uri;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.UploadHelper;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;

import org.json.JSONObject;

class UserInfoUploadThread extends Thread {
    final UserInfoSettingsActivity settingsActivity;
    final Uri uri;
    final boolean showToast;

    UserInfoUploadThread(final UserInfoSettingsActivity activity, final Uri uri, final boolean showToast) {
        settingsActivity = activity;
        this.uri = uri;
        this.showToast = showToast;
    }

    public void run() {
        super.run();
        boolean upload = false;
        try {
            if (uri != null) {
                settingsActivity.handler.obtainMessage(1, settingsActivity.getString(R.string.connect_wait)).sendToTarget();
                String uploadRet;
                String path = uri.getPath();
                // A Uri without a path reports failure through message 6 and skips the account
                // upload.
                if (path == null) {
                    settingsActivity.handler.sendEmptyMessage(6);
                } else {
                    JSONObject object = new UploadHelper(settingsActivity.activity).doUploadOneImage(path);
                    // Only status "1000" counts as success; an empty url keeps the previous
                    // user_logo but still goes on to the account upload.
                    if (object != null && object.has("status") && TextUtils.equals(object.optString("status"), "1000")) {
                        uploadRet = object.optString("url");
                        if (!TextUtils.isEmpty(uploadRet)) {
                            settingsActivity.userAccount.user_logo = uploadRet;
                        }
                        upload = true;
                    } else {
                        settingsActivity.handler.sendEmptyMessage(6);
                    }
                }
            } else {
                upload = true;
            }
        } catch (Exception e) {
            settingsActivity.handler.sendEmptyMessage(6);
            e.printStackTrace();
        }
        // Logged-out users get no server call, so a text-only upload then posts no handler
        // message.
        if (upload && LoginStatus.isUserLoginSuccess(settingsActivity.activity)) {
            AccountHelper.uploadUserInfoToServer(settingsActivity.userAccount, new UploadCallback(this), settingsActivity.activity);
        }
    }
}
