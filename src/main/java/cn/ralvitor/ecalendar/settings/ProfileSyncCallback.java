package cn.ralvitor.ecalendar.settings;

import cn.ralvitor.ecalendar.bean.FortuneProfile;
import cn.ralvitor.ecalendar.event.ProfileUpdatedEvent;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.sync.AccountManager2;
import cn.ralvitor.ecalendar.sync.account.AccountBinder;

/**
 * On a successful account sync, copies the fortune profile into the personal data.
 */
class ProfileSyncCallback implements AccountBinder.AccountSyncListener {

    final PersonalDataSyncManager profileSyncTask;
    final AccountManager2 personalInfo;
    final FortuneProfile fortuneProfile;


    ProfileSyncCallback(PersonalDataSyncManager syncTask, AccountManager2 personalInfo,
            FortuneProfile fortuneProfile) {
        this.profileSyncTask = syncTask;
        this.personalInfo = personalInfo;
        this.fortuneProfile = fortuneProfile;
    }

    @Override
    public void onSuccess() {
        
        // 把运势资料补充到个人资料
        personalInfo.setName(fortuneProfile.name);
        personalInfo.setSex(fortuneProfile.sex);
        personalInfo.setBirthday(fortuneProfile.birthday);
        personalInfo.setBirthTime(fortuneProfile.birthTime);
        personalInfo.setCalendarType(fortuneProfile.calendarType);
        personalInfo.setBirthPlace(fortuneProfile.birthPlace);
        personalInfo.setMarriage(fortuneProfile.marriage);
        personalInfo.setJob(fortuneProfile.job);
        de.greenrobot.event.EventBus.getDefault().post(new ProfileUpdatedEvent());
        MLog.e("运势资料成功补充到个人资料");

    }

    /**
     * On failure the personal data is left untouched.
     */
    @Override
    public void onFailure(String error) {
    }
}
