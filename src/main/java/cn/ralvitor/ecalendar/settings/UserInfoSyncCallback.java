package cn.ralvitor.ecalendar.settings;

import cn.ralvitor.ecalendar.sync.account.AccountBinder;
import cn.ralvitor.ecalendar.sync.state.UserStatusEvent;
import cn.ralvitor.ecalendar.tools.almanac.UserProfile;

/**
 * Receives the result of AccountBinder.updateUserInfo started by UserInfoUploadThread. Every UI
 * update goes through a message to the activity's handler.
 */
class UserInfoSyncCallback implements AccountBinder.AccountSyncListener {
    final UserInfoUploadThread owner;

    UserInfoSyncCallback(UserInfoUploadThread thread) {
        this.owner = thread;
    }

    /**
     * errCode must be non-null because it is compared with equals. The photo path and the
     * data-only path report failure with different messages. Code "1004" sends message 12 in
     * addition to either one.
     */
    @Override // cn.ralvitor.ecalendar.sync.account.AccountBinder.AccountSyncListener
    public void onFailure(String errCode) {
        if (this.owner.uploadPhoto) {
            this.owner.activity.handler.sendEmptyMessage(6);
        } else {
            UserInfoSettingsActivity userInfoSettingsActivity = this.owner.activity;
            // dataChanged stays true after a failed sync. Only onSuccess clears it.
            userInfoSettingsActivity.dataChanged = true;
            if (this.owner.notifyUi) {
                this.owner.activity.handler.sendEmptyMessage(17);
            }
        }
        if (errCode.equals("1004")) {
            this.owner.activity.handler.sendEmptyMessage(12);
        }
    }

    @Override // cn.ralvitor.ecalendar.sync.account.AccountBinder.AccountSyncListener
    public void onSuccess() {
        // A change to name, avatar or sex saves the local profile with false. A change limited to
        // birthday or birth time saves it with true. Both branches copy the same fields, and with
        // no change flag set nothing is saved locally.
        if (this.owner.activity.userInfo.realNameChanged || this.owner.activity.userInfo.avatarChanged || this.owner.activity.userInfo.sexChanged) {
            if (this.owner.activity.localUserInfo == null) {
                this.owner.activity.localUserInfo = new UserProfile();
            }
            this.owner.activity.localUserInfo.avatar = this.owner.activity.userInfo.avatar;
            this.owner.activity.localUserInfo.sex = this.owner.activity.userInfo.sex;
            this.owner.activity.localUserInfo.name = this.owner.activity.userInfo.realName;
            this.owner.activity.localUserInfo.birthTime = this.owner.activity.userInfo.birthTime;
            // The local copy stores the birthday without dashes, so "1990-05-12" becomes
            // "19900512". The accountManager below receives the unmodified string.
            this.owner.activity.localUserInfo.birthday = this.owner.activity.userInfo.birthday.replace("-", "");
            this.owner.activity.localUserInfo.isLunar = this.owner.activity.userInfo.isLunar;
            this.owner.activity.localUserInfo.birthPlace = this.owner.activity.userInfo.birthPlace;
            this.owner.activity.localUserInfo.bloodType = this.owner.activity.userInfo.bloodType;
            this.owner.activity.saveLocalUserInfo(false);
        } else if (this.owner.activity.userInfo.birthdayChanged || this.owner.activity.userInfo.birthTimeChanged) {
            if (this.owner.activity.localUserInfo == null) {
                this.owner.activity.localUserInfo = new UserProfile();
            }
            this.owner.activity.localUserInfo.avatar = this.owner.activity.userInfo.avatar;
            this.owner.activity.localUserInfo.sex = this.owner.activity.userInfo.sex;
            this.owner.activity.localUserInfo.name = this.owner.activity.userInfo.realName;
            this.owner.activity.localUserInfo.birthTime = this.owner.activity.userInfo.birthTime;
            this.owner.activity.localUserInfo.birthday = this.owner.activity.userInfo.birthday.replace("-", "");
            this.owner.activity.localUserInfo.isLunar = this.owner.activity.userInfo.isLunar;
            this.owner.activity.localUserInfo.birthPlace = this.owner.activity.userInfo.birthPlace;
            this.owner.activity.localUserInfo.bloodType = this.owner.activity.userInfo.bloodType;
            this.owner.activity.saveLocalUserInfo(true);
        }
        // This must run after the branch above, which reads these flags. The next sync then starts
        // with every flag cleared.
        this.owner.activity.userInfo.resetChangeFlags();
        this.owner.activity.accountManager.setSex(this.owner.activity.userInfo.gender);
        this.owner.activity.accountManager.setUserName(this.owner.activity.userInfo.userName);
        this.owner.activity.accountManager.setPhone(this.owner.activity.userInfo.phone);
        this.owner.activity.accountManager.setSex(this.owner.activity.userInfo.sex);
        this.owner.activity.accountManager.setEmail(this.owner.activity.userInfo.email);
        this.owner.activity.accountManager.setNick(this.owner.activity.userInfo.nick);
        this.owner.activity.accountManager.setAvatar(this.owner.activity.userInfo.avatar);
        this.owner.activity.accountManager.setBirthday(this.owner.activity.userInfo.birthday);
        this.owner.activity.accountManager.setBirthTime(this.owner.activity.userInfo.birthTime);
        this.owner.activity.accountManager.setAddress(this.owner.activity.userInfo.address);
        this.owner.activity.accountManager.setBirthPlace(this.owner.activity.userInfo.birthPlace);
        this.owner.activity.accountManager.setRealName(this.owner.activity.userInfo.realName);
        this.owner.activity.accountManager.setIsLunar(this.owner.activity.userInfo.isLunar);
        this.owner.activity.accountManager.setBloodType(this.owner.activity.userInfo.bloodType);
        this.owner.activity.accountManager.setSign(this.owner.activity.userInfo.sign);
        if (this.owner.uploadPhoto) {
            this.owner.activity.handler.sendEmptyMessage(4);
        } else {
            this.owner.activity.dataChanged = false;
            if (this.owner.notifyUi) {
                this.owner.activity.handler.sendEmptyMessage(18);
            }
        }
        // This event is posted on every success, after the handler message, whether or not a photo
        // was uploaded.
        de.greenrobot.event.EventBus.getDefault().post(new UserStatusEvent(2));
    }
}
