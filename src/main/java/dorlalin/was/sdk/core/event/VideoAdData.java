package dorlalin.was.sdk.core.event;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The video part of an ad as the ADX sends it: ads → inline → creatives → linear, where the linear
 * creative names the app's package and its deep-link tracking events.
 */
public class VideoAdData {
    public List<Ad> ads = new ArrayList<>();

    public static class Ad {
        public InLine inline = new InLine();
    }

    public static class InLine {
        public List<Creative> creatives = new ArrayList<>();
    }

    public static class Creative {
        public Linear linear = new Linear();
    }

    public static class Linear {
        public String package_name = "";
        public List<TrackEvent> deep_link_track_events = new ArrayList<>();
    }

    public static VideoAdData parse(JSONObject json) {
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
