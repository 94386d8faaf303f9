/*
 * Describes one background theme: its id, title, cover, download URL, colours and version code,
 * plus local-only state such as download status and the bundled drawable. beanToString and
 * jsonToBean share keys, but the colour fields are stored under different names: color_icon as
 * "theme_color" and color_text as "font_color". Local-only fields are not serialized.
 */
package cn.ralvitor.ecalendar.bean;

import cn.ralvitor.ecalendar.life.R;
import org.json.JSONException;
import org.json.JSONObject;

public class BgDetailBean {
    public long id;
    public int image_bg_res = R.drawable.theme_bg_sys_2;
    public String title = "";
    public String cover = "";
    public String url = "";
    public int vcode = 0;
    public StatusCode status = StatusCode.NOT_DOWNLOAD;
    public String color_text = "", color_icon = "", sys_name = "", sub_color = "", dot_color = "";
    public boolean isSystem = false;


    public boolean isFromNet = false;

    public String beanToString() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("id", id);
            jsonObj.put("title", title);
            jsonObj.put("cover", cover);
            jsonObj.put("url", url);
            jsonObj.put("theme_color", color_icon);
            jsonObj.put("font_color", color_text);
            jsonObj.put("sub_color", sub_color);
            jsonObj.put("dot_color", dot_color);
            jsonObj.put("vcode", vcode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    /**
     * A null object leaves the bean unchanged. The method returns this so it can be chained after
     * construction.
     */
    public BgDetailBean jsonToBean(JSONObject bgObj) {
        if (bgObj != null) {
            id = bgObj.optLong("id");
            title = bgObj.optString("title", "");
            cover = bgObj.optString("cover", "");
            // A missing "url" keeps the current value instead of clearing it.
            url = bgObj.optString("url", url);
            // Every "#" is removed, so "#FF8800" is stored as "FF8800". beanToString writes these
            // stripped values back out.
            color_icon = bgObj.optString("theme_color").replaceAll("#", "");
            color_text = bgObj.optString("font_color").replaceAll("#", "");
            sub_color = bgObj.optString("sub_color").replaceAll("#", "");
            dot_color = bgObj.optString("dot_color").replaceAll("#", "");
            vcode = bgObj.optInt("vcode");
        }
        return this;
    }


    public enum StatusCode {
        NOT_DOWNLOAD,
        DOWNLOADING,
        DOWNLOADED,
        UPDATE
    }
}
