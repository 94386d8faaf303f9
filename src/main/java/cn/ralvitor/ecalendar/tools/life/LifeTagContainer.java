/*
 * Converts a container holding a source name and a list of tag items to and from JSON with Gson,
 * matching JSON keys to field names.
 */
package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import com.google.gson.Gson;

import java.util.ArrayList;

public class LifeTagContainer {
    public String sourceName;
    public ArrayList<Life_ItemBean.TagItem> items;

    public static LifeTagContainer fromJson(String jsonData) {
        LifeTagContainer container = null;
        try {
            Gson gson = new Gson();
            // Malformed JSON is caught and its stack trace printed, and the method returns null. A
            // null or empty string also yields null from Gson.
            container = gson.fromJson(jsonData, LifeTagContainer.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return container;
    }

    public static String toJson(LifeTagContainer container) {
        Gson gson = new Gson();
        String json = gson.toJson(container);
        return json;
    }
}
