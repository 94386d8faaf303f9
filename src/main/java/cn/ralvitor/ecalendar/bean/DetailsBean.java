/*
 * Turns a post-detail JSON response into public fields that callers read directly. The
 * single-argument parserTheResult overwrites nearly every field from one response. The
 * two-argument form merges several responses into one instance: scalar fields are filled only
 * while still at their defaults, some nested blocks replace earlier values whenever present, and
 * user fields follow a source priority kept in isDynamicUser. Both parsers wrap all their work in
 * one try, so a failure part way through leaves earlier fields updated and later ones as they
 * were.
 */
package cn.ralvitor.ecalendar.bean;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.bean.LifeShareJsonBean;
import cn.ralvitor.ecalendar.tools.life.bean.PraiseBean;
import cn.ralvitor.ecalendar.common.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * Instances are mutable and meant to be reused, because the two-argument parser depends on fields
 * left by earlier calls; a fresh instance starts the merge from the defaults below.
 */
public class DetailsBean {
    public long create_time;
    /**
     * The two-argument parser treats "PHOTO" like an empty value, so any later response can
     * replace it; both parsers also fall back to it when type is missing.
     */
    public String type = "PHOTO";
    public String ext_url = "";
    public int tid = 0;
    public String user_icon = "";
    public String user_id = "";
    public String user_nick = "";
    public String cover = "";
    public String content = "";
    public String summary = "";
    public String time = "";
    public String city = "";
    public String last_action_user_nick = "";
    public String last_action_user_icon = "";
    /**
     * Null until a response supplies a non-empty img array.
     */
    public String[] images = null;
    public String share_link = "";
    /**
     * Null until parsed; optString without a fallback stores "" for a missing key, and the merge
     * parser counts both null and "" as unset.
     */
    public String share_coin_link;
    public String go_out = "";
    public int coverWidth = 0;
    public int coverHeight = 0;
    public String userKey = "";
    public String title = "";
    public int is_show_time = 0;
    public int is_my_post = 0;
    public int is_liked = 0; // 是否喜欢
    public int is_unliked = 0;
    public int is_feedback = 0; // 是否有反馈
    public int num_like = 0; // 喜欢数量
    public int num_unlike = 0; // 不喜欢数量
    public int num_share, num_comment = 0;
    public int gdt_display = 0;
    public String gdt_sdk = "";
    public String sdk_type = "";
    public String alerts_array = "";
    public int is_city_circle = 0;
    public int isCollect = 0;
    public int businessType = 0;
    public String top_image = "";
    public String share_content = "";
    public String videoUrl = "";
    public String circle_id = "";
    public String circle_name = "";
    /**
     * Starts at -1, but the single-argument parser and the source 1 branch read status with a
     * fallback of 0, so a missing status becomes 0 there, while other sources give -1.
     */
    public int attention_status = -1;
    public PostsArticle article_ext;
    public String display_address = "";
    public int sex = -1;
    public String result;
    public boolean isVip = false;
    public boolean isDaRen = false;
    public LifeShareJsonBean shareJsonBean;

    public ArrayList<PraiseBean> zanList = new ArrayList<PraiseBean>(); // 点赞列表
    public boolean isDynamicUser = false;//用户信息是否来自source为1的解析，为true时不再被其它来源覆盖
    /**
     * Set only by the single-argument parser, from ads.startTime.
     */
    public long startTime = 0;
    public boolean video_tag = false;

    public void parserTheResult(String result) {
        try {
            // Malformed JSON throws here and is caught at the end, leaving every field unchanged.
            JSONObject JSON = new JSONObject(result);
            type = JSON.optString("type", "PHOTO");
            tid = JSON.optInt("id", 0);
            content = JSON.optString("content", "");
            share_link = JSON.optString("share_link", "");
            share_coin_link = JSON.optString("share_coin_link");
            go_out = JSON.optString("go_out", "");
            city = JSON.optString("city", "");
            display_address = JSON.optString("display_address", "");
            is_feedback = JSON.optInt("is_feedback", 0);
            title = JSON.optString("title");
            businessType = JSON.optInt("businessType");
            // attachment_address holds JSON encoded as a string, so it is parsed a second time;
            // its own try keeps a bad attachment from stopping the rest of this parse.
            String attachment = JSON.optString("attachment_address", "");
            if (!TextUtils.isEmpty(attachment)) {
                try {
                    JSONObject obj = new JSONObject(attachment);
                    JSONArray imgArr = obj.optJSONArray("img");
                    // images is replaced only by a non-empty array; an empty or missing img list
                    // keeps the previous images.
                    if (imgArr != null && imgArr.length() > 0) {
                        int length = imgArr.length();
                        images = new String[length];
                        for (int i = 0; i < length; i++) {
                            images[i] = imgArr.getString(i);
                            MLog.d(images[i]);
                        }
                    }
                } catch (Exception e) {
                }
            }
            create_time = JSON.optLong("create_time", 0);
            // time is derived even when create_time is missing, in which case it formats 0.
            time = CommonUtils.formatTime(create_time);
            JSONObject userObj = JSON.optJSONObject("user");
            if (userObj != null) {
                user_id = userObj.optString("uid", "");
                user_icon = userObj.optString("avatar", "");
                user_nick = userObj.optString("nick", "");
                last_action_user_nick = userObj.optString("last_user_nick", "");
                last_action_user_icon = userObj.optString("last_user_avatar", "");
                userKey = userObj.optString("userKey");
                attention_status = userObj.optInt("status");
                // Only a value of exactly 1 counts; 0, 2 or a missing key give false, and the same
                // rule applies to expert_status below.
                isVip = userObj.optInt("vip_status", 0) == 1;
                isDaRen = userObj.optInt("expert_status", 0) == 1;
            }
            // article_ext arrives as a nested string and is mapped to PostsArticle; with no such
            // key the earlier object is kept.
            String article = JSON.optString("article_ext");
            if (!StringUtils.isEmptyOrNull(article)) {
                article_ext = JsonUtils.jsonToObject(article, PostsArticle.class);
            }
            JSONArray zanJArr = JSON.optJSONArray("praise_list");
            // Cleared before refilling, so calling this parser twice never duplicates likes, and a
            // response without praise_list leaves the list empty.
            zanList.clear();
            if (zanJArr != null && zanJArr.length() > 0) {
                int length = zanJArr.length();
                for (int i = 0; i < length; i++) {
                    // getJSONObject throws when an entry is not an object, which aborts the
                    // remaining fields through the outer catch.
                    JSONObject zanObj = zanJArr.getJSONObject(i);
                    PraiseBean itoo = new PraiseBean();
                    itoo.JsonToBean(zanObj);
                    zanList.add(itoo);
                }
            }
            JSONObject coverObj = JSON.optJSONObject("cover");
            if (coverObj != null) {
                cover = coverObj.optString("url", "");
                coverWidth = coverObj.optInt("width", 0);
                coverHeight = coverObj.optInt("height", 0);
            }

            JSONObject circleObj = JSON.optJSONObject("circle");
            if (circleObj != null) {
                circle_id = circleObj.optString("id", "");
                circle_name = circleObj.optString("name", "");
                is_city_circle = circleObj.optInt("is_city_circle");
            }

            JSONObject ads = JSON.optJSONObject("ads");
            if (ads != null) {
                startTime = ads.optLong("startTime", 0);
            }

            is_liked = JSON.optInt("is_like", 0);
            is_unliked = JSON.optInt("is_unlike", 0);
            JSONObject obj = JSON.optJSONObject("stats");
            if (obj != null) {
                num_like = obj.optInt("like", 0);
                num_unlike = obj.optInt("unlike", 0);
                num_share = obj.optInt("share", 0);
                num_comment = obj.optInt("comments", 0);
            }

            is_my_post = JSON.optInt("is_my_post", 0);
            gdt_display = JSON.optInt("gdt_display", 0);
            // Runs only when sdk_type is present: the first entry goes to gdt_sdk and the rest are
            // joined into sdk_type. Example: ["a","b","c"] gives gdt_sdk "a" and sdk_type "b,c";
            // ["a"] gives sdk_type "". If the key holds a non-array, sdk_type is reset to "" and
            // gdt_sdk is left as it was.
            if (JSON.has("sdk_type")) {
                sdk_type = "";
                JSONArray array = JSON.optJSONArray("sdk_type");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        if (i == 0) {
                            gdt_sdk = array.optString(i, "");
                        } else {
                            sdk_type = sdk_type + array.optString(i, "");
                            // Skips the separator after the last entry, so the joined string has
                            // no trailing comma.
                            if (i != array.length() - 1)
                                sdk_type = sdk_type + ",";
                        }
                    }
                }
            }

            ext_url = JSON.optString("ext_url", "");
            is_show_time = JSON.optInt("is_show_time");
            alerts_array = JSON.optString("alerts_array", "");

            // share_content prefers a non-empty title; otherwise RTEXT posts use summary, which
            // this parser reads only on that branch, and other types use content.
            if (TextUtils.isEmpty(title)) {
                if (!TextUtils.isEmpty(title)) {
                    share_content = title;
                } else {
                    if (type.equals("RTEXT")) {
                        summary = JSON.optString("summary", "");
                        share_content = summary;
                    } else {
                        share_content = JSON.optString("content", "");
                    }
                }
            } else {
                share_content = title;
            }

            // extendJson is also a JSON string; if it fails to parse, the exception skips
            // share_json and video_tag below.
            String extendJson = JSON.optString("extendJson");
            if (!TextUtils.isEmpty(extendJson)) {
                JSONObject ej = new JSONObject(extendJson);
                JSONObject duobao_obj = ej.optJSONObject("duobao_extends");
                if (duobao_obj != null) {
                    top_image = duobao_obj.optString("top_image");
                }
                JSONObject medias = ej.optJSONObject("medias");
                if (medias != null) {
                    JSONArray videos = medias.optJSONArray("videos");
                    if (videos != null && videos.length() > 0) {
                        // Only the first video is looked at, and its isVideoFile value becomes
                        // videoUrl.
                        JSONObject videoObj = videos.optJSONObject(0);
                        if (videoObj.has("isVideoFile")) {
                            videoUrl = videoObj.optString("isVideoFile", "");
                        }
                    }
                }
            }

            JSONObject shareJson = JSON.optJSONObject("share_json");
            if (shareJson != null) {
                // A new LifeShareJsonBean replaces any earlier one whenever share_json is present;
                // otherwise the old one is kept.
                shareJsonBean = new LifeShareJsonBean();
                shareJsonBean.json2Bean(shareJson);
            }
            video_tag = JSON.optBoolean("video_tag",false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param source 为1时此处的用户信息优先，之后其它来源的解析不再覆盖
     */
    public void parserTheResult(int source, String result) {
        // Merges this response into the current state: most scalar fields are read only while
        // still empty, 0 or, for type, "PHOTO", so the first response that supplies a value wins.
        // images, cover, circle, stats, sdk_type, article_ext and share_json are overwritten
        // whenever present.
        try {
            JSONObject JSON = new JSONObject(result);
            if (TextUtils.isEmpty(type) || type.equals("PHOTO")) {
                type = JSON.optString("type", "PHOTO");
            }
            if (tid == 0) {
                tid = JSON.optInt("id", 0);
            }
            if (TextUtils.isEmpty(content)) {
                content = JSON.optString("content", "");
            }
            if (TextUtils.isEmpty(share_link)) {
                share_link = JSON.optString("share_link", "");
            }
            if (TextUtils.isEmpty(share_coin_link)) {
                share_coin_link = JSON.optString("share_coin_link");
            }
            if (TextUtils.isEmpty(go_out)) {
                go_out = JSON.optString("go_out", "");
            }
            if (TextUtils.isEmpty(city)) {
                city = JSON.optString("city", "");
            }
            if (TextUtils.isEmpty(display_address)) {
                display_address = JSON.optString("display_address", "");
            }
            // For int flags and counters 0 means unset, so a 0 from one response can be replaced
            // by a non-zero value from a later one, but not the other way round.
            if (is_feedback == 0) {
                is_feedback = JSON.optInt("is_feedback", 0);
            }
            if (TextUtils.isEmpty(title)) {
                title = JSON.optString("title");
            }
            if (businessType == 0) {
                businessType = JSON.optInt("businessType");
            }
            String attachment = JSON.optString("attachment_address", "");
            if (!TextUtils.isEmpty(attachment)) {
                // No inner try here, unlike the single-argument parser: malformed attachment JSON
                // jumps to the outer catch and skips every field after it.
                JSONObject obj = new JSONObject(attachment);
                JSONArray imgArr = obj.optJSONArray("img");
                if (imgArr != null && imgArr.length() > 0) {
                    int length = imgArr.length();
                    images = new String[length];
                    for (int i = 0; i < length; i++) {
                        images[i] = imgArr.getString(i);
                        MLog.d(images[i]);
                    }
                }
            }
            // create_time and time are filled together, and only while create_time is 0.
            if (create_time == 0) {
                create_time = JSON.optLong("create_time", 0);
                time = CommonUtils.formatTime(create_time);
            }
            JSONObject userObj = JSON.optJSONObject("user");
            if (userObj != null) {
                // This branch always overwrites and is the only place isDynamicUser becomes true;
                // no code in this class sets it back, so later calls on this instance skip the
                // other branch.
                if (source == 1) {//来源为1时用户信息优先级最高
                    user_id = userObj.optString("uid", "");
                    user_icon = userObj.optString("avatar", "");
                    user_nick = userObj.optString("nick", "");
                    last_action_user_nick = userObj.optString("last_user_nick", "");
                    last_action_user_icon = userObj.optString("last_user_avatar", "");
                    userKey = userObj.optString("userKey");
                    attention_status = userObj.optInt("status");
                    isVip = userObj.optInt("vip_status", 0) == 1;
                    isDaRen = userObj.optInt("expert_status", 0) == 1;
                    isDynamicUser = true;
                } else {
                    // Other sources overwrite each other's user fields freely until a source 1
                    // response has been parsed.
                    if (!isDynamicUser) {
                        user_id = userObj.optString("uid", "");
                        user_icon = userObj.optString("avatar", "");
                        user_nick = userObj.optString("nick", "");
                        last_action_user_nick = userObj.optString("last_user_nick", "");
                        last_action_user_icon = userObj.optString("last_user_avatar", "");
                        userKey = userObj.optString("userKey");
                        // status falls back to -1 here but to 0 in the source 1 branch, so a
                        // missing status gives different values depending on the source.
                        attention_status = userObj.optInt("status", -1);
                        isVip = userObj.optInt("vip_status", 0) == 1;
                        isDaRen = userObj.optInt("expert_status", 0) == 1;
                        isDynamicUser = false;
                    }
                }
            }
            String article = JSON.optString("article_ext");
            if (!StringUtils.isEmptyOrNull(article)) {
                article_ext = JsonUtils.jsonToObject(article, PostsArticle.class);
            }
            JSONArray zanJArr = JSON.optJSONArray("praise_list");
            // The list is cleared only when the new list is non-empty, so a response with an empty
            // or missing praise_list keeps the likes gathered so far.
            if (zanJArr != null && zanJArr.length() > 0) {
                zanList.clear();
                int length = zanJArr.length();
                for (int i = 0; i < length; i++) {
                    JSONObject zanObj = zanJArr.getJSONObject(i);
                    PraiseBean itoo = new PraiseBean();
                    itoo.JsonToBean(zanObj);
                    zanList.add(itoo);
                }
            }
            JSONObject coverObj = JSON.optJSONObject("cover");
            if (coverObj != null) {
                cover = coverObj.optString("url", "");
                coverWidth = coverObj.optInt("width", 0);
                coverHeight = coverObj.optInt("height", 0);
            }
            JSONObject circleObj = JSON.optJSONObject("circle");
            if (circleObj != null) {
                circle_id = circleObj.optString("id", "");
                circle_name = circleObj.optString("name", "");
                is_city_circle = circleObj.optInt("is_city_circle");
            }
            if (is_liked == 0) {
                is_liked = JSON.optInt("is_like", 0);
            }
            if (is_unliked == 0) {
                is_unliked = JSON.optInt("is_unlike", 0);
            }
            // Counters are replaced on every response that has stats, not only while they are 0.
            JSONObject obj = JSON.optJSONObject("stats");
            if (obj != null) {
                num_like = obj.optInt("like", 0);
                num_unlike = obj.optInt("unlike", 0);
                num_share = obj.optInt("share", 0);
                num_comment = obj.optInt("comments", 0);
            }
            if (is_my_post == 0) {
                is_my_post = JSON.optInt("is_my_post", 0);
            }
            if (gdt_display == 0) {
                gdt_display = JSON.optInt("gdt_display", 0);
            }
            if (JSON.has("sdk_type")) {
                sdk_type = "";
                JSONArray array = JSON.optJSONArray("sdk_type");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        if (i == 0) {
                            gdt_sdk = array.optString(i, "");
                        } else {
                            sdk_type = sdk_type + array.optString(i, "");
                            if (i != array.length() - 1)
                                sdk_type = sdk_type + ",";
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(ext_url)) {
                ext_url = JSON.optString("ext_url", "");
            }
            if (is_show_time == 0) {
                is_show_time = JSON.optInt("is_show_time");
            }
            if (TextUtils.isEmpty(alerts_array)) {
                alerts_array = JSON.optString("alerts_array", "");
            }
            // A non-empty title always becomes share_content. Without one, RTEXT posts take
            // summary, read only if still empty, and overwrite share_content; other types fill
            // share_content from content only while it is empty.
            if (TextUtils.isEmpty(title)) {
                if (type.equals("RTEXT")) {
                    if(TextUtils.isEmpty(summary)){
                        summary = JSON.optString("summary", "");
                    }
                    share_content = summary;
                } else {
                    if (TextUtils.isEmpty(share_content))
                        share_content = JSON.optString("content", "");
                }
            } else {
                share_content = title;
            }
            String extendJson = JSON.optString("extendJson");
            if (!TextUtils.isEmpty(extendJson)) {
                JSONObject ej = new JSONObject(extendJson);
                JSONObject duobao_obj = ej.optJSONObject("duobao_extends");
                if (duobao_obj != null) {
                    top_image = duobao_obj.optString("top_image");
                }
                JSONObject medias = ej.optJSONObject("medias");
                if (medias != null) {
                    JSONArray videos = medias.optJSONArray("videos");
                    if (videos != null && videos.length() > 0) {
                        JSONObject videoObj = videos.optJSONObject(0);
                        if (videoObj.has("isVideoFile")) {
                            videoUrl = videoObj.optString("isVideoFile", "");
                        }
                    }
                }
            }
            JSONObject shareJson = JSON.optJSONObject("share_json");
            if (shareJson != null) {
                shareJsonBean = new LifeShareJsonBean();
                shareJsonBean.json2Bean(shareJson);
            }
            // Once any response sets video_tag to true, it stays true.
            if(!video_tag){
                video_tag = JSON.optBoolean("video_tag",false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
