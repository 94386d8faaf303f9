/*
 * Shows one large native feed ad inside a card and lays it out differently for TouTiaoAdsBean,
 * GDTMediaAdsBean and TopOnAdsBean. bindData stores the card and either binds at once or, after a
 * post, binds only when at least half the card is on screen. bindAd then replays the ad cached in
 * the card's CalendarBigCardAdBean or asks FeedAdLoader for a new one. The loader answers through
 * onGetFeedAdSuccess or onGetFeedAdFailed, which clear the loading flag, cache the ad and dispatch
 * to the matching binder. Showing and hiding resize mNativeAdContainer, and destroy and onResume
 * release or resume the current ad's SDK object.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.ad.interaction.FeedAdLoader;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.CalendarBigCardAdBean;
import cn.ralvitor.ecalendar.tools.life.bean.CalendarCardBean;
import cn.ralvitor.ecalendar.tools.life.bean.GDTMediaAdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.KuaiMaAdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.TopOnAdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.TouTiaoAdsBean;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.image.ImageLoaderConfig;
import cn.ralvitor.logger.Logger;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import cn.ralvitor.ecalendar.life.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FeedAdLoader.FeedAdListener so the loader created in the constructor reports its
 * results straight back to this view.
 */
public class CalendarBigAdCard extends ETADLayout implements FeedAdLoader.FeedAdListener {

    @BindView(R.id.nativeAdContainer)
    NativeAdContainer mNativeAdContainer;
    @BindView(R.id.at_native_ad_view)
    ATNativeAdView mATNativeAdView;


    @BindView(R.id.big_ad_layout)
    ETADLayout mBigAdLayout;
    @BindView(R.id.mediaContentLayout)
    FrameLayout mMediaContentLayout;
    @BindView(R.id.big_ad_title_txt)
    TextView mBigAdTxt;
    @BindView(R.id.big_ad_img)
    ImageView mBigAdImg;
    @BindView(R.id.big_ad_logo_img)
    ImageView mBigAdLogoImg;
    @BindView(R.id.big_ad_source_txt)
    TextView mBigAdSourceTxt;
    @BindView(R.id.big_ad_tag_txt)
    TextView mBigAdTagTxt;
    @BindView(R.id.big_ad_download_view)
    TextView mBigAdDownloadTxt;
    @BindView(R.id.big_media_view)
    MediaView mBigAdMediaView;
    @BindView(R.id.big_ad_img_layout)
    CardView mBigAdImgLayout;
    @BindView(R.id.big_ad_close_img)
    ImageView mAdCloseImg;
    /**
     * Set when bindAd starts a load or replays a cached ad, and cleared in both loader callbacks.
     * While it is set, a second bindAd returns early. bindAd(true) forces it back to false before
     * checking.
     */
    private volatile boolean loading = false;
    /**
     * Timestamp of the last bindAd request. It is zeroed when the container is hidden, when the
     * card is unbound, and by resetLoadTime, which each ad kind's exposure call takes as a
     * callback.
     */
    private long loadTime;
    /**
     * Id of the card's ad slot, copied from getAdDex24Bean in bindAd and passed to every
     * setAdEventData call.
     */
    private long adId;
    private CalendarCardBean cardBean;
    /**
     * Ad now shown. onGetFeedAdSuccess compares it by identity to decide whether destroy must
     * release it first.
     */
    private AdsBean currentAds;
    private AdChangeListener changeListener = null;
    private FeedAdLoader adPresenter;
    /**
     * Becomes true on the first successful ad and is never reset in this class. A later failed
     * load therefore keeps the previous ad visible instead of hiding the container.
     */
    private boolean adLoaded;
    private Context context;
    /**
     * Height in pixels shared by the image card and every view added to mMediaContentLayout, so
     * every ad kind fills the same 16:9 box.
     */
    private int imageHeight;
    /**
     * TopOn native ad last rendered, kept so that a replacing ad can destroy it.
     */
    private NativeAd nativeAd;
    private ATNativePrepareInfo prepareInfo;

    public CalendarBigAdCard(Context context) {
        this(context, null);
    }

    public CalendarBigAdCard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarBigAdCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.layout_calendar_big_ad, this, true);
        ButterKnife.bind(this, view);
        // The cast requires the card to be created with an Activity context; any other Context
        // throws ClassCastException here.
        adPresenter = new FeedAdLoader((Activity) context);
        adPresenter.setAdListener(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBigAdImgLayout.getLayoutParams();
        // The height is 0.5625 (9/16) of the usable width. With a 1080px screen and a 60px margin
        // sum, (1080 - 60) * 0.5625 = 573.75, which truncates to 573.
        imageHeight = (int) ((AppConstants.main_screenWidth -
                this.context.getResources().getDimensionPixelSize(R.dimen.card_margin_sum)) * 0.5625f);
        // The params object is changed in place before the first layout, without a setLayoutParams
        // call.
        params.height = imageHeight;
        // Starts collapsed so an empty card takes almost no space until an ad arrives.
        hideAdContainer();
    }

    /**
     * Registers the exposure with the whole ad layout as the only clickable view. It then shows
     * the SDK media view for a video, or else the first listed image, falling back to getImgUrl
     * when the list is null or empty.
     */
    private void bindGdtMedia(GDTMediaAdsBean currentAds) {
        if (currentAds != null) {
            showAdContainer();
            mBigAdLayout.setVisibility(VISIBLE);
            if (currentAds.getGDTMediaAd() != null) {
                // Removes any plain click listener, so clicks on the layout go only through the
                // click views handed to onExposed.
                mBigAdLayout.setOnClickListener(null);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(mBigAdLayout);
                currentAds.onExposed(context, mBigAdLayout, mNativeAdContainer, clickableViews, this::resetLoadTime);
            }
            // mMediaContentLayout holds TopOn and TouTiao content. It is emptied and hidden so a
            // previous ad kind does not show under this one.
            mMediaContentLayout.removeAllViews();
            mMediaContentLayout.setVisibility(GONE);
            if (currentAds.isVideo()) {
                mBigAdMediaView.setVisibility(VISIBLE);
                currentAds.bindMediaView(mBigAdMediaView);
            } else {
                mBigAdMediaView.setVisibility(GONE);
                ArrayList<String> imageArray = currentAds.getImageArray();
                if (imageArray != null && !imageArray.isEmpty()) {
                    ImageLoader.getInstance().load(context, mBigAdImg, imageArray.get(0));
                } else {
                    ImageLoader.getInstance().load(context, mBigAdImg, currentAds.getImgUrl());
                }
            }
            mBigAdTxt.setText(currentAds.getDesc());
            mBigAdSourceTxt.setText(currentAds.getTitle());
            mBigAdLogoImg.setVisibility(VISIBLE);
            mBigAdLogoImg.setImageResource(R.drawable.ad_logo_small_gdt);
            mBigAdTagTxt.setText(R.string.big_ad_tag);
            mBigAdDownloadTxt.setVisibility(currentAds.isAPP() ? VISIBLE : GONE);
        }
    }

    /**
     * Fills the text views, builds the media area and records in prepareInfo which view plays
     * which role. showTopOnAd passes this info to NativeAd.prepare afterwards, so every setter
     * here must run before that call.
     */
    private void bindTopOnAd(TopOnAdsBean currentAds, ATNativePrepareInfo prepareInfo, boolean replace) {
        // With an empty description, the title moves into the main text view and the source line
        // gets the empty description.
        if (StringUtils.isEmptyOrNull(currentAds.getDesc())) {
            // 没有描述时，用标题作为正文
            mBigAdTxt.setText(currentAds.getTitle());
            mBigAdSourceTxt.setText(currentAds.getDesc());

        } else {
            mBigAdTxt.setText(currentAds.getDesc());
            mBigAdSourceTxt.setText(currentAds.getTitle());

        }
        mBigAdTagTxt.setText(R.string.ad_tag_web);
        mBigAdDownloadTxt.setVisibility(currentAds  .isAPP() ? VISIBLE : GONE);
        // Network firm ids 8 and 28 each pick their own small logo drawable; every other id gets
        // the default logo.
        if (currentAds.getNativeAd().getAdInfo().getNetworkFirmId() == 8) {
            mBigAdLogoImg.setImageResource(R.drawable.ad_logo_small_gdt);
        } else if (currentAds.getNativeAd().getAdInfo().getNetworkFirmId() == 28){
            mBigAdLogoImg.setImageResource(R.drawable.ad_logo_small_ks);
        } else {
            mBigAdLogoImg.setImageResource(R.drawable.ad_logo_small_default);
        }
        FrameLayout.LayoutParams chioceLp = new FrameLayout.LayoutParams(
                0, 0);
        chioceLp.gravity = Gravity.END | Gravity.BOTTOM;
        prepareInfo.setChoiceViewLayoutParams(chioceLp);
        prepareInfo.setTitleView(mBigAdSourceTxt);
        prepareInfo.setDescView(mBigAdTxt);
        prepareInfo.setAdFromView(mBigAdTagTxt);
        prepareInfo.setAdLogoView(mBigAdLogoImg);
        prepareInfo.setCtaView(mBigAdDownloadTxt);

        // Media fallback order: first the SDK's own media view, then a VideoView when there is a
        // video URL, then an ATNativeImageView loading getImgUrl.
        View mediaView = currentAds.getMediaView(mMediaContentLayout);
        mMediaContentLayout.setVisibility(VISIBLE);
        mMediaContentLayout.removeAllViews();
        if (mediaView != null) {
            // A view can have only one parent, so the media view is detached from any earlier
            // container first; otherwise addView throws IllegalStateException.
            ViewParent parent = mediaView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mediaView);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, imageHeight);
            lp.gravity = Gravity.CENTER;
            mediaView.setLayoutParams(lp);
            mMediaContentLayout.addView(mediaView, lp);
        } else if (!StringUtils.isEmptyOrNull(currentAds.getVideoUrl())) {
            View videoView = createVideoView(context, currentAds.getVideoUrl());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, imageHeight);
            lp.gravity = Gravity.CENTER;
            videoView.setLayoutParams(lp);
            mMediaContentLayout.addView(videoView, lp);

        } else {
            ATNativeImageView mainImageView = new ATNativeImageView(context);
            // Only this branch registers a main image view with prepareInfo.
            prepareInfo.setMainImageView(mainImageView);
            mainImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mainImageView.setImage(currentAds.getImgUrl());
            ViewGroup.LayoutParams imgLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, imageHeight);
            mainImageView.setLayoutParams(imgLp);
            mMediaContentLayout.addView(mainImageView, imgLp);

        }

        final List<View> clickViewList = new ArrayList<>();
        // When an earlier TopOn ad was replaced, the click list stays empty and the ad layout is
        // not registered as clickable.
        if (!replace) {
            clickViewList.add(mBigAdLayout);
        }
        prepareInfo.setClickViewList(clickViewList);

        // Always true when called from showTopOnAd, which creates an ATNativePrepareExInfo. The
        // download text is then registered as the creative click view.
        if (prepareInfo instanceof ATNativePrepareExInfo) {
            final List<View> creativeViewList = new ArrayList<>();
            creativeViewList.add(mBigAdDownloadTxt);
            ((ATNativePrepareExInfo) prepareInfo).setCreativeClickViewList(creativeViewList);
        }
    }

    /**
     * The steps run in a fixed order. First the previous native ad is destroyed, unless it is the
     * same object. Then the new ad is stored and views are bound into a fresh prepareInfo. Next
     * renderAdContainer and prepare run, and only after that is the exposure reported.
     */
    private void showTopOnAd(TopOnAdsBean ads) {
        if (ads != null && ads.getNativeAd() != null) {
            boolean replace = false;
            // 如果已有广告，先销毁
            if (nativeAd != null) {
                replace = true;
                // Replaying a cached ad hands back the same NativeAd, which must not be destroyed
                // while it is shown again.
                if (nativeAd != ads.getNativeAd()) {
                    nativeAd.destory();
                }
            }
            nativeAd = ads.getNativeAd();
            prepareInfo = new ATNativePrepareExInfo();
            mBigAdLayout.setVisibility(VISIBLE);
            bindTopOnAd(ads, prepareInfo, replace);

            nativeAd.renderAdContainer(mATNativeAdView, mBigAdLayout);
            nativeAd.prepare(mATNativeAdView, prepareInfo);
            ads.onExposured(mBigAdLayout, this::resetLoadTime);
            mAdCloseImg.setOnClickListener(this::onCloseBtnClick);
        }
    }

    /**
     * Video ads add the SDK's ad view to mMediaContentLayout. Image ads load the first listed
     * image into mBigAdImg, or getImgUrl when the list is null or empty.
     */
    private void showTouTiaoAd(TouTiaoAdsBean currentAds) {
        if (currentAds != null && currentAds.getTouTiaoAd() != null) {
            mBigAdMediaView.setVisibility(GONE);
            if (currentAds.isVideo()) {
                mMediaContentLayout.removeAllViews();
                mMediaContentLayout.setVisibility(VISIBLE);
                if (currentAds.getTouTiaoAd().getAdView() != null)
                    mMediaContentLayout.addView(currentAds.getTouTiaoAd().getAdView());
            } else {
                mMediaContentLayout.setVisibility(GONE);
                ImageView.ScaleType scaleType;
                String imgUrl;
                ArrayList<String> imageArray = currentAds.getImageArray();
                if (imageArray != null && !imageArray.isEmpty()) {
                    imgUrl = imageArray.get(0);
                } else {
                    imgUrl = currentAds.getImgUrl();
                }
                // Vertical images are fitted whole on a black background instead of cropped.
                // onGetFeedAdSuccess restores CENTER_CROP and a transparent background before each
                // bind, so this styling does not carry over to the next ad.
                if (currentAds.isImageVertical()) {
                    scaleType = ImageView.ScaleType.FIT_CENTER;
                    mBigAdImg.setScaleType(scaleType);
                    mBigAdImg.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
                } else {
                    scaleType = ImageView.ScaleType.CENTER_CROP;
                }
                ImageLoader.getInstance().load(context, mBigAdImg, imgUrl,
                        new ImageLoaderConfig.ScaleTypeOptions(scaleType));
            }

            mBigAdLayout.setVisibility(VISIBLE);
            mBigAdTxt.setText(currentAds.getDesc());
            mBigAdSourceTxt.setText(currentAds.getTitle());
            mBigAdLogoImg.setVisibility(VISIBLE);
            mBigAdTagTxt.setText(R.string.big_ad_tag);
            mBigAdDownloadTxt.setVisibility(currentAds.isAPP() ? VISIBLE : GONE);
            mBigAdLogoImg.setImageResource(R.drawable.ad_logo_small_default);
            currentAds.onExposured(mBigAdLayout, this::resetLoadTime);
        }
    }

    /**
     * Collapses the container to a 1px invisible, transparent strip rather than GONE, and zeroes
     * loadTime. It does nothing if the container has no layout params yet.
     */
    private void hideAdContainer() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNativeAdContainer.getLayoutParams();
        if (params != null) {
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = 1;
            params.topMargin = 0;
            mNativeAdContainer.setVisibility(View.INVISIBLE);
            mNativeAdContainer.setLayoutParams(params);
            mNativeAdContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            loadTime = 0;
        }
    }

    /**
     * Builds a VideoView for the URL and starts playback immediately; the prepared listener does
     * nothing.
     */
    private View createVideoView(Context context, String url) {
        VideoView videoView = new VideoView(context);
        Uri uri = Uri.parse(url);
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener((mp) -> {
            // 播放器准备完成时调用
        });
        videoView.start();
        return videoView;
    }

    /**
     * Close handler installed for TopOn ads. onGetFeedAdSuccess later replaces it with
     * onCloseBtnTap, and both only hide the ad.
     */
    private void onCloseBtnClick(View v) {
        hideAd();
    }

    /**
     * Installed by onGetFeedAdSuccess after any ad kind is bound. It replaces every earlier close
     * listener, including the one set by the view binding.
     */
    private void onCloseBtnTap(View v) {
        hideAd();
    }

    /**
     * Passed as the exposure callback of each ad kind, so a reported exposure zeroes loadTime.
     */
    private void resetLoadTime() {
        loadTime = 0;
    }

    /**
     * Restores full width, wrap-content height and the card margins from resources, then shows the
     * container with its card background.
     */
    private void showAdContainer() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNativeAdContainer.getLayoutParams();
        if (params != null) {
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.big_ad_card_margin);
            params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.big_ad_card_margin);
            params.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.big_ad_card_margin_bottom);
            mNativeAdContainer.setVisibility(VISIBLE);
            mNativeAdContainer.setLayoutParams(params);
            mNativeAdContainer.setBackgroundResource(R.drawable.big_ad_container_bg);
        }
    }

    private void hideAd() {
        hideAdContainer();
    }

    /**
     * Sends setAdEventData with the current adId on both this layout and the inner ad layout. Any
     * exception is printed, so a reporting error cannot stop bindAd.
     */
    private void tongJiView() {
        try {
            setAdEventData(adId, 999, 0);
            mBigAdLayout.setAdEventData(adId, 999, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isFirstTime true, it clears the card's cached ad, its bound flag and the loading guard,
     * forcing a fresh load. With false, it replays a cached ad if the card has one. A null card or
     * blocked ads hide the container, a missing slot bean leaves it untouched, and any exception
     * hides it.
     */
    public void bindAd(boolean isFirstTime) {
        try {
            if (cardBean != null && !CommonUtils.isBlockLoadAds()) {
                // cardBean.data must be a CalendarBigCardAdBean; any other type throws
                // ClassCastException, which the catch below turns into a hidden container.
                CalendarBigCardAdBean data = (CalendarBigCardAdBean) cardBean.data;
                if (data != null && data.getAdDex24Bean() != null) {
                    adId = data.getAdDex24Bean().id;
                    if (isFirstTime) {
                        data.hasBindAd = false;
                        data.mAdsBean = null;
                        loading = false;
                    }
                    // An ad already bound to this card is reported as viewed again before the load
                    // guard is checked.
                    if (data.hasBindAd) {
                        tongJiAdView();
                    }
                    // Only one load is started at a time. The flag is cleared when the load
                    // succeeds or fails.
                    if (loading) {
                        return;
                    }
                    loading = true;
                    tongJiView();
                    AdsBean ads = data.mAdsBean;
                    // A cached ad is replayed synchronously through onGetFeedAdSuccess, so loading
                    // is already false again when that call returns.
                    if (ads == null) {
                        Logger.e("load ads.............................");
                        adPresenter.loadAd(data.getAdDex24Bean());
                    } else {
                        onGetFeedAdSuccess(ads);
                    }
                    // Stamped after either path; with a cached ad, this happens after the ad is
                    // already on screen.
                    loadTime = System.currentTimeMillis();
                }
            } else {
                hideAdContainer();
            }
        } catch (Exception e) {
            hideAdContainer();
            Logger.e(e.getMessage());
        }
    }

    /**
     * With bindAdNow, it binds at once and keeps any cached ad. Otherwise the visibility check is
     * posted, so it runs later on the UI thread rather than during this call.
     */
    public void bindData(CalendarCardBean cardBean, boolean bindAdNow) {
        if (cardBean != null && !CommonUtils.isBlockLoadAds()) {
            this.cardBean = cardBean;
            setVisibility(VISIBLE);
            try {
                if (bindAdNow) {
                    bindAd(false);
                } else {
                    post(this::checkAdLayoutShow);
                }
            } catch (Exception e) {
                Logger.e("text=" + e.getMessage());
            }
        } else {
            // A null card or blocked ads remove the whole card from layout, unlike
            // hideAdContainer, which keeps a 1px strip.
            setVisibility(GONE);
            loadTime = 0;
        }
    }

    /**
     * Binds with isFirstTime true, so a fresh load replaces any cached ad. It binds only when
     * isAdViewHide reports that enough of the card is visible.
     */
    public void checkAdLayoutShow() {
        boolean isHide = isAdViewHide();
        if (!isHide) {
            bindAd(true);
        }
    }

    /**
     * Releases the SDK object of currentAds according to its kind. currentAds itself is kept, and
     * any exception, such as a null SDK ad, is logged.
     */
    public void destroy() {
        try {
            if (currentAds != null) {
                if (currentAds instanceof TouTiaoAdsBean) {
                    ((TouTiaoAdsBean) currentAds).getTouTiaoAd().destroy();
                } else if (currentAds instanceof GDTMediaAdsBean) {
                    ((GDTMediaAdsBean) currentAds).getGDTMediaAd().destroy();
                } else if (currentAds instanceof TopOnAdsBean) {
                    NativeAd topOnAd = ((TopOnAdsBean) currentAds).getNativeAd();
                    if (topOnAd != null) {
                        topOnAd.destory();
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Counts as hidden when the view is not VISIBLE, is fully off screen, or shows less than half
     * its measured area. For a 1000x400 card with a 1000x150 visible rect, 150000 < 400000 / 2 =
     * 200000, so it counts as hidden.
     */
    public boolean isAdViewHide() {
        if (getVisibility() != VISIBLE) {
            return true;
        }
        Rect rect = new Rect();
        boolean isVisible = getGlobalVisibleRect(rect);
        if (!isVisible) {
            return true;
        }
        return rect.width() * rect.height() < getMeasuredHeight() * getMeasuredWidth() / 2;
    }

    @Override
    public void onGetFeedAdFailed(String id, String msg) {
        loading = false;
        if (!adLoaded) {
            hideAdContainer();
        }
    }

    @Override
    public void onGetFeedAdSuccess(AdsBean ads) {
        try {
            if (currentAds != ads) {
                destroy();
            }
            if (cardBean != null && cardBean.data != null) {
                CalendarBigCardAdBean data = (CalendarBigCardAdBean) cardBean.data;
                data.mAdsBean = ads;
                data.hasBindAd = true;
            }
            currentAds = ads;
            adLoaded = true;
            showAdContainer();
            // Resets the image styling that showTouTiaoAd changes for vertical images, before any
            // binder runs.
            mBigAdImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mBigAdImg.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            if (ads instanceof TouTiaoAdsBean) {
                showTouTiaoAd((TouTiaoAdsBean) ads);
            } else if (ads instanceof GDTMediaAdsBean) {
                bindGdtMedia((GDTMediaAdsBean) ads);
            } else if (ads instanceof TopOnAdsBean) {
                showTopOnAd((TopOnAdsBean) ads);
            }
            mAdCloseImg.setOnClickListener(this::onCloseBtnTap);

            // Run on both the card and the inner ad layout, with 0 and the screen height as the
            // bounds passed to ETADMapCache.
            ETADMapCache.viewAllETADLayouts(this, 0, AppConstants.main_screenHeight);
            ETADMapCache.viewAllETADLayouts(mBigAdLayout, 0, AppConstants.main_screenHeight);

            // Cleared only after binding finishes. The catch clears it too, so an error does not
            // block later loads.
            loading = false;
        } catch (Exception e) {
            loading = false;
            e.printStackTrace();
            Logger.e("test:" + e.getMessage());
        }
    }

    /**
     * Only GDT and TopOn ads receive a resume call; KuaiMa and TouTiao ads get none here, and
     * errors are logged.
     */
    public void onResume() {
        try {
            if (currentAds != null) {
                if (currentAds instanceof KuaiMaAdsBean) {

                } else if (currentAds instanceof TouTiaoAdsBean) {

                } else if (currentAds instanceof GDTMediaAdsBean) {
                    ((GDTMediaAdsBean) currentAds).getGDTMediaAd().resume();
                } else if (currentAds instanceof TopOnAdsBean) {
                    NativeAd ad = ((TopOnAdsBean) currentAds).getNativeAd();
                    if (ad != null) {
                        ad.onResume();
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Wired by the generated binding through a debounced listener, which onGetFeedAdSuccess later
     * replaces on the same view.
     */
    @OnClick(R.id.big_ad_close_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.big_ad_close_img:
                hideAd();
                break;
        }
    }

    /**
     * Public so callers can repeat the view report. bindAd calls it when the card already has a
     * bound ad.
     */
    public void tongJiAdView() {
        try {
            ETADMapCache.viewAllETADLayouts(mBigAdLayout, 0, AppConstants.main_screenHeight);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }


    interface AdChangeListener {
        void onChanged(AdsBean data);
    }

}
