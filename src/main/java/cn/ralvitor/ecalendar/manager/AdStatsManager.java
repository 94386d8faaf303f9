/*
 * Collects counts of local calendar entries and the records of installed promoted apps, then posts
 * them with device and channel parameters from a background thread each time InitTheAd runs.
 * updateAdPublicParameters first stores a vercode/track JSON in AppSettings, and InitTheAd reads
 * that stored value back while building the request, so the two steps depend on this order. The
 * reply, or the previously cached value if the post fails, is written to the "OfflineStatsUGC"
 * cache. When the reply holds the success status tag, download cache rows from before the upload
 * started are deleted. getCatIdByC7type is a separate static lookup from type names to type and
 * category id pairs.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.weli.common.libs.EcalendarLib;
import jallalor.mobi.market.download.DownloadCacheDatabase;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

public class AdStatsManager {
    /**
     * Built lazily with the application context. clearInstance drops it, so the next getInstance
     * creates a fresh instance.
     */
    private static AdStatsManager sInstance = null;
    public static final String c7_type_note = "NOTE";
    public static final String c7_type_event = "EVENT";
    public static final String c7_type_todo = "TODO";
    public static final String c7_type_fes = "FESTIVAL";
    public static final String c7_type_alert = "ALERT";

    /**
     * Only InitTheAd writes this field, and it only ever sets it to true.
     */
    public boolean isReadslideAd = false;

    private Context mContext;
    private CalendarDataManager mCalendarDb = null;

    private AdStatsManager(Context context) {
        this.mContext = context;

        mCalendarDb = CalendarDataManager.open(mContext);
    }

    public static void clearInstance() {
        if (sInstance != null) {
            sInstance = null;
        }
    }

    /**
     * Returns an empty string if the package lookup fails, and that empty value is then stored as
     * vercode.
     */
    private String getAppVersionCode(Context context) {

        String versionCode = "";
        try {
            PackageManager mPackageManager = context.getPackageManager();

            PackageInfo mPackageInfo = mPackageManager.getPackageInfo(context.getPackageName(), 0);

            versionCode = "" + mPackageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    // 统计本地各类数据的数量及已安装的推广应用，加密后返回
    private String buildOfflineStatsJson(Context context) {
        String encodeStr = "";
        int note = 0, event = 0, todo = 0;
        int festival_sr = 0, festival_jn = 0, festival_ds = 0, alert = 0;
        CalendarDataManager mCalendarDb = CalendarDataManager.open(context);

        Cursor mCursor = mCalendarDb.getAllEcalendarTableData();

        if (mCursor != null) {
            if (mCursor.moveToFirst()) {
                int type;
                int sumflag = 0;
                do {
                    // Column 5 is read as the type and column 8 as sumflag.
                    if (mCursor.getInt(2) != 7) { // 标记为7的数据不计入
                        type = mCursor.getInt(5);
                        sumflag = mCursor.getInt(8);

                        if (type == 1) {
                            note++;
                        } else if (type == 2) {
                            if (1003 == sumflag) {
                                festival_sr++;
                            } else if (1004 == sumflag) {
                                festival_jn++;
                            } else if (1005 == sumflag) {
                                festival_ds++;
                            }

                        } else if (type == 3) {
                            event++;
                        } else if (type == 4) {
                            todo++;
                        } else if (type == 5) {
                            alert++;
                        }
                    }

                } while (mCursor.moveToNext());
            }

            mCursor.close();

        }

        JSONObject dataJson = new JSONObject();
        JSONObject infoJson = new JSONObject();
        try {
            infoJson.put("note", note);
            infoJson.put("event", event);
            infoJson.put("todo", todo);
            infoJson.put("festival_sr", festival_sr);
            infoJson.put("festival_jn", festival_jn);
            infoJson.put("festival_ds", festival_ds);
            infoJson.put("alert", alert);

            dataJson.put("ugc", infoJson);

            // Each installed-app row adds an object with type from column 4 and id from column 3.
            // If there are no rows, an empty array is sent.
            JSONArray jArray = new JSONArray();

            // 获得所有安装的apk
            DownloadCacheDatabase downloadCacheDb = DownloadCacheDatabase.open(mContext);

            Cursor installCursor = downloadCacheDb.getAllInstalledApp();
            if (installCursor != null && installCursor.moveToFirst()) {
                do {
                    JSONObject jsonChild = new JSONObject();
                    jsonChild.put("type", installCursor.getString(4));
                    jsonChild.put("id", installCursor.getInt(3));
                    jArray.put(jsonChild);
                } while (installCursor.moveToNext());
            }
            if (installCursor != null) {
                installCursor.close();
            }
            dataJson.put("promo_install", jArray);

            // Only the encrypted string is returned. If anything in the try block throws, the
            // result stays empty, while the plain JSON built so far is still logged below.
            encodeStr = EcalendarLib.getInstance().doTheEncrypt(dataJson.toString(), 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        MLog.d(dataJson.toString() + "\n" + encodeStr);

        return encodeStr;
    }

    // track字段：渠道id(pub_channel)及本地城市id列表(city_id_list)
    private String buildTrackJson() {
        // City ids from the weather cache are joined with a trailing comma, for example
        // "101,102,". With no cached cities, city_id_list is an empty string.
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("pub_channel", AppInfo.getChannel(mContext));

            StringBuffer idListBuffer = new StringBuffer();

            Cursor mCursor = CalendarDataManager.open(mContext).getAllEcalendarWeatherCache();

            if (mCursor != null && mCursor.moveToFirst()) {
                do {
                    idListBuffer.append(mCursor.getString(1) + ",");
                } while (mCursor.moveToNext());
            }

            if (mCursor != null) {
                mCursor.close();
            }

            mJsonObject.put("city_id_list", idListBuffer.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mJsonObject.toString();
    }

    /**
     * track is stored as a JSON string nested inside this JSON, so readers must parse it twice to
     * reach pub_channel. A JSONException still saves whatever keys were put before it.
     */
    private void updateAdPublicParameters() {
        // JSON格式 {"vercode":"1","track":""}
        AppSettings mAppSettings = AppSettings.getInstance(mContext);

        JSONObject mJsonObject = new JSONObject();

        try {
            mJsonObject.put("vercode", getAppVersionCode(mContext));
            mJsonObject.put("track", buildTrackJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mAppSettings.setAdPublicParameters(mJsonObject.toString());
    }

    // 根据c7类型返回 {类型, 分类id}
    public static int[] getCatIdByC7type(String c7_type) {
        // Unknown or null names fall back to {5, 5014}, the same pair as ALERT. Each equals is
        // called on the constant, so a null argument does not throw.
        int cat_id = 5014;
        int c_type = 5;
        if (c7_type_fes.equals(c7_type)) {
            return new int[] { 2, 999 };
        } else if (c7_type_alert.equals(c7_type)) {
            return new int[] { 5, 5014 };
        } else if (c7_type_todo.equals(c7_type)) {
            return new int[] { 4, 4001 };
        } else if (c7_type_note.equals(c7_type)) {
            return new int[] { 1, -1 };
        } else if (c7_type_event.equals(c7_type)) {
            return new int[] { 3, 1000 };
        }
        return new int[] { c_type, cat_id };
    }

    /**
     * Stores the application context, not the caller's, so no Activity is kept alive by the
     * singleton.
     */
    public static AdStatsManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdStatsManager(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * The flag is set before the thread starts. Everything else, including the database reads,
     * runs on a new thread for each call.
     */
    public void InitTheAd() {

        isReadslideAd = true;
        new Thread() {
            @Override
            public void run() {

                // cacheSum starts as the previously cached reply, so a failed post writes that old
                // value back with a new timestamp.
                String cacheSum = "";
                RemindCacheManager remindCacheManager = RemindCacheManager.open(mContext);
                updateAdPublicParameters();
                NetworkUtils networkUtils = NetworkUtils.getInstance();

                Cursor mCursor = remindCacheManager.getCache("OfflineStatsUGC");

                if (mCursor != null) {
                    if (mCursor.moveToFirst()) {
                        cacheSum = mCursor.getString(2);
                    }
                    mCursor.close();
                }
                // The time is taken before the upload, so only install records from before this
                // moment can be deleted after a successful reply.
                final long time = System.currentTimeMillis();
                boolean uploaded = false;
                try {
                    String theUid = SyncSettings.getInstance(mContext).getUID();
                    Hashtable<String, String> mData = new Hashtable<String, String>();
                    mData.put("rtp", "OfflineStats");
                    // An empty uid is sent as "-1".
                    mData.put("uid", theUid.equals("") ? "-1" : theUid);
                    // This reads back the JSON that updateAdPublicParameters stored just above.
                    // Missing keys fall back to vercode "1" and an empty track.
                    JSONObject sJson = new JSONObject(AppSettings.getInstance(mContext).getAdPublicParameters());
                    mData.put("dev", "android_phone");
                    mData.put("devid", AppSettings.getInstance(mContext).getUserImei());
                    mData.put("didtp", "imei");
                    mData.put("epid", "YOUR_EPID");
                    mData.put("pkg", mContext.getPackageName());
                    mData.put("vercode", sJson.has("vercode") ? sJson.getString("vercode") : "1");
                    mData.put("track", sJson.has("track") ? sJson.getString("track") : "");
                    mData.put("data", buildOfflineStatsJson(mContext));
                    mData.put("app_key", "YOUR_APP_KEY");

                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, mData);
                    String result = networkUtils.doPostAsString("https://marketing.example/api/client", mData);
                    // The reply replaces the cached value. The finally block stores "" instead if
                    // it is null.
                    cacheSum = result;
                    uploaded = true;

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // This runs on both success and failure, so the cache timestamp is
                        // refreshed on every call.
                        remindCacheManager.insertToCache("OfflineStatsUGC",
                                cacheSum != null ? cacheSum.toString() : "", System.currentTimeMillis());
                        // Success is detected by a substring match on the status tag and requires
                        // that the post itself did not throw.
                        if (uploaded && !TextUtils.isEmpty(cacheSum) && cacheSum.contains("<status>1000</status>")) {
                            DownloadCacheDatabase.open(mContext).deleteDataWhichInstallBeforeTime(time);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }.start();

    }

}
