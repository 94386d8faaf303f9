/*
 * Converts alarm settings (interval, sleep counts and type, holiday skipping, cover, polling flag
 * and poll items) to and from one JSON string. getDataStr writes each scalar field, plus a
 * poll_details array built from each item's own getDataJSONObject. json2DataBean reads the same
 * keys back, and absent keys become 0 or an empty string through optInt and optString.
 */
package cn.ralvitor.ecalendar.refactoring.bean.data;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.tools.alarm.AlarmPollItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataAlarmBean extends DataBaseBean {
    public int interval = 0;
    public int sleeptimes = 0;
    public int sleeptype = 0;
    public int skip_holiday = 0;
    public String cover = "";
    public int is_polling = 0;
    public ArrayList<AlarmPollItem> pollAlarmBeans = new ArrayList<>();


    @Override
    public String getDataStr() {
        JSONObject dataObj = new JSONObject();
        try {
            dataObj.put("interval", interval);
            dataObj.put("sleeptimes", sleeptimes);
            dataObj.put("sleeptype", sleeptype);
            dataObj.put("skip_holiday", skip_holiday);
            dataObj.put("cover", cover);
            dataObj.put("is_polling", is_polling);

            // An empty or null list writes no poll_details key at all, so reading that string back
            // leaves the target's existing poll items alone.
            if (pollAlarmBeans != null && pollAlarmBeans.size() > 0) {
                JSONArray pollArray = new JSONArray();
                for (int i = 0; i < pollAlarmBeans.size(); i++) {
                    pollArray.put(pollAlarmBeans.get(i).getDataJSONObject());
                }
                dataObj.put("poll_details", pollArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataObj.toString();
    }

    @Override
    public void json2DataBean(String dataStr) {
        // Null or empty input returns at once and changes no field.
        if (TextUtils.isEmpty(dataStr)) return;

        try {
            // Invalid JSON makes this constructor throw before any field is assigned; the catch
            // below only prints the trace.
            JSONObject dataObj = new JSONObject(dataStr);
            interval = dataObj.optInt("interval");
            sleeptimes = dataObj.optInt("sleeptimes");
            sleeptype = dataObj.optInt("sleeptype");
            skip_holiday = dataObj.optInt("skip_holiday");
            cover = dataObj.optString("cover");
            is_polling = dataObj.optInt("is_polling");
            JSONArray pollArray = dataObj.optJSONArray("poll_details");
            if (pollArray != null && pollArray.length() > 0) {
                // The list is cleared only when a non-empty array arrives, so a missing or empty
                // poll_details keeps the earlier items.
                pollAlarmBeans.clear();
                for (int i = 0; i < pollArray.length(); i++) {
                    AlarmPollItem alarmPollItem = new AlarmPollItem();
                    alarmPollItem.json2DataBean(pollArray.optString(i));
                    pollAlarmBeans.add(alarmPollItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
