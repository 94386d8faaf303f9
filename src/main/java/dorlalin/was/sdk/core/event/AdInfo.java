package dorlalin.was.sdk.core.event;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import dorlalin.was.sdk.render.customview.InteractionType;

/**
 * One ad of the ADX answer: what to show (image, or video for layouts 4 and 5), where a click
 * leads (deep link, else landing page), how the user may interact (slds, an InteractionType code)
 * and the URLs tracked on exposure, click and deep link.
 */
public class AdInfo {
    public String adid = "";
    public String imgurl = "";
    public String videoUrl = "";
    public String landing_url = "";
    public String deep_link = "";
    /** 交互方式 (InteractionType.code) */
    public String slds = "";
    public int ad_layout = 0;
    public int price = 0;
    /** 曝光时长、剩余曝光时长 (秒) */
    public int exposure_time = 0;
    public int left_exposure_time = 0;
    public List<String> viewtrackurls = new ArrayList<>();
    public List<String> clicktrackurls = new ArrayList<>();
    public List<TrackEvent> deep_link_track_events = new ArrayList<>();
    public List<TrackEvent2> videoEventTrackings = new ArrayList<>();
    public VideoAdData kuaiMaVideoData = null;

    public boolean isVideo() {
        return (ad_layout == 4 || ad_layout == 5) && !TextUtils.isEmpty(videoUrl);
    }

    /**
     * The type whose code is slds; plain click when slds names none.
     */
    public InteractionType getInteractionType() {
        for (InteractionType type : InteractionType.values()) {
            if (type.code.equals(slds)) {
                return type;
            }
        }
        return InteractionType.CLICK;
    }

    public void parseJson(JSONObject json) {
        adid = json.optString("adid");
        imgurl = json.optString("imgurl");
        videoUrl = json.optString("video_url");
        landing_url = json.optString("landing_url");
        deep_link = json.optString("deep_link");
        slds = json.optString("slds");
        ad_layout = json.optInt("ad_layout");
        price = json.optInt("price");
        exposure_time = json.optInt("exposure_time");
        left_exposure_time = json.optInt("left_exposure_time", exposure_time);
        viewtrackurls = parseStrings(json.optJSONArray("viewtrackurls"));
        clicktrackurls = parseStrings(json.optJSONArray("clicktrackurls"));
        deep_link_track_events = TrackEvent.parseList(json.optJSONArray("deep_link_track_events"));
        videoEventTrackings = new ArrayList<>();
        JSONArray trackings = json.optJSONArray("video_event_trackings");
        for (int i = 0; trackings != null && i < trackings.length(); i++) {
            JSONObject item = trackings.optJSONObject(i);
            if (item == null) continue;
            TrackEvent2 event = new TrackEvent2();
            event.setEvent(item.optString("event"));
            event.setTrackUrl(item.optString("track_url"));
            videoEventTrackings.add(event);
        }
        JSONObject video = json.optJSONObject("kuaima_video_data");
        kuaiMaVideoData = video == null ? null : VideoAdData.parse(video);
    }

    private static List<String> parseStrings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            String value = array.optString(i);
            if (!TextUtils.isEmpty(value)) {
                list.add(value);
            }
        }
        return list;
    }
}
