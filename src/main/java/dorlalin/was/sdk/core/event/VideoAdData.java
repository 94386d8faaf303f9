package dorlalin.was.sdk.core.event;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 快马视频广告数据：ads -> inline -> creatives -> linear(下载包名、深度链接埋点)
 */
public class VideoAdData {
    public List<Ad> ads = new ArrayList<>();

    public static class Ad {
        public Inline inline = new Inline();
    }

    public static class Inline {
        public List<Creative> creatives = new ArrayList<>();
    }

    public static class Creative {
        public Linear linear = new Linear();
    }

    public static class Linear {
        public String package_name = "";
        public List<TrackEvent> deep_link_track_events = new ArrayList<>();
    }

    public static VideoAdData parseJson(JSONObject json) {
        VideoAdData data = new VideoAdData();
        JSONArray ads = json.optJSONArray("ads");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject adJson = ads.optJSONObject(i);
            if (adJson == null) continue;
            Ad ad = new Ad();
            JSONObject inlineJson = adJson.optJSONObject("inline");
            JSONArray creatives = inlineJson == null ? null : inlineJson.optJSONArray("creatives");
            for (int j = 0; creatives != null && j < creatives.length(); j++) {
                JSONObject creativeJson = creatives.optJSONObject(j);
                if (creativeJson == null) continue;
                Creative creative = new Creative();
                JSONObject linearJson = creativeJson.optJSONObject("linear");
                if (linearJson != null) {
                    creative.linear.package_name = linearJson.optString("package_name");
                    creative.linear.deep_link_track_events = TrackEvent.parseList(linearJson.optJSONArray("deep_link_track_events"));
                }
                ad.inline.creatives.add(creative);
            }
            data.ads.add(ad);
        }
        return data;
    }
}
