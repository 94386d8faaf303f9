/*
 * Loads a fortune payload into an AlmanacOwnBean, either from the network or from one row of the
 * local cache table under the key "AlmanacView_YUNSHI". A reply that parses with status 1000 is
 * written to that row with the current time. getLocalYunShiData later reads the row back and uses
 * the stored time to decide whether the result belongs to today. The static isInfoChange flag is
 * shared by every instance, and this class only ever clears it.
 */
package cn.ralvitor.ecalendar.parser;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.AlmanacOwnBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;

import java.util.Hashtable;

import org.json.JSONObject;

public class AlmanacYunShiParser {
    /**
     * Static, so one value is seen by all instances; it is cleared only after a fetch made while
     * the network is available.
     */
    public static boolean isInfoChange = false;
    private Context context;
    private RemindCacheManager cacheDb;
    /**
     * The endpoint is fixed when the object is built, from the value of
     * CommonUtils.DEVELOP_URL_MODE at that moment.
     */
    private final String fortuneUrl = (CommonUtils.DEVELOP_URL_MODE ? "http://test.calendar.example/Ecalender/api/query/fortune" : "http://api.calendar.example/Ecalender/api/query/fortune");

    public AlmanacYunShiParser(Context context) {
        this.context = context;
        this.cacheDb = RemindCacheManager.open(context);
    }

    /**
     * Returns null when there is no cached row. With isTheSameDay true, a row stored on another
     * day also yields null; with false, any parseable row is returned and isTodayYunShi records
     * whether it was stored today.
     */
    public AlmanacOwnBean getLocalYunShiData(boolean isTheSameDay) {
        boolean isToday = false;
        Cursor myCursor = this.cacheDb.getCache("AlmanacView_YUNSHI");
        AlmanacOwnBean cacheBean = null;
        if (myCursor != null && myCursor.moveToNext()) {
            // Column 2 holds the cached JSON text and column 3 its insert time in milliseconds, as
            // written by insertToCache in parseYunShiJson.
            String cacheString = myCursor.getString(2);
            long localTime = myCursor.getLong(3);
            if (isTheSameDay) {
                if (!CommonUtils.isAnotherDay(localTime)) {
                    // This uses the caching overload, so a status-1000 row is written back again
                    // with the current time.
                    cacheBean = parseYunShiJson(cacheString);
                    if (cacheBean != null) {
                        cacheBean.isTodayYunShi = true;
                    }
                }
            } else {
                cacheBean = parseYunShiJson(cacheString, false);
                if (cacheBean != null) {
                    if (!CommonUtils.isAnotherDay(localTime)) {
                        isToday = true;
                    }
                    cacheBean.isTodayYunShi = isToday;
                }
            }
        }
        // The cursor is closed on every path, including when it has no row.
        if (myCursor != null) {
            myCursor.close();
        }
        return cacheBean;
    }

    /**
     * Returns null without a network; map is sent as the request parameters.
     */
    public AlmanacOwnBean getYunShiDataFromNet(Hashtable<String, String> map) {
        AlmanacOwnBean bean = null;
        if (NetworkUtils.isNetworkAvailable(this.context)) {
            bean = parseYunShiJson(NetworkUtils.getInstance().doGetAsString(this.fortuneUrl, map));
            isInfoChange = false;
        }
        return bean;
    }

    /**
     * Returns null for empty or unparseable input. A non-1000 status still yields a bean but is
     * not cached. getLocalYunShiData(false) parses the cached text without storing it again.
     */
    public AlmanacOwnBean parseYunShiJson(String jsonStr) {
        return parseYunShiJson(jsonStr, true);
    }

    private AlmanacOwnBean parseYunShiJson(String jsonStr, boolean saveToCache) {
        AlmanacOwnBean yunShiData = null;
        try {
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                // Only successful responses are cached
                if (saveToCache && jsonObject.optInt("status") == 1000) {
                    this.cacheDb.insertToCache("AlmanacView_YUNSHI", jsonStr, System.currentTimeMillis());
                }
                yunShiData = new AlmanacOwnBean();
                yunShiData.parseJson(jsonObject);
            }
        } catch (Exception e) {
            // An exception from the JSONObject constructor leaves null. An exception thrown inside
            // parseJson returns the bean already created, partly filled, and the cache write
            // before it has already happened.
            e.printStackTrace();
        }
        return yunShiData;
    }
}
