package cn.ralvitor.ecalendar.refactoring.bean.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片(type 1)或录音(type 2)附件，action为"D"表示已删除
 */
public class MediaItem {
    public String path = "";
    public String name = "";
    public String size = "";
    public String media_id = "";
    public int type;
    public String action = "";
    public int length;
    public String text = "";

    public JSONObject getDataJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("path", path);
            obj.put("name", name);
            obj.put("size", size);
            obj.put("media_id", media_id);
            obj.put("type", type);
            obj.put("action", action);
            obj.put("length", length);
            obj.put("text", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Null or empty input leaves every field unchanged; a missing key reads as "" or 0.
     */
    public void json2DataBean(String dataStr) {
        if (TextUtils.isEmpty(dataStr)) return;
        try {
            JSONObject obj = new JSONObject(dataStr);
            path = obj.optString("path");
            name = obj.optString("name");
            size = obj.optString("size");
            media_id = obj.optString("media_id");
            type = obj.optInt("type");
            action = obj.optString("action");
            length = obj.optInt("length");
            text = obj.optString("text");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
