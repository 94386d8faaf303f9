package cn.ralvitor.ecalendar.tools.pubnotice.bean;

import org.json.JSONObject;

/**
 * One category of challenges ("catgs").
 */
public class NoticeAd {
    public long id = 0;
    public String title = "";
    public String img = "";
    public String desc = "";

    public void json2bean(JSONObject obj) {
        if (obj == null) {
            return;
        }
        id = obj.optLong("id");
        title = obj.optString("title");
        img = obj.optString("img");
        desc = obj.optString("desc");
    }
}
