// Stand-in for the Peacock ad and event SDK's PeacockManager: no ad or statistics service here.
// It keeps only the handler of the common data; ad lookups answer with no data (""), the ad set-up
// answers through the handler with the SDK's "call failed" message, events are dropped.
package cn.psea.sdk;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import org.json.JSONObject;

public class PeacockManager {
    /** Message the app's peacock handlers take as "the ad service could not be called". */
    private static final int MSG_CALL_FAILED = 538313769;

    private static PeacockManager instance;

    private Handler handler;

    public static synchronized PeacockManager getInstance(Context context, String appKey) {
        if (instance == null) {
            instance = new PeacockManager();
        }
        return instance;
    }

    public static void setLocalTestMode(boolean testMode) {
    }

    public void setApiTestURL(boolean testUrl) {
    }

    public void setEnableLog(boolean enable) {
    }

    public void setChannel(String channel) {
    }

    public synchronized void setCommonData(String uid, String cityId, Handler handler) {
        this.handler = handler;
    }

    public synchronized void setCommonJSONData(String json) {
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
