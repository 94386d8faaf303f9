/*
 * Sends tracking pings for ad lifecycle events. Each public method takes the URL list for its
 * event from AdInfo or AdInfo2. It fills in placeholder macros where the event uses them and sends
 * each URL through trackAdEvent. trackAdEvent calls HttpHelper.track and only logs the result. A
 * null AdInfo2 and a null or empty list send nothing.
 */
package dorlalin.was.sdk.track;

import android.text.TextUtils;

import java.util.List;

import dorlalin.was.sdk.core.event.AdInfo;
import dorlalin.was.sdk.core.event.AdInfo2;
import dorlalin.was.sdk.core.event.TrackEvent;
import dorlalin.was.sdk.http.HttpHelper;
import cn.ralvitor.ecalendar.common.CodecUtil;
import dorlalin.was.sdk.util.WasLog;

public class TrackingUtil {
    private static String appKey;

    public static void init(String appKey) {
        TrackingUtil.appKey = appKey;
    }

    public static void trackAdDownloadStartEvent(AdInfo2 adInfo) {
        if (adInfo == null) {
            return;
        }
        // Each URL is sent as a separate request, in list order.
        if (adInfo.download_start_track_urls != null && adInfo.download_start_track_urls.size() > 0) {
            List<String> urlList = adInfo.download_start_track_urls;
            for (int i = 0; i < urlList.size(); i++) {
                trackAdEvent(urlList.get(i), "AdDownloadStart");
            }
        }
    }

    public static void trackAdDownloadSuccessEvent(AdInfo2 adInfo) {
        if (adInfo == null) {
            return;
        }
        if (adInfo.download_success_track_urls != null && adInfo.download_success_track_urls.size() > 0) {
            List<String> urlList = adInfo.download_success_track_urls;
            for (int i = 0; i < urlList.size(); i++) {
                trackAdEvent(urlList.get(i), "AdDownloadSuccess");
            }
        }
    }

    /**
     * event is used only in the log messages, and an empty URL is skipped without a log entry.
     */
    public static void trackAdEvent(String url, String event) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // No retry is made and nothing is returned to the caller. Success and failure are only
        // written to the debug log.
        HttpHelper.getInstance().track(url,
                response -> WasLog.debug("日志上报成功:\nEvent:" + event + "\n" + url + "\n" + response),
                error -> WasLog.debug("日志上报失败:\nEvent:" + event + "\n" + error.getMessage()));
    }

    public static void trackAdEvent(String url, String event, String param) {
    }


    public static void trackAdInstallStartEvent(AdInfo2 adInfo) {
        if (adInfo == null) {
            return;
        }
        if (adInfo.install_start_track_urls != null && adInfo.install_start_track_urls.size() > 0) {
            List<String> urlList = adInfo.install_start_track_urls;
            for (int i = 0; i < urlList.size(); i++) {
                trackAdEvent(urlList.get(i), "AdInstallStart");
            }
        }
    }

    public static void trackAdInstallSuccessEvent(AdInfo2 adInfo) {
        if (adInfo == null) {
            return;
        }
        if (adInfo.install_success_track_urls != null && adInfo.install_success_track_urls.size() > 0) {
            List<String> urlList = adInfo.install_success_track_urls;
            for (int i = 0; i < urlList.size(); i++) {
                // The event label only affects log text, so this value changes nothing about the
                // request.
                trackAdEvent(urlList.get(i), "AdInstallInstall");
            }
        }
    }

    public static void trackClickEvent(AdInfo adInfo, final long clickTime, final float clickDownX, final float clickDownY, final float clickUpX, final float clickUpY, int adType) {
        for (String url : adInfo.clicktrackurls) {
            // String.replace swaps every occurrence. Example: clickTime 12345 and clickDownX 120.5
            // turn "$TS" into "12345" and "$CLK_DOWN_X" into "120.5".
            url = url.replace("$TS", clickTime + "");
            url = url.replace("$CLK_DOWN_X", clickDownX + "");
            url = url.replace("$CLK_DOWN_Y", clickDownY + "");
            url = url.replace("$CLK_UP_X", clickUpX + "");
            url = url.replace("$CLK_UP_Y", clickUpY + "");
            // The price is turned into its decimal string, and that string's bytes are passed
            // through CodecUtil.encode before substitution.
            url = url.replace("$WL_PRICE$", "" + CodecUtil.encode(String.valueOf(adInfo.price).getBytes()));
            url = url.replace("$CLICK_TYPE", adType + "");

            trackAdEvent(url, "click");
        }
    }

    public static void trackDeepLinkEvent(AdInfo adInfo, String deepLinkFlag) {
        int adType = adInfo.ad_layout;
        boolean isVideo = adType == 4 || adType == 5; // 视频类广告
        // For ad_layout 4 or 5, events come from the first creative of the first ad in
        // kuaiMaVideoData. Any other layout uses adInfo.deep_link_track_events.
        List<TrackEvent> linkTrackEvents = isVideo ? adInfo.kuaiMaVideoData.ads.get(0).inline.creatives.get(0).linear.deep_link_track_events : adInfo.deep_link_track_events;

        for (TrackEvent trackEvent : linkTrackEvents) {
            // Only events whose name equals deepLinkFlag fire, and each match sends its own
            // request.
            if (TextUtils.equals(trackEvent.event, deepLinkFlag)) {
                trackAdEvent(trackEvent.url, "deepLink");
            }
        }
    }

    public static void trackExposedEvent(AdInfo adInfo) {
        // 已曝光时间 = 曝光时长 - 剩余曝光时长
        int columnTime = adInfo.exposure_time - adInfo.left_exposure_time;
        for (String url : adInfo.viewtrackurls) {
            // The timestamp is read again for each URL, so URLs in the same batch can carry
            // slightly different values.
            url = url.replace("$TS", System.currentTimeMillis() + "");
            url = url.replace("$WL_PRICE$", CodecUtil.encode(String.valueOf(adInfo.price).getBytes()));
            // Zero or negative elapsed time is sent as 0. Example: exposure_time 5 and
            // left_exposure_time 2 give "3", while left_exposure_time 7 gives "0".
            url = url.replace("$TIMES", columnTime <= 0 ? String.valueOf(0) : String.valueOf(columnTime));
            trackAdEvent(url, "exposed");
        }
    }
}
