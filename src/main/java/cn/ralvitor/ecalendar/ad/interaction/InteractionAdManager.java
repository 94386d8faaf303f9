/*
 * Loads one full-screen video interstitial ad and decides, from stored display timestamps, whether
 * it may be shown. loadAd turns the config bean into a one-entry adList, and loadFirstAd requests
 * the head entry. Each load error removes that entry and retries with the next, until the list is
 * empty and the failure is reported. Once the video is cached it goes to the registered AdListener
 * through onAdRenderSuccess, or plays directly on the activity when no listener is set.
 * isInteractionAdCanShow and saveInteractionAdShow share per-id timestamp records that limit how
 * often the ad appears.
 */
package cn.ralvitor.ecalendar.ad.interaction;

import android.app.Activity;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.ad.AdInfo;
import cn.ralvitor.ecalendar.tools.life.ads.AdDisplay;
import cn.ralvitor.ecalendar.tools.life.ads.TouTiaoSdkHelper;
import cn.ralvitor.ecalendar.tools.life.bean.TTVideoInteractionAdBean;
import cn.ralvitor.logger.Logger;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.ArrayList;
import java.util.List;

public class InteractionAdManager {
    private final Activity activity;
    /**
     * Queue of ad sources still to try. The head is requested and failed entries are removed.
     * Replaced on each loadAd call.
     */
    private List<AdInfo> adList;
    /**
     * Set when a video loads and read when it is cached; null until the first load succeeds.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Optional. Every callback null-checks it, and while it is null a cached video is shown at
     * once instead of being reported.
     */
    private AdListener listener;

    public InteractionAdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Callbacks from the load and display path; only onAdClicked must be implemented.
     */
    public interface AdListener {
        default void onGetFeedAdFailed(String adSource, String errMsg) {
        }

        default void onAdExposed(AdDisplay ad) {
        }

        default void onAdRenderSuccess(AdDisplay ad) {
        }

        void onAdClicked();
    }

    /**
     * Forwards the show event as an exposure, wrapped with the source's sdkType, and a video-bar
     * click as onAdClicked. Close, completion and skip are ignored.
     */
    private void bindInteractionListener(final TTFullScreenVideoAd ad, AdInfo info) {
        if (ad == null) {
            return;
        }
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (null != listener) {
                    listener.onAdExposed(new TTVideoInteractionAdBean(ad, info.sdkType));
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (null != listener) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
    }

    /**
     * A null or empty list ends the chain with a localized failure message. Only a head entry
     * whose sdkType is "toutiao" starts a request; any other entry gets no request and no
     * callback.
     */
    private void loadFirstAd() {
        if (adList == null || adList.isEmpty()) {
            if (listener != null) {
                listener.onGetFeedAdFailed("", activity.getString(R.string.interaction_ad_failed));
            }
            return;
        }
        AdInfo adInfo = adList.get(0);
        if (adInfo != null && StringUtils.equals(adInfo.sdkType, "toutiao")) {
            requestToutiaoAd(adInfo);
        }
    }

    private void requestToutiaoAd(final AdInfo adInfo) {
        // Both widths are converted to dp, so the accepted express size is a square whose side is
        // the screen width less 80 px, expressed in dp.
        float expressViewWidth = CommonUtils.px2dip(activity, AppConstants.main_screenWidth) - CommonUtils.px2dip(activity, 80.0F);
        TouTiaoSdkHelper.get().createAdNative(activity).loadFullScreenVideoAd(
            new AdSlot.Builder().setCodeId(adInfo.adId)
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(expressViewWidth, expressViewWidth)
            .setImageAcceptedSize(690, 388)
            .build(), new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Drops this source and tries the next one, so with a single entry one error
                    // ends in onGetFeedAdFailed.
                    onAdFailed(adInfo);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    // The cached callback reads this field rather than its own argument, so it
                    // must be set here first.
                    fullScreenAd = ttFullScreenVideoAd;
                    bindInteractionListener(ttFullScreenVideoAd, adInfo);
                }

                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    // With a listener, the caller decides when to show the ad; without one, the ad
                    // plays immediately on the activity.
                    if (null != listener) {
                        if (fullScreenAd != null) {
                            listener.onAdRenderSuccess(new TTVideoInteractionAdBean(fullScreenAd, adInfo.sdkType));
                        }
                    } else {
                        if (fullScreenAd != null) {
                            fullScreenAd.showFullScreenVideoAd(activity);
                        }
                    }
                }
            });
    }

    private void onAdFailed(AdInfo adInfo) {
        try {
            if (adList != null && !adList.isEmpty()) {
                // The failed entry is removed before retrying; otherwise loadFirstAd would request
                // the same head entry again.
                this.adList.remove(adInfo);
            }
            loadFirstAd();
        } catch (Exception e) {
            // An exception while retrying is only logged, and no failure callback follows it.
            Logger.e(e.getMessage());
        }
    }

    public boolean isInteractionAdCanShow(AdDex24Bean bean) {
        if (bean == null) {
            return false;
        }
        // Zero means unset. The window then defaults to 24 hours in milliseconds (86,400,000) and
        // the view cap to one, and both defaults are written back into the bean.
        if (bean.limitHour == 0) {
            bean.limitHour = 24 * 60 * 60 * 1000;
        }
        if (bean.limitView == 0) {
            bean.limitView = 1;
        }
        CalendarDataManager calendarDataManager = CalendarDataManager.open(activity);
        ArrayList<Long> timestamps = calendarDataManager.getAllTimestamp4TargetID(bean.id);
        if (timestamps != null && !timestamps.isEmpty()) {
            // Only the first stored timestamp is compared with now. Once more than limitHour has
            // passed, all records for this id are deleted and the ad is allowed.
            long lastShowTime = timestamps.get(0);
            if (System.currentTimeMillis() - lastShowTime > bean.limitHour) {
                calendarDataManager.deleteTimestamp4TargetID(bean.id);
                return true;
            }
            // Inside the window the ad may show while fewer than limitView shows are recorded.
            // With the default cap of 1, a single record within 24 hours blocks it.
            return bean.limitView > timestamps.size();
        }
        return true;
    }

    public void loadAd(AdDex24Bean bean) {
        if (bean == null) {
            if (listener != null) {
                listener.onGetFeedAdFailed("", "");
            }
            return;
        }
        // Both adId and sdk_type must be present; otherwise the listener gets a failure with empty
        // strings and nothing is requested.
        if (!StringUtils.isEmptyOrNull(bean.adId) && !StringUtils.isEmptyOrNull(bean.sdk_type)) {
            Logger.d("Video Insert :\ntargetAdId=" + bean.adId + "\ntargetSdk=" + bean.sdk_type);
            adList = new ArrayList<>();
            if (!StringUtils.isEmptyOrNull(bean.sdk_type) && !StringUtils.isEmptyOrNull(bean.adId)) {
                adList.add(new AdInfo(bean.sdk_type, bean.adId));
            }
            loadFirstAd();
        } else {
            if (listener != null) {
                listener.onGetFeedAdFailed("", "");
            }
        }
    }

    public void saveInteractionAdShow(long targetId) {
        // An id of 0 is not recorded. The timestamp stored here is what isInteractionAdCanShow
        // counts for the same id.
        if (targetId == 0) {
            return;
        }
        CalendarDataManager calendarDataManager = CalendarDataManager.open(activity);
        calendarDataManager.insertOneSplashTimestamp(targetId, System.currentTimeMillis());
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
