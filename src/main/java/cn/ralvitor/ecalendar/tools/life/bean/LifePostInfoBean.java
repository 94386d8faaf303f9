/*
 * Turns one post's JSON object into a LifePostInfoBean and keeps that object so later edits can be
 * written back into it. json2Bean copies the top-level fields and the nested user, cover, stats,
 * circle, share and ad blocks, and builds derived values such as the display text and the image
 * list. It returns null for a null object or an unsupported type. refreshObjectData and
 * updateAttentionStatus push changed like flags, counts, praise entries and follow status back
 * into the kept JSON. checkNewJump uses the parsed share block to decide whether a post that
 * shares a link is handled by opening a web view.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import android.app.Activity;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.LifeTimeMainBgBean;
import cn.ralvitor.ecalendar.bean.gson.FishActivityBeanExtend;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.DiscoveryHelper;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LifePostInfoBean {
    /**
     * The JSON the bean was parsed from, kept by reference; refreshObjectData and
     * updateAttentionStatus modify it in place, and it is null unless json2Bean or a caller sets
     * it.
     */
    public JSONObject object;
    public LifeShareJsonBean shareJsonBean;
    public int tid = 0;
    public String user_icon = "";
    public String user_nick = "";
    public String last_action_user_nick = "";
    public String last_action_user_icon = "";
    public String last_action = "";
    public String userKey = "";
    public int sex = -1;
    public String cover = "";
    public int cover_width = 0;
    public int cover_height = 0;
    public String content = "";
    public String title = "";
    public String summary = "";
    public int highlight = 0;
    public FishActivityBeanExtend acti = null;
    public ArrayList<CharSequence> content_text = null;
    public String share_link = "";
    public String go_out = "";
    public String time = "";
    public ArrayList<String> images = new ArrayList<>();
    public int is_liked = 0;
    public int is_unliked = 0;
    public int num_like = 0;
    public int num_unlike = 0;
    public int num_comment = 0;
    public int num_share;
    public int is_my_post = 0;
    public int gdt_display = 0;
    public int collectNum = 0;
    public int isCollect = 0;
    /**
     * PHOTO is the default only for beans built directly; json2Bean falls back to an empty type,
     * which it then rejects.
     */
    public String type = "PHOTO";
    public String callbackData = "";
    public int is_anchor = 0;
    public boolean isForbiden = false;
    public String content_model = "";
    public String circle_id = "";
    public String circle_name = "";
    public int is_city_circle;
    /**
     * Stays -1 when the post has no user object; json2Bean sets 0 when the user object lacks a
     * status key.
     */
    public int attention_status = -1;
    public boolean isVip = false;
    public boolean isDaren = false;
    public LifeTimeMainBgBean lifeTimeMainBgBean;

    /**
     * Raw create_time value, kept unformatted next to the formatted time field.
     */
    public long last_timeline;

    public static LifePostInfoBean json2Bean(JSONObject obj) {
        if (obj == null)
            return null;
        LifePostInfoBean bean = new LifePostInfoBean();
        bean.tid = obj.optInt("id", 0);
        bean.type = obj.optString("type", "");
        bean.title = obj.optString("title", "");
        bean.content = obj.optString("content", "");
        bean.summary = obj.optString("summary", "");

        // Only RTEXT, PHOTO and EXT_URL posts are kept; a missing type or, for example, VIDEO
        // gives null even though some fields were already read.
        if (!bean.type.equals("RTEXT") && !bean.type.equals("PHOTO") && !bean.type.equals("EXT_URL")) {
            return null;
        }
        JSONArray praiseArray = obj.optJSONArray("praise_list");
        if (praiseArray != null && praiseArray.length() > 0) {
            int praiseArrayLength = praiseArray.length();

            JSONObject jsonObject;
            // A malformed entry stops the loop, and the praise entries already added are kept.
            for (int i = 0; i < praiseArrayLength; i++) {
                try {
                    jsonObject = praiseArray.getJSONObject(i);
                    PraiseBean praiseBean = new PraiseBean();
                    praiseBean.JsonToBean(jsonObject);
                    bean.praiseList.add(praiseBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        JSONObject userObj = obj.optJSONObject("user");
        if (userObj != null) {
            bean.user_icon = userObj.optString("avatar", "");
            bean.user_nick = userObj.optString("nick", "");
            bean.userKey = userObj.optString("userKey", "");
            bean.sex = userObj.optInt("sex", -1);
            bean.last_action_user_nick = userObj.optString("last_user_nick", "");
            bean.last_action_user_icon = userObj.optString("last_user_avatar", "");
            bean.last_action = userObj.optString("last_user_tag", "");
            bean.attention_status = userObj.optInt("status");
            bean.isVip = userObj.optInt("vip_status", 0) == 1;
            bean.isDaren = userObj.optInt("expert_status", 0) == 1;
        }
        JSONObject coverObj = obj.optJSONObject("cover");
        if (coverObj != null) {
            bean.cover = coverObj.optString("url", "");
            bean.cover_width = coverObj.optInt("width");
            bean.cover_height = coverObj.optInt("height");
        }
        // attachment_address holds JSON text, parsed here for an img array of URLs; on a parse
        // error the URLs added so far stay in the list.
        String attachment_address = obj.optString("attachment_address", "");
        if (!TextUtils.isEmpty(attachment_address)) {
            try {
                JSONObject images = new JSONObject(attachment_address);
                JSONArray imgArray = images.optJSONArray("img");
                int imglength = imgArray == null ? 0 : imgArray.length();
                for (int i = 0; i < imglength; i++) {
                    bean.images.add(imgArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        String active_json = obj.optString("active_json", "");
        if (!TextUtils.isEmpty(active_json)) {
            Gson gson = new Gson();
            bean.acti = gson.fromJson(active_json, FishActivityBeanExtend.class);
        }
        bean.highlight = obj.optInt("highlight", 0);
        bean.share_link = obj.optString("share_link", "");
        bean.isForbiden = obj.optBoolean("isForbiden");
        bean.go_out = obj.optString("go_out", "");
        bean.is_liked = obj.optInt("is_like", 0);
        bean.is_unliked = obj.optInt("is_unlike", 0);
        long createTime = obj.optLong("create_time", 0);
        bean.last_timeline = createTime;
        bean.time = CommonUtils.formatTime(createTime);
        // Must follow the type, summary, content and go_out assignments, since getShowContent
        // picks its text by type and go_out is passed alongside it.
        bean.content_text = DiscoveryHelper.strToTagListAndUrl(bean.getShowContent(), bean.go_out, true);
        JSONObject statsObj = obj.optJSONObject("stats");
        if (statsObj != null) {
            bean.num_like = statsObj.optInt("like", 0);
            bean.num_unlike = statsObj.optInt("unlike", 0);
            bean.num_share = statsObj.optInt("share", 0);
            bean.num_comment = statsObj.optInt("comments", 0);
            bean.collectNum = statsObj.optInt("collectNum", 0);
            bean.isCollect = statsObj.optInt("isCollect", 0);
        }
        // For source_type 0 with no last_user_tag, the formatted creation time stands in as the
        // last action text.
        if (obj.optInt("source_type", -1) == 0 && TextUtils.isEmpty(bean.last_action)) {
            bean.last_action = CommonUtils.formatTime(createTime);
        }

        bean.is_my_post = obj.optInt("is_my_post", 0);
        // With no attachment images, the cover URL becomes the single image; this runs after both
        // have been parsed.
        if (bean.images.size() == 0 && !TextUtils.isEmpty(bean.cover)) {
            bean.images.add(bean.cover);
        }
        bean.gdt_display = obj.optInt("gdt_display", 0);
        bean.callbackData = obj.optString("callbackData", "");
        bean.is_anchor = obj.optInt("is_anchor");
        bean.content_model = obj.optString("content_model");
        JSONObject circleObj = obj.optJSONObject("circle");
        if (circleObj != null) {
            bean.circle_id = circleObj.optString("id", "");
            bean.circle_name = circleObj.optString("name", "");
            bean.is_city_circle = circleObj.optInt("is_city_circle");
        }
        bean.object = obj;
        JSONObject jj = obj.optJSONObject("share_json");
        if (null != jj) {
            bean.shareJsonBean = new LifeShareJsonBean();

            bean.shareJsonBean.json2Bean(jj);
        }
        // The ad background bean gets the post id and the comment and like counts copied in, so
        // the stats block must already be parsed above.
        JSONObject adsJson = obj.optJSONObject("ads");
        if (null != adsJson) {
            bean.lifeTimeMainBgBean = new LifeTimeMainBgBean();
            bean.lifeTimeMainBgBean.parseAdJson(adsJson);
            bean.lifeTimeMainBgBean.id = bean.tid;
            bean.lifeTimeMainBgBean.comments = bean.num_comment;
            bean.lifeTimeMainBgBean.like = bean.num_like;
            bean.lifeTimeMainBgBean.is_like = bean.is_liked;

        }
        return bean;
    }

    /**
     * Filled by json2Bean and written back by refreshObjectData; its initializer runs at
     * construction even though the field is declared after json2Bean.
     */
    public ArrayList<PraiseBean> praiseList = new ArrayList<>();

    /**
     * RTEXT posts show summary, PHOTO and EXT_URL posts show content, and any other type shows an
     * empty string.
     */
    public String getShowContent() {
        if (type.equals("RTEXT"))
            return summary;
        else if (type.equals("PHOTO"))
            return content;
        else if (type.equals("EXT_URL"))
            return content;
        return "";
    }

    /**
     * Returns the first non-empty of title and summary, else content, which may itself be empty.
     */
    public String getShowDesc() {
        if (!TextUtils.isEmpty(title))
            return title;
        else if (!TextUtils.isEmpty(summary))
            return summary;
        else
            return content;
    }

    /**
     * Writes the like flags, a fresh stats object and a praise_list rebuilt from praiseList into
     * the kept JSON; if object is null, the resulting NullPointerException is caught and printed
     * like any JSON error.
     */
    public void refreshObjectData() {
        try {
            object.put("is_like", is_liked);
            object.put("is_unlike", is_unliked);
            // stats is replaced as a whole, so any other keys the server sent inside it are
            // dropped.
            JSONObject stats = new JSONObject();
            stats.put("like", num_like);
            stats.put("unlike", num_unlike);
            stats.put("comments", num_comment);
            stats.put("collectNum", collectNum);
            stats.put("isCollect", isCollect);
            stats.put("share", num_share);
            object.put("stats", stats);
            PraiseBean bean;
            JSONArray array = new JSONArray();
            for (int i = 0; i < praiseList.size(); i++) {
                bean = praiseList.get(i);
                JSONObject obj = new JSONObject();
                obj.put("user_key", bean.user_key);
                obj.put("nick_name", bean.nick_name);
                obj.put("avatar", bean.avatar);
                obj.put("timestamp", bean.timestamp);
                array.put(obj);
            }
            object.put("praise_list", array);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShareFromNews() {
        // share_type must equal url, ignoring case; LifeShareJsonBean turns an empty share_type
        // into zhwnl, so only an explicit url matches.
        return shareJsonBean != null && LifeShareJsonBean.URL.equalsIgnoreCase(shareJsonBean.share_type);
    }

    /**
     * Returns true for every link share, even when checkIfSpecialUrl rejects the link and nothing
     * opens, so true means the post was handled here, not that a page opened; mBean must not be
     * null.
     */
    public static boolean checkNewJump(Activity activity, LifePostInfoBean mBean) {
        if (mBean.isShareFromNews()) {
            if (CommonUtils.checkIfSpecialUrl(activity, mBean.shareJsonBean.link)) {
                WebViewActivity.openWebView(activity, mBean.shareJsonBean.link);
            }
            return true;
        }
        return false;
    }

    /**
     * Changes the field and, when the kept JSON has a user object, its status key, which is where
     * json2Bean reads attention_status from; otherwise only the field changes.
     */
    public void updateAttentionStatus(int status) {
        attention_status = status;

        try {
            if (object != null) {
                JSONObject uObj = object.optJSONObject("user");
                if (uObj != null) {
                    uObj.put("status", status);
                    object.put("user", uObj);
                }
            }
        } catch (Exception e) {
            MLog.e(e);
        }
    }
}
