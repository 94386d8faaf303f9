package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.gson.know.KnowSearchHintKeywordsBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONObject;

/**
 * Singleton store over the one preferences file "ECalendarPreferences". Every getter supplies its
 * own default for a missing key. Most setters write with commit, which is synchronous on the
 * calling thread. The putX methods, saveDate, setStartNum and a few others use apply, which queues
 * the disk write in the background while reads in this process see the new value at once.
 */
public class AppPreferences {
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private String preferencesFileName = "ECalendarPreferences";
    private static AppPreferences instance;
    Context context;

    private AppPreferences(Context context) {
        this.context = context;
        // MODE_MULTI_PROCESS makes the file on disk be checked for changes from other processes
        // even after this process has loaded it. It is only requested from Honeycomb on; older
        // platforms open the file with MODE_PRIVATE alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            preferences = context.getSharedPreferences(preferencesFileName,
                    Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
        }else {
            preferences = context.getSharedPreferences(preferencesFileName,
                    Context.MODE_PRIVATE);
        }
        // One Editor is shared by every method and every thread. Its pending changes are not tied
        // to a caller, so any commit or apply writes everything queued so far, including puts made
        // by another method that has not written yet.
        editor = preferences.edit();
    }

    /**
     * 获得AppPreferences实例
     * 
     * @return 返回AppPreferences
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    if(context == null){
                        instance = new AppPreferences(ApplicationManager.ctx);
                    }else{
                        instance = new AppPreferences(context);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Builds the per-ad key, e.g. adId 42 gives "ad42". These keys share the file with every fixed
     * key, so a fixed key made of "ad" plus digits would collide.
     */
    private String adKey(long adId) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return "ad" + adId;
    }

    /**
     * The generic accessors take the raw key and share the namespace with every named key. The
     * named getters' defaults do not apply here; the caller's default does.
     */
    public boolean getBoolean(String key, boolean defValue) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getLong(key, defValue);
    }

    /**
     * The push alias kept for the MiPush receiver, "" when none is stored.
     */
    public String getAlias() {
        return preferences.getString("push_alias", "");
    }

    public void clearAlias() {
        editor.remove("push_alias");
        editor.commit();
    }

    /**
     * The generic setters use apply, unlike most named setters, which commit. The value is visible
     * to reads in this process at once and reaches disk later.
     */
    public void putBoolean(String key, boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 获取APP当前版本号
     * 
     * @return 返回版本号
     */
    public int getNowVersionCode() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // 0 is returned when no version code has been stored.
        return preferences.getInt("nowVersionCode", 0);
    }

    /**
     * 设置APP当前版本号
     */
    public void setNowVersionCode(int nowVersionCode) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("nowVersionCode", nowVersionCode);
        // commit blocks until the write to disk finishes.
        editor.commit();
    }

    /**
     * 获取APP当前版本
     * 
     * @return 返回当前版本号
     */
    public int getCurVersionCode() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Separate key from "nowVersionCode"; 0 when unset.
        return preferences.getInt("curVersionCode", 0);
    }

    /**
     * 设置APP当前版本号
     */
    public void setCurVersionCode(int curVersionCode) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("curVersionCode", curVersionCode);
        editor.commit();
    }

    /**
     * 查询默认的服务器后台
     * 
     * @return 返回默认的服务器后台，空代表无默认服务器后台
     */
    public String getServerDefaultBg() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // "" is returned when no default background is stored.
        return preferences.getString("ServerDefaultBg", "");
    }

    /**
     * 设置默认的服务器后台
     */
    public void setServerDefaultBg(String bg) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("ServerDefaultBg", bg);
        editor.commit();
    }

    /**
     * 获取广告皮肤背景
     * 
     * @return 返回广告皮肤背景ID
     */
    public long getNowAdBgSkinId() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // -1 is returned when no ad skin id has been stored.
        return preferences.getLong("NowAdBgSkinIdV2", -1);
    }

    /**
     * 设置广告皮肤背景ID
     */
    public void setNowAdBgSkinId(long id) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("NowAdBgSkinIdV2", id);
        editor.commit();
    }

    /**
     * 是否用户手动设置默认背景
     */
    public boolean getUserChangeDefaultBg() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to true, so before any write the default background counts as set by the user.
        return preferences.getBoolean("UserChangeDefaultBg", true);
    }

    /**
     * 设置手动修改默认背景的标记
     */
    public void setUserChangeDefaultBg(boolean isChange) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("UserChangeDefaultBg", isChange);
        editor.commit();
    }

    public boolean getUserChangeAdSkinBg(long adskinId) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // One flag per skin id, e.g. 15 gives "UserChangeAdSkinBg_15". Ids never written read
        // false.
        return preferences.getBoolean("UserChangeAdSkinBg_" + String.valueOf(adskinId), false);
    }

    public void setUserChangeAdSkinBg(long adskinId, boolean isChange) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("UserChangeAdSkinBg_" + String.valueOf(adskinId), isChange);
        editor.commit();
    }

    /**
     * 获得存在Preference中的广告数据
     * 
     * @return 返回广告获得广告数据
     */
    public String getADJsString() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // "" is returned when no ad data has been stored.
        return preferences.getString("ADJsStr", "");
    }

    /**
     * 获得存在Preferences中的广告数据请求时间
     * 
     * @return 返回广告数据请求时间
     */
    public long getADJsTime() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // 0 is returned when no request time has been stored.
        return preferences.getLong("ADJsTime_v2", 0);
    }

    /**
     * 设置广告数据进Preferences
     * 
     * @param time
     *            时间
     * @param js
     *            广告数据
     */
    public void setADJsStringTime(long time, String js) {
        // Time and payload are queued on the shared editor and written by one commit.
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("ADJsTime_v2", time);
        editor.putString("ADJsStr", js);
        editor.commit();
    }

    /**
     * 获取设置提醒（闹钟）上次时间
     * 
     * @return 返回设置闹钟的上次时间
     */
    public String getAlarmSetDate() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("alarmSetDate", "");
    }

    /**
     * 设置闹钟上次设置时间
     * 
     * @param alarmSetDate
     *            闹钟上次时间
     */
    public void setAlarmSetDate(String alarmSetDate) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("alarmSetDate", alarmSetDate);
        editor.commit();
    }

    /**
     * 获取是否是初次安装或者更新到706
     * 
     * @return 返回true如果是初次安装或者update
     */
    public boolean getIsInstallOrUpdateTo706() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to true, so a fresh install reads as installed-or-updated until it is set to
        // false.
        return preferences.getBoolean("IsInstallOrUpdateTo706", true);
    }

    /**
     * 设置是否是初次安装或者更新到706
     * 
     * @param isInstallOrUpdate
     *            是否是更新或者安装到706
     */
    public void setIsInstallOrUpdateTo706(boolean isInstallOrUpdate) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("IsInstallOrUpdateTo706", isInstallOrUpdate);
        editor.commit();
    }

    /**
     * 获得是否第一次从通知栏进入天气界面
     */
    public boolean getIsFirstStartWeatherFromNotification() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to true until something writes false.
        return preferences.getBoolean("isFirstStartWeatherFromNotification451", true);
    }

    /**
     * 设置是否第一次从通知栏进入天气界面
     */
    public void setIsFirstStartWeatherFromNotification(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("isFirstStartWeatherFromNotification451", value);
        editor.commit();
    }

    /**
     * 设置是否是初次安装或者更新到731
     * 
     * @param isInstallOrUpdate
     *            是否是更新或者安装到731
     */
    public void setIsInstallOrUpdateTo731(boolean isInstallOrUpdate) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("IsInstallOrUpdateTo731", isInstallOrUpdate);
        editor.commit();
    }

    /**
     * 获取是否是初次安装或者更新到731
     * 
     * @return 返回true如果是初次安装或者update
     */
    public boolean getIsInstallOrUpdateTo731() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Same default-true rule as the 706 flag, but under its own key; the two flags are
        // independent.
        return preferences.getBoolean("IsInstallOrUpdateTo731", true);
    }

    /**
     * 获取是否需要显示黄历信息
     * 
     * @return 是否显示黄历信息
     */
    public boolean getIsNeedShowTraditionalCalendar() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("IsNeedShowTraditionalCalendar", true);
    }

    /**
     * 是否需要显示黄历信息
     * 
     * @param value
     *            true表示显示，否则不显示
     */
    public void setIsNeedShowTraditionalCalendar(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("IsNeedShowTraditionalCalendar", value);
        editor.commit();
    }

    /**
     * 获取是否需要显示祝福的NEW标志
     * 
     * @return 是否显示NEW标志
     */
    public boolean getIsNeedShwoBlessNew() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("BlessNew", true);
    }

    /**
     * 是否需要显示祝福的NEW标志
     * 
     * @param value
     *            true表示显示，否则不显示
     */
    public void setIsNeedShwoBlessNew(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("BlessNew", value);
        editor.commit();
    }

    /**
     * 是否点击保存图片
     * 
     * @return 是否点击过了保存图片功能
     */
    public boolean getIsSaveImageDate() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("IsSaveImageDate", true);
    }

    /**
     * 设置是否点击过保存图片功能
     * 
     * @param value
     *            true表示没有点过 否则点过
     */
    public void setIsSaveImageDate(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("IsSaveImageDate", value);
        editor.commit();
    }

    /**
     * 是否点击保存日期文字到图片
     * 
     * @return 是否点击过了保存日期文字到图片
     */
    public boolean getIsSaveImageText() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("IsSaveImageText", true);
    }

    /**
     * 设置是否点击过保存日期文字到图片
     * 
     * @param value
     *            true表示没有点过 否则点过
     */
    public void setIsSaveImageText(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("IsSaveImageText", value);
        editor.commit();
    }

    /**
     * 是否点击过数据类型选择
     * 
     * @return 是否点击过了数据类型选择
     */
    public boolean getIsShowAddDataDialog() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("IsShowAddDataDialog", true);
    }

    /**
     * 设置是否点击过数据类型选择
     * 
     * @param value
     *            true表示没有点过 否则点过
     */
    public void setIsShowAddDataDialog(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("IsShowAddDataDialog", value);
        editor.commit();
    }

    /**
     * 是否需要显示桌面弹窗提醒
     */
    public boolean getIsWidgetDialogShow() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("IsWidgetDialogShow", true);
    }

    /**
     * 设置桌面弹窗提醒标识
     */
    public void setIsWidgetDialogShow(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("IsWidgetDialogShow", value);
        editor.commit();
    }

    /**
     * 获取背景动画是否播放
     * 
     * @return 是否播放背景动画
     */
    public boolean getBgAnimPlay() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("bgAnimPlay", true);
    }

    /**
     * 设置背景动画是否播放
     * 
     * @param bgAnimPlay
     *            动画是否播放
     */
    public void setBgAnimPlay(boolean bgAnimPlay) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("bgAnimPlay", bgAnimPlay);
        editor.commit();
    }

    /**
     * 获取关系页面是否显示蒙版
     */
    public boolean getIsNeedShowRelationIndicator() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("RelationIndicator", true);
    }

    /**
     * 设置是否显示关系页面蒙版
     */
    public void setIsNeedShowRelationIndicator(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("RelationIndicator", value);
        editor.commit();
    }

    public boolean getHasCheckInAddTask() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("HasCheckInAddTask", false);
    }

    public void setHasCheckInAddTask(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("HasCheckInAddTask", value);
        editor.commit();
    }

    public boolean getHadMiitDevice() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("had_miit_device", false);
    }

    public void setHadMiitDevice(boolean isHad) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("had_miit_device", isHad);
        editor.commit();
    }

    /**
     * 获得是否需要强制刷新节假日
     * 
     * @return true需要刷新，false已经刷新过
     */
    public boolean getIsNeedQiangzhiRefreshHolidaysInfo() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to true, so a refresh is reported as needed until it is marked done.
        return preferences.getBoolean("isNeedQiangzhiRefreshHolidaysInfo", true);
    }

    /**
     * 设置强制刷新节假日是否完成
     * 
     * @param value
     *            true需要刷新 false已经刷了
     */
    public void setIsNeedQiangzhiRefreshHolidaysInfo(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("isNeedQiangzhiRefreshHolidaysInfo", value);
        editor.commit();
    }

    /**
     * 获取key对应记录的日期是否为今天
     * 
     * @return true如果是今天
     */
    public boolean getWhetherSameDay(String key) {
        // Compares the string saveDate stored under key with one built the same way for today. A
        // missing key reads "", which never equals the built string.
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        String firstDay = preferences.getString(key, "");
        Calendar c = Calendar.getInstance();
        // Year, zero-based month and day of month are concatenated with no separators or padding.
        // For example, month index 2 and day 9 give the year digits followed by "29". This must
        // stay identical to saveDate, or stored dates will never match.
        String dateStr = String.valueOf(c.get(Calendar.YEAR)) + c.get(Calendar.MONTH) + c.get(Calendar.DAY_OF_MONTH);
        if (TextUtils.equals(dateStr, firstDay)) {
            return true;
        }
        return false;
    }

    /**
     * 记录日期
     * 
     * @param key
     *            key
     */
    public void saveDate(String key) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        Calendar c = Calendar.getInstance();
        // Same format as getWhetherSameDay. Calendar.getInstance() uses the device's default time
        // zone, so a zone change can move which day counts as today.
        String dateStr = String.valueOf(c.get(Calendar.YEAR)) + c.get(Calendar.MONTH) + c.get(Calendar.DAY_OF_MONTH);
        editor.putString(key, dateStr);
        // apply: reads in this process see the date immediately, and the disk write follows in the
        // background.
        editor.apply();
    }

    public String getSolarTermsData() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("SolarTermsData", "");
    }

    public void setSolarTermsData(String solarTermsData) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("SolarTermsData", solarTermsData);
        editor.commit();
    }

    public String getForbidden() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("Forbidden", "");
    }

    public void setForbidden(String forbidden) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("Forbidden", forbidden);
        editor.commit();
    }

    /**
     * 记录某日期已通知过的节日
     * 
     * @param date 日期
     * @param festivalName 节日名称
     */
    public void setFestivalHasNoticeDate(String date, String festivalName) {
        // Keeps at most one date in the JSON stored under "FestivalHasNoticeDate". That date maps
        // to a comma-separated list of festival names already notified on it. All exceptions,
        // including a value that is not JSON or a null date, are printed and swallowed, and the
        // stored value is left untouched.
        try {
            if (preferences == null || editor == null) {
                getInstance(ApplicationManager.ctx);
            }
            // Prevents appending the same name twice to the date's list. Because the check matches
            // substrings, a name that is part of an already stored name is also skipped.
            if(getFestivalHasNoticeDate(date,festivalName))return;
            String strings = preferences.getString("FestivalHasNoticeDate", "");
            JSONObject object;
            // A missing or empty value starts a fresh object.
            if(TextUtils.isEmpty(strings)){
                object = new JSONObject();
            }else {
                object = new JSONObject(strings);
            }
            if (object.has(date)) {
                String name = object.optString(date);
                // Same date: the name is appended, so "A" followed by "B" stores "A,B".
                object.put(date,name + "," + festivalName);
            } else {
                //不是当天自动删掉所有缓存信息
                Iterator<String> iterator = object.keys();
                while (iterator != null && iterator.hasNext()) {
                    object.remove(iterator.next());
                }
                // A stored {"d1":"A"} followed by date "d2" with "B" ends as {"d2":"B"}.
                object.put(date, festivalName);

            }
            // Written with commit, so a check made right after sees the new name.
            editor.putString("FestivalHasNoticeDate", object.toString());
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取这个日期是否发送过通知
     * 
     * @param date  当天日期
     * @param festivalName 节日名称
     */
    public boolean getFestivalHasNoticeDate(String date, String festivalName) {
        try {
            if (preferences == null || editor == null) {
                getInstance(ApplicationManager.ctx);
            }
            String savedJson = preferences.getString("FestivalHasNoticeDate", "");
            // Nothing stored yet means nothing has been notified.
            if(TextUtils.isEmpty(savedJson)){
                return false;
            }
            JSONObject object = new JSONObject(savedJson);
            String name = object.optString(date);
            if (name.contains(festivalName)) {
               return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取请求下来的节日数据
     * 
     * @return 返回节日数据
     */
    public String getFestivalsData() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("FestivalsData", "");
    }

    /**
     * 设置节日数据进行存储
     */
    public void setFestivalsData(String data) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("FestivalsData", data);
        editor.commit();
    }

    /**
     * 获取app启动次数
     * 
     * @return appStartNum
     */
    public int getStartNum() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to 1, not 0, so the first launch reads as one start before anything is written.
        return preferences.getInt("app_start_num", 1);
    }

    /**
     * 设置app启动次数
     */
    public void setStartNum(int num) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // apply needs API level 9. Older platforms commit synchronously instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.putInt("app_start_num", num).apply();
        } else {
            editor.putInt("app_start_num", num).commit();
        }
    }

    /**
     * 获取app开启总次数
     * 
     * @return app开启总次数
     */
    public int getAppOpenCount() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt("AppOpenCount", 0);
    }

    /**
     * 设置app开启总次数
     * 
     * @param count
     *            app开启总次数
     */
    public void setAppOpenCount(int count) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Capped at 1000, so passing 1500 stores 1000 and a caller incrementing the stored count
        // stops growing there. Negative values pass unchanged.
        editor.putInt("AppOpenCount", Math.min(count, 1000));
        editor.commit();
    }

    public String getAstroPairString() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("AstroPairString", "");
    }

    public void setAstroPairString(String astroPairString) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("AstroPairString", astroPairString);
        editor.commit();
    }

    public int getOneAdShowTimes() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // 2 is returned when nothing is stored.
        return preferences.getInt("OneAdShowTimes", 2);
    }

    public void setOneAdShowTimes(int times) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("OneAdShowTimes", times);
        editor.commit();
    }

    /**
     * 获得广点通广告加载个数
     * 
     * @return 返回广点通个数
     */
    public int getGDTADLoadNum() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // 5 is returned when nothing is stored.
        return preferences.getInt("GDTADLoadNum", 5);
    }

    /**
     * 设置广点通广告加载个数
     */
    public void setGDTADLoadNum(int num) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("GDTADLoadNum", num);
        editor.commit();
    }

    public int getLastMonthScreen() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt("LastMonthScreen", 0);
    }

    public void setLastMonthScreen(int screen) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("LastMonthScreen", screen);
        editor.commit();
    }

    /**
     * 获得GPS城市是否已经删除
     */
    public boolean getIsDelGPSCity() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("IsDelGPSCity", false);
    }

    /**
     * 设置对应城市的GPS已经删除
     */
    public void setIsDelGPSCity(boolean isDeleted) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("IsDelGPSCity", isDeleted);
        editor.commit();
    }

    public boolean isBlockYunShi() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to true, so the value reads as blocked until it is set to false.
        return preferences.getBoolean("isBlockYunShi", true);
    }

    public void setIsBlockYunShi(boolean block) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("isBlockYunShi", block);
        editor.commit();
    }

    /**
     * 强制禁取运势信息
     */
    public boolean isForceBlockYunShi() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to false and is stored under a key separate from "isBlockYunShi".
        return preferences.getBoolean("forceBlockYunShi", false);
    }

    public void setForceBlockYunShi(boolean block) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("forceBlockYunShi", block);
        editor.commit();
    }

    /**
     * 设置最后登录的APP版本
     */
    public void setLastVersionName(String versionName) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("last_version_name", versionName);
        editor.commit();
    }

    /**
     * 获得最后登录的APP版本
     */
    public String getLastVersionName() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("last_version_name", "");
    }

    /**
     * 设置最后登录的channel
     */
    public void setLastChannel(String channel) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("last_channel", channel);
        editor.commit();
    }

    /**
     * 获得最后登录的channel
     */
    public String getLastChannel() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("last_channel", "");
    }

    /**
     * 设置是否需要检测主题更新
     */
    public void setIsNeedCheckUpdateTheme(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("isNeedCheckUpdateTheme", value);
        editor.commit();
    }

    /**
     * 获得是否需要检测主题更新
     */
    public boolean getIsNeedCheckUpdateTheme() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("isNeedCheckUpdateTheme", false);
    }

    /**
     * 设置某日期串的登录弹窗标记
     * 
     * @param loginDateStr
     *            日期串
     */
    public void setLogintDialog(String loginDateStr, boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // One key per distinct date string, "logindlg_" plus the string. Nothing here removes
        // them, so each new string adds an entry to the file.
        editor.putBoolean("logindlg_" + loginDateStr, value);
        editor.commit();
    }

    /**
     * 获得某日期串的登录弹窗标记
     * 
     * @param loginDateStr
     *            日期串
     */
    public boolean getLogintDialog(String loginDateStr) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // A date string never written reads false.
        return preferences.getBoolean("logindlg_" + loginDateStr, false);
    }

    /**
     * 获取首页引导是否需要显示
     */
    public boolean getIsNeedHomeGuide650() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("isNeedHomeGuide650", true);
    }

    /**
     * 设置首页引导是否需要显示
     */
    public void setIsNeedHomeGuide650(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("isNeedHomeGuide650", value);
        editor.commit();
    }

    /**
     * 获得是否需要加载用户信息
     */
    public boolean getIsNeedLoadUserInfo_650() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("isNeedLoadUserInfo_650", true);
    }

    /**
     * 设置是否需要加载用户信息
     */
    public void setIsNeedLoadUserInfo_650(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("isNeedLoadUserInfo_650", value);
        editor.commit();
    }

    public boolean getUseNormalSearch() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("isUseNormalSearch", true);
    }

    public void setUseNormalSearch(boolean isUseNormalSearch) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("isUseNormalSearch", isUseNormalSearch);
        editor.commit();
    }

    /**
     * 设置生活圈上次更新时间
     */
    public void setLifeCircleLastUpdateTime(long time) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("LifeCircleLastUpdateTime", time);
        editor.commit();
    }

    /**
     * 获取生活圈上次更新时间
     */
    public long getLifeCircleLastUpdateTime() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getLong("LifeCircleLastUpdateTime", 0);
    }

    public String getLifeCycleCityKeyName(String tag) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Key is "LifeCycleCity_" plus the tag. "" is returned for an unknown tag.
        return preferences.getString("LifeCycleCity_" + tag, "");
    }

    public void setLifeCycleCityKeyName(String cityTag, String lifeCyclePointID) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("LifeCycleCity_" + cityTag, lifeCyclePointID);
        editor.commit();
    }

    public int getIsNeedShowGuide_703() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt("isNeedShowGuide_703", 0);
    }

    public void setIsNeedShowGuide_703(int is703) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("isNeedShowGuide_703", is703);
        editor.commit();
    }

    /**
     * 设置同步联系人时间
     */
    public void setSycnContactLoginTime(long date) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("SycnContactLoginTime", date);
        editor.commit();
    }

    /**
     * 获得同步联系人日期
     */
    public long getSycnContactLoginTime() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getLong("SycnContactLoginTime", 0);
    }

    /**
     * 设置上传的联系人个数
     * 
     * @param count
     *            联系人个数
     */
    public void setUploadContactCount(int count) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("UploadContactCount", count);
        editor.commit();
    }

    /**
     * 获得上传到服务器的联系人个数统计
     * 
     * @return 联系人个数
     */
    public int getUploadContactCount() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt("UploadContactCount", 0);
    }

    /**
     * 是否进行过联系人上传
     * 
     * @param isUpload
     *            是否进行过联系人上传
     */
    public void setIsUploadContact(boolean isUpload) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("IsUploadContact", isUpload);
        editor.commit();
    }

    /**
     * 获得是否进行过联系人上传
     * 
     * @return 是否进行过联系人上传，没上传则返回false
     */
    public boolean isUploadContact() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to false until an upload has been recorded.
        return preferences.getBoolean("IsUploadContact", false);
    }

    public String getRecentFesRecordDate() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("RecentFesRecordDate", "");
    }

    public void setRecentFesRecordDate(String date) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("RecentFesRecordDate", date);
        editor.commit();
    }

    public int getAppLunchTime() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt("AppLunchTime", 0);
    }

    public void setAppLunchTime(int value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("AppLunchTime", value);
        editor.commit();
    }

    public String getLastCrashPathAndTime() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("LastCrashPath", "");
    }

    public void setLastCrashPathAndTime(String value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("LastCrashPath", value);
        editor.commit();
    }

    public float getPageDetailHeight() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Read back as a float. Preferences are typed, so this key must only ever be written with
        // putFloat.
        return preferences.getFloat("PageDetailHeight", 0.0f);
    }

    public void setPageDetailHeight(double value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Narrowed to float before storing, so a double needing more precision than a float comes
        // back rounded.
        editor.putFloat("PageDetailHeight", (float) value);
        editor.commit();
    }

    public int getWishPublishDate() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt("WishPublishDate", 0);
    }

    /**
     * 设置愿望日期
     */
    public void setWishPublishDate(int wishPublishDate) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("WishPublishDate", wishPublishDate);
        editor.commit();
    }

    /**
     * 根据登录类型,设置登录token
     * 
     * @param loginType
     *            登录类型
     * @param token
     *            登录token
     */
    public void setThirdLoginToken(String loginType, String token) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // One token per login type under "loginToken_" plus the type. A type never written reads
        // "".
        editor.putString("loginToken_" + loginType, token);
        editor.commit();
    }

    /**
     * 获得用户的登录类型对应的token
     */
    public String getThirdLoginToken(String loginType) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("loginToken_" + loginType, "");
    }

    public boolean getIsFirstShowNoticeTip() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("isShowNoticeTip", true);
    }

    public void setIsFirstShowNoticeTip(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("isShowNoticeTip", value);
        editor.commit();
    }

    /**
     * 获得从网络获取的默认背景信息
     */
    public String getDefaultBgInfoFromNet() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("defaultBgInfoFromNet", "");
    }

    /**
     * 设置从网络获取的默认背景信息
     */
    public void setDefaultBgInfoFromNet(String value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("defaultBgInfoFromNet", value);
        editor.commit();
    }

    /**
     * 获得用户选择的城市id
     */
    public int getChooseCityId() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // -1 is returned when no city has been chosen.
        return preferences.getInt("ChooseCityId", -1);
    }

    /**
     * 设置用户选择的城市id
     */
    public void setChooseCityId(int id) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("ChooseCityId", id);
        editor.commit();
    }

    public String getCrosser() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("crosser", "");
    }

    public void setCrosser(String crosser) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("crosser", crosser);
        editor.commit();
    }

    /**
     * 获得最后选择的分类id
     */
    public int getLastSelectCatId() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // -1 is returned when no category has been selected.
        return preferences.getInt("lastSelectCatId", -1);
    }

    /**
     * 设置最后选择的分类id
     * 
     * @param dataID
     *            id
     */
    public void setLastSelectCatId(int dataID) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("lastSelectCatId", dataID);
        editor.commit();
    }

    public int getAlmanacFortuneCopyIndex() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt("AlmanacFortuneCopyIndex", 0);
    }

    public void setAlmanacFortuneCopyIndex(int almanacFortuneCopyIndex) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("AlmanacFortuneCopyIndex", almanacFortuneCopyIndex);
        editor.commit();
    }

    /**
     * 设置上次选择的添加data的类型
     * 
     * @param dataID
     *            id
     */
    public void setLastSelectAddUGCDataType(int dataID) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("LastSelectAddUGCDataType", dataID);
        editor.commit();
    }

    /**
     * 获得上次选择的添加data的类型
     * 
     * @return id
     */
    public int getLastSelectAddUGCDataType() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt("LastSelectAddUGCDataType", 0);
    }

    public int getWidgetDaoshuriId(int index) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // -11 is returned for an index with nothing stored. Keys are "daoshuri" plus the index,
        // e.g. 2 gives "daoshuri2".
        return preferences.getInt("daoshuri" + index, -11);
    }

    public void setWidgetDaoshuriId(int index, int plusID) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // One entry per index; writing the same index again overwrites it.
        editor.putInt("daoshuri" + index, plusID);
        editor.commit();
    }

    public void deleteWidgetDaoshuriId(int index) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Removing the key makes later reads return -11 again.
        editor.remove("daoshuri" + index);
        editor.commit();
    }

    public boolean getNeedResetChargeValue() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("NeedResetChargeValue", true);
    }

    public void setNeedResetChargeValue(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("NeedResetChargeValue", value);
        editor.commit();
    }

    /**
     * 根据key获得widget对应的背景key串
     */
    public String getWidgetIdAndBg(String key) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // The caller's key is used as is, in the same file as every fixed key.
        return preferences.getString(key, "");
    }

    /**
     * 设置widget
     */
    public void setWidgetIdAndBg(String key, String value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Keys passed here must not match any fixed key of another type, or typed reads of that
        // key will fail.
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 删除widget背景储存数据
     */
    public void deleteWidgetIdAndBg(String key) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Removal makes getWidgetIdAndBg return "" again.
        editor.remove(key);
        editor.commit();
    }

    public String getWidgetRedPointIDAndTime(String widgetNameID) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Key is "Widget" plus the id. "" means nothing has been recorded for that id.
        return preferences.getString("Widget" + widgetNameID, "");
    }

    public void setWidgetRedPointIDAndTime(String widgetNameID) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Stores the id itself as the value, so the getter returns "" until this is called and the
        // same id afterwards.
        editor.putString("Widget" + widgetNameID, widgetNameID);
        editor.commit();
    }

    /**
     * 获得上次成功显示的闪屏广告ID
     */
    public long getLastShowSplashSuccessID() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getLong("LastShowSplashSuccessIDV2", -1);
    }

    public void setLastShowSplashSuccessID(long id) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("LastShowSplashSuccessIDV2", id);
        editor.commit();
    }

    public boolean getIsNeedShowSystemCalendar() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("IsNeedShowSystemCalendar", true);
    }

    public void setIsNeedShowSystemCalendar(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("IsNeedShowSystemCalendar", value);
        editor.commit();
    }

    /**
     * 获得黄页关注红点显示状态
     * 
     * @return 是否需要显示红点
     */
    public boolean getLifeFocusRedPointShowStatus() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to false, so no red point is shown until this is set.
        return preferences.getBoolean("LifeFocusRedPointShowStatus", false);
    }

    public void setLifeFocusRedPointShowStatus(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("LifeFocusRedPointShowStatus", value);
        editor.commit();
    }

    /**
     * 获得上次推送的tag串
     */
    public String getLastPushTagString() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("LastPushTagString", "");
    }

    public void setLastPushTagString(String value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("LastPushTagString", value);
        editor.commit();
    }

    public int getGradeLoadNum() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt("gradeNum", 0);
    }

    public void setGradeLoadNum(int value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("gradeNum", value);
        editor.commit();
    }

    /**
     * 获得是否需要弹出评分
     */
    public boolean getIsNeedGrade() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to true until something writes false.
        return preferences.getBoolean("isNeedGrade", true);
    }

    public void setIsNeedGrade(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("isNeedGrade", value);
        editor.commit();
    }

    /**
     * 获取用户总积分
     */
    public int getUserTotalCredits() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt("UserTotalCredits", 0);
    }

    /**
     * 设置用户总积分
     */
    public void setUserTotalCredits(int usercredits) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("UserTotalCredits", usercredits);
        editor.commit();
    }

    /**
     * 获得用户黄大仙签ID
     */
    public int getUserHuangDaXianQianId() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // -1 is returned when no id has been stored.
        return preferences.getInt("UserHuangDaXianQianId", -1);
    }

    /**
     * 设置用户黄大仙签ID
     */
    public void setUserHuangDaXianQianId(int id) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("UserHuangDaXianQianId", id);
        editor.commit();
    }

    /**
     * 获得用户黄大仙签时间
     */
    public long getUserHuangDaXianQianTime() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getLong("UserHuangDaXianQianTime", 0l);
    }

    /**
     * 设置用户黄大仙签时间
     */
    public void setUserHuangDaXianQianTime(long time) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("UserHuangDaXianQianTime", time);
        editor.commit();
    }

    public int getLockJump() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt("lockjump", 0);
    }

    public void setLockJump(int lockjump) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Written with apply rather than commit.
        editor.putInt("lockjump", lockjump).apply();
    }

    public String getTempAlarmRingPath() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("tempAlarmRingPath", "");
    }

    public void setTempAlarmRingPath(String value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("tempAlarmRingPath", value);
        editor.commit();
    }

    public String getTempAlarmRingTitle() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("tempAlarmRingTitle", "");
    }

    public void setTempAlarmRingTitle(String value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("tempAlarmRingTitle", value);
        editor.commit();
    }

    public boolean getSpecialFestivalIsRing(String key_date) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // The given key is used directly. A missing key reads true.
        return preferences.getBoolean(key_date, true);
    }

    public void setSpecialFestivalIsRing(String key_date, boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // No prefix is added, so the key passed in must not collide with any fixed key.
        editor.putBoolean(key_date, value);
        editor.commit();
    }

    public void set4X3MonthWidgetCurrentMonth(int value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("monthWidget4X3Month", value);
        editor.commit();
    }

    public void set4X3MonthWidgetCurrentYear(int value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("monthWidget4X3Year", value);
        editor.commit();
    }

    public int get4X3MonthWidgetCurrentMonth() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt("monthWidget4X3Month", 0);
    }

    public int get4X3MonthWidgetCurrentYear() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt("monthWidget4X3Year", 0);
    }

    public boolean getIsNeedShowCollectSuccessDialog() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("IsNeedShowCollectSuccessDialog", true);
    }

    public void setIsNeedShowCollectSuccessDialog(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("IsNeedShowCollectSuccessDialog", value);
        editor.commit();
    }

    public boolean getIsMcAlarmAdvance() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("IsMcAlarmAdvance", false);
    }

    public boolean getIsMcShowMonth() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("IsMcShowMonth", false);
    }

    public void setIsMcAlarmAdvance(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("IsMcAlarmAdvance", value);
        editor.commit();
    }

    public void setIsMcShowMonth(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("IsMcShowMonth", value);
        editor.commit();
    }

    public String getMcAlarmAdvanceData() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("McAlarmAdvanceData", "");
    }

    public void setMcAlarmAdvanceData(String value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("McAlarmAdvanceData", value);
        editor.commit();
    }

    public void setAppDeviceId(String device_id) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("app_device_id", device_id);
        editor.commit();
    }

    public String getAppDeviceId() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("app_device_id", "");
    }

    public void setAppDevId(String dev_id) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("app_dev_id", dev_id);
        editor.commit();
    }

    public String getAppDevId() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("app_dev_id", "");
    }

    public String getLastGetMsgStopTime() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("LastGetMsgStopTime", "");
    }

    public void setLastGetMsgStopTime(String value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("LastGetMsgStopTime", value);
        editor.commit();
    }

    public boolean getIfHaveNewMsg() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("ifHaveNewMsg", false);
    }

    public void setIfHaveNewMsg(boolean flag) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("ifHaveNewMsg", flag);
        editor.commit();
    }

    public long getLatestMsgTime4FocusAndPraise() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getLong("LatestMsgTime4FocusAndPraise", 0l);
    }

    public void setLatestMsgTime4FocusAndPraise(long time) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("LatestMsgTime4FocusAndPraise", time);
        editor.commit();
    }

    public long getLatestMsgTime4CommentAndReply() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getLong("LatestMsgTime4CommentAndReply", 0l);
    }

    public void setLatestMsgTime4CommentAndReply(long time) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("LatestMsgTime4CommentAndReply", time);
        editor.commit();
    }

    public boolean getNeedShowFishPoolPostGuide() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("NeedShowFishPoolPostGuide", true);
    }

    public void setNeedShowFishPoolPostGuide(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("NeedShowFishPoolPostGuide", value);
        editor.commit();
    }

    public boolean getNeedShowSelectCircle() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("NeedShowSelectCircle", true);
    }

    public void setNeedShowSelectCircle(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("NeedShowSelectCircle", value);
        editor.commit();
    }

    public int getMainNightTalkShowNum() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt("MainNightTalkShowNum", 0);
    }

    public void setMainNightTalkShowNum(int value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("MainNightTalkShowNum", value);
        editor.commit();
    }

    public boolean getShowSelfStartTips(int brand) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // One flag per brand number, e.g. 3 gives "ShowSelfStartTips_3". Brands never written read
        // false.
        return preferences.getBoolean("ShowSelfStartTips_" + brand, false);
    }

    public void setShowSelfStartTips(int brand, boolean show) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("ShowSelfStartTips_" + brand, show);
        editor.commit();
    }

    public boolean getFeedBackIconShow() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("FeedBackIconShow", true);
    }

    public void setFeedBackIconShow(boolean show) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("FeedBackIconShow", show);
        editor.commit();
    }

    public boolean getIsShowChangeAdBgSkin() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("IsShowChangeAdBgSkin", false);
    }

    public void setIsShowChangeAdBgSkin(boolean isShow) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("IsShowChangeAdBgSkin", isShow);
        editor.commit();
    }

    public long getCleanAllGarbageTime() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getLong("cleanAllGarbageTime", 0);
    }

    public void setCleanAllGarbageTime(long time) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("cleanAllGarbageTime", time);
        editor.commit();
    }

    public String getWlttNewsDownLink() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("WlttNewsDownLink", "");
    }

    public void setWlttNewsDownLink(String wlttNewsDownLink) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("WlttNewsDownLink", wlttNewsDownLink);
        editor.commit();
    }

    public String getWlttNewsDownMd5() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("WlttNewsDownMd5", "");
    }

    public void setWlttNewsDownMd5(String wlttNewsDownLink) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("WlttNewsDownMd5", wlttNewsDownLink);
        editor.commit();
    }

    public boolean getWlttNewsISDownload() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("WlttNewsISDownload", false);
    }

    public void setWlttNewsISDownload(boolean wlttNewsDownLink) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("WlttNewsISDownload", wlttNewsDownLink);
        editor.commit();
    }

    public boolean getWeatherAlarmNotice() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to true until something writes false.
        return preferences.getBoolean("WeatherAlarmNotice", true);
    }

    public void setWeatherAlarmNotice(boolean wlttNewsDownLink) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("WeatherAlarmNotice", wlttNewsDownLink);
        editor.commit();
    }

    public void setTodayInfo(String todayInfoStr) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("todayInfo_658", todayInfoStr);
        editor.commit();
    }

    public String getTodayInfo() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("todayInfo_658", "");
    }

    public String getCalendarCardCache() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("calendar_card_cache", "");
    }

    public void setCalendarCardCache(String data) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("calendar_card_cache", data);
        editor.commit();
    }

    public boolean getHadConvUpload() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("HadConvUpload", false);
    }

    public void setHadConvUpload(boolean data) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("HadConvUpload", data);
        editor.commit();
    }

    public String getDailyRemindDate() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("DailyRemindDate", "");
    }

    public void setDailyRemindDate(String data) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("DailyRemindDate", data);
        editor.commit();
    }

    /**
     * Assigns a value lazily on first read. When nothing is stored, a random value from 350 to 370
     * is saved, since nextInt(21) gives 0 to 20. Saving it also clears DailyRemindDate. This call
     * returns the value just saved.
     */
    public int getDailyRemindTime() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        int time = preferences.getInt("DailyRemindTime", -1);
        // Only the exact value -1 triggers the random assignment. Any other stored value,
        // including 0, is returned as is.
        if(time==-1){
            time = new Random().nextInt(21) + 350;
            setDailyRemindTime(time);
        }
        return time;
    }

    public int getDailyRemindWay() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt("DailyRemindWay", 0);
    }

    public void setDailyRemindWay(int data) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // commit runs synchronously on the calling thread.
        editor.putInt("DailyRemindWay",data).commit();
    }

    /**
     * Saving a time also resets DailyRemindDate to "", so the daily-remind check allows a notice
     * again on the same day.
     */
    public void setDailyRemindTime(int data) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("DailyRemindTime", data);
        editor.commit();
        // Runs after the commit above as a second, separate commit, and goes through the same
        // shared editor.
        setDailyRemindDate("");
    }

    public boolean getIsDailyRemind() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("IsDailyRemind", true);
    }

    public void setIsDailyRemind(boolean data) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("IsDailyRemind", data);
        editor.commit();
    }

    public boolean getDailyRemindActivityStarted() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("setDailyRemindActivityStarted", false);
    }

    public void setDailyRemindActivityStarted(boolean data){
        if (preferences == null || editor == null){
            getInstance(ApplicationManager.ctx);
        }
        // apply: visible at once in this process and written to disk later.
        editor.putBoolean("setDailyRemindActivityStarted",data).apply();
    }

    public int getIsOperationDailyRemind() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // -1 is returned when no value has been stored.
        return preferences.getInt("IsOperationDailyRemind", -1);
    }

    public void setIsOperationDailyRemind(int data) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("IsOperationDailyRemind", data);
        editor.commit();
    }

    public void setMainDataListGuideShow(boolean show) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("MainDataListGuideShow", show);
        editor.commit();
    }

    public boolean getMainDataListGuideShow() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("MainDataListGuideShow", false);
    }

    public void setMyTaskCenterGuideShow(boolean show){
        if (preferences == null || editor == null){
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("MyTaskCenterGuideShow",show);
        editor.commit();
    }

    public boolean getMyTaskCenterGuideShow(){
        if (preferences == null || editor == null){
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("MyTaskCenterGuideShow",false);
    }

    public void setGoldTaskManagerGuideShow(boolean show){
        if (preferences == null || editor == null){
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("GoldTaskManagerGuideShow",show);
        editor.commit();
    }

    public boolean getGoldTaskManagerGuideShow(){
        if (preferences == null || editor == null){
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("GoldTaskManagerGuideShow",false);

    }

    public void setMyTaskCenterBlackShow(String data) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("MyTaskCenterBlackShow", data);
        editor.commit();
    }

    public String getMyTaskCenterBlackShow() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("MyTaskCenterBlackShow", "");
    }

    public String getOldBgPicPath() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("OldBgPicPath", "");
    }

    public void setOldBgPicPath(String picPath) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("OldBgPicPath", picPath).commit();
    }

    /**
     * Only types 1, 2 and 3 have a stored flag; any other type reads false.
     */
    public boolean getWishGuideIsShow(int type) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        if (type == 1) {
            return preferences.getBoolean("WishGuideIsShowAdd", false);
        } else if (type == 2) {
            return preferences.getBoolean("WishGuideIsShowPraise", false);
        } else if (type == 3) {
            return preferences.getBoolean("WishGuideIsShowOtherPraise", false);
        }
        return false;
    }

    public void setWishGuideIsShow(int type, boolean isShow) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Any other type is ignored and nothing is written.
        if (type == 1) {
            editor.putBoolean("WishGuideIsShowAdd", isShow);
            editor.commit();
        } else if (type == 2) {
            editor.putBoolean("WishGuideIsShowPraise", isShow);
            editor.commit();
        } else if (type == 3) {
            editor.putBoolean("WishGuideIsShowOtherPraise", isShow);
            editor.commit();
        }
    }

    public boolean getIsShowGuideBirthday() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("IsShowGuideBirthday", true);
    }

    public void setIsShowGuideBirthday(boolean show) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("IsShowGuideBirthday", show);
        editor.commit();

    }

    /**
     * The key is "MessageType" plus the number, e.g. 10000 gives "MessageType10000", the switch
     * shared by all types other than 1, 4, 6, 7 and 8.
     */
    public void setTypeOfMessageNotice(int messageType, boolean result) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("MessageType" + messageType, result);
        editor.commit();
    }

    /**
     * Decides whether a notice may be shown. Links starting with the daily-remind or
     * festival-detail schemes are decided here. Every other link, and a null or empty one, falls
     * back to the type-only overload.
     */
    public boolean getTypeOfMessageNotice(int messageType, String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("zhwnl://daily/remind")) {
                // With daily remind switched off, daily-remind links are always refused.
                if (getIsDailyRemind()) {
                    int[] date = CommonUtils.getTodayDate();
                    // True unless today's date, joined as date[0]-date[1]-date[2], is already
                    // stored as DailyRemindDate. getInstance(context) returns this same singleton.
                    // DailyRemindDate is reset to "" whenever the remind time is set, which allows
                    // a notice again.
                    return !getInstance(context).getDailyRemindDate().equals(date[0] + "-" + date[1] + "-" + date[2]);
                }
                return false;
            } else if (url.startsWith("zhwnl://festival/detail")) {
                String type = "";
                String name = "";
                // Query parsing is attempted only when the link has both '?' and '='. Otherwise
                // type stays "" and neither festival branch matches. Parse errors are printed and
                // leave type and name as they were.
                if(url.contains("?")&&url.contains("=")){
                    try {
                        Uri uri = Uri.parse(url);
                        // getQueryParameter gives null for a missing parameter. TextUtils.equals
                        // accepts null, so a missing type falls through to the type-only check.
                        type = uri.getQueryParameter("type");
                        name = uri.getQueryParameter("name");
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                    // A festival link of type "1" allows the notice only when festival reminders
                    // are on and this festival has not been notified today.
                    if (TextUtils.equals(type, "1")) {
                        if (AppSettings.getInstance(context).getSystemFestivalIsRing()) {
                            int[] date = CommonUtils.getTodayDate();
                            return !getInstance(context).getFestivalHasNoticeDate(date[0] + "-" + date[1] + "-" + date[2], name);
                        }
                        return false;
                    } else if (TextUtils.equals(type, "2")) {
                        if (new JieqiPreferences(context).getIsJieQiRemind()) {
                            int[] date = CommonUtils.getTodayDate();
                            return !JieqiPreferences.getInstance(context).getJieqiHasNoticeDate().equals(date[0] + "-" + date[1] + "-" + date[2]);
                        }
                        return false;
                    }
                }
        }
        // Reached for other links, for festival links whose type is neither "1" nor "2", and for a
        // null or empty url.
        return getTypeOfMessageNotice(messageType);
    }

    /**
     * Type-only decision. 6 and 7 are always refused and 4 and 8 always allowed, whatever is
     * stored. Type 1 has its own switch under "MessageType1". Every other type shares the switch
     * stored under "MessageType10000". Both switches default to true.
     */
    public boolean getTypeOfMessageNotice(int messageType) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        if (messageType == 6 || messageType == 7) {
            return false;
        } else if (messageType == 4) {
            return true;
        } else if (messageType == 8) {
            return true;
        } else if (messageType == 1) {
            return preferences.getBoolean("MessageType" + messageType, true);
        } else {
            // A write through setTypeOfMessageNotice for, say, type 3 goes to "MessageType3",
            // which this method never reads. Only writes for types 1 and 10000 change what is
            // returned here.
            return preferences.getBoolean("MessageType" + "10000", true);
        }

    }

    public boolean getIsNeedShowRenameDialog() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("IsNeedShowRenameDialog", true);
    }

    public void setIsNeedShowRenameDialog(boolean ifNeedShowRenameDialog) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("IsNeedShowRenameDialog", ifNeedShowRenameDialog).commit();
    }

    public int getTotalFileCount() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt("totalFileCount", 0);
    }

    public void setTotalFileCount(int totalFileCount) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("totalFileCount", totalFileCount).commit();
    }

    public boolean getIfNeedShowLoginGuide() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("NeedShowLoginGuide", true);
    }

    public void setNeedShowLoginGuide(boolean needShowLoginGuide) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("NeedShowLoginGuide", needShowLoginGuide).commit();
    }

    public int getVideoGuideLoginShowNum() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt("VideoGuideLoginShowNum", 0);
    }

    public void setVideoGuideLoginShowNum(int videoGuideLoginShowNum) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("VideoGuideLoginShowNum", videoGuideLoginShowNum).commit();
    }

    public String getKnowSearchHistory() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("KnowSearchHistory","");
    }

    public void setKnowSearchHistory(String word){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("KnowSearchHistory",word).commit();
    }

    public long getReadIncomeVideoGuideLoginTime() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getLong("ReadIncomeVideoGuideLoginTime", 0);
    }

    public void setReadIncomeVideoGuideLoginTime(long videoGuideLoginTime) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("ReadIncomeVideoGuideLoginTime",videoGuideLoginTime).commit();
    }

    public boolean getExchangeMoneyGuideShow(){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("ExchangeMoneyGuideShow",false);
    }

    public void setExchangeMoneyGuideShow(boolean show){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("ExchangeMoneyGuideShow",show).commit();
    }

    public long getNoteInstallLoginTime() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getLong("NoteInstallLoginTime", 0);
    }

    public void setNoteInstallLoginTime(long noteInstallLoginTime) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("NoteInstallLoginTime",noteInstallLoginTime).commit();
    }

    public boolean getHasShowTimeGalleryToast() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("HasShowTimeGalleryToast", false);
    }

    public void setHasShowTimeGalleryToast(boolean hasShowTimeGalleryToast) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("HasShowTimeGalleryToast", hasShowTimeGalleryToast).commit();
    }

    public boolean getHuangDaXianPlaySoundWhileShake() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to true when nothing is stored.
        return preferences.getBoolean("HuangDaXianPlaySoundWhileShake", true);
    }

    public void setHuangDaXianPlaySoundWhileShake(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("HuangDaXianPlaySoundWhileShake", value).commit();
    }

    public boolean getLastFishPoolAutoShareStatus() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to true when nothing is stored.
        return preferences.getBoolean("LastFishPoolAutoShare", true);
    }

    public void setLastFishPoolAutoShareStatus(boolean lastFishPoolAutoShareStatus) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // apply rather than commit, unlike most setters here.
        editor.putBoolean("LastFishPoolAutoShare", lastFishPoolAutoShareStatus).apply();
    }

    public boolean getHasShowMainToast() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getBoolean("HasShowMainToast", false);
    }

    public void setHasShowMainToast(boolean hasShowMainToast) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("HasShowMainToast", hasShowMainToast).commit();
    }

    public String getJsCode() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("jsCode","");
    }

    public void setJsCode(String value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("jsCode", value).commit();
    }

    public String getUserWalletMoney() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // The string "0.00" is returned when nothing is stored. The amount is kept as text, not as
        // a number.
        return preferences.getString("UserWalletMoney","0.00");
    }

    public void setUserWalletMoney(String value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("UserWalletMoney", value).commit();
    }

    public String getLifeDetailKuaiMaApkPath() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("LifeDetailKuaiMaApkPath","");
    }

    public void setLifeDetailKuaiMaApkPath(String value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("LifeDetailKuaiMaApkPath", value).commit();
    }

    public String getInstallTrackUrls(String source_id) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Key is "install_success_track_" plus source_id. "" is returned when nothing is stored.
        return preferences.getString("install_success_track_" + source_id , "");
    }

    public void setInstallTrackUrls(String source_id, String track_urls) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("install_success_track_" + source_id, track_urls).commit();
    }

    public void setLifeFindToolsRedIdAndTime(long id, long time){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // One time per id, e.g. 7 gives "tools_red_7".
        editor.putLong("tools_red_" + id, time).commit();
    }

    public long getLifeFindToolsRedIdAndTime(long id) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // 0 is returned for an id with no stored time.
        return preferences.getLong("tools_red_" + id , 0);
    }

    public void setMainPageToutiaoRedIdAndTime(long id, long time){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("main_page_toutiao_" + id, time).commit();
    }

    public long getMainPageToutiaoRedIdAndTime(long id) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // 0 is returned for an id with no stored time.
        return preferences.getLong("main_page_toutiao_" + id , 0);
    }

    public void setMainPageRedPointIDAndTime(String content){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("MainPageRedPointIDAndTime", content).commit();
    }

    public String getMainPageRedPointIDAndTime(){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("MainPageRedPointIDAndTime" , "");
    }

    public void setWeatherRedPointIdAndTime(String content){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("WeatherRedPointIdAndTime", content).commit();
    }

    public String getWeatherRedPointIdAndTime(){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("WeatherRedPointIdAndTime" , "");
    }

    public void setUserAgent(String useragent){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("UserAgent", useragent).commit();
    }

    public String getUserAgent(){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("UserAgent" , "");
    }

    public boolean getIsShowAlmanacAndWeatheInMyday() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to true when nothing is stored.
        return preferences.getBoolean("isShowAlmanacAndWeatherInMyday",true);
    }

    public boolean getIsBlockLoadAds() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to true, so ad loading reads as blocked until it is set to false.
        return preferences.getBoolean("is_block_load_ads",true);
    }

    public void setIsBlockLoadAds(boolean isBlockLoadAds) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("is_block_load_ads",isBlockLoadAds).commit();
    }

    public long getSplashGetNetDataTime() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getLong("SplashGetNetDataTime",0);
    }

    public void setSplashGetNetDataTime(long update) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("SplashGetNetDataTime",update).commit();
    }

    public int getSplashLastIndex() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // -1 is returned when no index has been stored.
        return preferences.getInt("SplashLastIndex",-1);
    }

    public void setSplashLastIndex(int value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("SplashLastIndex",value).commit();
    }

    public String getPublishPostCycle(String key) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("PublishPostCycle_"+key,"");
    }

    public void setPublishPostCycle(String key,String cycle) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("PublishPostCycle_"+key,cycle).commit();
    }

    public String getLastGeTuiReportClientID() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("LastGeTuiReportClientID","");
    }

    public void setLastGeTuiReportClientID(String last_id) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("LastGeTuiReportClientID",last_id).commit();
    }

    public long getLastGeTuiClientIDReportTime() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getLong("LastGeTuiClientIDReportTime", 0);
    }

    public void setLastGeTuiClientIDReportTime(long last_time) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("LastGeTuiClientIDReportTime",last_time).commit();
    }

    public long getKnowTabRedIconHidenTime() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getLong("KnowTabRedIconHidenTime_AB",0);
    }

    public void setKnowTabRedIconHidenTime(long lastTime) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("KnowTabRedIconHidenTime_AB",lastTime).commit();
    }

    public String getHuangLiFeedInfo(){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // "HuangLiFeedInfo_New" and "HuangLiFeedInfo" are separate entries. Writing one never
        // updates the other.
        return preferences.getString("HuangLiFeedInfo_New","");
    }
    public void setHuangLiFeedInfo(String info){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("HuangLiFeedInfo_New",info).commit();
    }

    /**
     * 以前用过的字段
     */
    public String getHuangLiFeedInfo_Old(){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Reads only the older key; "" is returned when it was never written.
        return preferences.getString("HuangLiFeedInfo","");
    }
    public void setHuangLiFeedInfo_Old(String info){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("HuangLiFeedInfo",info).commit();
    }

    public int getHeadlineReadGuideNum(int day) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // One count per day under "HeadlineReadGuideNum_" plus the day. 0 is returned when unset.
        return preferences.getInt("HeadlineReadGuideNum_" + day,0);
    }

    public void setHeadlineReadGuideNum(int day,int num) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("HeadlineReadGuideNum_" + day,num).commit();
    }

    /**
     * Same key form as setHeadlineReadGuideTime, so the index given here must be the day passed
     * there.
     */
    public String getHeadlineReadGuideTime(int index) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("HeadlineReadGuideTime_" + index,"");
    }

    public void setHeadlineReadGuideTime(int day, String time) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("HeadlineReadGuideTime_" + day,time).commit();
    }

    public boolean getReadIncomeGuideIsShow(int type) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // One flag per type under "ReadIncomeGuideIsShow_" plus the type. Unset types read false.
        return preferences.getBoolean("ReadIncomeGuideIsShow_" + type,false);
    }

    public void setReadIncomeGuideIsShow(int type, boolean isShow) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("ReadIncomeGuideIsShow_" + type,isShow).commit();
    }

	public String getTaskTimeListString(String key) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // The key is used as given, with no prefix.
        return preferences.getString(key, "");
    }

    public void setTaskTimeListString(String key, String content) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Same raw key as the getter; the namespace is shared with all fixed keys.
        editor.putString(key, content).commit();
    }

    public boolean getHomeImageIsShow(long key){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // One flag per key under "HomeImageIsShow_" plus the number. Unset keys read false.
        return preferences.getBoolean("HomeImageIsShow_" + key,false);
    }

    public void setHomeImageIsShow(long key,boolean isShow){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("HomeImageIsShow_" + key,isShow).commit();
    }

    public void setIsThemeDownloaded(long themeId, boolean isDownloaded){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("download_theme_" + themeId, isDownloaded).commit();
    }

    public boolean getIsThemeDownloaded(long themeId){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // One flag per theme id under "download_theme_" plus the id. Unset themes read false.
        return preferences.getBoolean("download_theme_" + themeId, false);
    }

    public boolean shouldShowDirect2FishPool(){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to true when nothing is stored.
        return preferences.getBoolean("ShowDirect2FishPool", true);
    }

    public void setShouldShowDirect2FishPool(boolean value){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // apply rather than commit.
        editor.putBoolean("ShowDirect2FishPool", value).apply();
    }

    public ArrayList<KnowSearchHintKeywordsBean.HintDataBean> getKnowSearchHintWords() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        String json = preferences.getString("KnowSearchHintWords","");
        ArrayList<KnowSearchHintKeywordsBean.HintDataBean> list = null;

        // An empty or missing value skips parsing. Parse failures are printed and swallowed.
        if (!"".equals(json)) {
            try {
                list = new Gson().fromJson(json, new TypeToken<ArrayList<KnowSearchHintKeywordsBean.HintDataBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Never returns null. Missing, empty, unparsable or "null" content all give a new empty
        // list.
        return list == null ? new ArrayList<>() : list;
    }

    public void setKnowSearchHintWords(ArrayList<KnowSearchHintKeywordsBean.HintDataBean> value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // A null list serialises to the text "null", which the getter turns back into an empty
        // list.
        String json = new Gson().toJson(value, new TypeToken<ArrayList<KnowSearchHintKeywordsBean.HintDataBean>>() {}.getType());
        editor.putString("KnowSearchHintWords",json).commit();
    }

    public void setSearchHintRequestDate(String requestDate) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("searchHintRequestDate",requestDate).commit();
    }

    public String getSearchHintRequestDate(){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("searchHintRequestDate","");
    }

    public void setKnowSearchHintDate(String date){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("KnowSearchHintDate",date).commit();
    }

    public String getKnowSearchHintDate(){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getString("KnowSearchHintDate","");
    }

    public void setTrafficLimitCity(String cityId){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("traffic_limit_city", cityId).commit();
    }

    public String getTrafficLimitCity(){
        // Goes through getString, so the fixed default id is returned whenever nothing is stored.
        return getString("traffic_limit_city", "101010100");
    }

    public String getWhereFestival(){
        // "cn" is returned when nothing is stored.
        return getString("whereFes", "cn");
    }

    public void setWhereFestival(String whereFes){
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putString("whereFes", whereFes).commit();
    }

    public boolean getIsNewByAdId(long adId) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Per-ad flag under adKey, e.g. "ad42". An ad with nothing stored reads as new.
        return preferences.getBoolean(adKey(adId), true);
    }

    public boolean getIsNewByGames() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Stored as an int under "games". Only the value 1 reads as true; any other value, or
        // none, reads false.
        return preferences.getInt("games", 0) == 1;
    }

    public boolean getIsNeedUpdateMessageData() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to true, so message data reads as needing an update until this is set to false.
        return preferences.getBoolean("IsNeedUpdateMessageData", true);
    }

    public void setIsNeedUpdateMessageData(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("IsNeedUpdateMessageData", value);
        editor.commit();
    }

    public long getDeleteMoreCacheFromCloseAd() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getLong("DeleteMoreCacheFromCloseAd", 0);
    }

    public void setDeleteMoreCacheFromCloseAd(long time) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("DeleteMoreCacheFromCloseAd", time);
        editor.commit();
    }

    public int getDreamDatabaseVercode() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getInt("DreamDatabaseVercode", 0);
    }

    public void setDreamDatabaseVercode(int vercode) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("DreamDatabaseVercode", vercode);
        editor.commit();
    }

    public long getHotCityRequestTime() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getLong("hotcity_request_time", 0);
    }

    public void setHotCityRequestTime(long time) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("hotcity_request_time", time);
        editor.commit();
    }

    public int getHuangDaXianQianId() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Separate key from "UserHuangDaXianQianId"; -1 when unset.
        return preferences.getInt("HuangDaXianQianId", -1);
    }

    public void setHuangDaXianQianId(int id) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("HuangDaXianQianId", id);
        editor.commit();
    }

    public long getHuangDaXianQianTime() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getLong("HuangDaXianQianTime", 0);
    }

    public void setHuangDaXianQianTime(long time) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("HuangDaXianQianTime", time);
        editor.commit();
    }

    public long getLastUptadeOrInstallTime() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return preferences.getLong("LastUptadeOrInstallTime", 0);
    }

    public void setLastUptadeOrInstallTime(long time) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putLong("LastUptadeOrInstallTime", time);
        editor.commit();
    }

    public boolean getLocalMoreToolsToDB() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to false until something writes true.
        return preferences.getBoolean("LocalMoreToolsToDB", false);
    }

    public void setLocalMoreToolsToDB(boolean value) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("LocalMoreToolsToDB", value);
        editor.commit();
    }

    public int getStartHomeScreenStatus() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // -1 is returned when no status has been stored.
        return preferences.getInt("StartHomeScreenStatus", -1);
    }

    public void setStartHomeScreenStatus(int status) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("StartHomeScreenStatus", status);
        editor.commit();
    }

    /**
     * 获取系统节日提醒时间，格式为 小时*100+分钟，未设置时为-1
     */
    public int getSystemFestivalTime() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // 9:05 is stored as 905 and 21:30 as 2130. -1 is returned when nothing is stored.
        return preferences.getInt("systemFestival", -1);
    }

    public void setSystemFestivalTime(int time) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // No validation; whatever int is passed is what the hour and minute getters split.
        editor.putInt("systemFestival", time);
        editor.commit();
    }

    /**
     * -1 (unset) maps to hour 10. Otherwise the hour is the hundreds part, e.g. 2130 / 100 = 21.
     */
    public int getSystemFestivalHour() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return getSystemFestivalTime() == -1 ? 10 : getSystemFestivalTime() / 100;
    }

    /**
     * -1 maps to minute 0. Otherwise the minute is the remainder, e.g. 2130 % 100 = 30. Stored
     * values are not range-checked, so a remainder of 60 or more comes back as is.
     */
    public int getSystemFestivalMinute() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        return getSystemFestivalTime() == -1 ? 0 : getSystemFestivalTime() % 100;
    }

    /**
     * 获取系统节日提醒的小时或分钟，part为1时返回小时，否则返回分钟。
     * 未自定义（10:00）时使用一个随机生成并保存的分钟数。
     */
    public int getSystemFestivalTime_703(int part) {
        // Returns the hour when part is 1 and the minute for any other part. When the stored
        // festival time reads as 10:00, a separately saved minutes-after-midnight value is used
        // instead of 10:00 itself. An unset time also maps to 10:00.
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        int hour = getSystemFestivalHour();
        int minute = getSystemFestivalMinute();
        // An explicit 10:00 and an unset time both reach this branch, so they cannot be told apart
        // here.
        if (hour == 10 && minute == 0) {
            // This value counts minutes after midnight, not hour*100+minute like "systemFestival".
            // -1 means nothing has been saved yet.
            int savedMinutes = preferences.getInt("SystemFestivalTime_703", -1);
            if (savedMinutes == -1) {
                // nextInt(20) gives 0 to 19, so the result lies between 591 and 610, that is 9:51
                // to 10:10. For example, 610 - 15 = 595 gives hour 9 and minute 55.
                int randomMinutes = 610 - new Random().nextInt(20);
                // Saved with commit on first use, so this and every later caller see the same
                // random time instead of drawing a new one.
                setSystemFestivalTime_703(randomMinutes);
                if (part == 1) {
                    // Integer division: 595 / 60 = 9.
                    return randomMinutes / 60;
                }
                // 595 % 60 = 55.
                return randomMinutes % 60;
            }
            if (part == 1) {
                // Same split as the first-use path, so both paths give identical results for the
                // same saved value.
                return savedMinutes / 60;
            }
            return savedMinutes % 60;
        }
        // Any customised time other than 10:00 is returned unchanged from the hour*100+minute
        // value.
        if (part == 1) {
            return hour;
        }
        return minute;
    }

    public void setSystemFestivalTime_703(int minutes) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putInt("SystemFestivalTime_703", minutes);
        editor.commit();
    }

    public int getTaskCountLimit(String key) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // The key gets "1" appended, e.g. "share" becomes "share1". Callers must pass the same
        // base key to the setter. -1 is returned when nothing is stored.
        return preferences.getInt(key + "1", -1);
    }

    public void setTaskCountLimit(String key, int limit) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Same "1" suffix as the getter, so both sides always agree on the stored key.
        editor.putInt(key + "1", limit);
        editor.commit();
    }

    public boolean isCustomPushChecked() {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        // Defaults to true until something writes false.
        return preferences.getBoolean("customPushChecked", true);
    }

    public void setCustomPushChecked(boolean checked) {
        if (preferences == null || editor == null) {
            getInstance(ApplicationManager.ctx);
        }
        editor.putBoolean("customPushChecked", checked);
        editor.commit();
    }
    
    /**
     * Device ids, city, widget skin and backup flags live in AppSettings; these read and write
     * the same slots, so either name sees one value.
     */
    public String getUserImei() {
        return AppSettings.getInstance(context).getUserImei();
    }

    public String getUserMac() {
        return AppSettings.getInstance(context).getUserMac();
    }

    public String getUserImsi() {
        return AppSettings.getInstance(context).getUserImsi();
    }

    public String getCityKey() {
        return AppSettings.getInstance(context).getCityKey();
    }

    public String getCityName() {
        return AppSettings.getInstance(context).getCityName();
    }

    public String getusedSkin() {
        return AppSettings.getInstance(context).getusedSkin();
    }

    public void setUsedSkin(String skin) {
        AppSettings.getInstance(context).setUsedSkin(skin);
    }

    public String getusedSkinDir() {
        return AppSettings.getInstance(context).getusedSkinDir();
    }

    public void setUsedSkinDir(String dir) {
        AppSettings.getInstance(context).setUsedSkinDir(dir);
    }

    public String getEtouchWidgetThemeDir() {
        return AppSettings.getInstance(context).getEtouchWidgetThemeDir();
    }

    public void setEtouchWidgetThemeDir(String dir) {
        AppSettings.getInstance(context).setEtouchWidgetThemeDir(dir);
    }

    public boolean getIsNoteGroupNeedBackUp() {
        return AppSettings.getInstance(context).getIsNoteGroupNeedBackUp();
    }
}
