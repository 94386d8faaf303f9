package cn.ralvitor.ecalendar.refactoring.bean.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生日主人的关系、性别、电话和签名
 */
public class RoleItem {
    public int relation;
    public String relation_desc = "";
    public int sex = -1;// -1未设置 0女 1男
    public String phone = "";
    public String sign = "";

    public JSONObject getDataJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("relation", relation);
            obj.put("relation_desc", relation_desc);
            obj.put("sex", sex);
            obj.put("phone", phone);
            obj.put("sign", sign);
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
            relation = obj.optInt("relation");
            relation_desc = obj.optString("relation_desc");
            sex = obj.optInt("sex", -1);
            phone = obj.optString("phone");
            sign = obj.optString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
