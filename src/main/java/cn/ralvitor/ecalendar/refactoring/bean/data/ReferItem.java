package cn.ralvitor.ecalendar.refactoring.bean.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 引用的内容(如生活圈帖子)
 */
public class ReferItem {
    public String ref_type = "";
    public String ref_user_id = "";
    public String ref_data_id = "";
    public String name = "";
    public String picurl = "";
    public String postid = "";
    public String url = "";

    public JSONObject getDataJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ref_type", ref_type);
            obj.put("ref_user_id", ref_user_id);
            obj.put("ref_data_id", ref_data_id);
            obj.put("name", name);
            obj.put("picurl", picurl);
            obj.put("postid", postid);
            obj.put("url", url);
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
            ref_type = obj.optString("ref_type");
            ref_user_id = obj.optString("ref_user_id");
            ref_data_id = obj.optString("ref_data_id");
            name = obj.optString("name");
            picurl = obj.optString("picurl");
            postid = obj.optString("postid");
            url = obj.optString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
