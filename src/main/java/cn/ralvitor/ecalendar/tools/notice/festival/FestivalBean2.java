/*
 * Holds a festival's title, tag list and detail paragraphs parsed from a JSON object; json2Bean
 * builds it and FestivalDetailView renders it. The fields start as empty values rather than null,
 * so the view can read them directly when keys are missing.
 */
package cn.ralvitor.ecalendar.tools.notice.festival;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public  class FestivalBean2 {
    public  String title = "";
    public  ArrayList<FestivalTag> tags = new ArrayList<>();
    public  ArrayList<String> detail = new ArrayList<>();


    /**
     * Returns null only for a null argument; missing keys give an empty title and empty lists.
     */
    public static FestivalBean2 json2Bean(JSONObject jsonObject) {
        if (jsonObject==null) {
            return null;
        }
        FestivalBean2 festivalBean2 = new FestivalBean2();
        festivalBean2.title = jsonObject.optString("title");
        JSONArray tags = jsonObject.optJSONArray("tags");
        if (tags != null) {
            for (int i = 0; i < tags.length(); i++) {
                // Entries that are not objects give null from optJSONObject, FestivalTag.json2Bean
                // returns null for them, and the check below skips them.
                FestivalTag festivalTag = FestivalTag.json2Bean(tags.optJSONObject(i));
                if(festivalTag!=null) {
                    festivalBean2.tags.add(festivalTag);
                }
            }

        }


        JSONArray detail = jsonObject.optJSONArray("detail");
        if (detail != null) {
            for (int i = 0; i < detail.length(); i++) {
                // Empty entries are dropped, so detail never holds an empty string.
                if(!TextUtils.isEmpty(detail.optString(i))){
                    festivalBean2.detail.add(detail.optString(i));
                }

            }

        }
        return festivalBean2;
    }
}
