/*
 * Keeps a static cache of weather ad slots keyed by the string constants below. Each slot is
 * filled from PeacockManager ad JSON and holds only the first parsed ad. getWeatherAdByKey
 * rebuilds the cache lazily once clearWeatherAdMap has set it to null. The slots after the first
 * five load only when ad loading isn't blocked. needShowWeatherAdPoint and recordWeatherAdClick
 * share one preference record of "id,redRemindTime", so a clicked ad's red point stays hidden
 * until its id or time changes. The class also stores the current WeathersBean statically and
 * reads the cached city list from the database.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.CityBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.psea.sdk.ADEventBean;
import cn.psea.sdk.PeacockManager;

import java.util.ArrayList;
import java.util.HashMap;

public class WeatherAdManager {

    public static final String WEATHER_AD_HEADER ="weather_header_icon";
    public static final String WEATHER_AD_RIGHT ="weather_right_icon";
    public static final String WEATHER_AD_RIGHT_BANNER ="weather_right_banner";
    public static final String WEATHER_AD_RIGHT_ICON_R ="weather_small_icon_right";
    public static final String WEATHER_AD_RIGHT_ICON_L ="weather_small_icon_left";

    public static final String WEATHER_AD_24_HOUR ="weather_24_hour";
    public static final String WEATHER_AD_15_DAY ="weather_15_day";
    public static final String WEATHER_AD_SUN ="weather_sunrise_sunset";
    public static final String WEATHER_BANNER ="weather_banner";
    public static final String WEATHER_RAIN_FALL ="weather_rainfall";

    private static WeathersBean currentWeathers;
    /**
     * Null until initWeatherAd runs and again after clearWeatherAdMap; getWeatherAdByKey treats
     * null as the signal to reload.
     */
    private static HashMap<String, AdDex24Bean> adCache;

    /**
     * Stores nothing when the JSON is empty or yields no ads, so a key missing from adCache means
     * that slot has no ad. adCache must already exist, which initWeatherAd ensures before calling
     * this.
     */
    private static void loadWeatherAd(PeacockManager peacockManager, int adType, String key) {
        String dataJson = peacockManager.getCommonADJSONData(ApplicationManager.ctx,
                adType, key);
        if (!StringUtils.isEmptyOrNull(dataJson)) {
            AdDex24ListBean adDex24ListBean = AdDex24ListBean.parseData(dataJson,
                    AppPreferences.getInstance(ApplicationManager.ctx));
            if (adDex24ListBean != null && adDex24ListBean.adDex24Beans != null && !adDex24ListBean.adDex24Beans.isEmpty()) {
                adCache.put(key,adDex24ListBean.adDex24Beans.get(0));
            }
        }
    }

    public static void clearWeatherAdMap() {
        if (adCache != null) {
            adCache.clear();
            adCache = null;
        }
    }

    /**
     * 获取当前的天气实例
     */
    public static WeathersBean getCurrentWeathersBean() {
        return currentWeathers;
    }

    /**
     * A reload that finds no ads leaves an empty, non-null map. Later calls then return null
     * without reloading until the map is cleared again.
     */
    public static AdDex24Bean getWeatherAdByKey(String key) {
        if (adCache == null) {
            //未初始化或已清空时重新加载
            initWeatherAd();
        }
        if (adCache != null && !adCache.isEmpty()) {
            return adCache.get(key);
        } else {
            return null;
        }
    }

    /**
     * 拉取天气广告
     */
    public static HashMap<String,AdDex24Bean> initWeatherAd() {
        // Assigns a new map instead of clearing the old one, so a map returned by an earlier call
        // keeps its contents.
        adCache = new HashMap<>();
        adCache.clear();
        PeacockManager peacockManager = PeacockManager.getInstance(
                ApplicationManager.ctx, AppConstants.exitPageDir);

        loadWeatherAd(peacockManager, 70,
                WEATHER_AD_HEADER);
        loadWeatherAd(peacockManager, 70,
                WEATHER_AD_RIGHT);
        loadWeatherAd(peacockManager, 70,
                WEATHER_AD_RIGHT_BANNER);
        loadWeatherAd(peacockManager, 70,
                WEATHER_AD_RIGHT_ICON_R);
        loadWeatherAd(peacockManager, 70,
                WEATHER_AD_RIGHT_ICON_L);
        // The five icon and banner slots above load every time; the slots below load only when
        // isBlockLoadAds returns false. WEATHER_BANNER is requested with ad type 29 and every
        // other slot with 70.
        if (!CommonUtils.isBlockLoadAds()) {
            loadWeatherAd(peacockManager, 70,
                    WEATHER_AD_24_HOUR);
            loadWeatherAd(peacockManager, 70,
                    WEATHER_AD_15_DAY);
            loadWeatherAd(peacockManager, 70,
                    WEATHER_AD_SUN);
            loadWeatherAd(peacockManager, 70,
                    WEATHER_RAIN_FALL);

            loadWeatherAd(peacockManager, 29,
                    WEATHER_BANNER);
        }
        return adCache;
    }

    /**
     * 判断当前广告是否显示红点
     * @param adDex24Bean 广告实例
     * @return 是否显示红点
     */
    public static boolean needShowWeatherAdPoint(AdDex24Bean adDex24Bean) {
        // Returns true once the current time has reached redRemindTime and the stored record
        // doesn't match this ad's id and time. For example, a record of "12,1000" hides the point
        // for id 12 with time 1000, but not for id 12 with time 2000.
        if (adDex24Bean == null) {
            return false;
        }
        String redPointRecord = AppPreferences.getInstance(ApplicationManager.ctx)
                .getWeatherRedPointIdAndTime();
        String[] idAndTime = null;
        boolean isSameIdAndTime = false;
        if (!StringUtils.isEmptyOrNull(redPointRecord)) {
            try {
                // A record with no comma yields one part, so reading idAndTime[1] throws. The
                // exception is caught and the record is treated as not matching.
                idAndTime = TextUtils.split(redPointRecord, ",");
                isSameIdAndTime = TextUtils.equals(idAndTime[0], String.valueOf(adDex24Bean.id))
                        && TextUtils.equals(idAndTime[1], String.valueOf(adDex24Bean.redRemindTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return System.currentTimeMillis() >= adDex24Bean.redRemindTime && !isSameIdAndTime;
    }

    /**
     * 记录广告点击
     * @param adDex24Bean 当前广告
     */
    public static void recordWeatherAdClick(AdDex24Bean adDex24Bean) {
        // Writes the id and redRemindTime in the "id,time" form that needShowWeatherAdPoint
        // splits, then queues a click event through PeacockManager.
        if (adDex24Bean == null) {
            return;
        }
        AppPreferences.getInstance(ApplicationManager.ctx)
                .setWeatherRedPointIdAndTime(adDex24Bean.id + "," + adDex24Bean.redRemindTime);
        //点击上报
        ADEventBean adEventBean = new ADEventBean("click", System.currentTimeMillis(),
                adDex24Bean.id, 13, adDex24Bean.is_anchor);
        adEventBean.tongji_type = 1;
        adEventBean.tongji_url = "";
        PeacockManager peacockManager = PeacockManager.getInstance(ApplicationManager.ctx, AppConstants.exitPageDir);
        peacockManager.addAdEventUGC(ApplicationManager.ctx, adEventBean);
    }

    /**
     * 设置天气实例
     */
    public static void setCurrentWeathersBean(WeathersBean weathers) {
        currentWeathers = weathers;
    }

    /**
     * Returns cached cities in cursor order, reading column 0 as the id, column 1 as the key and
     * column 2 as the name. Rows with an empty key are deleted instead of returned. sort is read
     * only if that column exists. Any exception returns the cities collected up to that point.
     */
    public ArrayList<CityBean> queryCityListFromDb() {
        ArrayList<CityBean> cityList = new ArrayList<>();
        try {
            CalendarDataManager dm = CalendarDataManager.open(ApplicationManager.ctx);
            Cursor cacheCursor = dm.getAllEcalendarWeatherCache();
            if (cacheCursor != null && cacheCursor.moveToFirst()) {
                do {
                    String cityKey = cacheCursor.getString(1);
                    if (StringUtils.isEmptyOrNull(cityKey)) {
                        dm.deleteOneWeatherCacheById(cacheCursor.getInt(0));
                    } else {
                        CityBean cityBean = new CityBean();
                        cityBean.city = cacheCursor.getString(2);
                        cityBean.cityKey = cityKey;
                        cityBean.cityId = cacheCursor.getInt(0);
                        int sortIndex = cacheCursor.getColumnIndex("sort");
                        if (sortIndex != -1) {
                            cityBean.sort = cacheCursor.getInt(sortIndex);
                        }
                        cityList.add(cityBean);
                    }
                } while (cacheCursor.moveToNext());
                cacheCursor.close();
            } else if (cacheCursor != null) {
                cacheCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityList;
    }
}
