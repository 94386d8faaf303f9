/*
 * Parses one calendar home card from its JSON object into public fields, with module_type deciding
 * how the nested data is decoded. The string constants list module_type values. Only topic,
 * limit_line and today_history get typed data here, decoded by JsonUtils into
 * CalendarCardTopicBean, CalendarCardLimitBean and HomeTodayHistoryBean. hasBindData is reset to
 * false on every parse.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import cn.ralvitor.ecalendar.common.util.JsonUtils;
import cn.ralvitor.logger.Logger;

import org.json.JSONObject;

public class CalendarCardBean {
    public static final String HOROSCOPE = "horoscope";
    public static final String NOVEL = "novel";
    public static final String NEWS = "news";
    public static final String SMALL_VIDEOS = "small_videos";
    public static final String SHOULD = "should";
    public static final String TOPIC = "topic";
    public static final String LIMIT_LINE = "limit_line";
    public static final String QUESTION = "question";
    public static final String SIGN = "god_lot";
    public static final String FESTIVAL = "festival";
    public static final String TOOLS = "dt_dex";
    public static final String ADVERT = "dt_ad";
    public static final String DATE_REMIND = "date_reminder";
    public static final String HISTORY = "today_history";
    public static final String ACTIVITY_REMIND = "activity";
    public static final String SUN_MOON = "sun_moon";
    public static final String WEATHER_TREND = "day5_weather_trend";
    public static final String EDIT = "local_edit";
    public int id;
    public String module_name;
    public String module_type;
    public String sub_module_name;
    public String action_url;
    public String action_name;
    /**
     * Holds the typed bean for the three decoded module types. For any other type, parseData
     * leaves this field unchanged, so it may still be null or hold a value from an earlier parse.
     */
    public Object data;
    public boolean hasBindData = false;

    public void parseData(JSONObject jsonObject) {
        try {
            hasBindData = false;
            id = jsonObject.optInt("id");
            action_name = jsonObject.optString("action_name");
            action_url = jsonObject.optString("action_url");
            module_name = jsonObject.optString("module_name");
            module_type = jsonObject.optString("module_type");
            sub_module_name = jsonObject.optString("sub_module_name");
            // optString returns a string even for absent keys, so module_type is never null in the
            // switch. The data value is read as JSON text even when it is a nested object.
            String dataJson = jsonObject.optString("data");
            switch (module_type) {
                case TOPIC:
                    data = JsonUtils.fromJsonToObject(dataJson, CalendarCardTopicBean.class);
                    break;
                case LIMIT_LINE:
                    data = JsonUtils.fromJsonToObject(dataJson, CalendarCardLimitBean.class);
                    break;
                case HISTORY:
                    data = JsonUtils.fromJsonToObject(dataJson, HomeTodayHistoryBean.class);
                    break;
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
}
