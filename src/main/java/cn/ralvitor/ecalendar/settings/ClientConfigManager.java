/*
 * Reads and writes per-user client config on background threads. Both requests use a parameter
 * table with platform, device and token, plus the common request parameters, and sign it last.
 * clientConfigGet GETs the config and, only on status 1000 with a config object, updates stored
 * state. It saves the almanac profile JSON and turns period data into clamped offsets that are
 * stored as JSON. It also reports readiness to CalendarSyncManager and refreshes the stored astro
 * position. clientConfigSet POSTs one key/value pair and ignores the response.
 */
package cn.ralvitor.ecalendar.settings;

import android.os.Handler;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.model.event.McUpdateEvent;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.mc.McPeriodReminder;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientConfigManager {
    Handler handler = new Handler();
    private static ClientConfigManager instance = null;

    /**
     * Creates the instance on the first call and returns that instance afterwards.
     */
    public static ClientConfigManager getInstance() {
        if (instance == null) {
            instance = new ClientConfigManager();
        }
        return instance;
    }

    /**
     * All the work runs on a new thread, so the network call and the preference writes stay off
     * the caller's thread.
     */
    public void clientConfigGet() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                AppPreferences appPreferences = AppPreferences.getInstance(ApplicationManager.ctx);
                SyncSettings syncSettings = SyncSettings.getInstance(ApplicationManager.ctx);
                AppSettings appSettings = AppSettings.getInstance(ApplicationManager.ctx);
                try {
                    Hashtable<String, String> hashtable = new Hashtable<>();
                    hashtable.put("up", "ANDROID");
                    hashtable.put("device", syncSettings.getloginDeviceNumber());
                    hashtable.put("acctk", syncSettings.getAcctk());
                    NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashtable);
                    // The signature is added after all other entries, including those from
                    // addParameter4Request, so it covers the full table; entries added later would
                    // not be included in it.
                    hashtable.put("app_sign", CommonUtils.getTheAppSign(hashtable));
                    String get = NetworkUtils.getInstance().doGetAsString(ApiUrls.CLIENT_CONFIG_GET, hashtable);
                    if (!TextUtils.isEmpty(get)) {
                        JSONObject object = new JSONObject(get);
                        // Any other status, an empty response, or a missing data or config object
                        // changes nothing and does not report readiness.
                        if (object.optInt("status") == 1000) {
                            JSONObject dataObject = object.optJSONObject("data");
                            if (dataObject != null) {
                                JSONObject configjson = dataObject.optJSONObject("config");
                                if (configjson != null) {
                                    // Overwrites the almanac profile JSON that CalendarSyncManager
                                    // later merges with the account; an empty value keeps the old
                                    // profile.
                                    if (configjson.has("huangli")) {
                                        String huangLiFeedInfo = configjson.optString("huangli");
                                        if (!TextUtils.isEmpty(huangLiFeedInfo)) {
                                            appPreferences.setHuangLiFeedInfo(huangLiFeedInfo);
                                        }
                                    }
                                    if (configjson.has("period") ) {
                                        JSONObject periodObj = configjson.optJSONObject("period");
                                        if(periodObj!=null && !TextUtils.isEmpty(periodObj.optString("ldate"))) {
                                            // ldate is parsed into year, month and day; a null
                                            // result or fewer than three parts skips the period
                                            // block.
                                            int[] beginDateInt = CommonUtils.getYearMonthDateFromString(periodObj.optString("ldate"));
                                            if(beginDateInt!=null && beginDateInt.length>=3) {
                                                JSONObject json = new JSONObject();
                                                // The cycle falls back to MC_CYCLE_DEFAULT and is
                                                // clamped to the MIN..MAX range, then stored as an
                                                // offset from MIN: a value equal to MIN is stored as
                                                // 0, and anything above MAX is stored as MAX minus
                                                // MIN.
                                                int circle = periodObj.optInt("circle", McPeriodReminder.MC_CYCLE_DEFAULT);
                                                if (circle > McPeriodReminder.MC_CYCLE_MAX) {
                                                    circle = McPeriodReminder.MC_CYCLE_MAX;
                                                } else if (circle < McPeriodReminder.MC_CYCLE_MIN) {
                                                    circle = McPeriodReminder.MC_CYCLE_MIN;
                                                }
                                                json.put("cycle", circle - McPeriodReminder.MC_CYCLE_MIN);
                                                // The duration follows the same pattern, using the
                                                // MC_CONTINUE default, bounds and offset.
                                                int periodDays = periodObj.optInt("ldays", McPeriodReminder.MC_CONTINUE_DEFAULT);
                                                if (periodDays > McPeriodReminder.MC_CONTINUE_MAX) {
                                                    periodDays = McPeriodReminder.MC_CONTINUE_MAX;
                                                } else if (periodDays < McPeriodReminder.MC_CONTINUE_MIN) {
                                                    periodDays = McPeriodReminder.MC_CONTINUE_MIN;
                                                }
                                                json.put("period", periodDays - McPeriodReminder.MC_CONTINUE_MIN);
                                                Calendar calendar=Calendar.getInstance();
                                                // Calendar months are zero-based, hence the minus
                                                // one; the hour, minute and second stay at the
                                                // current time of day from getInstance, and lastDate
                                                // is stored in milliseconds.
                                                calendar.set(beginDateInt[0], beginDateInt[1]-1, beginDateInt[2]);
                                                json.put("lastDate",calendar.getTimeInMillis());
                                                // The stored data is written and McUpdateEvent is
                                                // posted only when the new JSON string differs from
                                                // the saved one.
                                                if(!appSettings.getMcData().equals(json.toString())) {
                                                    appSettings.setMcData(json.toString());
                                                    EventBus.getDefault().post(new McUpdateEvent());
                                                }
                                            }
                                        }
                                    }
                                    // Reached whenever a config object is present, even if neither
                                    // huangli nor period was in it; CalendarSyncManager ignores
                                    // the report while the user is logged out.
                                    CalendarSyncManager.getInstance().setYunShiSyncStatus(1);
                                    // The default position is stored as a string and written only
                                    // when it differs from the saved value.
                                    String astroPos=""+CommonUtils.getDefaultAstroPos(ApplicationManager.ctx);
                                    if(!appSettings.getAstroPosition().equals(astroPos)) {
                                        appSettings.setAstroPosition(astroPos);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Only JSON errors are caught here; the thread then ends without reporting
                    // readiness.
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Fire-and-forget: the key and value are sent as given on a new thread, and the response is
     * discarded.
     */
    public void clientConfigSet(final String key,final String configValue) {
        new Thread(){
            @Override
            public void run() {
                super.run();
                SyncSettings syncSettings = SyncSettings.getInstance(ApplicationManager.ctx);
                Hashtable<String, String> hashtable = new Hashtable<>();
                hashtable.put("up", "ANDROID");
                hashtable.put("device", syncSettings.getloginDeviceNumber());
                hashtable.put("acctk", syncSettings.getAcctk());
                hashtable.put("key", key);
                hashtable.put("configValue", configValue);
                NetworkUtils.addParameter4Request(ApplicationManager.ctx, hashtable);
                // Signed last, in the same order as in clientConfigGet, so the signature covers
                // key and configValue as well.
                hashtable.put("app_sign", CommonUtils.getTheAppSign(hashtable));
                NetworkUtils.getInstance().doPostAsString(ApiUrls.CLIENT_CONFIG_SET_KEY,hashtable);
            }
        }.start();
    }
}
