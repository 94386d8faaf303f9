// Stand-in for the Peacock ad and event SDK's PeacockManager: no ad or statistics service here.
// It keeps the common data the app hands it; ad lookups answer with no data (""), the ad set-up
// answers through the handler with the SDK's "call failed" message, events are dropped.
package cn.psea.sdk;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class PeacockManager {
    /** Message the app's peacock handlers take as "the ad service could not be called". */
    private static final int MSG_CALL_FAILED = 538313769;

    private static PeacockManager instance;
    private static boolean localTestMode;

    private final Context context;
    private final String appKey;
    private boolean apiTestUrl;
    private boolean enableLog;
    private String uid;
    private String cityId;
    private Handler handler;
    private String channel;
    private final JSONObject commonData = new JSONObject();

    private PeacockManager(Context context, String appKey) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appKey = appKey;
    }

    public static synchronized PeacockManager getInstance(Context context, String appKey) {
        if (instance == null) {
            instance = new PeacockManager(context, appKey);
        }
        return instance;
    }

    public static void setLocalTestMode(boolean testMode) {
        localTestMode = testMode;
    }

    public void setApiTestURL(boolean testUrl) {
        apiTestUrl = testUrl;
    }

    public void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public synchronized void setCommonData(String uid, String cityId, Handler handler) {
        this.uid = uid;
        this.cityId = cityId;
        this.handler = handler;
    }

    /** Adds the keys of a JSON object to the common data; later values replace earlier ones. */
    public synchronized void setCommonJSONData(String json) {
        if (json == null || json.length() == 0) {
            return;
        }
        try {
            JSONObject data = new JSONObject(json);
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                commonData.put(key, data.get(key));
            }
        } catch (JSONException e) {
            // not a JSON object: nothing to keep
        }
    }

    /** No ad service to set up: the handler hears that the call failed. */
    public void initPeacockAD(String showPageIds, Handler handler) {
        Handler target = handler != null ? handler : this.handler;
        if (target != null) {
            target.sendEmptyMessage(MSG_CALL_FAILED);
        }
    }

    public String getCommonADJSONData(Context context, int page, String key) {
        return "";
    }

    public String getCommonADJSONData(Context context, int page, String key, boolean flag) {
        return "";
    }

    public String getCommonADJSONDataNet(Context context, int page) {
        return "";
    }

    public String getCommonADJSONDataNet(Context context, int page, String key) {
        return "";
    }

    public String getCommonADJSONDataNet(Context context, int page, String key, String extra) {
        return "";
    }

    public String getCommonADJSONDataNet(Context context, int page, String key, String extra, String more) {
        return "";
    }

    public String getPublicADFromNet(Context context, int page, String key, int showId) {
        return "";
    }

    public String getUgcADFromNet(Context context, int page, String key, int showId) {
        return "";
    }

    public String getGameCenterMainData() {
        return "";
    }

    public String getGameCenterDataByPage(String listKey, String page) {
        return "";
    }

    /** No alarm ad to show: answers null and never calls the listener back. */
    public View getAlarmADView(Handler handler, Object listener, String type, long timeMillis, boolean show) {
        return null;
    }

    public void addAdEventUGC(Context context, ADEventBean event) {
    }

    public void onEvent(Context context, String eventName, JSONObject args) {
    }

    public void onEvent(Context context, String eventName, JSONObject args, int flag) {
    }

    public void onPause() {
    }

    public void startUGCThread(Context context) {
    }

    public void stopUGCThread() {
    }
}
