/*
 * Holds one wish as received from the server, together with state used only for display. json2Bean
 * fills it from a JSON object and picks a random card background; because it uses the opt getters,
 * missing keys leave 0 or empty strings. oldToNew later copies refreshed server values into an
 * existing instance, keeps that background and flags level changes.
 */
package cn.ralvitor.ecalendar.tools.astro.wishing;

import java.util.Random;

import org.json.JSONObject;

import cn.ralvitor.ecalendar.R;

public class WishingBean {
    public long id;
    public String desc = "";
    public String share_url = "";
    public long create_time;
    public int praise_num;
    public int current_level;
    public int total_exp;
    public int current_exp;
    public int is_praise;//是否赞过 0 未赞过 1 赞过
    public int new_praise_count;
    public int others_praise_num;//被他人赞次数
    public int health_state;

    public String content_model = "";


    public String user_group = "";
    public String nick = "";
    public String avatar = "";
    public String userKey = "";
    /**
     * Defaults to 1, but json2Bean overwrites it with the user object's value, which is 0 when
     * that object has no own key. The 1 stays only when there is no user object.
     */
    public int own = 1;
    public int color_type;


    /**
     * This is a drawable resource id, not a colour; json2Bean replaces the default with one of
     * three backgrounds.
     */
    public int wish_status_bg = R.drawable.bg_wishing_card_blue;
    /**
     * Only oldToNew sets this flag.
     */
    public boolean isLevelChange = false;
    public boolean isAddWish=false;

    public static WishingBean json2Bean(JSONObject wishingJson) {
        if (wishingJson == null) {
            return null;
        }
        WishingBean wishing = new WishingBean();
        wishing.id = wishingJson.optLong("id");
        wishing.desc = wishingJson.optString("desc");
        wishing.share_url = wishingJson.optString("share_url");
        wishing.create_time = wishingJson.optLong("create_time");
        wishing.praise_num = wishingJson.optInt("praise_num");
        wishing.is_praise = wishingJson.optInt("is_praise");
        wishing.health_state = wishingJson.optInt("health_state");
        wishing.current_level = wishingJson.optInt("current_level");
        wishing.total_exp = wishingJson.optInt("total_exp");
        wishing.current_exp = wishingJson.optInt("current_exp");
        wishing.content_model = wishingJson.optString("content_model");
        wishing.new_praise_count = wishingJson.optInt("new_praise_count");
        wishing.others_praise_num = wishingJson.optInt("others_praise_num");
        JSONObject propJson = wishingJson.optJSONObject("prop_data");
        if (propJson != null) {
            wishing.color_type = propJson.optInt("color_type");
        }
        JSONObject userJson = wishingJson.optJSONObject("user");
        if (userJson != null) {
            wishing.user_group = userJson.optString("user_group");
            wishing.nick = userJson.optString("nick");
            wishing.avatar = userJson.optString("avatar");
            wishing.userKey = userJson.optString("userKey");
            wishing.own = userJson.optInt("own");
        }
        Random random = new Random();
        // nextInt(3) yields 0, 1 or 2, and each maps to one background, so each parse may give a
        // different colour for the same wish.
        int index = random.nextInt(3);
        if (index == 0) {
            wishing.wish_status_bg = R.drawable.bg_wishing_card_purple;
        } else if (index == 1) {
            wishing.wish_status_bg = R.drawable.bg_wishing_card_blue;
        } else {
            wishing.wish_status_bg = R.drawable.bg_wishing_card_orange;
        }

        return wishing;
    }

    /**
     * Updates bean in place from newBean, so anything holding the old reference, such as a list
     * entry, sees the new data. wish_status_bg and isAddWish are not copied, which keeps the
     * card's colour.
     */
    public static void oldToNew(WishingBean bean,WishingBean newBean){
        bean.isLevelChange=false;
        // A level rise counts as a change, and so does a first praise at level 1. For example, old
        // praise_num 0 and new level 1 with praise_num 1 sets the flag even though the level
        // number did not grow.
        if(newBean.current_level==1&& newBean.praise_num>0&&bean.praise_num==0){
            bean.isLevelChange=true;
        }else if(newBean.current_level>bean.current_level){
            bean.isLevelChange=true;
        }
        bean.id=newBean.id;
        bean.desc=newBean.desc;
        bean.share_url=newBean.share_url;
        bean.create_time=newBean.create_time;
        bean.praise_num=newBean.praise_num;
        bean.is_praise=newBean.is_praise;
        bean.current_exp=newBean.current_exp;
        bean.health_state=newBean.health_state;
        bean.current_level=newBean.current_level;
        bean.total_exp=newBean.total_exp;
        bean.color_type=newBean.color_type;
        bean.user_group=newBean.user_group;
        bean.nick=newBean.nick;
        bean.avatar=newBean.avatar;
        bean.userKey=newBean.userKey;
        bean.own=newBean.own;
        bean.new_praise_count=newBean.new_praise_count;
        bean.others_praise_num=newBean.others_praise_num;
        bean.content_model=newBean.content_model;

    }
}
