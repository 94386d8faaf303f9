package dorlalin.was.sdk.core.event;

import dorlalin.was.sdk.render.customview.InteractionType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * adx接口返回的一条广告：素材、曝光/点击上报地址、交互方式；ad_layout为4、5时是视频广告
 */
public class AdInfo {
    public int ad_layout;
    public String imgurl = "";
    public String videoUrl = "";
    public String interaction_type = "";
    public int price;
    public int exposure_time;
    public int left_exposure_time;
    public List<String> clicktrackurls = new ArrayList<>();
    public List<String> viewtrackurls = new ArrayList<>();
    public List<TrackEvent> deep_link_track_events = new ArrayList<>();
    public List<TrackEvent2> videoEventTrackings = new ArrayList<>();
    public VideoAdData kuaiMaVideoData;

    public void parseJson(JSONObject json) {
        ad_layout = json.optInt("ad_layout");
        imgurl = json.optString("imgurl");
        videoUrl = json.optString("videoUrl");
        interaction_type = json.optString("interaction_type");
        price = json.optInt("price");
        exposure_time = json.optInt("exposure_time");
        left_exposure_time = json.optInt("left_exposure_time", exposure_time);
        clicktrackurls = toStrings(json.optJSONArray("clicktrackurls"));
        viewtrackurls = toStrings(json.optJSONArray("viewtrackurls"));
        deep_link_track_events = TrackEvent.parseList(json.optJSONArray("deep_link_track_events"));
        for (TrackEvent trackEvent : TrackEvent.parseList(json.optJSONArray("videoEventTrackings"))) {
            TrackEvent2 te = new TrackEvent2();
            te.setEvent(trackEvent.event);
            te.setTrackUrl(trackEvent.url);
            videoEventTrackings.add(te);
        }
        JSONObject video = json.optJSONObject("kuaiMaVideoData");
        if (video != null) {
            kuaiMaVideoData = VideoAdData.parseJson(video);
        }
    }

    public boolean isVideo() {
        return ad_layout == 4 || ad_layout == 5;
    }

    /**
     * interaction_type为交互码(见InteractionType.code)，未知时按点击处理
     */
    public InteractionType getInteractionType() {
        for (InteractionType type : InteractionType.values()) {
            if (type.code.equals(interaction_type)) {
                return type;
            }
        }
        return InteractionType.CLICK;
    }

    private static List<String> toStrings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
