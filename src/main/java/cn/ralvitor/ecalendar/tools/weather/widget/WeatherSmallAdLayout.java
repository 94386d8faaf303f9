/*
 * Shows one feed ad on the weather page in an inflated layout that starts hidden until an ad
 * arrives. handlePageShow looks up the ad config by key and asks FeedAdLoader for an ad. The
 * loader calls back onGetFeedAdSuccess, which makes the view visible and dispatches by bean
 * subclass to one bind method, or onGetFeedAdFailed, which hides the view only if no ad has been
 * shown yet. Each bind method chooses between the one-picture and three-picture layouts, fills the
 * text, tag and logo views, and hooks click and exposure reporting into mAdLayout. Closing is
 * handed to an AdsCloseListener set by the owner, and tongjiView asks ETADMapCache to report how
 * much of mAdLayout is on screen.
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
import cn.ralvitor.ecalendar.ad.interaction.FeedAdLoader;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.GDTMediaAdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.KuaiMaAdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.TopOnAdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.TouTiaoAdsBean;
import cn.ralvitor.ecalendar.tools.weather.WeatherAdManager;
import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.logger.Logger;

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
 * Acts as its own FeedAdListener, so load results arrive directly in the dispatch and bind methods
 * below.
 */
public class WeatherSmallAdLayout extends LinearLayout implements FeedAdLoader.FeedAdListener {

    private Context context;
    /**
     * Created once in the constructor and reused by every handlePageShow call.
     */
    private FeedAdLoader adLoader;
    @BindView(R.id.ad_img)
    ETNetworkImageView mAdImg;
    @BindView(R.id.mATNativeAdView)
    ATNativeAdView mATNativeAdView;
    @BindView(R.id.ad_logo_img)
    ETNetworkImageView mAdLogoImg;
    @BindView(R.id.ad_close_img)
    ImageView mAdCloseImg;
    @BindView(R.id.ad_txt)
    TextView mAdTxt;
    @BindView(R.id.ad_layout)
    ETADLayout mAdLayout;
    @BindView(R.id.nativeAdContainer)
    NativeAdContainer mNativeAdContainer;
    @BindView(R.id.ad_one_pic_layout)
    RelativeLayout mAdOnePicLayout;
    @BindView(R.id.ll_three_pic_parent)
    LinearLayout mLlThreePicParent;
    @BindView(R.id.tv_three_pic_ad_title)
    TextView mTvThreePicAdTitle;
    @BindView(R.id.et_img1)
    ETNetworkImageView mEtImg1;
    @BindView(R.id.et_img2)
    ETNetworkImageView mEtImg2;
    @BindView(R.id.et_img3)
    ETNetworkImageView mEtImg3;
    @BindView(R.id.ad_logo_three_pic_img)
    ETNetworkImageView mAdLogoThreePicImg;


    @BindView(R.id.ad_tag_txt)
    TextView mAdTagTxt;
    @BindView(R.id.big_ad_tag_txt)
    TextView mBigAdTagTxt;
    @BindView(R.id.media_content_layout)
    FrameLayout mMediaContentLayout;
    @BindView(R.id.media_img_one)
    FrameLayout mMediaImgOne;
    @BindView(R.id.media_img_two)
    FrameLayout mMediaImgTwo;
    @BindView(R.id.media_img_three)
    FrameLayout mMediaImgThree;
    /**
     * Ad config for the last key passed to handlePageShow; it is null until then or when the key
     * has no config, and while it is null tongjiView does nothing.
     */
    private AdDex24Bean adBean;
    /**
     * Set on the first successful load and never cleared, so a later failed load cannot hide an ad
     * that is already showing.
     */
    private boolean feedAdLoaded;
    private long exposureTime;
    /**
     * The NativeAd from the last bindTopOnAd; it is kept so the next bind can destroy it and treat
     * that bind as a refresh.
     */
    private NativeAd nativeAd;
    /**
     * Built fresh on each bindTopOnAd and filled by fillTopOnAdInfo before prepare receives it.
     */
    private ATNativePrepareInfo prepareInfo;
    /**
     * Stays null until setOnAdsCloseListener is called; both close paths skip the callback while
     * it is null.
     */
    private AdsCloseListener adsCloseListener = null;

    public WeatherSmallAdLayout(Context context) {
        this(context, null);
    }

    public WeatherSmallAdLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout into this view and binds the fields before any field is used; every
     * later step depends on that binding.
     */
    public WeatherSmallAdLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_weather_small_feed_ad, this, true);
        ButterKnife.bind(this);
        // The loader needs an Activity, so any other kind of Context fails here with
        // ClassCastException. The two width assignments that follow cast to
        // RelativeLayout.LayoutParams, so both views must sit in a RelativeLayout. For a 1080 px
        // screen, 1080 * 0.26 = 280.8, which is truncated to 280 px.
        adLoader = new FeedAdLoader((Activity) context);
        //宽度设为屏幕宽度的26%
        ((RelativeLayout.LayoutParams) mAdImg.getLayoutParams()).width = (int)(AppConstants.main_screenWidth * 0.26f);
        ((RelativeLayout.LayoutParams) mMediaContentLayout.getLayoutParams()).width = (int)(AppConstants.main_screenWidth * 0.26f);
        // The view stays hidden until onGetFeedAdSuccess makes it visible.
        setVisibility(GONE);
    }



    /**
     * Looks up the config for adKey and, if one exists, tags mAdLayout with its id, the constant
     * 13 and its anchor flag for event reporting. It then starts a load whose result comes back
     * through the FeedAdListener methods. If the key has no config, nothing is loaded and the view
     * keeps its current visibility.
     */
    public void handlePageShow(String adKey) {
        adBean = WeatherAdManager.getWeatherAdByKey(adKey);
        if (adBean != null) {
            mAdLayout.setAdEventData(adBean.id, 13, adBean.is_anchor);
            adLoader.loadAd(adBean);
            adLoader.setAdListener(this);
        }
    }


    /**
     * Fewer than three image URLs, or a null list, selects the one-picture layout, which uses
     * imgUrl unless it is empty and then iconUrl. Three or more URLs select the three-picture
     * layout, which uses the first three. For example, two URLs give the one-picture layout, and
     * the list itself is not shown.
     */
    private void bindGdtMediaAd(GDTMediaAdsBean bean) {
        if (bean != null) {
            List<String> list = bean.getImageArray();
            if (list == null || list.size() < 3) {
                mLlThreePicParent.setVisibility(GONE);
                mAdOnePicLayout.setVisibility(VISIBLE);
                if (!StringUtils.isEmptyOrNull(bean.getImgUrl())) {
                    ImageLoader.getInstance().load(context, mAdImg, bean.getImgUrl());
                } else {
                    ImageLoader.getInstance().load(context, mAdImg, bean.getIconUrl());
                }
                mAdTxt.setText(bean.getDesc());
                mAdLogoImg.setImageResource(R.drawable.ad_logo_small_gdt);
            } else {
                mLlThreePicParent.setVisibility(VISIBLE);
                mAdOnePicLayout.setVisibility(GONE);
                //三图
                ImageLoader.getInstance().load(context, mEtImg1, list.get(0));
                ImageLoader.getInstance().load(context, mEtImg2, list.get(1));
                ImageLoader.getInstance().load(context, mEtImg3, list.get(2));
                mTvThreePicAdTitle.setText(bean.getDesc());
                mAdLogoThreePicImg.setImageResource(R.drawable.ad_logo_small_gdt);
            }
            // The same app or web tag goes on both tag views, so whichever layout is visible shows
            // it.
            mAdTagTxt.setText(bean.isAPP() ? R.string.ad_tag_app : R.string.ad_tag_web);
            mBigAdTagTxt.setText(bean.isAPP() ? R.string.ad_tag_app : R.string.ad_tag_web);
            NativeUnifiedADData gdtMediaAd = bean.getGDTMediaAd();
            if (gdtMediaAd != null) {
                // Clears any listener left on mAdLayout by an earlier KuaiMa bind, so clicks reach
                // the SDK only through the clickable list registered by bindAdToView.
                mAdLayout.setOnClickListener(null);
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(mAdLayout);
                // mNativeAdContainer is handed to the SDK together with zero-size layout params.
                gdtMediaAd.bindAdToView(context, mNativeAdContainer, new FrameLayout.LayoutParams(0, 0), clickableViews);
                // Only clicks are recorded here, through mAdLayout.tongjiClick; the exposure,
                // error and status callbacks do nothing.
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
        }
    }

    /**
     * Uses the three-picture layout when at least three image URLs exist, and the one-picture
     * layout otherwise. In both layouts the source logo falls back to a local drawable when
     * sourceIcon is empty. Unlike the SDK-driven kinds, clicks and exposure are handled by this
     * view: mAdLayout gets the bean and a click listener, and exposure is reported right after
     * binding.
     */
    private void bindKuaiMaAd(final KuaiMaAdsBean bean) {
        if (bean != null) {
            List<String> imgs = bean.getImageArray();
            if (imgs != null && imgs.size() >= 3) {
                mLlThreePicParent.setVisibility(VISIBLE);
                mAdOnePicLayout.setVisibility(GONE);
                //三图
                mEtImg1.setImageUrl(imgs.get(0), R.drawable.ad_three_pic_loading);
                mEtImg2.setImageUrl(imgs.get(1), R.drawable.ad_three_pic_loading);
                mEtImg3.setImageUrl(imgs.get(2), R.drawable.ad_three_pic_loading);
                mTvThreePicAdTitle.setText(bean.getDesc());
                if (StringUtils.isEmptyOrNull(bean.getSourceIcon())) {
                    mAdLogoThreePicImg.setImageResource(R.drawable.ad_logo_small_three);
                } else {
                    mAdLogoThreePicImg.setImageUrl(bean.getSourceIcon(), R.drawable.ad_image_loading);
                }
            } else {
                mLlThreePicParent.setVisibility(GONE);
                mAdOnePicLayout.setVisibility(VISIBLE);
                //一张大图
                if (!StringUtils.isEmptyOrNull(bean.getImgUrl())) {
                    ImageLoader.getInstance().load(context, mAdImg, bean.getImgUrl());
                } else {
                    ImageLoader.getInstance().load(context, mAdImg, bean.getIconUrl());
                }
                mAdTxt.setText(bean.getDesc());
                if (StringUtils.isEmptyOrNull(bean.getSourceIcon())) {
                    mAdLogoImg.setImageResource(R.drawable.ad_logo_small_three);
                } else {
                    mAdLogoImg.setImageUrl(bean.getSourceIcon(), R.drawable.ad_image_loading);
                }
            }
            mAdLayout.adsBean = bean;
            mAdTagTxt.setText(bean.isAPP() ? R.string.ad_tag_app : R.string.ad_tag_web);
            mBigAdTagTxt.setText(bean.isAPP() ? R.string.ad_tag_app : R.string.ad_tag_web);

            // Replaces any earlier listener; each click is forwarded to the bean and then
            // recorded.
            mAdLayout.setOnClickListener(v -> {
                onKuaiMaAdClicked(bean, v);
            });
            bean.onExposured(mAdLayout);
        }
    }

    /**
     * Fills prepareInfo with the views the native ad should drive and builds the media area. A
     * media view from the bean is moved into mMediaContentLayout. Without one, a VideoView is
     * created when a video URL exists; otherwise an ATNativeImageView shows imgUrl and is also
     * registered as the main image. On every path the one-picture layout is used, the description
     * falls back to the title when it is empty, and the logo is chosen by network firm id: 8 and
     * 28 each get their own drawable, and any other id gets the default.
     */
    private void fillTopOnAdInfo(TopOnAdsBean topOnAdsBean, ATNativePrepareInfo prepareInfo, boolean isAdRefresh) {
        // The choice view gets zero-size params anchored to the bottom end corner.
        FrameLayout.LayoutParams choiceViewLayoutParams = new FrameLayout.LayoutParams(0, 0);
        choiceViewLayoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        prepareInfo.setChoiceViewLayoutParams(choiceViewLayoutParams);

        prepareInfo.setDescView(mAdTxt);
        prepareInfo.setAdLogoView(mAdLogoImg);
        prepareInfo.setCtaView(mAdTagTxt);

        // The media view is requested before the container is emptied; removeAllViews then drops
        // whatever an earlier bind added.
        View mediaView = topOnAdsBean.getMediaView(mMediaContentLayout);
        mMediaContentLayout.removeAllViews();
        // Every media child uses this fixed 54 dp height at full width.
        int height = CommonUtils.dip2px(context, 54);
        topOnAdsBean.getImageArray();
        if (mediaView != null) {//媒体资产
            mLlThreePicParent.setVisibility(GONE);
            mAdOnePicLayout.setVisibility(VISIBLE);
            // A view can have only one parent, and addView throws IllegalStateException while it
            // still has one, so the media view is detached first.
            if (mediaView.getParent() != null) {
                ((ViewGroup) mediaView.getParent()).removeView(mediaView);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.gravity = Gravity.CENTER;
            mediaView.setLayoutParams(params);
            mMediaContentLayout.addView(mediaView, params);
            mMediaContentLayout.setVisibility(VISIBLE);
            mAdTxt.setText(StringUtils.isEmptyOrNull(topOnAdsBean.getDesc()) ? topOnAdsBean.getTitle() : topOnAdsBean.getDesc());
            mAdLogoImg.setVisibility(VISIBLE);
            mAdTagTxt.setText(topOnAdsBean.isAPP() ? R.string.ad_tag_app : R.string.ad_tag_web);
            if (topOnAdsBean.getNativeAd().getAdInfo().getNetworkFirmId() == 8) {
                mAdLogoImg.setImageResource(R.drawable.ad_logo_small_gdt);
            } else if (topOnAdsBean.getNativeAd().getAdInfo().getNetworkFirmId() == 28) {
                mAdLogoImg.setImageResource(R.drawable.ad_logo_small_ks);
            } else {
                mAdLogoImg.setImageResource(R.drawable.ad_logo_small_default);
            }
        } else {
            mLlThreePicParent.setVisibility(GONE);
            mAdOnePicLayout.setVisibility(VISIBLE);
            if (!StringUtils.isEmptyOrNull(topOnAdsBean.getVideoUrl())) {
                View videoView = createVideoView(context, topOnAdsBean.getVideoUrl());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                params.gravity = Gravity.CENTER;
                videoView.setLayoutParams(params);
                mMediaContentLayout.addView(videoView, params);
            } else {
                ATNativeImageView mainImageView = new ATNativeImageView(context);
                mainImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                mainImageView.setImage(topOnAdsBean.getImgUrl());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                mainImageView.setLayoutParams(params);
                mMediaContentLayout.addView(mainImageView, params);
                // Only this image path registers a main image view; the media-view and video paths
                // leave it unset.
                prepareInfo.setMainImageView(mainImageView);
            }
            mMediaContentLayout.setVisibility(VISIBLE);



            mAdTxt.setText(StringUtils.isEmptyOrNull(topOnAdsBean.getDesc()) ? topOnAdsBean.getTitle() : topOnAdsBean.getDesc());
            mAdLogoImg.setVisibility(VISIBLE);
            mAdTagTxt.setText(topOnAdsBean.isAPP() ? R.string.ad_tag_app : R.string.ad_tag_web);
            if (topOnAdsBean.getNativeAd().getAdInfo().getNetworkFirmId() == 8) {
                mAdLogoImg.setImageResource(R.drawable.ad_logo_small_gdt);
            } else if (topOnAdsBean.getNativeAd().getAdInfo().getNetworkFirmId() == 28) {
                mAdLogoImg.setImageResource(R.drawable.ad_logo_small_ks);
            } else {
                mAdLogoImg.setImageResource(R.drawable.ad_logo_small_default);
            }
        }

        // On a first bind the whole layout is clickable. On a refresh this list stays empty, which
        // leaves only the creative click view set below.
        List<View> clickViews = new ArrayList();
        if (!isAdRefresh) {
            clickViews.add(this);
        }
        prepareInfo.setClickViewList(clickViews);
        // This is always true when the call comes from bindTopOnAd, which passes an
        // ATNativePrepareExInfo; the tag text then becomes the creative click target.
        if (prepareInfo instanceof ATNativePrepareExInfo) {
            List<View> creativeClickViews = new ArrayList();
            creativeClickViews.add(mAdTagTxt);
            ((ATNativePrepareExInfo) prepareInfo).setCreativeClickViewList(creativeClickViews);
        }
    }

    /**
     * Builds a VideoView for the URL and starts playback at once, before the caller adds it to the
     * layout; the prepared listener does nothing.
     */
    private View createVideoView(Context context, String videoUrl) {
        VideoView videoView = new VideoView(context);
        Uri uri = Uri.parse(videoUrl);
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(mediaPlayer -> {
        });
        videoView.start();
        return videoView;
    }

    /**
     * Returns at once for a null bean or one without a NativeAd. Any previous NativeAd is
     * destroyed first and the bind counts as a refresh, which changes the click views that
     * fillTopOnAdInfo registers. prepareInfo is filled before renderAdContainer and prepare run,
     * because prepare receives it.
     */
    private void bindTopOnAd(final TopOnAdsBean bean) {
        if (bean == null || bean.getNativeAd() == null) {
            return;
        }
        boolean isAdRefresh = false;
        if (nativeAd != null) {
            isAdRefresh = true;
            nativeAd.destory();
        }
        nativeAd = bean.getNativeAd();
        prepareInfo = new ATNativePrepareExInfo();
        mAdLayout.setVisibility(VISIBLE);
        fillTopOnAdInfo(bean, prepareInfo, isAdRefresh);
        nativeAd.renderAdContainer(mATNativeAdView, mAdLayout);
        nativeAd.prepare(mATNativeAdView, prepareInfo);


        // Exposure is reported with resetExposureTime as the callback, which sets exposureTime
        // back to 0.
        bean.onExposured(mAdLayout, this::resetExposureTime);
        // Replaces the close-image listener set at bind time, so for this kind of ad the close
        // image goes to closeAd, which logs a failing callback instead of printing its stack
        // trace. The close text still goes to onViewClicked.
        mAdCloseImg.setOnClickListener(v -> {
            closeAd(v);
        });
    }

    /**
     * With fewer than three image URLs, the one-picture layout shows the first URL, or imgUrl when
     * the list is null or empty. For example, a list with one URL shows that URL. With three or
     * more, the first three fill the three-picture layout. Both logo views use the default
     * drawable, no click listener is set here, and exposure is reported right after binding.
     */
    private void bindTouTiaoAd(final TouTiaoAdsBean bean) {
        if (bean != null) {
            ArrayList<String> imgs = bean.getImageArray();
            if (imgs == null || imgs.size() < 3) {
                mLlThreePicParent.setVisibility(GONE);
                mAdOnePicLayout.setVisibility(VISIBLE);
                //一张大图
                if (imgs != null && !imgs.isEmpty()) {
                    ImageLoader.getInstance().load(context, mAdImg, imgs.get(0));
                } else {
                    ImageLoader.getInstance().load(context, mAdImg, bean.getImgUrl());
                }
                mAdTxt.setText(bean.getDesc());
                mAdLogoImg.setImageResource(R.drawable.ad_logo_small_default);
            } else {
                mLlThreePicParent.setVisibility(VISIBLE);
                mAdOnePicLayout.setVisibility(GONE);
                //三图
                ImageLoader.getInstance().load(context, mEtImg1, imgs.get(0));
                ImageLoader.getInstance().load(context, mEtImg2, imgs.get(1));
                ImageLoader.getInstance().load(context, mEtImg3, imgs.get(2));
                mTvThreePicAdTitle.setText(bean.getDesc());
                mAdLogoThreePicImg.setImageResource(R.drawable.ad_logo_small_default);
            }
            mAdTagTxt.setText(bean.isAPP() ? R.string.ad_tag_app : R.string.ad_tag_web);
            mBigAdTagTxt.setText(bean.isAPP() ? R.string.ad_tag_app : R.string.ad_tag_web);
            bean.onExposured(mAdLayout);
        }
    }

    /**
     * Forwards the click to the bean first, then records it on mAdLayout.
     */
    private void onKuaiMaAdClicked(KuaiMaAdsBean bean, View v) {
        bean.onClicked(v);
        mAdLayout.tongjiClick();
    }

    /**
     * Bound to both close views. Any exception from the owner's callback is caught and printed, so
     * a close click cannot crash the view.
     */
    @OnClick({R.id.ad_close_img, R.id.ad_close_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ad_close_img:
            case R.id.ad_close_txt:
                try {
                    if (this.adsCloseListener != null) {
                        this.adsCloseListener.onAdsClose();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same close path as onViewClicked, but failures are logged; the close image uses this once
     * bindTopOnAd has run.
     */
    private void closeAd(View view)  {
        try {
            if (this.adsCloseListener != null) {
                this.adsCloseListener.onAdsClose();
            }
        } catch (Exception e) {
            Logger.e("ad close error.");
        }
    }

    /**
     * After any earlier success, the view stays visible with the old ad; before that, a failure
     * hides it.
     */
    @Override
    public void onGetFeedAdFailed(String adKey, String msg) {
        if (!feedAdLoaded) {
            setVisibility(GONE);
        }
    }

    /**
     * Shows this view and the native container before binding, then dispatches on the bean's
     * runtime type. A bean of any other AdsBean type leaves the view visible with nothing new
     * bound.
     */
    @Override
    public void onGetFeedAdSuccess(AdsBean adsBean) {
        feedAdLoaded = true;
        //展示广告
        mNativeAdContainer.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        if (adsBean instanceof KuaiMaAdsBean) {//快码
            bindKuaiMaAd((KuaiMaAdsBean) adsBean);
        } else if (adsBean instanceof TouTiaoAdsBean) {//头条---手动组装
            bindTouTiaoAd((TouTiaoAdsBean) adsBean);
        } else if (adsBean instanceof GDTMediaAdsBean) {//广点通
            bindGdtMediaAd((GDTMediaAdsBean) adsBean);
        } else if (adsBean instanceof TopOnAdsBean) {
            bindTopOnAd((TopOnAdsBean) adsBean);
        }
    }

    private void resetExposureTime() {
        exposureTime = 0;
    }

    /**
     * Until this is called, clicks on either close view do nothing.
     */
    public void setOnAdsCloseListener(AdsCloseListener listener) {
        adsCloseListener = listener;
    }

    public interface AdsCloseListener {
        void onAdsClose();
    }

    /**
     * Reports the visibility of mAdLayout after a 200 ms delay. The band passed runs from the
     * status bar height plus 44 dp down to the screen height. It does nothing when handlePageShow
     * found no config. new Handler() binds to the calling thread's Looper, so this must be called
     * on a thread that has one, such as the main thread.
     */
    public void tongjiView() {
        final int statusBarHeight = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44);
        if (adBean != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ETADMapCache.viewAllETADLayouts(mAdLayout, statusBarHeight, AppConstants.main_screenHeight);
                }
            }, 200);
        }
    }
}
