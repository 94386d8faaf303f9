package cn.ralvitor.ecalendar.data;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Hashtable;

import cn.ralvitor.ecalendar.bean.ApiResponse;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

/**
 * The user's personal fortune (个人运势): fetched for a birth profile, kept in the cache database,
 * and read back from there.
 */
public class AlmanacState {
    private static final String CACHE_KEY = "AlmanacFortune";
    static final String FORTUNE_URL = ApiUrls.baseUrl + "/almanac/fortune";
    private final Context context;

    public AlmanacState(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Fetches the fortune for the profile (name, gender, birthDate yyyyMMdd, birthTime HHmm).
     * A successful answer (status 1000) is cached. Null when the answer cannot be read.
     */
    public ApiResponse fetch(Hashtable<String, String> params) {
        NetworkUtils.addParameter4Request(context, params);
        params.put("app_sign", CommonUtils.getTheAppSign(params));
        String json = NetworkUtils.getInstance().doGetAsString(FORTUNE_URL, params);
        ApiResponse response = parse(json);
        if (response != null && response.status == 1000) {
            RemindCacheManager.open(context).insertToCache(CACHE_KEY, json, System.currentTimeMillis());
        }
        return response;
    }

    private static ApiResponse parse(String json) {
        try {
            return new Gson().fromJson(json, ApiResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The cached fortune, or null.
     *
     * @param todayOnly only a fortune fetched today counts
     */
    public ApiResponse loadCache(boolean todayOnly) {
        Cursor cursor = null;
        try {
            cursor = RemindCacheManager.open(context).getCache(CACHE_KEY);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            if (todayOnly) {
                Calendar cached = Calendar.getInstance();
                cached.setTimeInMillis(cursor.getLong(3));
                Calendar now = Calendar.getInstance();
                if (cached.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                        || cached.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
                    return null;
                }
            }
            return parse(cursor.getString(2));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
