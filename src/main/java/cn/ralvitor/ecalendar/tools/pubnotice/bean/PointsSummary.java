package cn.ralvitor.ecalendar.tools.pubnotice.bean;

import org.json.JSONObject;

/**
 * The answer to a punch: the reward and points, and the challenge's new state.
 */
public class PointsSummary {
    /** Index of the reward (its icon and background), -1 for none. */
    public int reward = -1;
    public String reward_txt = "";
    public int total_point = 0;
    public int today_point = 0;
    public int tomorrow_point = 0;
    public String share_url = "";
    /** Time of this punch, stored with the challenge's punch records. */
    public long timestamp = 0;
    public int times = 0;
    public String act_text = "";
    public String count_text = "";
    public String loser_count = "";
    public int new_challenge = 0;

    public void json2Bean(JSONObject obj) {
        if (obj == null) {
            return;
        }
        reward = obj.optInt("reward", -1);
        reward_txt = obj.optString("reward_txt");
        total_point = obj.optInt("total_point");
        today_point = obj.optInt("today_point");
        tomorrow_point = obj.optInt("tomorrow_point");
        share_url = obj.optString("share_url");
        timestamp = obj.optLong("timestamp");
        times = obj.optInt("times");
        act_text = obj.optString("act_text");
        count_text = obj.optString("count_text");
        loser_count = obj.optString("loser_count");
        new_challenge = obj.optInt("new_challenge");
    }
}
