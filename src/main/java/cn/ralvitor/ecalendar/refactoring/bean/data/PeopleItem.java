package cn.ralvitor.ecalendar.refactoring.bean.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人
 */
public class PeopleItem {
    public String name = "";
    public String phone = "";
    public String email = "";
    public String icon = "";
    public long uid;

    public JSONObject getDataJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", name);
            obj.put("phone", phone);
            obj.put("email", email);
            obj.put("icon", icon);
            obj.put("uid", uid);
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
            name = obj.optString("name");
            phone = obj.optString("phone");
            email = obj.optString("email");
            icon = obj.optString("icon");
            uid = obj.optLong("uid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        name = "";
        phone = "";
        email = "";
        icon = "";
        uid = 0;
    }
}
