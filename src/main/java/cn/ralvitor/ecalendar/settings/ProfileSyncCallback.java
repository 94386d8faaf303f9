/*
 * Acts as a login callback: after a successful account login, it copies each field of the held
 * fortune profile into the account info store. It then posts a ProfileUpdatedEvent on the default
 * EventBus for its subscribers. On error it does nothing, so the store keeps its earlier values.
 */
package cn.ralvitor.ecalendar.settings;

import cn.ralvitor.ecalendar.bean.FortuneProfile;
import cn.ralvitor.ecalendar.event.ProfileUpdatedEvent;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.sync.AccountInfoStore;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;

class ProfileSyncCallback implements AccountHelper.LoginCallback {

    final PersonalInfoSyncManager profileSyncTask;
    final AccountInfoStore personalInfo;
    final FortuneProfile fortuneProfile;


    /**
     * All three references are stored as given; the profile's fields are read only when onSuccess
     * runs, not at construction.
     */
    ProfileSyncCallback(PersonalInfoSyncManager syncTask, AccountInfoStore personalInfo,
            FortuneProfile fortuneProfile) {
        this.profileSyncTask = syncTask;
        this.personalInfo = personalInfo;
        this.fortuneProfile = fortuneProfile;
    }

    @Override
    public void onSuccess() {
        
        // 把运势资料补充到个人资料
        personalInfo.setUserName(fortuneProfile.name);
        personalInfo.setUserSex(fortuneProfile.sex);
        personalInfo.setUserBirth(fortuneProfile.birthDate);
        personalInfo.setBirthTime(fortuneProfile.birthTime);
        personalInfo.setUserIsNormal(fortuneProfile.normal);
        personalInfo.setBirthAddress(fortuneProfile.birthAddress);
        personalInfo.setUserLogo(fortuneProfile.avatar);
        personalInfo.setUserAddressNew(fortuneProfile.address);
        // The event is posted only after all eight setters have been called, so subscribers
        // handling it see every copied field.
        de.greenrobot.event.EventBus.getDefault().post(new ProfileUpdatedEvent());
        MLog.e("运势资料成功补充到个人资料");

    }

    @Override
    public void onErr(String error) {
    }
}
