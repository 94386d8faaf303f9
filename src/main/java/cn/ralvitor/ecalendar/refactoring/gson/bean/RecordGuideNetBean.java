/*
 * Parses a guide JSON text into a tree of mutable beans with org.json: a data object with a layout
 * string, a top block with a title, and a picture block holding a list of preload entries. Each
 * level reads its own keys with the opt getters, then hands each nested object or array element to
 * the next level as JSON text, which that level parses again. Missing keys leave "" or 0. Parse
 * errors are printed and not rethrown, so fields that were not reached keep their previous values.
 */
package cn.ralvitor.ecalendar.refactoring.gson.bean;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordGuideNetBean {
    /**
     * Stays null until convert2DataBean gets a non-empty string; an empty or null string leaves
     * any earlier bean in place.
     */
    public DataBean guideDataBean;

    public void convert2DataBean(String json) {
        if(!TextUtils.isEmpty(json)) {
            // A fresh DataBean is made on each call, so nothing from an earlier parse carries
            // over.
            guideDataBean = new DataBean();
            guideDataBean.json2DataBean(json);
        }
    }

    /**
     * These are inner, non-static classes, so each instance is tied to an enclosing
     * RecordGuideNetBean.
     */
    public class DataBean {

        public String layout ="";

        public Top top = new Top();

        public PicContent pic_content = new PicContent();

        public void json2DataBean(String json){
            if (TextUtils.isEmpty(json))
                return;
            try {
                JSONObject jsonObject = new JSONObject(json);
                layout = jsonObject.optString("layout");
                // optString on a nested object yields its JSON text, which the child parses again;
                // a missing key yields "", and the child then returns early and keeps its
                // defaults.
                String childJson = jsonObject.optString("top");
                top.json2DataBean(childJson);
                childJson = jsonObject.optString("pic_content");
                pic_content.json2DataBean(childJson);
            }catch (Exception e){
                // If the text is not a JSON object the exception lands here, and layout, top and
                // pic_content keep whatever they already held.
                e.printStackTrace();
            }
        }
    }

    public class Top {

        public String title = "";

        public void json2DataBean(String json){
            if (TextUtils.isEmpty(json))
                return;
            try {
                JSONObject jsonObject = new JSONObject(json);
                title = jsonObject.optString("title");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public class PicContent {

        public String title = "";

        public String sub_title = "";

        public int item_id = 0;

        public String pic_url = "";

        public String target = "";

        public String desc = "";

        public String type = "";

        public ArrayList<PreloadData> preload_data = new ArrayList<>();

        public void json2DataBean(String json){
            if (TextUtils.isEmpty(json))
                return;
            try {
                JSONObject jsonObject = new JSONObject(json);
                title = jsonObject.optString("title");
                sub_title = jsonObject.optString("sub_title");
                // optInt gives 0 when item_id is missing or cannot be read as a number.
                item_id = jsonObject.optInt("item_id");
                pic_url = jsonObject.optString("pic_url");
                target = jsonObject.optString("target");
                desc = jsonObject.optString("desc");
                type = jsonObject.optString("type");
                JSONArray jsonArray = jsonObject.optJSONArray("preload_data");
                // The list is cleared only when preload_data is an array, so without that key an
                // earlier list is kept as it was.
                if (jsonArray != null){
                    int count = jsonArray.length();
                    preload_data.clear();
                    for (int i = 0; i < count; i++){
                        PreloadData preloadData = new PreloadData();
                        // Each element is passed on as JSON text; an element that is not an object
                        // fails inside PreloadData's own try, so an all-default entry is still
                        // added and the list keeps the array's length.
                        String childJson = jsonArray.optString(i);
                        preloadData.json2DataBean(childJson);
                        preload_data.add(preloadData);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public class PreloadData {

        public String content = "";

        public String title = "";

        public String end_time = "";

        public String cycle_week = "";

        public String start_time = "";

        public String cycle_type = "";

        public String place = "";

        public String pic_url = "";

        public String is_normal = "";

        public String advance = "";

        public String button_title = "";

        /**
         * Every field is read as a string, including times and flags, so numeric JSON values
         * arrive in their text form.
         */
        public void json2DataBean(String json){
            if (TextUtils.isEmpty(json))
                return;
            try {
                JSONObject jsonObject = new JSONObject(json);
                content = jsonObject.optString("content");
                title = jsonObject.optString("title");
                end_time = jsonObject.optString("end_time");
                cycle_week = jsonObject.optString("cycle_week");
                start_time = jsonObject.optString("start_time");
                cycle_type = jsonObject.optString("cycle_type");
                place = jsonObject.optString("place");
                pic_url = jsonObject.optString("pic_url");
                is_normal = jsonObject.optString("is_normal");
                advance = jsonObject.optString("advance");
                button_title = jsonObject.optString("button_title");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
