/*
 * Fetches a remote configuration for the installed version code and turns the reply into cached
 * data, a main-tab event, daily push settings and several preferences. The reply is used only when
 * its status is 1000. Lifecycle popup, lock-jump and detail-height get fixed fallbacks whenever
 * their block is missing. Ad and fortune blocking come from the wnlrl_legal_config block:
 * applyLegalConfig uses the first entry matching the app channel, and applyDefaultBlockSettings is
 * the fallback. Any exception stops the remaining steps, and preferences written before it keep
 * their new values.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import cn.ralvitor.logger.Logger;
import cn.ralvitor.ecalendar.bean.MainTabBean;
import cn.ralvitor.ecalendar.bean.net.LegalBean;
import cn.ralvitor.ecalendar.model.event.MainTabEvent;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.DailyNoticeManager;
import cn.ralvitor.ecalendar.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AbTestManager {

    /**
     * The request carries the local version code plus the shared request parameters. app_sign is
     * computed from the table only after all other entries are in, so it must stay the last entry.
     */
    public static void refreshAbTest(Context context) {
        try {
            AppPreferences aps = AppPreferences.getInstance(context);
            Hashtable<String, String> params = new Hashtable<String, String>();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            params.put("local_svc_version", "" + info.versionCode);
            NetworkUtils.addParameter4Request(ApplicationManager.ctx, params);
            params.put("app_sign", CommonUtils.getTheAppSign(params));
            String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.MAIN_TAB_SETTING_AB, params);
            // An empty reply, or a status other than 1000, leaves the cache, the event and every
            // preference unchanged.
            if (!TextUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                if (json.getInt("status") == 1000) {
                    // The raw reply is cached with the current time before any part of it is
                    // parsed, so a later parse failure still leaves this copy stored.
                    RemindCacheManager.open(context).insertToCache("MainActivity_MainTabBean", result, System.currentTimeMillis());
                    MainTabBean tabBean = new MainTabBean();
                    JSONObject data = json.optJSONObject("data");
                    tabBean.parseJson(context, data);
                    MainTabEvent mainTabEvent = new MainTabEvent();
                    mainTabEvent.tabBean = tabBean;
                    // A sticky post keeps the latest MainTabEvent, so subscribers that register
                    // after this refresh still receive these tabs.
                    EventBus.getDefault().postSticky(mainTabEvent);
                    DailyNoticeManager.getInstance(context).setEveryDayPushFormNet(data);
                    if (data != null) {
                        JSONObject lifecircleObj = data.optJSONObject("lifecircle");
                        if (lifecircleObj != null && lifecircleObj.has("pop")) {
                            // If pop is missing, the popup stays enabled. If pop is present, only
                            // the value 1 enables it; 0 or 2, for example, disable it.
                            aps.setNeedShowSelectCircle(lifecircleObj.optInt("pop", 1) == 1 ? true : false);
                        } else {
                            aps.setNeedShowSelectCircle(true);
                        }

                        JSONObject lockJumpObj = data.optJSONObject("lockjump");
                        if (lockJumpObj != null && lockJumpObj.has("type")) {
                            // The lock-jump type falls back to 0 both when the object is missing
                            // and when it lacks "type".
                            aps.setLockJump(lockJumpObj.optInt("type", 0));
                        } else {
                            aps.setLockJump(0);
                        }

                        JSONObject pageDetailObj = data.optJSONObject("page_detail");
                        if (pageDetailObj != null) {
                            // org.json's optDouble returns NaN when "height" is absent or not
                            // numeric, so NaN can be stored here. A missing page_detail object
                            // stores zero instead.
                            aps.setPageDetailHeight(pageDetailObj.optDouble("height"));
                        } else {
                            aps.setPageDetailHeight(00.0);
                        }

                        // This stays 0 when dynamic_server_config or its server_time is missing,
                        // and that 0 is what hasBlockTimePassed then receives.
                        long serverTimeMillis = 0;
                        JSONObject dynamicServerConfigObj = data.optJSONObject("dynamic_server_config");
                        if (dynamicServerConfigObj != null) {
                            serverTimeMillis = dynamicServerConfigObj.optLong("server_time");
                        }


                        JSONObject wnlrlLegalConfigObj = data.optJSONObject("wnlrl_legal_config");
                        if (wnlrlLegalConfigObj != null) {
                            // temp_json holds JSON as a string and is parsed a second time.
                            // Malformed text throws, which skips the remaining steps and leaves
                            // both blocking preferences as they were.
                            String tempJson = wnlrlLegalConfigObj.optString("temp_json");

                            if (!StringUtils.isEmptyOrNull(tempJson)) {

                                JSONObject realJson = new JSONObject(tempJson);

                                JSONArray jsonArray = realJson.optJSONArray("list");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    List<LegalBean> list = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        LegalBean legalBean = new LegalBean();
                                        // Entries keep the server's order, which sets the match
                                        // priority in applyLegalConfig, where the first matching
                                        // channel wins.
                                        legalBean.json2Bean(jsonArray.optJSONObject(i));
                                        list.add(legalBean);
                                    }
                                    applyLegalConfig(serverTimeMillis, list, aps);
                                } else {
                                    // 数据为空，使用合规默认值
                                    applyDefaultBlockSettings(aps, true);
                                }
                            } else {
                                // 数据为空，使用合规默认值
                                applyDefaultBlockSettings(aps, true);
                            }
                        } else {
                            // Without a legal config block, both ads and fortune are unblocked
                            // (unless fortune is force-blocked), rather than using the compliant
                            // defaults chosen in the empty-list branches.
                            applyDefaultBlockSettings(aps, false);
                        }
                    } else {
                        // A reply without data resets only these three preferences. The ad and
                        // fortune blocking flags keep their previous values.
                        aps.setNeedShowSelectCircle(true);
                        aps.setLockJump(0);
                        aps.setPageDetailHeight(00.0);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, including a missing package from
            // getPackageInfo, so callers cannot tell whether the refresh happened.
            e.printStackTrace();
        }
    }

    /**
     * 默认的广告及运势屏蔽设置
     */
    private static void applyDefaultBlockSettings(AppPreferences prefs, boolean useLegalDefault) {
        // A null prefs is ignored here, which also covers the null case that applyLegalConfig
        // forwards.
        if (prefs == null) {
            return;
        }
        if (useLegalDefault) {
            // 按照合规的默认规则
            prefs.setIsBlockLoadAds(CommonUtils.isBlockAdsDefault());
            // Both defaults come from CommonUtils, so the compliant values are decided outside
            // this class.
            prefs.setIsBlockYunShi(CommonUtils.isYunShiDefaultEnable());
        } else {
            // 广告开关,默认全开
            prefs.setIsBlockLoadAds(false);
            prefs.setIsBlockYunShi(false);
        }
        // The force flag is checked last, so it overrides both branches and fortune always ends up
        // blocked while it is set.
        if (prefs.isForceBlockYunShi()) {
            prefs.setIsBlockYunShi(true);
        }
    }


    /**
     * The list is scanned in order, and the first bean whose channel matches
     * ApplicationManager.sAppChannel through StringUtils.containsValid is used. If none matches,
     * the fully open defaults apply, not the compliant ones. An empty or null list, or null prefs,
     * goes to the compliant defaults.
     */
    private static void applyLegalConfig(long currentServerTime, List<LegalBean> legalBeanList, AppPreferences prefs) {
        if (legalBeanList == null || legalBeanList.isEmpty() || prefs == null) {
            // 数据为空，使用默认值改为合规包规范
            applyDefaultBlockSettings(prefs, true);
            return;
        }
        LegalBean currentChannelBean = null;
        for (LegalBean legalBean : legalBeanList) {
            if (StringUtils.containsValid(ApplicationManager.sAppChannel, legalBean.channel)) {
                currentChannelBean = legalBean;
                break;
            }
        }
        if (currentChannelBean == null) {
            Logger.d("Current channel is not need apply legal policy");
            applyDefaultBlockSettings(prefs, false);
            return;
        }
        Logger.e("Current channel need change legal policy, config is :" + "\n" + "channel=" + currentChannelBean.channel + "\n" + "adSwitch=" + currentChannelBean.adSwitch + "\n" + "adBlockTime=" + currentChannelBean.adBlockTime + "min" + "\n" + "fortuneSwitch=" + currentChannelBean.fortuneSwitch + "\n" + "fortuneBlockTime=" + currentChannelBean.fortuneBlockTime + "min");

        // The ad switch ignores isForceBlockYunShi. That flag affects only fortune, which is
        // decided below.
        if (currentChannelBean.isAdOpen()) {
            prefs.setIsBlockLoadAds(false);
        } else {
            // A positive block time (minutes, per the log above) blocks ads until
            // hasBlockTimePassed reports true. Zero or less blocks them indefinitely.
            if (currentChannelBean.adBlockTime > 0) {
                boolean isOverTime = CommonUtils.hasBlockTimePassed(currentServerTime, currentChannelBean.adBlockTime);
                prefs.setIsBlockLoadAds(!isOverTime);
            } else {
                prefs.setIsBlockLoadAds(true);
            }
        }
        // For fortune, the force flag is checked before the bean. A channel with fortuneSwitch
        // open still stays blocked while the flag is set.
        if (prefs.isForceBlockYunShi()) {
            prefs.setIsBlockYunShi(true);
        } else {
            if (currentChannelBean.isFortuneOpen()) {
                prefs.setIsBlockYunShi(false);
            } else {
                // Same time rule as ads. For example, with fortuneBlockTime 30, fortune stays
                // blocked until hasBlockTimePassed(currentServerTime, 30) returns true, and then
                // it is unblocked.
                if (currentChannelBean.fortuneBlockTime > 0) {
                    boolean isOverTime = CommonUtils.hasBlockTimePassed(currentServerTime, currentChannelBean.fortuneBlockTime);
                    prefs.setIsBlockYunShi(!isOverTime);
                } else {
                    prefs.setIsBlockYunShi(true);
                }
            }
        }
    }
}
