package cn.ralvitor.ecalendar.tools.pubnotice.bean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One challenge (a public reminder one can join) in a list: the category list, a card of the
 * daily page, and the user's doing and done lists.
 */
public class ChallengeTask {
    public long id = 0;
    public String title = "";
    public String img = "";
    public String desc = "";
    public int ptcp_count = 0;
    public String count_desc = "";
    /** 1 joined, 0 not joined. */
    public int state = 0;
    public int type = 0;
    public int period = 0;
    public long action_start_time = 0;
    public JSONArray punch_records;
    public String act_text = "";
    public int times = 0;
    public String loser_count = "";
    public String content_model = "";
    /** "" opens the detail, "webview" click_url, "post" the post click_url, "tab" category click_url. */
    public String action_type = "";
    public String click_url = "";
    public TimeSetting timeSettingBean = new TimeSetting();

    public void json2Bean(JSONObject obj) {
        if (obj == null) {
            return;
        }
        id = obj.optLong("id");
        title = obj.optString("title");
        img = obj.optString("img");
        desc = obj.optString("desc");
        ptcp_count = obj.optInt("ptcp_count");
        count_desc = obj.optString("count_desc");
        state = obj.optInt("state");
        type = obj.optInt("type");
        period = obj.optInt("period");
        action_start_time = obj.optLong("action_start_time");
        punch_records = obj.optJSONArray("punch_records");
        act_text = obj.optString("act_text");
        times = obj.optInt("times");
        loser_count = obj.optString("loser_count");
        content_model = obj.optString("content_model");
        action_type = obj.optString("action_type");
        click_url = obj.optString("click_url");
        timeSettingBean = parseTimeSetting(obj);
    }

    /** "time_setting" comes as an object or as its JSON text. */
    static TimeSetting parseTimeSetting(JSONObject obj) {
        TimeSetting setting = new TimeSetting();
        JSONObject json = obj.optJSONObject("time_setting");
        if (json == null) {
            try {
                String text = obj.optString("time_setting");
                if (text.length() > 0) {
                    json = new JSONObject(text);
                }
            } catch (Exception e) {
                json = null;
            }
        }
        setting.json2Bean(json);
        return setting;
    }
}
