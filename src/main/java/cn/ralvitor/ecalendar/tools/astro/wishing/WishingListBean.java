/*
 * Parses a paged wish-list response into the envelope fields, a guide link and a list of
 * WishingBean objects, one for each usable entry of data.wishes.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WishingListBean {
    public String desc;
    public int status;
    public int version;
    public String guide_url="";

    /**
     * The list starts empty, so a response without wishes yields an empty list rather than null.
     */
    public ArrayList<WishingBean> wishingBeans = new ArrayList<>();

    /**
     * On the first page, every new_praise_count is forced to 0, so no new-praise badges appear
     * there. Entries that are not JSON objects are skipped, and empty text or invalid JSON returns
     * null.
     */
    public static WishingListBean json2Bean(String wishingJson,boolean isFirstPage){
        if(TextUtils.isEmpty(wishingJson)){
            return null;
        }
        WishingListBean wishingListBean = null;
        try {
            JSONObject datajson = new JSONObject(wishingJson);
            wishingListBean = new WishingListBean();
            wishingListBean.desc = datajson.optString("desc");
            wishingListBean.status = datajson.optInt("status");
            wishingListBean.version = datajson.optInt("version");
            JSONObject data = datajson.optJSONObject("data");
            if (data != null) {
                wishingListBean.guide_url = data.optString("guide_url");
                JSONArray wishingArray = data.optJSONArray("wishes");
                if(wishingArray != null){
                    for (int i = 0; i < wishingArray.length(); i++) {
                        JSONObject wishing = wishingArray.optJSONObject(i);
                        WishingBean wishingBean = WishingBean.json2Bean(wishing);
                        if(wishingBean != null) {
                            if(isFirstPage){
                                wishingBean.new_praise_count = 0;
                            }
                            wishingListBean.wishingBeans.add(wishingBean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wishingListBean;
    }


}
