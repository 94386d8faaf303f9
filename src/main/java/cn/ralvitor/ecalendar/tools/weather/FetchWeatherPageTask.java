/*
 * Fetches one page of the environment list for the activity's city, turns each supported entry
 * into a LifeItem with a view type, and posts the result to the activity's handler. Message 1001
 * carries page 1, which replaces the list, 1002 carries later pages, which are appended, and 1003
 * reports any failure. It also writes activity.hasMore from the response, which the scroll
 * listener reads before requesting the next page.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.tools.life.item.LifeItem;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

class FetchWeatherPageTask implements Runnable {
  final EnvironmentStatusActivity activity;
  final int page;

  FetchWeatherPageTask(EnvironmentStatusActivity activity, int page) {
    this.activity = activity;
    this.page = page;
  }

  @Override
  public void run() {
    try {
      Hashtable httpParams = new Hashtable();
      // currentCity must be set. Any exception here is caught below and 1003 is posted.
      httpParams.put("city_key", this.activity.weatherBean.city);
      httpParams.put("platform", "ANDROID");
      // getPackageInfo can throw NameNotFoundException, which also ends in 1003.
      httpParams
          .put("local_svc_version", activity.getPackageManager()
              .getPackageInfo(activity.getPackageName(), 0).versionCode + "");
      httpParams.put("page", String.valueOf(page));
      NetworkUtils
          .addParameter4Request(ApplicationManager.appContext, httpParams);
      // The table is signed as it stands, so the signature is computed after every other parameter
      // has been put.
      httpParams.put("app_sign", CommonUtils.getTheAppSign(httpParams));
      String json = NetworkUtils.getInstance().doGetAsString(ApiUrls.environmentListUrl, httpParams);
      if (!TextUtils.isEmpty(json)) {
        JSONObject root = new JSONObject(json);
        // Only status 1000 with a data object counts as success; an empty body, another status or
        // missing data each post 1003.
        if (root.optInt("status") == 1000) {
          JSONObject data = root.optJSONObject("data");
          if (null != data) {
            // hasMore is written before the list message is sent, so the handler's footer choice
            // uses this page's value.
            activity.hasMore = data.optInt("hasMore");
            JSONArray ar = data.optJSONArray("list");
            ArrayList<LifeItem> adList = new ArrayList<LifeItem>();
            // A missing or empty list still posts 1001 or 1002 with an empty ArrayList.
            if (null != ar && ar.length() > 0) {
              for (int i = 0; i < ar.length(); i++) {
                JSONObject item = ar.optJSONObject(i);
                LifeItem adItem = new LifeItem();
                adItem.parse(item);
                adItem.deletable = 0;
                // 只保留支持的广告样式，其余跳过
                switch (adItem.adStyle) {
                  // 100, 111 and 112 map to view type 11, 101 to 7, 102 to 8 and 114 to 17; an
                  // entry with adStyle 103, for example, hits continue and is never added.
                  case 100:
                    adItem.viewType = 11;
                    break;
                  case 101:
                    adItem.viewType = 7;
                    break;
                  case 102:
                    adItem.viewType = 8;
                    break;
                  case 111:
                  case 112:
                    adItem.viewType = 11;
                    break;
                  case 114:
                    adItem.viewType = 17;
                    break;
                  default:
                    continue;
                }
                if (adItem.sdkType.equals("gdt")) {
                  adList.add(adItem);
                } else {
                  adList.add(adItem);
                }
              }
            }
            if (page == 1) {
              activity.handler.obtainMessage(1001, adList).sendToTarget();
            } else {
              activity.handler.obtainMessage(1002, adList).sendToTarget();
            }
          } else {
            activity.handler.obtainMessage(1003).sendToTarget();
          }
        } else {
          activity.handler.obtainMessage(1003).sendToTarget();
        }
      } else {
        activity.handler.obtainMessage(1003).sendToTarget();
      }
    } catch (Exception e) {
      // Exceptions, including JSON parse errors, also post 1003, which only hides the progress
      // footer.
      e.printStackTrace();
      activity.handler.obtainMessage(1003).sendToTarget();
    }
  }
}
