/*
 * Wraps one NativeUnifiedADData and exposes it as an AdsBean, plus the extra calls that media and
 * clickable views use. Text and image accessors read straight from the wrapped data, and getImgUrl
 * falls back to the first entry of the image list. onClicked and onExposured do nothing. Instead,
 * an onExposed overload binds the ad to a NativeAdContainer and registers an event listener. That
 * listener counts a click on the given layout and notifies an optional FeedAdClickListener. Video
 * content can be attached to a MediaView through bindMediaView, using the options from
 * getVideoOption.
 */
package cn.ralvitor.ecalendar.tools.life.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.ralvitor.ecalendar.tools.ETADCardView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ads.FeedAdClickListener;
import cn.ralvitor.logger.Logger;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GDTMediaAdsBean extends AdsBean {

    /**
     * Set once in the constructor. isVideo, bindMediaView and onExposed check it for null, but the
     * plain accessors dereference it directly.
     */
    private NativeUnifiedADData dataRef;

    public GDTMediaAdsBean(NativeUnifiedADData nativeUnifiedADData) {
        this.dataRef = nativeUnifiedADData;
    }

    @Nullable
    public static VideoOption getVideoOption() {
        // Builds a fresh VideoOption on every call, so each bindMediaView gets its own instance
        // with the same fixed settings.
        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayPolicy(1);
        builder.setAutoPlayMuted(true);// 自动播放时为静音
        builder.setDetailPageMuted(false);// 视频详情页播放时为非静音

        builder.setNeedCoverImage(true); // 控制封面的展示
        builder.setNeedProgressBar(true); // 控制进度条的展示
        builder.setEnableDetailPage(true);// 启用视频的点击跳转详情页的功能
        builder.setEnableUserControl(false); //点击是否暂停

        return builder.build();
    }

    @Override
    public NativeUnifiedADData getGDTMediaAd() {
        return dataRef;
    }

    @Override
    public String getIconUrl() {
        return dataRef.getIconUrl();
    }

    @Override
    public String getImgUrl() {
        // For example, an empty image URL with an image list of two URLs returns the first URL. An
        // empty URL with a null or empty list returns "".
        if (!TextUtils.isEmpty(dataRef.getImgUrl())) {
            return dataRef.getImgUrl();
        } else if (dataRef.getImgList() != null && dataRef.getImgList().size() > 0) {
            return dataRef.getImgList().get(0);
        }
        return "";
    }

    @Override
    public String getDesc() {
        return dataRef.getDesc();
    }

    @Override
    public String getTitle() {
        return dataRef.getTitle();
    }

    @Override
    public String getSourceIcon() {
        return "";
    }

    @Override
    public String getAdType() {
        return "gdt";
    }

    public boolean isVideo() {
        if (dataRef == null) return false;
        // Any pattern type other than 2 counts as non-video, and a bean with no wrapped ad is
        // never video.
        return dataRef.getAdPatternType() == 2;
    }

    @Override
    public ArrayList<String> getImageArray() {
        // Returns null rather than a list, unlike CardAdBean's empty list, so callers have to
        // check for null.
        return null;
    }

    @Override
    public boolean isAPP() {
        return dataRef.isAppAd();
    }

    @Override
    public void onClicked(View view) {

    }

    @Override
    public void onExposured(View view) {

    }

    /**
     * Does nothing when no ad is wrapped. Every media callback is left empty, so playback events
     * are not observed.
     */
    public void bindMediaView(MediaView mediaView) {
        if (dataRef == null) return;
        dataRef.bindMediaView(mediaView, getVideoOption(), new NativeADMediaListener() {
            @Override
            public void onVideoInit() {

            }

            @Override
            public void onVideoLoading() {

            }

            @Override
            public void onVideoReady() {

            }

            @Override
            public void onVideoLoaded(int duration) {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoResume() {

            }

            @Override
            public void onVideoCompleted() {

            }

            @Override
            public void onVideoError(AdError error) {

            }

            @Override
            public void onVideoStop() {

            }

            @Override
            public void onVideoClicked() {

            }

        });
    }

    public void onExposed(Context context, ETADLayout layout, NativeAdContainer adContainer, List<View> clickableViews) {
        // Same binding without a click listener, so clicks reach only the layout.
        onExposed(context, layout, adContainer, clickableViews, null);
    }

    public void onExposed(Context context, final ETADLayout layout, NativeAdContainer adContainer, List<View> clickableViews, FeedAdClickListener listener) {
        if (dataRef != null) {
            // Binds the ad into adContainer with zero-size layout params and makes the given views
            // the clickable ones. The listener set next receives the exposure and click events for
            // this binding.
            dataRef.bindAdToView(context, adContainer, new FrameLayout.LayoutParams(0, 0), clickableViews);
            dataRef.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    Logger.d("Gdt Feed exposed");
                }

                @Override
                public void onADClicked() {
                    // Each click is counted on the layout through tongjiClick when a layout is
                    // given. The optional listener is called whether or not a layout is given.
                    if (layout != null) {
                        layout.tongjiClick();
                        Logger.d("Gdt Feed click");
                    }
                    if (listener != null) {
                        listener.onFeedAdClick();
                    }
                }

                @Override
                public void onADError(AdError error) {

                }

                @Override
                public void onADStatusChanged() {

                }
            });
        }
    }

    /**
     * Same as the ETADLayout overload but for an ETADCardView, and without logging exposure or
     * clicks.
     */
    public void onExposed(Context context, final ETADCardView layout, NativeAdContainer adContainer, List<View> clickableViews, FeedAdClickListener listener) {
        if (dataRef != null) {
            dataRef.bindAdToView(context, adContainer, new FrameLayout.LayoutParams(0, 0), clickableViews);
            dataRef.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                }

                @Override
                public void onADClicked() {
                    if (layout != null) {
                        layout.tongjiClick();
                    }
                    if (listener != null) {
                        listener.onFeedAdClick();
                    }
                }

                @Override
                public void onADError(AdError error) {

                }

                @Override
                public void onADStatusChanged() {

                }
            });
        }
    }
}
