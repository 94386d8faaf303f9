/*
 * Fetches the main-tab configuration from the server and, on a success status, handles the
 * response in three ways. It caches the raw response, publishes a parsed MainTabEvent as a sticky
 * EventBus event, and writes display and legal-policy switches into CalendarPrefs. The response is
 * returned directly by doPostAsString, so the call blocks until the server answers. The legal
 * policy comes from the list entry whose channel matches the app's channel. applyLegalDefaults
 * covers missing data or a channel with no entry. Any exception is printed and ends the update,
 * which can leave the preferences partly written.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.MainTabBean;
import cn.ralvitor.ecalendar.bean.net.LegalBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.DailyNoticeManager;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.model.event.MainTabEvent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载首页配置，并按渠道应用法规配置。
 */
public class LegalConfigLoader {

    public static void fetchLegalConfig(Context context) {
        try {
            final CalendarPrefs pref = CalendarPrefs.getInstance(context);
            Hashtable<String, String> localPostParams = new Hashtable<>();
            PackageManager pm = context.getPackageManager();
            String pkgName = context.getPackageName();
            // The installed versionCode, turned into a decimal string, is sent as
            // local_svc_version.
            String serverVersion = "" + pm.getPackageInfo(pkgName, 0).versionCode;
            localPostParams.put("local_svc_version", serverVersion);

            NetworkUtils.addParameter4Request(ApplicationManager.appContext, localPostParams);
            // The sign is computed from the table as it stands, so it must be put after all the
            // other parameters.
            localPostParams.put("app_sign", CommonUtils.getTheAppSign(localPostParams));

            String result = NetworkUtils.getInstance().doPostAsString(ApiUrls.URL_MAIN_TAB, localPostParams);
            // An empty or null response leaves every preference untouched.
            if (!TextUtils.isEmpty(result)) {
                JSONObject jsonRoot = new JSONObject(result);
                // getInt throws if status is missing or not a number, and the outer catch absorbs
                // that. Any status other than 1000 is ignored.
                if (jsonRoot.getInt("status") == 1000) {
                    // The raw response is cached with the current time before any parsing, so it
                    // stays cached even if a later step throws.
                    RemindCacheManager.open(context).insertToCache("MainActivity_MainTabBean", result, System.currentTimeMillis());
                    MainTabBean bean = new MainTabBean();
                    JSONObject mainObj = jsonRoot.optJSONObject("data");
                    bean.parseJson(context, mainObj);
                    MainTabEvent everyDayEvent = new MainTabEvent();
                    everyDayEvent.tabBean = bean;
                    // A sticky post keeps the latest event, so subscribers that register later
                    // still receive it.
                    de.greenrobot.event.EventBus.getDefault().postSticky(everyDayEvent);
                    DailyNoticeManager.getInstance(context).setEveryDayPushFormNet(mainObj);
                    if (mainObj != null) {
                        JSONObject lifeCircle = mainObj.optJSONObject("lifecircle");
                        if (lifeCircle != null && lifeCircle.has("pop")) {
                            // The default is to show. A missing lifecircle, a missing pop key or
                            // pop equal to 1 all give true; any other number, such as 0, gives
                            // false.
                            pref.setNeedShowSelectCircle(lifeCircle.optInt("pop", 1) == 1);
                        } else {
                            pref.setNeedShowSelectCircle(true);
                        }

                        JSONObject lockJump = mainObj.optJSONObject("lockjump");
                        if (lockJump != null && lockJump.has("type")) {
                            // A missing lockjump object or type key resets the jump type to 0.
                            pref.setLockJump(lockJump.optInt("type", 0));
                        } else {
                            pref.setLockJump(0);
                        }

                        JSONObject pageDetail = mainObj.optJSONObject("page_detail");
                        if (pageDetail != null) {
                            // optDouble returns NaN when height is absent or not numeric. So a
                            // page_detail object without height stores NaN, whereas a missing
                            // page_detail stores 0.
                            pref.setPageDetailHeight(pageDetail.optDouble("height"));
                        } else {
                            pref.setPageDetailHeight(0d);
                        }
                        // Stays 0 when dynamic_server_config or server_time is absent.
                        // applyLegalList uses it as the reference time for block periods.
                        long serverTime = 0;
                        JSONObject dynamicServerConfig = mainObj.optJSONObject("dynamic_server_config");
                        if (dynamicServerConfig != null) {
                            serverTime = dynamicServerConfig.optLong("server_time");
                        }
                        // Three fallbacks apply here. A config with an empty temp_json or an empty
                        // list writes the legal defaults (isLegal true). A missing
                        // wnlrl_legal_config writes the unblocked defaults (isLegal false).
                        JSONObject legalConfig = mainObj.optJSONObject("wnlrl_legal_config");
                        if (legalConfig != null) {
                            // temp_json holds a JSON document stored as a string, so it is parsed
                            // a second time.
                            String tempJson = legalConfig.optString("temp_json");
                            if (!StringUtils.isEmptyOrNull(tempJson)) {
                                JSONObject json = new JSONObject(tempJson);
                                JSONArray listArray = json.optJSONArray("list");
                                if (listArray != null && listArray.length() > 0) {
                                    List<LegalBean> mLegalBeanList = new ArrayList<>();
                                    // Beans keep the order of the list, which matters because
                                    // applyLegalList takes the first entry whose channel matches.
                                    for (int i = 0; i < listArray.length(); i++) {
                                        LegalBean legalBean = new LegalBean();
                                        legalBean.json2Bean(listArray.optJSONObject(i));
                                        mLegalBeanList.add(legalBean);
                                    }
                                    applyLegalList(serverTime, mLegalBeanList, pref);
                                } else {
                                    applyLegalDefaults(pref, true);
                                }
                            } else {
                                applyLegalDefaults(pref, true);
                            }
                        } else {
                            applyLegalDefaults(pref, false);
                        }
                    } else {
                        // With no data object, the three display preferences get the same values
                        // as when their keys are missing, and the legal flags are not written.
                        pref.setNeedShowSelectCircle(true);
                        pref.setLockJump(0);
                        pref.setPageDetailHeight(0d);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the first bean whose channel equals ApplicationManager.sAppChannel and derives the ad,
     * fortune and notification flags from it. For ads and for fortune, the rules are: open means
     * unblocked; closed with a positive block time means blocked until hasBlockTimePassed reports
     * the period is over; closed with no block time means blocked. Example: ads closed,
     * adBlockTime 30 and hasBlockTimePassed returning false give !false, so setBlockLoadAds(true).
     * The time argument is the server_time value, or 0 when it was absent.
     */
    private static void applyLegalList(long currentTimeMillis, List<LegalBean> mLegalBeanList, CalendarPrefs prefMgr) {
        cn.ralvitor.logger.Logger.e("setLegalConfig " + currentTimeMillis);
        // A null prefMgr also comes here, but applyLegalDefaults returns at once for null prefs,
        // so nothing is written.
        if (mLegalBeanList == null || mLegalBeanList.isEmpty() || prefMgr == null) {
            applyLegalDefaults(prefMgr, true);
            return;
        }
        LegalBean config = null;
        for (LegalBean bean : mLegalBeanList) {
            if (StringUtils.isContentEqual(bean.channel, ApplicationManager.sAppChannel)) {
                config = bean;
                break;
            }
        }
        // No entry for this channel means the policy does not apply, so the unblocked defaults are
        // written.
        if (config == null) {
            cn.ralvitor.logger.Logger.d("Current channel is not need apply legal policy");
            applyLegalDefaults(prefMgr, false);
            return;
        }

        cn.ralvitor.logger.Logger.e("Current channel need change legal policy, config is :" + "\nchannel=" + config.channel + "\nadSwitch=" + config.adSwitch + "\nadBlockTime=" + config.adBlockTime + "min" + "\nfortuneSwitch=" + config.fortuneSwitch + "\nfortuneBlockTime=" + config.fortuneBlockTime + "min" + "\nnotificationSwitch=" + config.notificationSwitch + "\nnotificationBlockTime=" + config.notificationBlockTime + "min");

        if (config.isAdOpen()) {
            prefMgr.setBlockLoadAds(false);
        } else {
            if (config.adBlockTime > 0) {
                prefMgr.setBlockLoadAds(!CommonUtils.hasBlockTimePassed(currentTimeMillis, config.adBlockTime));
            } else {
                prefMgr.setBlockLoadAds(true);
            }
        }

        if (config.isFortuneOpen()) {
            prefMgr.setBlockYunShi(false);
        } else {
            if (config.fortuneBlockTime > 0) {
                prefMgr.setBlockYunShi(!CommonUtils.hasBlockTimePassed(currentTimeMillis, config.fortuneBlockTime));
            } else {
                prefMgr.setBlockYunShi(true);
            }
        }

        // The notification flag is the inverse of the ad and fortune flags. When it is closed,
        // only channels matched by containsValid against "huawei,vivo" are affected. For those
        // channels, a positive block time shows the notification once the period has passed, and a
        // zero block time hides it. Every other channel always shows it.
        if (config.isNotificationOpen()) {
            prefMgr.setHwNotificationShow(true);
        } else {
            if (StringUtils.containsValid("huawei,vivo", ApplicationManager.sAppChannel)) {
                if (config.notificationBlockTime > 0) {
                    prefMgr.setHwNotificationShow(CommonUtils.hasBlockTimePassed(currentTimeMillis, config.notificationBlockTime));
                } else {
                    prefMgr.setHwNotificationShow(false);
                }
            } else {
                prefMgr.setHwNotificationShow(true);
            }
        }
    }

    /**
     * With isLegal true, the ad and fortune blocks take CommonUtils' defaults and the notification
     * is hidden. With isLegal false, both blocks are cleared and the notification is shown. Null
     * prefs write nothing.
     */
    private static void applyLegalDefaults(CalendarPrefs prefMgr, boolean isLegal) {
        if (prefMgr == null) {
            return;
        }
        if (isLegal) {
            prefMgr.setBlockLoadAds(CommonUtils.isBlockAdsDefault());
            prefMgr.setBlockYunShi(CommonUtils.isYunShiDefaultEnable());
            prefMgr.setHwNotificationShow(false);
        } else {
            prefMgr.setBlockLoadAds(false);
            prefMgr.setBlockYunShi(false);
            prefMgr.setHwNotificationShow(true);
        }
    }
}
