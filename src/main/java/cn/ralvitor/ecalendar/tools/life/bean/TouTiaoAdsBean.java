/*
 * Adapts one feed ad from the openadsdk SDK to the AdsBean interface, so feed code can read its
 * title, description and image URLs without handling the SDK type. Each accessor queries the
 * wrapped TTFeedAd on every call; nothing is cached. The onExposured and onExposuredCard methods
 * register the shown view with the SDK and attach a listener that records clicks on the view's
 * layout and forwards them to an optional FeedAdClickListener. isAPP, isImageVertical and isVideo
 * classify the ad by its interaction type and image mode.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import android.view.View;
import android.view.ViewGroup;

import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.tools.ETADCardView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ads.FeedAdClickListener;
import cn.ralvitor.logger.Logger;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TouTiaoAdsBean extends AdsBean implements Serializable {
    /**
     * Only isImageVertical and isVideo check this for null; every other accessor calls it directly
     * and so needs a non-null ad.
     */
    private TTFeedAd ttFeedAd;
    private String adType;

    public TouTiaoAdsBean(TTFeedAd mttFeedAd) {
        ttFeedAd = mttFeedAd;
    }

    public TouTiaoAdsBean(TTFeedAd mttFeedAd, String ad_type) {
        ttFeedAd = mttFeedAd;
        adType = ad_type;
    }

    @Override
    public String getAdType() {
        // Falls back to "toutiao" when adType is null or empty by StringUtils.isEmptyOrNull; for
        // example, an instance from the one-argument constructor has a null adType and reports
        // "toutiao".
        if (!StringUtils.isEmptyOrNull(adType)) {
            return adType;
        } else {
            return "toutiao";
        }
    }

    @Override
    public String getDesc() {
        return ttFeedAd.getDescription();
    }

    @Override
    public String getIconUrl() {
        return ttFeedAd.getIcon().getImageUrl();
    }

    // Image mode 5 is a video ad: use its cover image instead of the image list
    @Override
    public String getImgUrl() {
        if (ttFeedAd.getImageMode() != 5) {
            // Returns the first image's URL; a null or empty list, like a video ad with no cover
            // image, falls through to return null.
            List<TTImage> icons = ttFeedAd.getImageList();
            if (icons != null && icons.size() > 0) {
                return icons.get(0).getImageUrl();
            }
        } else {
            TTImage image = ttFeedAd.getVideoCoverImage();
            if (image != null) {
                return image.getImageUrl();
            }
        }
        return null;
    }

    @Override
    public ArrayList<String> getImageArray() {
        ArrayList<String> list = new ArrayList<>();
        // Only mode 5 skips the image list, giving an empty list; mode 15, which isVideo also
        // counts as video, still copies image URLs here.
        if (ttFeedAd.getImageMode() != 5) {
            List<TTImage> icons = ttFeedAd.getImageList();

            // The null check sits in the loop condition, so a null image list yields an empty
            // result; the method never returns null.
            for (int i = 0; icons != null && i < icons.size(); i++) {
                list.add(icons.get(i).getImageUrl());
            }
        }
        return list;
    }

    @Override
    public String getTitle() {
        return ttFeedAd.getTitle();
    }

    @Override
    public String getSourceIcon() {
        return "";
    }

    @Override
    public TTFeedAd getTouTiaoAd() {
        return ttFeedAd;
    }

    @Override
    public void onExposured(View view) {
        try {
            // The same view is passed as container and as clickable view, so it must be both a
            // ViewGroup and an ETADLayout; if a cast fails, the catch only prints the exception
            // and the view stays unregistered, so its clicks are not counted.
            ttFeedAd.registerViewForInteraction((ViewGroup) view, view, new AdInteractionListener((ETADLayout) view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onExposured(View view, FeedAdClickListener listener) {
        try {
            // Same registration as the one-argument version, but the listener also forwards each
            // click to the given FeedAdClickListener.
            ttFeedAd.registerViewForInteraction((ViewGroup) view, view, new AdInteractionListener((ETADLayout) view, listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onExposuredCard(View view, FeedAdClickListener listener) {
        try {
            // Requires an ETADCardView; its listener counts only creative clicks.
            ttFeedAd.registerViewForInteraction((ViewGroup) view, view, new AdCardInteractionListener((ETADCardView) view,listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onExposured(View view, TTNativeAd.AdInteractionListener listener) {
        try {
            // Passes the caller's SDK listener straight through, so this class records no click
            // statistics.
            ttFeedAd.registerViewForInteraction((ViewGroup) view, view, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClicked(View view) {

    }

    /**
     * Inner class; both click callbacks record the click on the layout, then notify the optional
     * FeedAdClickListener, each step skipped when its reference is null.
     */
    private class AdInteractionListener implements TTNativeAd.AdInteractionListener {
        ETADLayout layout;
        FeedAdClickListener listener;

        public AdInteractionListener(ETADLayout layout, FeedAdClickListener listener) {
            this.layout = layout;
            this.listener = listener;
        }

        public AdInteractionListener(ETADLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onAdClicked(View view, TTNativeAd ad) {
            Logger.d("ttFeedAd onAdClicked");
            if (null != layout) {
                layout.tongjiClick();
            }
            if (null != listener) {
                listener.onFeedAdClick();
            }
        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ad) {
            Logger.d("ttFeedAd onAdCreativeClick");
            if (null != layout) {
                layout.tongjiClick();
            }
            if (null != listener) {
                listener.onFeedAdClick();
            }
        }

        @Override
        public void onAdShow(TTNativeAd ad) {
        }
    }

    /**
     * Unlike AdInteractionListener, onAdClicked does nothing here; only onAdCreativeClick records
     * the click and notifies the listener.
     */
    private static class AdCardInteractionListener implements TTNativeAd.AdInteractionListener {
        ETADCardView layout;
        FeedAdClickListener listener;

        public AdCardInteractionListener(ETADCardView layout, FeedAdClickListener listener) {
            this.layout = layout;
            this.listener = listener;
        }

        @Override
        public void onAdClicked(View view, TTNativeAd ad) {

        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ad) {
            layout.tongjiClick();
            if (null != listener) {
                listener.onFeedAdClick();
            }
        }

        @Override
        public void onAdShow(TTNativeAd ad) {
        }
    }

    // Interaction type 4 means the ad downloads an app
    @Override
    public boolean isAPP() {
        return ttFeedAd.getInteractionType() == 4;
    }

    // Image mode 16 is a vertical image
    public boolean isImageVertical() {
        // A missing ad counts as neither vertical nor video.
        if (ttFeedAd == null) {
            return false;
        } else if (ttFeedAd.getImageMode() == 16)
            return true;
        else return false;

    }

    // Image modes 5 and 15 are horizontal and vertical video
    public boolean isVideo() {
        if (ttFeedAd == null) {
            return false;
        } else if (ttFeedAd.getImageMode() == 5 || ttFeedAd.getImageMode() == 15)
            return true;
        else return false;

    }
}
