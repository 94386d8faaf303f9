/*
 * Loads one page of weather alarm items from the server on a background thread and hands the
 * result to the activity's handler. run() builds a signed GET request, parses the JSON reply into
 * LifeItem objects, keeps only the content types it can map to a view type, and posts the list. It
 * shares the activity's loading flag, hasMore value and handler with the activity, and reads its
 * sync settings. Message 1 carries the first page, message 2 any later page, and message 3 signals
 * any failure.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.tools.life.item.LifeItem;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

 class WeatherAlarmFetcher implements Runnable {
     /**
      * Page number sent to the server; a value of 1 sends message 1 (replace the list), and
      * anything else sends message 2.
      */
     final int page;
     final WeatherAlarmActivity activity;

     WeatherAlarmFetcher(WeatherAlarmActivity weatherAlarmActivity, int page) {
         this.activity = weatherAlarmActivity;
         this.page = page;
     }

     public void run() {
         try {
             // Skips the request while another fetch has the flag set, so overlapping runs do not
             // post duplicate pages.
             if (activity.loading) {
                 return;
             }
             activity.loading = true;
             // The auth token is a JSON object of account token, platform and login device number,
             // encoded as bytes by CodecUtil.
             JSONObject tokenJson = new JSONObject();
             tokenJson.put("acctk", this.activity.syncSettings.getAcctk());
             tokenJson.put("up", "ANDROID");
             tokenJson.put("device", this.activity.syncSettings.getloginDeviceNumber());
             String authToken = CodecUtil.encode(tokenJson.toString().getBytes());
             PackageInfo packageInfo = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
             String versionCode = packageInfo.versionCode + "";
             // Hashtable rejects null values, so a null UID or token makes put throw; the catch
             // block then sends message 3.
             Hashtable params = new Hashtable();
             params.put("app_key", "YOUR_APP_KEY");
             params.put("app_ts", System.currentTimeMillis() + "");
             params.put("local_svc_version", versionCode);
             params.put("auth_token", authToken);
             params.put("uid", this.activity.syncSettings.getUID());
             params.put("page", this.page + "");
             params.put("platform", "ANDROID");
             params.put("locale", "zh_CN");
             // The common parameters must be added before signing, and app_sign only afterwards,
             // so the signature covers every other parameter but not itself.
             NetworkUtils.addParameter4Request(ApplicationManager.appContext, params);
             String sign = CommonUtils.getTheAppSign(params);
             params.put("app_sign", sign);
             String response = NetworkUtils.getInstance().doGetAsString(ApiUrls.WEATHER_ALARM_LIST, params);

             if (!TextUtils.isEmpty(response)) {
                 JSONObject responseJson = new JSONObject(response);
                 // Only status 1000 counts as success; any other status, an empty response or a
                 // missing data object sends message 3.
                 if (responseJson.optInt("status") == 1000) {
                     JSONObject data = responseJson.optJSONObject("data");
                     if (data != null) {
                         // hasMore takes the value of "hasMore".
                         this.activity.hasMore = data.optInt("hasMore");
                         JSONArray array = data.optJSONArray("list");
                         ArrayList list = new ArrayList();
                         // When the list is missing or empty, an empty ArrayList is still
                         // delivered as message 1 or 2, not as a failure.
                         if ((array != null) && (array.length() > 0))

                             for (int i = 0; i < array.length(); i++) {
                                 JSONObject itemJson = array.optJSONObject(i);
                                 LifeItem lifeItem = new LifeItem();
                                 lifeItem.parse(itemJson);

                                 // Items from this list are marked not deletable before they are
                                 // filtered.
                                 lifeItem.deletable = 0;
                                 // Only known content types are kept, for example 101 becomes view
                                 // type 7 and 111 becomes 11; 105, 116 and any unlisted type are
                                 // dropped by continue.
                                 switch (lifeItem.contentType) {
                                     case 105:
                                     case 116:
                                         continue;
                                     case 114:
                                         lifeItem.viewType = 17;
                                         break;
                                     case 100:
                                         lifeItem.viewType = 11;
                                         break;
                                     case 101:
                                         lifeItem.viewType = 7;
                                         break;
                                     case 102:
                                         lifeItem.viewType = 8;
                                         break;
                                     case 111:
                                     case 112:
                                         lifeItem.viewType = 11;
                                         break;
                                     default:
                                         continue;
                                 }
                                 if (lifeItem.adSource.equals("gdt"))
                                     list.add(lifeItem);
                                 else {
                                     list.add(lifeItem);
                                 }
                             }

                         if (this.page == 1) {
                             this.activity.handler.obtainMessage(1, list).sendToTarget();
                         } else {
                             this.activity.handler.obtainMessage(2, list).sendToTarget();
                         }
                     } else {
                         this.activity.handler.obtainMessage(3).sendToTarget();
                     }
                 } else {
                     this.activity.handler.obtainMessage(3).sendToTarget();
                 }
             } else {
                 this.activity.handler.obtainMessage(3).sendToTarget();
             }
             // The loading flag is cleared on both the normal path and the exception path so the
             // next page can be requested.
             this.activity.loading = false;
         } catch (Exception e) {
             e.printStackTrace();
             this.activity.handler.obtainMessage(3).sendToTarget();
             this.activity.loading = false;
         }
     }
 }
