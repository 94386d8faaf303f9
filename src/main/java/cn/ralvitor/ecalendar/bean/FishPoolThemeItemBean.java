/*
 * Fills a theme item from a JSON object with opt getters, so missing numbers become 0 and missing
 * strings become empty.
 */
package cn.ralvitor.ecalendar.bean;

import org.json.JSONObject;

public class FishPoolThemeItemBean {
    public int circle_id;
    public int id;
    public String action_type;
    public String action_url;
    public String title;
    public String desc;
    public int sort;
    public int post_count;
    public ImageBean image;

    public static class ImageBean {
        public String url;
    }

    public void json2Bean(JSONObject fishWave) {
        // A null argument leaves all fields unchanged.
        if (fishWave == null)
            return;
        try {
            id = fishWave.optInt("id");
            action_type = fishWave.optString("action_type");
            action_url = fishWave.optString("action_url");
            title = fishWave.optString("title");
            desc = fishWave.optString("desc");
            circle_id = fishWave.optInt("circle_id");
            sort = fishWave.optInt("sort");
            post_count = fishWave.optInt("post_count");
            // image is replaced only when the object has an "image" object; otherwise the previous
            // value, null on a new bean, stays.
            JSONObject jsonObject = fishWave.optJSONObject("image");
            if (jsonObject != null) {
                image = new ImageBean();
                image.url = jsonObject.optString("url");
            }
        } catch (Exception e) {

        }
    }
}
