/*
 * Parses the optional settings for the discovery and wlhx tabs from one JSON object. parseJson
 * builds a MainTabBeanInfo only for keys that are present, so an absent key leaves that field as
 * it was, which is null on a new bean. An empty title is replaced with a string resource from the
 * given context.
 */
package cn.ralvitor.ecalendar.bean;

import android.content.Context;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.R;

import org.json.JSONObject;

public class MainTabBean {

    public MainTabBeanInfo wlhxInfo = null;

    public MainTabBeanInfo discoveryInfo = null;

    public void parseJson(Context context, JSONObject obj) {
        if (obj == null) {
            return;
        }
        try {
            if (obj.has("discovery")) {
                discoveryInfo = new MainTabBeanInfo();
                discoveryInfo.parseJson(obj.optJSONObject("discovery"));
                if (TextUtils.isEmpty(discoveryInfo.title)) {
                    discoveryInfo.title = context.getString(R.string.tabFindStr);
                }
            }

            if (obj.has("wlhx")) {
                wlhxInfo = new MainTabBeanInfo();
                wlhxInfo.parseJson(obj.optJSONObject("wlhx"));
                if (TextUtils.isEmpty(wlhxInfo.title)) {
                    wlhxInfo.title = context.getString(R.string.tabLifeStr);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * This is a non-static inner class, so it is created through a MainTabBean instance, as
     * parseJson does.
     */
    public class MainTabBeanInfo {
        public String title = "";
        public int shape = 1;//1:无   2:新    3:更新    4:热点
        public String value = "";
        public long update_interval = 0;

        public void parseJson(JSONObject obj) {
            if (obj == null) {
                return;
            }
            title = obj.optString("title", "");
            if (obj.has("reminder_attr")) {
                JSONObject reminder = obj.optJSONObject("reminder_attr");
                shape = reminder.optInt("shape", 1);
                // A shape outside 1 to 4 falls back to 1; for example, 7 becomes 1.
                if (shape != 1 && shape != 2 && shape != 3 && shape != 4) {
                    shape = 1;
                }
                value = reminder.optString("value", "");
            }
            // A missing update_interval defaults to 10800000 ms, which is three hours.
            update_interval = obj.optLong("update_interval", 10800000L);
        }
    }


}
