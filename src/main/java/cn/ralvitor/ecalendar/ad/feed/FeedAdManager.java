package cn.ralvitor.ecalendar.ad.feed;

import android.app.Activity;

import cn.ralvitor.ecalendar.ad.AdInfo;
import cn.ralvitor.ecalendar.bean.AdConfigBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.util.ScreenUtils;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ads.AdDisplay;
import cn.ralvitor.ecalendar.tools.life.ads.TouTiaoSdkHelper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.ArrayList;
import java.util.List;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * Tries ads in queue order, target then backup. A failed item is dropped through removeAd and the
 * next one is loaded. An empty queue reports failure.
 */
public class FeedAdManager {
    Activity activity;
    TTFullScreenVideoAd fullScreenAd;
    UnifiedInterstitialAD interstitialAd;
    private List<AdInfo> adQueue;
    AdListener listener;

    public FeedAdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * this method used to handle full screen ad
     *
     * @param adItem - item to request
     */
    private void loadFullScreenAd(AdInfo adItem) {
        // Square express size: the screen width less 80 px, with both terms passed through px2dip
        // so the subtraction is done in one unit.
        float width = CommonUtils.px2dip(activity, (float) AppConstants.main_screenWidth) - CommonUtils.px2dip(activity, 80f);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adItem.adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, width)
                .setImageAcceptedSize(690, 388)
                .build();
        TouTiaoSdkHelper.get().createAdNative(activity)
                .loadFullScreenVideoAd(slot, new TtFullScreenListener(this, adItem));
    }

    /**
     * this method will remove ad item from queue and load next ad item
     *
     * @param adItem - data
     */
    final void removeAd(AdInfo adItem) {
        // Exceptions are logged, not rethrown, so a failing removal cannot escape into the
        // caller's callback.
        try {
            if (adQueue != null && !adQueue.isEmpty()) {
                adQueue.remove(adItem);
            }
            // Runs even when the queue was already empty, so the listener then gets onAdFailed.
            loadNextAd();
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
    }

    /**
     * this method builds the ad queue from the config and loads the first ad
     *
     * @param response - ad config
     */
    public void loadAd(AdConfigBean response) {
        // A null config builds no queue and reports failure with an empty id and message.
        if (response == null) {
            if (listener != null)
                listener.onAdFailed("", "");
            return;
        }
        MLog.d("Feed :\ntargetAdId=" + response.targetAdId
                + "\ntargetSdk=" + response.targetSdk + "\nbackupAdId=" + response.backupAdId + "\nbackupSdk=" + response.backupSdk);
        // A fresh list replaces any queue left from an earlier load.
        adQueue = new ArrayList<>();
        //add target first
        if (!StringUtils.isEmptyOrNull(response.targetSdk) &&
                !StringUtils.isEmptyOrNull(response.targetAdId))
            adQueue.add(new AdInfo(response.targetSdk, response.targetAdId, response.targetAdType));

        // An entry needs both sdk and id. If neither pair is complete, loadNextAd reports
        // ad_get_failed.
        if (!StringUtils.isEmptyOrNull(response.backupSdk) &&
                !StringUtils.isEmptyOrNull(response.backupAdId))
            adQueue.add(new AdInfo(response.backupSdk, response.backupAdId, response.backupAdType));

        loadNextAd();
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * check ad queue is available if true, post request, else call on ad failed
     */
    private void loadNextAd() {
        if (adQueue == null || adQueue.isEmpty()) {
            if (listener != null)
                listener.onAdFailed("", activity.getString(R.string.ad_get_failed));
            return;
        }
        // The head is only read here. It leaves the queue through removeAd, which then loads the
        // next item.
        AdInfo adItem = adQueue.get(0);
        if(adItem == null)
            return;
        // Any sdk value other than these two fails over to the next item.
        if (StringUtils.isContentEqual(adItem.sdkType, "toutiao")) {
            if (adItem.isNewInteractAd()) {
                loadFullScreenAd(adItem);
            } else {
                loadInteractionAd(adItem);
            }
        } else if (StringUtils.isContentEqual(adItem.sdkType, "gdt")) {
            loadInterstitialAd(adItem);
        } else {
            removeAd(adItem);
        }
    }

    /**
     * this method used to load toutiao interaction express ad
     *
     * @param adItem - item to post ad request
     */
    private void loadInteractionAd(AdInfo adItem) {
        // Unlike the full-screen size, 40 dp is converted to px before subtracting, and the whole
        // result is then converted back.
        float widthPx = CommonUtils.px2dip(activity, ScreenUtils.getScreenWidth(activity) - CommonUtils.dip2px(activity, 40f));
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adItem.adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthPx, 0)
                .setImageAcceptedSize(690, 0)
                .build();
        TouTiaoSdkHelper.get().createAdNative(activity)
                .loadInteractionExpressAd(slot, new TtNativeExpressListener(this, adItem));
    }


    /**
     * this method will bind listener to full screen ad object
     *
     * @param ad     - full screen ad object
     * @param adItem - data
     */
    void bindFullScreenListener(TTFullScreenVideoAd ad, final AdInfo adItem) {
        if (ad != null && adItem != null) {
            ad.setFullScreenVideoAdInteractionListener(new TtFullScreenInteractionListener(this, ad, adItem));
        }
    }

    /**
     * this method will bind listener to native ad object
     *
     * @param expressAd - native ad object
     * @param adItem    - data
     */
    void bindExpressListener(TTNativeExpressAd expressAd, AdInfo adItem) {
        expressAd.setExpressInteractionListener(new TtInteractionListener(this, expressAd, adItem));
    }

    /**
     * this method used to load gdt ad
     *
     * @param adItem - item to request
     */
    private void loadInterstitialAd(AdInfo adItem) {
        // The previous interstitial is closed and destroyed first, so at most one is held.
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
            interstitialAd = null;
        }
        interstitialAd = new UnifiedInterstitialAD(activity, adItem.adId, new GdtInterstitialListener(this, adItem));
        setInterstitialVideoOption(interstitialAd);
        interstitialAd.loadAD();
    }

    private void setInterstitialVideoOption(UnifiedInterstitialAD inst) {
        inst.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(true) // 自动播放时为静音
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(true) // 视频详情页初始为静音
                .build()); // 设置视频策略
    }

    /**
     * this method checks the local show records against the config's interval and count
     *
     * @param data - ad config
     * @return - return true if show ad, else false
     */
    public boolean shouldShowAd(AdConfigBean data) {
        if (data == null)
            return false;
        // A zero interval becomes 86,400,000 ms (24 hours) and a zero count becomes 1. Both
        // defaults are written back into data.
        if (data.showInterval == 0)
            data.showInterval = 86400000L;
        if (data.maxShowCount == 0)
            data.maxShowCount = 1;
        CalendarDataManager manager = CalendarDataManager.open(activity);
        ArrayList<Long> times = manager.getAllTimestamp4TargetID(data.id);
        if (times != null && !times.isEmpty()) {
            // The interval is measured from the first element of the returned list.
            long firstTime = times.get(0);
            // Once the interval has passed, the records for data.id are cleared and the ad is
            // shown. Otherwise the ad shows only while there are fewer records than maxShowCount,
            // e.g. a max of 3 allows it with 2 records but not with 3.
            if (System.currentTimeMillis() - firstTime > data.showInterval) {
                manager.deleteTimestamp4TargetID(data.id);
                return true;
            }
            return data.maxShowCount > times.size();
        }
        // With no stored records, the ad is always allowed.
        return true;
    }

    /**
     * call this method to record the current time as a show time
     *
     * @param validTime - key of the record, ignored when 0
     */
    public void recordShowTime(long validTime) {
        // A zero key is ignored, so nothing is stored.
        if (validTime == 0)
            return;
        CalendarDataManager.open(activity).insertOneSplashTimestamp(validTime, System.currentTimeMillis());
    }

    /**
     * In both failure paths above, onAdFailed gets an empty adId.
     */
    public interface AdListener {
        void onAdLoaded(AdDisplay result);

        void onAdFailed(String adId, String message);

        void onAdShown(AdDisplay result);

        void onAdClicked();
    }
}
