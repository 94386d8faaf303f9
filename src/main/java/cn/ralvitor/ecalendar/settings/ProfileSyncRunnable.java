package cn.ralvitor.ecalendar.settings;

import android.content.Context;

/**
 * Runs the profile merge of PersonalInfoSyncManager on the thread it is started on.
 */
class ProfileSyncRunnable implements Runnable {
    final PersonalInfoSyncManager manager;
    final Context context;

    ProfileSyncRunnable(PersonalInfoSyncManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.syncPersonalData(context);
    }
}
