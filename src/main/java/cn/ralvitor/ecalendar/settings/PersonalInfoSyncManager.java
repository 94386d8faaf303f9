/*
 * Reconciles the signed-in account's profile, read from AccountInfoStore, with the almanac profile
 * stored as JSON in CalendarPrefs. In each field, a non-empty account value overwrites the local
 * profile, which is then saved, and HideAlmanacNotificationTask is posted to the main thread. When
 * the account value is empty, it is filled from the local profile and uploaded through
 * AccountHelper with a ProfileSyncCallback. A sync runs when sync() is called, either on a new
 * thread with ProfileSyncRunnable or on the caller's thread. It also runs inline once both a
 * pending type id and a pending state id above zero have been set.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.FortuneProfile;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.sync.AccountInfoStore;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;
import cn.ralvitor.ecalendar.sync.account.LoginStatus;
import cn.ralvitor.ecalendar.tools.almanac.UserProfile;

public class PersonalInfoSyncManager {
    /**
     * Created lazily in getInstance under a lock on the class.
     */
    private static PersonalInfoSyncManager instance;

    /**
     * Bound to the main looper, so the post at the end of syncPersonalData reaches the UI thread
     * even when the sync runs on a worker thread.
     */
    private Handler mainHandler;
    /**
     * Zero means unset; trySync needs both ids above zero.
     */
    private int pendingTypeId = 0;
    private int pendingStateId = 0;

    private PersonalInfoSyncManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Locks on the class for every call, so concurrent first calls create only one instance.
     */
    public static PersonalInfoSyncManager getInstance() {
        synchronized (PersonalInfoSyncManager.class) {
            if (instance == null)
                instance = new PersonalInfoSyncManager();
        }
        return instance;
    }

    /**
     * Clears both ids before syncing, so a later call sees zeros and does not sync again. Example:
     * setPendingTypeId(3) with no state id does nothing; a later setPendingStateId(5) clears both
     * ids and syncs on the caller's thread.
     */
    private synchronized void trySync() {
        if (pendingTypeId > 0 && pendingStateId > 0) {
            clearPending();
            sync(ApplicationManager.appContext, false);
        }
    }

    public void setPendingTypeId(int typeId) {
        pendingTypeId = typeId;
        trySync();
    }

    /**
     * For a user who is not logged in, the state id is not recorded, so no pending sync can fire.
     */
    public void setPendingStateId(int stateId) {
        if (!LoginStatus.isUserLoginSuccess(ApplicationManager.appContext))
            return;

        pendingStateId = stateId;
        trySync();
    }

    public void clearPending() {
        pendingTypeId = 0;
        pendingStateId = 0;
    }

    /**
     * Does nothing without a successful login. True starts a new thread; false runs the sync on
     * the calling thread.
     */
    public void sync(Context context, boolean isPendingSync) {
        if (!LoginStatus.isUserLoginSuccess(context))
            return;

        if (isPendingSync)
            new Thread(new ProfileSyncRunnable(this, context)).start();
        else
            syncPersonalData(context);
    }

    void syncPersonalData(Context context) {
        try {
            FortuneProfile infoNew = new FortuneProfile();
            AccountInfoStore am = AccountInfoStore.getInstance(context);
            infoNew.userId = am.getUserUid();
            infoNew.account = am.getUserAcctk();
            infoNew.avatar = am.getUserLogo();
            infoNew.name = am.getUserName();
            infoNew.sex = am.getUserSex();
            infoNew.normal = am.getUserIsNormal();
            infoNew.birthDate = am.getUserBirth();
            infoNew.birthTime = am.getBirthTime();
            infoNew.address = am.getUserAddressNew();
            infoNew.birthAddress = am.getBirthAddress();

            UserProfile profile = new UserProfile();
            // The stored JSON is parsed into a fresh UserProfile, which is the local side of each
            // comparison below.
            String s = CalendarPrefs.getInstance(context).getHuangLiFeedInfoNew();
            profile.fromJson(s);

            // account values overwrite the local profile; empty account values are filled from it and uploaded
            boolean needUpdate = false;
            // needUpdate marks changes to the local profile that must be saved; needUpload marks
            // account fields filled from the profile, and each filled field sets its matching
            // Changed flag.
            boolean needUpload = false;
            if (!TextUtils.isEmpty(infoNew.avatar)) {
                if (!TextUtils.equals(infoNew.avatar, profile.avatar)) {
                    profile.avatar = infoNew.avatar;
                    needUpdate = true;
                }
            } else if (!TextUtils.isEmpty(profile.avatar)) {
                infoNew.avatar = profile.avatar;
                infoNew.avatarChanged = true;
                needUpload = true;
            }

            if (!TextUtils.isEmpty(infoNew.name)) {
                if (!TextUtils.equals(infoNew.name, profile.name)) {
                    profile.name = infoNew.name;
                    needUpdate = true;
                }
            } else if (!TextUtils.isEmpty(profile.name)) {
                infoNew.name = profile.name;
                infoNew.nameChanged = true;
                needUpload = true;
            }

            // For sex and normal, -1 means unset, in the way an empty string does for the text
            // fields.
            if (infoNew.sex != -1) {
                if (infoNew.sex != profile.sex) {
                    profile.sex = infoNew.sex;
                    needUpdate = true;
                }
            } else if (profile.sex != -1) {
                infoNew.sex = profile.sex;
                infoNew.sexChanged = true;
                needUpload = true;
            }

            if (infoNew.normal != -1) {
                if (infoNew.normal != profile.normal) {
                    profile.normal = infoNew.normal;
                    needUpdate = true;
                }
            } else if (profile.normal != -1) {
                infoNew.normal = profile.normal;
                // normal, birthDate and birthTime share infoChanged; address and birthAddress
                // share addressChanged.
                infoNew.infoChanged = true;
                needUpload = true;
            }

            if (!TextUtils.isEmpty(infoNew.birthDate)) {
                // The account stores the date with dashes and the profile without, so "1990-05-12"
                // is compared and saved as "19900512".
                if (!TextUtils.equals(infoNew.birthDate.replace("-", ""), profile.birthDate)) {
                    profile.birthDate = infoNew.birthDate.replace("-", "");
                    needUpdate = true;
                }
            } else if (!TextUtils.isEmpty(profile.birthDate)) {
                // Rebuilds the dashed form, so "19900512" becomes "1990-05-12". A value shorter
                // than 8 characters throws, and the catch at the end silently abandons the whole
                // sync: nothing is saved or uploaded.
                infoNew.birthDate = profile.birthDate.substring(0, 4)
                        + "-" + profile.birthDate.substring(4, 6)
                        + "-" + profile.birthDate.substring(6, 8);
                infoNew.infoChanged = true;
                needUpload = true;
            }

            if (!TextUtils.isEmpty(infoNew.birthTime)) {
                if (!TextUtils.equals(infoNew.birthTime, profile.birthTime)) {
                    profile.birthTime = infoNew.birthTime;
                    needUpdate = true;
                }
            } else if (!TextUtils.isEmpty(profile.birthTime)) {
                infoNew.birthTime = profile.birthTime;
                infoNew.infoChanged = true;
                needUpload = true;
            }

            if (!TextUtils.isEmpty(infoNew.address)) {
                if (!TextUtils.equals(infoNew.address, profile.address)) {
                    profile.address = infoNew.address;
                    needUpdate = true;
                }
            } else if (!TextUtils.isEmpty(profile.address)) {
                infoNew.address = profile.address;
                infoNew.addressChanged = true;
                needUpload = true;
            }

            if (!TextUtils.isEmpty(infoNew.birthAddress)) {
                if (!TextUtils.equals(infoNew.birthAddress, profile.birthAddress)) {
                    profile.birthAddress = infoNew.birthAddress;
                    needUpdate = true;
                }
            } else if (!TextUtils.isEmpty(profile.birthAddress)) {
                infoNew.birthAddress = profile.birthAddress;
                infoNew.addressChanged = true;
                needUpload = true;
            }

            if (needUpload) {
                // The upload starts before the local save below; its result is handled by
                // ProfileSyncCallback with the account store and the filled profile.
                AccountHelper.uploadUserInfo(infoNew, new ProfileSyncCallback(this, am, infoNew), context);
            }

            if (needUpdate) {
                s = profile.toJson();
                CalendarPrefs.getInstance(context).setHuangLiFeedInfoNew(s);
                // Posted to the main handler because this method may be running on a worker
                // thread.
                mainHandler.post(new HideAlmanacNotificationTask(this, context));
                MLog.e("个人资料覆盖了运势资料");
            }
        } catch (Exception ignored) {
        }
    }

}
