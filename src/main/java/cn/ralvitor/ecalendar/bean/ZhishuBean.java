/*
 * Holds one weather index entry and converts it to and from the JSON string that WeathersBean
 * stores per list element; icon and statsKey are not stored on their own but are read back out of
 * the nested ext JSON on load.
 */
package cn.ralvitor.ecalendar.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhishuBean {
    public String name = "";
    public String value = "";
    public String detail = "";
    public String link = "";
    public String valueV2 = "";

    /**
     * Both are derived from ext in stringToBean and are not written by beanToString, so they are
     * restored only through ext.
     */
    public String icon = "";
    public String ext = "";
    public String statsKey = "";

    /**
     * A JSONException is printed and the object built up to that point is still returned.
     */
    public String beanToString() {
        JSONObject root = new JSONObject();
        try {
            root.put("name", name);
            root.put("value", value);
            root.put("detail", detail);
            root.put("link", link);
            root.put("valueV2", valueV2);
            root.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root.toString();
    }

    /**
     * Null or empty input returns at once and leaves every field unchanged.
     */
    public void stringToBean(String data) {
        if (data == null) {
            return;
        }
        if (data.equals("")) {
            return;
        }
        try {
            JSONObject root = new JSONObject(data);

            // optString without a default gives an empty string for a missing key, so earlier
            // values are overwritten.
            name = root.optString("name");
            value = root.optString("value");
            detail = root.optString("detail");
            link = root.optString("link");
            valueV2 = root.optString("valueV2");
            ext = root.optString("ext");
            // ext is parsed as nested JSON; if it is not valid JSON, the catch below is reached
            // after the six top-level fields are already set, and icon and statsKey keep their
            // previous values.
            if (!TextUtils.isEmpty(ext)) {
                JSONObject extRoot = new JSONObject(ext);
                icon = extRoot.optString("icon");
                statsKey = extRoot.optString("statsKey");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
