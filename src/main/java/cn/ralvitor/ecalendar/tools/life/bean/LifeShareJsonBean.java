package cn.ralvitor.ecalendar.tools.life.bean;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.gson.ImgWrapper;

import com.google.gson.Gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds a post's share block. json2Bean reads the image, text, link, video flag, share type, image
 * list and origin post id from JSON. bean2Json writes the same fields back except origin_post_id.
 * Because an empty share_type is replaced by ZHWNL, share_type is never empty after json2Bean runs
 * on a non-null object.
 */
public class LifeShareJsonBean {
    public static final String URL = "url";
    public static final String ZHWNL = "zhwnl";
    /**
     * Carries no values and is kept only in source, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }
    public ArrayList<ImgWrapper> share_imgs = new ArrayList<>();
    public String image;
    public String title;
    public String desc;
    public String link;
    public String share_type;
    public boolean has_video;
    public long origin_post_id;

    public void json2Bean(JSONObject shareJsonObj) {
        if (shareJsonObj == null) {
            return;
        }
        // Any exception ends parsing silently: fields assigned before it keep their values and
        // origin_post_id stays 0, for example when share_imgs is present but not an array.
        try {
            image = shareJsonObj.optString("image");
            title = shareJsonObj.optString("title");
            desc = shareJsonObj.optString("desc");
            link = shareJsonObj.optString("link");
            has_video = shareJsonObj.optBoolean("has_video");
            share_type = shareJsonObj.optString("share_type");
            if(TextUtils.isEmpty(share_type)) {
                share_type = ZHWNL;
            }

            // Entries are appended, so parsing twice into the same bean doubles the list.
            if (shareJsonObj.has("share_imgs")) {
                JSONArray jsonArray = shareJsonObj.optJSONArray("share_imgs");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String url = jsonArray.getJSONObject(i).optString("img");
                    int width = jsonArray.getJSONObject(i).optInt("width");
                    int height = jsonArray.getJSONObject(i).optInt("height");
                    share_imgs.add(new ImgWrapper(url, width, height));
                }
            }

            origin_post_id = shareJsonObj.optLong("origin_post_id");
        } catch (Exception e) {
        }
    }

    public JSONObject bean2Json() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("image", image);
            obj.put("title", title);
            obj.put("desc", desc);
            obj.put("link", link);
            obj.put("has_video", has_video);
            obj.put("share_type", share_type);

            // The image list is turned into Gson text and then into a JSONArray, so its keys
            // follow ImgWrapper's field names as Gson serializes them.
            if (share_imgs != null) {
                Gson gson = new Gson();
                String imgsStr = gson.toJson(share_imgs);
                JSONArray array = new JSONArray(imgsStr);
                obj.put("share_imgs", array);
            } else {
                JSONArray array = new JSONArray();
                obj.put("share_imgs", array);
            }

        } catch (Exception e) {
        }
        return obj;
    }
}
