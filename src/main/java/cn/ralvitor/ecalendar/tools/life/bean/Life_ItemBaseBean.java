/*
 * A list item bean whose public fields are filled from one JSON item by parserFromJson. Most
 * fields fall back to an empty string, zero or false when their key is missing. A null object
 * leaves every field untouched. The two-argument constructor presets only the two third-party
 * stats strings.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import org.json.JSONArray;
import org.json.JSONObject;

public class Life_ItemBaseBean {

    public int item_id = 0;

    public String title = "";

    public String pic_url = "";

    public String gdt_sdk = "";
    /**
     * json字段 sdk_type 数组的字符串形式
     */
    public String sdk_type = "";

    /**
     * Holds webview only until parserFromJson runs, which sets an empty string when action_type is
     * missing.
     */
    public String item_action_type = "webview";

    public String post_id = "";
    //点击的externalurl
    public String click_url = "";
    //简单文字描述
    public String desc = "";
    //下载地址
    public String download_url = "";
    //图标链接
    public String icon_url = "";
    /**
     * Read from the required_userid key.
     */
    public int requireUserid = 0;
    public int require_loc = 0;

    public String callbackData = "";

    //关联的广告对象
    public AdsBean theAdObject = null;

    public String sub_title;

    public String event_year = "";
    public boolean isMajor;

    public int promotion;

    public int subscribe_id = 0;
    public int subscribe_status = 0;

    public long gameTime;
    public String hostTeam;
    public String guestTeam;

    public String third_stats_view = "";
    public String third_stats_click = "";

    public String tag = "";

    public boolean is_fix_position = false;
    public int close_enable = 0;
    public int is_anchor = 0;

    public void parserFromJson(JSONObject json) {
        if (null != json) {
            try {
                item_id = json.optInt("item_id", 0);
                title = json.optString("title", "");
                pic_url = json.optString("pic_url", "");
                item_action_type = json.optString("action_type", "");
                gdt_sdk = json.optString("gdt_sdk", "");
                // Only a present key changes sdk_type: an array is stored as its JSON text, for
                // example [1,2] as the string [1,2], and a non-array value is stored as an empty
                // string.
                if (json.has("sdk_type")) {
                    JSONArray sdk_type_array = json.optJSONArray("sdk_type");
                    sdk_type = null == sdk_type_array ? "" : sdk_type_array.toString();
                }
                click_url = json.optString("click_url", "");
                requireUserid = json.optInt("required_userid", 0);
                require_loc = json.optInt("require_loc", 0);
                post_id = json.optString("post_id", "");
                desc = json.optString("desc", "");
                sub_title = json.optString("sub_title", "");
                download_url = json.optString("download_url", "");
                icon_url = json.optString("icon_url", "");
                event_year = json.optString("event_year", "");
                // optBoolean also accepts the strings true and false in any case; anything else
                // gives false, as it does for is_fix_position.
                isMajor = json.optBoolean("isMajor");
                callbackData = json.optString("callbackData", "");

                third_stats_view = json.optString("third_stats_view", "");
                third_stats_click = json.optString("third_stats_click", "");
                subscribe_id = json.optInt("subscribe_id");
                subscribe_status = json.optInt("subscribe_status");
                promotion = json.optInt("promotion");
                tag = json.optString("tag", "");
                // Missing gameTime gives 0, while hostTeam and guestTeam fall back to empty
                // strings rather than staying null.
                gameTime = json.optLong("gameTime");
                hostTeam = json.optString("hostTeam", "");
                guestTeam = json.optString("guestTeam", "");
                is_fix_position = json.optBoolean("is_fix_position");
                close_enable = json.optInt("close_enable");
                is_anchor = json.optInt("is_anchor");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Life_ItemBaseBean() {

    }

    /**
     * Used when only the third-party view and click stats strings are known; every other field
     * keeps its default.
     */
    public Life_ItemBaseBean(String third_stats_view, String third_stats_click) {
        this.third_stats_view = third_stats_view;
        this.third_stats_click = third_stats_click;
    }
}
