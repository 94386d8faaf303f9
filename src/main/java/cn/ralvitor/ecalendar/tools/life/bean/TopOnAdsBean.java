/*
 * Adapts a native ad from the ad SDK to the AdsBean methods used by feed items. The getters read
 * from the ad's material and fall back to an empty string, an empty list or null when the ad or
 * its material is missing. Clicks are not handled in onClicked; instead onExposured registers an
 * AdEventListener on the native ad, and that listener reports each click to the container view and
 * to an optional FeedAdClickListener.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import android.view.View;

import cn.ralvitor.ecalendar.tools.ETADCardView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ads.FeedAdClickListener;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.NativeAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopOnAdsBean extends AdsBean implements Serializable {
    /**
     * May be null; every method that uses it checks for null first.
     */
    private final NativeAd mNativeAd;

    public TopOnAdsBean(NativeAd ad) {
        mNativeAd = ad;
    }

    @Override
    public String getTitle() {
        String title = "";
        if (mNativeAd != null && mNativeAd.getAdMaterial() != null) {
            title = mNativeAd.getAdMaterial().getTitle();
        }
        return title;
    }

    @Override
    public String getIconUrl() {
        String iconUrl = "";
        if (mNativeAd != null && mNativeAd.getAdMaterial() != null) {
            iconUrl = mNativeAd.getAdMaterial().getIconImageUrl();
        }
        return iconUrl;
    }

    /**
     * Falls back to a new empty list, not null, when the ad or its material is missing.
     */
    @Override
    public List<String> getImageArray() {
        if (mNativeAd != null && mNativeAd.getAdMaterial() != null) {
            return mNativeAd.getAdMaterial().getImageUrlList();
        }
        return new ArrayList<>();
    }

    @Override
    public String getImgUrl() {
        String imgUrl = "";
        if (mNativeAd != null && mNativeAd.getAdMaterial() != null) {
            imgUrl = mNativeAd.getAdMaterial().getMainImageUrl();
        }
        return imgUrl;
    }

    @Override
    public String getDesc() {
        String desc = "";
        if (mNativeAd != null && mNativeAd.getAdMaterial() != null) {
            desc = mNativeAd.getAdMaterial().getDescriptionText();
        }
        return desc;
    }

    /**
     * Fixed type tag for this adapter, independent of the ad's contents.
     */
    @Override
    public String getAdType() {
        return "topon";
    }

    @Override
    public String getSourceIcon() {
        return "";
    }

    public String getVideoUrl() {
        String videoUrl = "";
        if (mNativeAd != null && mNativeAd.getAdMaterial() != null) {
            videoUrl = mNativeAd.getAdMaterial().getVideoUrl();
        }
        return videoUrl;
    }

    /**
     * Passes the given view to the material's getAdMediaView and returns the result, or null when
     * there is no ad or material.
     */
    public View getMediaView(View relativeLayout) {
        View mediaView = null;
        if (mNativeAd != null && mNativeAd.getAdMaterial() != null) {
            mediaView = mNativeAd.getAdMaterial().getAdMediaView(relativeLayout);
        }
        return mediaView;
    }

    public NativeAd getNativeAd() {
        return mNativeAd;
    }

    /**
     * True only when the ad's interaction type equals 1; a null ad counts as false.
     */
    @Override
    public boolean isAPP() {
        return mNativeAd != null && mNativeAd.getAdInteractionType() == 1;
    }

    /**
     * Left empty; clicks are handled by the listener registered in onExposured.
     */
    @Override
    public void onClicked(View container) {

    }

    /**
     * Registers a listener bound to this container with no feed click callback.
     */
    @Override
    public void onExposured(View container) {
        NativeAd nativeAd = getNativeAd();
        if (nativeAd != null) {
            nativeAd.setNativeEventListener(new AdEventListener(container, null));
        }
    }

    /**
     * Like the single-argument version, but clicks are also forwarded to listener, which may be
     * null; exceptions during registration are caught and printed.
     */
    public void onExposured(View container, FeedAdClickListener listener) {
        try {
            NativeAd nativeAd = getNativeAd();
            if (nativeAd != null) {
                nativeAd.setNativeEventListener(new AdEventListener(container, listener));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it holds no reference to the bean, only the container view and the optional click
     * listener.
     */
    private static class AdEventListener implements ATNativeEventExListener {
        private final View layout;
        private final FeedAdClickListener listener;

        public AdEventListener(View viewToClick, FeedAdClickListener listener) {
            this.layout = viewToClick;
            this.listener = listener;
        }

        /**
         * The impression, deeplink and video callbacks are left empty; only clicks are acted on.
         */
        @Override
        public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

        }

        @Override
        public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
            // Only ETADLayout and ETADCardView containers record the click through tongjiClick;
            // other view types skip that step, while the feed listener still runs when set.
            if (layout instanceof ETADLayout) {
                ((ETADLayout) layout).tongjiClick();
            } else if (layout instanceof ETADCardView) {
                ((ETADCardView) layout).tongjiClick();
            }
            if (listener != null) {
                listener.onFeedAdClick();
            }
        }

        @Override
        public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {

        }

        @Override
        public void onAdVideoStart(ATNativeAdView atNativeAdView) {

        }

        @Override
        public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

        }

        @Override
        public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {

        }
    }
}
