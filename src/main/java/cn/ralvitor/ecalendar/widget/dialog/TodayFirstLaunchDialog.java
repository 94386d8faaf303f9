/*
 * A centered dialog that shows one native ad from one of three sources: a cover image, a
 * description, a source badge and a call-to-action label. The caller constructs it, calls
 * setViewData with the ad bean and an optional AdDex24Bean, and then calls show. setViewData picks
 * one show method by the bean's runtime class. Each of those methods fills the same views and
 * hooks the ad's click so that it calls etAdLayout.tongjiClick and dismisses. show also schedules
 * an ETADMapCache.viewAllETADLayouts call on etAdLayout. The close icon and taps outside the
 * dialog dismiss it.
 */
package cn.ralvitor.ecalendar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.image.ImageLoader;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.bean.AdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.GDTMediaAdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.KuaiMaAdsBean;
import cn.ralvitor.ecalendar.tools.life.bean.TouTiaoAdsBean;
import cn.ralvitor.ecalendar.widget.RoundedImageView;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class TodayFirstLaunchDialog extends Dialog {
    @BindView(R.id.round_img_ad_cover) RoundedImageView mRoundImgAdCover;
    @BindView(R.id.tv_ad_type) ImageView mAdTypeImg;
    @BindView(R.id.tv_ad_content) TextView mAdContentTv;
    @BindView(R.id.tv_watch_more) TextView mTvWatchMore;
    @BindView(R.id.cl_ad_parent) ConstraintLayout mClAdParent;
    @BindView(R.id.nativeAdContainer) NativeAdContainer mNativeAdContainer;
    @BindView(R.id.img_close) ImageView mImgClose;
    @BindView(R.id.etAdLayout) ETADLayout etAdLayout;

    /**
     * Kept for image loading, ad view binding and size conversions after construction.
     */
    private Context context;

    public TodayFirstLaunchDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.pop_anim_center);
        }
        // requestWindowFeature must come before setContentView, or Android throws, so it runs here
        // before the layout is set. The transparent background leaves only the layout's own
        // drawing visible, and FLAG_DIM_BEHIND dims what lies behind.
        if (window != null) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_first_launch, null, false);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        mImgClose.setOnClickListener(v -> onCloseClick(v));
    }

    /**
     * Cover choice: with three or more images the first one is used; otherwise imgUrl is used, or
     * iconUrl when imgUrl is empty. For example, two images and an empty imgUrl load the icon URL.
     */
    private void showGdtAd(GDTMediaAdsBean gdtMediaAdsBean) {
        if (gdtMediaAdsBean == null) {
            return;
        }
        List<String> imageArr = gdtMediaAdsBean.getImageArray();
        if (imageArr != null && imageArr.size() >= 3) {
            ImageLoader.getInstance().load(context, mRoundImgAdCover, imageArr.get(0));
            mAdContentTv.setText(gdtMediaAdsBean.getDesc());
            mAdTypeImg.setImageResource(R.drawable.ad_mp_icon);
        } else {
            if (!StringUtils.isEmptyOrNull(gdtMediaAdsBean.getImgUrl()))
                ImageLoader.getInstance().load(context, mRoundImgAdCover, gdtMediaAdsBean.getImgUrl());
            else
                ImageLoader.getInstance().load(context, mRoundImgAdCover, gdtMediaAdsBean.getIconUrl());
            mAdContentTv.setText(gdtMediaAdsBean.getDesc());
            mAdTypeImg.setImageResource(R.drawable.ad_mp_icon);
        }
        // isAPP chooses between the download-now and check labels.
        mTvWatchMore.setText(gdtMediaAdsBean.isAPP() ? R.string.ad_btn_download_now : R.string.ad_btn_check);
        final NativeUnifiedADData data = gdtMediaAdsBean.getGDTMediaAd();
        // Without NativeUnifiedADData the views are filled, but no click handling is attached.
        if (data != null) {
            // Clears any listener left on the shared container, such as the one showKuaiMaAd
            // installs, before the container is registered as the ad's only clickable view.
            mClAdParent.setOnClickListener(null);
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(mClAdParent);
            data.bindAdToView(context, mNativeAdContainer, new FrameLayout.LayoutParams(0, 0), clickableViews);
            data.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {

                }

                @Override
                public void onADClicked() {
                    dismiss();
                    etAdLayout.tongjiClick();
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
     * Unlike the other sources, any non-empty image array supplies the cover, and the fallback is
     * imgUrl with no icon fallback. The badge comes from the ad's source icon, or the bundled
     * drawable when that is empty.
     */
    private void showKuaiMaAd(KuaiMaAdsBean kuaiMaAdsBean) {
        if (kuaiMaAdsBean == null) {
            return;
        }
        List<String> imageArr = kuaiMaAdsBean.getImageArray();
        if (imageArr != null && !imageArr.isEmpty()) {
            ImageLoader.getInstance().load(context, mRoundImgAdCover, imageArr.get(0));
        } else {
            ImageLoader.getInstance().load(context, mRoundImgAdCover, kuaiMaAdsBean.getImgUrl());
        }
        mAdContentTv.setText(kuaiMaAdsBean.getDesc());
        if (StringUtils.isEmptyOrNull(kuaiMaAdsBean.getSourceIcon())) {
            mAdTypeImg.setImageResource(R.drawable.ad_kuaima_icon);
        } else {
            ImageLoader.getInstance().load(context, mAdTypeImg, kuaiMaAdsBean.getSourceIcon());
        }
        // Exposure is reported when the views are filled during setViewData, not when the dialog
        // is shown.
        kuaiMaAdsBean.onExposured(mClAdParent);
        mTvWatchMore.setText(kuaiMaAdsBean.isAPP() ? R.string.ad_btn_download : R.string.ad_btn_check);
        mClAdParent.setOnClickListener(v -> onKuaiMaAdClick(kuaiMaAdsBean, v));
    }

    private void showTouTiaoAd(TouTiaoAdsBean toutiaoAdsBean) {
        if (toutiaoAdsBean == null) {
            return;
        }
        // Both branches below load the first image whenever the array is non-empty, so only a null
        // or empty array falls back to imgUrl.
        ArrayList<String> imageArr = toutiaoAdsBean.getImageArray();
        if (imageArr != null && imageArr.size() >= 3) {
            ImageLoader.getInstance().load(context, mRoundImgAdCover, imageArr.get(0));
            mAdContentTv.setText(toutiaoAdsBean.getDesc());
            mAdTypeImg.setImageResource(R.drawable.icon_toutiao);
        } else {
            if (imageArr != null && !imageArr.isEmpty()) {
                ImageLoader.getInstance().load(context, mRoundImgAdCover, imageArr.get(0));
            } else {
                ImageLoader.getInstance().load(context, mRoundImgAdCover, toutiaoAdsBean.getImgUrl());
            }
            mAdContentTv.setText(toutiaoAdsBean.getDesc());
            mAdTypeImg.setImageResource(R.drawable.icon_toutiao);
        }
        mTvWatchMore.setText(toutiaoAdsBean.isAPP() ? R.string.ad_btn_download : R.string.ad_btn_check);
        TTNativeAd ttNativeAd = toutiaoAdsBean.getTouTiaoAd();
        // etAdLayout is passed as both the container and the clickable view; only a creative click
        // records the click and then dismisses.
        ttNativeAd.registerViewForInteraction(etAdLayout, etAdLayout, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {

            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                etAdLayout.tongjiClick();
                dismiss();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {

            }
        });
    }

    /**
     * Order: report the click to the ad bean, record it on etAdLayout, then close.
     */
    private void onKuaiMaAdClick(KuaiMaAdsBean mKuaiMaAdsBean, View v) {
        mKuaiMaAdsBean.onClicked(v);
        etAdLayout.tongjiClick();
        dismiss();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is 80% of the display width, truncated; for example, 1081 px gives 864.8,
            // stored as 864.
            lp.width = (int) (d.getWidth() * 0.8);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }

    /**
     * Event data is set only when the AdDex24Bean is present, with 99 as the second argument. A
     * null ad or any other class matches no instanceof check and leaves the views as inflated.
     */
    public void setViewData(AdsBean ads, AdDex24Bean mAdvAdDex24Bean) {
        if (mAdvAdDex24Bean != null) {
            etAdLayout.setAdEventData(mAdvAdDex24Bean.id, 99, mAdvAdDex24Bean.is_anchor);
        }

        if (ads instanceof KuaiMaAdsBean) {
            showKuaiMaAd((KuaiMaAdsBean) ads);
        } else if (ads instanceof TouTiaoAdsBean) {
            showTouTiaoAd((TouTiaoAdsBean) ads);
        } else if (ads instanceof GDTMediaAdsBean) {
            showGdtAd((GDTMediaAdsBean) ads);
        }
    }

    @Override
    public void show() {
        super.show();
        // Top offset is the status bar height plus dip2px of 44.
        final int topOffset = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44);
        // The Handler uses the calling thread's looper and runs once 200 ms after show; dismissing
        // earlier does not cancel it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ETADMapCache.viewAllETADLayouts(etAdLayout, topOffset, AppConstants.main_screenHeight);
            }
        }, 200);
    }

}
