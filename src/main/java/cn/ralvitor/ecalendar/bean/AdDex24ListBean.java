/*
 * Turns a server JSON array into AdDex24Bean items and turns an item click into a launch Intent.
 * parseData maps each array element onto a new AdDex24Bean, derives its red-point flag from
 * AppPreferences and copies SDK and switch settings out of its extJson. The onClickAd overloads
 * all funnel into onClickAdByIntent. That method picks, in order, an installed app's deep link, a
 * special URL accepted by CommonUtils, or the in-app WebViewActivity, and the six-argument
 * onClickAd starts the result when one is returned.
 */
package cn.ralvitor.ecalendar.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdDex24ListBean {

    /**
     * parseData appends to this list; since it starts empty, an empty array still gives a bean
     * with no items.
     */
    public ArrayList<AdDex24Bean> adDex24Beans = new ArrayList<>();

    /**
     * Plain click: not from the loading view, no phone info receiver (so the share button is
     * hidden) and no user id passed.
     */
    public static void onClickAd(Context context, AdDex24Bean bean, int module_type) {
        onClickAd(context, bean, module_type, false);
    }

    /**
     * A null Intent means nothing matched and nothing is launched; a failing startActivity is
     * logged instead of thrown.
     */
    public static void onClickAd(Context context, AdDex24Bean bean, int module_type, boolean fromLoadingView, boolean isNeedPhoneInfoReceive, boolean needUserId) {
        Intent intent = onClickAdByIntent(context, bean, module_type, fromLoadingView, isNeedPhoneInfoReceive, needUserId);
        if (intent != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
    }

    public static void onClickAd(Context context, AdDex24Bean bean, int module_type, boolean fromLoadingView) {
        onClickAd(context, bean, module_type, fromLoadingView, false, false);
    }

    /**
     * Returns null for a null context or bean. isClick records whether a usable Intent has been
     * chosen; if an exception interrupts the steps, the Intent is returned only when isClick was
     * already true, otherwise null.
     */
    public static Intent onClickAdByIntent(Context context, AdDex24Bean bean, int module_type, boolean fromLoadingView, boolean isNeedPhoneInfoReceive, boolean needUserId) {
        if (context == null || bean == null) {
            return null;
        }

        boolean isClick = false;
        Intent intent = new Intent();
        try {
            //判断是否存在安装应用
            if (!StringUtils.isEmptyOrNull(bean.pkg) && !StringUtils.isEmptyOrNull(bean.wake_up_link) && CommonUtils.hasInstalledPkg(context, bean.pkg)) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.wake_up_link));
                List<ResolveInfo> mAllApps = context.getPackageManager().queryIntentActivities(intent, 0);
                if (mAllApps != null && mAllApps.size() > 0) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    isClick = true;
                }
            }
            if (!isClick) {
                //处理url
                if (!CommonUtils.checkIfSpecialUrl(context, bean.actionUrl, intent)) {
                    if (!StringUtils.isEmptyOrNull(bean.actionUrl)) {
                        intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("fromLoadingView", fromLoadingView);
                        intent.putExtra("webUrl", bean.actionUrl);
                        intent.putExtra("md", module_type);
                        intent.putExtra("ad_item_id", bean.id);
                        intent.putExtra("is_anchor", bean.is_anchor);
                        intent.putExtra("domain", bean.domain);
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // The share button is hidden unless the caller asked for phone info to be
                        // received.
                        if (!isNeedPhoneInfoReceive) {
                            intent.putExtra("isNeedHideShareBtn", true);
                        }
                        if (needUserId) {
                            intent.putExtra("requireUserid", bean.requireUserid);
                        }
                        isClick = true;
                    }
                } else {
                    isClick = true;
                }
            }

        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        if (isClick) {
            return intent;
        } else {
            return null;
        }
    }

    /**
     * Returns null for empty input; otherwise returns a bean whose list holds every element parsed
     * before any JSONException. A non-object entry or a malformed extJson stops the loop, and the
     * earlier items are kept. preferences must be non-null whenever the array has items, because
     * the red-point step reads it for each one.
     */
    public static AdDex24ListBean parseData(String json, AppPreferences preferences) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        AdDex24ListBean bean = null;
        JSONArray array;
        try {
            bean = new AdDex24ListBean();
            array = new JSONArray(json);
            int length = array.length();
            if (length > 0) {
                bean.adDex24Beans = new ArrayList<>();
            }
            for (int i = 0; i < length; i++) {
                JSONObject obj = array.getJSONObject(i);
                // Keys differ from stringToBean: actionUrl has no clickUrl fallback, callbackData
                // is lowercase only, limitHour comes from limitTime, flagNum comes from flag, and
                // an absent stopTime becomes 0 rather than Long.MAX_VALUE.
                AdDex24Bean date = new AdDex24Bean();
                date.id = obj.optLong("id");
                date.dexid = obj.optString("dexid");
                date.key = obj.optString("key");
                date.actionUrl = obj.optString("actionUrl");
                date.actionTitle = obj.optString("actionTitle");
                date.desc = obj.optString("desc");
                date.title = obj.optString("title");
                date.iconUrl = obj.optString("iconUrl");
                date.actionType = obj.optString("actionType");
                date.npath = obj.optString("npath");
                date.returnType = obj.optString("returnType");
                date.postId = obj.optInt("postId");
                date.requireUserid = obj.optInt("requireUserid");
                date.redRemindTime = obj.optLong("redRemindTime");
                if (obj.has("inbox")) {
                    date.inbox = obj.optInt("inbox");
                } else {
                    date.inbox = 1;
                }
                date.innerType = obj.optString("innerType");
                date.isHot = obj.optInt("isHot");
                date.keyName = obj.optString("keyName");
                date.banner = obj.optString("banner");
                date.sdk_type = obj.optString("sdk_type");
                date.callBackData = obj.optString("callbackData");
                date.is_anchor = obj.optInt("is_anchor");
                date.advertiser = obj.optString("advertiser");
                date.postShare = obj.optString("postShare");
                date.bannerCArc = obj.optString("bannerCArc");
                date.bannerCBut = obj.optString("bannerCBut");
                date.limitHour = obj.optLong("limitTime", 0);
                date.limitView = obj.optInt("limitView", 0);
                date.music = obj.optString("music");
                date.delayTime = obj.optLong("delayTime", 0);
                date.startTime = obj.optLong("startTime");
                date.stopTime = obj.optLong("stopTime");
                // category is read only here; beanToString and stringToBean do not carry it.
                date.category = obj.optString("category");
                date.fixOrder = obj.optInt("fixOrder");
                date.shape = obj.optString("shape");
                date.musicName = obj.optString("musicName");
                date.musicSinger = obj.optString("musicSinger");
                date.musicUrlAction = obj.optString("musicUrlAction");
                date.musicFrom = obj.optString("musicFrom");
                date.shapeJson = obj.optString("shapeJson");
                date.musicSourceUrl = obj.optString("musicSourceUrl");
                date.images = obj.optString("images");
                date.totalPage = obj.optInt("totalPage");
                date.page_size = obj.optInt("page_size");
                date.viewOther = obj.optString("viewOther");
                date.dspDownload = obj.optString("dspDownload");
                date.flagNum = obj.optInt("flag", 1);
                date.subtitle = obj.optString("subtitle");
                date.extJson = obj.optString("extJson");
                date.order = obj.optInt("order");
                date.domain = obj.optString("domain");

                if (date.returnType.equals("native") && date.npath.equals("17")) {//游戏的红点逻辑不一样，额外处理
                    date.isShowRedPoint = preferences.getIsNewByGames();
                } else {//默认红点逻辑
                    if (System.currentTimeMillis() < date.redRemindTime) {//当前时间小于提醒时间，不显示红点
                        date.isShowRedPoint = false;
                    } else {
                        // With redRemindTime 0, the default when the key is absent, the current
                        // time is never earlier, so this stored per-id flag always decides.
                        date.isShowRedPoint = preferences.getIsNewByAdId(date.id);
                    }
                }

                // Only a non-empty extJson fills the SDK and switch fields; without it adType,
                // style and the fullscreen switches stay 0 and legal_splash_switch stays 1.
                if (!StringUtils.isEmptyOrNull(date.extJson)) {
                    JSONObject ext_json_obj = new JSONObject(date.extJson);
                    date.backupSdk = ext_json_obj.optString("backupSdk");
                    date.adId = ext_json_obj.optString("adId");
                    date.backupAdId = ext_json_obj.optString("backupAdId");
                    date.adType = ext_json_obj.optInt("ad_type");
                    date.backupAdType = ext_json_obj.optInt("backup_ad_type");
                    date.legal_splash_switch = ext_json_obj.optInt("legal_splash_switch", 1);//默认可以点击
                    date.legal_fullscreen_click = ext_json_obj.optInt("legal_fullscreen_click");
                    date.full_screen_switch = ext_json_obj.optInt("full_screen_switch");
                    date.style = ext_json_obj.optInt("style");
                }

                bean.adDex24Beans.add(date);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
