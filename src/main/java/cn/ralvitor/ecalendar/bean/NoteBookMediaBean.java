/*
 * Describes one media attachment and converts it to and from a JSON string, using the same keys in
 * both directions.
 */
package cn.ralvitor.ecalendar.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class NoteBookMediaBean {

    public String path = "";
    public String name = "";
    public String size;
    public int length;
    public String mideaId = "";
    public int type = 1;
    public String action = "";

    /**
     * size starts as null, and putting null removes the key. jsonStringToBean then gives size an
     * empty string.
     */
    public String beanToJsonString() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("path", path);
            jsonObject.put("name", name);
            jsonObject.put("size", size);
            jsonObject.put("mideaId", mideaId);
            jsonObject.put("type", type);
            jsonObject.put("action", action);
            jsonObject.put("length", length);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Each field is read only when its key exists; otherwise it gets a fixed default: "" for
     * strings, 1 for type and 0 for length. A type value that is not a number makes getInt throw,
     * which leaves the later fields unchanged.
     */
    public void jsonStringToBean(String jsonStr) {
        if(jsonStr==null||jsonStr.equals("")){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            path = jsonObject.has("path")?jsonObject.getString("path"):"";
            name = jsonObject.has("name")?jsonObject.getString("name"):"";
            size = jsonObject.has("size")?jsonObject.getString("size"):"";
            mideaId = jsonObject.has("mideaId")?jsonObject.getString("mideaId"):"";
            type = jsonObject.has("type")?jsonObject.getInt("type"):1;
            action = jsonObject.has("action")?jsonObject.getString("action"):"";
            length = jsonObject.has("length")?jsonObject.optInt("length"):0;
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
