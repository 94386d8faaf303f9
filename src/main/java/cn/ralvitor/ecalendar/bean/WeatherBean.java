package cn.ralvitor.ecalendar.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一天的天气预报(白天、夜间)，WeathersBean缓存时以beanToString逐条保存
 */
public class WeatherBean {
    public String date = "";
    public String high = "";
    public String low = "";
    public String sunrise = "";
    public String sunset = "";
    public String aqi = "";
    public String forecastUrl = "";
    public String forecastAirUrl = "";
    public String daytype = "";
    public String dayfx = "";
    public String dayfl = "";
    public int dayicon = 0;
    public String dayBgPic = "";
    public String daySmPic = "";
    public String dayNotice = "";
    public String nighttype = "";
    public String nightfx = "";
    public String nightfl = "";
    public int nighticon = 0;
    public String nightBgPic = "";
    public String nightSmPic = "";
    public String nightNotice = "";

    public String beanToString() {
        JSONObject root = new JSONObject();
        try {
            root.put("date", date);
            root.put("high", high);
            root.put("low", low);
            root.put("sunrise", sunrise);
            root.put("sunset", sunset);
            root.put("aqi", aqi);
            root.put("forecastUrl", forecastUrl);
            root.put("forecastAirUrl", forecastAirUrl);
            root.put("daytype", daytype);
            root.put("dayfx", dayfx);
            root.put("dayfl", dayfl);
            root.put("dayicon", dayicon);
            root.put("dayBgPic", dayBgPic);
            root.put("daySmPic", daySmPic);
            root.put("dayNotice", dayNotice);
            root.put("nighttype", nighttype);
            root.put("nightfx", nightfx);
            root.put("nightfl", nightfl);
            root.put("nighticon", nighticon);
            root.put("nightBgPic", nightBgPic);
            root.put("nightSmPic", nightSmPic);
            root.put("nightNotice", nightNotice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    /**
     * Null or empty input leaves every field unchanged. A missing key reads as an empty string or 0.
     */
    public void stringToBean(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject root = new JSONObject(data);
            date = root.optString("date");
            high = root.optString("high");
            low = root.optString("low");
            sunrise = root.optString("sunrise");
            sunset = root.optString("sunset");
            aqi = root.optString("aqi");
            forecastUrl = root.optString("forecastUrl");
            forecastAirUrl = root.optString("forecastAirUrl");
            daytype = root.optString("daytype");
            dayfx = root.optString("dayfx");
            dayfl = root.optString("dayfl");
            dayicon = root.optInt("dayicon");
            dayBgPic = root.optString("dayBgPic");
            daySmPic = root.optString("daySmPic");
            dayNotice = root.optString("dayNotice");
            nighttype = root.optString("nighttype");
            nightfx = root.optString("nightfx");
            nightfl = root.optString("nightfl");
            nighticon = root.optInt("nighticon");
            nightBgPic = root.optString("nightBgPic");
            nightSmPic = root.optString("nightSmPic");
            nightNotice = root.optString("nightNotice");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
