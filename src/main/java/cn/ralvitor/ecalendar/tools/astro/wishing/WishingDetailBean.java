/*
 * Parses a single-wish server response: the envelope's desc, status and version, plus the wish
 * under "data", which WishingBean.json2Bean converts.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import android.text.TextUtils;

import org.json.JSONObject;

public class WishingDetailBean {
    public String desc;
    public int status;
    public int version;

    public WishingBean wishingBean;

    public static WishingDetailBean json2Bean(String wishingJson){
        // Null or empty text returns null. If the text is not valid JSON, the exception is logged
        // and detailBean is still null, so null is returned as well.
        if(TextUtils.isEmpty(wishingJson)){
            return null;
        }
        WishingDetailBean detailBean = null;
        try {
            JSONObject datajson = new JSONObject(wishingJson);
            detailBean = new WishingDetailBean();
            detailBean.desc = datajson.optString("desc");
            detailBean.status = datajson.optInt("status");
            detailBean.version = datajson.optInt("version");

            JSONObject wishingObj = datajson.optJSONObject("data");
            // A missing or non-object data entry leaves wishingBean null, while the envelope
            // fields are still set.
            if(wishingObj != null){
                WishingBean wishingBean = WishingBean.json2Bean(wishingObj);
                if(wishingBean != null){
                    detailBean.wishingBean = wishingBean;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detailBean;
    }


}
