/*
 * Static entry points that keep the app's background parts alive: a sync account on API 23 and
 * later, a persisted periodic job that wakes JobSchedulerService, and a direct start of MyService
 * when it is not running. Each method catches and prints any Exception, so a failing step does not
 * reach the caller. initNoop and releaseNoop have empty bodies.
 */
package cn.ralvitor.ecalendar.keeplive;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.keeplive.account.SyncAccountHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.service.MyService;

public class KeepAliveHelper {

    public static void ensureSyncAccount(){
        try{
            // AppConstants.system_Verson is compared with API 23 (M); below that no account is
            // created.
            if (AppConstants.system_Verson >= Build.VERSION_CODES.M) {
                SyncAccountHelper.createSyncAccount(ApplicationManager.appContext);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Job id 1 is fixed, so scheduling again replaces the pending job with that id instead of
     * adding a second one.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void scheduleJobService() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                JobScheduler jobScheduler = (JobScheduler) ApplicationManager.appContext
                        .getSystemService(Context.JOB_SCHEDULER_SERVICE);
                JobInfo.Builder builder;
                builder = new JobInfo.Builder(1,
                        new ComponentName(ApplicationManager.appContext, JobSchedulerService.class));
                // Period in milliseconds: 10000 is ten seconds, though the platform may raise it
                // to its own minimum.
                builder.setPeriodic(10000);
                // A persisted job survives reboot, which the platform allows only when the app
                // holds the boot-completed permission.
                builder.setPersisted(true);
                if (jobScheduler != null) {
                    jobScheduler.schedule(builder.build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts MyService only when the check reports it is not running, and on O or later starts
     * nothing at all.
     */
    public static void startKeepAliveService(Context context) {
        try {
            if (!CommonUtils.isServiceRunning(context, MyService.class.getName())) {
                Intent intent = new Intent(context, MyService.class);
                // Background services may not be started this way from Android O on
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    context.startService(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void initNoop() {

    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void releaseNoop() {

    }
}
