/*
 * Fetches related-reading groups for the current post, fills LifeDetailsActivity.moreReadList with
 * them and then notifies the activity with messageHandler message 12. run builds a signed GET
 * request from account, device and app data. It parses a status-1000 response into
 * LifeMoreReadBean groups of Life_ItemBean items, dropping "gdt" items while ad loading is
 * blocked. Every exception is caught and printed, so a failure can leave the list unchanged or
 * only partly filled.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.LifeMoreReadBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

class LifeDetailsLoader
        implements Runnable {
    @Override
    public void run() {

        try {
            // Token payload of account token, platform and login device number, which CodecUtil
            // turns into auth_token.
            JSONObject obj = new JSONObject();
            obj.put("acctk", activity.accountManager.getAcctk());
            obj.put("up", "ANDROID");
            obj.put("device", activity.accountManager.getloginDeviceNumber());
            String accessToken = CodecUtil.encode(obj.toString().getBytes());
            // devid is the MD5 of the IMEI, MAC and IMSI from AppSettings, concatenated in that
            // order.
            String devid = CommonUtils.getMD5((cn.ralvitor.ecalendar.common.AppSettings.getInstance(activity.context).getUserImei() + cn.ralvitor.ecalendar.common.AppSettings.getInstance(activity.context).getUserMac()
                    + cn.ralvitor.ecalendar.common.AppSettings.getInstance(activity.context).getUserImsi()).getBytes());
            PackageInfo pi = activity.context.getPackageManager().getPackageInfo(activity.context.getPackageName(), 0);
            String vercode = pi.versionCode + "";
            // Hashtable rejects null values, so a null uid, postId or other value throws
            // NullPointerException and the outer catch ends the run before any request is sent.
            Hashtable<String, String> param = new Hashtable<>();
            param.put("app_key", "YOUR_APP_KEY");
            param.put("app_ts", System.currentTimeMillis() + "");
            param.put("devid", devid);
            param.put("local_svc_version", vercode);
            param.put("auth_token", accessToken);
            param.put("uid", activity.accountManager.getUID());
            // item_id is sent as an empty string when adItemId is 0.
            if (activity.adItemId != 0) {
                param.put("item_id", activity.adItemId + "");
            } else {
                param.put("item_id", "");
            }
            param.put("post_id", activity.postId);
            param.put("channel", AppInfo.getChannel(ApplicationManager.appContext));
            param.put("platform", "ANDROID");
            param.put("locale", "zh_CN");
            param.put("vercode", "" + new AppInfo(activity.context.getApplicationContext()).getVersionCode());
            param.put("os_version", CommonUtils.getOsVersion() + "");

            // Shared extra parameters go in before signing so that app_sign covers them; anything
            // put into param after the sign is not covered by it.
            NetworkUtils.addParameter4Request(ApplicationManager.appContext, param);

            param.put("app_sign", CommonUtils.getTheAppSign(param));

            String result = NetworkUtils.getInstance().doGetAsString(ApiUrls.relatedListUrl, param);
            // An empty or null response skips parsing and leaves moreReadList as it was.
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Any status other than 1000 also leaves the list untouched.
                    if (json.optInt("status") == 1000) {
                        JSONArray ary = json.optJSONArray("data");
                        // The list is cleared before the data check, so a successful response with
                        // an empty data array empties the list without sending message 12.
                        activity.moreReadList.clear();
                        if (ary != null && ary.length() > 0) {
                            for (int i = 0; i < ary.length(); i++) {
                                JSONObject group = ary.optJSONObject(i);
                                LifeMoreReadBean com = new LifeMoreReadBean();
                                // hasMore of 1 means true; a missing or other value means false.
                                com.isHaveMore = group.optInt("hasMore", 0) == 1;
                                com.mold_id = group.optInt("mold_id");
                                com.mold_name = group.optString("mold_name");
                                JSONArray list = group.optJSONArray("list");
                                // A group without a list is still added, with an empty dataList.
                                if (list != null && list.length() > 0) {
                                    for (int j = 0; j < list.length(); j++) {
                                        JSONObject item = list.optJSONObject(j);
                                        Life_ItemBean rdub = new Life_ItemBean();
                                        // If parseFromJson leaves action_type null, the equals
                                        // call throws into the inner catch, which abandons the
                                        // remaining groups with the list partly filled and no
                                        // message sent.
                                        rdub.parseFromJson(item);

                                        // Items from the "gdt" source are dropped while
                                        // isBlockLoadAds is true.
                                        if (rdub.action_type.equals("gdt")) {
                                            if (!CommonUtils.isBlockLoadAds()) {
                                                com.dataList.add(rdub);
                                            }
                                        } else {
                                            com.dataList.add(rdub);
                                        }
                                    }
                                }
                                activity.moreReadList.add(com);
                            }

                            // Sent once, after every group has been added, so the handler sees the
                            // complete list.
                            activity.messageHandler.obtainMessage(12).sendToTarget();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * run reads the account manager, context, ids, target list and handler from this activity.
     */
    final LifeDetailsActivity activity;

    LifeDetailsLoader(LifeDetailsActivity a) {
        this.activity = a;
    }
}
