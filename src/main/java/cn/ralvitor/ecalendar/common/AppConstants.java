/*
 * Holds app-wide constants and process-wide mutable values: broadcast action names, the
 * FileProvider authority, request flags, storage paths, screen size and theme colors. Every path
 * is a string built from appDir, which is read once from the external storage root when the class
 * loads. The derived fields are computed at that moment and keep their values if appDir changes
 * later. Code that reassigns appDir has to call initMidFilePath to recompute them, and that call
 * also moves DeviceInfoStore.TEMP_DIR. The non-final fields are plain statics with no locking,
 * readable and writable from anywhere in the process.
 */
package cn.ralvitor.ecalendar.common;

import android.graphics.Color;
import android.os.Environment;

import cn.ralvitor.ecalendar.manager.DeviceInfoStore;

public class AppConstants {
    /**
     * Each action value is written out in full, including the ActionFirsTittle prefix, rather than
     * built from it. Editing the prefix therefore leaves these strings unchanged, and a sender and
     * its receiver match only when both use the same constant.
     */
    public static final String ACTION_CHECK_EVERY_DAY_NOTICE = "cn.ralvitor.ecalendar.life_ACTION_CHECK_WEATHER_NOTICE";
    public static final String ACTION_ETOUCH_WIDGET_SCREEN_OFF = "cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET_SCREEN_OFF";
    public static final String ACTION_ETOUCH_WIDGET_SCREEN_ON = "cn.ralvitor.ecalendar.life_ACTION_ETOUCH_WIDGET_SCREEN_ON";
    public static final String ACTION_JIEQI_REMIND_STATE_CHANGED = "cn.ralvitor.ecalendar.life_ACTION_JIEQI_REMIND_STATE_CHANGED";
    public static final String ACTION_NOTEBOOKWIDGET_DBCHANGED = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ACTION_NOTEBOOKWIDGET_DBCHANGED";
    public static final String ACTION_RECEIVE_PRIVATE_MESSAGE_PUSH = "cn.ralvitor.ecalendar.life_ACTION_RECEIVE_PRIVATE_MESSAGE_PUSH";
    public static final String ACTION_RECEIVE_SYS_FEEDBACK_MSG = "cn.ralvitor.ecalendar.life_ACTION_RECEIVE_SYS_FEEDBACK_MSG";
    public static final String ACTION_SD_CHANGE = "cn.ralvitor.ecalendar.life_CN_ETOUCH_ECALENDAR_WEATHERWIDGET_SDCARD_CHANGE";
    public static final String ACTION_SYNSUCCESS_OR_ClearData = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ALARMWEATHER_SYNSUCCESS_OR_ClEARDATA";
    public static final String ACTION_SYSTEM_EVENT_ADD = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.SYSTEMEVENTADD";
    public static final String ACTION_UPDATE_AD_PER_DAY = "cn.ralvitor.ecalendar.life_ACTION_UPDATE_AD_PER_DAY";
    public static final String ActionFirsTittle = "cn.ralvitor.ecalendar.life_";
    /**
     * appDir ends with a slash, so each derived path below appends its suffix directly; for
     * example, tempDir becomes appDir followed by ".temp/". The storage root is read during class
     * initialization, so the first access to any field of this class fixes it.
     */
    public static String appDir = Environment.getExternalStorageDirectory().getPath() + "/etouch/.eCalendar_life/";
    public static String apkDownloadPath = (appDir + ".download/.apks/");
    public static String apkPath = (appDir + ".apks/");
    public static String bgPath = (appDir + "feng.jpg");
    public static String bgSkinDir = (appDir + "bgSkin/");
    public static String crashDir = (appDir + "crash/");
    public static String defaultbgPath = (appDir + "defaultbg.jpg");
    public static String delayDir = (appDir + ".delay/");
    public static String dreamDbDir = (appDir + "dream/");
    public static String exitPageDir = (appDir + "exitpage/");
    public static final String FileProviderAuthority = "cn.ralvitor.ecalendar.life.fileprovider";
    public static final int FLAG_JUMPTOWEEKACTIVITY = 10001;
    public static final int DataFromWebView_startInsert = 10000;
    public static final int DataFromWebView_endInsert = 10001;
    /**
     * Both flags start false in each new process and live only in memory.
     */
    public static boolean isRemindInterfaceShow = false;
    public static boolean calendarActive = false;
    public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    public static String loginInfo = (appDir + "loginInfo/");
    /**
     * Both stay 0 until some code stores the screen size, so any division by them has to handle 0.
     */
    public static int main_screenHeight = 0;
    public static int main_screenWidth = 0;
    public static String notebookAttachmentPath = (appDir + ".attachment/");
    public static String notebookPicturePath = (appDir + ".icon/");
    public static String recordBasePath = (appDir + ".record/");
    public static String sharePath = (appDir + "wnlIcon4share2018.jpg");
    public static String sharePyqPath = (appDir + "shareToPyq.jpg");
    public static String skinDir = (appDir + "widgetSkin/");
    public static int system_Verson = 0;
    public static String tempDir = (appDir + ".temp/");
    /**
     * Colors are packed ARGB ints from Color.rgb with full alpha; for example, rgb(255, 51, 34) is
     * 0xFFFF3322.
     */
    public static int theme_DotColor = Color.rgb(255, 51, 34);
    public static int theme_IconColor = Color.rgb(208, 61, 61);
    /**
     * -1 is 0xFFFFFFFF, which is opaque white in the same packing.
     */
    public static int theme_SubColor = -1;
    public static int theme_TextColor = Color.rgb(208, 63, 63);
    /**
     * Built from apkDownloadPath at class load. initMidFilePath does not reassign it, so it keeps
     * the directory under the first appDir.
     */
    public static String wlttApkDownPath = (apkDownloadPath + "wltt/");
    public static String widgetPicturePath = (appDir + ".widget/");
    public static String oldDataBackupDir = (appDir + "/eCalendarBackup/");
    public static final int DATA_VERCODE_IN_EXCEL = 38;
    public static final String WIDGET_SKIN_CHANGE = "cn.ralvitor.ecalendar.life_CN_ETOUCH_ECALENDAR_WIDGET_SKIN_CHANGE";
    public static final String action_user_changed = "cn.ralvitor.ecalendar.life_CN.ETOUCH.USER.CHANGED";
    public static final String autoLocationCityChanged = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.AUTO_LOCATION_CHANGED";
    public static final String myWidget_update = "cn.ralvitor.ecalendar.life_CC_ETOUC_CALENDAR_WIDGET_UPDATE";
    public static final String one_key_download = "http://www.calendar.example/";
    public static final String openOrCloseAutoLocation = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.OPEN_OR_CLOSE_AUTO_LOCATION";
    public static final String otherWidgetBrocast = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.FESTIVAL_TASK_HAS_CHANGED";
    public static final String update_weather = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.WEATHER_HAS_UPDATE";
    public static final String viewHideNotification = "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideNotification";
    public static final String viewHideAlmanacNotification = "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideAlmanacNotification";
    public static final String viewHideWeeklyNotification = "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_viewHideWeeklyNotification";
    public static final String widgetMonth_update = "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_WIDGET_MONTH_UPDATE";
    public static final String wnl_url = "http://m.calendar.example/";

    /** Rebuilds all derived paths after appDir has changed. */
    public static void initMidFilePath() {
        // Each line reads only appDir, so the order here does not matter, but appDir must already
        // hold its new value when this runs.
        notebookPicturePath = (appDir + ".icon/");
        recordBasePath = (appDir + ".record/");
        bgPath = (appDir + "feng.jpg");
        notebookAttachmentPath = (appDir + ".attachment/");
        defaultbgPath = (appDir + "defaultbg.jpg");
        widgetPicturePath = (appDir + ".widget/");
        apkPath = (appDir + ".apks/");
        apkDownloadPath = (appDir + ".download/.apks/");
        tempDir = (appDir + "temp/");
        skinDir = (appDir + "widgetSkin/");
        bgSkinDir = (appDir + "bgSkin/");
        exitPageDir = (appDir + "exitpage/");
        delayDir = (appDir + ".delay/");
        crashDir = (appDir + "crash/");
        loginInfo = (appDir + "loginInfo/");
        dreamDbDir = (appDir + "dream/");
        sharePath = (appDir + "wnlIcon4share2018.jpg");
        sharePyqPath = (appDir + "shareToPyq.jpg");
        oldDataBackupDir = (appDir + "eCalendarBackup/");
        // DeviceInfoStore.TEMP_DIR follows appDir only through this call.
        DeviceInfoStore.TEMP_DIR = (appDir + "system/");
    }
}
