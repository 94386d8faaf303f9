/*
 * Holds a user's key, nickname, avatar and timestamp, filled from JSON by parseJson. A null object
 * leaves the defaults unchanged, and missing keys become empty strings or zero.
 */
package cn.ralvitor.ecalendar.tools.life.item;

import org.json.JSONObject;

public class UserInfo {
    public String userKey = "";
    public String nick = "";
    public String avatar = "";
    public long timestamp = 0;

    public void parseJson(JSONObject json) {
        if (json == null)
            return;
        userKey = json.optString("userKey");
        nick = json.optString("nick");
        avatar = json.optString("avatar");
        timestamp = json.optLong("timestamp");
    }
}
