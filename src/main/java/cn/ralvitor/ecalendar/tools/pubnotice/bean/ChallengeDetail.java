package cn.ralvitor.ecalendar.tools.pubnotice.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A challenge's detail page ("detail"). type 1 and 2 are punch challenges (task_state 0 not
 * started, 1 going, 2 punched), 3 and 4 plain reminders.
 */
public class ChallengeDetail {
    public long id = 0;
    public String title = "";
    public String img = "";
    public String summary = "";
    public String time_text = "";
    public String banner_show_text = "";
    public String banner_show_desc = "";
    public String banner_click_url = "";
    public String click_url = "";
    public String share_url = "";
    public String count_text = "";
    public String act_text = "";
    public int ptcp_count = 0;
    public String loser_count = "";
    public int state = 0;
    public int task_state = 0;
    public int type = 0;
    public int period = 0;
    public int times = 0;
    public int new_challenge = 0;
    public int allow_edit = 0;
    public long post_id = 0;
    public long task_stime = 0;
    public long task_etime = 0;
    public long each_round_act_stime = 0;
    public JSONArray punch_records;
    public JSONObject content_model;
    public TimeSetting timeSettingBean = new TimeSetting();
    public ArrayList<AdItem> ads = new ArrayList<>();

    /** One ad row under the detail ("ads"). */
    public static class AdItem {
        public long id = 0;
        public String title = "";
        public String desc = "";
        public String icon = "";
        public String small_icon = "";
        public String url = "";
        public String content_model = "";

        public void json2Bean(JSONObject obj) {
            id = obj.optLong("id");
            title = obj.optString("title");
            desc = obj.optString("desc");
            icon = obj.optString("icon");
            small_icon = obj.optString("small_icon");
            url = obj.optString("url");
            content_model = obj.optString("content_model");
        }
    }

    public void json2Bean(JSONObject obj) {
        if (obj == null) {
            return;
        }
        id = obj.optLong("id");
        title = obj.optString("title");
        img = obj.optString("img");
        summary = obj.optString("summary");
        time_text = obj.optString("time_text");
        banner_show_text = obj.optString("banner_show_text");
        banner_show_desc = obj.optString("banner_show_desc");
        banner_click_url = obj.optString("banner_click_url");
        click_url = obj.optString("click_url");
        share_url = obj.optString("share_url");
        count_text = obj.optString("count_text");
        act_text = obj.optString("act_text");
        ptcp_count = obj.optInt("ptcp_count");
        loser_count = obj.optString("loser_count");
        state = obj.optInt("state");
        task_state = obj.optInt("task_state");
        type = obj.optInt("type");
        period = obj.optInt("period");
        times = obj.optInt("times");
        new_challenge = obj.optInt("new_challenge");
        allow_edit = obj.optInt("allow_edit");
        post_id = obj.optLong("post_id");
        task_stime = obj.optLong("task_stime");
        task_etime = obj.optLong("task_etime");
        each_round_act_stime = obj.optLong("each_round_act_stime");
        punch_records = obj.optJSONArray("punch_records");
        content_model = obj.optJSONObject("content_model");
        timeSettingBean = ChallengeTask.parseTimeSetting(obj);
        ads.clear();
        JSONArray array = obj.optJSONArray("ads");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    AdItem item = new AdItem();
                    item.json2Bean(json);
                    ads.add(item);
                }
            }
        }
    }
}
