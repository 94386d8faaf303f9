/*
 * Keeps process-wide static state for the night radio page and sends its network requests.
 * getAllRadios rebuilds that state in a set order: forecasts fill forecastList, past programs fill
 * historyList, today's program goes to the head of historyList and specificBean to its end, and
 * the title moves from the first forecast's topic to today's. The comment, like, report and delete
 * calls each build a map from buildCommonParams, add the shared request parameters, sign it and
 * send it through HttpRequestHelper. getNightTalkData posts ad data to a Handler and, unless the
 * same-day check passes, sends title text to MainBgView children. destroyData clears most fields.
 */
package cn.ralvitor.ecalendar.night;

import com.android.volley.VolleyError;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.ralvitor.ecalendar.MainBgView;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.callback.BaseResponse;
import cn.ralvitor.ecalendar.common.callback.HttpRequestHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.psea.sdk.PeacockManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static, so the lists, title and timer values are shared by all callers in the
 * process until destroyData resets them.
 */
public class NightRadioManager {
    /**
     * Null until a successful getAllRadios response contains herald_program; after that the same
     * list object is cleared and refilled on each refresh, and only destroyData nulls it.
     */
    public static ArrayList<RadioItemBean> forecastList; // 预告数据列表
    /**
     * After getAllRadios the order is today's program at index 0, then past programs in response
     * order, then specificBean last if it is set; moveHeraldToHistory can later prepend the
     * forecasts.
     */
    public static ArrayList<RadioItemBean> historyList; // 历史节目列表
    /**
     * Not assigned anywhere in this class except being cleared to null by destroyData.
     */
    public static RadioItemBean currentBean; // 当前节目
    /**
     * Parsed from current_program and also inserted at the head of historyList; set to null when a
     * successful response lacks that key.
     */
    public static RadioItemBean todayBean; // 今日节目
    /**
     * -1 means no index is selected; destroyData restores this value.
     */
    public static int currentIndex = -1; // 当前播放下标
    /**
     * Survives refreshes: getAllRadios appends it again after each rebuild, and only destroyData
     * sets it back to null.
     */
    public static RadioItemBean specificBean; // 单独配置的节目，追加在历史列表末尾
    /**
     * Empty string when the response has no default_title key, and again after destroyData.
     */
    public static String default_title = ""; // 接口返回的默认标题

    // 夜听页标题
    private static String nightTitle;
    // 计时模式，默认为 -1
    private static int nightTimerMode = -1;
    /**
     * Stays 0 after destroyData until a caller stores a new start time.
     */
    private static long nightTimerStartMillis;

    // 历史列表中首个节目的 ID
    private static int latestId;

    /**
     * 获取通用信息
     *
     * @return 通用参数
     */
    private static HashMap<String, String> buildCommonParams() {
        // A new map per call, so each request gets its own app_ts timestamp and auth_token.
        HashMap<String, String> map = new HashMap<>();
        SyncSettings setting = SyncSettings.getInstance(ApplicationManager.ctx);
        AppSettings settings = AppSettings.getInstance(ApplicationManager.ctx);

        // A failing put is only logged, so the token can be built from a partly filled object.
        JSONObject jsonObjectOne = new JSONObject();
        try {
            jsonObjectOne.put("acctk", setting.getAcctk()); // 登录的access_token
            jsonObjectOne.put("up", "ANDROID"); // 登录方式
            jsonObjectOne.put("device", setting.getloginDeviceNumber()); // 登录的设备号
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The JSON text is turned into bytes with the platform default charset and then encoded by
        // CodecUtil.
        String auth_token = CodecUtil.encode(jsonObjectOne.toString().getBytes());
        // devid is the MD5 of IMEI, MAC and IMSI joined in that order; changing the order or any
        // part changes the id.
        String gstr = CommonUtils.getMD5((settings.getUserImei() + settings.getUserMac() + settings.getUserImsi()).getBytes());
        try {
            // local_svc_version is the installed versionCode; if the package lookup fails the key
            // is simply left out of the map.
            map.put("local_svc_version", String.valueOf(ApplicationManager.ctx.getPackageManager().getPackageInfo(ApplicationManager.ctx.getPackageName(), 0).versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        map.put("app_key", "APP_KEY_PLACEHOLDER");
        // Current epoch milliseconds as a decimal string.
        map.put("app_ts", System.currentTimeMillis() + "");
        map.put("auth_token", auth_token);
        map.put("uid", setting.getUID());
        map.put("devid", gstr);
        map.put("locale", "zh_CN");

        return map;
    }

    /**
     * Resets every static field except nightTimerMode and latestId; the lists are cleared before
     * being nulled, so a caller still holding an old list reference sees it empty.
     */
    public static void destroyData() {
        currentIndex = -1;
        default_title = "";
        currentBean = null;
        todayBean = null;
        specificBean = null;
        if (forecastList != null) {
            forecastList.clear();
            forecastList = null;
        }
        if (historyList != null) {
            historyList.clear();
            historyList = null;
        }
        setNightTitle(null);
        setNightTimerStartMillis(0);
    }

    // 获取评论列表
    public static void getDiscussList(String post_id, int order_type, int currentPage, String tagName, HttpRequestHelper.StringResponseListener responseListener) {
        // Every signed request here follows the same order: common params, endpoint params,
        // addParameter4Request, then app_sign added last, so anything put after getTheAppSign is
        // not part of what it saw.
        HashMap<String, String> map = buildCommonParams();
        map.put("post_id", post_id);
        map.put("order_type", order_type + "");

        map.put("page", String.valueOf(currentPage));
        NetworkUtils.addParameter4Request(ApplicationManager.ctx, map);
        String app_sign = CommonUtils.getTheAppSign(map);
        map.put("app_sign", app_sign);
        // GET with a raw string response; tagName is handed to HttpRequestHelper as the request
        // tag.
        HttpRequestHelper.doNetWorkGetByString(tagName, ApplicationManager.ctx, ApiUrls.DISCOVERY_COMMENT_LIST, map, responseListener);
    }

    // 点赞或者取消点赞一个帖子
    public static void praiseOrUnpraiseOneThread(String tagName, long post_id, boolean isPraise, HttpRequestHelper.GsonResponseListener responseListener) {
        HashMap<String, String> map = buildCommonParams();
        map.put("post_id", String.valueOf(post_id));
        NetworkUtils.addParameter4Request(ApplicationManager.ctx, map);
        String app_sign = CommonUtils.getTheAppSign(map);
        map.put("app_sign", app_sign);
        // Both branches send the same signed map; isPraise only selects the praise or unpraise
        // endpoint.
        if (isPraise) {
            // The response is parsed into BaseResponse and delivered to responseListener.
            HttpRequestHelper.doNetWorkPostByGson(tagName, ApplicationManager.ctx, ApiUrls.DISCOVERY_PRAISE, map, BaseResponse.class, responseListener);
        } else {
            HttpRequestHelper.doNetWorkPostByGson(tagName, ApplicationManager.ctx, ApiUrls.DISCOVERY_UNPRAISE, map, BaseResponse.class, responseListener);
        }
    }

    /**
     * 点赞或取消点赞一个评论
     *
     * @param comments_id 评论id
     * @param isPraise   点赞标记
     */
    public static void praiseOrUnpraiseOneComment(long comments_id, boolean isPraise, String tagName, HttpRequestHelper.GsonResponseListener responseListener) {
        HashMap<String, String> map = buildCommonParams();
        map.put("comments_id", String.valueOf(comments_id));
        NetworkUtils.addParameter4Request(ApplicationManager.ctx, map);
        String app_sign = CommonUtils.getTheAppSign(map);
        map.put("app_sign", app_sign);
        // Same pattern as the thread version, keyed by comments_id; true posts to the comment
        // praise endpoint, false to comment unpraise.
        if (isPraise) {
            HttpRequestHelper.doNetWorkPostByGson(tagName, ApplicationManager.ctx, ApiUrls.DISCOVERY_COMMENT_PRAISE, map, BaseResponse.class, responseListener);
        } else {
            HttpRequestHelper.doNetWorkPostByGson(tagName, ApplicationManager.ctx, ApiUrls.DISCOVERY_COMMENT_UNPRAISE, map, BaseResponse.class, responseListener);
        }
    }


    /**
     * 举报一个评论
     *
     * @param comments_id 评论ID
     * @param reason   理由
     */
    public static void doJubaoComment(int comments_id, int reason, String tagName, HttpRequestHelper.GsonResponseListener responseListener) {
        HashMap<String, String> map = buildCommonParams();
        map.put("comments_id", String.valueOf(comments_id));

        // The int reason code is sent as report_reason in decimal text.
        map.put("report_reason", reason + "");

        NetworkUtils.addParameter4Request(ApplicationManager.ctx, map);
        String app_sign = CommonUtils.getTheAppSign(map);
        map.put("app_sign", app_sign);

        // Posted like the other comment actions, with the response parsed as BaseResponse.
        HttpRequestHelper.doNetWorkPostByGson(tagName, ApplicationManager.ctx, ApiUrls.DISCOVERY_JUBAO_COMMENT, map, BaseResponse.class, responseListener);
    }


    // 删除一个评论
    public static void doDeleteOneComment(int comments_id, String tagName, HttpRequestHelper.GsonResponseListener responseListener) {
        HashMap<String, String> map = buildCommonParams();
        map.put("comments_id", String.valueOf(comments_id));
        NetworkUtils.addParameter4Request(ApplicationManager.ctx, map);
        String app_sign = CommonUtils.getTheAppSign(map);
        map.put("app_sign", app_sign);
        // Posts the signed map to the comment delete endpoint; the result arrives as a
        // BaseResponse in responseListener.
        HttpRequestHelper.doNetWorkPostByGson(tagName, ApplicationManager.ctx, ApiUrls.DISCOVERY_COMMENT_DELETE, map, BaseResponse.class, responseListener);
    }

    /**
     * 获取所有预告及过往数据
     */
    public static void getAllRadios(Context mContext, @Nullable Handler handler, @Nullable BaseDataTask.HintCallback callback) {
        // With no network the callback gets onFail and no request is made, so onStart is never
        // called in that case.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            if (callback != null) {
                callback.onFail(null);
            }
            return;
        }
        if (callback != null) {
            callback.onStart(null);
        }

        // Unlike the comment requests, this map has no buildCommonParams fields: only the
        // addParameter4Request values plus app_sign.
        HashMap<String, String> map = new HashMap<>();
        NetworkUtils.addParameter4Request(mContext, map);
        map.put("app_sign", CommonUtils.getTheAppSign(map));

        HttpRequestHelper.doNetWorkGetByString("NightTalkUtils", mContext, ApiUrls.GET_RADIOS, map, new HttpRequestHelper.StringResponseListener() {
            @Override
            public void onAsyncResponse(String asyncResult) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Only status 1000 updates the static state; any other status leaves every
                    // list untouched and reports onFail.
                    if (object.optInt("status") == 1000) {
                        // If data is missing, the next line throws inside the try, and the catch
                        // turns that into onFail through onErrorResponse.
                        JSONObject data = object.optJSONObject("data");
                        NightRadioManager.default_title = data.optString("default_title", "");
                        if (data.has("herald_program")) {
                            // The list object is created once and then reused; clear() drops the
                            // entries from the previous refresh.
                            if (forecastList == null) {
                                forecastList = new ArrayList<>();
                            }
                            forecastList.clear();
                            // If herald_program exists but is not an array, optJSONArray returns
                            // null, length() throws, and the refresh ends in onFail.
                            JSONArray herald_program = data.optJSONArray("herald_program");
                            for (int i = 0; i < herald_program.length(); i++) {
                                RadioItemBean radioItemBean = RadioItemBean.parseJson(herald_program.optJSONObject(i));
                                forecastList.add(radioItemBean);
                            }
                            // 标题先取第一个预告节目的话题
                            if (forecastList.size() > 0) {
                                // Provisional: if current_program is present further down, today's
                                // topic overwrites this, so today wins over the first forecast.
                                setNightTitle(NightRadioManager.forecastList.get(0).ready_topic);
                            }
                        } else {
                            // A missing key empties the old forecasts but keeps the list object,
                            // and nightTitle keeps its previous value.
                            if (forecastList != null) {
                                forecastList.clear();
                            }
                        }

                        if (data.has("past_period_program")) {
                            if (historyList == null) {
                                historyList = new ArrayList<>();
                            }
                            // Clearing here before today's program and specificBean are added
                            // keeps each of them from appearing twice across refreshes.
                            historyList.clear();

                            JSONArray past_period_program = data.optJSONArray("past_period_program");
                            for (int i = 0; i < past_period_program.length(); i++) {
                                RadioItemBean radioItemBean = RadioItemBean.parseJson(past_period_program.optJSONObject(i));
                                historyList.add(radioItemBean);
                            }
                        } else {
                            if (historyList != null) {
                                historyList.clear();
                            }
                        }

                        if (data.has("current_program")) {
                            // This insert must come after the past-program rebuild above; doing it
                            // first would let clear() remove today's program again.
                            todayBean = RadioItemBean.parseJson(data.optJSONObject("current_program"));
                            if (todayBean != null) {
                                if (historyList == null) {
                                    historyList = new ArrayList<>();
                                }
                                historyList.add(0, todayBean);
                                // 有今日节目时标题取今日节目的话题
                                setNightTitle(todayBean.ready_topic);
                            }
                        } else {
                            // Without current_program the title stays at the first forecast's
                            // topic, or at its earlier value if there were no forecasts.
                            todayBean = null;
                        }
                        // 追加单独配置的节目
                        if (specificBean != null) {
                            if (historyList == null) {
                                historyList = new ArrayList<>();
                            }
                            // Because historyList was emptied above in every case, specificBean
                            // appears exactly once, at the end.
                            historyList.add(specificBean);
                        }

                        NightRadioManager.default_title = data.optString("default_title", "");
                        if (callback != null) {
                            // Success is reported only after the lists, todayBean and the title
                            // have all been updated.
                            callback.onSuccess(null);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFail(null);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors reuse the error path, so the callback sees onFail just as for a
                    // network error, even though some lists may already be partly refilled.
                    onErrorResponse(null);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error leaves all static state as it was.
                if (callback != null) {
                    callback.onFail(null);
                }
            }
        });
    }

    /**
     * 记录历史列表首个节目的 ID
     */
    public static void recordLatestID() {
        // With a null or empty history the previous latestId is kept; after a refresh that had a
        // current program, index 0 is todayBean.
        if (NightRadioManager.historyList != null && NightRadioManager.historyList.size() > 0) {
            latestId = NightRadioManager.historyList.get(0).id;
        }
    }

    public static void moveHeraldToHistory() {
        if (forecastList != null && historyList != null) {
            // Prepends the forecasts, in their own order, ahead of the current history head and
            // leaves forecastList intact; calling it twice inserts them twice, and nothing happens
            // if either list is null.
            historyList.addAll(0, forecastList);
        }
    }

    /**
     * 获取记录的最新节目 ID
     *
     * @return 最新节目 ID
     */
    public static int getLastedID() {
        // Returns 0 until recordLatestID has seen a non-empty history; destroyData does not reset
        // it.
        return latestId;
    }

    public static void setNightTitle(String title) {
        // Null is accepted; destroyData uses it to clear the title.
        nightTitle = title;
    }

    public static String getNightTitle() {
        // May be null before getAllRadios sets a topic or after destroyData.
        return nightTitle;
    }

    /**
     * 加载夜听广告及标题
     */
    public static void getNightTalkData(Context myContext, final ViewGroup container, final Handler handler, String tag) {
        // Ad data is looked up with the same slot and key in both places: first from
        // PeacockManager's local copy, and only when that yields no beans from the network.
        final PeacockManager peacockManager = PeacockManager.getInstance(myContext, AppConstants.exitPageDir);
        String jsonStr = peacockManager.getCommonADJSONData(myContext, 63, "radio");
        final AppPreferences preferences = AppPreferences.getInstance(myContext);
        AdDex24ListBean adDex24ListBean = AdDex24ListBean.parseData(jsonStr, preferences);
        if (adDex24ListBean != null && adDex24ListBean.adDex24Beans.size() > 0) {
            if (handler != null) {
                // The parsed list goes to the handler as message 4005 with the bean list as obj,
                // handled on the handler's thread.
                handler.obtainMessage(4005, adDex24ListBean).sendToTarget();
            }
        } else {
            // The network lookup runs on ApplicationManager's executor, off the caller's thread;
            // an empty response or an empty bean list sends no message.
            ApplicationManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String jsonStr = peacockManager.getCommonADJSONDataNet(myContext, 63, "radio");
                    if (!TextUtils.isEmpty(jsonStr)) {
                        AdDex24ListBean adDex24ListBean = AdDex24ListBean.parseData(jsonStr, preferences);
                        if (adDex24ListBean != null && adDex24ListBean.adDex24Beans.size() > 0) {
                            if (handler != null) {
                                handler.obtainMessage(4005, adDex24ListBean).sendToTarget();
                            }
                        }
                    }
                }
            });
        }

        // The ad work above has already started either way; only the title request is skipped when
        // this same-day check on night_title_date is true.
        if (preferences.getWhetherSameDay("night_title_date")) {
            return;
        }

        // The title request carries only the addParameter4Request values and no app_sign.
        HashMap<String, String> map = new HashMap<>();
        NetworkUtils.addParameter4Request(ApplicationManager.ctx, map);
        HttpRequestHelper.doNetWorkGetByString(tag, myContext, ApiUrls.GET_RADIO_TITLE, map, new HttpRequestHelper.StringResponseListener() {

            @Override
            public void onAsyncResponse(String asyncResult) {}

            @Override
            public void onResponse(String response) {
                // 把标题数据交给容器中的 MainBgView
                if (container != null) {
                    // The raw response string is sent as message 1002 to each direct MainBgView
                    // child; other child types and nested views are not searched.
                    int count = container.getChildCount();
                    for (int i = 0; i < count; i++) {
                        if (container.getChildAt(i) instanceof MainBgView) {
                            ((MainBgView) container.getChildAt(i))
                                .getViewHandler()
                                .obtainMessage(1002, response)
                                .sendToTarget();
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {}
        });

    }

    /**
     * 记录播放计时
     */
    public static void setNightTimerStartMillis(long nightTimerStartMillis) {
        // Stored as given; destroyData sets it back to 0.
        NightRadioManager.nightTimerStartMillis = nightTimerStartMillis;
    }

    public static long getNightTimerStartMillis() {
        return nightTimerStartMillis;
    }

    /**
     * 记录计时模式
     */
    public static void setNightTimerMode(int nightTimerMode) {
        // Starts at -1 and is not reset by destroyData.
        NightRadioManager.nightTimerMode = nightTimerMode;
    }

    public static int getNightTimerMode() {
        return nightTimerMode;
    }

}
