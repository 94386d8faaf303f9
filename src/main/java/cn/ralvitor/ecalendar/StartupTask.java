/*
 * Runs the startup work in order: it decides whether the data database or the festival data needs
 * refreshing, then unzips or loads whatever is due. After that it sends message -1, starts holiday
 * loading and performs a one-time copy of local tools into the database. Messages -2 and -1 on the
 * host handler mark the start and end of the heavy work. Apart from RuntimeExceptions, a failure
 * in the first block still sends -1 and still lets the tools copy run.
 */
package cn.ralvitor.ecalendar;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.DataFileUtils;
import cn.ralvitor.ecalendar.common.FestivalLoader;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.push.PushHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.AlmanacDatabase;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.manager.LunarCache;
import cn.ralvitor.ecalendar.manager.ShareFileHelper;

/**
 * 启动时的数据库更新和节日初始化任务
 */
class StartupTask implements Runnable {

    final MainActivity host;

    StartupTask(MainActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        Activity activity = host.activity;
        try {
            boolean needUpdateDb = false;
            // A database refresh is needed only when the SD card is available and either the data
            // file is missing or the database version, compared as a string, differs from the
            // bundled version.
            if (ShareFileHelper.isSDCardAvailable() && (!DataFileUtils.hasDataFile()
                    || !(AlmanacDatabase.getInstance(host.getApplicationContext()).getDbVersion() + "")
                    .equals(host.activity.getResources().getString(R.string.datadbVersionCode)))) {
                needUpdateDb = true;
            }
            SharedPreferences preferences = host.getSharedPreferences("mySP", Context.MODE_PRIVATE);
            boolean isFirstIn = preferences.getBoolean("isEcalendar4.2.0FirstIn", true);
            boolean isFestivalUpdate = false;
            // A missing stored version defaults to 0, so any positive bundled festival version
            // counts as an update.
            if (preferences.getInt("sysFestivalsVersion", 0) < Integer
                    .parseInt(host.getString(R.string.sysFestivalVersion))) {
                isFestivalUpdate = true;
            }
            // Message -2 is sent only when some refresh work will actually run.
            if (needUpdateDb || (isFirstIn || isFestivalUpdate)) {
                host.handler.sendEmptyMessage(-2);
                if (needUpdateDb) {
                    // The database is closed before the bundled zip is unpacked over its files.
                    AlmanacDatabase.getInstance(host.getApplicationContext()).close();
                    DataFileUtils.unzip(activity.getResources().getAssets().open("etouch_ecalendar.zip"),
                            AppConstants.appDir);
                }
                if (isFirstIn || isFestivalUpdate) {
                    boolean pushOpen = LocalSettings.getInstance(activity).isNotificationEnabled();
                    new FestivalLoader(activity).loadFestivals();
                    PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                    LunarCache lunarCache = LunarCache.getInstance(activity);
                    // Push registration and the version save both happen only when a lunar cache
                    // instance exists.
                    if (lunarCache != null) {
                        if (pushOpen) {
                            PushHelper.getInstance(activity).registerPush();
                        }
                        lunarCache.saveVersion(pi.versionName, String.valueOf(pi.versionCode));
                    }
                    // The first-in flag is cleared only after the festival steps succeed, so a
                    // checked exception before this point repeats them on the next launch.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("isEcalendar4.2.0FirstIn", false);
                    editor.apply();
                }
            }
            host.handler.sendEmptyMessage(-1);
            boolean firstRun = host.settings.isFirstLaunch();
            HolidayManager.checkAndInitLocalHolidaysFromApp(ApplicationManager.appContext);
            HolidayManager.getHolidayDataFromNet(ApplicationManager.appContext, firstRun);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            host.handler.sendEmptyMessage(-1);
            e.printStackTrace();
        }
        try {
            CalendarDataManager cm = CalendarDataManager.open(host.activity.getApplicationContext());
            // The preference flag is set only after the insert returns, so a failed insert is
            // tried again on the next run.
            if (!host.prefs.isLocalMoreToolsToDb()) {
                cm.insertLocalDataToMoreTools();
                host.prefs.setLocalMoreToolsToDb(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
