package cn.ralvitor.ecalendar.tools.pubnotice.bean;

import org.json.JSONObject;

/**
 * One row of a challenge's ranking ("ranks").
 */
public class RankItem {
    public int rank = 0;
    /** The ranked user; the first row of a page is the user's own when it is theirs. */
    public long uid = 0;
    public String uname = "";
    public String avatar = "";
    public int total_point = 0;
    /** The punch time as the server shows it. */
    public String timeStr = "";

    public void json2Bean(JSONObject obj) {
        if (obj == null) {
            return;
        }
        rank = obj.optInt("rank");
        uid = obj.optLong("uid");
        uname = obj.optString("uname");
        avatar = obj.optString("avatar");
        total_point = obj.optInt("total_point");
        timeStr = obj.optString("time");
    }
}
