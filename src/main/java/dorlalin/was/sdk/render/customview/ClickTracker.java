package dorlalin.was.sdk.render.customview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import dorlalin.was.sdk.core.event.AdInfo;
import dorlalin.was.sdk.track.TrackingUtil;
import dorlalin.was.sdk.util.WasLog;

/**
 * Reports what the user does with one splash ad: its exposure (once) and each click with the
 * touch coordinates, then opens the ad's target — its deep link when an app on the device takes
 * it, else its landing page.
 */
public class ClickTracker {
    /** deep link tracking events */
    public static final String DEEP_LINK_SUCCESS = "deeplink_success";
    public static final String DEEP_LINK_FAILED = "deeplink_failed";

    private Context context;
    private final AdInfo adInfo;
    private boolean exposed = false;
    private long clickTime;
    private float downX;
    private float downY;
    private float upX;
    private float upY;

    public ClickTracker(Context context, AdInfo adInfo) {
        this.context = context;
        this.adInfo = adInfo;
    }

    public void onExposed() {
        if (exposed || adInfo == null) {
            return;
        }
        exposed = true;
        TrackingUtil.trackExposedEvent(adInfo);
    }

    public void setClickTrackParas(long clickTime, float downX, float downY, float upX, float upY) {
        this.clickTime = clickTime;
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
    }

    /**
     * Tracks the click and, when asked to, opens the ad's target.
     *
     * @return true when the target was opened (the splash then closes)
     */
    public boolean onClicked(boolean openTarget) {
        if (adInfo == null || context == null) {
            return false;
        }
        TrackingUtil.trackClickEvent(adInfo, clickTime, downX, downY, upX, upY, adInfo.ad_layout);
        if (!openTarget) {
            return false;
        }
        if (!TextUtils.isEmpty(adInfo.deep_link)) {
            boolean opened = startView(adInfo.deep_link);
            trackDeepLink(opened ? DEEP_LINK_SUCCESS : DEEP_LINK_FAILED);
            if (opened) {
                return true;
            }
        }
        return !TextUtils.isEmpty(adInfo.landing_url) && startView(adInfo.landing_url);
    }

    public void onDestroy() {
        context = null;
    }

    private boolean startView(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            WasLog.error(e.getLocalizedMessage());
            return false;
        }
    }

    private void trackDeepLink(String flag) {
        try {
            TrackingUtil.trackDeepLinkEvent(adInfo, flag);
        } catch (Exception e) {
            // a video ad without its video data has no deep-link events
            WasLog.error(e.getLocalizedMessage());
        }
    }
}
