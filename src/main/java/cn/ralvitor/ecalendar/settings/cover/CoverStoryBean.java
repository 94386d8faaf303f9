/*
 * Holds one cover story entry parsed from a JSON object.
 */
package cn.ralvitor.ecalendar.settings.cover;

import org.json.JSONObject;

public class CoverStoryBean {
    public long id;
    public String title = "";
    public String cover = "";
    public String time_txt = "";
    public long display_time;
    public String action_type = "";
    public String action_url = "";
    public String content_model = "";

    /**
     * Returns null for a null object; a missing key leaves a string field empty and a numeric
     * field at 0, since the opt getters fall back instead of throwing.
     */
    public static CoverStoryBean json2Bean(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        CoverStoryBean data = new CoverStoryBean();
        data.id = obj.optLong("id");
        data.cover = obj.optString("cover");
        data.title = obj.optString("title");
        data.time_txt = obj.optString("time_txt");
        data.display_time = obj.optLong("display_time");
        data.action_type = obj.optString("action_type");
        data.action_url = obj.optString("action_url");
        data.content_model = obj.optString("content_model");
        return data;
    }
}
