/*
 * Holds one feed item of the life section, filled from a server JSON object by parseFromJson. That
 * method keeps the source object for getJson and copies each known key into public fields, with
 * zero, empty-string or rcmd_tag_type 1 fallbacks where a key is absent. Nested arrays and objects
 * become the inner Video, ImgsAttr, TagItem and Notice holders, and the user_post value is handed
 * to a DetailsBean parser. The three-argument constructor builds a local item with action_type
 * "inner" without any JSON, and callers read and write the public fields directly.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.DetailsBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Life_ItemBean {
    /**
     * Values for lineType; parseFromJson never sets lineType, so it stays Type_Default unless a
     * caller assigns one.
     */
    public static final int Type_Default = 0;
    public static final int Type_Hot = 1;
    public static final int Type_Video = 2;
    public static final int Type_Friend_Read = 3;
    public int lineType = Type_Default;
    public long post_id = 0;

    public long item_id = 0;
    public long topic_id = 0; // 话题ID
    public int layout = 0;
    public String contact_scheme = "";
    public String finance_type = "";
    public String wake_up_link;
    public String third_stats_view = "";
    public String desc = "";
    public String pic_url = "";
    public String sub_title = "";
    public String title = "";
    public String action_type = "";
    public String third_stats_click = "";
    public String mark = "";
    public String click_url = "";
    public String f_number = "";
    public String gdt_sdk = "";
    public String sdk_type = "";
    public String share_link = ""; // 分享地址
    public String content_model = "";
    public String ad_id = "";
    public String pkg;
    public int is_anchor = 0;
    public int close_enable = 0;
    public int require_userid = 0;
    public int require_loc = 0;
    public int show_num = 0;
    public int is_download = 0;
    public int status = 0;
    /**
     * Counters and flags read from the nested stats object; they start at zero and keep their
     * prior values when stats is not an object.
     */
    public int like, unlike, share, comments, collect, is_like, is_collect;
    public int day, month;
    public boolean isVideo = false;
    public ArrayList<String> imgs = new ArrayList<>();
    public ArrayList<String> imgsH = new ArrayList<>();
    public ArrayList<Video> videos = new ArrayList<>();
    public Notice notice;
    public DetailsBean detailsBean;
    public long read_time;
    public int read_history;
    public ArrayList<ImgsAttr> imgsAttrs = new ArrayList<>();
    public String domain = "";
    public String author, more_url;
    public int has_collect;
    public String sourceName = ""; // 文章来源
    public String sourceIcon = ""; // 来源icon
    public String subject_name = ""; // 专题名字
    /**
     * The last non-null object given to parseFromJson, held by reference and returned by getJson;
     * null if the bean was never parsed, including when built with the three-argument constructor.
     */
    private JSONObject object;
    /**
     * Starts at 1, the same fallback parseFromJson uses when rcmd_tag_type is missing.
     */
    public int rcmd_tag_type = 1;
    public String rcmd_tag_text = "";
    public String rcmd_tag_color = "";
    public AdsBean theAdObject = null; // 广告对象
    public long nativeId = -1;
    public String date = "";

    public long coll_id;

    public boolean isShowLastReadTime = false; // 是否要显示上次阅读时间
    public boolean isShowPreferences = false;

    public ArrayList<TagItem> tagItems = new ArrayList<>();

    /**
     * Stays -1 unless the three-argument constructor sets it; parseFromJson does not touch it.
     */
    public int icon_id = -1;

    public String gift_id = "";
    public String gift_title = "";
    public String gift_btn_text = "";

    public int category_id = -1; // 专题id

    /**
     * Returns the stored reference itself, so edits made through it also change what later calls
     * see.
     */
    public JSONObject getJson() {
        return object;
    }

    /**
     * Does nothing for null input. Scalar fields are overwritten on every call, but imgs, imgsH,
     * videos, imgsAttrs and tagItems are cleared and refilled only when their key is present, so
     * parsing twice into one bean keeps old lists for keys the second object lacks. Any exception
     * is caught and printed, leaving the fields assigned before the failing step updated and the
     * rest at their prior values.
     */
    public void parseFromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                // Stored first, so getJson returns this object even if a later step throws.
                object = jsonObject;
                status = jsonObject.optInt("status", 0);
                post_id = jsonObject.optLong("post_id", 0);
                item_id = jsonObject.optLong("item_id", 0);
                topic_id = jsonObject.optLong("topic_id", 0);
                layout = jsonObject.optInt("layout", 0);
                close_enable = jsonObject.optInt("close_enable", 0);
                is_anchor = jsonObject.optInt("is_anchor", 0);
                require_userid = jsonObject.optInt("require_userid", 0);
                require_loc = jsonObject.optInt("require_loc", 0);
                show_num = jsonObject.optInt("show_num", 0);
                is_download = jsonObject.optInt("is_download", 0);
                third_stats_view = jsonObject.optString("third_stats_view", "");
                desc = jsonObject.optString("desc", "");
                content_model = jsonObject.optString("content_model", "");
                share_link = jsonObject.optString("share_link", "");
                pic_url = jsonObject.optString("pic_url", "");
                sub_title = jsonObject.optString("sub_title", "");
                title = jsonObject.optString("title", "");
                action_type = jsonObject.optString("action_type", "");
                finance_type = jsonObject.optString("finance_type", "");
                third_stats_click = jsonObject.optString("third_stats_click", "");
                mark = jsonObject.optString("mark", "");
                click_url = jsonObject.optString("click_url", "");
                f_number = jsonObject.optString("f_number", "");
                ad_id = jsonObject.optString("ad_id", "");
                gdt_sdk = jsonObject.optString("gdt_sdk", "");
                pkg = jsonObject.optString("pkg", "");
                wake_up_link = jsonObject.optString("wake_up_link", "");
                // sdk_type arrives as a JSON array and is flattened into one comma-joined string,
                // for example ["a","b","c"] becomes "a,b,c". If the key exists but its value is
                // not an array, sdk_type ends up empty; if the key is absent, sdk_type keeps its
                // prior value.
                if (jsonObject.has("sdk_type")) {
                    sdk_type = "";
                    JSONArray array = jsonObject.optJSONArray("sdk_type");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            sdk_type += array.optString(i, "");
                            // Adds a separator after every element except the last, so there is no
                            // trailing comma.
                            if (i != array.length() - 1) {
                                sdk_type += ",";
                            }
                        }
                    }
                }

                // When no gdt_sdk was given, the first sdk_type entry is moved into gdt_sdk and
                // removed from sdk_type: "a,b,c" gives gdt_sdk "a" and sdk_type "b,c", while a
                // single "a" gives gdt_sdk "a" and an empty sdk_type.
                if (TextUtils.isEmpty(gdt_sdk) && !TextUtils.isEmpty(sdk_type)) {
                    if (sdk_type.contains(",")) {
                        gdt_sdk = sdk_type.substring(0, sdk_type.indexOf(","));
                        sdk_type = sdk_type.substring(sdk_type.indexOf(",") + 1, sdk_type.length());
                    } else {
                        gdt_sdk = sdk_type;
                        sdk_type = "";
                    }
                }

                // Every entry is added in order as a string, so imgs matches the array's length
                // and order.
                if (jsonObject.has("imgs")) {
                    imgs.clear();
                    JSONArray array = jsonObject.optJSONArray("imgs");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            String img = array.optString(i, "");
                            imgs.add(img);
                        }
                    }
                }
                // Same handling as imgs, for the separate imgsH array.
                if (jsonObject.has("imgsH")) {
                    imgsH.clear();
                    JSONArray array = jsonObject.optJSONArray("imgsH");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            String img = array.optString(i, "");
                            imgsH.add(img);
                        }
                    }
                }

                rcmd_tag_type = jsonObject.optInt("rcmd_tag_type", 1);
                sourceName = jsonObject.optString("sourceName", "");
                sourceIcon = jsonObject.optString("sourceIcon", "");
                subject_name = jsonObject.optString("subject_name", "");

                rcmd_tag_text = jsonObject.optString("rcmd_tag_text", "");
                rcmd_tag_color = jsonObject.optString("rcmd_tag_color", "");

                // Videos sit under medias.videos; non-object entries are skipped, so the list can
                // be shorter than the array, and a missing videos key leaves the old list in
                // place.
                if (jsonObject.has("medias")) {
                    JSONObject jsonObject2 = jsonObject.optJSONObject("medias");
                    if (jsonObject2 != null) {
                        if (jsonObject2.has("videos")) {
                            videos.clear();
                            JSONArray array = jsonObject2.optJSONArray("videos");
                            if (array != null) {
                                for (int i = 0; i < array.length(); i++) {
                                    // This local object shadows the field of the same name, so the
                                    // stored item JSON is not replaced.
                                    JSONObject object = array.optJSONObject(i);
                                    if (object != null) {
                                        Video item = new Video();
                                        item.url = object.optString("url", "");
                                        item.time = object.optString("time", "");
                                        videos.add(item);
                                    }
                                }
                            }
                        }
                    }
                }

                // A new Notice is created whenever the key exists, even if its value is not an
                // object; in that case it keeps the Notice defaults of zero times and empty
                // strings.
                if (jsonObject.has("notice")) {
                    notice = new Notice();
                    JSONObject jsonObject2 = jsonObject.optJSONObject("notice");
                    if (jsonObject2 != null) {
                        notice.parseFromJson(jsonObject2);
                    }
                }

                // optString turns the user_post value into text, which DetailsBean parses itself;
                // a fresh DetailsBean replaces any earlier one whenever the key exists.
                if (jsonObject.has("user_post")) {
                    detailsBean = new DetailsBean();
                    detailsBean.parserTheResult(jsonObject.optString("user_post"));
                }

                read_time = jsonObject.optLong("read_time", 0);
                read_history = jsonObject.optInt("read_history", 0);

                // Stats are updated only when stats is an object; otherwise the counters keep
                // their prior values.
                if (jsonObject.optJSONObject("stats") != null) {
                    JSONObject statsJson = jsonObject.optJSONObject("stats");
                    comments = statsJson.optInt("comments", 0);
                    like = statsJson.optInt("like", 0);
                    is_like = statsJson.optInt("is_like", 0);
                    unlike = statsJson.optInt("unlike", 0);
                    collect = statsJson.optInt("collect", 0);
                    is_collect = statsJson.optInt("is_collect", 0);
                    share = statsJson.optInt("share", 0);
                }

                // Each object entry becomes an ImgsAttr holding type, url, width and height plus
                // their _s counterparts, each falling back to 0 or an empty string; non-object
                // entries are skipped.
                if (jsonObject.has("imgs_attr")) {
                    imgsAttrs.clear();
                    JSONArray array = jsonObject.optJSONArray("imgs_attr");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            if (object != null) {
                                ImgsAttr item = new ImgsAttr();
                                item.type = object.optInt("type", 0);
                                item.url = object.optString("url", "");
                                item.url_s = object.optString("url_s", "");
                                item.width = object.optInt("width", 0);
                                item.height = object.optInt("height", 0);
                                item.width_s = object.optInt("width_s", 0);
                                item.height_s = object.optInt("height_s", 0);
                                imgsAttrs.add(item);
                            }
                        }
                    }
                }

                domain = jsonObject.optString("domain", "");
                // optString with no fallback gives an empty string when the key is missing.
                author = jsonObject.optString("author");
                more_url = jsonObject.optString("more_url");
                has_collect = jsonObject.optInt("has_collect", 0);

                // Each object entry becomes a TagItem with 0 and an empty name as fallbacks;
                // isSelected stays false.
                if (jsonObject.has("tags")) {
                    tagItems.clear();
                    JSONArray array = jsonObject.optJSONArray("tags");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            if (object != null) {
                                TagItem item = new TagItem();
                                item.id = object.optInt("id", 0);
                                item.name = object.optString("name");
                                tagItems.add(item);
                            }
                        }
                    }
                }
                // Read with optInt and stored in the long field; a missing key gives 0.
                coll_id = jsonObject.optInt("coll_id");

                // Gift fields are overwritten only when gift is an object; each missing subkey
                // gives an empty string.
                JSONObject giftObject = jsonObject.optJSONObject("gift");
                if (giftObject != null) {
                    gift_id = giftObject.optString("id");
                    gift_title = giftObject.optString("title");
                    gift_btn_text = giftObject.optString("btn_text");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Non-static inner class, so each Notice needs an enclosing Life_ItemBean; its parseFromJson
     * overwrites every field with zero or empty-string fallbacks.
     */
    public class Notice {
        public long startTime, endTime;
        public int cycleWeek = 0;
        public String cycle = "", title = "", addr = "", advance = "", url = "", picurl = "", from = "";

        public void parseFromJson(JSONObject json) {
            if (json != null) {
                try {
                    startTime = json.optLong("startTime", 0);
                    endTime = json.optLong("endTime", 0);
                    cycleWeek = json.optInt("cycleWeek", 0);
                    cycle = json.optString("cycle", "");
                    title = json.optString("title", "");
                    addr = json.optString("addr", "");
                    advance = json.optString("advance", "");
                    url = json.optString("url", "");
                    picurl = json.optString("picurl", "");
                    from = json.optString("from", "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Non-static inner class holding the url and time strings read from one medias.videos entry.
     */
    public class Video {
        public String url = "", time = "";
    }

    /**
     * Static, so it can be created without an enclosing item; isSelected is never set by the
     * parser and is left to callers.
     */
    public static class TagItem {
        public String name = "";
        public int id = 0;
        public boolean isSelected = false;
    }

    /**
     * Non-static inner class filled from one imgs_attr entry, with _s fields kept beside the main
     * url, width and height.
     */
    public class ImgsAttr {
        public int type;
        public String url = "", url_s = "";
        public int width = 0, height = 0, width_s = 0, height_s = 0;
    }

    public Life_ItemBean() {

    }

    /**
     * Builds an item without JSON: action_type is fixed to "inner", getJson returns null, and
     * every other field keeps its declared default.
     */
    public Life_ItemBean(String click_url, int icon_id, String title) {
        this.action_type = "inner";
        this.click_url = click_url;
        this.title = title;
        this.icon_id = icon_id;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RcmdType {
    }
}
