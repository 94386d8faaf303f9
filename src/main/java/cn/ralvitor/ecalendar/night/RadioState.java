/*
 * Process-wide static holder for the night-talk screen. It stores the playing index, the current
 * program and its neighbours, the program list with an optional prefix block, and timer state, and
 * it has helpers for the screen's network requests. The comment and praise helpers start from
 * buildCommonParams, add the shared request parameters and only then compute app_sign over the
 * whole map, so the signature covers every field. Results return through the caller's listener,
 * callback or handler.
 */
package cn.ralvitor.ecalendar.night;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.ViewGroup;

import cn.ralvitor.ecalendar.bean.AdCardData;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;
import cn.ralvitor.ecalendar.sync.SyncManager;
import cn.psea.sdk.PeacockManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 夜聊页面静态状态管理类
 * 统一管理播放状态、列表数据、计时器状态等
 */
public class RadioState {
    // 播放状态
    public static int playingIndex = -1;
    /**
     * reset sets this back to an empty string, not to null.
     */
    public static String currentTitle = "";
    public static RadioItemBean currentRadio;
    /**
     * previousRadio and nextRadio are the neighbours of currentRadio; reset sets all three to
     * null.
     */
    public static RadioItemBean previousRadio;
    public static RadioItemBean nextRadio;

    // 列表数据
    public static ArrayList<RadioItemBean> radioList;
    /**
     * Items that mergeLists places in front of radioList.
     */
    public static ArrayList<RadioItemBean> prefixList;
    /**
     * Changes only in updateFirstRadioId, and reset does not clear it.
     */
    private static int firstRadioId;

    // 计时器状态
    private static int timerIndex = -1;
    /**
     * reset sets this to zero but leaves timerIndex unchanged.
     */
    private static long timerStartTime;

    private static String pendingToken;

    // ==================== Timer State ====================

    public static int getTimerIndex() {
        return timerIndex;
    }

    public static void setTimerIndex(int index) {
        timerIndex = index;
    }

    public static long getTimerStartTime() {
        return timerStartTime;
    }

    public static void setTimerStartTime(long time) {
        timerStartTime = time;
    }

    /**
     * Both lists are cleared before they are dropped, so any other holder of the same list objects
     * also sees them empty. timerIndex and firstRadioId keep their values.
     */
    public static void reset() {
        playingIndex = -1;
        currentTitle = "";
        currentRadio = null;
        previousRadio = null;
        nextRadio = null;
        if (prefixList != null) {
            prefixList.clear();
            prefixList = null;
        }
        if (radioList != null) {
            radioList.clear();
            radioList = null;
        }
        setPendingToken(null);
        setTimerStartTime(0);
    }

    // ==================== List Operations ====================

    public static int getFirstRadioId() {
        return firstRadioId;
    }

    /**
     * With a null or empty list the previous id is kept, so an empty reload does not change the
     * stored head.
     */
    public static void updateFirstRadioId() {
        if (radioList != null && radioList.size() > 0) {
            firstRadioId = radioList.get(0).id;
        }
    }

    /**
     * Inserts the prefix block at the front in its own order; for example, prefix [A, B] and list
     * [C] give [A, B, C]. prefixList is not cleared, so a second call adds the block again.
     * Nothing happens if either list is null.
     */
    public static void mergeLists() {
        if (prefixList != null && radioList != null) {
            radioList.addAll(0, prefixList);
        }
    }

    // ==================== Pending Token ====================

    public static void setPendingToken(String token) {
        pendingToken = token;
    }

    /**
     * Without a network connection it calls onFail(null) and never calls onStart. Otherwise it
     * calls onStart(null) first, then sends the signed GET, whose response goes to
     * ProgramListCallback together with the callback and handler.
     */
    public static void fetchRadioList(Context ctx, Handler handler, BaseDataTask.DataCallback dataCallback) {
        if (!NetworkUtils.isNetworkAvailable(ctx)) {
            if (dataCallback != null) {
                dataCallback.onFail(null);
            }
            return;
        }
        if (dataCallback != null) {
            dataCallback.onStart(null);
        }
        HashMap<String, String> params = new HashMap<>();
        NetworkUtils.addParameter4Request(ctx, params);
        // The signature is computed after addParameter4Request, so it covers the parameters that
        // call added.
        params.put("app_sign", CommonUtils.getTheAppSign(params));
        HttpRequestHelper.doNetWorkGetByString("NightTalkUtils", ctx, ApiUrls.URL_RADIO_LIST, params, new ProgramListCallback(dataCallback, handler));
    }

    /**
     * Has two independent parts. Cached ad data is either sent to the handler or, when there is
     * none, loaded on the application executor. The title request is sent only if the
     * night_title_date preference does not match today, so it normally runs at most once a day,
     * and its result goes to ChildViewNotifier with adLayout.
     */
    public static void loadHeraldData(Context ctx, final ViewGroup adLayout, Handler handler, final String tag) {
        PeacockManager pm = PeacockManager.getInstance(ctx, AppConstants.exitPageDir);
        String adJson = pm.getCommonADJSONData(ctx, 63, "radio");
        CalendarPrefs prefs = CalendarPrefs.getInstance(ctx);
        AdCardData adData = AdCardData.parse(adJson, prefs);
        // A null parse result and an empty item list both fall through to RadioDataLoader; parsed
        // data is posted only when a handler is given.
        if (adData == null || adData.items.size() <= 0) {
            ApplicationManager.getInstance().execute(new RadioDataLoader(pm, ctx, prefs, handler));
        } else if (handler != null) {
            handler.obtainMessage(4005, adData).sendToTarget();
        }
        if (!prefs.isDateMatchToday("night_title_date")) {
            HashMap<String, String> params = new HashMap<>();
            NetworkUtils.addParameter4Request(ApplicationManager.appContext, params);
            HttpRequestHelper.doNetWorkGetByString(tag, ctx, ApiUrls.URL_NIGHT_TITLE, params, new ChildViewNotifier(adLayout));
        }
    }

    public static void reportComment(int id, int lv, String tag, HttpRequestHelper.GsonResponseListener<BaseResponse> l) {
        HashMap<String, String> p = buildCommonParams();
        p.put("comments_id", id + "");
        p.put("report_reason", lv + "");
        NetworkUtils.addParameter4Request(ApplicationManager.appContext, p);
        p.put("app_sign", CommonUtils.getTheAppSign(p));
        HttpRequestHelper.doNetWorkPostByGson(tag, ApplicationManager.appContext, ApiUrls.URL_REPORT_COMMENT, p, BaseResponse.class, l);
    }

    /**
     * lastId is sent under the page key, and the response is delivered as a raw string.
     */
    public static void fetchPostComments(String postId, int orderType, int lastId, final String tag, final HttpRequestHelper.StringResponseListener l) {
        HashMap<String, String> p = buildCommonParams();
        p.put("post_id", postId);
        p.put("order_type", orderType + "");
        p.put("page", lastId + "");
        NetworkUtils.addParameter4Request(ApplicationManager.appContext, p);
        p.put("app_sign", CommonUtils.getTheAppSign(p));
        HttpRequestHelper.doNetWorkGetByString(tag, ApplicationManager.appContext, ApiUrls.URL_POST_COMMENTS, p, l);
    }

    public static void deleteComment(int comId, String tag, HttpRequestHelper.GsonResponseListener<BaseResponse> l) {
        HashMap<String, String> p = buildCommonParams();
        p.put("comments_id", comId + "");
        NetworkUtils.addParameter4Request(ApplicationManager.appContext, p);
        p.put("app_sign", CommonUtils.getTheAppSign(p));
        HttpRequestHelper.doNetWorkPostByGson(tag, ApplicationManager.appContext, ApiUrls.URL_DELETE_COMMENT, p, BaseResponse.class, l);
    }

    /**
     * Both cases send the same parameters; isPraise only chooses between the praise and unpraise
     * URLs.
     */
    public static void praiseComment(long comId, boolean isPraise, String tag, HttpRequestHelper.GsonResponseListener<BaseResponse> l) {
        HashMap<String, String> p = buildCommonParams();
        p.put("comments_id", String.valueOf(comId));
        NetworkUtils.addParameter4Request(ApplicationManager.appContext, p);
        p.put("app_sign", CommonUtils.getTheAppSign(p));
        if (isPraise) {
            HttpRequestHelper.doNetWorkPostByGson(tag, ApplicationManager.appContext, ApiUrls.URL_PRAISE_COMMENT, p, BaseResponse.class, l);
        } else {
            HttpRequestHelper.doNetWorkPostByGson(tag, ApplicationManager.appContext, ApiUrls.URL_UNPRAISE_COMMENT, p, BaseResponse.class, l);
        }
    }

    /**
     * Takes tag as its first argument, unlike the other helpers; isPraise chooses between the
     * praise and unpraise post URLs.
     */
    public static void praisePost(String tag, long postId, boolean isPraise, HttpRequestHelper.GsonResponseListener<BaseResponse> l) {
        HashMap<String, String> p = buildCommonParams();
        p.put("post_id", String.valueOf(postId));
        NetworkUtils.addParameter4Request(ApplicationManager.appContext, p);
        p.put("app_sign", CommonUtils.getTheAppSign(p));
        if (isPraise) {
            HttpRequestHelper.doNetWorkPostByGson(tag, ApplicationManager.appContext, ApiUrls.URL_PRAISE_POST, p, BaseResponse.class, l);
        } else {
            HttpRequestHelper.doNetWorkPostByGson(tag, ApplicationManager.appContext, ApiUrls.URL_UNPRAISE_POST, p, BaseResponse.class, l);
        }
    }

    /**
     * Builds the fields that every signed comment and praise request shares. app_ts holds the
     * current time in milliseconds, so each call produces a new value. A failed JSON put still
     * leaves a partial auth token, and a missing package entry only drops local_svc_version.
     */
    private static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> p = new HashMap<>();
        SyncManager sm = SyncManager.getInstance(ApplicationManager.appContext);
        LocalSettings ls = LocalSettings.getInstance(ApplicationManager.appContext);
        JSONObject acct = new JSONObject();
        try {
            acct.put("acctk", sm.getAccessToken());
            acct.put("up", "ANDROID");
            acct.put("device", sm.getDevice());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The account JSON, shaped like {"acctk":...,"up":"ANDROID","device":...}, is encoded by
        // CodecUtil to form auth_token.
        String authToken = CodecUtil.encode(acct.toString().getBytes());
        // devid is the MD5 of the IMEI, MAC address and IMSI joined in that order.
        String devId = CommonUtils.getMD5((ls.getImei() + ls.getMacAddress() + ls.getImsi()).getBytes());
        try {
            PackageInfo pi = ApplicationManager.appContext.getPackageManager().getPackageInfo(ApplicationManager.appContext.getPackageName(), 0);
            p.put("local_svc_version", String.valueOf(pi.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        p.put("app_key", "YOUR_APP_KEY");
        p.put("app_ts", System.currentTimeMillis() + "");
        p.put("auth_token", authToken);
        p.put("uid", sm.getUid());
        p.put("devid", devId);
        p.put("locale", "zh_CN");
        return p;
    }
}
