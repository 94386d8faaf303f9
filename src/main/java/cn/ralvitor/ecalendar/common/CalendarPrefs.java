/*
 * Keeps one app-wide SharedPreferences file behind a lazily created singleton and exposes typed
 * getters and setters for each stored setting. Most keys are fixed strings; some are a prefix
 * joined with an id or index. Callers first obtain the object through getInstance. Each getter
 * then reads from the shared SharedPreferences with its own default, and each setter puts the
 * value on the single shared Editor and then calls commit (synchronous) or apply (asynchronous). A
 * few methods derive values instead of passing them through: the festival reminder time unpacks an
 * hour*100+minute number or falls back to a random minute count stored on first use, the daily
 * remind time is seeded randomly the same way, and the search hint words round-trip through Gson
 * JSON.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.gson.know.KnowSearchHintKeywordsBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * 日历APP的SharedPreferences实现
 */
public class CalendarPrefs {
    /**
     * Context given to getInstance on first creation, or the application context when that
     * argument was null; it is used only in the constructor to open the preferences file.
     */
    Context context;
    /**
     * The single SharedPreferences object that every getter reads; it is opened once in the
     * constructor, so all instance methods work against this same view of the file.
     */
    SharedPreferences preferences;
    /**
     * One Editor shared by every setter; because it is reused, each commit or apply flushes
     * whatever has been put on it since the previous flush.
     */
    SharedPreferences.Editor editor;
    /**
     * Process-wide instance returned by getInstance; once it is set, later calls ignore their
     * Context argument.
     */
    private static CalendarPrefs sInstance;
    /**
     * Name of the preferences file; changing it would point every accessor at a different, empty
     * file, so all previously saved values would read back as their defaults.
     */
    private String prefsName = "ECalendarPreferences";

    /**
     * Private so that instances come only from getInstance.
     */
    private CalendarPrefs(Context cxt) {
        context = cxt;
        // Opens the file with MODE_MULTI_PROCESS on API level 11 (HONEYCOMB) and above, and with
        // MODE_PRIVATE below that.
        preferences = context.getSharedPreferences(prefsName,
                android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        // Created once here and reused by every setter in the class.
        editor = preferences.edit();
    }

    /**
     * Returns the singleton and creates it on the first call.
     */
    public static CalendarPrefs getInstance(Context context) {
        // Checked once without the lock and again inside it, so calls after creation take no lock,
        // and two threads racing on first use construct the object only once.
        if (sInstance == null) {
            synchronized (CalendarPrefs.class) {
                if (sInstance == null) {
                    // A null argument falls back to ApplicationManager.appContext, so callers
                    // without a Context can still get the instance.
                    if (context == null) {
                        sInstance = new CalendarPrefs(ApplicationManager.appContext);
                    } else {
                        sInstance = new CalendarPrefs(context);
                    }
                }

            }
        }
        return sInstance;
    }

    /**
     * Returns the string stored under any caller-chosen key, or the empty string when the key is
     * absent; behaves the same as getStringValue.
     */
    public String getStringOrEmpty(String key) {
        // Almost every method here opens with this guard: when either field is null it calls
        // getInstance with the application context before touching preferences or editor.
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        return preferences.getString(key, "");
    }

    /** 存String 使用apply */
    public void saveStringApply(String key, String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // With apply, the in-memory map changes at once and the disk write happens in the
        // background, so a read right after this call already sees the new value.
        editor.putString(key, value);
        editor.apply();
    }

    /** 存long 使用apply */
    public void saveLongApply(String key, long value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Same apply-based write as saveStringApply, for long values.
        editor.putLong(key, value);
        editor.apply();
    }

    /** 存boolean */
    public void saveBoolean(String key, boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean(key, value);
        // commit, unlike saveBooleanApply below, writes to disk on the calling thread and returns
        // only after the write finishes, so the value is on disk when this method returns.
        editor.commit();
    }

    /** 存boolean 使用apply */
    public void saveBooleanApply(String key, boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean(key, value);
        // Asynchronous counterpart of saveBoolean; the stored value is visible to getters
        // immediately even though the disk write may still be pending.
        editor.apply();
    }

    /**
     * 上次更新或安装的时间
     */
    public long getLastUpdateOrInstallTime() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Reads back the time stored by setLastUpdateOrInstallTime and returns 0 if none has been
        // saved. The key keeps its own spelling, which differs from the method name. Renaming it
        // would leave earlier saved times unreadable, and this getter would then return 0.
        return preferences.getLong("LastUptadeOrInstallTime", 0);
    }

    public void setLastUpdateOrInstallTime(long time) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Must use exactly the same key string as the getter above, or the stored time would never
        // be read back.
        editor.putLong("LastUptadeOrInstallTime", time);
        editor.commit();
    }

    public boolean isInstallOrUpdateTo706() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to true, so the flag reads as set until setInstallOrUpdateTo706 has stored
        // false.
        return preferences.getBoolean("IsInstallOrUpdateTo706", true);
    }

    public void setInstallOrUpdateTo706(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("IsInstallOrUpdateTo706", value);
        // Synchronous write; the getter above reads the same key.
        editor.commit();
    }

    public boolean isInstallOrUpdateTo731() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Same pattern as the flag above: absent means true, so only an explicit false turns it
        // off.
        return preferences.getBoolean("IsInstallOrUpdateTo731", true);
    }

    public void setInstallOrUpdateTo731(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("IsInstallOrUpdateTo731", value);
        editor.commit();
    }

    public boolean isShowAddDataDialog() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Absent key reads as true, so the dialog flag stays on until a caller stores false.
        return preferences.getBoolean("IsShowAddDataDialog", true);
    }

    public void setShowAddDataDialog(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("IsShowAddDataDialog", value);
        editor.commit();
    }

    public boolean isRelationIndicator() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to true when nothing has been stored.
        return preferences.getBoolean("RelationIndicator", true);
    }

    public void setRelationIndicator(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("RelationIndicator", value);
        editor.commit();
    }

    public void setCrosser(String st) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // No dedicated getter pairs with this key; it can be read back with getStringValue or
        // getStringOrEmpty using "crosser".
        editor.putString("crosser", st);
        editor.commit();
    }

    /**
     * 手机中储存的版本名称
     */
    public String getLastVersionName() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns the empty string until setLastVersionName has stored a value.
        return preferences.getString("last_version_name", "");
    }

    public void setLastVersionName(String last_version_name) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("last_version_name", last_version_name);
        editor.commit();
    }

    /**
     * 渠道类型
     */
    public String getLastChannel() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when no channel has been saved yet.
        return preferences.getString("last_channel", "");
    }

    public void setLastChannel(String last_channel) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("last_channel", last_channel);
        editor.commit();
    }

    /**
     * 上一次开屏广告展示成功的id
     */
    public long getLastShowSplashSuccessId() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns -1 when no id has been stored, which sets the unset state apart from any stored
        // id other than -1. The key carries a V2 suffix, so values saved under any other key name
        // are not read here.
        return preferences.getLong("LastShowSplashSuccessIDV2", -1);
    }

    public void setLastShowSplashSuccessId(long id) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Synchronous write to the same V2 key the getter reads.
        editor.putLong("LastShowSplashSuccessIDV2", id);
        editor.commit();
    }

    public int getLockJump() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 until setLockJump stores a value.
        return preferences.getInt("lockjump", 0);
    }

    public void setLockJump(int lockjump) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Chains apply on the Editor that putInt returns, so this write is asynchronous, unlike
        // most setters here.
        editor.putInt("lockjump", lockjump).apply();
    }

    /**
     * 判断是否是今日
     */
    public boolean isDateMatchToday(String key) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Missing key yields the empty string, which never equals a built stamp, so an unsaved key
        // reads as not today.
        String data = preferences.getString(key, "");
        Calendar cal = Calendar.getInstance();
        // Builds the same stamp as saveTodayDate: the year, the zero-based Calendar month index
        // and the day of month appended as decimal numbers with no separator or padding. Both
        // methods must build it identically, or a stamp saved today would not match.
        String calData = String.valueOf(cal.get(Calendar.YEAR)) + cal.get(Calendar.MONTH) + cal.get(Calendar.DATE);
        // TextUtils.equals also accepts null arguments and is true only when both are equal or
        // both null.
        return TextUtils.equals(calData, data);
    }

    /**
     * Marks the given key with today's stamp, so isDateMatchToday with the same key returns true
     * until the local date changes.
     */
    public void saveTodayDate(String key) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }

        // Calendar.getInstance uses the default time zone, as isDateMatchToday does, so both sides
        // agree on what today is.
        Calendar cal = Calendar.getInstance();
        String calData = String.valueOf(cal.get(Calendar.YEAR)) + cal.get(Calendar.MONTH) + cal.get(Calendar.DATE);
        editor.putString(key, calData);
        // Asynchronous write; isDateMatchToday called right after still sees the new stamp through
        // the in-memory map.
        editor.apply();
    }

    public String getKnowSearchHintDate() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns the empty string when no hint date has been stored.
        return preferences.getString("KnowSearchHintDate", "");
    }

    public void setKnowSearchHintDate(String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Stores the value verbatim; this class does not check its format.
        editor.putString("KnowSearchHintDate", value);
        editor.commit();
    }


    /**
     * Deletes the key, so any getter for it returns its default again afterwards.
     */
    public void removeKey(String key) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.remove(key);
        // commit makes the removal durable before returning.
        editor.commit();
    }

    /**
     * Decodes the JSON list written by setKnowSearchHintWords and never returns null.
     */
    public ArrayList<KnowSearchHintKeywordsBean.HintDataBean> getKnowSearchHintWords() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Stays null unless parsing produces a list; the check below replaces null with an empty
        // list.
        ArrayList<KnowSearchHintKeywordsBean.HintDataBean> list = null;
        // An absent key yields the empty string, which skips parsing entirely.
        String psp = preferences.getString("KnowSearchHintWords", "");
        if (!"".equals(psp)) {
            try {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass carries the generic element type, so Gson
                // builds HintDataBean items rather than generic maps.
                list = gson.fromJson(psp, new TypeToken<ArrayList<KnowSearchHintKeywordsBean.HintDataBean>>() {
                }.getType());
            } catch (Exception e) {
                // Malformed JSON is only logged; the list stays null and the fallback below
                // applies.
                e.printStackTrace();
            }
        }
        // Covers an absent key, a parse failure and a stored JSON literal null alike, so callers
        // receive a list, possibly empty, that they can add to.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Serialises the whole list as one JSON string under KnowSearchHintWords, replacing any
     * earlier list.
     */
    public void setKnowSearchHintWords(ArrayList<KnowSearchHintKeywordsBean.HintDataBean> list) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        Gson gson = new Gson();
        // Uses the same element type the getter decodes with; a null list becomes the JSON literal
        // null, which the getter turns back into an empty list.
        String psp = gson.toJson(list, new TypeToken<ArrayList<KnowSearchHintKeywordsBean.HintDataBean>>() {
        }.getType());
        // commit is chained on the Editor returned by putString, so the JSON is on disk when this
        // returns.
        editor.putString("KnowSearchHintWords", psp).commit();
    }

    public void setAppLunchTime(int time) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key keeps the spelling used by getAppLunchTime; both must match.
        editor.putInt("AppLunchTime", time);
        editor.commit();
    }

    public int getAppLunchTime() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when nothing has been stored.
        return preferences.getInt("AppLunchTime", 0);
    }

    public String getKnowSearchHistory() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when no search history has been saved.
        return preferences.getString("KnowSearchHistory", "");
    }

    public void setKnowSearchHistory(String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Stores the whole history as one string and overwrites the previous value.
        editor.putString("KnowSearchHistory", value);
        editor.commit();
    }

    /**
     * 设置应用启动次数
     */
    public void setAppStartNum(int num) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // apply exists only from API level 9 (GINGERBREAD); older platforms fall back to commit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.putInt("app_start_num", num).apply();
        } else {
            editor.putInt("app_start_num", num).commit();
        }
    }

    public int getAppStartNum() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to 1 rather than 0, so an unset count reads as one start.
        return preferences.getInt("app_start_num", 1);
    }

    public boolean isNeedUpdateMessageData() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Absent key reads as true, so an update is requested until false is stored.
        return preferences.getBoolean("IsNeedUpdateMessageData", true);
    }

    public void setNeedUpdateMessageData(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("IsNeedUpdateMessageData", value);
        editor.commit();
    }

    /**
     * 上次开屏请求数据的时间
     */
    public long getSplashGetNetDataTime() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when no request time has been saved.
        return preferences.getLong("SplashGetNetDataTime", 0);
    }

    public void setSplashGetNetDataTime(long value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putLong("SplashGetNetDataTime", value);
        editor.commit();
    }

    /**
     * 上次请求热门城市的时间
     */
    public long getHotCityRequestTime() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 before the first stored request time.
        return preferences.getLong("hotcity_request_time", 0);
    }

    public void setHotCityRequestTime(long value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Overwrites the previous request time synchronously.
        editor.putLong("hotcity_request_time", value);
        editor.commit();
    }

    /**
     * 系统节日默认提醒时间（以分钟计）
     */
    public int getSystemFestivalTime() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns -1 when no minute count has been stored; getSystemFestivalPart checks for
        // exactly this value before it generates one.
        return preferences.getInt("SystemFestivalTime_703", -1);
    }

    public void setSystemFestivalTime(int value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Also called by getSystemFestivalPart to keep its randomly chosen minute count, so later
        // reads return the same value.
        editor.putInt("SystemFestivalTime_703", value);
        editor.commit();
    }

    /**
     * 系统节日提醒时间，按 小时*100+分钟 存储
     */
    public int getSystemFestival() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns -1 when unset; otherwise the value packs the time as hour*100+minute, for
        // example 830 for 8:30.
        return preferences.getInt("systemFestival", -1);
    }

    public void setSystemFestival(int value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The caller must pack the value as hour*100+minute for getSystemFestivalHour and
        // getSystemFestivalMinute to split it correctly.
        editor.putInt("systemFestival", value);
        editor.commit();
    }

    //系统节日到时时间小时
    public int getSystemFestivalHour() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // An unset value (-1) reads as hour 10; otherwise integer division drops the minutes, for
        // example 1345 / 100 = 13.
        return (getSystemFestival() == -1) ? 10 : getSystemFestival() / 100;
    }

    //系统节日到时时间分钟
    public int getSystemFestivalMinute() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // An unset value reads as minute 0; otherwise the remainder keeps the last two digits, for
        // example 1345 % 100 = 45.
        return (getSystemFestival() == -1) ? 0 : getSystemFestival() % 100;
    }

    //系统节日到时时间，part == 1 时返回小时，否则返回分钟
    public int getSystemFestivalPart(int part) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Minute count used only on the branch that reads SystemFestivalTime_703.
        int partTime = 0;
        int hour = getSystemFestivalHour();
        int minute = getSystemFestivalMinute();
        // Hour 10 with minute 0 results both from the unset default and from an explicitly stored
        // 1000, and either case switches to the minute-count value instead of the packed time.
        if (hour == 10 && minute == 0) {
            int time = getSystemFestivalTime();
            // First use: picks 610 minus a value in 0..19, which gives 591..610, and stores it so
            // that later calls return the same time.
            if (time == -1) {
                Random random = new Random();
                partTime = 610 - random.nextInt(20);
                setSystemFestivalTime(partTime);
            } else {
                partTime = time;
            }
            // Splits the minute count into hour and minute: 595 gives 595 / 60 = 9 and 595 % 60 =
            // 55, and 610 gives 10 and 10.
            if (part == 1) {
                return partTime / 60;
            } else {
                return partTime % 60;
            }
        } else {
            // Any other stored packed time is returned directly, for example 830 gives 8 for part
            // 1 and 30 for any other part value.
            if (part == 1) {
                return hour;
            } else {
                return minute;
            }
        }
    }

    public String getAlarmSetDate() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when no alarm date has been stored.
        return preferences.getString("alarmSetDate", "");
    }

    public void setAlarmSetDate(String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Stores the string as given; its format is up to the caller.
        editor.putString("alarmSetDate", value);
        editor.commit();
    }

    /**
     * 心愿发布的日期
     */
    public int getWishPublishDate() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when no publish date has been stored.
        return preferences.getInt("WishPublishDate", 0);
    }

    public void setWishPublishDate(int value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("WishPublishDate", value);
        editor.commit();
    }

    public int getMonthWidget4x3Month() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Month shown by the 4x3 month widget, or 0 if none has been stored; the key differs in
        // case from the method name.
        return preferences.getInt("monthWidget4X3Month", 0);
    }

    public void setMonthWidget4x3Month(int value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Must use exactly the same key string as getMonthWidget4x3Month.
        editor.putInt("monthWidget4X3Month", value);
        editor.commit();
    }

    public int getMonthWidget4x3Year() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Year paired with the widget month above; it returns 0 when unset.
        return preferences.getInt("monthWidget4X3Year", 0);
    }

    public void setMonthWidget4x3Year(int value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("monthWidget4X3Year", value);
        editor.commit();
    }

    public boolean isNeedShowRenameDialog() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Absent key reads as true, so the rename dialog is requested until false is stored.
        return preferences.getBoolean("IsNeedShowRenameDialog", true);
    }

    public void setNeedShowRenameDialog(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("IsNeedShowRenameDialog", value);
        editor.commit();
    }

    public boolean isNeedShowCollectSuccessDialog() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to true when nothing has been stored.
        return preferences.getBoolean("IsNeedShowCollectSuccessDialog", true);
    }

    public void setNeedShowCollectSuccessDialog(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("IsNeedShowCollectSuccessDialog", value);
        editor.commit();
    }

    public boolean isNeedShowSystemCalendar() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to true when nothing has been stored.
        return preferences.getBoolean("IsNeedShowSystemCalendar", true);
    }

    public void setNeedShowSystemCalendar(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("IsNeedShowSystemCalendar", value);
        editor.commit();
    }

    public boolean isNeedShowTraditionalCalendar() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to true when nothing has been stored.
        return preferences.getBoolean("IsNeedShowTraditionalCalendar", true);
    }

    public void setNeedShowTraditionalCalendar(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("IsNeedShowTraditionalCalendar", value);
        editor.commit();
    }

    public int getTotalFileCount() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when no count has been stored.
        return preferences.getInt("totalFileCount", 0);
    }

    public void setTotalFileCount(int totalFileCount) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("totalFileCount", totalFileCount);
        editor.commit();
    }

    public boolean isBlessNew() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Absent key reads as true.
        return preferences.getBoolean("BlessNew", true);
    }

    public void setBlessNew(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("BlessNew", value);
        editor.commit();
    }

    /**
     * 是否首次从通知栏启动天气
     */
    public boolean isFirstStartWeatherFromNotification() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key has a numeric suffix the method name lacks; it defaults to true, so the first
        // start counts as first until false is stored.
        return preferences.getBoolean("isFirstStartWeatherFromNotification451", true);
    }

    public void setFirstStartWeatherFromNotification(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("isFirstStartWeatherFromNotification451", value);
        editor.commit();
    }

    /**
     * 该类型的消息是否开启
     */
    public boolean isMessageTypeEnabled(int type) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Types 6 and 7 always read as disabled, whatever has been stored for them.
        if (type == 6 || type == 7) {
            return false;
        } else if (type == 4) {
            // Type 4 ignores any MessageType4 key and mirrors the WeatherAlarmNotice flag instead.
            return isWeatherAlarmNotice();
        } else if (type == 8) {
            // Type 8 always reads as enabled.
            return true;
        } else {
            // Only type 1 reads its own key, MessageType1; every other remaining type reads the
            // shared key MessageType10000 (type 3 reads MessageType10000, for example), and both
            // default to true.
            return (type == 1) ?
                    preferences.getBoolean("MessageType" + type, true)
                    : preferences.getBoolean("MessageType" + 10000, true);
        }
    }

    public void setMessageTypeEnabled(int type, boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Writes MessageType followed by the given type, so for the getter to see a change for
        // types other than 1, 4, 6, 7 and 8 this must be called with type 10000.
        editor.putBoolean("MessageType" + type, value);
        editor.commit();
    }

    public int getDaoShuRi(int whichone) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key is daoshuri followed by the index, for example daoshuri2 for whichone 2; -11 is
        // returned when that key is absent.
        return preferences.getInt("daoshuri" + whichone, -11);
    }

    public void setDaoShuRi(int whichone, int value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Writes the same indexed key the getter reads.
        editor.putInt("daoshuri" + whichone, value);
        editor.commit();
    }

    public void removeDaoShuRi(int whichone) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Removes the indexed key so getDaoShuRi returns -11 again for that index.
        editor.remove("daoshuri" + whichone);
        editor.commit();
    }

    /**
     * 是否允许每日提醒
     */
    public boolean isDailyRemind() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Absent key reads as true, so daily reminders count as allowed until false is stored.
        return preferences.getBoolean("IsDailyRemind", true);
    }

    public void setDailyRemind(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("IsDailyRemind", value);
        editor.commit();
    }

    public boolean isDailyRemindActivityStarted() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key starts with set, unlike the method name; it defaults to false.
        return preferences.getBoolean("setDailyRemindActivityStarted", false);
    }

    public void setDailyRemindActivityStarted(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Asynchronous write chained on the Editor returned by putBoolean.
        editor.putBoolean("setDailyRemindActivityStarted", value).apply();
    }

    public int getIsOperationDailyRemind() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns -1 when no value has been stored.
        return preferences.getInt("IsOperationDailyRemind", -1);
    }

    public void setIsOperationDailyRemind(int value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("IsOperationDailyRemind", value);
        editor.commit();
    }

    public long getLatestMsgTime4CommentAndReply() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when no message time has been stored.
        return preferences.getLong("LatestMsgTime4CommentAndReply", 0);
    }

    public void setLatestMsgTime4CommentAndReply(long value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putLong("LatestMsgTime4CommentAndReply", value);
        editor.commit();
    }

    public long getLatestMsgTime4FocusAndPraise() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when no message time has been stored.
        return preferences.getLong("LatestMsgTime4FocusAndPraise", 0);
    }

    public void setLatestMsgTime4FocusAndPraise(long value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putLong("LatestMsgTime4FocusAndPraise", value);
        editor.commit();
    }

    /** 安装成功时的记录 */
    public String getInstallSuccessTrack(String key) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key is install_success_track_ plus the given key, for example
        // install_success_track_abc for abc; empty string when absent.
        return preferences.getString("install_success_track_" + key, "");
    }

    /**
     * 安装成功时的记录
     */
    public void setInstallSuccessTrack(String key, String track) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Must build the same prefixed key as getInstallSuccessTrack.
        editor.putString("install_success_track_" + key, track);
        editor.commit();
    }

    public boolean getFlag(String key) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Reads any boolean key and treats an absent key as true.
        return preferences.getBoolean(key, true);
    }

    public boolean isLocalMoreToolsToDb() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to false, unlike most flags here.
        return preferences.getBoolean("LocalMoreToolsToDB", false);
    }

    public void setLocalMoreToolsToDb(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("LocalMoreToolsToDB", value);
        editor.commit();
    }

    public String getSolarTermsData() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when no solar term data has been cached.
        return preferences.getString("SolarTermsData", "");
    }

    public void setSolarTermsData(String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("SolarTermsData", value);
        editor.commit();
    }

    public String getFestivalsData() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when no festival data has been cached.
        return preferences.getString("FestivalsData", "");
    }

    public void setFestivalsData(String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("FestivalsData", value);
        editor.commit();
    }

    public String getWhereFes() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to "cn" when no region value has been stored.
        return preferences.getString("whereFes", "cn");
    }

    public void setWhereFes(String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("whereFes", value);
        editor.commit();
    }

    public String getHuangLiFeedInfo() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Reads the HuangLiFeedInfo key; getHuangLiFeedInfoNew reads a separate
        // HuangLiFeedInfo_New key, and the two do not affect each other.
        return preferences.getString("HuangLiFeedInfo", "");
    }

    public String getHuangLiFeedInfoNew() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        return preferences.getString("HuangLiFeedInfo_New", "");
    }

    public void setHuangLiFeedInfo(String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Overwrites only HuangLiFeedInfo; the _New key is untouched.
        editor.putString("HuangLiFeedInfo", value);
        editor.commit();
    }

    public void setHuangLiFeedInfoNew(String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("HuangLiFeedInfo_New", value);
        editor.commit();
    }

    public String getTodayInfo() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key carries a numeric suffix the method name lacks; both getter and setter must use
        // it.
        return preferences.getString("todayInfo_658", "");
    }

    public void setTodayInfo(String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("todayInfo_658", value);
        editor.commit();
    }

    public String getMcAlarmAdvanceData() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when nothing has been stored.
        return preferences.getString("McAlarmAdvanceData", "");
    }

    public void setMcAlarmAdvanceData(String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("McAlarmAdvanceData", value);
        editor.commit();
    }

    public String getTempAlarmRingPath() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when no ring path has been stored.
        return preferences.getString("tempAlarmRingPath", "");
    }

    public void setTempAlarmRingPath(String path) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("tempAlarmRingPath", path);
        editor.commit();
    }

    public void setTempAlarmRingTitle(String title) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Stored under its own key, separate from the ring path.
        editor.putString("tempAlarmRingTitle", title);
        editor.commit();
    }

    /**
     * 是否更改默认背景
     */
    public boolean isUserChangeDefaultBg() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to true when nothing has been stored.
        return preferences.getBoolean("UserChangeDefaultBg", true);
    }

    public void setUserChangeDefaultBg(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("UserChangeDefaultBg", value);
        editor.commit();
    }

    /**
     * 从网络获取的默认背景信息
     */
    public String getDefaultBgInfoFromNet() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when no background info has been fetched and saved.
        return preferences.getString("defaultBgInfoFromNet", "");
    }

    public void setDefaultBgInfoFromNet(String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("defaultBgInfoFromNet", value);
        editor.commit();
    }

    public String getRecentFesRecordDate() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when nothing has been recorded.
        return preferences.getString("RecentFesRecordDate", "");
    }

    public void setRecentFesRecordDate(String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("RecentFesRecordDate", value);
        editor.commit();
    }

    public int getStartHomeScreenStatus() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns -1 when no status has been stored.
        return preferences.getInt("StartHomeScreenStatus", -1);
    }

    public void setStartHomeScreenStatus(int status) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("StartHomeScreenStatus", status);
        editor.commit();
    }

    public String getLastPushTagString() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when no tag string has been stored.
        return preferences.getString("LastPushTagString", "");
    }

    public void setLastPushTagString(String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("LastPushTagString", value);
        editor.commit();
    }

    /**
     * 黄大仙摇签时是否播放声音
     */
    public boolean isHuangDaXianPlaySoundWhileShake() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to true, so sound plays until false is stored.
        return preferences.getBoolean("HuangDaXianPlaySoundWhileShake", true);
    }

    public void setHuangDaXianPlaySoundWhileShake(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("HuangDaXianPlaySoundWhileShake", value);
        editor.commit();
    }

    public void setHuangDaXianQianId(int id) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Stored under a key separate from UserHuangDaXianQianId below.
        editor.putInt("HuangDaXianQianId", id);
        editor.commit();
    }

    public void setHuangDaXianQianTime(long time) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Stored under a key separate from UserHuangDaXianQianTime below.
        editor.putLong("HuangDaXianQianTime", time);
        editor.commit();
    }

    public long getCleanAllGarbageTime() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when no time has been stored.
        return preferences.getLong("cleanAllGarbageTime", 0);
    }

    public void setCleanAllGarbageTime(long value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putLong("cleanAllGarbageTime", value);
        editor.commit();
    }

    public long getDeleteMoreCacheFromCloseAd() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when no value has been stored.
        return preferences.getLong("DeleteMoreCacheFromCloseAd", 0);
    }

    public void setDeleteMoreCacheFromCloseAd(long value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putLong("DeleteMoreCacheFromCloseAd", value);
        editor.commit();
    }

    public int getOneAdShowTimes() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to 2 when no value has been stored.
        return preferences.getInt("OneAdShowTimes", 2);
    }

    public void setOneAdShowTimes(int value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("OneAdShowTimes", value);
        editor.commit();
    }

    public boolean hasShowMainToast() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to false, so the toast counts as not shown until true is stored.
        return preferences.getBoolean("HasShowMainToast", false);
    }

    public void setHasShowMainToast(boolean showFlag) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("HasShowMainToast", showFlag);
        editor.commit();
    }

    /**
     * 是否有新消息
     */
    public boolean hasNewMsg() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key name differs from the method name; it defaults to false.
        return preferences.getBoolean("ifHaveNewMsg", false);
    }

    public void setHasNewMsg(boolean has) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("ifHaveNewMsg", has);
        editor.commit();
    }

    public String getAstroPairString() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when nothing has been stored.
        return preferences.getString("AstroPairString", "");
    }

    public void setAstroPairString(String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("AstroPairString", value);
        editor.commit();
    }

    public boolean isDelGpsCity() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key capitalises GPS unlike the method; it defaults to false.
        return preferences.getBoolean("IsDelGPSCity", false);
    }

    public void setDelGpsCity(boolean oldVersion) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Stores the argument under IsDelGPSCity regardless of its parameter name.
        editor.putBoolean("IsDelGPSCity", oldVersion);
        editor.commit();
    }

    /**
     * 心愿引导
     */
    public boolean isWishGuideShown(int index) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Indices 1, 2 and 3 each map to their own key with default false; any other index returns
        // false without reading storage.
        if (index == 1) {
            return preferences.getBoolean("WishGuideIsShowAdd", false);
        } else if (index == 2) {
            return preferences.getBoolean("WishGuideIsShowPraise", false);
        } else if (index == 3) {
            return preferences.getBoolean("WishGuideIsShowOtherPraise", false);
        } else
            return false;
    }

    public void setWishGuideShown(int index, boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // An index outside 1..3 writes nothing.
        if (index == 1) {
            editor.putBoolean("WishGuideIsShowAdd", value);
            editor.commit();
        } else if (index == 2) {
            editor.putBoolean("WishGuideIsShowPraise", value);
            editor.commit();
        } else if (index == 3) {
            editor.putBoolean("WishGuideIsShowOtherPraise", value);
            editor.commit();
        }
    }

    public boolean isSaveImageText() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to true when nothing has been stored.
        return preferences.getBoolean("IsSaveImageText", true);
    }

    public void setSaveImageText(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("IsSaveImageText", value);
        editor.commit();
    }

    public boolean isSaveImageDate() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to true when nothing has been stored.
        return preferences.getBoolean("IsSaveImageDate", true);
    }

    public void setSaveImageDate(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("IsSaveImageDate", value);
        editor.commit();
    }

    /**
     * 是否开启天气预警通知
     */
    public boolean isWeatherAlarmNotice() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to true; isMessageTypeEnabled(4) returns this same value.
        return preferences.getBoolean("WeatherAlarmNotice", true);
    }

    public void setWeatherAlarmNotice(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("WeatherAlarmNotice", value);
        editor.commit();
    }

    public String getADJsStr() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when no script has been stored; saveAdJs writes it.
        return preferences.getString("ADJsStr", "");
    }

    public long getADJsTime() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key carries a _v2 suffix; saveAdJs writes the same key.
        return preferences.getLong("ADJsTime_v2", 0);
    }

    public boolean isAdEnabled(long id) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // An absent per-id key reads as true, so every ad id counts as enabled until false is
        // stored under its key.
        return preferences.getBoolean(adKey(id), true);
    }

    private String adKey(long id) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Prefixes the id, for example 42 becomes ad42.
        return "ad" + id;
    }

    public void saveAdJs(long cur, String js) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Both keys are put before one commit, so the time and the script string reach disk
        // together.
        editor.putLong("ADJsTime_v2", cur);
        editor.putString("ADJsStr", js);
        editor.commit();
    }

    public String getUserWalletMoney() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to the string "0.00"; the value is stored and returned as text, not parsed.
        return preferences.getString("UserWalletMoney", "0.00");
    }

    public void setUserWalletMoney(String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("UserWalletMoney", value);
        editor.commit();
    }

    public int getUserTotalCredits() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when no credit total has been stored.
        return preferences.getInt("UserTotalCredits", 0);
    }

    public void setUserTotalCredits(int value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("UserTotalCredits", value);
        editor.commit();
    }

    public void setUserHuangDaXianQianId(int id) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Stored separately from the HuangDaXianQianId key above.
        editor.putInt("UserHuangDaXianQianId", id);
        editor.commit();
    }

    public int getUserHuangDaXianQianId() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns -1 when no id has been stored.
        return preferences.getInt("UserHuangDaXianQianId", -1);
    }

    public void setUserHuangDaXianQianTime(long time) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Stored separately from the HuangDaXianQianTime key above.
        editor.putLong("UserHuangDaXianQianTime", time);
        editor.commit();
    }

    public long getUserHuangDaXianQianTime() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when no time has been stored.
        return preferences.getLong("UserHuangDaXianQianTime", 0);
    }

    public String getUserAgent() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when no user agent has been saved.
        return preferences.getString("UserAgent", "");
    }

    public void setUserAgent(String userAgent) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("UserAgent", userAgent);
        editor.commit();
    }

    public boolean isGamesEnabled() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // True only when the int under games is exactly 1; the default 0 reads as false.
        return preferences.getInt("games", 0) == 1;
    }

    public long getMainPageToutiao(long typeId) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key is main_page_toutiao_ plus the type id; it returns 0 when absent.
        return preferences.getLong("main_page_toutiao_" + typeId, 0);
    }

    public void setMainPageToutiao(long typeId, long time) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Writes the same prefixed key the getter reads.
        editor.putLong("main_page_toutiao_" + typeId, time);
        editor.commit();
    }

    public long getToolsRed(long fun_id) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key is tools_red_ plus the function id; it returns 0 when absent.
        return preferences.getLong("tools_red_" + fun_id, 0);
    }

    public void setToolsRed(long fun_id, long ver) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putLong("tools_red_" + fun_id, ver);
        editor.commit();
    }

    public int getHeadlineReadGuideNum(int position) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key is HeadlineReadGuideNum_ plus the position; it returns 0 when absent.
        return preferences.getInt("HeadlineReadGuideNum_" + position, 0);
    }

    public void setHeadlineReadGuideNum(int position, int num) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("HeadlineReadGuideNum_" + position, num);
        editor.commit();
    }

    public String getHeadlineReadGuideTime(int position) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key is HeadlineReadGuideTime_ plus the position; empty string when absent.
        return preferences.getString("HeadlineReadGuideTime_" + position, "");
    }

    public void setHeadlineReadGuideTime(int position, String time_str) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("HeadlineReadGuideTime_" + position, time_str);
        editor.commit();
    }

    public void setMainNightTalkShowNum(int num) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Overwrites the count synchronously.
        editor.putInt("MainNightTalkShowNum", num);
        editor.commit();
    }

    public int getMainNightTalkShowNum() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when no count has been stored.
        return preferences.getInt("MainNightTalkShowNum", 0);
    }

    public String getWeatherRedPointIdAndTime() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when nothing has been stored.
        return preferences.getString("WeatherRedPointIdAndTime", "");
    }

    public void setWeatherRedPointIdAndTime(String weatherRedPointIdAndTime) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("WeatherRedPointIdAndTime", weatherRedPointIdAndTime);
        editor.commit();
    }

    public String getMainPageRedPointIdAndTime() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key capitalises ID unlike the method name; both getter and setter must use it.
        return preferences.getString("MainPageRedPointIDAndTime", "");
    }

    public void setMainPageRedPointIdAndTime(String weatherRedPointIdAndTime) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Writes the main page key, not the weather key its parameter name suggests.
        editor.putString("MainPageRedPointIDAndTime", weatherRedPointIdAndTime);
        editor.commit();
    }

    public int getDreamDatabaseVercode() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when no version code has been stored.
        return preferences.getInt("DreamDatabaseVercode", 0);
    }

    public void setDreamDatabaseVercode(int vercode) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("DreamDatabaseVercode", vercode);
        editor.commit();
    }


    public int getAppOpenCount() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when no count has been stored.
        return preferences.getInt("AppOpenCount", 0);
    }

    public void setAppOpenCount(int count) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Caps the stored count at 1000, for example 1500 is stored as 1000, while smaller values
        // pass through unchanged.
        editor.putInt("AppOpenCount", Math.min(count, 1000));
        editor.commit();
    }

    public String getServerDefaultBg() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when nothing has been stored.
        return preferences.getString("ServerDefaultBg", "");
    }

    public void setServerDefaultBg(String serverDefaultBg) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("ServerDefaultBg", serverDefaultBg);
        editor.commit();
    }

    public long getNowAdBgSkinId() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns -1 when no skin id has been stored; the key carries a V2 suffix.
        return preferences.getLong("NowAdBgSkinIdV2", -1);
    }

    public void setNowAdBgSkinId(long id) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putLong("NowAdBgSkinIdV2", id);
        editor.commit();
    }

    public boolean isNeedGrade() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to true when nothing has been stored.
        return preferences.getBoolean("isNeedGrade", true);
    }

    public void setNeedGrade(boolean grade) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("isNeedGrade", grade);
        editor.commit();
    }

    public int getGradeNum() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when nothing has been stored.
        return preferences.getInt("gradeNum", 0);
    }

    public void setGradeNum(int gradeNum) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("gradeNum", gradeNum);
        editor.commit();
    }

    public int getGdtAdLoadNum() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to 5 when no load count has been stored.
        return preferences.getInt("GDTADLoadNum", 5);
    }

    public void setGdtAdLoadNum(int num) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("GDTADLoadNum", num);
        editor.commit();
    }

    public String getSettingForbid() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key is Forbidden; empty string when absent.
        return preferences.getString("Forbidden", "");
    }

    public void setSettingForbid(String forbidVer) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("Forbidden", forbidVer);
        editor.commit();
    }

    public int getNowVersionCode() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Reads nowVersionCode, a key separate from curVersionCode read by getCurVersionCode.
        return preferences.getInt("nowVersionCode", 0);
    }

    public void setNowVersionCode(int nowVersionCode) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("nowVersionCode", nowVersionCode);
        editor.commit();
    }

    public int getSplashLastIndex() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns -1 when no index has been stored.
        return preferences.getInt("SplashLastIndex", -1);
    }

    public void setSplashLastIndex(int splashLastIndex) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("SplashLastIndex", splashLastIndex);
        editor.commit();
    }

    public String getOldBgPicPath() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when no path has been stored.
        return preferences.getString("OldBgPicPath", "");
    }

    public void setOldBgPicPath(String oldBgPicPath) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("OldBgPicPath", oldBgPicPath);
        editor.commit();
    }

    public int getAlmanacFortuneCopyIndex() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when no index has been stored.
        return preferences.getInt("AlmanacFortuneCopyIndex", 0);
    }

    public void setAlmanacFortuneCopyIndex(int index) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("AlmanacFortuneCopyIndex", index);
        editor.commit();
    }

    public int getCurVersionCode() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Reads curVersionCode, independent of nowVersionCode.
        return preferences.getInt("curVersionCode", 0);
    }

    public void setCurVersionCode(int code) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("curVersionCode", code);
        editor.commit();
    }

    public String getLastGetMsgStopTime() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when nothing has been stored.
        return preferences.getString("LastGetMsgStopTime", "");
    }

    public void setLastGetMsgStopTime(String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("LastGetMsgStopTime", value);
        editor.commit();
    }

    public boolean isNeedCheckUpdateTheme() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to false, so no check is requested until true is stored.
        return preferences.getBoolean("isNeedCheckUpdateTheme", false);
    }

    public void setNeedCheckUpdateTheme(boolean isNeedCheckUpdateTheme) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("isNeedCheckUpdateTheme", isNeedCheckUpdateTheme);
        editor.commit();
    }

    /**
     * 读写以 key 加 "1" 为键的 int 值
     */
    public int getIndexedInt(String strKey) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Appends "1" to the given key, for example foo becomes foo1; returns -1 when absent.
        return preferences.getInt(strKey + "1", -1);
    }

    public void setIndexedInt(String strKey, int value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Must append the same suffix as getIndexedInt for the value to be read back.
        editor.putInt(strKey + "1", value);
        editor.commit();
    }

    public int getChooseCityId() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns -1 when no city id has been stored.
        return preferences.getInt("ChooseCityId", -1);
    }

    public void setChooseCityId(int cityId) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("ChooseCityId", cityId);
        editor.commit();
    }

    public boolean isLoginDialogShown(String key) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key is logindlg_ plus the given key; it defaults to false.
        return preferences.getBoolean("logindlg_" + key, false);
    }

    public boolean isBlockLoadAds() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to false when nothing has been stored.
        return preferences.getBoolean("is_block_load_ads", false);
    }

    public void setBlockLoadAds(boolean is_block_load_ads) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("is_block_load_ads", is_block_load_ads);
        editor.commit();
    }

    public boolean isMcAlarmAdvance() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to false when nothing has been stored.
        return preferences.getBoolean("IsMcAlarmAdvance", false);
    }

    public void setMcAlarmAdvance(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("IsMcAlarmAdvance", value);
        editor.commit();
    }

    /**
     * 是否展示广告皮肤改变背景图
     */
    public boolean isShowChangeAdBgSkin() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to false when nothing has been stored.
        return preferences.getBoolean("IsShowChangeAdBgSkin", false);
    }

    public void setShowChangeAdBgSkin(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("IsShowChangeAdBgSkin", value);
        editor.commit();
    }

    public boolean isUserChangeAdSkinBg(long id) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key is UserChangeAdSkinBg_ plus the id; it defaults to false.
        return preferences.getBoolean("UserChangeAdSkinBg_" + id, false);
    }

    public void setUserChangeAdSkinBg(long id, boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("UserChangeAdSkinBg_" + id, value);
        editor.commit();
    }

    public boolean isHomeImageShown(long id) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key is HomeImageIsShow_ plus the id; it defaults to false.
        return preferences.getBoolean("HomeImageIsShow_" + id, false);
    }

    public void setHomeImageShown(long id, boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("HomeImageIsShow_" + id, value);
        editor.commit();
    }

    public boolean isThemeDownloaded(long id) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key is download_theme_ plus the id; it defaults to false.
        return preferences.getBoolean("download_theme_" + id, false);
    }

    public void setDownloadTheme(long id, boolean data) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Writes the same prefixed key that isThemeDownloaded reads.
        editor.putBoolean("download_theme_" + id, data);
        editor.commit();
    }

    public boolean isShowAlmanacAndWeatherInMyday() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to true when nothing has been stored.
        return preferences.getBoolean("isShowAlmanacAndWeatherInMyday", true);
    }

    public boolean isBlockYunShi() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to true when nothing has been stored.
        return preferences.getBoolean("isBlockYunShi", true);
    }

    public void setBlockYunShi(boolean isBlockYunShi) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("isBlockYunShi", isBlockYunShi);
        editor.commit();
    }

    public boolean isCustomPushChecked() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to true when nothing has been stored.
        return preferences.getBoolean("customPushChecked", true);
    }

    public void setCustomPushChecked(boolean checked) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("customPushChecked", checked);
        editor.commit();
    }

    public boolean isShowGuideBirthday() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to true when nothing has been stored.
        return preferences.getBoolean("IsShowGuideBirthday", true);
    }

    public void setShowGuideBirthday(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("IsShowGuideBirthday", value);
        editor.commit();
    }

    public void setWidgetDialogShow(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Only this setter touches IsWidgetDialogShow; read it back with getBooleanWithDefault.
        editor.putBoolean("IsWidgetDialogShow", value);
        editor.commit();
    }

    public void setNeedShowSelectCircle(boolean value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Read it back with getBooleanWithDefault using the NeedShowSelectCircle key.
        editor.putBoolean("NeedShowSelectCircle", value);
        editor.commit();
    }

    public boolean isBgAnimPlay() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to true when nothing has been stored.
        return preferences.getBoolean("bgAnimPlay", true);
    }

    public void setBgAnimPlay(boolean bgAnimPlay) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("bgAnimPlay", bgAnimPlay);
        editor.commit();
    }

    public boolean isMcShowMonth() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to false when nothing has been stored.
        return preferences.getBoolean("IsMcShowMonth", false);
    }

    public void setMcShowMonth(boolean mcShowMonth) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("IsMcShowMonth", mcShowMonth);
        editor.commit();
    }

    public void setFeedBackIconShow(boolean isShow) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("FeedBackIconShow", isShow);
        editor.commit();
    }

    public boolean isFeedBackIconShow() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to true, so the icon shows until false is stored.
        return preferences.getBoolean("FeedBackIconShow", true);
    }

    public int getNeedShowGuide703() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Stored as an int despite the flag-like name; returns 0 when absent.
        return preferences.getInt("isNeedShowGuide_703", 0);
    }

    public void setNeedShowGuide703(int flag) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("isNeedShowGuide_703", flag);
        editor.commit();
    }

    public boolean isNeedHomeGuide() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key carries a numeric suffix; it defaults to true.
        return preferences.getBoolean("isNeedHomeGuide650", true);
    }

    public void setNeedHomeGuide(boolean isNeed) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("isNeedHomeGuide650", isNeed);
        editor.commit();
    }

    public boolean isNeedLoadUserInfo() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key carries a numeric suffix; it defaults to true.
        return preferences.getBoolean("isNeedLoadUserInfo_650", true);
    }

    public void setNeedLoadUserInfo(boolean isNeed) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("isNeedLoadUserInfo_650", isNeed);
        editor.commit();
    }

    public void setLastSelectCatId(int id) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("lastSelectCatId", id);
        editor.commit();
    }

    public int getLastSelectCatId() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns -1 when no category has been stored.
        return preferences.getInt("lastSelectCatId", -1);
    }

    public int getLastSelectAddUgcDataType() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when no type has been stored.
        return preferences.getInt("LastSelectAddUGCDataType", 0);
    }

    public void setLastSelectAddUgcDataType(int type) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("LastSelectAddUGCDataType", type);
        editor.commit();
    }

    public boolean isNeedQiangzhiRefreshHolidaysInfo() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Defaults to true, so a refresh is requested until false is stored.
        return preferences.getBoolean("isNeedQiangzhiRefreshHolidaysInfo", true);
    }

    public void setNeedQiangzhiRefreshHolidaysInfo(boolean flag) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putBoolean("isNeedQiangzhiRefreshHolidaysInfo", flag);
        editor.commit();
    }

    public boolean isLastFishPoolAutoShare() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        return preferences.getBoolean("LastFishPoolAutoShare", true);
    }

    public void setLastFishPoolAutoShare(boolean isChecked) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Asynchronous write chained on the Editor returned by putBoolean.
        editor.putBoolean("LastFishPoolAutoShare", isChecked).apply();
    }

    public int getDailyRemindWay() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when no way has been stored.
        return preferences.getInt("DailyRemindWay", 0);
    }

    public void setDailyRemindWay(int value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("DailyRemindWay", value).commit();
    }

    public String getDailyRemindDate() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when unset; setDailyRemindTime also resets it to empty.
        return preferences.getString("DailyRemindDate", "");
    }

    public void setDailyRemindDate(String date_str) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("DailyRemindDate", date_str);
        editor.commit();
    }

    public int getDailyRemindTime() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // A stored -1 and an absent key both take the seeding branch below.
        int time_m = preferences.getInt("DailyRemindTime", -1);
        if (time_m == -1) {
            // 未设置时存入一个随机的默认提醒时间，并返回该时间
            time_m = new Random().nextInt(21) + 350;
            // The value drawn lies in 350..370 (nextInt(21) yields 0..20). Storing it through
            // setDailyRemindTime also clears DailyRemindDate, and later calls return the stored
            // value.
            setDailyRemindTime(time_m);
        }
        return time_m;
    }

    public void setDailyRemindTime(int time_m) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("DailyRemindTime", time_m);
        editor.commit();
        // Clearing DailyRemindDate in a second commit means every time change, including the first
        // random default, also resets the stored remind date to empty.
        setDailyRemindDate("");
    }

    public long getLastGeTuiClientIdReportTime() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when no report time has been stored.
        return preferences.getLong("LastGeTuiClientIDReportTime", 0);
    }

    public void setLastGeTuiClientIdReportTime(long value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putLong("LastGeTuiClientIDReportTime", value);
        editor.commit();
    }

    public String getLastGeTuiReportClientId() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Empty string when no client id has been reported.
        return preferences.getString("LastGeTuiReportClientID", "");
    }

    public void setLastGeTuiReportClientId(String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString("LastGeTuiReportClientID", value);
        editor.commit();
    }

    public int getLastMonthScreen() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when nothing has been stored.
        return preferences.getInt("LastMonthScreen", 0);
    }

    public void setLastMonthScreen(int value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putInt("LastMonthScreen", value);
        editor.commit();
    }

    public void setWlttNewsDownLink(String link) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Only this setter writes WlttNewsDownLink; read it back with getStringValue.
        editor.putString("WlttNewsDownLink", link);
        editor.commit();
    }

    public void setWlttNewsDownMd5(String md5) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Stored under its own key, separate from the link.
        editor.putString("WlttNewsDownMd5", md5);
        editor.commit();
    }

    public void setWlttNewsIsDownload(boolean namd) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The key spells IS in capitals; getBooleanWithDefault must use that exact spelling.
        editor.putBoolean("WlttNewsISDownload", namd);
        editor.commit();
    }

    public void setHwNotificationShow(boolean hasShowed) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Read it back with getBooleanWithDefault using hw_notification_show.
        editor.putBoolean("hw_notification_show", hasShowed);
        editor.commit();
    }

    public float getPageDetailHeight() {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Returns 0 when nothing has been stored.
        return preferences.getFloat("PageDetailHeight", 0);
    }

    public void setPageDetailHeight(double value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // The cast narrows to float, so the getter returns the nearest float rather than the exact
        // double passed in.
        editor.putFloat("PageDetailHeight", (float) value);
        editor.commit();
    }

    public void setLifeCircleLastUpdateTime(long value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Read it back with getLongValue using LifeCircleLastUpdateTime.
        editor.putLong("LifeCircleLastUpdateTime", value);
        editor.commit();
    }

    public String getStringValue(String key){
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Same behaviour as getStringOrEmpty: any key, empty string when absent.
        return preferences.getString(key, "");
    }

    public void saveString(String key,String value){
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString(key,value);
        // Synchronous counterpart of saveStringApply.
        editor.commit();
    }

    public String getStringWithDefault(String key,String def){
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Lets callers choose the fallback instead of the empty string, for example getWhereFes
        // uses "cn".
        return preferences.getString(key, def);
    }

    public long getLongValue(String key,long def){
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Generic long read with a caller-chosen default.
        return preferences.getLong(key, def);
    }

    public boolean getBooleanWithDefault(String key,boolean def){
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        // Generic boolean read with a caller-chosen default; getFlag is this with true.
        return preferences.getBoolean(key, def);
    }

    public void saveStringNow(String key, String value) {
        if (null == preferences || null == editor) {
            getInstance(ApplicationManager.appContext);
        }
        editor.putString(key, value);
        // Same write as saveString, using commit so the value is on disk when this returns.
        editor.commit();
    }
}
