/*
 * Holds a start and an end date-time as separate year, month, day, hour and minute fields, plus
 * isNormal and an all-day flag. beanToString stores all twelve fields as a flat JSON string, and
 * stringToBean reads the same keys back. The second constructor takes the start as parts but
 * derives the end parts from a millisecond timestamp.
 */
package cn.ralvitor.ecalendar.bean;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class NewSelectTimeBean extends BaseBean {

    public int s_year;
    public int s_month;
    public int s_date;
    public int s_hour;
    public int s_minute;
    public int e_year;
    public int e_month;
    public int e_date;
    public int e_hour;
    public int e_minute;
    public int isNormal = 1;
    public boolean isAllDayTask;

    public NewSelectTimeBean() {

    }

    public String beanToString() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("s_year", s_year);
            jsonObject.put("s_month", s_month);
            jsonObject.put("s_date", s_date);
            jsonObject.put("s_hour", s_hour);
            jsonObject.put("s_minute", s_minute);

            jsonObject.put("e_year", e_year);
            jsonObject.put("e_month", e_month);
            jsonObject.put("e_date", e_date);
            jsonObject.put("e_hour", e_hour);
            jsonObject.put("e_minute", e_minute);
            jsonObject.put("isNormal", isNormal);
            jsonObject.put("isAllDayTask", isAllDayTask);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Null or empty input returns with no change. getInt and getBoolean throw on a missing or
     * mistyped key, so reading stops there: fields read before it are already overwritten, and the
     * rest keep their previous values.
     */
    public void stringToBean(String jsonStr) {
        if (jsonStr == null) {
            return;
        }
        if (jsonStr.equals("")) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            s_year = jsonObject.getInt("s_year");
            s_month = jsonObject.getInt("s_month");
            s_date = jsonObject.getInt("s_date");
            s_hour = jsonObject.getInt("s_hour");
            s_minute = jsonObject.getInt("s_minute");

            e_year = jsonObject.getInt("e_year");
            e_month = jsonObject.getInt("e_month");
            e_date = jsonObject.getInt("e_date");
            e_hour = jsonObject.getInt("e_hour");
            e_minute = jsonObject.getInt("e_minute");

            isNormal = jsonObject.getInt("isNormal");
            isAllDayTask = jsonObject.getBoolean("isAllDayTask");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * endMillis is split with a Calendar in the device's default time zone.
     */
    public NewSelectTimeBean(int s_year, int s_month, int s_date, int s_hour, int s_minute, long  endMillis,int isNormal,boolean isAllDayTask) {
        this.s_year = s_year;
        this.s_month = s_month;
        this.s_date = s_date;
        this.s_hour = s_hour;
        this.s_minute = s_minute;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(endMillis);

        this.e_year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. For example, a timestamp in
        // March gives MONTH 2 and e_month 3.
        this.e_month = calendar.get(Calendar.MONTH) + 1;
        this.e_date = calendar.get(Calendar.DAY_OF_MONTH);
        this.e_hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.e_minute = calendar.get(Calendar.MINUTE);

        this.isNormal = isNormal;
        this.isAllDayTask = isAllDayTask;

    }
}
