/*
 * Holds one praise entry: user key, nickname, avatar and timestamp, filled by JsonToBean, which
 * ignores null input and uses empty or zero values for missing keys.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import org.json.JSONObject;

public class PraiseBean {
    public String user_key = "";
    public String nick_name = "";
    public String avatar = "";
    public long timestamp = 0;

    public PraiseBean() {

    }

    public void JsonToBean(JSONObject json) {
        if (json == null)
            return;
        user_key = json.optString("userKey");
        nick_name = json.optString("nick");
        avatar = json.optString("avatar");
        timestamp = json.optLong("timestamp");
    }
}
