/*
 * Builds a plain event record from a JSON object, reading each field by key with a fallback, so an
 * absent key gives an empty string or zero instead of an exception.
 */
package cn.ralvitor.ecalendar.tools.life;

import org.json.JSONObject;

public class LifeEventData {
    public String uuid;// 唯一标识
    public String title;
    public long startTime;// 开始时间
    public long endTime;// 结束时间
    public String addr;// 地址
    public int advance;
    public int cycle;
    public int cycleWeek;
    public String url;
    public String postid;
    public String picurl;

    public LifeEventData(JSONObject obj) {
        uuid = obj.optString("uuid", "");
        title = obj.optString("title", "");
        startTime = obj.optLong("startTime", 0);
        endTime = obj.optLong("endTime", 0);
        addr = obj.optString("addr", "");
        advance = obj.optInt("advance", 0);
        cycle = obj.optInt("cycle", 0);
        cycleWeek = obj.optInt("cycleWeek", 0);
        url = obj.optString("url", "");
        // postid and picurl use the one-argument optString, which in org.json also falls back to
        // an empty string when the key is absent.
        postid = obj.optString("postid");
        picurl = obj.optString("picurl");
    }
}
