package cn.ralvitor.ecalendar.tools.life.item;

import cn.ralvitor.ecalendar.bean.DetailsBean;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 信息流中的一条(文章/多图/提醒/广告), 由服务器 JSON 解析而来; 与 Life_ItemBean 读相同的 key.
 * viewType, remindId, ad 等为本地字段, 不从 JSON 读.
 */
public class LifeItem {
    public long id = 0; // item_id
    public long postId = 0; // post_id
    public int type = 0; // layout: 100/111/112 大图, 101 文章, 102 多图, 114 简单卡片, 116 广告
    public int viewType = 0; // 列表中使用的视图类型
    public String sdkType = ""; // action_type, 如 "gdt"
    public String source = ""; // sourceName, 来源名称
    public int deletable = 0; // close_enable, 0 不可删除
    public String title = "";
    public String url = ""; // click_url
    public ArrayList<String> imageUrls = new ArrayList<>(); // imgs
    public String viewStatsUrls = ""; // third_stats_view
    public String clickStatsUrls = ""; // third_stats_click
    public int adArgs = 0; // is_anchor
    public String statArgs = ""; // content_model
    public int downloadFlag = 0; // is_download
    public ArrayList<Life_ItemBean.TagItem> dislikeInfo = new ArrayList<>(); // tags, 不感兴趣的原因
    public long lastReadTime = 0; // read_time
    public boolean showLastRead = false;
    public boolean showPreferences = false;
    public String label = ""; // sub_title
    public String tagText = ""; // rcmd_tag_text
    public String tagColor = ""; // rcmd_tag_color
    public String subject = ""; // subject_name
    public int count = 0; // show_num
    public Notice notice;
    public DetailsBean detail; // user_post
    public String adUrl = ""; // gdt_sdk
    public String adChannel = ""; // sdk_type
    public String adExtra = ""; // ad_id
    public LifeAd ad; // 加载到的第三方广告
    public long remindId = -1; // 本地提醒 id, 未添加为 -1
    public boolean clicked = false;
    public int readCount = 0;
    // 其它调用处用的名字, 只在 parse 时与上面的字段一起赋值
    public long itemId = 0; // = id
    public int itemType = 0, adStyle = 0, contentType = 0; // = type
    public String adSource = ""; // = sdkType
    public String statsArgs = "", trackId = ""; // = statArgs
    public String adAppId = "", adPlaceId = ""; // = adUrl, adChannel
    private JSONObject json;

    /**
     * 提醒类条目的提醒信息.
     */
    public static class Notice {
        public long time; // startTime
        public long endDate; // endTime
        public int cycleWeek = 0;
        public String cycle = "", title = "", placeName = "", advance = "", url = "", picUrl = "", linkText = "";

        public void parse(JSONObject json) {
            time = json.optLong("startTime", 0);
            endDate = json.optLong("endTime", 0);
            cycleWeek = json.optInt("cycleWeek", 0);
            cycle = json.optString("cycle", "");
            title = json.optString("title", "");
            placeName = json.optString("addr", "");
            advance = json.optString("advance", "");
            url = json.optString("url", "");
            picUrl = json.optString("picurl", "");
            linkText = json.optString("from", "");
        }
    }

    /**
     * 一张图片的地址和尺寸(Gson 读写).
     */
    public static class LifeImageItem {
        public String url = "";
        public int width = 0;
        public int height = 0;
    }

    /**
     * json 为 null 时不变; 出错时已读到的字段保留.
     */
    public void parse(JSONObject obj) {
        if (obj == null) {
            return;
        }
        try {
            json = obj;
            id = obj.optLong("item_id", 0);
            postId = obj.optLong("post_id", 0);
            type = obj.optInt("layout", 0);
            sdkType = obj.optString("action_type", "");
            source = obj.optString("sourceName", "");
            deletable = obj.optInt("close_enable", 0);
            title = obj.optString("title", "");
            url = obj.optString("click_url", "");
            viewStatsUrls = obj.optString("third_stats_view", "");
            clickStatsUrls = obj.optString("third_stats_click", "");
            adArgs = obj.optInt("is_anchor", 0);
            statArgs = obj.optString("content_model", "");
            downloadFlag = obj.optInt("is_download", 0);
            lastReadTime = obj.optLong("read_time", 0);
            label = obj.optString("sub_title", "");
            tagText = obj.optString("rcmd_tag_text", "");
            tagColor = obj.optString("rcmd_tag_color", "");
            subject = obj.optString("subject_name", "");
            count = obj.optInt("show_num", 0);
            adUrl = obj.optString("gdt_sdk", "");
            adExtra = obj.optString("ad_id", "");
            // sdk_type 为数组, 以逗号连接; 没有 gdt_sdk 时取第一个作为 gdt_sdk
            JSONArray sdkArray = obj.optJSONArray("sdk_type");
            if (sdkArray != null) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < sdkArray.length(); i++) {
                    if (i > 0) {
                        sb.append(",");
                    }
                    sb.append(sdkArray.optString(i, ""));
                }
                adChannel = sb.toString();
            }
            if (adUrl.length() == 0 && adChannel.length() > 0) {
                int comma = adChannel.indexOf(",");
                if (comma >= 0) {
                    adUrl = adChannel.substring(0, comma);
                    adChannel = adChannel.substring(comma + 1);
                } else {
                    adUrl = adChannel;
                    adChannel = "";
                }
            }
            JSONArray imgs = obj.optJSONArray("imgs");
            if (imgs != null) {
                imageUrls.clear();
                for (int i = 0; i < imgs.length(); i++) {
                    imageUrls.add(imgs.optString(i, ""));
                }
            }
            JSONArray tags = obj.optJSONArray("tags");
            if (tags != null) {
                dislikeInfo.clear();
                for (int i = 0; i < tags.length(); i++) {
                    JSONObject tag = tags.optJSONObject(i);
                    if (tag != null) {
                        Life_ItemBean.TagItem item = new Life_ItemBean.TagItem();
                        item.id = tag.optInt("id", 0);
                        item.name = tag.optString("name");
                        dislikeInfo.add(item);
                    }
                }
            }
            JSONObject noticeJson = obj.optJSONObject("notice");
            if (noticeJson != null) {
                notice = new Notice();
                notice.parse(noticeJson);
            }
            if (obj.has("user_post")) {
                detail = new DetailsBean();
                detail.parserTheResult(obj.optString("user_post"));
            }
            itemId = id;
            itemType = adStyle = contentType = type;
            adSource = sdkType;
            statsArgs = trackId = statArgs;
            adAppId = adUrl;
            adPlaceId = adChannel;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回解析时的 JSON(未解析时为空对象).
     */
    public JSONObject toJson() {
        return json != null ? json : new JSONObject();
    }
}
