/*
 * Receives the result of the account upload started by UserInfoUploadThread and applies it to the
 * settings screen that started it. On success it copies the edited account into the activity's
 * BirthProfile when name, sex, birth, avatar or address changed, clears the change flags and
 * copies the account fields back into AccountInfoStore. It then posts handler messages and a
 * UserStatusEvent. On error it only posts handler messages and records a text-upload failure so
 * leaving the screen offers a retry. All state it touches belongs to the activity, reached through
 * the thread.
 */
package cn.ralvitor.ecalendar.settings;

import cn.ralvitor.ecalendar.sync.account.AccountHelper;
import cn.ralvitor.ecalendar.sync.state.UserStatusEvent;
import cn.ralvitor.ecalendar.tools.almanac.BirthProfile;

/**
 * Holds the thread rather than the activity so it can read both the image Uri and the toast flag,
 * which together decide which handler messages are sent.
 */
class UploadCallback implements AccountHelper.LoginCallback {
    final UserInfoUploadThread uploadThread;

    UploadCallback(UserInfoUploadThread uploadThread) {
        this.uploadThread = uploadThread;
    }

    /**
     * Called once the server accepts the account upload. The branch is chosen from the change
     * flags before resetChangeStatus runs, so the order of these steps matters.
     */
    public void onSuccess() {
        // Name, sex or birth edits save the profile with fromServer false, which makes
        // saveAlmanacInfo set hasLocalChanges so leaving the screen reports the change; avatar or
        // address edits below copy the same fields but pass true and leave that flag alone.
        if (uploadThread.settingsActivity.userAccount.is_name_changed || uploadThread.settingsActivity.userAccount.is_sex_changed
                || uploadThread.settingsActivity.userAccount.is_birth_changed) {
            // The profile is created here if missing, so the copy below never writes into null.
            if (uploadThread.settingsActivity.huangLiInfo == null) {
                uploadThread.settingsActivity.huangLiInfo = new BirthProfile();
            }
            uploadThread.settingsActivity.huangLiInfo.avatar = uploadThread.settingsActivity.userAccount.user_logo;
            uploadThread.settingsActivity.huangLiInfo.sex = uploadThread.settingsActivity.userAccount.user_sex;
            uploadThread.settingsActivity.huangLiInfo.name = uploadThread.settingsActivity.userAccount.real_name;
            uploadThread.settingsActivity.huangLiInfo.normal = uploadThread.settingsActivity.userAccount.user_isnormal;
            // Account dates are stored as yyyy-MM-dd while the profile keeps digits only, so
            // 1990-05-07 becomes 19900507; user_birth must be non-null when either branch runs.
            uploadThread.settingsActivity.huangLiInfo.birthDate = uploadThread.settingsActivity.userAccount.user_birth.replace("-", "");
            uploadThread.settingsActivity.huangLiInfo.birthTime = uploadThread.settingsActivity.userAccount.birth_time;
            uploadThread.settingsActivity.huangLiInfo.address = uploadThread.settingsActivity.userAccount.user_address_new;
            uploadThread.settingsActivity.huangLiInfo.birth_address = uploadThread.settingsActivity.userAccount.birth_address;
            uploadThread.settingsActivity.saveAlmanacInfo(false);
        } else if (uploadThread.settingsActivity.userAccount.is_logo_changed || uploadThread.settingsActivity
                .userAccount.is_address_changed) {
            if (uploadThread.settingsActivity.huangLiInfo == null) {
                uploadThread.settingsActivity.huangLiInfo = new BirthProfile();
            }
            uploadThread.settingsActivity.huangLiInfo.avatar = uploadThread.settingsActivity.userAccount.user_logo;
            uploadThread.settingsActivity.huangLiInfo.sex = uploadThread.settingsActivity.userAccount.user_sex;
            uploadThread.settingsActivity.huangLiInfo.name = uploadThread.settingsActivity.userAccount.real_name;
            uploadThread.settingsActivity.huangLiInfo.normal = uploadThread.settingsActivity.userAccount.user_isnormal;
            uploadThread.settingsActivity.huangLiInfo.birthDate = uploadThread.settingsActivity.userAccount.user_birth.replace("-", "");
            uploadThread.settingsActivity.huangLiInfo.birthTime = uploadThread.settingsActivity.userAccount.birth_time;
            uploadThread.settingsActivity.huangLiInfo.address = uploadThread.settingsActivity.userAccount.user_address_new;
            uploadThread.settingsActivity.huangLiInfo.birth_address = uploadThread.settingsActivity.userAccount.birth_address;
            // fromServer true persists the profile without marking it as a local edit.
            uploadThread.settingsActivity.saveAlmanacInfo(true);
        }
        // Runs only after both flag checks above, since the branch choice depends on those flags.
        uploadThread.settingsActivity.userAccount.resetChangeStatus();
        // Writes the uploaded values into the store that refreshUserAccount reads, so a later
        // reload shows what the server accepted.
        uploadThread.settingsActivity.accountManager.setUserAcctk(uploadThread.settingsActivity.userAccount.user_acctk);
        uploadThread.settingsActivity.accountManager.setUserUid(uploadThread.settingsActivity.userAccount.user_uid);
        uploadThread.settingsActivity.accountManager.setUserPhone(uploadThread.settingsActivity.userAccount.user_phone);
        uploadThread.settingsActivity.accountManager.setUserSex(uploadThread.settingsActivity.userAccount.user_sex);
        uploadThread.settingsActivity.accountManager.setUserEmail(uploadThread.settingsActivity.userAccount.user_email);
        uploadThread.settingsActivity.accountManager.setUserNick(uploadThread.settingsActivity.userAccount.user_nick);
        uploadThread.settingsActivity.accountManager.setUserLogo(uploadThread.settingsActivity.userAccount.user_logo);
        uploadThread.settingsActivity.accountManager.setUserBirth(uploadThread.settingsActivity.userAccount.user_birth);
        uploadThread.settingsActivity.accountManager.setUserIsNormal(uploadThread.settingsActivity.userAccount.user_isnormal);
        uploadThread.settingsActivity.accountManager.setUserAddress(uploadThread.settingsActivity.userAccount.user_address);
        uploadThread.settingsActivity.accountManager.setUserAddressNew(uploadThread.settingsActivity
                .userAccount.user_address_new);
        uploadThread.settingsActivity.accountManager.setUserName(uploadThread.settingsActivity.userAccount.real_name);
        uploadThread.settingsActivity.accountManager.setBirthTime(uploadThread.settingsActivity.userAccount.birth_time);
        uploadThread.settingsActivity.accountManager.setBirthAddress(uploadThread.settingsActivity.userAccount.birth_address);
        uploadThread.settingsActivity.accountManager.setUserSignature(uploadThread.settingsActivity.userAccount.user_signature);


        // An avatar upload (uri set) posts message 4, which dismisses the loading dialog, reloads
        // the avatar from user_logo and toasts. A text-only upload instead clears
        // userInfoUploadFailed so handleBack stops offering a retry, and posts message 18 (toast,
        // then close) only when a toast was requested.
        if (uploadThread.uri != null) {
            uploadThread.settingsActivity.handler.sendEmptyMessage(4);
        } else {
            uploadThread.settingsActivity.userInfoUploadFailed = false;
            if (uploadThread.showToast) {
                uploadThread.settingsActivity.handler.sendEmptyMessage(18);
            }
        }

        // Posts the status change on the default EventBus for any subscriber; the code 2 is passed
        // as given.
        de.greenrobot.event.EventBus.getDefault().post(new UserStatusEvent(2));
    }

    /**
     * Mirrors onSuccess: avatar uploads post message 6, while text uploads set
     * userInfoUploadFailed so backing out offers a retry, and post message 17 only when a toast
     * was requested.
     */
    public void onErr(String error) {
        if (uploadThread.uri != null) {
            uploadThread.settingsActivity.handler.sendEmptyMessage(6);
        } else {
            uploadThread.settingsActivity.userInfoUploadFailed = true;
            if (uploadThread.showToast) {
                uploadThread.settingsActivity.handler.sendEmptyMessage(17);
            }
        }

        // The error text "1004" also posts message 12, which runs AccountHelper.autoNotice; error
        // must be non-null here.
        if (error.equals("1004")) {
            uploadThread.settingsActivity.handler.sendEmptyMessage(12);
        }
    }
}
