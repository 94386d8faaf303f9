/*
 * Holds one tag with id, name and url, starting empty and filled by parseJson with 0 or
 * empty-string fallbacks.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import org.json.JSONObject;

public class Life_More_Tag_Bean {
    public String name, url;
    public int id;

    public Life_More_Tag_Bean() {
        name = "";
        url = "";
        id = 0;
    }

    public void parseJson(JSONObject jsonObj) {
        id = jsonObj.optInt("id", 0);
        name = jsonObj.optString("name", "");
        url = jsonObj.optString("url", "");
    }

}
