/*
 * Completes a user-info upload started by UserInfoUploadThread. A failure flags the activity and
 * queues an error message. A success copies the account into the local birth profile when one of
 * the profile change flags is set, clears the change flags, mirrors every account field into
 * accountManager and posts UserStatusEvent(2). The owner thread's uri decides the message codes: 6
 * and 4 when a uri is present, and otherwise 17 and 18, each sent only with showToast.
 */
package cn.ralvitor.ecalendar.settings;

import cn.ralvitor.ecalendar.sync.account.AccountHelper;
import cn.ralvitor.ecalendar.sync.state.UserStatusEvent;
import cn.ralvitor.ecalendar.tools.almanac.BirthProfile;

/**
 * Receives the result of AccountHelper.uploadUserInfoToServer started by UserInfoUploadThread. Every UI
 * update goes through a message to the activity's handler.
 */
class UserInfoSyncCallback implements AccountHelper.LoginCallback {
    /**
     * owner supplies uri, showToast and the settings activity whose state this callback reads and
     * writes.
     */
    final UserInfoUploadThread owner;

    UserInfoSyncCallback(UserInfoUploadThread thread) {
        this.owner = thread;
    }

    @Override // cn.ralvitor.ecalendar.sync.account.AccountHelper.LoginCallback
    public void onErr(String errCode) {
        // With a uri, the failure only queues message 6; userInfoUploadFailed and showToast apply
        // only to the path without a uri.
        if (this.owner.uri != null) {
            this.owner.settingsActivity.handler.sendEmptyMessage(6);
        } else {
            UserInfoSettingsActivity userInfoSettingsActivity = this.owner.settingsActivity;
            // userInfoUploadFailed stays true after a failed sync. Only onSuccess clears it.
            userInfoSettingsActivity.userInfoUploadFailed = true;
            if (this.owner.showToast) {
                this.owner.settingsActivity.handler.sendEmptyMessage(17);
            }
        }
        // Error code 1004 sends message 12 on top of the message chosen above, with or without a
        // uri.
        if (errCode.equals("1004")) {
            this.owner.settingsActivity.handler.sendEmptyMessage(12);
        }
    }

    @Override // cn.ralvitor.ecalendar.sync.account.AccountHelper.LoginCallback
    public void onSuccess() {
        // A change to name, avatar or sex saves the local profile with false. A change limited to
        // birthday or address saves it with true. Both branches copy the same fields, and with
        // no change flag set nothing is saved locally.
        if (this.owner.settingsActivity.userAccount.is_name_changed || this.owner.settingsActivity.userAccount.is_logo_changed || this.owner.settingsActivity.userAccount.is_sex_changed) {
            // A missing profile is created here, so the first successful upload with one of these
            // changes gives the activity a BirthProfile.
            if (this.owner.settingsActivity.huangLiInfo == null) {
                this.owner.settingsActivity.huangLiInfo = new BirthProfile();
            }
            this.owner.settingsActivity.huangLiInfo.avatar = this.owner.settingsActivity.userAccount.user_logo;
            this.owner.settingsActivity.huangLiInfo.sex = this.owner.settingsActivity.userAccount.user_sex;
            this.owner.settingsActivity.huangLiInfo.name = this.owner.settingsActivity.userAccount.real_name;
            this.owner.settingsActivity.huangLiInfo.birthTime = this.owner.settingsActivity.userAccount.birth_time;
            // Every hyphen is dropped, so a birth value of the form a-b-c becomes abc; user_birth
            // must be non-null here.
            this.owner.settingsActivity.huangLiInfo.birthDate = this.owner.settingsActivity.userAccount.user_birth.replace("-", "");
            this.owner.settingsActivity.huangLiInfo.normal = this.owner.settingsActivity.userAccount.user_isnormal;
            this.owner.settingsActivity.huangLiInfo.birth_address = this.owner.settingsActivity.userAccount.birth_address;
            this.owner.settingsActivity.huangLiInfo.address = this.owner.settingsActivity.userAccount.user_address_new;
            this.owner.settingsActivity.saveAlmanacInfo(false);
        } else if (this.owner.settingsActivity.userAccount.is_birth_changed || this.owner.settingsActivity.userAccount.is_address_changed) {
            if (this.owner.settingsActivity.huangLiInfo == null) {
                this.owner.settingsActivity.huangLiInfo = new BirthProfile();
            }
            this.owner.settingsActivity.huangLiInfo.avatar = this.owner.settingsActivity.userAccount.user_logo;
            this.owner.settingsActivity.huangLiInfo.sex = this.owner.settingsActivity.userAccount.user_sex;
            this.owner.settingsActivity.huangLiInfo.name = this.owner.settingsActivity.userAccount.real_name;
            this.owner.settingsActivity.huangLiInfo.birthTime = this.owner.settingsActivity.userAccount.birth_time;
            this.owner.settingsActivity.huangLiInfo.birthDate = this.owner.settingsActivity.userAccount.user_birth.replace("-", "");
            this.owner.settingsActivity.huangLiInfo.normal = this.owner.settingsActivity.userAccount.user_isnormal;
            this.owner.settingsActivity.huangLiInfo.birth_address = this.owner.settingsActivity.userAccount.birth_address;
            this.owner.settingsActivity.huangLiInfo.address = this.owner.settingsActivity.userAccount.user_address_new;
            this.owner.settingsActivity.saveAlmanacInfo(true);
        }
        // The flags are cleared only after both branch tests have read them, so the next upload
        // starts with no change marked.
        this.owner.settingsActivity.userAccount.resetChangeStatus();
        // Every field is copied to accountManager, changed or not, so its stored values match
        // userAccount after each successful upload.
        this.owner.settingsActivity.accountManager.setUserAcctk(this.owner.settingsActivity.userAccount.user_acctk);
        this.owner.settingsActivity.accountManager.setUserUid(this.owner.settingsActivity.userAccount.user_uid);
        this.owner.settingsActivity.accountManager.setUserPhone(this.owner.settingsActivity.userAccount.user_phone);
        this.owner.settingsActivity.accountManager.setUserSex(this.owner.settingsActivity.userAccount.user_sex);
        this.owner.settingsActivity.accountManager.setUserEmail(this.owner.settingsActivity.userAccount.user_email);
        this.owner.settingsActivity.accountManager.setUserNick(this.owner.settingsActivity.userAccount.user_nick);
        this.owner.settingsActivity.accountManager.setUserLogo(this.owner.settingsActivity.userAccount.user_logo);
        this.owner.settingsActivity.accountManager.setUserBirth(this.owner.settingsActivity.userAccount.user_birth);
        this.owner.settingsActivity.accountManager.setBirthTime(this.owner.settingsActivity.userAccount.birth_time);
        this.owner.settingsActivity.accountManager.setUserAddress(this.owner.settingsActivity.userAccount.user_address);
        this.owner.settingsActivity.accountManager.setBirthAddress(this.owner.settingsActivity.userAccount.birth_address);
        this.owner.settingsActivity.accountManager.setUserName(this.owner.settingsActivity.userAccount.real_name);
        this.owner.settingsActivity.accountManager.setUserIsNormal(this.owner.settingsActivity.userAccount.user_isnormal);
        this.owner.settingsActivity.accountManager.setUserAddressNew(this.owner.settingsActivity.userAccount.user_address_new);
        this.owner.settingsActivity.accountManager.setUserSignature(this.owner.settingsActivity.userAccount.user_signature);
        // The uri path sends message 4 and leaves userInfoUploadFailed as it is; the other path
        // clears the flag and sends 18 only with showToast.
        if (this.owner.uri != null) {
            this.owner.settingsActivity.handler.sendEmptyMessage(4);
        } else {
            this.owner.settingsActivity.userInfoUploadFailed = false;
            if (this.owner.showToast) {
                this.owner.settingsActivity.handler.sendEmptyMessage(18);
            }
        }
        // UserStatusEvent(2) goes out on the default EventBus on both paths, whether or not a
        // message was sent.
        de.greenrobot.event.EventBus.getDefault().post(new UserStatusEvent(2));
    }
}
