/*
 * Holds one festival tag as a title and value pair read from JSON, for FestivalBean2's tag list.
 */
package cn.ralvitor.ecalendar.tools.notice.festival;

import org.json.JSONObject;

public class FestivalTag {
    public String title = "";
    public String value = "";

    /**
     * Returns null for a null object; missing keys become empty strings through optString.
     */
    public static FestivalTag json2Bean(JSONObject jsonObject){
        if(jsonObject==null){
            return null;
        }
        FestivalTag festivalTag = new FestivalTag();
        festivalTag.title = jsonObject.optString("title");
        festivalTag.value = jsonObject.optString("value");
        return festivalTag;
    }
}
