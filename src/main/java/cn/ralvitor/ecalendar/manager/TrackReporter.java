/*
 * Gathers device-side statistics in two ways. reportTrack packs the app version code, the publish
 * channel and the weather city ids into a JSON string and saves it in LocalSettings as ad public
 * parameters. buildUgcStats counts calendar entries by kind, adds installed promoted apps and
 * returns the result encrypted. A lazily created singleton holds the application context, and
 * startSync hands uploading to AdStatsManager. Neither builder throws: failures are printed and a
 * partial or empty result is returned.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.database.Cursor;

import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.weli.common.libs.EcalendarLib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jallalor.mobi.market.download.DownloadCacheDatabase;
import cn.ralvitor.ecalendar.common.MLog;

public class TrackReporter {

    Context context;
    private CalendarDataManager cacheDb;
    /**
     * Shared instance, created by the first getInstance call and dropped by releaseInstance.
     */
    private static TrackReporter instance;
    /**
     * Public flag that startSync sets to true.
     */
    public boolean syncing = false;

    /**
     * Private, so instances come only from getInstance, which always passes the application
     * context.
     */
    private TrackReporter(Context context) {
        this.context = context;
        cacheDb = CalendarDataManager.open(context);
    }

    /**
     * Returns JSON with the publish channel and the second column of every weather cache row,
     * joined with commas. Each id is followed by a comma: rows "101" and "102" give "101,102,",
     * and zero rows give an empty string. If the query throws, the object is returned with only
     * pub_channel.
     */
    private String buildTrackData() {
        JSONObject data = new JSONObject();
        try {
            data.put("pub_channel", AppInfo.getChannel(context));
            StringBuffer cityIdList = new StringBuffer();
            Cursor cityQuery = CalendarDataManager.open(context).getAllEcalendarWeatherCache();
            // moveToFirst returns false on an empty cursor, so the loop body never runs for zero
            // rows.
            if (cityQuery != null && cityQuery.moveToFirst()) {
                do {
                    String id = cityQuery.getString(1);
                    cityIdList.append(id + ",");
                } while (cityQuery.moveToNext());
            }
            // Closed outside the loop so that an empty but non-null cursor is also released.
            if (cityQuery != null) {
                cityQuery.close();
            }
            data.put("city_id_list", cityIdList.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    /**
     * Saves {"vercode": ..., "track": ...} as one string. track is itself a JSON string, so it is
     * stored as an escaped string value, not a nested object. If a put throws, the rest is skipped
     * but whatever was added is still saved.
     */
    final void reportTrack() {
        LocalSettings settings = LocalSettings.getInstance(context);
        JSONObject json = new JSONObject();
        try {
            json.put("vercode", getVersionCode(context));
            json.put("track", buildTrackData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        settings.setAdPublicParameters(json.toString());
    }

    /**
     * Returns the installed versionCode as a decimal string, or an empty string if the package
     * lookup fails.
     */
    private String getVersionCode(Context context) {
        String versionCode = "";
        try {
            versionCode = "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Only the first call's context is used, reduced to the application context so the singleton
     * never holds an Activity. Later calls return the existing instance whatever context they
     * pass.
     */
    public static TrackReporter getInstance(Context context) {
        if (instance == null) {
            instance = new TrackReporter(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * After this, the next getInstance builds a new reporter and opens the database again.
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    public void startSync() {
        syncing = true;
        // The upload thread is AdStatsManager's (same ugc stats and install rows).
        AdStatsManager.getInstance(context).InitTheAd();
    }

    /**
     * Counts calendar table rows by kind, adds the installed promoted apps, and returns the JSON
     * encrypted by EcalendarLib in mode 1. It returns an empty string if anything inside the try
     * fails. Rows with 7 in column 2 are skipped. Column 5 picks the kind, and for kind 2, column
     * 8 picks the festival slot.
     */
    final String buildUgcStats(Context context2) {
        int[] ugc_fes_Num = new int[7];//事件数
        Cursor event_num = CalendarDataManager.open(context2).getAllEcalendarTableData();
        if (event_num != null) {
            if (event_num.moveToFirst()) {
                do {
                    if (event_num.getInt(2) != 7) {
                        int tagIndex = event_num.getInt(5);
                        int fesindex = event_num.getInt(8);
                        if (tagIndex == 1) {//笔记
                            ugc_fes_Num[0]++;
                        } else if (tagIndex == 2) {//节假
                            // Example: a row with tag 2 and fesindex 1004 increments slot 4, which
                            // is reported as festival_jn. Tag 2 with any other fesindex is not
                            // counted at all.
                            if (fesindex == 1003) {//节假
                                ugc_fes_Num[3]++;
                            } else if (fesindex == 1004) {//节假
                                ugc_fes_Num[4]++;
                            } else if (fesindex == 1005) {//节假
                                ugc_fes_Num[5]++;
                            }
                        } else if (tagIndex == 3) {//事件
                            ugc_fes_Num[1]++;
                        } else if (tagIndex == 4) {//待办
                            ugc_fes_Num[2]++;
                        } else if (tagIndex == 5) {//闹钟
                            ugc_fes_Num[6]++;
                        }
                    }
                } while (event_num.moveToNext());
            }
            // When the query returns null, every count stays 0 and is still reported.
            event_num.close();
        }
        JSONObject total_data = new JSONObject();
        JSONObject data_ugc = new JSONObject();
        JSONArray installed_array = new JSONArray();

        String ugc_fes = "";
        try {
            data_ugc.put("note", ugc_fes_Num[0]);
            data_ugc.put("event", ugc_fes_Num[1]);
            data_ugc.put("todo", ugc_fes_Num[2]);
            data_ugc.put("festival_sr", ugc_fes_Num[3]);
            data_ugc.put("festival_jn", ugc_fes_Num[4]);
            data_ugc.put("festival_ds", ugc_fes_Num[5]);
            data_ugc.put("alert", ugc_fes_Num[6]);
            total_data.put("ugc", data_ugc);
            // Installed apps are read using the reporter's own context, not context2. Each row
            // gives type from column 4 and id from column 3, in cursor order.
            Cursor installs = DownloadCacheDatabase.open(context).getAllInstalledApp();
            if (installs != null) {
                if (installs.moveToFirst()) {
                    do {
                        JSONObject item = new JSONObject();
                        item.put("type", installs.getString(4));
                        item.put("id", installs.getInt(3));
                        installed_array.put(item);
                    } while (installs.moveToNext());
                }
                installs.close();
            }
            total_data.put("promo_install", installed_array);
            // If encryption or any earlier put throws, ugc_fes stays empty and that is what is
            // returned. The debug log below still prints the plain JSON.
            ugc_fes = EcalendarLib.getInstance().doTheEncrypt(total_data.toString(), 1);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        MLog.d(total_data.toString() + "\n" + ugc_fes);
        return ugc_fes;
    }
}
