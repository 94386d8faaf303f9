/*
 * Card view that shows one native feed ad on the almanac screen, taken from one of three ad
 * sources. initAdView stores the ad configuration and registers the card as FeedAdLoader's
 * listener. handleAdShow then asks the loader for an ad, and the result comes back through
 * onGetFeedAdSuccess or onGetFeedAdFailed. On success the previous ad is released and the new one
 * is bound by the method matching its bean type, which fills the shared image, text, tag and
 * download views. destroy and onResume forward lifecycle calls to whichever ad is current, and the
 * card stays hidden until an ad loads.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.ad.interaction.FeedAdLoader;
import cn.ralvitor.ecalendar.tools.ETADCardView;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.GDTMediaAdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.TopOnAdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.TouTiaoAdsBean;
import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.logger.Logger;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class CalendarAlmanacAdView extends ETADCardView implements FeedAdLoader.FeedAdListener  {

    @BindView(R.id.ad_img)
    ImageView mAdImg;
    @BindView(R.id.ad_txt)
    TextView mAdTxt;
    @BindView(R.id.ad_tag_img)
    ImageView mAdTagImg;
    @BindView(R.id.nativeAdContainer)
    NativeAdContainer mNativeAdContainer;
    @BindView(R.id.ad_download_txt)
    TextView mAdDownloadTxt;
    @BindView(R.id.ad_tag_txt)
    TextView mAdTagTxt;
    @BindView(R.id.mediaContentLayout)
    FrameLayout mMediaContentLayout;
    @BindView(R.id.at_native_ad_view)
    ATNativeAdView mATNativeAdView;
    @BindView(R.id.nativeSelfView)
    FrameLayout mNativeSelfView;
    /**
     * Created in the constructor; it only reports results to this card after initAdView sets the
     * listener.
     */
    private FeedAdLoader adLoader;
    private AdDex24Bean adData;

    /**
     * Last ad passed to onGetFeedAdSuccess; destroy and onResume act on it according to its bean
     * type.
     */
    private AdsBean currentAd;
    /**
     * TopOn native ad currently rendered, kept apart from currentAd so bindTopOnAd can release it
     * before preparing a replacement.
     */
    private NativeAd topOnNativeAd;

    private Context context;

    /**
     * Set on the first successful load and never cleared, so a later failed load leaves the ad
     * already on screen visible.
     */
    private boolean feedAdLoaded;
    /**
     * Set to the clock when a load is requested and reset to 0 when the card is hidden or an ad
     * reports exposure.
     */
    private long lastShowTime;

    public CalendarAlmanacAdView(Context context) {
        this(context, null);
    }

    public CalendarAlmanacAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the ad layout into this card and binds its views. The cast to Activity means the
     * card must be built with an Activity context, or a ClassCastException is thrown. The card
     * starts hidden.
     */
    public CalendarAlmanacAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.calendar_almanac_ad_layout, this, true);
        ButterKnife.bind(this, contentView);

        setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setRadius(context.getResources().getDimensionPixelSize(R.dimen.common_len_6px));
        setCardElevation(0);
        adLoader = new FeedAdLoader((Activity) context);
        setVisibility(GONE);
    }

    /**
     * Removes the card's own click listeners from the image and text before passing them to
     * onExposed as click views, so taps on them go only to the ad object. The icon URL is
     * preferred over the image URL for the picture.
     */
    private void bindGdtMediaAd(GDTMediaAdsBean adsBean) {
        if (adsBean != null) {
            if (adsBean.getGDTMediaAd() != null) {
                mAdImg.setOnClickListener(null);
                mAdTxt.setOnClickListener(null);
                List<View> clickViews = new ArrayList<>();
                clickViews.add(mAdImg);
                clickViews.add(mAdTxt);
                adsBean.onExposed(context, this, mNativeAdContainer,
                        clickViews, () -> resetShowTime());
            }
            if (!StringUtils.isEmptyOrNull(adsBean.getIconUrl())) {
                ImageLoader.getInstance().load(context, mAdImg, adsBean.getIconUrl());
            } else {
                ImageLoader.getInstance().load(context, mAdImg, adsBean.getImgUrl());
            }

            mAdTxt.setText(adsBean.getDesc());
            mAdTagImg.setVisibility(VISIBLE);
            mAdTagTxt.setVisibility(GONE);
            mAdTagImg.setImageResource(R.drawable.ad_img);
            // The download label appears only for ads that install an app.
            mAdDownloadTxt.setVisibility(adsBean.isAPP() ? VISIBLE : GONE);
        }

    }

    /**
     * Fills the text (description, falling back to title) and tag image, then registers the
     * description, logo and call-to-action views in clickViewList. The radius argument is used as
     * the height of the media area.
     */
    private void fillTopOnAdViews(TopOnAdsBean adsBean, ATNativePrepareInfo clickViewList, int radius, boolean hadPreviousAd) {
        mAdTxt.setText(StringUtils.isEmptyOrNull(adsBean.getDesc()) ? adsBean.getTitle() : adsBean.getDesc());
        mAdTagImg.setVisibility(VISIBLE);
        mAdTagTxt.setVisibility(GONE);
        mAdDownloadTxt.setVisibility(adsBean.isAPP() ? VISIBLE : GONE);
        // The network firm id selects the tag drawable; any id not listed gets ad_t.
        if(adsBean.getNativeAd().getAdInfo().getNetworkFirmId() == 8){
            mAdTagImg.setImageResource(R.drawable.ad_img);
        }else if(adsBean.getNativeAd().getAdInfo().getNetworkFirmId() == 28){
            mAdTagImg.setImageResource(R.drawable.ad_gdt);
        }else if(adsBean.getNativeAd().getAdInfo().getNetworkFirmId() == 22){
            mAdTagImg.setImageResource(R.drawable.ad_baidu);
        }else{
            mAdTagImg.setImageResource(R.drawable.ad_t);
        }

        // Gives the choice view zero width and height, anchored at the bottom-end corner.
        FrameLayout.LayoutParams adLogoParams = new FrameLayout.LayoutParams(0,0);
        adLogoParams.gravity = Gravity.BOTTOM | Gravity.END;
        clickViewList.setChoiceViewLayoutParams(adLogoParams);
        clickViewList.setDescView(mAdTxt);
        clickViewList.setAdLogoView(mAdTagImg);
        clickViewList.setCtaView(mAdDownloadTxt);

        // The media view is fetched before removeAllViews clears whatever the previous ad left in
        // the container.
        View mediaView = adsBean.getMediaView(mMediaContentLayout);
        mMediaContentLayout.removeAllViews();
        mMediaContentLayout.setVisibility(View.VISIBLE);
        if(mediaView!=null){
            // A view can have only one parent, and addView throws IllegalStateException if it
            // still has one, so the media view is detached first.
            if(mediaView.getParent()!=null){
                ((ViewGroup)(mediaView.getParent())).removeView(mediaView);
            }

            int height = radius;
            FrameLayout.LayoutParams mediaViewLayoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,height);
            mediaViewLayoutParams.gravity = Gravity.CENTER;
            mediaView.setLayoutParams(mediaViewLayoutParams);
            mMediaContentLayout.addView(mediaView, mediaViewLayoutParams);
        }else{

            // With no media view, an image view is built from the icon URL, or from the image URL
            // when the icon is empty, and registered as the main image.
            ATNativeImageView mainImageView = new ATNativeImageView(context);

            if(StringUtils.isEmptyOrNull(adsBean.getIconUrl())){
                mainImageView.setImage(adsBean.getImgUrl());
            }else{
                mainImageView.setImage(adsBean.getIconUrl());
            }
            mainImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int mediaHeight = radius;
            FrameLayout.LayoutParams mediaViewLayoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,mediaHeight);
            mainImageView.setLayoutParams(mediaViewLayoutParams);
            mMediaContentLayout.addView(mainImageView, mediaViewLayoutParams);
            clickViewList.setMainImageView(mainImageView);
        }

        List<View> clickViewLists = new ArrayList<>();
        // When no earlier TopOn ad existed, the whole card is a click view; when one is being
        // replaced, the click list is left empty.
        if (!hadPreviousAd) {
            clickViewLists.add(this);
        }
        clickViewList.setClickViewList(clickViewLists);

        // bindTopOnAd always passes an ATNativePrepareExInfo, so here the download label is also
        // registered as a creative click view.
        if (clickViewList instanceof ATNativePrepareExInfo) {
            List<View> creativeViewLists = new ArrayList<>();
            creativeViewLists.add(mAdDownloadTxt);
            ((ATNativePrepareExInfo) clickViewList).setCreativeClickViewList(creativeViewLists);
        }
    }

    /**
     * Order matters: the old native ad is released, the views and click info are filled, the
     * container is rendered, and only then prepare is called. The media height is 40 dip converted
     * to pixels.
     */
    private void bindTopOnAd(TopOnAdsBean adsBean) {
        if (adsBean == null || adsBean.getNativeAd() == null) {
            return;
        }
        boolean hadPreviousAd = false;
        if (topOnNativeAd != null) {
            hadPreviousAd = true;
            topOnNativeAd.destory();
        }
        topOnNativeAd = adsBean.getNativeAd();
        ATNativePrepareExInfo clickViewList = new ATNativePrepareExInfo();
        fillTopOnAdViews(adsBean, clickViewList, CommonUtils.dip2px(context, 40.0F), hadPreviousAd);
        topOnNativeAd.renderAdContainer(mATNativeAdView, mNativeSelfView);
        topOnNativeAd.prepare(mATNativeAdView, clickViewList);
        mATNativeAdView.setVisibility(VISIBLE);
        adsBean.onExposured(this,()->resetShowTime());
    }

    /**
     * Picture source, in order: icon URL, then first entry of the image array, then image URL.
     */
    private void bindTouTiaoAd(TouTiaoAdsBean adsBean) {
        if (adsBean != null && adsBean.getTouTiaoAd() != null) {
            if (!StringUtils.isEmptyOrNull(adsBean.getIconUrl())) {
                ImageLoader.getInstance().load(context, mAdImg, adsBean.getIconUrl());
            } else {
                ArrayList<String> imgList = adsBean.getImageArray();
                if(imgList!=null && !imgList.isEmpty()){
                    ImageLoader.getInstance().load(context, mAdImg, imgList.get(0));
                }else{
                    ImageLoader.getInstance().load(context, mAdImg, adsBean.getImgUrl());
                }
            }

            mAdTxt.setText(adsBean.getDesc());

            mAdTagImg.setVisibility(VISIBLE);
            mAdTagTxt.setVisibility(GONE);
            mAdTagImg.setImageResource(R.drawable.ad_t);
            mAdDownloadTxt.setVisibility(adsBean.isAPP() ? VISIBLE : GONE);
            adsBean.onExposuredCard(this, () -> resetShowTime());
        }
    }

    /**
     * True when no ad configuration is given or CommonUtils reports that ad loading is blocked.
     */
    private boolean isAdBlocked(AdDex24Bean dex24Bean) {
        if (dex24Bean == null) {
            return true;
        }
        if (CommonUtils.isBlockLoadAds()) {
            return true;
        }
        return false;
    }

    private void resetShowTime() {
        lastShowTime = 0;
    }

    /**
     * Releases the current ad by type; TouTiao ads need nothing. Any exception, such as a missing
     * GDT ad object, is logged rather than thrown.
     */
    public void destroy() {
        try {
            if (currentAd instanceof TouTiaoAdsBean) {
                // nothing to release for TouTiao ads
            } else if (currentAd instanceof GDTMediaAdsBean) {
                GDTMediaAdsBean gdtAdsBean = (GDTMediaAdsBean) currentAd;
                gdtAdsBean.getGDTMediaAd().destroy();
            } else if (currentAd instanceof TopOnAdsBean) {
                TopOnAdsBean topOnAdsBean = (TopOnAdsBean) currentAd;
                NativeAd nativeAd = topOnAdsBean.getNativeAd();
                if (nativeAd != null) {
                    nativeAd.destory();
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Needs initAdView first: without a stored configuration, or with loading blocked, the card is
     * hidden instead of loading.
     */
    public void handleAdShow() {
        if (!isAdBlocked(adData) && adData!=null && adLoader!=null) {
            adLoader.loadAd(adData);
            lastShowTime = System.currentTimeMillis();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Called from the close button as well.
     */
    public void hideAdView() {
        setVisibility(GONE);
        lastShowTime = 0;
    }

    /**
     * A blocked configuration hides the card and is not stored, so adData keeps its earlier value,
     * which is null if nothing was stored before.
     */
    public void initAdView(AdDex24Bean adBean) {
        if (isAdBlocked(adBean)) {
            setVisibility(View.GONE);
            return;
        }
        this.adData = adBean;
        setAdEventData(adBean.id, 13, adBean.is_anchor);
        adLoader.setAdListener(this);
    }

    @OnClick({R.id.close_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                hideAdView();
                break;
            default:
        }
    }

    @Override
    public void onGetFeedAdFailed(String msg, String code) {
        // Only hides the card if no ad has ever loaded.
        if (!feedAdLoaded){
            setVisibility(GONE);
        }
    }

    @Override
    public void onGetFeedAdSuccess(AdsBean adsBean) {
        // Runs before currentAd is replaced, so it releases the previous ad.
        destroy();
        feedAdLoaded = true;
        setVisibility(VISIBLE);
        currentAd = adsBean;
        // A bean of any type other than the three below shows the card with nothing bound to it.
        mAdImg.setVisibility(VISIBLE);
        if (adsBean instanceof TouTiaoAdsBean) {
            TouTiaoAdsBean touTiaoAdsBean = (TouTiaoAdsBean) adsBean;
            bindTouTiaoAd(touTiaoAdsBean);
        } else if (adsBean instanceof GDTMediaAdsBean) {
            GDTMediaAdsBean gdtMediaAdsBean = (GDTMediaAdsBean) adsBean;
            bindGdtMediaAd(gdtMediaAdsBean);
        } else if (adsBean instanceof TopOnAdsBean) {
            TopOnAdsBean topOnAdsBean = (TopOnAdsBean) adsBean;
            bindTopOnAd(topOnAdsBean);
        }

        // Passes 0 and the screen height to tongjiView once the new ad is bound.
        tongjiView(0, AppConstants.main_screenHeight);
    }

    /**
     * Forwards resume to the current ad by type. Exceptions are logged, as in destroy.
     */
    public void onResume() {
        try {
            if (currentAd instanceof TouTiaoAdsBean) {
                // nothing to resume for TouTiao ads
            } else if (currentAd instanceof GDTMediaAdsBean) {
                GDTMediaAdsBean gdtAdsBean = (GDTMediaAdsBean) currentAd;
                gdtAdsBean.getGDTMediaAd().resume();
            } else if (currentAd instanceof TopOnAdsBean) {
                TopOnAdsBean topOnAdsBean = (TopOnAdsBean) currentAd;
                NativeAd nativeAd = topOnAdsBean.getNativeAd();
                if (nativeAd != null) {
                    nativeAd.onResume();
                }

            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
}
