/*
 * Reconciles the signed-in user's account profile, held in AccountInfoStore, with the almanac
 * birth profile, stored as JSON in AppPreferences. Two readiness flags must both be positive
 * before a merge runs: one is set through setInfoSyncStatus and the other through
 * setYunShiSyncStatus, which ClientConfigManager calls with 1 after reading the server config.
 * When both are positive, syncIfReady clears them and merges on the calling thread. mergeUserInfo
 * compares the two profiles field by field. Values filled into the account are uploaded and
 * written back to the store on success, while almanac changes are saved and announced on the main
 * thread.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.UserAccountBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.model.event.CalendarEvent;
import cn.ralvitor.ecalendar.module.event.UserInfoChangedEvent;
import cn.ralvitor.ecalendar.parser.AlmanacYunShiParser;
import cn.ralvitor.ecalendar.sync.AccountInfoStore;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.tools.almanac.BirthProfile;

import de.greenrobot.event.EventBus;

public class CalendarSyncManager {

    /**
     * Created on first use inside the class lock in getInstance, so every caller shares one set of
     * readiness flags.
     */
    private static CalendarSyncManager instance = null;

    private CalendarSyncManager() {
    }

    /**
     * Bound to the main looper so the notifications after a local update run on the main thread,
     * even when mergeUserInfo runs on the worker thread started by sync(context, true).
     */
    private Handler handler=new Handler(Looper.getMainLooper());
    /**
     * Zero means the info side has not reported yet; any positive value counts as ready.
     */
    private int infoSyncStatus = 0;
    /**
     * Readiness of the almanac-config side; it only changes while the user is logged in.
     */
    private int yunShiSyncStatus=0;

    /**
     * The check and the reset happen under the instance lock, so one round of reports triggers one
     * merge: with info 1 and yunShi 1, both become 0 and the merge runs, and a concurrent caller
     * then sees zeros.
     */
    private synchronized void syncIfReady() {
        if (infoSyncStatus > 0 && yunShiSyncStatus > 0) {
            // Cleared before merging so that the next pair of reports starts a fresh round.
            clearTags();
            // Passes isAsync false, so the merge runs on the thread that made the second report.
            sync(ApplicationManager.ctx, false);
        }
    }

    public static CalendarSyncManager getInstance() {
        synchronized (CalendarSyncManager.class) {
            if (instance == null) {
                instance = new CalendarSyncManager();
            }
            return instance;
        }

    }

    public void clearTags() {
        infoSyncStatus = 0;
        yunShiSyncStatus=0;
    }

    /**
     * Stores the value unconditionally; whether a merge follows depends only on the other flag
     * also being positive.
     */
    public void setInfoSyncStatus(int value) {
        infoSyncStatus = value;
        syncIfReady();
    }

    public void setYunShiSyncStatus(int value) {
        // Reports made while logged out are dropped, leaving the flag at 0 so no merge is
        // triggered by them.
        if (!LoginStatus.isUserLoginSuccess(ApplicationManager.ctx)) return;
        yunShiSyncStatus = value;
        syncIfReady();
    }

    // Fills empty fields on either side from the other: account data wins locally, almanac data fills the account.
    private void mergeUserInfo(final Context context) {
        // Any exception is caught at the bottom and only logged, so the merge simply stops where
        // it failed.
        try {
            // Snapshot of the stored account values; it is both the side compared against the
            // almanac and, if anything was filled in, the upload payload.
            final UserAccountBean userAccountBean = new UserAccountBean();
            final AccountInfoStore accountInfoStore = AccountInfoStore.getInstance(context);
            userAccountBean.user_uid = accountInfoStore.getUserUid();
            userAccountBean.user_acctk = accountInfoStore.getUserAcctk();
            userAccountBean.user_logo = accountInfoStore.getUserLogo();
            userAccountBean.real_name = accountInfoStore.getUserName();
            userAccountBean.user_sex = accountInfoStore.getUserSex();
            userAccountBean.user_isnormal = accountInfoStore.getUserIsNormal();
            userAccountBean.user_birth = accountInfoStore.getUserBirth();
            userAccountBean.birth_time = accountInfoStore.getBirthTime();
            userAccountBean.user_address_new = accountInfoStore.getUserAddressNew();
            userAccountBean.birth_address = accountInfoStore.getBirthAddress();

            BirthProfile birthProfile = new BirthProfile();
            birthProfile.json2Bean(AppPreferences.getInstance(context).getHuangLiFeedInfo());
            // needUpdateRemote marks an empty account field that was filled from the almanac;
            // needUpdateLocal marks an almanac field that was overwritten by a differing account
            // value.
            boolean needUpdateRemote=false;
            boolean needUpdateLocal=false;
            // Every string field follows this pattern: a non-empty account value wins, an empty
            // account value takes a non-empty almanac value and sets the matching is_*_changed
            // flag, and if both are empty nothing changes.
            if (!TextUtils.isEmpty(userAccountBean.user_logo)) {
                if (!TextUtils.equals(userAccountBean.user_logo, birthProfile.avatar)) {
                    birthProfile.avatar = userAccountBean.user_logo;
                    needUpdateLocal=true;
                }
            } else if(!TextUtils.isEmpty(birthProfile.avatar)){
                userAccountBean.user_logo = birthProfile.avatar;
                userAccountBean.is_logo_changed = true;
                needUpdateRemote=true;
            }

            if (!TextUtils.isEmpty(userAccountBean.real_name)) {
                if (!TextUtils.equals(userAccountBean.real_name, birthProfile.name)) {
                    birthProfile.name = userAccountBean.real_name;
                    needUpdateLocal=true;
                }
            }else if(!TextUtils.isEmpty(birthProfile.name)){
                userAccountBean.real_name=birthProfile.name;
                userAccountBean.is_name_changed=true;
                needUpdateRemote=true;
            }

            // Integer fields use -1 as "unset". For example, account sex -1 with almanac sex 1
            // copies 1 into the account, sets is_sex_changed and requests an upload.
            if ( userAccountBean.user_sex != -1) {
                if (userAccountBean.user_sex != birthProfile.sex) {
                    birthProfile.sex = userAccountBean.user_sex;
                    needUpdateLocal=true;
                }
            } else if (birthProfile.sex != -1) {
                userAccountBean.user_sex = birthProfile.sex;
                userAccountBean.is_sex_changed = true;
                needUpdateRemote=true;
            }

            if (userAccountBean.user_isnormal != -1) {
                if (userAccountBean.user_isnormal != birthProfile.normal) {
                    birthProfile.normal = userAccountBean.user_isnormal;
                    needUpdateLocal=true;
                }
            } else if (birthProfile.normal != -1) {
                userAccountBean.user_isnormal = birthProfile.normal;
                // There is no separate flag for this field, so copying it upward sets
                // is_birth_changed.
                userAccountBean.is_birth_changed = true;
                needUpdateRemote=true;
            }

            if (!TextUtils.isEmpty(userAccountBean.user_birth)) {
                // The account stores the date with dashes and the almanac without, so the dashes
                // are stripped before comparing: "1990-05-21" matches "19900521" and triggers no
                // update.
                if (!TextUtils.equals(userAccountBean.user_birth.replace("-",""), birthProfile.birthDate)) {
                    birthProfile.birthDate = userAccountBean.user_birth.replace("-","");
                    needUpdateLocal=true;
                }
            }else if(!TextUtils.isEmpty(birthProfile.birthDate) && birthProfile.birthDate.length() >= 8){
                // Turns "19900521" back into "1990-05-21". A value shorter than 8 characters
                // is left out of the merge.
                userAccountBean.user_birth=birthProfile.birthDate.substring(0,4)+"-"
                        +birthProfile.birthDate.substring(4,6)+"-"+birthProfile.birthDate.substring(6,8);
                userAccountBean.is_birth_changed=true;
                needUpdateRemote=true;
            }

            if (!TextUtils.isEmpty(userAccountBean.birth_time)) {
                if (!TextUtils.equals(userAccountBean.birth_time, birthProfile.birthTime)) {
                    birthProfile.birthTime = userAccountBean.birth_time;
                    needUpdateLocal=true;
                }
            }else if(!TextUtils.isEmpty(birthProfile.birthTime)){
                userAccountBean.birth_time=birthProfile.birthTime;
                // Birth time also reports through is_birth_changed.
                userAccountBean.is_birth_changed=true;
                needUpdateRemote=true;
            }

            if (!TextUtils.isEmpty(userAccountBean.user_address_new)) {
                if (!TextUtils.equals(userAccountBean.user_address_new, birthProfile.address)) {
                    birthProfile.address = userAccountBean.user_address_new;
                    needUpdateLocal=true;
                }
            }else if(!TextUtils.isEmpty(birthProfile.address)){
                userAccountBean.user_address_new=birthProfile.address;
                userAccountBean.is_address_changed=true;
                needUpdateRemote=true;
            }

            if (!TextUtils.isEmpty(userAccountBean.birth_address)) {
                if (!TextUtils.equals(userAccountBean.birth_address, birthProfile.birth_address)) {
                    birthProfile.birth_address = userAccountBean.birth_address;
                    needUpdateLocal=true;
                }
            }else if(!TextUtils.isEmpty(birthProfile.birth_address)){
                userAccountBean.birth_address=birthProfile.birth_address;
                // Both address fields share is_address_changed.
                userAccountBean.is_address_changed=true;
                needUpdateRemote=true;
            }

            // The store is only written in onSuccess, so a failed upload leaves the stored account
            // values unchanged and the same gap is found again on the next merge.
            if(needUpdateRemote) {
                AccountHelper.uploadUserInfoToServer(userAccountBean, new AccountHelper.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        // Writes back every merged field, including those that already came from
                        // the store.
                        accountInfoStore.setUserLogo(userAccountBean.user_logo);
                        accountInfoStore.setUserName(userAccountBean.real_name);
                        accountInfoStore.setUserSex(userAccountBean.user_sex);
                        accountInfoStore.setUserIsNormal(userAccountBean.user_isnormal);
                        accountInfoStore.setUserBirth(userAccountBean.user_birth);
                        accountInfoStore.setBirthTime(userAccountBean.birth_time);
                        accountInfoStore.setUserAddressNew(userAccountBean.user_address_new);
                        accountInfoStore.setBirthAddress(userAccountBean.birth_address);

                        EventBus.getDefault().post(new UserInfoChangedEvent());
                        MLog.e("运势资料成功补充到个人资料");
                    }

                    @Override
                    public void onErr(String reason) {

                    }
                }, context);
            }
            // Runs independently of the upload, so the almanac side can be updated even when an
            // upload is pending or fails.
            if(needUpdateLocal) {
                // Serialized back into the same preference key the profile was read from.
                String savedBirthFeedInfo = birthProfile.bean2String();
                AppPreferences.getInstance(context).setHuangLiFeedInfo(savedBirthFeedInfo);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread: it sets the parser's static isInfoChange flag,
                        // posts a CalendarEvent with isSync set, and then sends the broadcast
                        // action through BroadcastUtils.
                        AlmanacYunShiParser.isInfoChange = true;
                        CalendarEvent information = new CalendarEvent();
                        information.isSync=true;
                        EventBus.getDefault().post(information);
                        BroadcastUtils.sendBroadcastFor8(context, "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideAlmanacNotification");
                    }
                });
                MLog.e("个人资料覆盖了运势资料");
            }

        }catch(Exception ex){
            MLog.e("mergeUserInfo failed: " + ex);
        }
    }

    /**
     * Returns at once when the user is not logged in; otherwise isAsync chooses between a new
     * thread and the caller's thread.
     */
    public void sync(final Context context, boolean isAsync) {
        if (!LoginStatus.isUserLoginSuccess(context)) return;
        if (isAsync) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mergeUserInfo(context);
                }
            }).start();
        } else {
            mergeUserInfo(context);
        }
    }
}
