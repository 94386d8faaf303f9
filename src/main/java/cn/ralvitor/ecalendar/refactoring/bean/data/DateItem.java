package cn.ralvitor.ecalendar.refactoring.bean.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个日期时间(月为1-12)
 */
public class DateItem {
    public int year;
    public int month;
    public int date;
    public int hour;
    public int minute;

    public JSONObject getDataJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("year", year);
            obj.put("month", month);
            obj.put("date", date);
            obj.put("hour", hour);
            obj.put("minute", minute);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Null or empty input leaves every field unchanged; a missing key reads as "" or 0.
     */
    public void json2DataBean(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) return;
        try {
            JSONObject obj = new JSONObject(dataStr);
            year = obj.optInt("year");
            month = obj.optInt("month");
            date = obj.optInt("date");
            hour = obj.optInt("hour");
            minute = obj.optInt("minute");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
