/*
 * Shows one native feed ad card on the weather page. handlePageShow picks the ad config by a page
 * key, tags the tracking layout and starts FeedAdLoader with this view as its listener.
 * onGetFeedAdSuccess makes the card visible and dispatches on the bean's class to one of four bind
 * methods. Each bind method fills the shared image, text, logo and tag views, and either reports
 * exposure or wires clicks. The card stays GONE until a success callback arrives, and close taps
 * and load success are passed out through the two listener interfaces.
 */
package cn.ralvitor.ecalendar.tools.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.ad.interaction.FeedAdLoader;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.GDTMediaAdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.KuaiMaAdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.TopOnAdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.TouTiaoAdsBean;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.weather.WeatherAdManager;
import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.logger.Logger;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气大卡广告
 */
public class WeatherBigAdLayout extends LinearLayout implements FeedAdLoader.FeedAdListener {
    /**
     * Built once in the constructor from the hosting Activity and reused by every handlePageShow
     * call.
     */
    private FeedAdLoader feedAdLoader;
    /**
     * Config for the current page key; null when WeatherAdManager has none, which also makes
     * tongjiView post nothing.
     */
    private AdDex24Bean weatherAd;
    private Context context;

    @BindView(R.id.ad_close_img)
    ImageView mAdCloseImg;

    @BindView(R.id.ad_img)
    ETNetworkImageView mAdImg;
    @BindView(R.id.ATNativeAdView)
    ATNativeAdView mATNativeAdView;

    @BindView(R.id.ad_media_view)
    MediaView mAdMediaView;

    @BindView(R.id.ad_logo_img)
    ETNetworkImageView mAdLogoImg;

    @BindView(R.id.ad_txt)
    TextView mAdTxt;

    /**
     * Tracking layout that holds the event data set in handlePageShow and receives exposure and
     * click reports; for most ad types it is also the clickable area.
     */
    @BindView(R.id.view_ad)
    ETADLayout mAdLayout;

    @BindView(R.id.ad_root_layout)
    NativeAdContainer mNativeAdContainer;

    @BindView(R.id.ad_tag_txt)
    TextView mAdTagTxt;

    /**
     * Holder for TopOn media; its children are replaced on each TopOn bind.
     */
    @BindView(R.id.media_content_layout)
    FrameLayout mMediaContentLayout;

    private String pageKey;
    /**
     * Set on the first success and never cleared, so a later failure cannot hide an ad that is
     * already shown.
     */
    private boolean feedAdLoaded;
    private AdLoadListener adLoadListener;

    private AdsCloseListener adsCloseListener = null;

    /**
     * Current TopOn ad; bindTopOnAd destroys the previous one before replacing it.
     */
    private NativeAd nativeAd;
    private ATNativePrepareInfo prepareInfo;
    private long exposureTime;

    public interface AdsCloseListener {
        void onAdsClose();
    }

    public interface AdLoadListener {
        void onAdLoadSuccess();
    }

    public WeatherBigAdLayout(Context context) {
        this(context, null);
    }


    public WeatherBigAdLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity because FeedAdLoader is built from a cast of it; any other
     * Context throws ClassCastException here. The three media views are sized to 67% of the screen
     * width, so 1080 px gives (int) 723.6 = 723 px. The casts require each of their parents in the
     * inflated layout to be a RelativeLayout. The card starts GONE until an ad loads.
     */
    public WeatherBigAdLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with attachToRoot true returns this view, so ButterKnife finds the bound
        // fields among this layout's own children.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_life_big_ad_layout, this, true));
        feedAdLoader = new FeedAdLoader((Activity) context);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAdImg.getLayoutParams();
        layoutParams.width = (int) (AppConstants.main_screenWidth * 1.0f * 0.67f);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mAdMediaView.getLayoutParams();
        layoutParams2.width = (int) (AppConstants.main_screenWidth * 1.0f * 0.67f);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) mMediaContentLayout.getLayoutParams();
        layoutParams3.width = (int) (AppConstants.main_screenWidth * 1.0f * 0.67f);
        setVisibility(GONE);
    }

    /**
     * When no config exists for the key, nothing is loaded and visibility is left as it was.
     * Otherwise the tracking layout gets the config id, the fixed value 13 and the anchor flag
     * before the load starts, and the listener is registered right after loadAd.
     */
    public void handlePageShow(String homeKey) {
        this.pageKey = homeKey;
        weatherAd = WeatherAdManager.getWeatherAdByKey(homeKey);
        if (weatherAd != null) {
            mAdLayout.setAdEventData(weatherAd.id, 13, weatherAd.is_anchor);
            feedAdLoader.loadAd(weatherAd);
            feedAdLoader.setAdListener(this);
        }
    }

    /**
     * Hides the card only when no ad has succeeded yet; after any success, a failure leaves the
     * shown ad in place.
     */
    @Override
    public void onGetFeedAdFailed(String code, String msg) {
        if (!feedAdLoaded) {
            setVisibility(GONE);
        }
    }

    /**
     * Visibility is set before the type dispatch. A bean of none of the four classes therefore
     * still shows the card with whatever its views already held, and adLoadListener is notified in
     * every case.
     */
    @Override
    public void onGetFeedAdSuccess(AdsBean adsBean) {
        feedAdLoaded = true;
        mNativeAdContainer.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        if (adsBean instanceof KuaiMaAdsBean) {
            bindKuaiMaAd((KuaiMaAdsBean) adsBean);
        } else if (adsBean instanceof TouTiaoAdsBean) {
            bindTouTiaoAd((TouTiaoAdsBean) adsBean);
        } else if (adsBean instanceof GDTMediaAdsBean) {
            bindGdtAd((GDTMediaAdsBean) adsBean);
        } else if (adsBean instanceof TopOnAdsBean) {
            bindTopOnAd((TopOnAdsBean) adsBean);
        }
        if (adLoadListener != null) {
            adLoadListener.onAdLoadSuccess();
        }
    }

    /**
     * The tracking layout's own click listener is removed and the layout is handed to the SDK as
     * the only clickable view. Clicks are then reported by the SDK and counted in onADClicked.
     * Video ads show the media view; other ads load the main image URL, falling back to the icon
     * URL when it is empty.
     */
    private void bindGdtAd(GDTMediaAdsBean adsBean) {
        if (adsBean != null) {
            Logger.d("bind gdt ad view is video: " + adsBean.isVideo());
            NativeUnifiedADData gdtMediaAd = adsBean.getGDTMediaAd();
            if (gdtMediaAd != null) {
                mAdLayout.setOnClickListener(null);
                List<View> clickableView = new ArrayList<>();
                clickableView.add(mAdLayout);
                gdtMediaAd.bindAdToView(context, mNativeAdContainer, new FrameLayout.LayoutParams(0, 0), clickableView);
                gdtMediaAd.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                    }

                    @Override
                    public void onADClicked() {
                        mAdLayout.tongjiClick();
                    }

                    @Override
                    public void onADError(AdError adError) {
                    }

                    @Override
                    public void onADStatusChanged() {
                    }
                });
            }
            if (adsBean.isVideo()) {
                mAdMediaView.setVisibility(VISIBLE);
                adsBean.bindMediaView(mAdMediaView);
            } else {
                mAdMediaView.setVisibility(GONE);
                if (!StringUtils.isEmptyOrNull(adsBean.getImgUrl())) {
                    ImageLoader.getInstance().load(context, mAdImg, adsBean.getImgUrl());
                } else {
                    ImageLoader.getInstance().load(context, mAdImg, adsBean.getIconUrl());
                }
            }
            mAdTxt.setText(adsBean.getDesc());
            mAdLogoImg.setImageResource(R.drawable.ad_logo_gdt);
            // App ads get the download label and all others get the generic ad tag; the other bind
            // methods use the same rule.
            mAdTagTxt.setText(adsBean.isAPP() ? R.string.button_down_title : R.string.ad_tag);
        }
    }


    /**
     * Uses the first entry of the image array, or the single image URL when the array is null or
     * empty. The logo comes from the source icon URL with a loading placeholder, or from a bundled
     * drawable when that URL is empty. Exposure is reported as soon as binding ends, and taps on
     * the tracking layout go to onKuaiMaAdClicked.
     */
    private void bindKuaiMaAd(final KuaiMaAdsBean adsBean) {
        if (adsBean != null) {
            List<String> imageArray = adsBean.getImageArray();
            if (imageArray != null && !imageArray.isEmpty()) {
                ImageLoader.getInstance().load(context, mAdImg, imageArray.get(0));
            } else {
                ImageLoader.getInstance().load(context, mAdImg, adsBean.getImgUrl());
            }
            mAdTxt.setText(adsBean.getDesc());

            if (StringUtils.isEmptyOrNull(adsBean.getSourceIcon())) {
                mAdLogoImg.setImageResource(R.drawable.ad_logo_km);
            } else {
                mAdLogoImg.setImageUrl(adsBean.getSourceIcon(), R.drawable.ad_image_loading);
            }
            // Stored on the tracking layout before exposure is reported through it.
            mAdLayout.adsBean = adsBean;
            mAdTagTxt.setText(adsBean.isAPP() ? R.string.button_down_title : R.string.ad_tag);
            adsBean.onExposured(mAdLayout);
            mAdLayout.setOnClickListener(v -> onKuaiMaAdClicked(adsBean, v));
        }
    }

    /**
     * A bean without a native ad is ignored. An earlier native ad is destroyed first, and
     * hasAttach records that; it later keeps the whole card out of the click list. The prepare
     * info is filled before renderAdContainer and prepare run. The close button's listener is
     * replaced here, so later close taps go through onCloseClicked instead of onViewClicked.
     */
    private void bindTopOnAd(TopOnAdsBean adsBean) {
        if (adsBean != null && adsBean.getNativeAd() != null) {
            boolean hasAttach = false;
            if (nativeAd != null) {
                hasAttach = true;
                nativeAd.destory();
            }
            nativeAd = adsBean.getNativeAd();
            prepareInfo = new ATNativePrepareExInfo();
            mAdLayout.setVisibility(VISIBLE);
            fillTopOnAdViews(adsBean, prepareInfo, hasAttach);
            nativeAd.renderAdContainer(mATNativeAdView, mAdLayout);
            nativeAd.prepare(mATNativeAdView, prepareInfo);
            // The exposure callback resets exposureTime to 0.
            adsBean.onExposured(mAdLayout, this::resetExposureTime);

            mAdCloseImg.setOnClickListener(this::onCloseClicked);
        }
    }

    /**
     * The description falls back to the title when empty. Media is chosen in order: the SDK's own
     * media view, then a VideoView for a non-empty video URL, then an ATNativeImageView loading
     * the image URL, which is the only case registered as main image. Each media child is
     * MATCH_PARENT wide and 141 dp (100 + 41) tall.
     */
    private void fillTopOnAdViews(TopOnAdsBean adsBean, ATNativePrepareInfo prepareInfo, boolean isNativeView) {
        mAdTxt.setText(StringUtils.isEmptyOrNull(adsBean.getDesc()) ? adsBean.getTitle() : adsBean.getDesc());
        mAdLogoImg.setVisibility(VISIBLE);

        int mediaHeight = CommonUtils.dip2px(context, 100 + 41);
        mAdTagTxt.setText(adsBean.isAPP() ? R.string.button_down_title : R.string.ad_tag);
        // Firm id 8 gets one logo; every other id, 28 included, gets the same second logo.
        if (adsBean.getNativeAd().getAdInfo().getNetworkFirmId() == 8) {
            mAdLogoImg.setImageResource(R.drawable.ad_logo_gdt);
        } else if (adsBean.getNativeAd().getAdInfo().getNetworkFirmId() == 28) {
            mAdLogoImg.setImageResource(R.drawable.big_card_ad_logo_kuaima);
        } else {
            mAdLogoImg.setImageResource(R.drawable.big_card_ad_logo_kuaima);
        }

        // Zero-sized params anchored at the bottom end are passed as the choice view layout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0, 0);
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        prepareInfo.setChoiceViewLayoutParams(layoutParams);
        prepareInfo.setDescView(mAdTxt);
        prepareInfo.setAdLogoView(mAdLogoImg);
        prepareInfo.setCtaView(mAdTagTxt);

        View currentMediaView = adsBean.getMediaView(mMediaContentLayout);
        // Clearing first drops the previous ad's media so that only the new child remains.
        mMediaContentLayout.removeAllViews();
        mMediaContentLayout.setVisibility(VISIBLE);
        if (currentMediaView != null) {
            // A view can have only one parent, and addView on a view that is still attached throws
            // IllegalStateException, so it is detached first.
            if (currentMediaView.getParent() != null) {
                ((ViewGroup) currentMediaView.getParent()).removeView(currentMediaView);
            }
            FrameLayout.LayoutParams mediaLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mediaHeight);
            mediaLayoutParam.gravity = Gravity.CENTER;
            currentMediaView.setLayoutParams(mediaLayoutParam);
            mMediaContentLayout.addView(currentMediaView, mediaLayoutParam);
        } else if (!StringUtils.isEmptyOrNull(adsBean.getVideoUrl())) {
            View videoView = createVideoView(context, adsBean.getVideoUrl());
            FrameLayout.LayoutParams mediaLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mediaHeight);
            mediaLayoutParam.gravity = Gravity.CENTER;
            videoView.setLayoutParams(mediaLayoutParam);
            mMediaContentLayout.addView(videoView, mediaLayoutParam);
        } else {
            ATNativeImageView bigImageAtNativeImageView = new ATNativeImageView(context);
            bigImageAtNativeImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            bigImageAtNativeImageView.setImage(adsBean.getImgUrl());
            FrameLayout.LayoutParams mediaLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mediaHeight);
            bigImageAtNativeImageView.setLayoutParams(mediaLayoutParam);
            mMediaContentLayout.addView(bigImageAtNativeImageView, mediaLayoutParam);
            prepareInfo.setMainImageView(bigImageAtNativeImageView);
        }

        // When an earlier ad was destroyed the list stays empty, leaving only the creative view
        // below clickable; on the first bind the whole card is clickable.
        List<View> views = new ArrayList<>();
        if (!isNativeView) {
            views.add(WeatherBigAdLayout.this);
        }
        prepareInfo.setClickViewList(views);

        // Always true here, since bindTopOnAd, the only caller, passes an ATNativePrepareExInfo;
        // the tag text becomes the creative click view.
        if (prepareInfo instanceof ATNativePrepareExInfo) {
            List<View> customClickViews = new ArrayList<>();
            customClickViews.add(mAdTagTxt);
            ATNativePrepareExInfo prepareExInfo = (ATNativePrepareExInfo) prepareInfo;
            prepareExInfo.setCreativeClickViewList(customClickViews);
        }
    }

    private void bindTouTiaoAd(final TouTiaoAdsBean adsBean) {
        if (adsBean != null) {
            ArrayList<String> imageArray = adsBean.getImageArray();
            if (imageArray != null && !imageArray.isEmpty()) {
                ImageLoader.getInstance().load(context, mAdImg, imageArray.get(0));
            } else {
                ImageLoader.getInstance().load(context, mAdImg, adsBean.getImgUrl());
            }
            mAdTxt.setText(adsBean.getDesc());
            mAdLogoImg.setImageResource(R.drawable.ad_logo_toutiao);
            mAdTagTxt.setText(adsBean.isAPP() ? R.string.button_down_title : R.string.ad_tag);
            adsBean.onExposured(mAdLayout);
        }
    }

    /**
     * Playback starts at once, before the view is added to any parent.
     */
    private View createVideoView(Context context, String videoUrl) {
        VideoView videoView = new VideoView(context);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setOnPreparedListener(mediaPlayer -> {

        });
        videoView.start();
        return videoView;
    }

    private void resetExposureTime() {
        exposureTime = 0;
    }

    /**
     * Wired through the binding class with a debounced listener. Exceptions from the close
     * listener are caught and printed, so a tap cannot crash the view.
     */
    @OnClick(R.id.ad_close_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ad_close_img:
                try {
                    if (adsCloseListener != null)
                        adsCloseListener.onAdsClose();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Lets the bean handle the click first, then records it on the tracking layout.
     */
    private void onKuaiMaAdClicked(KuaiMaAdsBean adsBean, View v) {
        adsBean.onClicked(v);
        mAdLayout.tongjiClick();
    }

    /**
     * Sends the same notification as onViewClicked, but a failure is only logged.
     */
    private void onCloseClicked(View view) {
        try {
            if (adsCloseListener != null) {
                adsCloseListener.onAdsClose();
            }
        } catch (Exception e) {
            Logger.e("ad close error");
        }
    }

    public void setAdLoadListener(AdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public void setOnAdsCloseListener(AdsCloseListener adsCloseListener) {
        this.adsCloseListener = adsCloseListener;
    }

    /**
     * The top margin is the status bar height plus 44 dp. After a 200 ms delay, the tracking
     * layout, that margin and the screen height are passed to ETADMapCache.
     */
    public void tongjiView() {
        final int topMargin = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44);
        if (weatherAd != null) {
            // new Handler() uses the calling thread's Looper, so this must be called on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ETADMapCache.viewAllETADLayouts(mAdLayout, topMargin, AppConstants.main_screenHeight);
                }
            }, 200);
        }
    }
}
