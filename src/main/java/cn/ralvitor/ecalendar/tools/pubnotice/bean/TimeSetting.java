package cn.ralvitor.ecalendar.tools.pubnotice.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The remind times of a challenge ("time_setting"). Each entry of remind_time is one remind
 * time; year..second hold its parts at the same index. An entry is a date-time
 * ("2018-05-01 08:30:00"), a time of day ("08:30" or "08:30:00"), or epoch seconds or
 * milliseconds.
 */
public class TimeSetting {
    public int cal = 0;
    /** 0..5: the repeat kind of the reminder. */
    public int type = 0;
    public long ahead_time = 0;
    public long start_time = 0;
    public long stop_time = 0;
    public int remind_week = 0;
    public int interval = 0;
    public ArrayList<String> remind_time = new ArrayList<>();
    public JSONArray remind_time_Array;
    public int[] year = new int[0];
    public int[] month = new int[0];
    public int[] date = new int[0];
    public int[] hour = new int[0];
    public int[] minute = new int[0];
    public int[] second = new int[0];

    public void json2Bean(JSONObject obj) {
        if (obj == null) {
            return;
        }
        cal = obj.optInt("cal");
        type = obj.optInt("type");
        ahead_time = obj.optLong("ahead_time");
        start_time = obj.optLong("start_time");
        stop_time = obj.optLong("stop_time");
        remind_week = obj.optInt("remind_week");
        interval = obj.optInt("interval");
        remind_time_Array = obj.optJSONArray("remind_time");
        parseRemindTime(remind_time_Array);
    }

    /** Fills remind_time and the per-index date parts from the array (none when it is null). */
    public void parseRemindTime(JSONArray array) {
        int n = array == null ? 0 : array.length();
        remind_time = new ArrayList<>();
        year = new int[n];
        month = new int[n];
        date = new int[n];
        hour = new int[n];
        minute = new int[n];
        second = new int[n];
        for (int i = 0; i < n; i++) {
            String text = array.optString(i, "");
            remind_time.add(text);
            int[] parts = parseTime(text);
            year[i] = parts[0];
            month[i] = parts[1];
            date[i] = parts[2];
            hour[i] = parts[3];
            minute[i] = parts[4];
            second[i] = parts[5];
        }
    }

    /** {year, month, day, hour, minute, second} of one remind time; missing parts are 0. */
    static int[] parseTime(String text) {
        int[] parts = new int[6];
        String[] numbers = text.trim().split("\\D+");
        ArrayList<String> groups = new ArrayList<>();
        for (String s : numbers) {
            if (s.length() > 0) {
                groups.add(s);
            }
        }
        if (groups.size() == 1 && groups.get(0).length() >= 9) {
            long t = Long.parseLong(groups.get(0));
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(groups.get(0).length() >= 12 ? t : t * 1000);
            parts[0] = c.get(Calendar.YEAR);
            parts[1] = c.get(Calendar.MONTH) + 1;
            parts[2] = c.get(Calendar.DATE);
            parts[3] = c.get(Calendar.HOUR_OF_DAY);
            parts[4] = c.get(Calendar.MINUTE);
            parts[5] = c.get(Calendar.SECOND);
        } else if (groups.size() >= 5) {
            for (int i = 0; i < 6 && i < groups.size(); i++) {
                parts[i] = Integer.parseInt(groups.get(i));
            }
        } else {
            for (int i = 0; i < 3 && i < groups.size(); i++) {
                parts[3 + i] = Integer.parseInt(groups.get(i));
            }
        }
        return parts;
    }

    /** The remind time at index i as text, in the form of the entry it came from. */
    String formatTime(int i) {
        String old = i < remind_time.size() ? remind_time.get(i) : "";
        if (year[i] > 0) {
            return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year[i], month[i], date[i], hour[i], minute[i], second[i]);
        }
        if (old.split("\\D+").length >= 3) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour[i], minute[i], second[i]);
        }
        return String.format(Locale.US, "%02d:%02d", hour[i], minute[i]);
    }

    /**
     * The setting as a request body: {"time_setting": "<json>"}, with remind_time rebuilt from
     * the (possibly edited) hour and minute arrays.
     */
    public JSONObject bean2Json() {
        JSONObject body = new JSONObject();
        try {
            JSONArray times = new JSONArray();
            for (int i = 0; i < hour.length; i++) {
                times.put(formatTime(i));
            }
            JSONObject setting = new JSONObject();
            setting.put("cal", cal);
            setting.put("type", type);
            setting.put("ahead_time", ahead_time);
            setting.put("start_time", start_time);
            setting.put("stop_time", stop_time);
            setting.put("remind_week", remind_week);
            setting.put("interval", interval);
            setting.put("remind_time", times);
            body.put("time_setting", setting.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }
}
