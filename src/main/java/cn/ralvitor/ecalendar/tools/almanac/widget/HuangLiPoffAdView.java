/*
 * Shows one advertisement slot for an almanac page, either a self-served "poff" card or a feed ad
 * from one of several ad networks. The view starts hidden, and a caller drives it through
 * handlePoffAdShow, which parses cached ad data and shows the first poff item if there is one.
 * Otherwise it falls back to handleShowAllianceAd, which asks a FeedAdLoader for a feed ad. The
 * loader answers through the FeedAdListener callbacks, which pick a bind method by the bean's
 * runtime type. Attach and detach callbacks register the listener, release the native ad and
 * reload it later, and tongjiView reports visibility shortly after each ad is shown.
 */
package cn.ralvitor.ecalendar.tools.almanac.widget;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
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
import cn.ralvitor.image.ImageLoader;
import cn.psea.sdk.PeacockManager;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own FeedAdListener and attach-state listener, so load results and the native ad's
 * lifetime follow this view's attachment to a window.
 */
public class HuangLiPoffAdView extends LinearLayout implements FeedAdLoader.FeedAdListener, View.OnAttachStateChangeListener {

    @BindView(R.id.tv_ad_hint_onepic)
    TextView mTvAdHintOnePic;
    @BindView(R.id.ad_layout)
    ETADLayout mAdLayout;
    @BindView(R.id.tv_onePic_ad_title)
    TextView mTvOnePicAdTitle;
    @BindView(R.id.ad_onePic_img)
    ETNetworkImageView mAdOnePicImg;
    @BindView(R.id.ad_logo_onePic_img)
    ETNetworkImageView mAdLogoOnePicImg;

    @BindView(R.id.tv_threePic_ad_title)
    TextView mTvThreePicAdTitle;
    @BindView(R.id.et_img1)
    ETNetworkImageView mEtImg1;
    @BindView(R.id.et_img2)
    ETNetworkImageView mEtImg2;
    @BindView(R.id.et_img3)
    ETNetworkImageView mEtImg3;
    @BindView(R.id.ad_logo_threePic_img)
    ETNetworkImageView mAdLogoThreePicImg;
    @BindView(R.id.ll_three_pic_parent)
    LinearLayout mLlThreePicParent;
    @BindView(R.id.tv_hintThreeTag)
    TextView mTvHintThreeTag;

    @BindView(R.id.native_ad_container)
    NativeAdContainer mNativeAdContainer;
    @BindView(R.id.ad_one_pic_close_img)
    ImageView mAdCloseOnePicImg;
    @BindView(R.id.cl_like_parent)
    ConstraintLayout mClPoffParent;
    @BindView(R.id.img_poff_img)
    ETNetworkImageView mAdPoffImg;
    @BindView(R.id.tv_poff_title)
    TextView mTvPoffTitle;
    @BindView(R.id.tv_poff_subtitle)
    TextView mAdPoffSubTitle;

    @BindView(R.id.cl_one_pic_parent)
    ConstraintLayout mClOnePicParent;
    @BindView(R.id.fl_media_content)
    FrameLayout mMediaContentLayout;

    @BindView(R.id.atnatv)
    ATNativeAdView mATNativeAdView;

    /**
     * The TopOn native ad now shown; it is destroyed before being replaced and on detach, where it
     * is set to null.
     */
    private NativeAd nativeAd;
    private ATNativePrepareInfo prepareInfo;

    Context context;
    private FeedAdLoader adLoader;
    /**
     * Set by the first successful feed load and never cleared, so a later failure does not hide an
     * ad that is already shown.
     */
    private boolean feedAdLoaded = false;
    /**
     * Only ever reset to 0 here, by the exposure callback of a TopOn ad.
     */
    private long exposureTime;
    private PeacockManager peacockManager;
    /**
     * Parsed poff data, kept after the first non-null parse so later handlePoffAdShow calls do not
     * parse again.
     */
    private AdDex24ListBean adBeanList;
    /**
     * The ad item in use, shared by the poff path, the alliance path, the visibility report and
     * the reload after reattach.
     */
    AdDex24Bean currentAdBean;

    /**
     * Together with poffDismissed, lets handlePoffAdShow skip work while a poff card is already on
     * screen.
     */
    private boolean poffShown = false;

    private boolean poffDismissed = false;

    /**
     * Set on detach when a native ad was destroyed, so the next attach knows to load currentAdBean
     * again.
     */
    private boolean nativeAdReleased = false;


    public HuangLiPoffAdView(Context context) {
        this(context, null);
    }

    public HuangLiPoffAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity because of the cast passed to FeedAdLoader; any other
     * context throws ClassCastException here.
     */
    public HuangLiPoffAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflates the layout as children of this view, then binds the annotated fields to those
        // children.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.item_ad_container, this, true));
        adLoader = new FeedAdLoader((Activity) context);
        // Stays hidden until either path has something to show.
        setVisibility(GONE);
        addOnAttachStateChangeListener(this);
    }


    /**
     * Chooses a layout by image count: fewer than three images uses the one-picture layout, and
     * three or more uses the three-picture layout, which ignores any images past the third.
     */
    private void bindGdtMediaAd(GDTMediaAdsBean ad) {
        if (ad == null) {
            return;
        }

        List<String> imgList = ad.getImageArray();
        if (imgList == null || imgList.size() < 3) {
            mClOnePicParent.setVisibility(View.VISIBLE);
            mLlThreePicParent.setVisibility(View.GONE);
            // With no image list, the single picture comes from getImgUrl; with one or two images,
            // the first one is used, e.g. a list of two shows only its first image.
            if (imgList == null || imgList.isEmpty()) {
                ImageLoader.getInstance().load(context, mAdOnePicImg, ad.getImgUrl());
            } else {
                ImageLoader.getInstance().load(context, mAdOnePicImg, imgList.get(0));
            }
            mTvOnePicAdTitle.setText(ad.getDesc());
            mAdLogoOnePicImg.setImageResource(R.drawable.fm_ad_logo);
            mTvAdHintOnePic.setText(ad.isAPP() ? R.string.ad_app_hint : R.string.ad_web_hint);
        } else {
            mLlThreePicParent.setVisibility(View.VISIBLE);
            mClOnePicParent.setVisibility(View.GONE);
            ImageLoader.getInstance().load(context, mEtImg1, imgList.get(0));
            ImageLoader.getInstance().load(context, mEtImg2, imgList.get(1));
            ImageLoader.getInstance().load(context, mEtImg3, imgList.get(2));
            mTvThreePicAdTitle.setText(ad.getDesc());
            mAdLogoThreePicImg.setImageResource(R.drawable.fm_ad_logo);
            mTvHintThreeTag.setText(ad.isAPP() ? R.string.ad_app_hint : R.string.ad_web_hint);
        }
        NativeUnifiedADData gdtAd = ad.getGDTMediaAd();
        if (gdtAd == null) {
            return;
        }
        // Drops any earlier click listener so clicks on the ad layout go to the SDK, which is
        // bound just below with mAdLayout as its only clickable view.
        mAdLayout.setOnClickListener(null);
        List<View> clickableViewList = new ArrayList<>();
        clickableViewList.add(mAdLayout);
        // The zero-size layout params are passed for the SDK's own badge inside the container, so
        // it takes no visible space.
        gdtAd.bindAdToView(context, mNativeAdContainer, new FrameLayout.LayoutParams(0, 0), clickableViewList);
        gdtAd.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {

            }

            @Override
            public void onADStatusChanged() {

            }

            @Override
            public void onADError(AdError adError) {

            }

            // Only clicks are forwarded, to the layout's click statistics; the other SDK events
            // are ignored.
            @Override
            public void onADClicked() {
                mAdLayout.tongjiClick();
            }
        });
    }

    /**
     * Same layout choice as bindGdtMediaAd, but clicks are handled by this class rather than by an
     * SDK binding.
     */
    private void bindKuaiMaAd(KuaiMaAdsBean ad) {
        if (ad == null) {
            return;
        }
        List<String> imgList = ad.getImageArray();
        if (imgList == null || imgList.size() < 3) {
            mClOnePicParent.setVisibility(View.VISIBLE);
            mLlThreePicParent.setVisibility(View.GONE);
            if (imgList == null || imgList.isEmpty()) {
                ImageLoader.getInstance().load(context, mAdOnePicImg, ad.getImgUrl());
            } else {
                ImageLoader.getInstance().load(context, mAdOnePicImg, imgList.get(0));
            }
            mTvOnePicAdTitle.setText(ad.getDesc());
            // An empty or null source icon falls back to a bundled logo; otherwise the icon URL is
            // loaded, with a default drawable as placeholder.
            if (StringUtils.isEmptyOrNull(ad.getSourceIcon())) {
                mAdLogoOnePicImg.setImageResource(R.drawable.fm_kuaima_logo);
            } else {
                mAdLogoOnePicImg.setImageUrl(ad.getSourceIcon(), R.drawable.ad_logo_default);
            }
            mTvAdHintOnePic.setText(ad.isAPP() ? R.string.ad_app_hint : R.string.ad_web_hint);
        } else {
            mLlThreePicParent.setVisibility(View.VISIBLE);
            mClOnePicParent.setVisibility(View.GONE);
            ImageLoader.getInstance().load(context, mEtImg1, imgList.get(0));
            ImageLoader.getInstance().load(context, mEtImg2, imgList.get(1));
            ImageLoader.getInstance().load(context, mEtImg3, imgList.get(2));
            mTvThreePicAdTitle.setText(ad.getDesc());
            if (StringUtils.isEmptyOrNull(ad.getSourceIcon())) {
                mAdLogoThreePicImg.setImageResource(R.drawable.fm_kuaima_logo);
            } else {
                mAdLogoThreePicImg.setImageUrl(ad.getSourceIcon(), R.drawable.ad_logo_default);
            }
            mTvHintThreeTag.setText(ad.isAPP() ? R.string.ad_app_hint : R.string.ad_web_hint);
        }
        // Stores the bean on the layout, which its own statistics code may read.
        mAdLayout.adsBean = ad;
        mAdLayout.setOnClickListener(v -> {
            handleAdClick(ad, v);
        });
    }

    /**
     * Fills the one-picture layout and records its views in prepareInfo; renderTopOnAd must call
     * this before prepare, because prepare takes the views registered here.
     */
    private void bindTopOnNativeAd(TopOnAdsBean ad, ATNativePrepareInfo prepareInfo, int imageHeight, boolean isRefresh) {
        // Uses the description when it has text and falls back to the title when it is empty or
        // null.
        mTvOnePicAdTitle.setText(StringUtils.isEmptyOrNull(ad.getDesc()) ? ad.getTitle() : ad.getDesc());
        // INVISIBLE rather than GONE keeps the hint's space in the layout for non-app ads.
        mTvAdHintOnePic.setVisibility(ad.isAPP() ? VISIBLE : INVISIBLE);
        // logo chosen by the TopOn network firm id
        if (ad.getNativeAd().getAdInfo().getNetworkFirmId() == 8) {
            mAdLogoOnePicImg.setImageResource(R.drawable.fm_ad_logo);
        } else if (ad.getNativeAd().getAdInfo().getNetworkFirmId() == 28) {
            mAdLogoOnePicImg.setImageResource(R.drawable.fm_ks_logo);
        } else if (ad.getNativeAd().getAdInfo().getNetworkFirmId() == 22) {
            mAdLogoOnePicImg.setImageResource(R.drawable.fm_bd_logo);
        } else {
            mAdLogoOnePicImg.setImageResource(R.drawable.fm_tt_logo);
        }

        // The choice view gets zero size at the bottom-end corner, so it does not cover the
        // content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        prepareInfo.setChoiceViewLayoutParams(params);
        prepareInfo.setDescView(mTvOnePicAdTitle);
        prepareInfo.setAdLogoView(mAdLogoOnePicImg);
        prepareInfo.setCtaView(mTvAdHintOnePic);

        // Media is chosen in order: the SDK's own media view, then a video if a URL is present,
        // then a static image.
        View adMediaView = ad.getMediaView(mMediaContentLayout);
        mMediaContentLayout.setVisibility(View.VISIBLE);
        mLlThreePicParent.setVisibility(View.GONE);
        mClOnePicParent.setVisibility(View.VISIBLE);
        mMediaContentLayout.removeAllViews();
        if (adMediaView != null) {
            // A View can have only one parent, and addView throws if it already has one, so the
            // media view is first removed from any earlier container.
            if (adMediaView.getParent() != null) {
                ((ViewGroup) adMediaView.getParent()).removeView(adMediaView);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, imageHeight);
            layoutParams.gravity = Gravity.CENTER;
            adMediaView.setLayoutParams(layoutParams);
            mMediaContentLayout.addView(adMediaView, layoutParams);
        } else {
            if (!StringUtils.isEmptyOrNull(ad.getVideoUrl())) {
                View videoView = createVideoView(context, ad.getVideoUrl());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, imageHeight);
                layoutParams.gravity = Gravity.CENTER;
                videoView.setLayoutParams(layoutParams);
                mMediaContentLayout.addView(videoView, layoutParams);
            } else {
                ATNativeImageView topImage = new ATNativeImageView(context);
                // The main image URL is preferred; when it is empty or null, the icon URL is used
                // instead.
                topImage.setImage(StringUtils.isEmptyOrNull(ad.getImgUrl()) ? ad.getIconUrl() : ad.getImgUrl());
                topImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, imageHeight);
                topImage.setLayoutParams(imageParams);
                mMediaContentLayout.addView(topImage, imageParams);

                prepareInfo.setMainImageView(topImage);
            }
        }

        List<View> clickViews = new ArrayList<>();
        // On a refresh the click list stays empty, so mAdLayout is registered as a click view only
        // the first time a native ad is bound.
        if (!isRefresh) {
            clickViews.add(mAdLayout);
        }
        prepareInfo.setClickViewList(clickViews);
        // Always true when called from renderTopOnAd, which creates an ATNativePrepareExInfo, so
        // the CTA hint is registered as a creative click view.
        if (prepareInfo instanceof ATNativePrepareExInfo) {
            List<View> extraClickViews = new ArrayList<>();
            extraClickViews.add(mTvAdHintOnePic);
            ((ATNativePrepareExInfo) prepareInfo).setCreativeClickViewList(extraClickViews);
        }
    }

    /**
     * Shows a TopOn native ad in the SDK's ad view; a null bean or a bean without a native ad is
     * ignored.
     */
    private void renderTopOnAd(TopOnAdsBean ad) {
        if (ad == null || ad.getNativeAd() == null) {
            return;
        }
        // a previously shown native ad is destroyed and replaced
        boolean isRefresh = false;
        if (nativeAd != null) {
            isRefresh = true;
            nativeAd.destory();
        }
        nativeAd = ad.getNativeAd();
        prepareInfo = new ATNativePrepareExInfo();
        mAdLayout.setVisibility(View.VISIBLE);
        // The media height is 69 dp in pixels, about 207 px on a screen of density 3.
        int imageHeight = CommonUtils.dip2px(context, 69);
        bindTopOnNativeAd(ad, prepareInfo, imageHeight, isRefresh);
        // Binding has already filled prepareInfo, so the container is rendered and then prepared
        // with those views.
        nativeAd.renderAdContainer(mATNativeAdView, mAdLayout);
        nativeAd.prepare(mATNativeAdView, prepareInfo);
        // The exposure callback resets exposureTime to 0.
        ad.onExposured(mAdLayout, this::resetExposureTime);
        // This listener replaces the one ButterKnife bound to the same button; both only hide the
        // whole view.
        mAdCloseOnePicImg.setOnClickListener(this::onAdCloseClick);
    }

    private void resetExposureTime() {
        exposureTime = 0;
    }

    /**
     * Same one-picture or three-picture choice as the other feed binders, with a fixed logo and no
     * click wiring in this method.
     */
    private void bindTouTiaoAd(TouTiaoAdsBean ad) {
        if (ad == null) {
            return;
        }

        ArrayList<String> imgList = ad.getImageArray();
        if (imgList == null || imgList.size() < 3) {
            mClOnePicParent.setVisibility(View.VISIBLE);
            mLlThreePicParent.setVisibility(View.GONE);

            if (imgList == null || imgList.isEmpty()) {
                ImageLoader.getInstance().load(context, mAdOnePicImg, ad.getImgUrl());
            } else {
                ImageLoader.getInstance().load(context, mAdOnePicImg, imgList.get(0));
            }
            mTvOnePicAdTitle.setText(ad.getDesc());
            mAdLogoOnePicImg.setImageResource(R.drawable.fm_tt_logo);
            mTvAdHintOnePic.setText(ad.isAPP() ? R.string.ad_app_hint : R.string.ad_web_hint);
        } else {
            mLlThreePicParent.setVisibility(View.VISIBLE);
            mClOnePicParent.setVisibility(View.GONE);
            ImageLoader.getInstance().load(context, mEtImg1, imgList.get(0));
            ImageLoader.getInstance().load(context, mEtImg2, imgList.get(1));
            ImageLoader.getInstance().load(context, mEtImg3, imgList.get(2));
            mTvThreePicAdTitle.setText(ad.getDesc());
            mAdLogoThreePicImg.setImageResource(R.drawable.fm_tt_logo);
            mTvHintThreeTag.setText(ad.isAPP() ? R.string.ad_app_hint : R.string.ad_web_hint);
        }
        // Reports exposure as soon as the views are bound, not after a visibility check.
        ad.onExposured(mAdLayout);
    }

    /**
     * Playback starts at once; the prepared listener does nothing, and the returned view is not
     * yet attached to any parent.
     */
    private View createVideoView(Context context, String url) {
        VideoView mVideoView = new VideoView(context);
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.setOnPreparedListener(mediaPlayer -> {
        });
        mVideoView.start();
        return mVideoView;
    }

    /**
     * The no-argument Handler posts to the calling thread's Looper, so this must run on a thread
     * that has one, such as the main thread.
     */
    public void tongjiView() {
        // The 200 ms delay lets layout finish before the visible area is measured.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The visible band starts below the status bar plus a 44 dp title bar and ends at
                // the stored screen height.
                int titleBarHeight = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44);
                int mHeight = AppConstants.main_screenHeight;
                // Nothing is reported until an ad item has been chosen.
                if (currentAdBean != null) {
                    ETADMapCache.viewAllETADLayouts(mAdLayout, titleBarHeight, mHeight);
                }
            }
        }, 200);
    }

    /**
     * Tells the bean about the click first, then records it in the layout's click statistics.
     */
    private void handleAdClick(KuaiMaAdsBean ad, View view) {
        ad.onClicked(view);
        mAdLayout.tongjiClick();
    }

    private void onAdCloseClick(View view) {
        setVisibility(GONE);
    }

    private void onFeedCloseClick(View view) {
        setVisibility(GONE);
    }

    /**
     * Registers this view as the listener again each time it attaches, since detach clears it.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
        if (adLoader != null) {
            adLoader.setAdListener(this);
            // A native ad released on detach is loaded again when the view comes back.
            if (nativeAdReleased && currentAdBean != null) {
                nativeAdReleased = false;
                // The flag is cleared before loading, so another attach does not start a second
                // load.
                adLoader.loadAd(currentAdBean);
            }
        }
    }

    /**
     * Clears the listener so load results that arrive while detached are not delivered here, then
     * destroys the native ad.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        if (adLoader != null) {
            adLoader.setAdListener(null);
        }
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd = null;
            nativeAdReleased = true;
        }
    }

    @Override
    public void onGetFeedAdFailed(String errorCode, String errorMsg) {
        if (!feedAdLoaded) {
            setVisibility(GONE);
        }
    }

    /**
     * Shows the view before binding and dispatches on the bean's runtime type; a bean of any other
     * type leaves the view visible with nothing new bound.
     */
    @Override
    public void onGetFeedAdSuccess(AdsBean adsBean) {
        feedAdLoaded = true;
        setVisibility(View.VISIBLE);
        if (adsBean instanceof KuaiMaAdsBean) {
            bindKuaiMaAd((KuaiMaAdsBean) adsBean);
        } else if (adsBean instanceof TouTiaoAdsBean) {
            bindTouTiaoAd((TouTiaoAdsBean) adsBean);
        } else if (adsBean instanceof GDTMediaAdsBean) {
            bindGdtMediaAd((GDTMediaAdsBean) adsBean);
        } else if (adsBean instanceof TopOnAdsBean) {
            renderTopOnAd((TopOnAdsBean) adsBean);
        }
        // Set after binding, so it overrides the close listener that renderTopOnAd sets on the
        // same button; both only hide the view.
        mAdCloseOnePicImg.setOnClickListener(this::onFeedCloseClick);
        tongjiView();
    }

    /**
     * Shows the first poff item if the parsed data has one, and falls back to the feed path
     * otherwise.
     */
    public void handlePoffAdShow(int showPage, String cacheId, String allianceCacheId) {
        // When ad loading is blocked, the view is hidden and nothing is parsed or loaded.
        if (CommonUtils.isBlockLoadAds()) {
            setVisibility(GONE);
            return;
        }
        // Returns at once while a poff card is shown and not dismissed.
        if (poffShown && !poffDismissed) {
            return;
        }
        if (adBeanList == null) {
            if (peacockManager == null) {
                peacockManager = PeacockManager.getInstance(context, AppConstants.exitPageDir);
            }
            // An empty or null cacheId leaves adBeanList null, which sends the call to the feed
            // path below.
            if (!TextUtils.isEmpty(cacheId)) {
                adBeanList = AdDex24ListBean.parseData(peacockManager.getCommonADJSONData(context, showPage, cacheId), AppPreferences.getInstance(context));
            }
        }
        if (adBeanList != null && adBeanList.adDex24Beans != null) {
            if (adBeanList.adDex24Beans.size() >= 1) {
                setVisibility(VISIBLE);
                // Shows only the poff card and hides both feed layouts, which share the same
                // container.
                mClPoffParent.setVisibility(VISIBLE);
                mLlThreePicParent.setVisibility(GONE);
                mClOnePicParent.setVisibility(GONE);
                currentAdBean = adBeanList.adDex24Beans.get(0);
                mAdLayout.setAdEventData(currentAdBean.id, 4, currentAdBean.is_anchor);
                mTvPoffTitle.setText(currentAdBean.title);
                mAdPoffSubTitle.setText(currentAdBean.subtitle);
                mAdPoffImg.setImageUrl(currentAdBean.banner, R.drawable.poff_default_icon);

                // Marks the card as shown so that repeat calls return early at the check above.
                poffShown = true;
                poffDismissed = false;
                tongjiView();
            } else {
                handleShowAllianceAd(showPage, allianceCacheId);
            }
        } else {
            handleShowAllianceAd(showPage, allianceCacheId);
        }
    }

    /**
     * Parses the feed cache on every call, unlike the poff path, and loads the first item through
     * the ad loader.
     */
    public void handleShowAllianceAd(int showPage, String allianceCacheId) {
        mTvAdHintOnePic.setVisibility(VISIBLE);
        if (peacockManager == null) {
            peacockManager = PeacockManager.getInstance(context, AppConstants.exitPageDir);
        }
        AdDex24ListBean bean = AdDex24ListBean.parseData(peacockManager.getCommonADJSONData(context, showPage, allianceCacheId), AppPreferences.getInstance(context));
        // If this parse yields no items, currentAdBean keeps what it held before, and that earlier
        // item is loaded instead.
        if (bean != null && bean.adDex24Beans != null && bean.adDex24Beans.size() > 0) {
            currentAdBean = bean.adDex24Beans.get(0);
        }
        if (currentAdBean != null) {
            mAdLayout.setAdEventData(currentAdBean.id, 4, currentAdBean.is_anchor);
            // The result arrives through onGetFeedAdSuccess or onGetFeedAdFailed on this view.
            adLoader.loadAd(currentAdBean);
            adLoader.setAdListener(this);
        } else {
            // Hides the view only when no item is available from this or any earlier call.
            setVisibility(View.GONE);
        }
    }

    public void setTheme() {
        // Uses the theme text color at 30% alpha: 255 × 0.3 = 76.5, which the int cast truncates
        // to 76.
        int themeColor = ColorUtils.setAlphaComponent(AppConstants.theme_TextColor, (int) (255 * 0.3f));
        CommonUtils.setViewSelectorWithEdge(mAdLayout, themeColor, 1, 4);
    }

    /**
     * ButterKnife wires all three close buttons here; the one-picture button's listener is later
     * replaced in code.
     */
    @OnClick({R.id.ad_one_pic_close_img, R.id.ad_three_pic_close_img, R.id.ad_poff_close_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ad_one_pic_close_img:
            case R.id.ad_three_pic_close_img:
            case R.id.ad_poff_close_img:
                // Every close button hides the whole view; no other state is reset, so the flags
                // and cached data stay as they were.
                setVisibility(View.GONE);
                break;
        }
    }
}
