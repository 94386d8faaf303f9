package cn.ralvitor.ecalendar.tools.life.bean.pure;

import org.json.JSONObject;

/**
 * 圈子中的一个热门话题.
 */
public class TopicItem {
    public long id = 0;
    public String name = "";
    public String cover = "";
    public int foucusNum = 0; // 关注人数

    /**
     * 缺少的 key 为 0 或 "". cover 可以是地址, 也可以是带 url 的对象.
     */
    public void json2Bean(JSONObject json) {
        if (json == null) {
            return;
        }
        id = json.optLong("id");
        name = json.optString("name");
        JSONObject coverObj = json.optJSONObject("cover");
        cover = coverObj != null ? coverObj.optString("url") : json.optString("cover");
        foucusNum = json.optInt("focus_num");
    }
}
