/*
 * Keeps a process-wide map from ad slot key to the first AdItem of that slot's ad card, built
 * lazily from PeacockManager's JSON, beside a WeatherInfo2 location set from outside. getIcon
 * builds the map on first use through loadIcons, and clear drops it so the next getIcon rebuilds
 * it. Five keys are always read under ad id 70. Four more under 70 and the banner under 29 are
 * read only when CommonUtils.isBlockLoadAds() returns false. Keys with empty JSON or no items
 * never enter the map.
 */
package cn.ralvitor.ecalendar.tools.weather;

import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.bean.AdItem;
import cn.ralvitor.ecalendar.bean.WeatherInfo2;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.psea.sdk.PeacockManager;

import java.util.HashMap;

public class WeatherIconCache {
    private static HashMap<String, AdItem> iconMap;
    private static WeatherInfo2 location;

    public static AdItem getIcon(String key) {
        if (iconMap == null) {
            loadIcons();
        }

        // An empty map returns null just as a missing key does, so callers cannot tell nothing
        // loaded from a slot without data.
        return iconMap != null && !iconMap.isEmpty() ? iconMap.get(key) : null;
    }

    public static WeatherInfo2 getLocation() {
        return location;
    }

    public static HashMap<String, AdItem> loadIcons() {
        // A new map replaces the old one, so a reload drops keys whose slots no longer have data.
        iconMap = new HashMap<>();
        iconMap.clear();
        PeacockManager peacockManager = PeacockManager.getInstance(ApplicationManager.appContext, AppConstants.exitPageDir);
        loadIconInto(peacockManager, 70, "weather_header_icon");
        loadIconInto(peacockManager, 70, "weather_right_icon");
        loadIconInto(peacockManager, 70, "weather_right_banner");
        loadIconInto(peacockManager, 70, "weather_small_icon_right");
        loadIconInto(peacockManager, 70, "weather_small_icon_left");
        if (!CommonUtils.isBlockLoadAds()) {
            loadIconInto(peacockManager, 70, "weather_24_hour");
            loadIconInto(peacockManager, 70, "weather_15_day");
            loadIconInto(peacockManager, 70, "weather_sunrise_sunset");
            loadIconInto(peacockManager, 70, "weather_rainfall");
            loadIconInto(peacockManager, 29, "weather_banner");
        }

        return iconMap;
    }

    public static void clear() {
        if (iconMap != null) {
            iconMap.clear();
            iconMap = null;
        }

    }

    public static void setLocation(WeatherInfo2 location) {
        WeatherIconCache.location = location;
    }

    /**
     * Writes into the static iconMap, so loadIcons must have created it before any call.
     */
    private static void loadIconInto(PeacockManager manager, int adId, String key) {
        String jsonData = manager.getCommonADJSONData(ApplicationManager.appContext, adId, key);
        if (!StringUtils.isEmptyOrNull(jsonData)) {
            AdCardData cardData = AdCardData.parse(jsonData, CalendarPrefs.getInstance(ApplicationManager.appContext));
            if (cardData != null && cardData.items != null && !cardData.items.isEmpty()) {
                // Only the card's first item is kept for the key, and later items are ignored.
                iconMap.put(key, cardData.items.get(0));
            }
        }

    }
}
